/*
 * Defines the binding type for the view_image_preview layout. It exposes no view fields, only the
 * String item with its getter and an abstract setItem. The inflate and bind overloads resolve to
 * R.layout.view_image_preview. The forms without a component pass DataBindingUtil's default
 * component and return the concrete subclass.
 */
package com.valvitor.ccmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvitor.ccmall.R;

public abstract class ViewImagePreviewBinding extends ViewDataBinding {

  @Bindable
  protected String mItem;

  protected ViewImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The subclass passes zero here, so no observable slots exist for this layout.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable String Item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ViewImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded; true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewImagePreviewBinding>inflateInternal(inflater, R.layout.view_image_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attaching; the caller places the returned root view.
    return ViewDataBinding.<ViewImagePreviewBinding>inflateInternal(inflater, R.layout.view_image_preview, null, false, bindingComponent);
  }

  public static ViewImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewImagePreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to a view already inflated from view_image_preview rather than inflating again.
    return (ViewImagePreviewBinding)bind(bindingComponent, view, R.layout.view_image_preview);
  }
}

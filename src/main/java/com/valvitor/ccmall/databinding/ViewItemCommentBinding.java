/*
 * Defines the binding type for the view_item_comment layout. It exposes the avatar, reply
 * container and the content, name and time texts as public final fields, and holds a @Bindable
 * Comment item. The constructor takes the five views already cast by the subclass. Every inflate
 * and bind overload resolves to R.layout.view_item_comment, and the forms without a component use
 * DataBindingUtil's default component.
 */
package com.valvitor.ccmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.Comment;

public abstract class ViewItemCommentBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * getItem returns the Comment that the subclass's setItem last stored.
   */
  @Bindable
  protected Comment mItem;

  protected ViewItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivAvatar, LinearLayout llReply, TextView tvContent, TextView tvName,
      TextView tvTime) {
    // The observable-slot count goes to ViewDataBinding; the subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llReply = llReply;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setItem(@Nullable Comment Item);

  @Nullable
  public Comment getItem() {
    return mItem;
  }

  @NonNull
  public static ViewItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded; true adds the inflated row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewItemCommentBinding>inflateInternal(inflater, R.layout.view_item_comment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without parent or attaching, so the caller inserts the returned root view.
    return ViewDataBinding.<ViewItemCommentBinding>inflateInternal(inflater, R.layout.view_item_comment, null, false, bindingComponent);
  }

  public static ViewItemCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds to a view already inflated from view_item_comment instead of inflating a new one.
    return (ViewItemCommentBinding)bind(bindingComponent, view, R.layout.view_item_comment);
  }
}

/*
 * Binds the voice detail header layout to typed view fields and to two bindable values: a Course
 * and the voice screen's DataHandler. Every inflate and bind factory ends in the data-binding
 * library's inflateInternal or bind, with this layout's id. The shorter forms pass
 * DataBindingUtil's default component. The setters are abstract, so a concrete subclass decides
 * how a new item or handler reaches the views. The getters only return mItem and mData as that
 * subclass left them.
 */
package com.valvitor.ccmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.Course;
import com.valvitor.ccmall.module.community.VoiceDetailActivity;

/**
 * Binding for R.layout.view_header_voice_detail, with a bindable Course item and the voice
 * screen's DataHandler (player position and length).
 */
public abstract class ViewHeaderVoiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llRewardContainer;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @Bindable
  protected Course mItem;

  @Bindable
  protected VoiceDetailActivity.DataHandler mData;

  /**
   * Receives the views already found in the layout. _localFieldCount tells the base class how many
   * observable fields it tracks for change notifications.
   */
  protected ViewHeaderVoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBackground, ImageView ivPlay, LinearLayout llRewardContainer,
      AppCompatSeekBar seekbar, TextView tvContent, TextView tvCreateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivPlay = ivPlay;
    this.llRewardContainer = llRewardContainer;
    this.seekbar = seekbar;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
  }

  /**
   * Abstract: the implementing binding stores the Course in mItem. Null is accepted, as the
   * annotation allows.
   */
  public abstract void setItem(@Nullable Course item);

  @Nullable
  public Course getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem. The handler goes into mData, and null is accepted.
   */
  public abstract void setData(@Nullable VoiceDetailActivity.DataHandler data);

  @Nullable
  public VoiceDetailActivity.DataHandler getData() {
    return mData;
  }

  /**
   * When attachToRoot is false, root only supplies layout params, and the caller adds the returned
   * root view itself.
   */
  @NonNull
  public static ViewHeaderVoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderVoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id tells the library which layout to inflate and which binding to build for it.
    // The cast type comes from the generic argument.
    return ViewDataBinding.<ViewHeaderVoiceDetailBinding>inflateInternal(inflater, R.layout.view_header_voice_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewHeaderVoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderVoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ViewHeaderVoiceDetailBinding>inflateInternal(inflater, R.layout.view_header_voice_detail, null, false, bindingComponent);
  }

  public static ViewHeaderVoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderVoiceDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of view_header_voice_detail, because bind looks
    // the binding up by that layout id.
    return (ViewHeaderVoiceDetailBinding)bind(bindingComponent, view, R.layout.view_header_voice_detail);
  }
}

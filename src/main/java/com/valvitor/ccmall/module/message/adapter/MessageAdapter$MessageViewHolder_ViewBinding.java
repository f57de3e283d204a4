/*
 * Binds the five view fields of MessageAdapter.MessageViewHolder to views found by id under a
 * source view, and clears them again on unbind. unbind nulls the stored target first, so a second
 * call throws rather than passing silently.
 */
package com.valvitor.ccmall.module.message.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // Required lookups throw at bind time if an id is missing or the view has another type; the
    // quoted field name is used only in that error.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.itemTitleTv, "field 'itemTitleTv'", TextView.class);
    target.itemTimeTv = Utils.findRequiredViewAsType(source, R.id.itemTimeTv, "field 'itemTimeTv'", TextView.class);
    target.itemThumbIv = Utils.findRequiredViewAsType(source, R.id.itemThumbIv, "field 'itemThumbIv'", SimpleDraweeView.class);
    target.itemContentTv = Utils.findRequiredViewAsType(source, R.id.itemContentTv, "field 'itemContentTv'", TextView.class);
    target.itemMoreLayout = Utils.findRequiredViewAsType(source, R.id.itemMoreLayout, "field 'itemMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemTimeTv = null;
    target.itemThumbIv = null;
    target.itemContentTv = null;
    target.itemMoreLayout = null;
  }
}

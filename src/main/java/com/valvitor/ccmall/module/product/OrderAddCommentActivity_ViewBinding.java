/*
 * Binds OrderAddCommentActivity's thumbnail, title, comment input, recycler view and submit
 * button, and sends debounced submit-button clicks to submit. unbind clears the fields and the
 * submit listener, and a second call throws.
 */
package com.valvitor.ccmall.module.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class OrderAddCommentActivity_ViewBinding implements Unbinder {
  private OrderAddCommentActivity target;

  private View submitBtnView;

  @UiThread
  public OrderAddCommentActivity_ViewBinding(OrderAddCommentActivity target) {
    // The window's decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddCommentActivity_ViewBinding(final OrderAddCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.thumbIv, "field 'mThumbIv'", SimpleDraweeView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'mContentEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The button is also kept in submitBtnView because unbind needs the view to detach its
    // listener after the activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'mSubmitBtn' and method 'submit'");
    target.mSubmitBtn = Utils.castView(view, R.id.submitBtn, "field 'mSubmitBtn'", TextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbIv = null;
    target.mTitleTv = null;
    target.mContentEt = null;
    target.mRecyclerView = null;
    target.mSubmitBtn = null;

    // Detaching the listener releases its reference to the activity.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

/*
 * Binds ProviderApplyStatusActivity's status image, title, content and back views to the
 * activity's fields. Clicks on the back view go through a debouncing listener to onViewClicked.
 * The back view is both a field and a click target, so it is found once, cast for the field and
 * kept for unbind.
 */
package com.valvitor.ccmall.module.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ProviderApplyStatusActivity_ViewBinding implements Unbinder {
  private ProviderApplyStatusActivity target;

  private View view2131297617;

  @UiThread
  public ProviderApplyStatusActivity_ViewBinding(ProviderApplyStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderApplyStatusActivity_ViewBinding(final ProviderApplyStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    // The description names both uses, so an error for a missing view points at the field and at
    // the method.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'onViewClicked'");
    // castView fails here if the tvBack view is not a TextView.
    target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderApplyStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvBack = null;

    // Removing the listener keeps the view from calling into the released activity after unbind.
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
  }
}

/*
 * Connects ProviderApplyProtocolActivity's annotated fields to its layout. Taps on both the agree
 * image and the Next button go to the same onViewClicked method, which receives the tapped view so
 * it can branch on its id. The two text views are bound without listeners. unbind clears the
 * fields and detaches both listeners, and throws if the bindings were already cleared.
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

public class ProviderApplyProtocolActivity_ViewBinding implements Unbinder {
  private ProviderApplyProtocolActivity target;

  private View view7f090442;

  private View view7f090f57;

  @UiThread
  public ProviderApplyProtocolActivity_ViewBinding(ProviderApplyProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderApplyProtocolActivity_ViewBinding(final ProviderApplyProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tvProtocol, "field 'mTvProtocol'", TextView.class);
    // Both clickable views share onViewClicked, so the handler has to tell them apart by getId.
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'mIvAgree' and method 'onViewClicked'");
    target.mIvAgree = Utils.castView(view, R.id.ivAgree, "field 'mIvAgree'", ImageView.class);
    view7f090442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement label only displays text, so no listener is attached to it.
    target.mTvAgreementTag = Utils.findRequiredViewAsType(source, R.id.tvAgreementTag, "field 'mTvAgreementTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tvNext, "field 'mTvNext'", TextView.class);
    view7f090f57 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderApplyProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProtocol = null;
    target.mIvAgree = null;
    target.mTvAgreementTag = null;
    target.mTvNext = null;

    // Listener removal relies on the two saved view fields, which the constructor assigns
    // unconditionally.
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
    view7f090f57.setOnClickListener(null);
    view7f090f57 = null;
  }
}

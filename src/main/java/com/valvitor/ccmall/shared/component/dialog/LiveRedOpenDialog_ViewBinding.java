/*
 * Connects LiveRedOpenDialog's annotated fields and its three click handlers to views in the
 * dialog's window. The one-argument constructor searches the dialog's decor view, so the content
 * view must already be set; each lookup throws if the id is missing or the view has the wrong
 * type. The open, detail and close views route clicks to receiveRedEnvelopes, goDetail and
 * onClose, and unbind nulls the fields and removes all three listeners.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class LiveRedOpenDialog_ViewBinding implements Unbinder {
  private LiveRedOpenDialog target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131297439;

  private View view2131300075;

  private View view2131297371;

  @UiThread
  public LiveRedOpenDialog_ViewBinding(LiveRedOpenDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRedOpenDialog_ViewBinding(final LiveRedOpenDialog target,
      View source) {
    this.target = target;

    View view;
    // The open view serves both as the mIvOpen field and as the click target; castView checks that
    // it is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivOpen, "field 'mIvOpen' and method 'receiveRedEnvelopes'");
    target.mIvOpen = Utils.castView(view, R.id.ivOpen, "field 'mIvOpen'", ImageView.class);
    view2131297439 = view;
    // Debouncing drops a repeat tap while an earlier one is pending, so one quick double tap sends
    // one receive request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.receiveRedEnvelopes();
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layoutMoney, "field 'mLayoutMoney'", LinearLayout.class);
    target.mLayoutNoMoney = Utils.findRequiredViewAsType(source, R.id.layoutNoMoney, "field 'mLayoutNoMoney'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGoDetail, "method 'goDetail'");
    view2131300075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRedOpenDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOpen = null;
    target.mTvMoney = null;
    target.mLayoutMoney = null;
    target.mLayoutNoMoney = null;

    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131300075.setOnClickListener(null);
    view2131300075 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
  }
}

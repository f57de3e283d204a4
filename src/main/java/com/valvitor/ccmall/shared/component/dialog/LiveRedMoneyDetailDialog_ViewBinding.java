/*
 * Connects LiveRedMoneyDetailDialog's annotated view fields and its close handler to views in the
 * dialog's window. The one-argument constructor searches the dialog's decor view, so it needs the
 * content view already set; each lookup throws if the id is missing or the view has the wrong
 * type. Clicks on the close view are routed to onClose, and unbind nulls every bound field and
 * removes that listener.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class LiveRedMoneyDetailDialog_ViewBinding implements Unbinder {
  private LiveRedMoneyDetailDialog target;

  /**
   * Holds the close view so unbind can remove its click listener.
   */
  private View view2131297371;

  @UiThread
  public LiveRedMoneyDetailDialog_ViewBinding(LiveRedMoneyDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRedMoneyDetailDialog_ViewBinding(final LiveRedMoneyDetailDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvRedNum = Utils.findRequiredViewAsType(source, R.id.tvRedNum, "field 'mTvRedNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
    // The close view is bound only for its click, not assigned to a field.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
    view2131297371 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // pending, so rapid taps reach onClose once.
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
    LiveRedMoneyDetailDialog target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvRedNum = null;
    target.mTvMoney = null;

    view2131297371.setOnClickListener(null);
    view2131297371 = null;
  }
}

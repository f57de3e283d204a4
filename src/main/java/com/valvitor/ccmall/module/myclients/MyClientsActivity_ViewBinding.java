/*
 * Connects MyClientsActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view, failing if a view is missing or of the wrong type, and
 * assigns it to the activity's field. It sends clicks on five views to viewClick through
 * debouncing listeners and keeps those views in fields. unbind reverses this: it clears the
 * activity's fields and removes the listeners, and calling it a second time throws.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class MyClientsActivity_ViewBinding implements Unbinder {
  private MyClientsActivity target;

  private View view2131300634;

  private View view2131297603;

  private View view2131297596;

  private View view2131300596;

  private View view2131298449;

  @UiThread
  public MyClientsActivity_ViewBinding(MyClientsActivity target) {
    // The single-argument constructor uses the window's decor view as the root, so lookups search
    // the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClientsActivity_ViewBinding(final MyClientsActivity target, View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.tvClientNum = Utils.findRequiredViewAsType(source, R.id.tv_client_num, "field 'tvClientNum'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvLookMember = Utils.findRequiredViewAsType(source, R.id.tv_look_member, "field 'tvLookMember'", TextView.class);
    // tv_degree is both a bound field and a click target. It is looked up once, cast to TextView,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'tvDegree' and method 'viewClick'");
    target.tvDegree = Utils.castView(view, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    view2131298449 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // passes the clicked view to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'viewClick'");
    view2131300596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'viewClick'");
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'viewClick'");
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "method 'viewClick'");
    view2131300634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClientsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of working on views that have
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mLayoutRefresh = null;
    target.tvClientNum = null;
    target.ivCheck = null;
    target.tvLookMember = null;
    target.tvDegree = null;

    // Removing the listeners means these views no longer keep a reference to the activity after
    // unbinding.
    view2131298449.setOnClickListener(null);
    view2131298449 = null;
    view2131300596.setOnClickListener(null);
    view2131300596 = null;
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131300634.setOnClickListener(null);
    view2131300634 = null;
  }
}

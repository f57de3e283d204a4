/*
 * Binds BankAdminActivity's two tab labels and its view pager from the root view, sending a click
 * on the first label to xinyong and on the second to chuxu. Both label views are also kept here so
 * unbind can detach their listeners after nulling the activity's three fields. unbind may run only
 * once; a second call throws.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class BankAdminActivity_ViewBinding implements Unbinder {
  private BankAdminActivity target;

  private View view2131298975;

  private View view2131298978;

  @UiThread
  public BankAdminActivity_ViewBinding(BankAdminActivity target) {
    // Searches the whole decor view of the activity window for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAdminActivity_ViewBinding(final BankAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvXinYong, "field 'mTvXinYong' and method 'xinyong'");
    target.mTvXinYong = Utils.castView(view, R.id.tvXinYong, "field 'mTvXinYong'", TextView.class);
    view2131298975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // These handlers take no view argument, so each label needs its own method.
        target.xinyong();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChuXu, "field 'mTvChuXu' and method 'chuxu'");
    target.mTvChuXu = Utils.castView(view, R.id.tvChuXu, "field 'mTvChuXu'", TextView.class);
    view2131298978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chuxu();
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvXinYong = null;
    target.mTvChuXu = null;
    target.mViewPager = null;

    // Listeners are removed only after the fields are nulled, and only while the stored views are
    // still set from the constructor.
    view2131298975.setOnClickListener(null);
    view2131298975 = null;
    view2131298978.setOnClickListener(null);
    view2131298978 = null;
  }
}

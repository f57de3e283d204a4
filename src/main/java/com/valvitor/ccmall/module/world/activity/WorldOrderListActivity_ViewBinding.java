/*
 * Connects WorldOrderListActivity to its layout. The constructor looks up the magic indicator and
 * the view pager and assigns them to the activity's fields, then routes debounced clicks on the
 * back icon to onViewClicked. unbind reverses all of this once and then refuses to run again.
 */
package com.valvitor.ccmall.module.world.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorldOrderListActivity_ViewBinding implements Unbinder {
  private WorldOrderListActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back icon.
   */
  private View view7f090447;

  @UiThread
  public WorldOrderListActivity_ViewBinding(WorldOrderListActivity target) {
    // Uses the window's decor view as the root for the id lookups, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldOrderListActivity_ViewBinding(final WorldOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f090447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldOrderListActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    view7f090447.setOnClickListener(null);
    view7f090447 = null;
  }
}

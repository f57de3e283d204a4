/*
 * Connects the views of a StoreScoreActivity layout to the activity's fields, and disconnects them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field. unbind clears those same fields and can succeed only once per binding.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; unbind sets it to null and checks it, which marks the binding as
   * released.
   */
  private StoreScoreActivity target;

  @UiThread
  public StoreScoreActivity_ViewBinding(StoreScoreActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreScoreActivity_ViewBinding(StoreScoreActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted string names the field in that error message.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", SimpleDraweeView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.ll_caveat = Utils.findRequiredViewAsType(source, R.id.ll_caveat, "field 'll_caveat'", LinearLayout.class);
    target.tv_description_match = Utils.findRequiredViewAsType(source, R.id.tv_description_match, "field 'tv_description_match'", TextView.class);
    target.tv_service_attitude = Utils.findRequiredViewAsType(source, R.id.tv_service_attitude, "field 'tv_service_attitude'", TextView.class);
    target.tv_caveat = Utils.findRequiredViewAsType(source, R.id.tv_caveat, "field 'tv_caveat'", TextView.class);
    target.tv_logistics_services = Utils.findRequiredViewAsType(source, R.id.tv_logistics_services, "field 'tv_logistics_services'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreScoreActivity target = this.target;
    // A second call finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.avatarIv = null;
    target.tv_nickname = null;
    target.ll_caveat = null;
    target.tv_description_match = null;
    target.tv_service_attitude = null;
    target.tv_caveat = null;
    target.tv_logistics_services = null;
    target.titleView = null;
  }
}

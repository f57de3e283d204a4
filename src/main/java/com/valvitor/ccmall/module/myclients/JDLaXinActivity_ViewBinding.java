/*
 * Connects the two views in JDLaXinActivity's layout to its fields, and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails when a
 * view is missing or has the wrong type. unbind may run once; a second call finds target null and
 * throws.
 */
package com.valvitor.ccmall.module.myclients;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class JDLaXinActivity_ViewBinding implements Unbinder {
  private JDLaXinActivity target;

  @UiThread
  public JDLaXinActivity_ViewBinding(JDLaXinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDLaXinActivity_ViewBinding(JDLaXinActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator_trial, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_trial, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDLaXinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}

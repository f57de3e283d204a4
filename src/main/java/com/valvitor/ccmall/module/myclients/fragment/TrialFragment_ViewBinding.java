/*
 * Binds a TrialFragment's indicator and pager fields to the views with matching ids in its
 * inflated layout, and clears them on unbind. The constructor runs on the UI thread with the
 * fragment's root view.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrialFragment_ViewBinding implements Unbinder {
  private TrialFragment target;

  @UiThread
  public TrialFragment_ViewBinding(TrialFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator_trial, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_trial, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}

/*
 * Looks up the fragment's refresh layout and its column of page elements in the inflated view, and
 * stores them in the fragment's fields. unbind nulls both fields and drops the fragment, so it may
 * run only once per binding.
 */
package com.valvitor.ccmall.shared.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvitor.ccmall.R;

/**
 * ButterKnife binding for CustomPageFragment: the refresh layout and the column of page elements.
 */
public class CustomPageFragment_ViewBinding implements Unbinder {
  private CustomPageFragment target;

  @UiThread
  public CustomPageFragment_ViewBinding(CustomPageFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field when the id is missing or belongs to another view type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutElement = Utils.findRequiredViewAsType(source, R.id.layoutElement, "field 'mLayoutElement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPageFragment target = this.target;
    // A second unbind lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLayoutElement = null;
  }
}

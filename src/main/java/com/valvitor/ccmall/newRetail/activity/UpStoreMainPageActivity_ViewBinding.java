/*
 * Binds the six views of UpStoreMainPageActivity's layout to its fields by id, and clears them on
 * unbind. Each lookup throws if a view is missing or has the wrong class. unbind throws on a
 * second call because the first call nulls the target.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class UpStoreMainPageActivity_ViewBinding implements Unbinder {
  private UpStoreMainPageActivity target;

  @UiThread
  public UpStoreMainPageActivity_ViewBinding(UpStoreMainPageActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpStoreMainPageActivity_ViewBinding(UpStoreMainPageActivity target, View source) {
    this.target = target;

    target.mystoreIcon = Utils.findRequiredViewAsType(source, R.id.mystoreIcon, "field 'mystoreIcon'", SimpleDraweeView.class);
    target.mystoreName = Utils.findRequiredViewAsType(source, R.id.mystoreName, "field 'mystoreName'", TextView.class);
    target.mystoreGoodsCount = Utils.findRequiredViewAsType(source, R.id.mystoreGoodsCount, "field 'mystoreGoodsCount'", TextView.class);
    target.mystoreLeftTime = Utils.findRequiredViewAsType(source, R.id.mystoreLeftTime, "field 'mystoreLeftTime'", TextView.class);
    target.leftTimeContainer = Utils.findRequiredViewAsType(source, R.id.leftTimeContainer, "field 'leftTimeContainer'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpStoreMainPageActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mystoreIcon = null;
    target.mystoreName = null;
    target.mystoreGoodsCount = null;
    target.mystoreLeftTime = null;
    target.leftTimeContainer = null;
    target.recycler = null;
  }
}

/*
 * Looks up each view of the pay screen's layout by id, checks its type and stores it in the
 * matching field of WorldPayActivity. It also wires the address row and the confirm button to the
 * activity's onViewClicked through debouncing listeners. The one-argument constructor searches the
 * window's decor view, so the activity's content view must be set before binding. unbind clears
 * every field and both listeners once; a second call throws IllegalStateException.
 */
package com.valvitor.ccmall.module.world.activity;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.PayTypeLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * released.
 */
public class WorldPayActivity_ViewBinding implements Unbinder {
  private WorldPayActivity target;

  /**
   * Same instance as target.addressLayout, kept here so unbind can detach the click listener set
   * on it.
   */
  private View view7f090072;

  /**
   * Same instance as target.confirmBtn, kept so unbind can remove its click listener.
   */
  private View view7f0901c4;

  @UiThread
  public WorldPayActivity_ViewBinding(WorldPayActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldPayActivity_ViewBinding(final WorldPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has another type, so a layout mismatch fails at bind time rather than as a later null.
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.selectAddressTv, "field 'selectAddressTv'", TextView.class);
    target.addressArrowIv = Utils.findRequiredViewAsType(source, R.id.addressArrowIv, "field 'addressArrowIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.contactsTv = Utils.findRequiredViewAsType(source, R.id.contactsTv, "field 'contactsTv'", TextView.class);
    target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.addressDetailTv, "field 'addressDetailTv'", TextView.class);
    target.addressInfoLayout = Utils.findRequiredViewAsType(source, R.id.addressInfoLayout, "field 'addressInfoLayout'", RelativeLayout.class);
    // The view is looked up once and used twice: cast for the field, and kept raw for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'addressLayout' and method 'onViewClicked'");
    target.addressLayout = Utils.castView(view, R.id.addressLayout, "field 'addressLayout'", LinearLayout.class);
    view7f090072 = view;
    // The debouncing listener ignores further clicks until the current one has gone back through
    // the main loop, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdvGoodsIcon = Utils.findRequiredViewAsType(source, R.id.sdvGoodsIcon, "field 'sdvGoodsIcon'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tvGoodsDesc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layoutPayType, "field 'layoutPayType'", PayTypeLayout.class);
    target.lyPayType = Utils.findRequiredViewAsType(source, R.id.lyPayType, "field 'lyPayType'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
    view7f0901c4 = view;
    // Shares onViewClicked with the address row; the activity tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.llRate, "field 'llRate'", LinearLayout.class);
    target.tvCCM = Utils.findRequiredViewAsType(source, R.id.tvCCM, "field 'tvCCM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldPayActivity target = this.target;
    // Guards against a second unbind on an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call stops at the guard above.
    this.target = null;

    // Dropping the view references stops the activity from holding its view tree after unbinding.
    target.selectAddressTv = null;
    target.addressArrowIv = null;
    target.phoneTv = null;
    target.contactsTv = null;
    target.addressDetailTv = null;
    target.addressInfoLayout = null;
    target.addressLayout = null;
    target.sdvGoodsIcon = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.layoutPayType = null;
    target.lyPayType = null;
    target.tvTotal = null;
    target.tvSubtotal = null;
    target.confirmBtn = null;
    target.tvFreight = null;
    target.tvRate = null;
    target.llRate = null;
    target.tvCCM = null;

    // The anonymous listeners reference the activity, so they are removed from the views as well
    // as the stored views being dropped.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}

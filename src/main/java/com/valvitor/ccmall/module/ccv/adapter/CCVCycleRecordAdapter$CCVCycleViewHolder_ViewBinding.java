/*
 * Binds the seven text views of one cycle-record row onto a CCVCycleViewHolder, looking each one
 * up by id inside the row view passed in. unbind nulls its target reference before clearing the
 * holder's fields, so a second call throws IllegalStateException.
 */
package com.valvitor.ccmall.module.ccv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVCycleRecordAdapter$CCVCycleViewHolder_ViewBinding implements Unbinder {
  private CCVCycleRecordAdapter.CCVCycleViewHolder target;

  @UiThread
  public CCVCycleRecordAdapter$CCVCycleViewHolder_ViewBinding(
      CCVCycleRecordAdapter.CCVCycleViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the row layout to contain that id as a TextView; otherwise it fails
    // with an error that names the field.
    target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
    target.tvLevelValue = Utils.findRequiredViewAsType(source, R.id.tv_level_value, "field 'tvLevelValue'", TextView.class);
    target.tvRewardValue = Utils.findRequiredViewAsType(source, R.id.tv_reward_value, "field 'tvRewardValue'", TextView.class);
    target.tvTopPushMemberValue = Utils.findRequiredViewAsType(source, R.id.tv_top_push_member_value, "field 'tvTopPushMemberValue'", TextView.class);
    target.tvSelfPurchaseValue = Utils.findRequiredViewAsType(source, R.id.tv_self_purchase_value, "field 'tvSelfPurchaseValue'", TextView.class);
    target.tvDirectPushValue = Utils.findRequiredViewAsType(source, R.id.tv_direct_push_value, "field 'tvDirectPushValue'", TextView.class);
    target.tvTeamProfitValue = Utils.findRequiredViewAsType(source, R.id.tv_team_profit_value, "field 'tvTeamProfitValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCVCycleRecordAdapter.CCVCycleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCycle = null;
    target.tvLevelValue = null;
    target.tvRewardValue = null;
    target.tvTopPushMemberValue = null;
    target.tvSelfPurchaseValue = null;
    target.tvDirectPushValue = null;
    target.tvTeamProfitValue = null;
  }
}

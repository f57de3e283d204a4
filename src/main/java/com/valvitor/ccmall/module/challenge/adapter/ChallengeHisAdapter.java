/*
 * Renders past challenges. The title text depends on type: 0 and 1 have their own sentences, and
 * every other type uses the PK string resource. The icon pair is chosen by type, and within that
 * pair by whether activityStatus is 2. The row ends with the start and end dates.
 */
package com.valvitor.ccmall.module.challenge.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Challenge;

import java.util.List;

public class ChallengeHisAdapter extends BaseQuickAdapter<Challenge, BaseViewHolder> {
  public ChallengeHisAdapter(@Nullable List<Challenge> data) {
    super(R.layout.item_challeng_his_layout, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Challenge item) {
    if(item.type == 0) {
      helper.setText(R.id.tvTitle, String.format("挑战开始后%s小时内成功销售  %s 份大礼包,可获得 %s 幸运积分", item.lifeCycle, item.target, item.score));
    } else if(item.type == 1) {
      helper.setText(R.id.tvTitle, String.format("%s小时内成功升级至  %s ,可获得 %s 幸运积分", item.lifeCycle, item.target, item.score));
    } else {
      helper.setText(R.id.tvTitle, mContext.getResources().getString(R.string.challeng_item_pk_tip, item.lifeCycle, item.getTypeString(), "奖励"));
    }

    // Types above 1 use the PK icon pair. In either pair, any status other than 2 shows the
    // failure icon.
    if(item.type > 1) {
      helper.setImageResource(R.id.ivAvatar, item.activityStatus == 2 ? R.drawable.ic_challeng_pk_success : R.drawable.ic_challeng_pk_error);
    } else {
      helper.setImageResource(R.id.ivAvatar, item.activityStatus == 2 ? R.drawable.ic_challeng_success : R.drawable.ic_challeng_error);
    }

    // The dates are shown exactly as the strings arrive, joined by the range separator.
    helper.setText(R.id.tvDate, String.format("%s 至 %s", item.startDate, item.endDate));
  }
}

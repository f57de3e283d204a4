/*
 * Binds one Balance record into the balance row layout, showing freezeProfitMoney converted by
 * ConvertUtil.cent2yuanNoZero with a sign prefix and color chosen by its sign.
 */
package com.valvitor.ccmall.module.user.profit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Balance;
import com.valvitor.ccmall.shared.util.ConvertUtil;

import java.util.Locale;

public class ProfitAdapter extends BaseQuickAdapter<Balance, BaseViewHolder> {

  public ProfitAdapter() {
    super(R.layout.item_balance);
  }

  @Override
  protected void convert(BaseViewHolder helper, Balance item) {
    helper.setText(R.id.itemTimeTv, String.format("时间：%s", item.createDate));
    helper.setText(R.id.itemTypeTv, String.format("类型：%s", item.typeStr));
    helper.setText(R.id.itemStatusTv, String.format("状态：%s", item.statusStr));
    // Negative amounts are shown as the converter returns them and in green; zero and positive
    // amounts get a "+" prefix and red, so 0 is shown as "+" followed by its converted text.
    helper.setText(R.id.itemProfitTv, item.freezeProfitMoney < 0 ? ConvertUtil.cent2yuanNoZero(item.freezeProfitMoney) : String.format(Locale.CHINA,"+%s",ConvertUtil.cent2yuanNoZero(item.freezeProfitMoney)));
    helper.setTextColor(R.id.itemProfitTv, mContext.getResources().getColor(item.freezeProfitMoney < 0 ? R.color.green : R.color.red));
  }
}

/*
 * Binds a PK challenge row: a small Fresco avatar from headImage, the nickname, and pkScore
 * followed by the score unit.
 */
package com.valvitor.ccmall.module.challenge.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Challenge;
import com.valvitor.ccmall.shared.util.FrescoUtil;

public class ChallengPKAdapter extends BaseQuickAdapter<Challenge, BaseViewHolder> {

  public ChallengPKAdapter() {
    super(R.layout.item_challeng_pk);
  }

  @Override
  protected void convert(BaseViewHolder helper, Challenge item) {
    FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
    helper.setText(R.id.tvName, item.nickName);
    // The %s format prints pkScore as it is, with no number formatting.
    helper.setText(R.id.tvScore, String.format("%s积分", item.pkScore));
  }

}

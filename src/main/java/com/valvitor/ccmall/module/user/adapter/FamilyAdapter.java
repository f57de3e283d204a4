/*
 * Binds each client row of a BaseQuickAdapter list from a Family.DatasEntity. The avatar is loaded
 * through FrescoUtil's small-image call, the name column falls back to the nickname, and the level
 * text is copied straight from the entity.
 */
package com.valvitor.ccmall.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.List;

/**
 * Client rows: avatar, the note name (or the nickname when there is none) and the level.
 */
public class FamilyAdapter extends BaseQuickAdapter<Family.DatasEntity, BaseViewHolder> {

    public FamilyAdapter(List<Family.DatasEntity> data) {
        super(R.layout.item_family, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Family.DatasEntity item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.avatarIv), item.headImage);
        // TextUtils.isEmpty treats both null and "" as missing, so a client with no note name, or
        // a blank one, shows nickName instead.
        helper.setText(R.id.nameTv, TextUtils.isEmpty(item.noteName) ? item.nickName : item.noteName);
        helper.setText(R.id.levelTv, item.memberTypeStr);
    }
}

/*
 * Renders each viewer in the horizontal strip as an avatar only, loaded from the user's headImage
 * through FrescoUtil. No text or click handling is bound here.
 */
package com.valvitor.ccmall.module.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 直播间顶部横向的观众头像。
 */
public class LiveHorizontalUserAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    public LiveHorizontalUserAdapter() {
        super(R.layout.item_live_horizontal_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUser item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
    }
}

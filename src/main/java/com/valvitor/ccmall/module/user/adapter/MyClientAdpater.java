/*
 * Shows the member's direct clients, one MyClientListBean.DatasBean per row with avatar, nickname
 * and phone. The set-store label follows isBranchShop. The whole set-store area is registered as a
 * child click, so the screen's child-click listener decides what setting or cancelling does.
 */
package com.valvitor.ccmall.module.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.MyClientListBean;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.List;

/**
 * The member's direct clients; the set-store area (R.id.ll_set_store) is a child click that sets
 * or cancels the client's branch store.
 */
public class MyClientAdpater extends BaseQuickAdapter<MyClientListBean.DatasBean, BaseViewHolder> {

    public MyClientAdpater(List<MyClientListBean.DatasBean> data) {
        super(R.layout.item_my_client, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClientListBean.DatasBean item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.avatarIv), item.headImage);
        helper.setText(R.id.nameTv, item.nickName);
        helper.setText(R.id.phoneTv, item.phone);
        // Only isBranchShop == 1 counts as a branch shop; any other value, including 0, offers
        // 设为分店.
        helper.setText(R.id.tvSetStore, item.isBranchShop == 1 ? "取消分店" : "设为分店");
        helper.addOnClickListener(R.id.ll_set_store);
    }
}

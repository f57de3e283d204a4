package com.valvitor.ccmall.shared.component.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * Rows of a live room's users: avatar and name, and, when an action is given, a button
 * (R.id.tvAction, a child click) with its text.
 */
public class LiveUserAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    private final String mAction;

    /**
     * @param action the button's text, or null for rows without a button
     */
    public LiveUserAdapter(String action) {
        super(R.layout.cmp_item_live_user);
        mAction = action;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUser item) {
        FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivAvatar), item.headImage);
        helper.setText(R.id.tvName, item.nickName);
        if (mAction == null) {
            helper.setGone(R.id.tvAction, false);
        } else {
            helper.setText(R.id.tvAction, mAction)
                    .setGone(R.id.tvAction, true)
                    .addOnClickListener(R.id.tvAction);
        }
    }
}

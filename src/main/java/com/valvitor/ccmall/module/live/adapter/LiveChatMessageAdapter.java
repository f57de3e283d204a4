/*
 * Renders one live-room message as a single line of text plus an optional gift icon, choosing the
 * text layout by message kind. Taps on the text go to the item child click listener.
 */
package com.valvitor.ccmall.module.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveMessage;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 直播间聊天：欢迎和系统消息只显示内容，聊天显示“名字：内容”，送礼显示礼物图标。
 * 点击内容交给 item child 点击（主播可对观众禁言）。
 */
public class LiveChatMessageAdapter extends BaseQuickAdapter<LiveMessage, BaseViewHolder> {

    public LiveChatMessageAdapter() {
        super(R.layout.item_live_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMessage item) {
        String name = TextUtils.isEmpty(item.name) ? "" : item.name;
        String text;
        if (item.isWelcome || item.isNotice) {
            // Welcome and notice messages join name and content with a space, or show the content
            // alone when the name is missing or empty.
            text = name.isEmpty() ? item.content : name + " " + item.content;
        } else {
            // Chat messages always use the full-width colon, so a message with no name shows as
            // "：content".
            text = name + "：" + item.content;
        }
        helper.setText(R.id.tvContent, text);
        // The icon is shown and loaded only for gift messages with a non-empty icon URL; every
        // other row hides it.
        helper.setGone(R.id.ivGift, item.sendGift && !TextUtils.isEmpty(item.giftIcon));
        if (item.sendGift && !TextUtils.isEmpty(item.giftIcon)) {
            FrescoUtil.setImageSmall((SimpleDraweeView) helper.getView(R.id.ivGift), item.giftIcon);
        }
        helper.addOnClickListener(R.id.tvContent);
    }
}

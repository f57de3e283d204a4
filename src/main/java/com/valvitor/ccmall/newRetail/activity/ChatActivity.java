/*
 * Shows a chat screen for the ChatInfo passed in the "chatInfo" intent extra, titling it and its
 * text with the chat name, or showing fixed fallback texts when the extra is absent.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * The chat with one person (extra "chatInfo"): its title is the other side's name.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setLeftBlack();
        ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        TextView tvChat = findViewById(R.id.tvChatInfo);
        // With no extra there is no name to show, so the fallback texts are set and the method
        // returns before chatInfo is used.
        if (chatInfo == null) {
            setTitle("聊天");
            tvChat.setText("没有聊天对象");
            return;
        }
        setTitle(chatInfo.getChatName());
        tvChat.setText("与 " + chatInfo.getChatName() + " 的聊天");
    }
}

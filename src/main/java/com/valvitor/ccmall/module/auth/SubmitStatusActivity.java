/*
 * Shows the pending real-name audit screen and fills its tip line from a sticky MsgStatus.
 * Registering with EventBus at the end of onCreate delivers a sticky message that was posted
 * before the screen opened. onStatus takes only action 10005, consumes it and shows its remark.
 * Unregistering in onDestroy stops delivery.
 */
package com.valvitor.ccmall.module.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.shared.basic.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证审核中: shown while the real-name audit is pending. The opener posts a sticky MsgStatus
 * (action 10005) carrying the reviewer's remark, shown under the status.
 */
public class SubmitStatusActivity extends BaseActivity {
    /**
     * Action code of the audit-remark message; any other MsgStatus action is ignored here.
     */
    private static final int ACTION_AUTH_TIPS = 10005;

    private TextView mTvTips;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_status);
        setTitle("实名认证");
        setLeftBlack();
        mTvTips = findViewById(R.id.tvTips);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        // Registering comes after mTvTips is found, because a waiting sticky event is handed to
        // onStatus right away and writes into it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStatus(MsgStatus msg) {
        if (msg.getAction() != ACTION_AUTH_TIPS) {
            return;
        }
        // Removing the sticky event stops a later instance of this screen from showing the same
        // remark again.
        EventBus.getDefault().removeStickyEvent(msg);
        // A null or empty remark leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg.getTips())) {
            mTvTips.setText(msg.getTips());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

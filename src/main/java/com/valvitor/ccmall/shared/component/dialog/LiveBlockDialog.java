/*
 * Dialog that shows one chat message with its sender's avatar, name and text. Its confirm button
 * asks the live service to ban that sender in the room given by mLiveId. The sender is identified
 * by the message's memberId. The dialog closes itself only after the ban request succeeds; cancel
 * just closes it.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveMessage;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

/**
 * Opened by the anchor on a chat message: shows the sender and the message and offers to ban the
 * sender from chatting in this live room.
 */
public class LiveBlockDialog extends Dialog {

    private final Activity mActivity;
    private final String mLiveId;
    private final LiveMessage mMessage;

    /**
     * The Activity is kept separately from the dialog context because the request and its listener
     * are given it in block.
     */
    public LiveBlockDialog(@NonNull Activity activity, String liveId, LiveMessage message) {
        super(activity, R.style.CmpDialog);
        mActivity = activity;
        mLiveId = liveId;
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_block);
        SimpleDraweeView avatarIv = findViewById(R.id.ivAvatar);
        // When there is no head image URL, no image is set on the avatar view.
        if (!TextUtils.isEmpty(mMessage.headImage)) {
            FrescoUtil.setImageSmall(avatarIv, mMessage.headImage);
        }
        ((TextView) findViewById(R.id.tvName)).setText(mMessage.name);
        ((TextView) findViewById(R.id.tvContent)).setText(mMessage.content);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> block());
    }

    /**
     * dismiss happens only in onSuccess, so after a failed request the dialog stays open and
     * confirm can be pressed again.
     */
    private void block() {
        APIManager.startRequest(ServiceManager.getInstance().createService(ILiveService.class).addLiveBanned(mLiveId, mMessage.memberId),
                new BaseRequestListener<Object>(mActivity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已禁言");
                        dismiss();
                    }
                }, mActivity);
    }
}

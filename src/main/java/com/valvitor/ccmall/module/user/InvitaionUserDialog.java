package com.valvitor.ccmall.module.user;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * Shows the member found by the inviter's phone so the buyer can confirm binding to them. The
 * confirm button runs the listener given at construction; cancel only closes.
 */
public class InvitaionUserDialog extends Dialog {
    private final View.OnClickListener mOnConfirmListener;
    private User mUser;
    private SimpleDraweeView mIvAvatar;
    private TextView mTvName;
    private TextView mTvPhone;

    public InvitaionUserDialog(@NonNull Context context, View.OnClickListener onConfirmListener) {
        super(context, R.style.CmpDialog);
        mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation_user);
        mIvAvatar = findViewById(R.id.ivInvitationAvatar);
        mTvName = findViewById(R.id.tvInvitationName);
        mTvPhone = findViewById(R.id.tvInvitationPhone);
        findViewById(R.id.tvInvitationCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvInvitationConfirm).setOnClickListener(mOnConfirmListener);
        showUser();
    }

    /**
     * The inviter to show; call after show() or before, either works.
     */
    public void setUser(User user) {
        mUser = user;
        showUser();
    }

    private void showUser() {
        if (mTvName == null || mUser == null) {
            return;
        }
        FrescoUtil.setImageSmall(mIvAvatar, mUser.avatar);
        mTvName.setText(mUser.nickname);
        mTvPhone.setText(mUser.phone);
    }
}

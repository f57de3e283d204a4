/*
 * Shows a LiveUser's card. The user can be handed in at construction or later through setLiveUser,
 * and bind pushes whichever user is current into the views once they exist. Because onCreate looks
 * up the views and then binds, a user set before show() is drawn when the views are created, and
 * one set afterwards is drawn at once.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * The anchor's card: avatar, name, follow and fan counts. setLiveUser may come after show().
 */
public class LiveUserInfoDialog extends Dialog {

    private LiveUser mLiveUser;
    private SimpleDraweeView mAvatarIv;
    private TextView mNameTv;
    private TextView mFollowTv;
    private TextView mFansTv;

    public LiveUserInfoDialog(@NonNull Activity activity, LiveUser liveUser) {
        super(activity, R.style.CmpDialog);
        mLiveUser = liveUser;
    }

    public void setLiveUser(LiveUser liveUser) {
        mLiveUser = liveUser;
        bind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_user_info);
        mAvatarIv = findViewById(R.id.ivAvatar);
        mNameTv = findViewById(R.id.tvName);
        mFollowTv = findViewById(R.id.tvFollow);
        mFansTv = findViewById(R.id.tvFans);
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        bind();
    }

    private void bind() {
        // mNameTv is null until onCreate has run, so an early setLiveUser only stores the user; a
        // null user leaves the views as they are.
        if (mNameTv == null || mLiveUser == null) return;
        FrescoUtil.setImage(mAvatarIv, mLiveUser.headImage);
        mNameTv.setText(mLiveUser.nickName);
        // Counts are shown as plain numbers, e.g. followNum 12 becomes "12".
        mFollowTv.setText(String.valueOf(mLiveUser.followNum));
        mFansTv.setText(String.valueOf(mLiveUser.fansNum));
    }
}

/*
 * Shows a live notice. The cover passed in by start appears at once, then getLive for mLiveId
 * fills in the title, the start time and, when the server has one, the cover. The anchor also gets
 * a start button. Once that request has filled mLiveRoom, the button opens LivePushActivity for
 * this live and closes the notice.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 直播预告：封面、标题和预告开播时间。主播本人打开时可以从这里开始直播。
 */
public class LiveNoticeActivity extends BaseActivity {
    private String mLiveId;
    /**
     * Null until getLive succeeds. The start button does nothing while it is null, so a tap before
     * the load finishes is dropped.
     */
    private LiveRoom mLiveRoom;

    public static void start(Context context, boolean isAnchor, String liveId) {
        start(context, isAnchor, liveId, null);
    }

    /**
     * cover is the image just picked for a new notice; it shows until the server's copy loads.
     */
    public static void start(Context context, boolean isAnchor, String liveId, Uri cover) {
        Intent intent = new Intent(context, LiveNoticeActivity.class);
        intent.putExtra("isAnchor", isAnchor);
        intent.putExtra("liveId", liveId);
        intent.putExtra("cover", cover);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_notice);
        setTitle("直播预告");
        setLeftBlack();
        mLiveId = getIntent().getStringExtra("liveId");
        SimpleDraweeView cover = findViewById(R.id.ivNoticeCover);
        Uri coverUri = getIntent().getParcelableExtra("cover");
        // A just-picked image is shown at once. The server image replaces it only when liveImage
        // is non-empty, so an empty value leaves the picked image in place.
        if (coverUri != null) {
            cover.setImageURI(coverUri);
        }
        View start = findViewById(R.id.tvNoticeStart);
        // isAnchor defaults to false, so a missing extra hides the start button.
        start.setVisibility(getIntent().getBooleanExtra("isAnchor", false) ? View.VISIBLE : View.GONE);
        start.setOnClickListener(v -> {
            if (mLiveRoom != null) {
                // Starts pushing with asyncKey true, audioOnly and videoOnly false, cameraId 1,
                // flash off, empty authTime and privacyKey, mixExtern off, and the memberId of the
                // loaded room.
                LivePushActivity.startActivity(this, mLiveId, true, false, false, 1, false, "", "", false,
                        mLiveRoom.memberId);
                // Closing the notice means back from the push page does not return to it.
                finish();
            }
        });
        APIManager.startRequest(ServiceManager.getInstance().createService(ILiveService.class).getLive(mLiveId, 1),
                new BaseRequestListener<LiveRoom>(this) {
                    @Override
                    public void onSuccess(LiveRoom result) {
                        mLiveRoom = result;
                        if (!TextUtils.isEmpty(result.liveImage)) {
                            FrescoUtil.setImage(cover, result.liveImage);
                        }
                        ((TextView) findViewById(R.id.tvNoticeTitle)).setText(result.title);
                        ((TextView) findViewById(R.id.tvNoticeTime)).setText(String.format("开播时间：%s", result.startTime));
                    }
                }, this);
    }
}

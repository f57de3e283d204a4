/*
 * Shows the end of a live from intent extras alone. start packs the anchor's avatar and name, an
 * audience flag and count, and a force-close flag. onCreate fills in the avatar, the name and one
 * tip line, and the close button only finishes the page.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 直播结束页：主播头像、昵称和结束原因（正常结束或被平台关闭）。
 */
public class LiveEndActivity extends AppCompatActivity {

    public static void start(Context context, String liveId, String headImage, String nickName,
                             boolean isAudience, int audienceNum, boolean forceClosed) {
        Intent intent = new Intent(context, LiveEndActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("headImage", headImage);
        intent.putExtra("nickName", nickName);
        intent.putExtra("isAudience", isAudience);
        intent.putExtra("audienceNum", audienceNum);
        intent.putExtra("forceClosed", forceClosed);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        Intent intent = getIntent();
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivEndAvatar), intent.getStringExtra("headImage"));
        ((TextView) findViewById(R.id.tvEndName)).setText(intent.getStringExtra("nickName"));
        String tip;
        // The force-close flag takes precedence over the audience flag. With forceClosed false,
        // isAudience true and audienceNum 12, the tip reads "直播已结束，共12人观看". With both flags false,
        // it is the plain ended text.
        if (intent.getBooleanExtra("forceClosed", false)) {
            tip = "直播已被平台关闭";
        } else if (intent.getBooleanExtra("isAudience", false)) {
            tip = String.format("直播已结束，共%s人观看", intent.getIntExtra("audienceNum", 0));
        } else {
            tip = "直播已结束";
        }
        ((TextView) findViewById(R.id.tvEndTip)).setText(tip);
        findViewById(R.id.tvEndClose).setOnClickListener(v -> finish());
    }
}

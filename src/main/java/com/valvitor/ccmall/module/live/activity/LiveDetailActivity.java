/*
 * Shows one live from an intent extra alone. start packs a LiveRoom into the intent, and onCreate
 * reads it back to fill the cover, title, anchor name, start time and a status line. Nothing is
 * requested from the server.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.util.FrescoUtil;

/**
 * 我的直播里一场直播的详情：封面、标题、主播、时间和状态。
 */
public class LiveDetailActivity extends BaseActivity {

    public static void start(Context context, LiveRoom liveRoom) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("liveRoom", liveRoom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        setTitle("直播详情");
        setLeftBlack();
        LiveRoom liveRoom = (LiveRoom) getIntent().getSerializableExtra("liveRoom");
        // Without the extra there is nothing to show, so the page closes before any view is
        // touched.
        if (liveRoom == null) {
            finish();
            return;
        }
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivDetailCover), liveRoom.liveImage);
        ((TextView) findViewById(R.id.tvDetailTitle)).setText(liveRoom.title);
        ((TextView) findViewById(R.id.tvDetailName)).setText(liveRoom.nickName);
        ((TextView) findViewById(R.id.tvDetailTime)).setText(liveRoom.startTime);
        ((TextView) findViewById(R.id.tvDetailStatus)).setText(liveRoom.status == 1 ? "直播中"
                : liveRoom.onlineStatus == 1 ? "回放已上架" : "回放已下架");
    }
}

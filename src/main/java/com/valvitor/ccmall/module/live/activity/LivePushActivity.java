/*
 * Hosts a LivePushFragment for the anchor's push. startActivity packs the push options into the
 * intent, and onCreate turns them into the fragment's arguments while keeping the screen on. After
 * that the activity forwards two events to the fragment: onRestart asks it to refresh the push
 * URL, and back opens a confirm dialog whose confirm calls stopPush with that dialog.
 */
package com.valvitor.ccmall.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.fragment.LivePushFragment;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;

/**
 * 主播推流页面：承载 LivePushFragment。返回键先确认，再结束直播；回到前台时刷新推流地址。
 */
public class LivePushActivity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "LivePushFragment";
    /**
     * Set in onCreate from either the tag lookup or a new instance. onRestart and the back dialog
     * both depend on it being non-null.
     */
    private LivePushFragment mFragment;

    /**
     * The arguments are those of LivePushFragment.newInstance, in the same order.
     */
    public static void startActivity(Context context, String liveId, boolean asyncKey, boolean audioOnly,
                                     boolean videoOnly, int cameraId, boolean flashOn, String authTime,
                                     String privacyKey, boolean mixExtern, String memberId) {
        Intent intent = new Intent(context, LivePushActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("asyncKey", asyncKey);
        intent.putExtra("audioOnly", audioOnly);
        intent.putExtra("videoOnly", videoOnly);
        intent.putExtra("cameraId", cameraId);
        intent.putExtra("flashOn", flashOn);
        intent.putExtra("authTime", authTime);
        intent.putExtra("privacyKey", privacyKey);
        intent.putExtra("mixExtern", mixExtern);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_push);
        // After recreation, the fragment manager restores the fragment under FRAGMENT_TAG. This
        // lookup reuses it instead of adding a second copy with fresh arguments.
        mFragment = (LivePushFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (mFragment == null) {
            Intent intent = getIntent();
            // Missing extras fall back to asyncKey true, cameraId 1 and false for the other flags.
            // Missing strings stay null.
            mFragment = LivePushFragment.newInstance(intent.getStringExtra("liveId"),
                    intent.getBooleanExtra("asyncKey", true), intent.getBooleanExtra("audioOnly", false),
                    intent.getBooleanExtra("videoOnly", false), intent.getIntExtra("cameraId", 1),
                    intent.getBooleanExtra("flashOn", false), intent.getStringExtra("authTime"),
                    intent.getStringExtra("privacyKey"), intent.getBooleanExtra("mixExtern", false),
                    intent.getStringExtra("memberId"));
            // commitNow attaches the fragment before onCreate returns, so getPushFragment and the
            // later callbacks find it in place.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.livePushContainer, mFragment, FRAGMENT_TAG)
                    .commitNow();
        }
    }

    public LivePushFragment getPushFragment() {
        return mFragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The push URL may have expired while the screen was in the background.
        mFragment.refreshPushUrl();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone never closes the page. Leaving goes
        // through the dialog's confirm and stopPush.
        WJDialog dialog = new WJDialog(this);
        dialog.show();
        dialog.setContentText("您确定结束直播吗？");
        dialog.setOnConfirmListener(v -> mFragment.stopPush(dialog));
    }
}

/*
 * Shows one voice course passed in as the "COURSE" extra and plays its audio with a single
 * MediaPlayer, created on the first tap of the play button. The player moves from none, to
 * preparing, to prepared; the play button toggles pause and start only in the last state. A
 * main-thread Runnable reads the position every half second while the audio plays. Each change of
 * position or length is written both to the DataHandler fields and to the matching TextViews.
 */
package com.valvitor.ccmall.module.community;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.IOException;

/**
 * A voice course (Intent extra "COURSE", a Course): its header (title, plays, comments, date) and
 * a player for its audio with the position and the length.
 */
public class VoiceDetailActivity extends BaseActivity {

    /**
     * The player's position and length as "mm:ss", for the header.
     */
    public static class DataHandler {
        public final ObservableField<String> progress = new ObservableField<>("00:00");
        public final ObservableField<String> duration = new ObservableField<>("00:00");
    }

    /**
     * Exposed through getData. Its values are copied into the TextViews by hand each time they
     * change.
     */
    private final DataHandler mData = new DataHandler();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Course mCourse;
    private MediaPlayer mPlayer;
    /**
     * Set only by the prepared listener and cleared only by the error listener. Position reads and
     * start or pause calls happen only while it is true.
     */
    private boolean mPrepared;
    private TextView mTvPlay;
    private TextView mTvProgress;
    private TextView mTvDuration;

    /**
     * Shows the position in whole seconds, e.g. 65400 ms gives "01:05". It reschedules itself only
     * while the player is playing, so a pause or the end of the audio stops the loop; the next
     * start posts it again.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared) {
                showProgress(mPlayer.getCurrentPosition() / 1000);
                if (mPlayer.isPlaying()) {
                    mHandler.postDelayed(this, 500);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_detail);
        setLeftBlack();
        mCourse = (Course) getIntent().getSerializableExtra("COURSE");
        if (mCourse == null) {
            finish();
            return;
        }
        setTitle(mCourse.getTitle());
        SimpleDraweeView cover = findViewById(R.id.sdvCover);
        // Uses the audio background when there is one, otherwise the course thumbnail; with
        // neither, the cover stays empty.
        String bg = !TextUtils.isEmpty(mCourse.getAudioBackgroup()) ? mCourse.getAudioBackgroup() : mCourse.getThumbUrl();
        if (!TextUtils.isEmpty(bg)) {
            cover.setImageURI(bg);
        }
        ((TextView) findViewById(R.id.textTitle)).setText(mCourse.getTitle());
        ((TextView) findViewById(R.id.textBrowseCount)).setText(mCourse.getBrowseCount());
        ((TextView) findViewById(R.id.textCommentCount)).setText(mCourse.getCommentCount());
        ((TextView) findViewById(R.id.tvCreateTime)).setText(mCourse.getCreateDate());
        ((TextView) findViewById(R.id.tvIntro)).setText(mCourse.getIntro());
        mTvProgress = findViewById(R.id.textProgress);
        mTvDuration = findViewById(R.id.textDuration);
        mTvPlay = findViewById(R.id.tvPlay);
        // The first length shown comes from the course data, e.g. "185" gives "03:05". The
        // player's own length replaces it once the audio is prepared.
        mData.duration.set(DateUtils.getVoiceTime(mCourse.getAudioSecond()));
        mTvDuration.setText(mData.duration.get());
        mTvProgress.setText(mData.progress.get());
        mTvPlay.setOnClickListener(v -> togglePlay());
    }

    public DataHandler getData() {
        return mData;
    }

    private void togglePlay() {
        if (TextUtils.isEmpty(mCourse.getAudioUrl())) {
            ToastUtil.error("音频不存在");
            return;
        }
        if (mPlayer != null && mPrepared) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                mTvPlay.setText("播放");
            } else {
                mPlayer.start();
                mTvPlay.setText("暂停");
                mHandler.post(mTick);
            }
            return;
        }
        // A player that exists but is not prepared is still preparing, so taps are ignored until
        // it is ready.
        if (mPlayer != null) {
            return;
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mCourse.getAudioUrl());
            mPlayer.setOnPreparedListener(mp -> {
                mPrepared = true;
                // getDuration is in milliseconds, so 185400 becomes 185 seconds and shows as
                // "03:05".
                mData.duration.set(DateUtils.getVoiceTime(String.valueOf(mp.getDuration() / 1000)));
                mTvDuration.setText(mData.duration.get());
                mp.start();
                mTvPlay.setText("暂停");
                mHandler.post(mTick);
            });
            // At the end, the button offers play again and the position shows 00:00. The tick loop
            // has already stopped because the player is no longer playing.
            mPlayer.setOnCompletionListener(mp -> {
                mTvPlay.setText("播放");
                showProgress(0);
            });
            // Returning true marks the error as handled. The player is released and the field
            // nulled, so the next tap starts over with a new player.
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                mHandler.removeCallbacks(mTick);
                mPrepared = false;
                mp.release();
                mPlayer = null;
                mTvPlay.setText("播放");
                ToastUtil.error("音频无法播放");
                return true;
            });
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            mPlayer.release();
            mPlayer = null;
            ToastUtil.error("音频无法播放");
        }
    }

    private void showProgress(int seconds) {
        mData.progress.set(DateUtils.getVoiceTime(String.valueOf(seconds)));
        mTvProgress.setText(mData.progress.get());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick before releasing the player, so no queued run reads the player
        // after release.
        mHandler.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}

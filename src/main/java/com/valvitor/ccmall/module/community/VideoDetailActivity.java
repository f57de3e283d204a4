/*
 * Shows one video course passed in as the "COURSE" extra. It fills the text fields from the
 * course, then hands the media address to a VideoView with a MediaController. Playback is paused
 * when the screen leaves the foreground and stopped when the screen is destroyed.
 */
package com.valvitor.ccmall.module.community;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * A video course (Intent extra "COURSE", a Course): the video with player controls, the title,
 * plays, comments, date and introduction.
 */
public class VideoDetailActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        setLeftBlack();
        Course course = (Course) getIntent().getSerializableExtra("COURSE");
        // Without a course there is nothing to show. mVideoView then stays null, which is why
        // onPause and onDestroy check it.
        if (course == null) {
            finish();
            return;
        }
        setTitle(course.getTitle());
        ((TextView) findViewById(R.id.textTitle)).setText(course.getTitle());
        ((TextView) findViewById(R.id.textBrowseCount)).setText(course.getBrowseCount());
        ((TextView) findViewById(R.id.textCommentCount)).setText(course.getCommentCount());
        ((TextView) findViewById(R.id.tvCreateTime)).setText(course.getCreateDate());
        ((TextView) findViewById(R.id.tvIntro)).setText(course.getIntro());
        mVideoView = findViewById(R.id.videoView);
        // An empty address leaves the player with no source and no controller. Nothing in this
        // method starts playback.
        if (!TextUtils.isEmpty(course.getAudioUrl())) {
            mVideoView.setMediaController(new MediaController(this));
            mVideoView.setVideoURI(Uri.parse(course.getAudioUrl()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a video that is playing; a paused or never-started video is left as it is.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}

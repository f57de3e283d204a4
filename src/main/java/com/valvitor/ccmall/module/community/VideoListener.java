package com.valvitor.ccmall.module.community;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * A player listener that ignores every event, so a subclass overrides only the events it needs.
 */
public class VideoListener implements StandardVideoAllCallBack {

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}

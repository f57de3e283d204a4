// Stand-in for GSYVideoPlayer (old API): the player's playback events, each with the url and extra objects.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    void onClickStartIcon(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}

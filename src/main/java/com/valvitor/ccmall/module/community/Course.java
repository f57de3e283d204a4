/*
 * Carries one course between screens: the list side fills it through the setters, and the detail
 * screens read it back after it arrives as a Serializable Intent extra. The two counts are kept as
 * int but handed out as text, so they can go straight into TextView.setText. An int passed there
 * would be taken as a string resource id.
 */
package com.valvitor.ccmall.module.community;

import java.io.Serializable;

/**
 * A published course as the voice and video detail screens show it; it travels in the Intent
 * extra "COURSE". The counts are set as numbers and read as text.
 */
public class Course implements Serializable {
    private String courseId;
    private String title;
    /**
     * Play count; getBrowseCount turns it into text, e.g. 1200 gives "1200".
     */
    private int browseCount;
    private int commentCount;
    private String intro;
    private String thumbUrl;
    /**
     * The media address. The video screen plays it as the video and the voice screen plays it as
     * the audio; both treat an empty value as no media.
     */
    private String audioUrl;
    /**
     * Length in seconds as text. It is shown through DateUtils.getVoiceTime until the player
     * reports the real length.
     */
    private String audioSecond;
    /**
     * Cover for the voice screen, used in place of thumbUrl when it is not empty.
     */
    private String audioBackgroup;
    private String createDate;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowseCount() {
        return String.valueOf(browseCount);
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public String getCommentCount() {
        return String.valueOf(commentCount);
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioSecond() {
        return audioSecond;
    }

    public void setAudioSecond(String audioSecond) {
        this.audioSecond = audioSecond;
    }

    public String getAudioBackgroup() {
        return audioBackgroup;
    }

    public void setAudioBackgroup(String audioBackgroup) {
        this.audioBackgroup = audioBackgroup;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

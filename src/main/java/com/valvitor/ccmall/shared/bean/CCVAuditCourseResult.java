package com.valvitor.ccmall.shared.bean;

import java.io.Serializable;

/**
 * An original course sent for review. type 1 = audio, 3 = video. Travels in Intents.
 */
public class CCVAuditCourseResult implements Serializable {
    public String courseId;
    public String title;
    public int type;
    public String thumbUrl;
    public String audioBackground;
    public String audioImg;
    public String audioUrl;
    public String audioSecond;
    /**
     * 1 in review, 2 passed, 3 rejected; remark says why a course was rejected.
     */
    public int status;
    public String remark;
}

// Stand-in for the EChat SDK: the visitor event (product or shop card) the chat opens with.
package com.landaria.echatsdk.model;

import java.io.Serializable;

public class VisEvt implements Serializable {
    private String eventId;
    private String title;
    private String content;
    private String imageUrl;
    private String urlForVisitor;
    private String urlForStaff;
    private String memo;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrlForVisitor() {
        return urlForVisitor;
    }

    public void setUrlForVisitor(String urlForVisitor) {
        this.urlForVisitor = urlForVisitor;
    }

    public String getUrlForStaff() {
        return urlForStaff;
    }

    public void setUrlForStaff(String urlForStaff) {
        this.urlForStaff = urlForStaff;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}

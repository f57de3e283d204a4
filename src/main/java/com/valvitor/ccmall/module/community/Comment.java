package com.valvitor.ccmall.module.community;

/**
 * A comment on a course as its row (view_item_comment) shows it: who wrote it and when, the text,
 * and the reply with its time when there is one. Filled from the server's JSON.
 */
public class Comment {
    public String nickName;
    public String content;
    public String reply;
    private String postTime;
    private String replyTime;

    public String getPostTime() {
        return postTime;
    }

    public String getReplyTime() {
        return replyTime;
    }
}

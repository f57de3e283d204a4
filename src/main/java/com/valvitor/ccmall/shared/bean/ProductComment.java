/*
 * Holds one comment with its reviewer, the three scores, the seller's reply and an optional
 * follow-up.
 */
package com.valvitor.ccmall.shared.bean;

/**
 * A product comment; scores are 0..50 in steps of 10.
 */
public class ProductComment {
    public String nickName;
    public String headImage;
    public String phone;
    public String content;
    public String reply;
    public String commentDate;
    public String properties;
    public String orderCode;
    public int deleteStatus;
    public int descScore;
    public int expressScore;
    public int serveScore;
    /**
     * The follow-up has its own content, reply and date plus a day count, and it may be null.
     */
    public AddToCommentEntity addToComment;

    public static class AddToCommentEntity {
        public String content;
        public String reply;
        public String commentDate;
        public int day;
    }
}

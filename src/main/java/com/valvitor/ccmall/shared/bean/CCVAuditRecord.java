package com.valvitor.ccmall.shared.bean;

/**
 * Answer of saving a course for review.
 */
public class CCVAuditRecord {
    public String courseId;
}

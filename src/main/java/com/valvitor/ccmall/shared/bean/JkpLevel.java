package com.valvitor.ccmall.shared.bean;

/**
 * The member's 集靠谱 level; isUp 1 = the level just went up.
 */
public class JkpLevel {
    public int isUp;
    public MemberTkBeanEntity memberTkBean;

    public static class MemberTkBeanEntity {
        public int jkpLevel;
    }
}

package com.valvitor.ccmall.shared.bean;

/**
 * The member's achievement figures. No screen reads its fields yet.
 */
public class MemberAchievement {
}

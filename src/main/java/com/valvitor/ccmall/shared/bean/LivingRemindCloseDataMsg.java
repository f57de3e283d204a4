package com.valvitor.ccmall.shared.bean;

/**
 * Body of the command message warning an anchor; closeStatus 0 = only a reminder.
 */
public class LivingRemindCloseDataMsg {
    public int closeStatus;
    public String remind;
}

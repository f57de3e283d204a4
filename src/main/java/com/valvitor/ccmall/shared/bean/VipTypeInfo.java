/*
 * Pairs a level code with its display text.
 */
package com.valvitor.ccmall.shared.bean;

/**
 * A member level choice.
 */
public class VipTypeInfo {
    public int vipType;
    public String vipTypeStr;

    /**
     * Leaves vipType at 0 and vipTypeStr null.
     */
    public VipTypeInfo() {
    }

    public VipTypeInfo(int vipType, String vipTypeStr) {
        this.vipType = vipType;
        this.vipTypeStr = vipTypeStr;
    }
}

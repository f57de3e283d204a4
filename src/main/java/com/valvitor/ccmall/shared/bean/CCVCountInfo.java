package com.valvitor.ccmall.shared.bean;

/**
 * The member's CCV account: wallet address, balance and unclaimed power, as decimal strings.
 */
public class CCVCountInfo {
    public String address;
    public String bi;
    public String freezePower;
}

package com.valvitor.ccmall.module.lottery.bean;

/**
 * A lottery winner: who won which prize and when.
 */
public class Winner {
    public String nickName;
    public String headImage;
    public String prizeName;
    public String createDate;
}

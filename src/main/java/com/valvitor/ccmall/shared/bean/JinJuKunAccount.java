package com.valvitor.ccmall.shared.bean;

/**
 * The member's account figures, as display strings.
 */
public class JinJuKunAccount {
    public String bi;
    public String consumeScore;
    public String pointScore;
}

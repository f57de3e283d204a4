package com.valvitor.ccmall.shared.bean;

/**
 * A search keyword.
 */
public class Keyword {
    public String name;
}

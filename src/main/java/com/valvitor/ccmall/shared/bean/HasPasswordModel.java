package com.valvitor.ccmall.shared.bean;

/**
 * status: whether the member has set a pay password.
 */
public class HasPasswordModel {
    public boolean status;
}

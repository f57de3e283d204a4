package com.valvitor.ccmall.shared.bean;

/**
 * Answer of setting a client as branch store, parsed without the usual envelope. code 0 =
 * success.
 */
public class SetBranchStoreBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public int hadOpenSuccess;
    }
}

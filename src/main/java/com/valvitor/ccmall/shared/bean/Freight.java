package com.valvitor.ccmall.shared.bean;

import java.util.List;

/**
 * Answer of the freight calculation. code above 1 is a failure whose data.msg says why.
 */
public class Freight {
    public int code;
    public Data data;

    public static class Data {
        public long freight;
        public String msg;
        public List<String> notSendProductIds;
    }
}

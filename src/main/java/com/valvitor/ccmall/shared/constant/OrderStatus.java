package com.valvitor.ccmall.shared.constant;

/**
 * The buyer's order states: the key the order tabs use and the status code the server uses.
 */
public enum OrderStatus {
    WAIT_PAY("wait-pay", 1),
    PAID("paid", 2),
    DISPATCHED("dispatched", 3),
    HAS_RECEIVED("has-received", 4);

    private final String mKey;
    private final int mCode;

    OrderStatus(String key, int code) {
        mKey = key;
        mCode = code;
    }

    public String getKey() {
        return mKey;
    }

    public int getCode() {
        return mCode;
    }

    /**
     * The status code for a tab key, e.g. "paid" gives 2; 0 for a key that names no state.
     */
    public static int getCodeByKey(String key) {
        for (OrderStatus status : values()) {
            if (status.mKey.equalsIgnoreCase(key)) {
                return status.mCode;
            }
        }
        return 0;
    }
}

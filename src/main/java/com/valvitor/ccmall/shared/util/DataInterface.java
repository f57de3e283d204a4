package com.valvitor.ccmall.shared.util;

/**
 * The live chat room state the live screens share: whether the user is logged in to the chat
 * room and whether the user is banned from speaking in it.
 */
public class DataInterface {
    private static boolean sLoginStatus;
    private static boolean sBanStatus;

    private DataInterface() {
    }

    public static boolean isLoginStatus() {
        return sLoginStatus;
    }

    public static void setLoginStatus(boolean loginStatus) {
        sLoginStatus = loginStatus;
    }

    public static boolean isBanStatus() {
        return sBanStatus;
    }

    public static void setBanStatus(boolean banStatus) {
        sBanStatus = banStatus;
    }
}

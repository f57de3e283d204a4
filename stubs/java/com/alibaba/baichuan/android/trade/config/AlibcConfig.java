// Stand-in for Alibaba Baichuan: the SDK configuration; no web ttid is configured here.
package com.alibaba.baichuan.android.trade.config;

public class AlibcConfig {
    private static final AlibcConfig INSTANCE = new AlibcConfig();

    public static AlibcConfig getInstance() {
        return INSTANCE;
    }

    public String getWebTTID() {
        return "";
    }
}

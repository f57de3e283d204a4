// Stand-in for the LinkFace liveness SDK: holds the licence path the app gives it (there is no detection engine).
package com.linkface.liveness;

import android.content.Context;

public class LFLivenessSDK {
    private static LFLivenessSDK sInstance;
    private String mLicPath;
    private String mLicName;

    public static synchronized LFLivenessSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LFLivenessSDK();
        }
        return sInstance;
    }

    public void initLicPath(String licPath, String licName) {
        mLicPath = licPath;
        mLicName = licName;
    }
}

package com.valvitor.ccmall;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.landaria.echatsdk.core.EChatSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.valvitor.ccmall.module.EChatGlide4ImageLoader;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * The application: keeps itself for the static helpers, opens the session store and starts the
 * image loader, the IM SDK and the log before the first screen.
 */
public class MyApplication extends Application {

    /**
     * Set when the live gift animations have finished downloading; the readers restart the
     * download and clear it.
     */
    public static boolean isDownGiftOver = false;
    /**
     * The cloud-drink web page state: first load, the activation page was loaded, and the
     * activation did not succeed directly.
     */
    public static boolean FIRSTLOADCLOUDDRINK = true;
    public static boolean HASLOADACTIVE = false;
    public static boolean ACTIVECLOUDDIRNKNOTSUCCESSDIRECT = false;
    /**
     * Whether the permissions for opening a live room (camera, audio, storage, location) were
     * granted.
     */
    public static boolean CAN_OPEN_LIVE = false;

    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        SessionUtil.init(this);
        if (getApplicationInfo().nativeLibraryDir == null) {
            // No folder of native libraries (a JVM host): SoLoader loads through the system loader.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        // The customer-service chat loads its images through Glide.
        EChatSDK.setImageLoader(new EChatGlide4ImageLoader());
        // The member chat signs in to Tencent IM (login, autoLogin) with the keys the server gives
        // at login; the SDK is set up once here. The code names no IM app id, so none is given.
        TIMManager.getInstance().init(this, new TIMSdkConfig(0));
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}

// Stand-in for the EChat SDK: keeps the app's image loader and opens the chat screen with a ChatParamConfig.
// The vendor's chat service is not rebuilt: the screen (EChatActivity) shows what the chat was opened with.
package com.landaria.echatsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.ui.EChatActivity;
import com.landaria.echatsdk.utils.imageloader.EChatImageLoader;

public class EChatSDK {
    private static EChatImageLoader sImageLoader;

    private EChatSDK() {
    }

    public static void setImageLoader(EChatImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    public static EChatImageLoader getImageLoader() {
        return sImageLoader;
    }

    public static void openEChatActivity(Context context, ChatParamConfig config) {
        Intent intent = new Intent(context, EChatActivity.class);
        intent.putExtra(EChatActivity.EXTRA_CONFIG, config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

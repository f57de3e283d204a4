package com.valvitor.ccmall.module.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A credit-life (信用生活) H5 page: the in-app web page, told the member's level, the page type
 * and the member's phone in the page's query.
 */
public class WebViewCreditLifeActivity extends WebViewJavaActivity {

    public static void start(Context context, String url, boolean canGoBack, int usrLvl, int type, String usrTel) {
        String pageUrl = url + (url.contains("?") ? "&" : "?")
                + "usrLvl=" + usrLvl
                + "&type=" + type
                + "&usrTel=" + Uri.encode(usrTel == null ? "" : usrTel);
        Intent intent = new Intent(context, WebViewCreditLifeActivity.class);
        intent.putExtra("url", pageUrl);
        intent.putExtra("canGoBack", canGoBack);
        context.startActivity(intent);
    }
}

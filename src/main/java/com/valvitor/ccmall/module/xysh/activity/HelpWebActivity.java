/*
 * Starts the shared in-app web screen on the help center page, passing the address under extra url
 * and canGoBack as true for WebViewJavaActivity to read.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;

import com.valvitor.ccmall.module.page.WebViewJavaActivity;

/**
 * 帮助中心: the credit-life help pages, shown in the in-app web page.
 */
public class HelpWebActivity extends WebViewJavaActivity {
    private static final String HELP_URL = "https://credit.shop.example/customizYTH/#/HelpCenter";

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpWebActivity.class);
        intent.putExtra("url", HELP_URL);
        intent.putExtra("canGoBack", true);
        context.startActivity(intent);
    }
}

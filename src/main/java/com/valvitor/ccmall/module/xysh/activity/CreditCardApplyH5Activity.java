/*
 * Opens a given URL in an H5WebView with a progress bar. The screen is first titled with the
 * passed title or 信用卡申请, then with each non-empty page title the web view reports. Back steps
 * through the web history before leaving, and onDestroy tears the web view down.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.component.H5WebView;

/**
 * A bank's credit-card application page. The title follows the page; back goes back in the
 * page's history first.
 */
public class CreditCardApplyH5Activity extends BaseActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    @BindView(R.id.webView)
    H5WebView webView;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.vShade)
    View vShade;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, CreditCardApplyH5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_apply_h5);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title falls back to the default heading.
        setTitle(TextUtils.isEmpty(title) ? "信用卡申请" : title);
        setLeftBlack();
        webView.setProgressbar(mPb);
        // Empty page titles are ignored, so the screen keeps the last title it had.
        webView.setWebViewChangeTitleCallback(pageTitle -> {
            if (!TextUtils.isEmpty(pageTitle)) {
                setTitle(pageTitle);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no URL nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the page has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}

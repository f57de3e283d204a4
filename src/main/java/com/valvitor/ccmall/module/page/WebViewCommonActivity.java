/*
 * Shows the web page named by the "url" extra in an H5WebView with a progress bar. Unless
 * hideToolbar is set, it also shows a header whose title follows the page and whose back arrow
 * runs the same handling as the back key. start packs the three extras, and onCreate reads them
 * once. mCanGoBack then decides in onBackPressed whether the page's own history is walked before
 * the activity closes.
 */
package com.valvitor.ccmall.module.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.component.H5WebView;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * A plain web page (extra "url"). With the title bar the page's title shows in it; with
 * canGoBack the back key and arrow go back in the page's history first.
 */
public class WebViewCommonActivity extends BaseActivity {
    private H5WebView mWebView;
    /**
     * Read once from the "canGoBack" extra and false by default, so by default the back key closes
     * the activity at once.
     */
    private boolean mCanGoBack;

    public static void start(Context context, String url, boolean hideToolbar, boolean canGoBack) {
        Intent intent = new Intent(context, WebViewCommonActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideToolbar", hideToolbar);
        intent.putExtra("canGoBack", canGoBack);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_common);
        mWebView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.pb);
        mCanGoBack = getIntent().getBooleanExtra("canGoBack", false);
        if (!getIntent().getBooleanExtra("hideToolbar", false)) {
            setLeftBlack();
            // Routed through onBackPressed so the arrow and the back key behave alike, history
            // step included.
            getHeaderLayout().setOnLeftClickListener(v -> onBackPressed());
            mWebView.setWebViewChangeTitleCallback(this::setTitle);
        }
        mWebView.setProgressbar(progressBar);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            String token = SessionUtil.getInstance().getOAuthToken();
            // The "token" header is sent on this first load only when a token exists and the
            // session reports a login; otherwise the page loads with no extra headers. A null url
            // loads nothing.
            if (token != null && SessionUtil.getInstance().isLogin()) {
                java.util.Map<String, String> headers = new java.util.HashMap<>();
                headers.put("token", token);
                mWebView.loadUrl(url, headers);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mCanGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view once the activity is gone.
        mWebView.destroy();
    }
}

/*
 * Configures its settings and installs one WebViewClient and one WebChromeClient from every
 * constructor through init. The clients forward URL decisions to the intercept callback and page
 * progress and titles to the screen; the callbacks and the ProgressBar are read only when those
 * events fire, so they can be set before or after loading starts, and a null one just means that
 * event is not passed on.
 */
package com.valvitor.ccmall.shared.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The app's web page view: JavaScript and DOM storage on, links open inside it. The screen can
 * follow the page title, show the load progress on a ProgressBar and take over URLs before they
 * load.
 */
public class H5WebView extends WebView {

    /** Tells the screen the page's title. */
    public interface WebViewChangeTitleCallback {
        void onChangeTitle(String title);
    }

    /** Asked before a URL loads; returning true means the screen has handled it. */
    public interface WebViewInterceptUrlCallback {
        boolean onInterceptUrl(String url);
    }

    private WebViewChangeTitleCallback mTitleCallback;
    private WebViewInterceptUrlCallback mInterceptUrlCallback;
    private ProgressBar mProgressBar;

    public H5WebView(Context context) {
        super(context);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public H5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With these two settings the page is laid out at the viewport width it declares and
        // zoomed out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Both overloads are overridden because newer platforms call the request form and older
        // ones only the string form; both go through intercept.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return intercept(request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return intercept(url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // Hidden at 100 and shown again as soon as a new load reports lower progress.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (mTitleCallback != null) {
                    mTitleCallback.onChangeTitle(title);
                }
            }
        });
    }

    private boolean intercept(String url) {
        // False lets the WebView load the URL itself, which keeps links inside this view when no
        // callback claims them.
        return mInterceptUrlCallback != null && mInterceptUrlCallback.onInterceptUrl(url);
    }

    public void setWebViewChangeTitleCallback(WebViewChangeTitleCallback callback) {
        mTitleCallback = callback;
    }

    public void setWebViewInterceptUrlCallback(WebViewInterceptUrlCallback callback) {
        mInterceptUrlCallback = callback;
    }

    public void setProgressbar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        if (mProgressBar != null) {
            // Matches the 0 to 100 range that onProgressChanged reports.
            mProgressBar.setMax(100);
        }
    }
}

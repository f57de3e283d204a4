// Stand-in for AgentWeb (pre-4.x API): puts a WebView (with an optional progress line) into the given parent,
// wires the caller's WebViewClient and title callback, loads the URL, and hands back the WebView, its settings,
// a loader, a JavaScript-interface holder, and the result path for <input type=file> choosers.
package com.just.agentweb;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private static final int FILE_CHOOSER_REQUEST = 0x254;

    private final Activity mActivity;
    private final Fragment mFragment;
    private final WebView mWebView;
    private ValueCallback<Uri[]> mFilePathCallback;

    public static Builder with(Activity activity) {
        return new Builder(activity, null);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity(), fragment);
    }

    private AgentWeb(Builder builder) {
        mActivity = builder.mActivity;
        mFragment = builder.mFragment;
        mWebView = new WebView(mActivity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(builder.mWebViewClient != null ? builder.mWebViewClient : new WebViewClient());

        FrameLayout frame = new FrameLayout(mActivity);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress;
        if (builder.mIndicator) {
            progress = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            if (builder.mIndicatorColor != null) {
                progress.setProgressTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            }
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            progress = null;
        }
        final ChromeClientCallbackManager.ReceivedTitleCallback titleCallback = builder.mTitleCallback;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress != null) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleCallback != null) {
                    titleCallback.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                Intent intent = params.createIntent();
                if (mFragment != null) {
                    mFragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                } else {
                    mActivity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
                }
                return true;
            }
        });
        builder.mParent.addView(frame, builder.mLayoutParams);
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public IUrlLoader getLoader() {
        return url -> mWebView.loadUrl(url);
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> mWebView.addJavascriptInterface(object, name);
    }

    public AgentWebSettings getAgentWebSettings() {
        return mWebView::getSettings;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
        mWebView.clearHistory();
    }

    public void destroy() {
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.stopLoading();
        mWebView.destroy();
    }

    /** Hands the result of a file chooser the page opened back to the page. */
    public void uploadFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST || mFilePathCallback == null) {
            return;
        }
        mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        mFilePathCallback = null;
    }

    public interface WebCreator {
        WebView get();
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface JsInterfaceHolder {
        void addJavaObject(String name, Object object);
    }

    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    /** Every builder step of the old API, in one class. */
    public static final class Builder {
        private final Activity mActivity;
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mIndicator;
        private Integer mIndicatorColor;
        private ChromeClientCallbackManager.ReceivedTitleCallback mTitleCallback;
        private WebViewClient mWebViewClient;

        private Builder(Activity activity, Fragment fragment) {
            mActivity = activity;
            mFragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public Builder closeDefaultIndicator() {
            mIndicator = false;
            return this;
        }

        /** The progress line's colour, a colour resource. */
        public Builder setIndicatorColor(int colorRes) {
            mIndicatorColor = mActivity.getResources().getColor(colorRes, mActivity.getTheme());
            return this;
        }

        public Builder setReceivedTitleCallback(ChromeClientCallbackManager.ReceivedTitleCallback callback) {
            mTitleCallback = callback;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /**
         * Does nothing here, because the WebView is built and added to its parent in
         * createAgentWeb, whereas in AgentWeb this step runs the setup.
         */
        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }
}

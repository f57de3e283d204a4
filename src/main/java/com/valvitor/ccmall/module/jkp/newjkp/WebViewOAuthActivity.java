/*
 * Opens an OAuth authorize page in an embedded H5WebView and watches each URL the page navigates
 * to, pulling the access_token out of the redirect. openWeb wires up the title, progress bar and
 * URL interception before loading. getValueByName parses the token from the URL fragment.
 * saveRelationId sends the token through IJkpProductService; on success it shows a toast, posts an
 * EventMessage on EventBus and closes the activity.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.alibaba.baichuan.android.trade.config.AlibcConfig;
import com.blankj.utilcode.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.H5WebView;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WebViewOAuthActivity extends BaseActivity {

    /**
     * Built in onCreate from a fixed authorize address plus the web TTID from AlibcConfig;
     * response_type=token makes the token come back in the URL fragment that getValueByName reads.
     */
    private String mUrl;
    @BindView(R.id.webView)
    H5WebView webView;
    @BindView(R.id.pb)
    ProgressBar mPb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_common);
        // Binding has to come before openWeb, which dereferences webView and mPb.
        ButterKnife.bind(this);
        mUrl = "https://oauth.taobao.com/authorize?response_type=token&client_id=YOUR_APP_KEY&redirect_uri=https://oauth-callback.example/oauth&state=1212&view=wap&ttid=" +
                AlibcConfig.getInstance().getWebTTID();
        setLeftBlack();
        if (StringUtils.isEmpty(mUrl)) {
            return;
        }
        openWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView so its page and callbacks stop once the activity is torn down.
        webView.destroy();
    }

    private void openWeb() {
        // The page's title is mirrored into the activity title through setTitle.
        webView.setWebViewChangeTitleCallback(this::setTitle);
        webView.setProgressbar(mPb);
        webView.setWebViewInterceptUrlCallback(new H5WebView.WebViewInterceptUrlCallback() {
            @Override
            public boolean onInterceptUrl(String url) {
                // Any navigated URL containing access_token is treated as the redirect: the token
                // is extracted and saved, and true is returned. Every other URL returns false.
                if (url.contains("access_token")) {
                    String relationId = getValueByName(url, "access_token");
                    // Logs only whether a value was found, never the token itself.
                    Logger.d("getValueByName -> " + (StringUtils.isEmpty(relationId) ? "empty" : "received"));
                    saveRelationId(relationId);
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(mUrl);
    }

    /**
     * Splits the part after '#' on '&' and returns the first pair that contains the key, with
     * "key=" removed. For example, "cb#access_token=abc&state=1212" gives "abc". It returns an
     * empty string when no pair matches.
     */
    private String getValueByName(String url, String key) {
        // With no '#', indexOf gives -1, so the substring starts at 0 and the whole URL is
        // scanned.
        String temp = url.substring(url.indexOf("#") + 1);
        String[] keys = temp.split("&");
        for (String item : keys) {
            if (item.contains(key)) {
                return item.replace(key + "=", "");
            }
        }
        return "";
    }


    private void saveRelationId(String relationId) {
        // The token is sent only while AlibcLogin reports a logged-in session; otherwise the call
        // does nothing and the activity stays open.
        if (AlibcLogin.getInstance().isLogin()) {
            APIManager.startRequest(ServiceManager.getInstance().createService(IJkpProductService.class)
                            .saveRelationId(relationId),
                    new BaseRequestListener<Object>(WebViewOAuthActivity.this) {
                        @Override
                        public void onSuccess(Object o) {
                            ToastUtil.success("授权成功");
                            EventBus.getDefault().post(new EventMessage(Event.taobaoAuthorize));
                            // The activity closes only after the server accepts the token.
                            WebViewOAuthActivity.this.finish();
                        }
                    }, WebViewOAuthActivity.this);
        }
    }

    /**
     * Needs no extras, because the authorize URL is built entirely inside onCreate.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, WebViewOAuthActivity.class);
        context.startActivity(starter);
    }
}

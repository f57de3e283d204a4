/*
 * Shows a web page inside this screen using an AgentWeb-backed WebView. The page URL comes from
 * the launching Intent, and when the user is logged in and the host is the shop domain or one of
 * its subdomains, the session token and card code are added to it. A WebViewClient steers
 * navigation. Links with the custom "create-chain" scheme open native screens, start liveness
 * checks or shares, or send card-binding requests; other links load in the page. Flags read once
 * in onCreate and static flags on MyApplication, reset in onCreate, control back handling, the
 * close button and when the card-activation flow closes the screen. openWeb creates the web view
 * on its first call and reuses it after that; onDestroy releases the web view and the EventBus
 * registration.
 */
package com.valvitor.ccmall.module.page;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.ChromeClientCallbackManager;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.AuthPhoneActivity;
import com.valvitor.ccmall.module.face.LivenessActivity;
import com.valvitor.ccmall.module.face.LivenessHelper;
import com.valvitor.ccmall.module.jkp.IJkpProductService;
import com.valvitor.ccmall.module.jkp.JiKaoPuProductDetailActivity;
import com.valvitor.ccmall.module.jkp.OutLinkUtils;
import com.valvitor.ccmall.module.jkp.newjkp.JKPSearchActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.module.product.ProductQrcodeShowActivity;
import com.valvitor.ccmall.module.qrcode.model.CloudDrinkActiveSuccess;
import com.valvitor.ccmall.module.qrcode.model.CloudDrinkCheckBind;
import com.valvitor.ccmall.module.xysh.fragment.CreditFragment;
import com.valvitor.ccmall.newRetail.activity.CommunityActivity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.JkpSearchResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.PageType;
import com.valvitor.ccmall.shared.service.IScanQcodeService;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ShareUtils;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewJavaActivity extends BaseActivity {

    private static final String TAG = "WebViewJavaActivity";
    /**
     * Root layout of the screen; hideHeader adds the close button to it as the last child.
     */
    @BindView(R.id.baseRelativeLayout)
    RelativeLayout baseRelativeLayout;
    @BindView(R.id.layoutWebview)
    FrameLayout mLayoutWebview;
    @BindView(R.id.imageHome)
    ImageView mImageHome;
    /**
     * Created only by hideHeader, so it stays null while the toolbar is shown; setVisibility
     * checks for null before touching it.
     */
    private TextView close;
    private RelativeLayout.LayoutParams lp;
    /**
     * Stays null until the first openWeb call, or for good when the Intent has no URL; the back
     * handlers and onDestroy check for null before using it.
     */
    private AgentWeb mWeb;
    /**
     * The start URL, with the token and cardId added when isShopUrl allowed it. The home button
     * and the authorization event reload it, and a 3003 response in checkBind rewrites it.
     */
    private String mUrl;
    private boolean mCanGoBack;
    private boolean hideToolbar;
    private boolean mIsJKP;
    /**
     * Comes from the "cardCode" extra; it is added as the cardId query parameter and sent when
     * activating a card.
     */
    private String cardCode;
    private boolean isXYSH;
    private boolean isTestScrollShot;
    /**
     * Guards toShareActivity so that only one image load and share runs at a time. Image success,
     * image failure and onResume all clear it.
     */
    private boolean isStartingShare;
    /**
     * Screen width divided by the 1080-pixel design width. For example, a 720-pixel-wide screen
     * gives about 0.667. hideHeader uses it to scale the close button.
     */
    private float widthScale = 0;
    /**
     * Created the first time a liveness check is needed and kept for the permission callback.
     */
    private LivenessHelper helper;
    /**
     * Set once liveness passes, so reaching the NameAndIdCard fragment again does not start
     * another check.
     */
    private boolean isFace = false;
    /**
     * Comes from the "bindType" extra; when it is non-null, checkBind sends type "2".
     */
    private String patriarch;
    /**
     * Service for the card activation and bind-check requests used by both checkBind methods.
     */
    private IScanQcodeService mService = ServiceManager.getInstance().createService(IScanQcodeService.class);
    /**
     * Target page for the card flow; it must be set before enterCloudDrinkPage loads it.
     */
    private String requestUrl;
    private String flag;

    @Override
    protected void onCreate(@Nullable Bundle instance) {
        super.onCreate(instance);
        // Must run before any WebView is created so the web view draws the whole document and not
        // only the visible part; the scrolling screenshot captures the full page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUrl = getIntent().getStringExtra("url");

        this.cardCode = getIntent().getStringExtra("cardCode");
        this.patriarch = getIntent().getStringExtra("bindType");
        // Resets the shared card-flow flags each time this screen opens, so a flow finished
        // earlier cannot make onPageStarted close this one.
        MyApplication.FIRSTLOADCLOUDDRINK = true;
        MyApplication.ACTIVECLOUDDIRNKNOTSUCCESSDIRECT = false;
        MyApplication.HASLOADACTIVE = false;
        // The token is added only for shop hosts and only for a logged-in user, and cardId only
        // when a card code was passed. For example, a URL with query "x=1" becomes
        // "x=1&token=…&cardId=…".
        if (isShopUrl(mUrl)) {
            if (SessionUtil.getInstance().isLogin()) {
                Uri.Builder builder = Uri.parse(mUrl).buildUpon();
                builder.appendQueryParameter("token", SessionUtil.getInstance().getOAuthToken());
                if (cardCode != null) {
                    builder.appendQueryParameter("cardId", cardCode);
                }
                mUrl = builder.build().toString();
            }
        }

        mCanGoBack = getIntent().getBooleanExtra("canGoBack", false);
        hideToolbar = getIntent().getBooleanExtra("hideToolbar", false);
        mIsJKP = getIntent().getBooleanExtra("isJKP", false);
        isXYSH = getIntent().getBooleanExtra("isXYSH", false);
        isTestScrollShot = getIntent().getBooleanExtra("isTestScrollShot", false);
        flag = getIntent().getStringExtra("flag");
        // Logs the URL without its query so the appended token is not written to the log.
        Log.d(TAG, "mUrl: " + withoutQuery(mUrl));
        Log.d(TAG, "hideToolbar: " + hideToolbar);
        Log.d(TAG, "mIsJKP: " + mIsJKP);
        // Without a toolbar, only the close button built by hideHeader is on screen. With a
        // toolbar, the back icon steps back through web history when canGoBack is set and history
        // exists, and otherwise closes the screen.
        if (hideToolbar) {
            hideHeader();
        } else {
            mHeaderLayout.setLeftDrawable(R.mipmap.icon_back_black);
            mHeaderLayout.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWeb != null) {
                        WebView web = mWeb.getWebCreator().get();
                        if (mCanGoBack && web.canGoBack()) {
                            web.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }
        // With no URL the web view is never created, so mWeb stays null and back presses use the
        // default behaviour.
        if (StringUtils.isEmpty(mUrl)) {
            return;
        }
        openWeb(mUrl);

        showHomeBtnOrNot();
    }

    @SuppressLint("ResourceType")
    private void hideHeader() {
        // Starts hidden; onPageFinished shows it only on the credit root fragments.
        close = new TextView(this);
        close.setVisibility(View.GONE);
        close.setTextColor(getResources().getColor(R.color.white));
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        // Sizes scale against the 1080-pixel design width. On a 1080-pixel screen the text is
        // 40px, the button is 120 by 125, and the left margin is 30. On a 720-pixel screen these
        // become 26px, 78 by 83, and 20.
        widthScale = getResources().getDisplayMetrics().widthPixels/1080f;

        int textSize = (int)(widthScale * 40);
        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        lp = new RelativeLayout.LayoutParams(textSize * 3, (int)(widthScale * 125));
        lp.setMargins((int)(widthScale * 30),0,0,0);
        close.setLayoutParams(lp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Adding it at the current child count places it last, so it is drawn above the web view.
        baseRelativeLayout.addView(close, baseRelativeLayout.getChildCount());
        getHeaderLayout().setVisibility(View.GONE);
    }

    /**
     * Tries three cases in order. First, history navigation when canGoBack is set. Second,
     * credit-specific rules when the toolbar is hidden and history exists. Otherwise, the default
     * back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (mWeb == null) {
            super.onBackPressed();
            return;
        }
        WebView web = mWeb.getWebCreator().get();
        Uri uri = Uri.parse(web.getUrl());
        if (mCanGoBack && web.canGoBack()) {
            web.goBack();
        } else if(hideToolbar && web.canGoBack()){
            // Removes everything up to and including the first "//", so the comparison below
            // ignores the scheme.
            String url = web.getUrl();
            int index = url.indexOf("//");
            if (index != -1){
                url = url.substring(index + 2, url.length());
            }
            if (url.equals("credit.shop.example//customizYTH/#/CashBill")
                    || url.equals("credit.shop.example//customizYTH/#/")
                    || url.equals("credit.shop.example//customizYTH/#/RepayPlanCreditList")
                    || url.equals("credit.shop.example//customizYTH/#/My")){
                finish();
            } else {
                // On the credit host, the four root fragments close the screen and any other
                // fragment steps back in history. A missing fragment counts as the empty string,
                // which steps back.
                if (uri.getHost().equals("credit.shop.example")){
                    String fragment = uri.getFragment() == null ? "" : uri.getFragment();
                    switch (fragment) {
                        case "/":
                        case "/CashBill":
                        case "/RepayPlanCreditList":
                        case "/My":
                            super.onBackPressed();
                            break;
                            default:
                                web.goBack();
                                break;
                    }
                } else {
                    // On other hosts, the screen goes back when an earlier history entry is
                    // returned. Otherwise it reloads the raw "url" extra, which does not carry the
                    // token added in onCreate.
                    WebBackForwardList webBackForwardList  = web.copyBackForwardList();
                    if (webBackForwardList != null && webBackForwardList.getSize() > 0) {
                        WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()-1);
                        if(webHistoryItem != null){
                            if (uri.getHost().equals("credit.shop.example")){
                                web.loadUrl(getIntent().getStringExtra("url"));
                            } else {
                                web.goBack();
                            }
                        } else {
                            web.loadUrl(getIntent().getStringExtra("url"));
                        }
                    } else {
                        web.loadUrl(getIntent().getStringExtra("url"));
                    }
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否显示首页窗口，默认隐藏，根据入参设置该属性
     */
    private void showHomeBtnOrNot() {
        boolean showWindow = getIntent().getBooleanExtra("showWindow", false);
        mImageHome.setVisibility(showWindow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        // Returning from the share screen re-enables sharing even if the image callbacks never
        // cleared the flag.
        isStartingShare = false;
        super.onResume();
        ToastUtil.hideLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache before destroying the web view; mWeb is null when no URL was given.
        if (mWeb != null) {
            mWeb.clearWebCache();
            mWeb.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * What the home image does depends on the mode: the test mode captures the page, credit mode
     * closes the screen, and otherwise the start URL is loaded again.
     */
    @OnClick(R.id.imageHome)
    protected void home() {
        if (isTestScrollShot) {
            scrollScreenShot();
        } else if (isXYSH) {
            finish();
        } else {
            openWeb(mUrl);
        }
    }

    /**
     * The first call builds AgentWeb inside mLayoutWebview and loads the URL. Later calls only
     * call the loader, so the settings and JavaScript objects below are applied once per screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void openWeb(String url) {
        if (mWeb != null) {
            mWeb.getLoader().loadUrl(url);
        } else {
            mWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLayoutWebview, new FrameLayout.LayoutParams(-1, -1)) //传入AgentWeb 的父控件。
                    .useDefaultIndicator()// 使用默认进度条
                    .setIndicatorColor(R.color.red)
                    .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                        @Override
                        public void onReceivedTitle(WebView view, String title) {
                            // Page titles go to the header only while it is shown.
                            if(!hideToolbar) {
                                WebViewJavaActivity.this.setTitle(title);
                            }
                        }
                    }) //设置 Web 页面的 title 回调
                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Android 5.0 及以上不允许加载混合内容
                mWeb.getAgentWebSettings().getWebSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            mWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
            mWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
            // The debugging switch is called through reflection with true only for debuggable
            // builds. Any exception is ignored so web view setup still finishes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Method setWebContentsDebuggingEnabled = Class.forName("android.webkit.WebView")
                            .getMethod("setWebContentsDebuggingEnabled", Boolean.TYPE);
                    if (setWebContentsDebuggingEnabled != null) {
                        setWebContentsDebuggingEnabled.setAccessible(true);
                        setWebContentsDebuggingEnabled.invoke(null, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                    }
                } catch (Exception e) {
                }
            }
            // The "app" object is available to every page loaded here; the "android" object is
            // added only when the isJKP extra was set.
            mWeb.getJsInterfaceHolder().addJavaObject("app", new AndroidInterface());
            if (mIsJKP)
                mWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidJKPInterface());
        }
    }

    /**
     * Created in the field initializer, so it exists before openWeb passes it to AgentWeb.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        private IJkpProductService jkpProductService = ServiceManager.getInstance().
                createService(IJkpProductService.class);

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.e("test", "onPageStarted:" + withoutQuery(s));
            if (!MyApplication.FIRSTLOADCLOUDDRINK) {
                if (s.contains("https://wx.shop.example/cloud-drink/result")) {
                    finish();
                }
            } else {
                if (MyApplication.ACTIVECLOUDDIRNKNOTSUCCESSDIRECT && MyApplication.HASLOADACTIVE) {
                    if (s.contains("https://wx.shop.example/cloud-drink/active")) {
                        finish();
                    }
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("test", "onPageFinished:" + withoutQuery(url));
            if (url.contains("https://wx.shop.example/cloud-drink/result")) {
                MyApplication.FIRSTLOADCLOUDDRINK = false;
            }
            if (url.contains("https://wx.shop.example/cloud-drink/active")) {
                MyApplication.HASLOADACTIVE = true;
                mHeaderLayout.setLeftDrawable(R.mipmap.icon_active_cancel);
            } else {
                mHeaderLayout.setLeftDrawable(R.mipmap.icon_back_black);
            }

            // Compares the URL without its query to the identity-card page. When it matches, the
            // native CreditFragment opens and the web view steps back off that page.
            if (Uri.parse(url).buildUpon().clearQuery().build().toString().equals("http://credit.shop.example/customizYTH/#/NameAndIdCard")) {
                AgentFActivity.startWithToolBar(WebViewJavaActivity.this, CreditFragment.class, null);
                view.goBack();
            } else {
                // With a hidden toolbar on the credit host, the close button shows only on the
                // four root fragments. The NameAndIdCard fragment hides it and starts a liveness
                // check unless one already passed.
                if (hideToolbar) {
                    Uri uri = Uri.parse(url);
                    if (uri.getHost().equals("credit.shop.example")) {
                        if (uri.getFragment() != null){
                            String fragment = uri.getFragment();
                            switch (fragment) {
                                case "/":
                                case "/CashBill":
                                case "/RepayPlanCreditList":
                                case "/My":
                                    setVisibility(close, View.VISIBLE);
                                    break;
                                case "/NameAndIdCard":
                                    setVisibility(close, View.GONE);
                                    if (!isFace) {
                                        if (helper == null) {
                                            helper = new LivenessHelper();
                                        }
                                        helper.start(WebViewJavaActivity.this);
                                    }
                                    break;
                                    default:
                                        setVisibility(close, View.GONE);
                                        break;
                            }
                        }
                    }
                } else {
                    setVisibility(close, View.GONE);
                }
            }
            super.onPageFinished(view, url);
        }

        // The base implementation passes the request's URL to the String overload below, so the
        // same routing covers both entry points.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.e("test", "url -> " + withoutQuery(url));
            // Returning true without doing anything keeps the current page and ignores the link.
            if (url.startsWith("tmall://") || url.startsWith("tbopen://")) {
                return true;
            } else if (url.contains("weixin://")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // When no app handles the link, startActivity throws and the user is asked to
                // install the client; the method still returns true.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Context context = getBaseContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("未检测到微信客户端，请安装后重试。").setPositiveButton("知道了", null).show();
                }
            } else if (url.contains("wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://open-api.partner.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("https://detail.tmall") || url.startsWith("https://detail.m.tmall")) {
                startSearchForh5Url(url);
            } else {
                Uri uri = Uri.parse(url);
                Log.d("WebUri", "uri -> " + withoutQuery(uri.toString()));
                // For the custom scheme, the host picks the group ("jump" or "share"), and the
                // "targe" query key, spelled that way, picks the action. Unknown hosts or targets
                // are ignored and true is returned.
                if ("create-chain".equals(uri.getScheme())) {
                    String host = uri.getHost();
                    if (host != null) {
                        switch (host) {
                            case "jump":
                                String target = uri.getQueryParameter("targe");
                                if (target != null) {
                                    switch (target) {
                                        // The three product targets read the SKU from different
                                        // keys: "sku_id", "skuId" and "skuid". Only "goods" opens
                                        // the detail screen without checking that the value is
                                        // present.
                                        case "product_detail":
                                            String skuId = uri.getQueryParameter("sku_id");
                                            if (skuId != null && !skuId.isEmpty()) {
                                                Context context = getBaseContext();
                                                Intent intent = new Intent(context, NewProductDetailActivity.class);
                                                intent.putExtra("skuId", skuId);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                            break;
                                        case "product":
                                            skuId = uri.getQueryParameter("skuId");
                                            if (skuId != null && !skuId.isEmpty()) {
                                                Context context = getBaseContext();
                                                Intent intent = new Intent(context, NewProductDetailActivity.class);
                                                intent.putExtra("skuId", skuId);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                            break;
                                        case "goods": {
                                            skuId = uri.getQueryParameter("skuid");
                                            Intent intent = new Intent(WebViewJavaActivity.this, NewProductDetailActivity.class);
                                            intent.putExtra("skuId", skuId);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                            break;
                                        }
                                        case "customPage":
                                        case "custom":
                                            String pageId = uri.getQueryParameter("pageId");
                                            if (pageId != null && !pageId.isEmpty()) {
                                                Context context = getBaseContext();
                                                Intent intent = new Intent(context, CustomPageActivity.class);
                                                intent.putExtra("pageId", pageId);
                                                startActivity(intent);
                                            }
                                            break;
                                        // The liveness result returns through onActivityResult and
                                        // onRequestPermissionsResult.
                                        case "check_liveness":
                                            if (helper == null) {
                                                helper = new LivenessHelper();
                                            }
                                            helper.start(WebViewJavaActivity.this);
                                            break;
                                        case "authentication":
                                            // commit writes "UserCenter" under authType
                                            // synchronously, so the value is stored before
                                            // AuthPhoneActivity starts.
                                            Intent mIntent = new Intent(WebViewJavaActivity.this, AuthPhoneActivity.class);

                                            WebViewJavaActivity.this.getSharedPreferences("authType", 0).edit().putString("authType", "UserCenter").commit();
                                            mIntent.putExtra("intenttypekey", 10003);
                                            startActivity(mIntent);
                                            break;
                                        case "taobao_authorize":
                                            OutLinkUtils.aliLoginFromH5(WebViewJavaActivity.this);
                                            break;
                                        case "community":
                                            startActivity(new Intent(getBaseContext(), CommunityActivity.class));
                                            break;
                                        case "otherApp":
                                            // Returns null when the package has no launcher
                                            // activity, and then an install prompt is shown.
                                            Intent taoBaoIntent = getAppOpenIntentByPackageName("com.taobao.taobao");
                                            if (taoBaoIntent != null) {
                                                startActivity(taoBaoIntent);
                                            } else {
                                                ToastUtil.error("检查到您手机没有安装淘宝，请安装后使用该功能");
                                            }
                                            break;
                                        // Sends the card code and bind type that came with the
                                        // Intent.
                                        case "cloudDrinkBind":
                                            checkBind(WebViewJavaActivity.this.cardCode, WebViewJavaActivity.this.patriarch);
                                            break;
                                        case "cloudDrinkHadBind":
                                            checkBind();
                                            break;
                                    }
                                } else {
                                    target = uri.getQueryParameter("target");
                                    if (target != null) {
                                        Uri customUrl = Uri.parse("app://" + url.substring(url.indexOf("&") + 1));
                                        String targetUrl = "";
                                        switch (customUrl.getHost()) {
                                            case "target=product": //商品
                                                String id = customUrl.getQueryParameter("skuId");
                                                if (id != null && !id.isEmpty()) {
                                                    Context context = getBaseContext();
                                                    Intent intent = new Intent(context, NewProductDetailActivity.class);
                                                    intent.putExtra("skuId", id);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                                break;
                                            case "target=custom": //自定义页面
                                                String pageId = customUrl.getQueryParameter("pageId");
                                                if (pageId != null && !pageId.isEmpty()) {
                                                    Context context = getBaseContext();
                                                    Intent intent = new Intent(context, CustomPageActivity.class);
                                                    intent.putExtra("pageId", pageId);
                                                    startActivity(intent);
                                                }
                                                break;
                                            // Any other target loads everything after the first
                                            // "target=" in this web view, so a nested URL keeps
                                            // its own query.
                                            default:
                                                try {
                                                    targetUrl = url.substring(url.indexOf("target=") + 7);
                                                    WebViewJavaActivity.this.openWeb(targetUrl);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                        }
                                    }
                                }
                                break;
                            // Checked in order: a full-page screenshot (returns at once), sharing
                            // a public image by imgUrl, sharing an image when content_type is
                            // "image", and otherwise the "wechat" dialog fed from the clipboard.
                            case "share":
                                String content = uri.getQueryParameter("targe");
                                if ("scrollScreenShot".equals(content)) {
                                    scrollScreenShot();
                                    return true;
                                } else if ("publicImg".equals(content)) {
                                    String imgUrl = uri.getQueryParameter("imgUrl");
                                    if (TextUtils.isEmpty(imgUrl)) {
                                        ToastUtil.error("链接为空!");
                                    } else {
                                        WebViewShotShareActivity.start(WebViewJavaActivity.this, imgUrl);
                                    }
                                } else if ("image".equals(uri.getQueryParameter("content_type"))) {
                                    toShareActivity(uri);
                                } else if ("wechat".equals(content)) {
                                    ShareUtils.showShareDialog(WebViewJavaActivity.this, OutLinkUtils.getClipboard(false));
                                }
                                break;
                        }
                    }
                } else {
                    if (!hideToolbar && "credit.shop.example".equals(uri.getHost())) {

                        setVisibility(close, View.GONE);
                    }
                    // Ordinary links get the default decision, so the web view loads them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            // Every handled custom link ends here with true, so the web view never tries to load
            // the custom scheme.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        // Sends the page URL to search as keyword, page 1 with 15 results. Search type "1" opens
        // the search screen with that URL, "2" opens the product detail built from the returned
        // data, and anything else shows a not-found toast. Both success and error hide the loading
        // indicator.
        private void startSearchForh5Url(final String h5Url) {
            ToastUtil.showLoading(WebViewJavaActivity.this);
            APIManager.startRequest(jkpProductService.search(h5Url, 1, 15, ""), new BaseRequestListener<JkpSearchResult>() {
                @Override
                public void onSuccess(JkpSearchResult result) {
                    ToastUtil.hideLoading();
                    if ("1".equals(result.searchType)) {
                        Intent intent = new Intent(WebViewJavaActivity.this, JKPSearchActivity.class);
                        intent.putExtra("pageType", PageType.JKP.name());
                        intent.putExtra("keyword", h5Url);
                        startActivity(intent);
                    } else if ("2".equals(result.searchType)) {
                        if (result.data != null) {
                            result.data.parseCouponAmountFromCouponInfo();
                            JiKaoPuProductDetailActivity.start(WebViewJavaActivity.this, result.data.toSkuInfo());
                        }
                    } else {
                        ToastUtil.error("搜索不到该商品");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.hideLoading();
                }
            }, WebViewJavaActivity.this);
        }

        // Decodes the share_content image URL and loads it with Glide. The drawable is drawn into
        // a bitmap of its intrinsic size and saved to a new file. Then the image URL and file path
        // go to XyshFragment under "imageUrl" and "f".
        private void toShareActivity(Uri uri) {
            if (!isStartingShare) {
                isStartingShare = true;
                String imageUrl = Uri.decode(uri.getQueryParameter("share_content"));
                ToastUtil.showLoading(WebViewJavaActivity.this);
                Glide.with(WebViewJavaActivity.this).load(imageUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource != null) {
                            Bundle bundle = new Bundle();
                            File f = getSaveFile();
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // Opaque images use RGB_565, half the memory of ARGB_8888; images with
                            // transparency need the alpha channel.
                            Bitmap bitmap = Bitmap.createBitmap(width, height,
                                    resource.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                            Canvas canvas = new Canvas(bitmap);
                            resource.setBounds(0, 0, width, height);
                            resource.draw(canvas);
                            saveBitmapFile(bitmap, f, false);
                            bundle.putString("imageUrl", imageUrl);
                            bundle.putString("f", f.getAbsolutePath());
                            AgentFActivity.start(WebViewJavaActivity.this, XyshFragment.class, bundle);
                        }
                        ToastUtil.hideLoading();
                        isStartingShare = false;
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        ToastUtil.hideLoading();
                        isStartingShare = false;
                    }
                });
            }
        }

    };

    /**
     * The type sent comes from the patriarch field: "2" when a bindType extra was given, otherwise
     * empty.
     */
    private void checkBind(String cardCode, String bindType) {
        String type = "";
        if (this.patriarch != null) {//2->家长绑定
            type = "2";
        }
        APIManager.startRequest(mService.activationCard(cardCode, type), new Observer<CloudDrinkActiveSuccess>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CloudDrinkActiveSuccess myResponse) {
                // For code 3003, everything before the first '?' of mUrl is replaced by the result
                // page and the query is kept. For example, "start?token=t&cardId=c" becomes
                // "result?token=t&cardId=c", which then loads.
                if (myResponse.code == 3003) {
                    mUrl = mUrl.replace(mUrl.substring(0, mUrl.indexOf("?")), "https://wx.shop.example/cloud-drink/result");
                    openWeb(mUrl);
                } else if (myResponse.code == 0) {
                    View view = LayoutInflater.from(WebViewJavaActivity.this).inflate(R.layout.view_active_clouddrink_success, null);
                    AlertDialog builder = new AlertDialog.Builder(WebViewJavaActivity.this).create();
                    TextView tvConfirm = view.findViewById(R.id.tv_confirm);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                            requestUrl = myResponse.data.requestUrl;
                            MyApplication.ACTIVECLOUDDIRNKNOTSUCCESSDIRECT = true;
                            EventBus.getDefault().post(new EventMessage(Event.loginSuccess));
                            enterCloudDrinkPage();
                        }
                    });
                    builder.setView(view);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    ToastUtil.error(myResponse.message != null ? myResponse.message : "错误");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Callers set requestUrl from their response just before calling this.
     */
    private void enterCloudDrinkPage() {
        openWeb(requestUrl);
    }

    /**
     * Checks whether the user already has a bound card. A hadBind of 0 shows a toast; otherwise
     * the returned URL opens in this web view. The loading indicator is hidden on completion.
     */
    private void checkBind() {
        APIManager.startRequest(mService.checkBind(), new BaseRequestListener<CloudDrinkCheckBind>(this) {
            @Override
            public void onSuccess(CloudDrinkCheckBind myResponse) {
                if (myResponse.hadBind == 0) {
                    ToastUtil.error("用户没有绑定卡");
                } else {
                    requestUrl = myResponse.requestUrl;
                    enterCloudDrinkPage();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                ToastUtil.hideLoading();
            }
        }, this);
    }

    /**
     * JavaScript interface calls arrive on a background thread, so the header update is posted to
     * the UI thread. It also removes any right-side header action and text.
     */
    class AndroidInterface {

        @JavascriptInterface
        public void setTitle(String title) {
            runOnUiThread(() -> {
                WebViewJavaActivity.this.setTitle(title);
                getHeaderLayout().setOnRightClickListener(null);
                getHeaderLayout().setRightText("");
            });
        }
    }

    /**
     * Added only for isJKP pages under the name "android". The token and coupon calls run
     * UserService's login check.
     */
    class AndroidJKPInterface {

        @JavascriptInterface
        public void onClickTakeToken() {
            UserService.checkIsLogin(WebViewJavaActivity.this, new UserService.IsLoginListener() {
                @Override
                public void isLogin() {

                }
            });
        }

        @JavascriptInterface
        public void onClickTakeCoupon(String couponId) {
            UserService.checkIsLogin(WebViewJavaActivity.this, new UserService.IsLoginListener() {
                @Override
                public void isLogin() {

                }
            });
        }

        @JavascriptInterface
        public void onClickShare(String shareTitle, String shareDesc, String shareLink) {

        }

        @JavascriptInterface
        public void onClickCopy(String taoToken) {

        }
    }

    /**
     * 上传请求回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A failed liveness check on the identity-card page steps back. A passed check opens
        // CreditFragment unless the identity-card page is showing, shows a toast and sets isFace.
        // Any other result code goes to AgentWeb as a file-chooser result.
        super.onActivityResult(requestCode, resultCode, data);
        WebView web = mWeb.getWebCreator().get();
        switch (resultCode) {
            case LivenessActivity.RESULT_NOT_PASSED:
                if (Uri.parse(web.getUrl()).buildUpon().clearQuery().build().toString().equals("http://credit.shop.example/customizYTH/#/NameAndIdCard")) {
                    web.goBack();
                }
                break;
            case LivenessActivity.RESULT_PASSED:
                if (!Uri.parse(web.getUrl()).buildUpon().clearQuery().build().toString().equals("http://credit.shop.example/customizYTH/#/NameAndIdCard")) {
                    AgentFActivity.startWithToolBar(WebViewJavaActivity.this, CreditFragment.class, null);
                }
                ToastUtil.success("人脸检测成功！");
                isFace = true;
                break;
            default:
                mWeb.uploadFileResult(requestCode, resultCode, data);
        }
    }

    /**
     * 权限请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permissions exist only from API 23, so only then is the result forwarded to the
        // liveness helper that asked for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            helper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Lists launcher activities and takes the first one from the given package. It returns an
     * explicit launch intent for that activity, or null when none is found.
     */
    public Intent getAppOpenIntentByPackageName(String packageName) {
        PackageManager packageManager = getPackageManager();
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        /**通过getPackageManager()的queryIntentActivities方法遍历**/
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(mIntent, 1);
        int resolveInfoSize = resolveInfoList.size();

        String className = null;

        // Stops at the first match, so a package with several launcher activities opens the first
        // one listed.
        for (int i = 0; i < resolveInfoSize; ++i) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            /** packageName参数2:要开启的应用的包名 */
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                className = resolveInfo.activityInfo.name;
                break;
            }
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }

        mIntent.setComponent(new ComponentName(packageName, className));
        return mIntent;
    }

    private void saveBitmapFile(Bitmap bitmap, File file, boolean broadcast) {
        ProductQrcodeShowActivity.saveBitmapFile(bitmap, file, broadcast);
    }

    /**
     * Files go in an app-named folder under public DCIM and are named by the current time in
     * milliseconds, for example "<millis>.jpg". The folder is created if missing; the file itself
     * is written later by saveBitmapFile.
     */
    private File getSaveFile() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
                getPath() + "/" + AppUtils.getAppName(this);
        File file = new File(path, System.currentTimeMillis() + ".jpg");
        FileUtils.createOrExistsDir(path);
        return file;
    }

    /**
     * Accepts null, which covers the close button when the toolbar is shown, and skips the call
     * when the visibility is already set.
     */
    private void setVisibility(View v, int visibility) {
        if (v != null && v.getVisibility() != visibility) {
            v.setVisibility(visibility);
        }
    }

    /**
     * Null input or a URL without a host returns false. The host is lowercased and must equal the
     * domain or end with "." plus the domain, so "a.shop.example" matches and "myshop.example"
     * does not.
     */
    private static boolean isShopUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("shop.example") || host.endsWith(".shop.example");
    }

    // Drops the query so the session token never reaches the log
    private static String withoutQuery(String url) {
        // Null passes through unchanged. Everything from the first '?' is dropped, fragment
        // included, so "p?token=t#x" becomes "p".
        int index = url == null ? -1 : url.indexOf('?');
        return index == -1 ? url : url.substring(0, index);
    }

    /**
     * Captures the whole page to a file and opens the share screen for it; nothing opens when the
     * capture returns null.
     */
    private void scrollScreenShot() {
        File f = WebViewUtil.shotWebView(mWeb.getWebCreator().get());
        if (f != null) {
            WebViewShotShareActivity.start(WebViewJavaActivity.this, f.getAbsolutePath(), true);
        }
    }

    /**
     * Delivered on the main thread, which the web view needs. The authorization event reloads the
     * start URL, token included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        switch (message.getEvent()) {
            case taobaoAuthorize:
                openWeb(mUrl);
                break;
        }
    }
}

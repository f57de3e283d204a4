/*
 * Shows one product's detail page for a catalog type given by catType, and sends coupon and share
 * taps to the matching app, SDK or web page. onCreate binds the views and registers on EventBus.
 * It then sets up the WebView and the Kepler status callback, reads catType, itemId and goodsSign
 * from the intent, and requests the detail. A successful reply is stored in jkpPlatformGoodsDetail
 * and drives every view. The first coupon tap opens InterstitialAdActivity and sets waitingAd, so
 * the next adsdk event runs getCoupon; later taps call getCoupon directly. For catType 1, onResume
 * refreshes isTaobaoAuth, which gates both sharing and the coupon.
 */
package com.valvitor.ccmall.module.jkp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.adsdk.InterstitialAdActivity;
import com.valvitor.ccmall.module.jkp.newjkp.entity.JKPPlatformGoodsDetail;
import com.valvitor.ccmall.module.jkp.newjkp.jkpUtils;
import com.valvitor.ccmall.module.product.adapter.ProductVideoViewPagerAdapter;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.basic.BaseSubscriber;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.ShareDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.util.TextAndPictureUtil;
import com.valvitor.ccmall.shared.util.TextViewUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 机考铺平台商品详情页面
 */
public class JKPPlatformProductDetailActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvBannerImageText)
    TextView tvBannerImageText;
    @BindView(R.id.tvTagTitle)
    TextView tvTagTitle;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvRetailPrice)
    TextView tvRetailPrice;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.layoutPrice)
    LinearLayout layoutPrice;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tvCouponValue)
    TextView tvCouponValue;
    @BindView(R.id.tvPeriodOfValidity)
    TextView tvPeriodOfValidity;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvGetCoupon)
    TextView tvGetCoupon;
    @BindView(R.id.tvCouponUnit)
    TextView tvCouponUnit;
    // 商品详细信息
    private JKPPlatformGoodsDetail jkpPlatformGoodsDetail;
    /**
     * Set only by getTaoBaoAuth and false until its reply arrives, so a tap that comes earlier on
     * a catType 1 item goes to the authorization step instead.
     */
    private boolean isTaobaoAuth;
    private ShareDialog shareDialog;

    /**
     * Passed unchanged to openAppWebViewPage in getCoupon case 3.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    /**
     * Assigned in setJDListener, which onCreate runs before any click can reach getCoupon case 3.
     */
    OpenAppAction mOpenAppAction;

    /**
     * Stays 0 if the intent lacks the extra; 0 matches no getCoupon case and gets the fallback
     * title icon.
     */
    private int catType = 0;    // 1淘宝2拼多多3京东4唯品会
    private String skuId = "";  // 商品ID
    private String goodsSign = "";

    private IJkpProductService service = ServiceManager.getInstance().createService(IJkpProductService.class);

    /**
     * Once true, coupon taps skip the ad for the rest of this instance; onCreate resets it, so a
     * recreated page shows the ad again.
     */
    private boolean lookad = false;

    /**
     * True only between launching the ad and the next adsdk event, so each ad triggers getCoupon
     * at most once and unrelated adsdk events are ignored.
     */
    private boolean waitingAd = false;

    /**
     * Created with the activity on the main thread, so runnables posted from the Kepler status
     * callback run on the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jikaopu_product_detail);
        ButterKnife.bind(this);
        lookad = false;

        setTitle("商品详情");
        setLeftBlack();

        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        WebViewUtil.configWebView(webview);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.setWebViewClient(WebViewUtil.getOverrideAllUrlLoadingClient());

        // Order matters: mOpenAppAction must exist before getCoupon can use it, and the intent
        // extras must be read before getProductDetail sends them.
        setJDListener();
        getIntentData();
        getProductDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears any loading indicator still showing when the user comes back from the ad, another
        // app or the browser.
        ToastUtil.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from the
        // authorization flow refreshes isTaobaoAuth.
        if (catType == 1) {
            getTaoBaoAuth();
        }
    }

    private void getIntentData() {
        catType = getIntent().getIntExtra("catType", 0);
        // skuId and goodsSign are null when the extras are absent and are sent to the request as
        // they are.
        skuId = getIntent().getStringExtra("itemId");
        goodsSign = getIntent().getStringExtra("goodsSign");
    }

    /**
     * 获取商品详情
     */
    private void getProductDetail() {
        APIManager.startRequest(
                service.getGoodsDetail(catType, skuId, goodsSign),
                new BaseRequestListener<JKPPlatformGoodsDetail>(this) {
                    @Override
                    public void onSuccess(JKPPlatformGoodsDetail result) {
                        super.onSuccess(result);
                        // Stored even when null, so later share or coupon taps then show the
                        // expired-or-missing toast.
                        jkpPlatformGoodsDetail = result;
                        if (result != null) {
                            setDataView(result);
                        }
                    }
                }, this);
    }

    /**
     * 刷新界面显示
     *
     * @param result 商品详情数据
     */
    private void setDataView(JKPPlatformGoodsDetail result) {
        // 商品原价
        tvMarketPrice.setText(result.itemPrice);
        // Strikes through the original price so it reads as crossed out beside the retail price.
        TextViewUtil.addThroughLine(tvMarketPrice);

        // 商品到手价
        tvRetailPrice.setText(result.retailPrice);
        SpannableString text;
        // catType 1, 2 and 3 each get their own title icon; any other value, such as 0 or 4,
        // reuses the catType 1 icon.
        if (catType == 1) {
            text = TextAndPictureUtil.getText(this, result.itemTitle, R.drawable.icon_taobao);
        } else if (catType == 2) {
            text = TextAndPictureUtil.getText(this, result.itemTitle, R.drawable.icon_pdd);
        } else if (catType == 3) {
            text = TextAndPictureUtil.getText(this, result.itemTitle, R.drawable.icon_jd);
        } else {
            text = TextAndPictureUtil.getText(this, result.itemTitle, R.drawable.icon_taobao);
        }
        tvTagTitle.setText(text);
        tvDesc.setText(result.goodsDesc);

        // 优惠券信息
        tvCouponValue.setText(result.couponMoney);
        tvPeriodOfValidity.setText(result.couponEndTime);

        // With images, the counter starts at "1/N" (for 3 images, "1/3"); otherwise only itemPic
        // is shown and the counter text is not set.
        ProductVideoViewPagerAdapter adapter;
        // 多张轮播图
        if (result.smallImages.size() > 0) {
            adapter = new ProductVideoViewPagerAdapter(this, result.smallImages);
            tvBannerImageText.setText(String.format("1/%d", result.smallImages.size()));
        } else {
            adapter = new ProductVideoViewPagerAdapter(this, Arrays.asList(result.itemPic));
        }
        viewPager.setAdapter(adapter);
        // The listener captures this result, so it always counts against the images of the latest
        // load.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are zero-based, so selecting index 2 of 5 images shows "3/5".
                if (result.smallImages.size() > 0) {
                    tvBannerImageText.setText(String.format("%d/%d", i + 1, result.smallImages.size()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // The HTML description is loaded into the WebView last, after the header fields are
        // filled.
        WebViewUtil.loadDataToWebView(webview, result.imgDetailHtml);
    }

    /**
     * 获取详情图
     */
    private void getTaoBaoDetail() {
        // Dereferences jkpPlatformGoodsDetail, so it needs a loaded detail; the fetched
        // description has its gif images stripped and loads with a fixed base URL so relative
        // paths resolve.
        OutLinkUtils.getTaoBaoProductDetail(this.jkpPlatformGoodsDetail.itemId, new OutLinkUtils.TaoBaoProductDetailCallBack() {
            @Override
            public void onFailure(String msg) {
                Log.e("test", "" + msg);
            }

            @Override
            public void onSuccess(OutLinkUtils.TaoBaoProductDetail detail) {
                // A null reply keeps whatever the WebView already shows.
                if (detail == null) {
                    return;
                }

                WebViewUtil.loadDataToWebViewForJkpDetail(webview, removeGif(detail.data.pcDescContent), "https://assets.alicdn.com");
            }
        });
    }

    /**
     * 去除gif标签
     *
     * @param html 要处理的HTML信息
     */
    private String removeGif(String html) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        // [^<>] cannot cross a tag bracket, so only a single img tag whose text contains ".gif" is
        // removed; for example, <p><img src="a.gif"/></p> becomes <p></p>.
        html = html.replaceAll("<img[^<>]*?\\.gif[^<>]*?>", "");
        html = html.replaceAll("<img[^<>]*?\\.gif[^<>]*?>[^<>]*?</img>", "");
        return html;
    }

    /**
     * The extra keys must match getIntentData; itemId is read back into skuId.
     */
    public static void start(Context context, int catType, String itemId, String goodsSign) {
        Intent intent = new Intent(context, JKPPlatformProductDetailActivity.class);
        intent.putExtra("catType", catType);
        intent.putExtra("itemId", itemId);
        intent.putExtra("goodsSign", goodsSign);
        context.startActivity(intent);
    }

    /**
     * 复制文字到剪切板
     *
     * @param content 要复制的内容
     */
    private void copy(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with the plain text.
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
    }

    @OnClick({R.id.tvShare, R.id.tvGetCoupon, R.id.llCouponContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCouponContainer:
            case R.id.tvGetCoupon:
                // First tap: show the ad and let getAd call getCoupon once the adsdk event
                // arrives.
                if (lookad) {
                    getCoupon();
                } else {
                    lookad = true;
                    waitingAd = true;
                    startActivity(new Intent(this, InterstitialAdActivity.class));
                }
                break;
            case R.id.tvShare:
                // Sharing needs a loaded detail and, for catType 1, authorization; only then does
                // it open the share screen with the detail.
                if (jkpPlatformGoodsDetail == null) {
                    ToastUtil.error("商品已过期或不存在!");
                    return;
                }
                if (catType == 1 && !isTaobaoAuth) {
                    showAuthTaobaoDialog();
                    return;
                }
                CreateJkpPlatformShareActivity.start(this, catType, jkpPlatformGoodsDetail);
                break;
        }
    }

    private void getCoupon() {
        if (jkpPlatformGoodsDetail == null) {
            ToastUtil.error("商品已过期或不存在!");
            return;
        }
        switch (catType) {
            case 1:
                Log.e("test", "淘宝类型商品");
                // Without authorization this calls OutLinkUtils.aliLogin and stops; otherwise it
                // checks login and then opens couponShortUrl.
                if (!isTaobaoAuth) {
                    showAuthTaobaoDialog();
                    return;
                }
                UserService.checkIsLogin(JKPPlatformProductDetailActivity.this, new UserService.IsLoginListener() {
                    @Override
                    public void isLogin() {
                        OutLinkUtils.openTaobao(JKPPlatformProductDetailActivity.this, jkpPlatformGoodsDetail.couponShortUrl);
                    }
                });
                break;
            case 2:
                Log.e("test", "拼多多类型商品");
                // If the package is installed, schemeUrl is opened directly; if not, a dialog
                // offers to open clickUrl with ACTION_VIEW instead.
                if (jkpUtils.checkHasInstalledApp(this, "com.xunmeng.pinduoduo")) {
                    //只需要打开
                    final String schemeUrl = jkpPlatformGoodsDetail.schemeUrl;
                    Intent inToPdd = new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl));
                    startActivity(inToPdd);
                } else {
                    Log.e("test", "未安装拼多多APP");
                    WJDialog wjDialog = new WJDialog(this);
                    wjDialog.show();
                    wjDialog.setTitle("温馨提示");
                    wjDialog.setContentText("手机未安装拼多多APP，是否前往网页版使用");
                    wjDialog.setCancelText("取消");
                    wjDialog.setConfirmText("确定");
                    wjDialog.setConfirmTextColor(R.color.color_785CCF);
                    wjDialog.setOnConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wjDialog.dismiss();
                            final String url = jkpPlatformGoodsDetail.clickUrl;
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(in);
                        }
                    });
                }
                break;
            case 3:
                Log.e("test", "京东类型商品");
                // The outcome is reported back through mOpenAppAction.onStatus.
                final String clickUrl = jkpPlatformGoodsDetail.clickUrl;
                KeplerApiManager.getWebViewService().openAppWebViewPage(JKPPlatformProductDetailActivity.this, clickUrl, mKeplerAttachParameter, mOpenAppAction);
                break;
            case 4:
                Log.e("test", "唯品会类型商品");
                break;
        }
    }

    /**
     * 获取授权信息
     */
    private void getTaoBaoAuth() {
        APIManager.startRequest(
                service.getRelationInfo(), new BaseSubscriber<RequestResult<Object>>() {
                    @Override
                    public void onNext(RequestResult<Object> result) {
                        // Only code 0 counts as authorized; code 1 also sends the user to
                        // LoginActivity and closes this page.
                        isTaobaoAuth = result.code == 0;
                        Log.d("Seven", "淘宝授权: " + isTaobaoAuth);
                        if (result.code == 1) {
                            startActivity(new Intent(JKPPlatformProductDetailActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });
    }

    private void showAuthTaobaoDialog() {
        OutLinkUtils.aliLogin(this);
    }

    private void setJDListener() {
        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(int status, String url) {
                // Posting to the main-thread handler makes sure the dialog and toasts are created
                // on the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 3 offers clickUrl in the browser; 4, 2 and -1100 show a toast; 0
                        // and other values do nothing.
                        if (status == 3) {
                            Log.e("test", "未安装京东APP");
                            WJDialog wjDialog = new WJDialog(JKPPlatformProductDetailActivity.this);
                            wjDialog.show();
                            wjDialog.setTitle("温馨提示");
                            wjDialog.setContentText("手机未安装京东APP，是否前往网页版使用");
                            wjDialog.setCancelText("取消");
                            wjDialog.setConfirmText("确定");
                            wjDialog.setConfirmTextColor(R.color.color_785CCF);
                            wjDialog.setOnConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wjDialog.dismiss();
                                    final String clickUrl = jkpPlatformGoodsDetail.clickUrl;
                                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                                    startActivity(in);
                                }
                            });
                        } else if (status == 4) { //不在白名单
                            ToastUtil.error("不在白名单");
                        } else if (status == 2) { //协议错误
                            ToastUtil.error("协议错误");
                        } else if (status == 0) {

                        } else if (status == -1100) {  //网络异常
                            ToastUtil.error("网络异常");
                        }
                    }
                });
            }
        };
    }

    /**
     * ThreadMode.MAIN makes getCoupon run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAd(EventMessage msg) {
        switch (msg.getEvent()) {
            case adsdk:
                if (waitingAd) {
                    waitingAd = false;
                    getCoupon();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the destroyed activity no longer gets events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

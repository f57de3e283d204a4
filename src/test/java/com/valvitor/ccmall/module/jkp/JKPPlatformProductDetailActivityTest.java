/*
 * Drives the item detail screen under Robolectric against the fake TestSupport.Server, with one
 * test for each platform type (catType 1, 2 and 3). Each test opens the screen through open, waits
 * for the item's title to appear, then taps the coupon or share buttons and checks what follows:
 * the started intent, a dialog, a toast or the resulting link. The Taobao path goes through the
 * interstitial ad and the OAuth web page, and checks the relation id the server stores. The
 * Pinduoduo path covers the cases with and without the app installed, and then the share screen's
 * text and clipboard.
 */
package com.valvitor.ccmall.module.jkp;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickPart;
import static com.valvitor.ccmall.TestSupport.findPart;
import static com.valvitor.ccmall.TestSupport.waitForLink;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.adsdk.InterstitialAdActivity;
import com.valvitor.ccmall.module.jkp.newjkp.WebViewOAuthActivity;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A platform item's detail: getting its coupon on Taobao, Pinduoduo and JD, and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
public class JKPPlatformProductDetailActivityTest {
    /**
     * The rule is built with MEMBER_PHONE, the same account whose stored user record the Taobao
     * test reads back through TestSupport.user.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Taobao and JD items are identified by itemId with an empty goodsSign, and Pinduoduo items by
     * goodsSign with an empty itemId. The controller is returned rather than just the activity so
     * that a test can drive the lifecycle later, as the Taobao test does with pause().resume().
     */
    private static ActivityController<JKPPlatformProductDetailActivity> open(int catType, String itemId, String goodsSign) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JKPPlatformProductDetailActivity.class)
                .putExtra("catType", catType).putExtra("itemId", itemId).putExtra("goodsSign", goodsSign);
        // setup() runs the activity through create, start and resume, so loading from the server
        // has begun before a test starts waiting.
        ActivityController<JKPPlatformProductDetailActivity> controller = Robolectric.buildActivity(JKPPlatformProductDetailActivity.class, intent).setup();
        TestSupport.keep(controller);
        return controller;
    }

    @Test
    public void aTaobaoCouponNeedsTheTaobaoAuthorisationFirst() {
        ActivityController<JKPPlatformProductDetailActivity> controller = open(1, "610001", "");
        JKPPlatformProductDetailActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The prices are read only after the title has rendered, because the detail arrives
        // asynchronously.
        waitUntil(() -> findPart(root, "夏季新款纯棉T恤 女") != null);
        assertEquals("39.00", TestSupport.text(activity, R.id.tvRetailPrice));
        assertEquals("59.00", TestSupport.text(activity, R.id.tvMarketPrice));
        assertEquals("20", TestSupport.text(activity, R.id.tvCouponValue));

        // The first tap shows the ad; closing it goes on to the coupon, which needs Taobao.
        click(activity.findViewById(R.id.tvGetCoupon));
        // Robolectric records started activities rather than launching them, so the ad screen is
        // built by hand from the recorded intent, and then closed.
        Intent ad = waitForStarted(activity, InterstitialAdActivity.class);
        InterstitialAdActivity adScreen = TestSupport.keep(Robolectric.buildActivity(InterstitialAdActivity.class, ad).setup());
        click(adScreen.findViewById(R.id.tvAdClose));

        // The Taobao login opens the authorize page; its token redirect saves the relation id.
        WebViewOAuthActivity oauth = TestSupport.keep(Robolectric.buildActivity(WebViewOAuthActivity.class,
                waitForStarted(activity, WebViewOAuthActivity.class)).setup());
        // The redirect is simulated by calling the web view client directly; true means the page
        // handled it. The access_token value R10001 is what the server later holds as relationId.
        WebView webView = oauth.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://oauth-callback.example/oauth#access_token=R10001&state=1212"));
        waitForToast("授权成功");
        // The authorize screen finishes only after the token is accepted, which the toast
        // confirms.
        assertTrue(oauth.isFinishing());
        assertEquals("R10001", TestSupport.user(mServer, TestSupport.MEMBER_PHONE).get("relationId").getAsString());

        // Back on the item, the coupon link opens.
        controller.pause().resume();
        // Each pass taps the button again and takes the next recorded intent, until one carries
        // the item's /c/ link and targets WebViewJavaActivity.
        waitUntil(() -> {
            click(activity.findViewById(R.id.tvGetCoupon));
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && "https://s.click.example/c/610001".equals(next.getStringExtra("url"))
                    && WebViewJavaActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aPinduoduoCouponOpensTheAppOrTheWebAndTheItemCanBeShared() {
        JKPPlatformProductDetailActivity activity = open(2, "", "pdd-610006").get();
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findPart(root, "四川丑橘 10斤") != null);
        // The two taps match the Taobao test, where the first tap starts the interstitial ad. With
        // no Pinduoduo package present, the dialog offers the web version.
        click(activity.findViewById(R.id.tvGetCoupon));
        click(activity.findViewById(R.id.tvGetCoupon));
        clickPart(waitForDialogWith("手机未安装拼多多APP，是否前往网页版使用").getWindow().getDecorView(), "确定");
        // Confirming gives the https /i/ link, not the app scheme.
        assertEquals("https://s.click.example/i/610006", waitForLink(activity));

        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        shadowOf(activity.getPackageManager()).installPackage(pdd);
        click(activity.findViewById(R.id.tvGetCoupon));
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_sign=pdd-610006", waitForLink(activity));

        click(activity.findViewById(R.id.tvShare));
        Intent share = waitForStarted(activity, CreateJkpPlatformShareActivity.class);
        CreateJkpPlatformShareActivity shareScreen = TestSupport.keep(Robolectric.buildActivity(CreateJkpPlatformShareActivity.class, share).setup());
        String text = TestSupport.text(shareScreen, R.id.tvShareContent);
        // The text is passed as the assertion message so that a failure shows it. The share text
        // carries the /c/ link, not the /i/ web link.
        assertTrue(text, text.startsWith("四川丑橘 10斤") && text.contains("券后价：¥35.90") && text.contains("邀请码：CC10001")
                && text.endsWith("https://s.click.example/c/610006"));
        // Toggling the link off leaves no https URL in the displayed text.
        click(shareScreen.findViewById(R.id.tvShowGoodLink));
        assertFalse(TestSupport.text(shareScreen, R.id.tvShareContent).contains("https://"));
        click(shareScreen.findViewById(R.id.tvCopyShareTxt));
        waitForToast("复制成功");
        ClipboardManager cm = (ClipboardManager) shareScreen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy all copies exactly what is displayed, which is now the version without the link.
        assertEquals(TestSupport.text(shareScreen, R.id.tvShareContent), cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying only the title replaces the earlier clip.
        click(shareScreen.findViewById(R.id.tvOnlyCopyTitle));
        assertEquals("四川丑橘 10斤", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aJdCouponOffersTheWebWithoutTheAppAndAGoneItemSaysSo() {
        JKPPlatformProductDetailActivity activity = open(3, "610007", "").get();
        waitUntil(() -> findPart(activity.getWindow().getDecorView(), "国产旗舰手机") != null);
        // Same flow as Pinduoduo, but with the JD wording and the item number 610007.
        click(activity.findViewById(R.id.tvGetCoupon));
        click(activity.findViewById(R.id.tvGetCoupon));
        clickPart(waitForDialogWith("手机未安装京东APP，是否前往网页版使用").getWindow().getDecorView(), "确定");
        assertEquals("https://s.click.example/i/610007", waitForLink(activity));

        // An item id the server has no record of: the screen reports it as expired on opening, and
        // sharing it is then refused with a second toast.
        JKPPlatformProductDetailActivity gone = open(3, "699999", "").get();
        waitForToast("商品已失效");
        click(gone.findViewById(R.id.tvShare));
        waitForToast("商品已过期或不存在!");
    }
}

/*
 * Drives WebViewJavaActivity and PayWebFragment under Robolectric against a test server rule, and
 * checks the loaded address, the header title, back handling and how the page's WebViewClient
 * sends create-chain and web links to other screens. Each test finds the WebView in the window's
 * decor view and works on its shadow. Through the shadow it reads the last loaded URL, calls
 * client callbacks such as shouldOverrideUrlLoading and onPageFinished by hand, and counts goBack
 * calls. Started screens are checked with waitForStarted, and answers from the liveness screen are
 * fed back with receiveResult.
 */
package com.valvitor.ccmall.module.page;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.AuthPhoneActivity;
import com.valvitor.ccmall.module.face.LivenessActivity;
import com.valvitor.ccmall.module.jkp.JiKaoPuProductDetailActivity;
import com.valvitor.ccmall.module.jkp.newjkp.JKPSearchActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.xysh.fragment.CreditFragment;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The in-app web page and its link router, the liveness check it starts and
 * the payment web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * As a JUnit field rule, the server wraps every test method in this class. Unlike the
     * no-argument form used elsewhere, it is built with the member phone.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Puts the address in the "url" extra and runs the whole setup lifecycle, so the WebView has
     * already been given its first URL when this returns.
     */
    private WebViewJavaActivity open(String url) {
        return Robolectric.buildActivity(WebViewJavaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewJavaActivity.class).putExtra("url", url)).setup().get();
    }

    @Test
    public void loadsThePageWithTitleAndRoutesTheAppLinks() throws InterruptedException {
        // The address already has a query, so the token must be joined with "&". Only the prefix
        // is checked, because the token value varies.
        WebViewJavaActivity activity = open("https://m.shop.example/activity?id=7");
        WebView web = TestSupport.findView(activity.getWindow().getDecorView(), WebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://m.shop.example/activity?id=7&token="));
        // Robolectric's WebView loads no real page and never fires this callback, so the test
        // calls the captured chrome client directly.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "春季活动");
        assertEquals("春季活动", ((TextView) activity.findViewById(R.id.headerTitleTv)).getText().toString());
        // The settings must refuse plain-HTTP resources inside the HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The page's script bridge sets the title from its own thread, after the screen is laid out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // This one-slot array lets the other thread hand back anything it throws. Otherwise an
        // exception there would end only that thread and the test would pass.
        Throwable[] failed = new Throwable[1];
        // Calling setTitle from a separate thread checks that the bridge copes with being called
        // off the main thread. join waits for the thread to end, and idle then runs whatever the
        // bridge posted before the title is read.
        Thread bridge = new Thread(() -> {
            try {
                activity.new AndroidInterface().setTitle("活动详情");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        TestSupport.idle();
        // If the bridge threw, this assertion fails and shows the caught throwable as the actual
        // value.
        assertEquals(null, failed[0]);
        assertEquals("活动详情", ((TextView) activity.findViewById(R.id.headerTitleTv)).getText().toString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true return means the client dealt with the link and the WebView must not load it. The
        // "targe" key (spelled as here) picks the destination, and the other query values become
        // extras of the started screen.
        assertTrue(client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=product&skuId=88"));
        assertEquals("88", waitForStarted(activity, NewProductDetailActivity.class).getStringExtra("skuId"));
        // The return value is not checked here; only the started screen and its extra are.
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=customPage&pageId=P7");
        assertEquals("P7", waitForStarted(activity, CustomPageActivity.class).getStringExtra("pageId"));
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=authentication");
        // The default of 0 makes a missing extra fail this assertion.
        assertEquals(10003, waitForStarted(activity, AuthPhoneActivity.class).getIntExtra("intenttypekey", 0));
        // An empty imgUrl value ends in a toast, not in a share.
        client.shouldOverrideUrlLoading(web, "create-chain://share?targe=publicImg&imgUrl=");
        waitForToast("链接为空!");
        // A scheme outside create-chain and the web is also reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(web, "tmall://page"));
        // A phone link has no host.
        client.shouldOverrideUrlLoading(web, "tel:10086");
        // A Tmall item link opens the coupon-mall product found for it.
        client.shouldOverrideUrlLoading(web, "https://detail.tmall.com/item.htm?id=520001");
        // Only the start of the detail screen is checked; which product it shows depends on the
        // server's answer for this id.
        waitForStarted(activity, JiKaoPuProductDetailActivity.class);
        // One the coupon mall does not know opens its search with the link.
        client.shouldOverrideUrlLoading(web, "https://detail.tmall.com/item.htm?id=999");
        Intent search = waitForStarted(activity, JKPSearchActivity.class);
        // The whole item link, unchanged, becomes the search keyword under page type "JKP".
        assertEquals("JKP", search.getStringExtra("pageType"));
        assertEquals("https://detail.tmall.com/item.htm?id=999", search.getStringExtra("keyword"));

        // Back (the header arrow) closes the page.
        click(activity.findViewById(R.id.headerLeftIv));
        // canGoBack is left at its shadow default here, so the arrow ends the screen instead of
        // stepping back.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAScreenWithoutAddressAndStepsBackOnACreditPageWithoutFragment() {
        // The intent has no "url" extra at all; back must still finish the screen instead of
        // failing.
        WebViewJavaActivity blank = Robolectric.buildActivity(WebViewJavaActivity.class).setup().get();
        blank.onBackPressed();
        assertTrue(blank.isFinishing());

        // This is a credit-site address with the toolbar hidden. With canGoBack forced true, back
        // must step the page back once and leave the activity open.
        WebViewJavaActivity credit = Robolectric.buildActivity(WebViewJavaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewJavaActivity.class)
                        .putExtra("url", "http://credit.shop.example/customizYTH/index.html")
                        .putExtra("hideToolbar", true)).setup().get();
        WebView web = TestSupport.findView(credit.getWindow().getDecorView(), WebView.class);
        shadowOf(web).setCanGoBack(true);
        credit.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(credit.isFinishing());
    }

    @Test
    public void theLivenessCheckAsksForItsPermissionsAndReportsItsResult() {
        WebViewJavaActivity activity = open("https://m.shop.example/credit");
        WebView web = TestSupport.findView(activity.getWindow().getDecorView(), WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Before camera access is granted, the liveness link only requests permissions, with
        // request code 11. Only the first requested permission is compared.
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=check_liveness");
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(11, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // With the camera and storage allowed, the check starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same link sent again after the grant starts LivenessActivity for a result, with
        // request code 712.
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=check_liveness");
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LivenessActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(712, check.requestCode);

        // The stand-in check screen cannot pass; leaving it answers "not passed".
        LivenessActivity liveness = Robolectric.buildActivity(LivenessActivity.class, check.intent).setup().get();
        // Tapping close must set RESULT_NOT_PASSED as the screen's result.
        click(liveness.findViewById(R.id.tvLivenessClose));
        assertEquals(LivenessActivity.RESULT_NOT_PASSED, shadowOf(liveness).getResultCode());

        // A passed check opens the real-name wizard.
        shadowOf(activity).receiveResult(check.intent, LivenessActivity.RESULT_PASSED, null);
        // The result reaches the activity through the shadow as if LivenessActivity had returned.
        // The wizard is AgentFActivity, with the fragment named by its canonical class name in the
        // "fragment" extra.
        waitForToast("人脸检测成功！");
        Intent wizard = waitForStarted(activity, AgentFActivity.class);
        assertEquals(CreditFragment.class.getCanonicalName(), wizard.getStringExtra("fragment"));
    }

    @Test
    public void theRealNamePageWithItsTokenOpensTheWizardAndGoesBackAfterAFailedCheck() {
        // The page is a "#" route on the credit site. The token is checked with contains, not with
        // a prefix.
        WebViewJavaActivity activity = open("http://credit.shop.example/customizYTH/#/NameAndIdCard");
        WebView web = TestSupport.findView(activity.getWindow().getDecorView(), WebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("token="));
        // canGoBack is set before onPageFinished. After opening the wizard, the screen is expected
        // to step the page back once, and the goBack count of 1 confirms it.
        shadowOf(web).setCanGoBack(true);
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        assertEquals(CreditFragment.class.getCanonicalName(),
                waitForStarted(activity, AgentFActivity.class).getStringExtra("fragment"));
        assertEquals(1, shadowOf(web).getGoBackInvocations());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "create-chain://jump?targe=check_liveness");
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(check, LivenessActivity.RESULT_NOT_PASSED, null);
        // A failed check on this page steps back once more, so the count rises from 1 to 2.
        assertEquals(2, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void thePaymentPageClosesOnItsReturnPage() {
        // The payment fragment gets its address from the "url" argument in the bundle handed to
        // AgentFActivity.intent.
        Bundle args = new Bundle();
        args.putString("url", "https://pay.example/cashier?order=9");
        Activity host = Robolectric.buildActivity(AgentFActivity.class,
                AgentFActivity.intent(RuntimeEnvironment.getApplication(), PayWebFragment.class, args, false)).setup().get();
        WebView web = TestSupport.findView(host.getWindow().getDecorView(), WebView.class);
        assertEquals("https://pay.example/cashier?order=9", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing a page elsewhere on the pay site leaves the host open; only the sandpay return
        // address closes it.
        client.onPageFinished(web, "https://pay.example/cashier/step2");
        assertFalse(host.isFinishing());
        client.onPageFinished(web, "http://127.0.0.1:8787/ccmapi/sandpay/ccmall?orderNo=9");
        assertTrue(host.isFinishing());
    }

    @Test
    public void activatesTheScannedWaterCardOnce() {
        // The scanner opens the page as CommonScanActivity does.
        WebViewJavaActivity activity = Robolectric.buildActivity(WebViewJavaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewJavaActivity.class)
                        .putExtra("url", "https://wx.shop.example/cloud-drink/active").putExtra("cardCode", "A1")).setup().get();
        WebView web = TestSupport.findView(activity.getWindow().getDecorView(), WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Before any binding, the had-bind link answers with a toast that the user has no bound
        // card.
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=cloudDrinkHadBind");
        waitForToast("用户没有绑定卡");

        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=cloudDrinkBind");
        // The bind link first asks for confirmation. Tapping tv_confirm makes the page load the
        // card's file from the test server.
        click(TestSupport.waitForDialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        String page = mServer.baseUrl() + "files/page-cloud-drink-A1";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // An active card answers 3003: the result page opens instead.
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=cloudDrinkBind");
        // The server's answer arrives asynchronously, so the test waits until the result page is
        // loaded.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("https://wx.shop.example/cloud-drink/result?"));
        client.shouldOverrideUrlLoading(web, "create-chain://jump?targe=cloudDrinkHadBind");
        // Once the card is bound, the had-bind link loads the card page again instead of the
        // toast.
        waitUntil(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
    }
}

/*
 * Feeds decoded QR text straight into mQRCodeView.handleResult and checks which screen the
 * activity starts next, or which toast or dialog it shows. The rule signs the tests in as
 * MEMBER_PHONE, so the guest cases first call SessionUtil logout, and any later scans in the same
 * test also run signed out. A link with cloudDrinkCode leads to the web view. For a guest, a link
 * with cardCode and bindType leads to registration. Text of the form CloudDrinkMachineInfo=… is a
 * water machine, and its outcome depends on the login state and on mSwitch.
 */
package com.valvitor.ccmall.module.qrcode;

import static com.valvitor.ccmall.TestSupport.nextStarted;
import static com.valvitor.ccmall.TestSupport.rows;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.module.user.NewRegisterActivity;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Jobs 17-18: scanning a cloud-drink card and binding a campus water machine. There is no camera:
 * the scanner view hands on the decoded text as the camera preview would.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScanActivityTest {
    /**
     * Unlike the bare Server() used elsewhere, passing a phone leaves the tests signed in, which
     * is why the guest cases log out first.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Every scan gets a fresh activity, because a handled scan finishes the activity it was given.
     */
    private static CommonScanActivity scan() {
        return Robolectric.buildActivity(CommonScanActivity.class).setup().get();
    }

    @Test
    public void scansACloudDrinkCard() {
        CommonScanActivity activity = scan();
        // For this link, the value after cloudDrinkCode= is passed on as the cardCode extra.
        activity.mQRCodeView.handleResult("https://shop.example/drink?cloudDrinkCode=A1");
        Intent web = nextStarted(activity);
        assertEquals(WebViewJavaActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("A1", web.getStringExtra("cardCode"));
        assertTrue(activity.isFinishing());

        CommonScanActivity other = scan();
        // Text that matches no rule only produces a toast, and the activity still finishes.
        other.mQRCodeView.handleResult("hello");
        assertEquals("该二维码不符扫码规则", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());

        SessionUtil.getInstance().logout();
        CommonScanActivity guest = scan();
        // When signed out, a cardCode link opens registration and passes through both the cardCode
        // and bindType values.
        guest.mQRCodeView.handleResult("https://shop.example/bind?cardCode=77&bindType=patriarch");
        Intent register = nextStarted(guest);
        assertEquals(NewRegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("77", register.getStringExtra("cardCode"));
        assertEquals("patriarch", register.getStringExtra("bindType"));
        // The code ends at the "&" after it, wherever the link has others.
        CommonScanActivity linked = scan();
        // Although another parameter comes before cardCode, the extracted value is just 78, not
        // the rest of the query.
        linked.mQRCodeView.handleResult("https://shop.example/bind?a=1&cardCode=78&bindType=patriarch");
        assertEquals("78", nextStarted(linked).getStringExtra("cardCode"));
    }

    @Test
    public void bindsAWaterMachine() {
        CommonScanActivity activity = scan();
        // The switch becomes visible for a signed-in member only after a delay, so the scan waits
        // for it.
        waitUntil(() -> activity.mSwitch.getVisibility() == View.VISIBLE);
        activity.mQRCodeView.handleResult("CloudDrinkMachineInfo=S01-M1001-2");
        // With the switch off, scanning a machine the member has not bound only shows a toast. The
        // toast arrives later, hence the polling.
        waitUntil(() -> "您还没有绑定该售水机".equals(ShadowToast.getTextOfLatestToast()));

        CommonScanActivity binding = scan();
        // With the switch on, the same scan becomes a bind: one machineBindings row is written and
        // the machine's page opens in the web view.
        binding.mSwitch.setChecked(true);
        binding.mQRCodeView.handleResult("CloudDrinkMachineInfo=S01-M1001-2");
        Intent web = nextStarted(binding);
        assertEquals(WebViewJavaActivity.class.getName(), web.getComponent().getClassName());
        // The page url is the server's base url followed by a path that names the scanned machine.
        assertEquals(mServer.baseUrl() + "files/page-water-machine-M1001", web.getStringExtra("url"));
        assertEquals(1, rows(mServer, "machineBindings").size());

        SessionUtil.getInstance().logout();
        CommonScanActivity guest = scan();
        // When signed out the bind switch is hidden, and a machine scan shows a WJDialog whose
        // confirm button leads to LoginActivity.
        assertEquals(View.GONE, guest.mSwitch.getVisibility());
        guest.mQRCodeView.handleResult("CloudDrinkMachineInfo=S01-M1001-2");
        WJDialog dialog = (WJDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.valvitor.ccmall.R.id.confirmBtn).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
    }
}

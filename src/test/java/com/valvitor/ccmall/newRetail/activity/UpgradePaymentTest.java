/*
 * Drives a matched upgrade order through its payment screens under Robolectric. setUp asks the
 * server's product/getUp endpoint, using the session's OAuth token, for an order code and keeps it
 * in mOrderCode. The test opens WaitForPaymentActivity with that code and checks the payee, the
 * amount, the phone and the copy button. It then advances the main looper until the pay row
 * appears, follows the started intents into PayUpgradeActivity and on to PayOrderActivity, and
 * posts the pay-success event, which must finish both screens.
 */
package com.valvitor.ccmall.newRetail.activity;

import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Paying a matched upgrade order: the wait for the inviter with its countdown, then paying the
 * store owner directly.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradePaymentTest {
    /**
     * The rule is given the member's phone; setUp relies on SessionUtil already holding that
     * member's token when it runs.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    private final Context mContext = RuntimeEnvironment.getApplication();
    private String mOrderCode;

    @Before
    public void setUp() {
        // The member is matched an upgrade order of the upper store, as the home page's upgrade does.
        mOrderCode = TestSupport.call(mServer, "POST", "product/getUp", "", SessionUtil.getInstance().getOAuthToken())
                .getAsJsonObject("data").get("orderCode").getAsString();
    }

    @Test
    public void waitShowsTheOrderThenOffersPayingTheStoreOwner() {
        WaitForPaymentActivity activity = Robolectric.buildActivity(WaitForPaymentActivity.class,
                new Intent(mContext, WaitForPaymentActivity.class).putExtra("orderCode", mOrderCode)).setup().get();
        waitUntil(() -> "小店店主".equals(text(activity, R.id.tv_payee)));
        // The expected amount is 5990 cents formatted through ConvertUtil with the activity's
        // resources, so the assertion follows whatever currency format the app uses.
        assertEquals(ConvertUtil.centToCurrency(activity, 5990), text(activity, R.id.tv_money));
        assertEquals("13800000001", text(activity, R.id.tv_phonenumber));
        // The pay row starts hidden and only the countdown reveals it.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pay).getVisibility());
        // A gift order leaves the inviter its time less 15 minutes.
        assertTrue(text(activity, R.id.tv_timer).contains("内联系您的邀请人"));

        click(activity.findViewById(R.id.tv_alipay_account_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the phone number shown above, so the copy button copies exactly the
        // displayed account.
        assertEquals("13800000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sixteen minutes of main-looper time, one more than the 15 named above, runs the
        // countdown past its end so the pay row turns visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pay).getVisibility());
        click(activity.findViewById(R.id.rl_pay));
        Intent pay = waitForStarted(activity, PayUpgradeActivity.class);
        assertEquals(mOrderCode, pay.getStringExtra("orderCode"));

        // Robolectric only records started activities, so the pay screen is built here from the
        // captured intent.
        PayUpgradeActivity payActivity = Robolectric.buildActivity(PayUpgradeActivity.class, pay).setup().get();
        waitUntil(() -> "优选小店".equals(text(payActivity, R.id.tvPayStore)));
        assertEquals(ConvertUtil.centToCurrency(payActivity, 5990), text(payActivity, R.id.tvPayMoney));
        click(payActivity.findViewById(R.id.tvPayConfirm));
        assertEquals(mOrderCode, waitForStarted(payActivity, PayOrderActivity.class).getStringExtra("orderCode"));

        EventBus.getDefault().post(new EventMessage(Event.newRetailPaySuccess));
        // These checks follow the post with no idling, so both screens must finish while the event
        // is being delivered.
        assertTrue(activity.isFinishing());
        assertTrue(payActivity.isFinishing());
    }
}

/*
 * Follows the CCV exchange through its screens. CCVExchangeActivity takes the balance ("bi") and
 * rate ("pointRate") as extras and checks the amount before passing it on as a string.
 * CCVExchangePwdActivity then sends the amount with an SMS code and pay password, and on success
 * starts CCVExchangeSuccessActivity. Balances are checked in the stored responses of member 10001:
 * bi reads the CCV balance, and userPath reads the points.
 */
package com.valvitor.ccmall.module.ccv;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Exchanging CCV for CCM compute power: the form, then the SMS code and pay password, then the
 * result screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CCVExchangeTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Returns the stored ccv/getCcvAccountInfo value "bi" for member 10001 as a string, so
     * balances compare as text such as "1200.5".
     */
    private static String bi(TestSupport.Server server) {
        return TestSupport.userPath(server, "10001", "ccv/getCcvAccountInfo").get("bi").getAsString();
    }

    @Test
    public void exchangeFormChecksTheAmount() {
        // A balance of 1200.5 and a rate of 0.5, which the description shows as 1 CCV to 0.5 CCM.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCVExchangeActivity.class)
                .putExtra("bi", 1200.5).putExtra("pointRate", 0.5);
        CCVExchangeActivity activity = Robolectric.buildActivity(CCVExchangeActivity.class, intent).setup().get();
        assertEquals("1CCV可以兑换0.5CCM算力", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());

        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("请输入CCV金额", ShadowToast.getTextOfLatestToast());
        EditText ccv = activity.findViewById(R.id.et_ccv_bi);
        ccv.setText("2000");
        // 2000 is above the 1200.5 balance, so a toast is shown and no screen is started.
        click(activity.findViewById(R.id.tv_confirm));
        assertEquals("您的可兑换CCV不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Transfer-all fills in the whole balance, and the CCM field shows 1200.5 × 0.5 = 600.25.
        click(activity.findViewById(R.id.tv_transfer_all));
        assertEquals("1200.5", ccv.getText().toString());
        assertEquals("600.25", ((EditText) activity.findViewById(R.id.et_ccm_bi)).getText().toString());
        click(activity.findViewById(R.id.tv_confirm));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCVExchangePwdActivity.class.getName(), next.getComponent().getClassName());
        // The amount is passed as the typed string, not as a number.
        assertEquals("1200.5", next.getStringExtra("amount"));
    }

    @Test
    public void exchangeNeedsCodeAndPayPassword() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCVExchangePwdActivity.class).putExtra("amount", "100");
        CCVExchangePwdActivity activity = Robolectric.buildActivity(CCVExchangePwdActivity.class, intent).setup().get();
        // The phone shown is the logged-in member's.
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.phoneTv)).getText().toString());
        TextView captcha = activity.findViewById(R.id.captchaBtn);
        EditText code = activity.findViewById(R.id.captchaEt);
        EditText password = activity.findViewById(R.id.passwordEt);

        // The code alone: the server refuses the empty pay password and nothing moves.
        click(captcha);
        // The button turning disabled marks the code request as made.
        waitUntil(() -> !captcha.isEnabled());
        code.setText("888888");
        click(activity.findViewById(R.id.confirmBtn));
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused exchange leaves the stored balance at 1200.5.
        assertEquals("1200.5", bi(mServer));

        click(captcha);
        password.setText("123456");
        click(activity.findViewById(R.id.confirmBtn));
        // The confirm answer is asynchronous, so the started screen is peeked until it appears.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent done = shadowOf(activity).getNextStartedActivity();
        assertEquals(CCVExchangeSuccessActivity.class.getName(), done.getComponent().getClassName());
        // 1200.5 − 100 = 1100.5 CCV left.
        assertEquals("1100.5", bi(mServer));
        // 100 CCV at the rate 0.5 credits 50 CCM to the points.
        assertEquals("910", TestSupport.userPath(mServer, "10001", "account/getGftInfo").get("pointScore").getAsString());

        // Leaving the result screen closes the exchange screens.
        ActivityController<CCVExchangeSuccessActivity> result = Robolectric.buildActivity(CCVExchangeSuccessActivity.class, done).setup();
        click(result.get().findViewById(R.id.complete));
        assertTrue(result.get().isFinishing());
        result.pause().stop().destroy();
        assertTrue(activity.isFinishing());
    }
}

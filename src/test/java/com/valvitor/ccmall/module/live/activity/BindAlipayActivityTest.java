/*
 * Walks the payout account binding screen from its validation toasts to a successful bind, then
 * completes a withdrawal on the screen the bind opens. The account entity travels as a
 * serializable extra, and its totalMoney is checked to survive into the next screen. The server
 * rows for the account and for the withdrawal are read back from the server rule's store.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.deal.DealFirstActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.entity.AlipayAccountEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding the payout Alipay account: both entries must match, then the withdrawal screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAlipayActivityTest {
    /**
     * The owner's phone is given to the server rule, and rows are later looked up by
     * TestSupport.OWNER_ID.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    @Test
    public void bindsTheAccountAndOpensTheWithdrawal() {
        AlipayAccountEntity user = new AlipayAccountEntity();
        user.alipayUser = "张三";
        user.totalMoney = 8800;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindAlipayActivity.class)
                .putExtra("alipayUser", user);
        // The holder's name on screen comes from the extra, not from an entry field.
        BindAlipayActivity activity = Robolectric.buildActivity(BindAlipayActivity.class, intent).setup().get();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());

        click(activity.findViewById(R.id.tvConfirm));
        // With both fields empty, the missing-account check is the one that fires.
        waitForToast("请输入支付宝账号");
        ((EditText) activity.findViewById(R.id.etAccount)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.etAgain)).setText("13812345679");
        click(activity.findViewById(R.id.tvConfirm));
        // The two entries differ only in their last digit, and that alone is enough to reject
        // them.
        waitForToast("两次输入的账号不一致");

        ((EditText) activity.findViewById(R.id.etAgain)).setText("13812345678");
        click(activity.findViewById(R.id.tvConfirm));
        Intent next = waitForStarted(activity, DealFirstActivity.class);
        AlipayAccountEntity bound = (AlipayAccountEntity) next.getSerializableExtra("account");
        assertEquals("13812345678", bound.alipayAccount);
        // totalMoney 8800 is carried over unchanged from the starting extra.
        assertEquals(8800, bound.totalMoney);
        assertEquals("13812345678", TestSupport.row(mServer, "alipayAccounts", "memberId",
                TestSupport.OWNER_ID).get("alipayAccount").getAsString());

        // The withdrawal is sent; its done message closes the binding screen.
        DealFirstActivity deal = Robolectric.buildActivity(DealFirstActivity.class, next).setup().get();
        ((EditText) deal.findViewById(R.id.etDealMoney)).setText("50");
        // The entered amount is sent on confirm; the 50 typed here is stored as 5000, a factor of
        // 100.
        click(deal.findViewById(R.id.tvDealConfirm));
        TestSupport.waitUntil(deal::isFinishing);
        assertEquals(5000, TestSupport.row(mServer, "liveWithdrawals", "memberId", TestSupport.OWNER_ID)
                .get("money").getAsLong());
        // The test never finishes the binding activity itself, so this shows the withdrawal flow
        // closed it.
        assertTrue(activity.isFinishing());
    }
}

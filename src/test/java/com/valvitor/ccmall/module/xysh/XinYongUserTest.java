/*
 * Checks the user center for two accounts; each test logs in before building the activity, whose
 * data loads from the test server. A verified member sees their name, income, running-plan count
 * and masked phone. Their menu rows and shortcut buttons each open a toast, a dialog or the screen
 * asserted here. A new account without verification is turned away from bank admin with a toast,
 * and its first menu row opens verification. The second test then marks the account verified on
 * the server and delivers a new intent, to check that the center refreshes its status.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.page.WebViewCreditLifeActivity;
import com.valvitor.ccmall.module.xysh.activity.BankAdminActivity;
import com.valvitor.ccmall.module.xysh.activity.MyWxMingxinActivity;
import com.valvitor.ccmall.module.xysh.activity.RealNameAuthActivity;
import com.valvitor.ccmall.module.xysh.activity.RepaymentListActivity;
import com.valvitor.ccmall.module.xysh.activity.XinYongUserActivity;
import com.valvitor.ccmall.module.xysh.fragment.ContactUpMemberDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The credit-life user center and its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class XinYongUserTest {
    /**
     * Unlike the other tests, the server rule gets no phone; each test logs in for itself.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private static XinYongUserActivity open() {
        return Robolectric.buildActivity(XinYongUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinYongUserActivity.class)).setup().get();
    }

    private static String text(XinYongUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberAndOpensItsEntries() {
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
        XinYongUserActivity activity = open();
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // Name, income, running count and the masked menu phone load asynchronously, so all four
        // are awaited together.
        waitUntil(() -> "张三".equals(text(activity, R.id.tvName)) && "累计收入 128.50元".equals(text(activity, R.id.tvProfit))
                && "执行中: 1张".equals(text(activity, R.id.tvRunningCount)) && texts(menu).contains("138****0001"));
        assertEquals("13800000000", text(activity, R.id.tvPhone));
        assertEquals("VIP会员", text(activity, R.id.tvMemberGrade));
        assertTrue(texts(menu).contains("已实名"));

        // Row 0 is the verification entry; for a verified member it only shows a toast.
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 0);
        waitForToast("已实名！");
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 1);
        // Row 1 adds the contact dialog under its own class name as the tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ContactUpMemberDialogFragment")
                instanceof ContactUpMemberDialogFragment);
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 2);
        waitForStarted(activity, MyWxMingxinActivity.class);
        click(activity, R.id.llBankAdmin);
        waitForStarted(activity, BankAdminActivity.class);
        click(activity, R.id.ll_repayment_plan);
        waitForStarted(activity, RepaymentListActivity.class);
        click(activity, R.id.tvCheckRates);
        String rates = waitForStarted(activity, WebViewCreditLifeActivity.class).getStringExtra("url");
        // The rates page URL carries this member's level, 1, in its fragment. The URL is also the
        // assert message, so a failure prints it.
        assertTrue(rates, rates.contains("#/MyRate?usrLvl=1"));
    }

    @Test
    public void aMemberWithoutRealNameIsSentToVerifyFirst() {
        TestSupport.login(TestSupport.NEW_PHONE, TestSupport.NEW_PASSWORD);
        ActivityController<XinYongUserActivity> controller = Robolectric.buildActivity(XinYongUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinYongUserActivity.class)).setup();
        XinYongUserActivity activity = controller.get();
        RecyclerView menu = activity.findViewById(R.id.recyclerView);
        // The income shown is the member's own.
        waitUntil(() -> texts(menu).contains("未实名") && "累计收入 0.00元".equals(text(activity, R.id.tvProfit)));
        click(activity, R.id.llBankAdmin);
        // Without verification the bank-admin entry is blocked with this toast and no screen is
        // started.
        waitForToast("您还没有实名，先去实名认证吧");
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 0);
        waitForStarted(activity, RealNameAuthActivity.class);

        // Back from a finished verification, which the server has recorded, the center shows the
        // member as verified.
        TestSupport.row(mServer, "xyshUsers", "usrTel", TestSupport.NEW_PHONE).addProperty("rlAuthFlag", "1");
        // newIntent delivers the extra to the running activity rather than creating a new one.
        controller.newIntent(new Intent().putExtra("hasRealNameAuth", true));
        waitUntil(() -> {
            // The menu is measured and laid out again on each poll, so rows rebound after the
            // reload can be read by texts().
            menu.measure(0, 0);
            menu.layout(0, 0, 1080, 400);
            return texts(menu).contains("已实名");
        });
    }
}

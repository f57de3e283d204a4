/*
 * Drives the gift box screen through Robolectric against the test server held by the rule. setUp
 * starts the activity with stock counts in its intent. One test checks the header counters and the
 * pager. The other sells through the sell page's phone field, then checks both the screen and the
 * server's stock. The sell helper runs the confirm dialog and then the result dialog, waiting each
 * time for a new latest dialog before touching it.
 */
package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.rowCount;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.userPath;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 6-7: the gift box hub and selling a gift box or a wholesale set meal by phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleGiftTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    private SaleGiftActivity mActivity;

    @Before
    public void setUp() {
        // giftNum 2 and selMeal 1 come back in the header as 礼盒：2 and 套餐：1. platformsAwardOrderNum
        // 0 is the order count shown later on the platform reward page.
        Intent intent = new Intent().putExtra("giftNum", 2).putExtra("selMeal", 1).putExtra("type", 1)
                .putExtra("platformsAwardOrderNum", 0);
        mActivity = Robolectric.buildActivity(SaleGiftActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first added fragment of the given class. It gives null while no such
     * fragment is attached, and the fragment's own view may still be null, so callers that need
     * the page poll it.
     */
    private View page(Class<?> type) {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void showsTheStockAndSwitchesPages() {
        assertEquals("礼盒：2", text(mActivity, R.id.tv_gift));
        assertEquals("套餐：1", text(mActivity, R.id.tv_sel_meal));
        ViewPager pager = mActivity.findViewById(R.id.viewPager);
        // The screen opens on page 1. The platform reward icon switches to page 0, whose order
        // count shows the intent's 0.
        assertEquals(1, pager.getCurrentItem());
        click(mActivity.findViewById(R.id.iv_platform_reward));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("0", text(page(PaltformRewardBillFragment.class), R.id.tv_reward_order_num));
    }

    /**
     * Sells by phone on the sell page and answers the result dialog's title.
     */
    private String sell(View page, String phone, int button) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        // The dialog shown before the click is kept so the wait can tell, by identity, when a new
        // dialog (the confirm one) has appeared. This works even when an earlier sale left its own
        // dialogs as the latest.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(page.findViewById(button));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog names the buyer the server holds for the phone, so a wrong lookup
        // fails here before any sale is confirmed.
        assertEquals("王小明", text(confirm.findViewById(R.id.nameTv), R.id.nameTv));
        click(confirm.findViewById(R.id.confirmBtn));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        String title = text(result.findViewById(R.id.tv_title), R.id.tv_title);
        click(result.findViewById(R.id.ll_know));
        return title;
    }

    @Test
    public void sellsAGiftBoxAndASetMeal() {
        // The sell fragment's view is not there right after setup, so the test waits until page
        // finds it.
        waitUntil(() -> page(AutoHelpSaleFragment.class) != null);
        View page = page(AutoHelpSaleFragment.class);
        ((EditText) page.findViewById(R.id.et_phone)).setText("1390000");
        click(page.findViewById(R.id.tv_retail_gift_box));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        assertEquals("零售成功", sell(page, "13900000002", R.id.tv_retail_gift_box));
        RecyclerView history = page.findViewById(R.id.recyclerView);
        // Both the new history row and the header drop from 礼盒：2 to 礼盒：1 arrive with later
        // answers, so they are awaited together.
        waitUntil(() -> rowCount(history) == 1 && "礼盒：1".equals(text(mActivity, R.id.tv_gift)));
        assertEquals("1份礼盒", text(row(history, 0), R.id.tv_gift_name));
        assertEquals("已销售1个礼盒，0份套餐", text(page, R.id.tv_gift_all_num));
        // The server's stock also drops by one: 2 gift boxes minus 1 sold leaves surplusVipNum at
        // 1.
        assertEquals(1, userPath(mServer, TestSupport.MEMBER_ID, "family/getBigOrderStock").get("surplusVipNum").getAsInt());

        // The one set meal (selMeal 1) sells, giving 套餐：0 and 2 history rows. A second wholesale
        // sale then fails, and the server's surplusSpecialtyNum reads 0.
        assertEquals("批售成功", sell(page, "13900000002", R.id.tv_wholesale_set_meal));
        waitUntil(() -> rowCount(history) == 2 && "套餐：0".equals(text(mActivity, R.id.tv_sel_meal)));
        assertEquals("批售失败", sell(page, "13900000002", R.id.tv_wholesale_set_meal));
        assertEquals(0, userPath(mServer, TestSupport.MEMBER_ID, "family/getBigOrderStock").get("surplusSpecialtyNum").getAsInt());
    }
}

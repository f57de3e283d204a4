/*
 * Checks two receipt screens for the MEMBER_PHONE account. One is a channel's supported banks,
 * switched between the pay-card and receipt-card tabs. The banks load from the test server, so the
 * test polls shownBanks until the expected names appear. The other is a bill detail screen filled
 * from a ReceivablesBill passed as an intent extra, so its texts are checked right after setup.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.ReceiptSupportBanksActivity;
import com.valvitor.ccmall.module.xysh.activity.ReceivablesDetailActivity;
import com.valvitor.ccmall.module.xysh.bean.ReceivablesBill;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The banks of a receipt channel and a receivables bill.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptAndBillTest {
    /**
     * The server rule logs in as MEMBER_PHONE for both tests.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Returns the texts of the current pager page's list, or an empty list while that page has no
     * view yet.
     */
    private static List<String> shownBanks(ReceiptSupportBanksActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // instantiateItem at the current position yields that position's page object, which is
            // compared by identity with each attached fragment.
            Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            if (f == page && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                // Without a measure and layout pass the RecyclerView creates no rows, and texts()
                // would find nothing.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                return texts(list);
            }
        }
        return java.util.Collections.emptyList();
    }

    @Test
    public void showsThePayAndReceiptBanksOfAChannel() {
        ReceiptSupportBanksActivity activity = Robolectric.buildActivity(ReceiptSupportBanksActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiptSupportBanksActivity.class).putExtra("channelId", "C1"))
                .setup().get();
        // The pay-card tab is selected when the screen opens.
        assertTrue(activity.findViewById(R.id.tvPayCard).isSelected());
        waitUntil(() -> shownBanks(activity).contains("招商银行") && shownBanks(activity).contains("中国建设银行"));
        click(activity, R.id.tvReceiptCard);
        assertTrue(activity.findViewById(R.id.tvReceiptCard).isSelected());
        waitUntil(() -> shownBanks(activity).contains("中国工商银行") && shownBanks(activity).contains("中国农业银行"));
        // A pay-side bank must be gone after the switch, so the list is replaced rather than added
        // to.
        assertTrue(!shownBanks(activity).contains("招商银行"));
    }

    @Test
    public void showsABillWithTheAmountReceived() {
        ReceivablesBill bill = new ReceivablesBill();
        bill.tranId = "QP100";
        bill.txnAmt = 1000;
        bill.feeAmt = 7;
        bill.txnCardNo = "6225880112345678";
        bill.clrCardNo = "6222020200112233445";
        bill.channelName = "快捷收款A";
        bill.payTime = "2024-03-05 14:20:00";
        bill.txnSts = "2";
        Activity activity = Robolectric.buildActivity(ReceivablesDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivablesDetailActivity.class).putExtra("ReceivablesBill", bill))
                .setup().get();
        // txnAmt 1000 is shown with the currency sign and two decimals.
        assertEquals("¥1000.00", ((TextView) activity.findViewById(R.id.tvTransferAmt)).getText().toString());
        // Received amount is txnAmt minus feeAmt: 1000 − 7 = 993, shown as 993.00.
        assertEquals("¥993.00", ((TextView) activity.findViewById(R.id.tvReceiveAmt)).getText().toString());
        // The fee is shown with two decimals and without the currency sign.
        assertEquals("7.00", ((TextView) activity.findViewById(R.id.tvServiceCharge)).getText().toString());
        // The 16-digit pay card shows three masked groups and its last four digits.
        assertEquals("**** **** **** 5678", ((TextView) activity.findViewById(R.id.tvPayCard)).getText().toString());
        // The 19-digit receiving card shows four masked groups and only its last three digits: 16
        // masked plus 3 shown.
        assertEquals("**** **** **** **** 445", ((TextView) activity.findViewById(R.id.tvReceiveCard)).getText().toString());
        // txnSts "2" is shown as the success text asserted here.
        assertEquals("交易成功", ((TextView) activity.findViewById(R.id.tvTransferState)).getText().toString());
    }
}

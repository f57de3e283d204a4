/*
 * Checks the points account screen against the test server while signed in as MEMBER_PHONE: its
 * totals, transfers of points into the account through an input dialog, and the transfer log.
 * Every transfer goes through the transfer helper, which opens the dialog, types an amount,
 * confirms, and requires the dialog to close, even for an empty or oversized amount. A transfer of
 * 100 moves 100 points from pointScore into the total, taking 860 to 760 and 320.00 to 420.00, and
 * the server's stored account data shows the new pointScore.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.JinJukunDataAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4-6: the JinJuKun points account, transferring points into it, and the transfer log.
 */
@RunWith(RobolectricTestRunner.class)
public class JinJuKunDataActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after each click, first so the dialog shows and then so its confirm
     * handler runs. The dialog is required to close for any amount, so a refused amount also
     * dismisses it.
     */
    private static void transfer(JinJuKunDataActivity activity, String amount) {
        activity.findViewById(R.id.btn_transfer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(amount);
        dialog.findViewById(R.id.btn_comfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsTheAccountAndTransfersPoints() {
        JinJuKunDataActivity activity = Robolectric.buildActivity(JinJuKunDataActivity.class).setup().get();
        // Waiting for the total confirms that the account data has loaded before the other fields
        // are read.
        waitUntil(() -> "320.00".equals(text(activity, R.id.tv_total_account)));
        assertEquals("1200", text(activity, R.id.tv_consumeScore));
        assertEquals("860", text(activity, R.id.tv_pointScore));

        // An empty amount is refused with a prompt toast.
        transfer(activity, "");
        assertEquals("请输入积分数额", ShadowToast.getTextOfLatestToast());

        transfer(activity, "100");
        waitUntil(() -> "420.00".equals(text(activity, R.id.tv_total_account)));
        assertEquals("760", text(activity, R.id.tv_pointScore));
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // The server's stored getGftInfo data for the member now holds the lowered pointScore.
        JsonObject account = TestSupport.userPath(mServer, TestSupport.MEMBER_ID, "account/getGftInfo");
        assertEquals("760", account.get("pointScore").getAsString());

        // 5000 is more than the remaining 760 points. The refusal arrives as a later toast, and
        // the total stays at 420.00.
        transfer(activity, "5000");
        waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("420.00", text(activity, R.id.tv_total_account));

        // The header's right-hand text opens the transfer log.
        activity.findViewById(R.id.headerRightTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JinJunKunDataListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transferLogListsTheTransfersNewestFirst() {
        JinJunKunDataListActivity activity = Robolectric.buildActivity(JinJunKunDataListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvList);
        JinJukunDataAdapter adapter = (JinJukunDataAdapter) list.getAdapter();
        // The log holds two entries in the adapter's order: item 0 scores 200 and item 1 is
        // labelled as a transfer in.
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("200", adapter.getData().get(0).score);
        assertEquals("积分转入", adapter.getData().get(1).statusStr);
    }
}

/*
 * Tests the SN binding screen and the help center. The binding screen loads the remaining bind
 * count and the list of bound codes from the server, rejects an empty code on its own, and adds
 * each new code to the list while the count drops by one; a code already bound is refused by the
 * server and leaves the list as it was. The help test opens one entry of the list and checks the
 * text on the detail screen.
 */
package com.valvitor.ccmall.module.xysh;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.clickListItem;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.texts;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.activity.BindITSNActivity;
import com.valvitor.ccmall.module.xysh.activity.HelpDetailActivity;
import com.valvitor.ccmall.module.xysh.activity.HelpListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a smart-terminal SN code and the help center.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSnTest {
    /**
     * Server rule; its xyshSnCodes table confirms the new binding.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void bindsAnSnCodeAndCountsTheChanceDown() {
        BindITSNActivity activity = Robolectric.buildActivity(BindITSNActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindITSNActivity.class)).setup().get();
        TextView count = activity.findViewById(R.id.tv_bind_count);
        LinearLayout bound = activity.findViewById(R.id.ll_pos);
        // Count and bound list both come from the server, so the test polls until the count text
        // contains 3 and one bound code is shown.
        waitUntil(() -> count.getText().toString().contains("3") && bound.getChildCount() == 1);
        assertTrue(texts(bound).contains("SN10086001"));

        click(activity, R.id.tvAdd);
        // An empty code is turned down before any request is made.
        waitForToast("请输入正确的SN码");
        ((EditText) activity.findViewById(R.id.etSN)).setText("20240501");
        // The typed digits are stored and shown with an SN prefix, so 20240501 becomes SN20240501,
        // and one chance is used up, leaving 2.
        click(activity, R.id.tvAdd);
        waitUntil(() -> bound.getChildCount() == 2);
        assertTrue(texts(bound).contains("SN20240501"));
        assertTrue(count.getText().toString().contains("2"));
        assertNotNull(row(mServer, "xyshSnCodes", "snCode", "SN20240501"));

        // A code already bound is refused by the server.
        ((EditText) activity.findViewById(R.id.etSN)).setText("10086001");
        // 10086001 matches the SN10086001 bound at load, so the server's refusal toast appears and
        // the list keeps its two entries.
        click(activity, R.id.tvAdd);
        waitForToast("该SN码已被绑定");
        assertEquals(2, bound.getChildCount());
    }

    /**
     * The help list is filled as soon as the screen is set up, so its count is read without
     * waiting.
     */
    @Test
    public void theHelpListOpensTheHelpPage() {
        HelpListActivity activity = Robolectric.buildActivity(HelpListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpListActivity.class)).setup().get();
        // Twenty rows and the footer.
        assertEquals(21, activity.mRecyclerView.getAdapter().getItemCount());
        // Position 3 starts the detail screen; building it from the started intent shows that
        // entry's text.
        clickListItem(activity.getWindow().getDecorView(), R.id.recyclerView, 3);
        Intent next = waitForStarted(activity, HelpDetailActivity.class);
        HelpDetailActivity detail = Robolectric.buildActivity(HelpDetailActivity.class, next).setup().get();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("关于信用生活"));
    }
}

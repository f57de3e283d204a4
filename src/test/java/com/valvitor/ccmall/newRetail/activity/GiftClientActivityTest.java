/*
 * Drives the gift-client screen under Robolectric against the test server, checking one row end to
 * end. The test waits for the list to fill and checks the row's level and phone. It then taps the
 * row's two buttons in turn and reads the intent each one starts. Finally it hands the activity a
 * result as the note screen would, and waits for the list to show the new note name.
 */
package com.valvitor.ccmall.newRetail.activity;

import static com.valvitor.ccmall.TestSupport.shows;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderSaleDetailActivity;
import com.valvitor.ccmall.module.user.ChangeCustomerNoteNameActivity;
import com.valvitor.ccmall.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gift clients of the store owner: a client's row, its latest order and a new note name.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftClientActivityTest {
    /**
     * Unlike the no-argument form used elsewhere, this rule is given the owner's phone, and the
     * test makes no login call of its own.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);

    @Test
    public void rowShowsTheClientOpensItsOrderAndTakesANoteName() {
        GiftClientActivity activity = Robolectric.buildActivity(GiftClientActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills from a server answer, so the test polls until a row exists and the seeded
        // nickname is bound, rather than reading the first child at once.
        waitUntil(() -> list.getChildCount() > 0 && shows(list, "测试用户"));
        View row = list.getChildAt(0);
        assertTrue(shows(row, "C1用户"));
        assertTrue(shows(row, "13800000000"));

        click(row.findViewById(R.id.checkOrderStateBtn));
        assertEquals("D200001", waitForStarted(activity, OrderSaleDetailActivity.class).getStringExtra("orderCode"));

        click(row.findViewById(R.id.setNoteBtn));
        Intent note = waitForStarted(activity, ChangeCustomerNoteNameActivity.class);
        assertEquals("10001", note.getStringExtra("memberId"));
        // The result is delivered for the very intent that was started, so it matches the
        // activity's pending request; its extras name the member and the new note name.
        shadowOf(activity).receiveResult(note, Activity.RESULT_OK,
                new Intent().putExtra("memberId", "10001").putExtra("noteName", "老张"));
        // Both strings must show together: the note name takes the main place and the nickname
        // then appears behind the "昵称:" label.
        waitUntil(() -> shows(list, "老张") && shows(list, "昵称:测试用户"));
    }
}

/*
 * Opens PayResultActivity for a seeded order code and checks that its title starts at "查询中".
 * Inside waitUntil it then advances the main looper's clock in 500 ms steps until the final title
 * appears. The paid order ends on success, and its order button opens the order list of type
 * "all". The unpaid order ends with no result.
 */
package com.valvitor.ccmall.module.pay;

import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The payment result: the order's pay state is asked every 3 s while a 10 s ring runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    private PayResultActivity open(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("orderCode", orderCode);
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // Checked straight after setup, before any clock advance, so no answer can have come in
        // yet.
        assertEquals("查询中", text(activity, R.id.tvTitle));
        return activity;
    }

    @Test
    public void aPaidOrderShowsSuccessAndOpensTheOrders() {
        PayResultActivity activity = open("D200002");
        waitUntil(() -> {
            // Moving the scheduler 500 ms on each check lets timed polls and the ring's end fall
            // due. Without it the title would never change.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "支付成功".equals(text(activity, R.id.tvTitle));
        });
        activity.findViewById(R.id.tvOrder).performClick();
        assertEquals("all", waitForStarted(activity, OrderListActivity.class).getStringExtra("type"));
    }

    @Test
    public void anUnpaidOrderEndsWithoutAResult() {
        PayResultActivity activity = open("D200001");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "没有查询结果".equals(text(activity, R.id.tvTitle));
        });
    }
}

/*
 * Robolectric test of the gift screen: it waits for the amount to load, then checks that the
 * product link and the order link each start the expected screen.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: my gift package, its amount and the product and order links.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    @Test
    public void showsTheGiftAmountAndOpensProductsAndOrders() {
        MyGiftActivity activity = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.tvMoney);
        waitUntil(() -> "12345".equals(money.getText().toString()));

        activity.findViewById(R.id.tvProduct).performClick();
        // The intent is only recorded, not launched; getNextStartedActivity removes it from the
        // queue, so the next call sees the order intent.
        assertEquals(MyGiftProductListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs pending main-thread work left by the first click before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvOrder).performClick();
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing mode extra fails this check.
        assertEquals(5, orders.getIntExtra("mode", 0));
    }
}

package com.valvitor.ccmall.module.myclients;

import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.click;
import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.pickMenu;
import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.row;
import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.rowCount;
import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.text;
import static com.valvitor.ccmall.module.myclients.ClientsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Job 8: the retail clients of the month with the gift box stock, in the fragment's host.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailNewGiftFragmentTest {
    private StubServer mServer;

    @After
    public void tearDown() {
        ClientsTestSupport.stop(mServer);
    }

    @Test
    public void listsTheClientsOfTheMonth() {
        mServer = ClientsTestSupport.start(true);
        Intent intent = new Intent().putExtra("fragment", RetailNewGiftFragment.class.getName());
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class, intent).setup().get();
        View root = host.getSupportFragmentManager().findFragmentByTag("f").getView();
        RecyclerView list = root.findViewById(R.id.rvList);
        waitUntil(() -> rowCount(list) == 1 && "礼盒：2".equals(text(root, R.id.tv_gift_box)));
        assertEquals("客户列表 (1人)", text(root, R.id.customerCount));
        assertEquals("王小明", text(row(list, 0), R.id.nameTv));
        assertEquals("套餐：1", text(root, R.id.tv_set_meal));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(root, R.id.tv_month_select));

        click(root.findViewById(R.id.iv_classify_degree));
        pickMenu(2);
        waitUntil(() -> "客户列表 (0人)".equals(text(root, R.id.customerCount)));

        click(root.findViewById(R.id.tv_sale_product));
        Intent sale = shadowOf(host).getNextStartedActivity();
        assertEquals(SaleGiftActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals(1, sale.getIntExtra("type", -1));
        assertEquals(2, sale.getIntExtra("giftNum", -1));

        FamilyEvent sold = new FamilyEvent(1);
        sold.setType(0);
        EventBus.getDefault().post(sold);
        assertEquals("礼盒：1", text(root, R.id.tv_gift_box));
    }
}

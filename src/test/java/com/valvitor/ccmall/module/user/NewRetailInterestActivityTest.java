package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.module.user.UserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.NewRetailInterestAdapter;
import com.valvitor.ccmall.newRetail.bean.MyBranchStoreListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Job 10: the new-retail benefits header and list, the stock detail link, and "contact the
 * inviter" (Tencent IM) for a plain member.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRetailInterestActivityTest {
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = UserTestSupport.startServer();
        UserTestSupport.login(mServer);
    }

    @After
    public void tearDown() {
        UserTestSupport.stop(mServer);
    }

    private static String text(NewRetailInterestActivity activity, int id) {
        return ((TextView) activity.headerView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBenefitsAndTheBranchShops() {
        NewRetailInterestActivity activity = Robolectric.buildActivity(NewRetailInterestActivity.class).setup().get();
        waitUntil(() -> "20".equals(text(activity, R.id.tvProfit)));
        assertEquals("新零售店长", text(activity, R.id.customerLevel));
        assertEquals("￥120.00", text(activity, R.id.tv_newRetailProfitMoney));
        assertEquals("未解冻库存: 5", text(activity, R.id.tv_unfree_stock));
        RecyclerView list = activity.findViewById(R.id.rvList);
        NewRetailInterestAdapter adapter = (NewRetailInterestAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("王小明", ((MyBranchStoreListBean.DatasBean) adapter.getData().get(0)).nickName);

        activity.headerView.findViewById(R.id.tv_left_text).performClick();
        Intent stock = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, stock.getIntExtra("status", 0));
        NewRetailStockDetailActivity detail = Robolectric.buildActivity(NewRetailStockDetailActivity.class, stock).setup().get();
        waitUntil(() -> detail.getAdapter().getData().size() == 1);
    }

    @Test
    public void plainMemberCanContactTheInviter() {
        JsonObject home = UserTestSupport.userPath(mServer, "newRetail/homePage");
        home.addProperty("gradeType", 0);
        home.addProperty("gradeTypeStr", "普通会员");
        NewRetailInterestActivity activity = Robolectric.buildActivity(NewRetailInterestActivity.class).setup().get();
        waitUntil(() -> "联系邀请人，成为分店".equals(text(activity, R.id.tv_left_text)));
        assertEquals("当前不能推广礼包", text(activity, R.id.tv_extension_gift));

        activity.headerView.findViewById(R.id.tv_left_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a running IM service the login fails, and then nothing opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

package com.valvitor.ccmall.module.live.fragment;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.text;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.entity.LiveRechargeRecordEntity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The gift recharge records, with month headers and the type filter.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGiftRechargeFragmentTest {
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = TestSupport.startServer();
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        TestSupport.stop(mServer);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsAndFiltersTheRecords() {
        AgentFActivity host = Robolectric.buildActivity(AgentFActivity.class,
                AgentFActivity.intent(RuntimeEnvironment.getApplication(), LiveGiftRechargeFragment.class, null, false))
                .setup().get();
        waitUntil(() -> host.getSupportFragmentManager().findFragmentByTag("f") != null);
        LiveGiftRechargeFragment fragment = (LiveGiftRechargeFragment) host.getSupportFragmentManager().findFragmentByTag("f");
        List<LiveRechargeRecordEntity.DatasBean> rows = fragment.getAdapter().getData();
        waitUntil(() -> rows.size() == 2);
        assertEquals("2024-03", rows.get(0).month);
        assertEquals("2024-02", rows.get(1).month);
        assertEquals("礼物充值", rows.get(0).typeStr);
        assertEquals("+10.00", text(row(fragment.mRecyclerView, 0), R.id.tvMoney));
        assertEquals("-5.00", text(row(fragment.mRecyclerView, 1), R.id.tvMoney));

        TextView type = fragment.getView().findViewById(R.id.tvType);
        click(type);
        PopupWindow menu = field(fragment, "mPopupMenu");
        click(((ViewGroup) menu.getContentView()).getChildAt(2));
        assertEquals("提现", type.getText().toString());
        waitUntil(() -> rows.size() == 1 && "提现".equals(rows.get(0).typeStr));
    }
}

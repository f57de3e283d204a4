/*
 * Robolectric tests of the new-retail benefits screen, whose header fields are read through the
 * activity's headerView. The first test waits for the header and picks a month in the date dialog
 * by setting its NumberPicker wheels directly and confirming. It then checks that month's sales,
 * the branch list and the stock detail link. The second test starts MainActivity first and checks
 * that no sign-in failure toast showed and that a user is kept. It then changes the member's home
 * data on the server to a plain member and expects the header's left link to open a chat with the
 * inviter.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.MainActivity;
import com.valvitor.ccmall.module.user.adapter.NewRetailInterestAdapter;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.bean.MyBranchStoreListBean;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10: the new-retail benefits header and list, the stock detail link, and "contact the
 * inviter" (Tencent IM, signed in at the start) for a plain member.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRetailInterestActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);

    /**
     * Reads a TextView inside the list's header view rather than the activity layout; an id that
     * is not a TextView throws ClassCastException.
     */
    private static String text(NewRetailInterestActivity activity, int id) {
        return ((TextView) activity.headerView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBenefitsAndTheBranchShops() {
        NewRetailInterestActivity activity = Robolectric.buildActivity(NewRetailInterestActivity.class).setup().get();
        waitUntil(() -> "20".equals(text(activity, R.id.tvProfit)));
        assertEquals("新零售店长", text(activity, R.id.customerLevel));
        // This month sold nothing; the month picker's March 2024 did.
        assertEquals("￥0.00", text(activity, R.id.tv_newRetailProfitMoney));
        activity.headerView.findViewById(R.id.ll_month_select).performClick();
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        // Collects the dialog's wheels in layout order; the test takes the first as the year and
        // the second as the month.
        wheels(picker, wheels);
        // NumberPicker.setValue does not call the value-change listener, so the dialog must read
        // the wheels' values when it is confirmed.
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(3);
        TestSupport.clickText(picker, "确定");
        waitUntil(() -> "￥120.00".equals(text(activity, R.id.tv_newRetailProfitMoney)));
        assertEquals("未解冻库存: 5", text(activity, R.id.tv_unfree_stock));
        RecyclerView list = activity.findViewById(R.id.rvList);
        NewRetailInterestAdapter adapter = (NewRetailInterestAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 1);
        assertEquals("王小明", ((MyBranchStoreListBean.DatasBean) adapter.getData().get(0)).nickName);

        // The same header link that contacts the inviter in the second test opens the stock detail
        // here, and it passes status 1.
        activity.headerView.findViewById(R.id.tv_left_text).performClick();
        Intent stock = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, stock.getIntExtra("status", 0));
        NewRetailStockDetailActivity detail = Robolectric.buildActivity(NewRetailStockDetailActivity.class, stock).setup().get();
        waitUntil(() -> detail.getAdapter().getData().size() == 1);
    }

    /**
     * Depth-first search for NumberPickers. A NumberPicker is itself a ViewGroup, so it is matched
     * first and its own children are never searched.
     */
    private static void wheels(android.view.View view, List<android.widget.NumberPicker> out) {
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                wheels(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aLoggedInStartSignsInToImAndAPlainMemberChatsWithTheInviter() {
        // The start signs in to Tencent IM with the keys the login gave, and keeps the user.
        TestSupport.keep(Robolectric.buildActivity(MainActivity.class).setup());
        TestSupport.idle();
        assertFalse(ShadowToast.showedToast("即时聊天登录失败，请重新登录"));
        assertNotNull(SessionUtil.getInstance().getLoginUser());

        JsonObject home = TestSupport.userPath(mServer, TestSupport.MEMBER_ID, "newRetail/homePage");
        // Edits the member's home data held by the server before the screen is built, so the
        // screen loads it with grade 0.
        home.addProperty("gradeType", 0);
        home.addProperty("gradeTypeStr", "普通会员");
        NewRetailInterestActivity activity = Robolectric.buildActivity(NewRetailInterestActivity.class).setup().get();
        waitUntil(() -> "联系邀请人，成为分店".equals(text(activity, R.id.tv_left_text)));
        assertEquals("当前不能推广礼包", text(activity, R.id.tv_extension_gift));

        activity.headerView.findViewById(R.id.tv_left_text).performClick();
        // Waits until the chat screen has been started, then reads the ChatInfo passed to it.
        ChatInfo chat = (ChatInfo) TestSupport.waitForStarted(activity, ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("10002", chat.getId());
        assertEquals("小店店主", chat.getChatName());
    }
}

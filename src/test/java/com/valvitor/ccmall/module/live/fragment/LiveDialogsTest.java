/*
 * Opens LivePushActivity for room 80001 as the owner before every test and waits until the
 * anchor's name shows. The live dialogs are then driven from that activity: the goods panel
 * through its icon, the others by constructing them with the activity and LIVE_ID. Each test acts
 * through the dialog's views and then checks the dialog and the server store's rows. sendRed is
 * shared by the red-envelope test: it fills the amount and count, confirms with the password, and
 * returns the LiveRedEnvelopes the dialog hands to its callback.
 */
package com.valvitor.ccmall.module.live.fragment;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.activity.LivePushActivity;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.component.dialog.LiveBannedListDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveRedMoneyDetailDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveRedOpenDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendCouponDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveSendRedDialog;
import com.valvitor.ccmall.shared.component.dialog.LiveUserDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live dialogs on the push screen: the goods panel, the banned list and the audience, a coupon,
 * a red envelope sent, opened by a viewer and its receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDialogsTest {
    private static final String LIVE_ID = "80001";
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);
    private LivePushActivity mActivity;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePushActivity.class)
                .putExtra("liveId", LIVE_ID).putExtra("memberId", TestSupport.OWNER_ID);
        mActivity = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        TextView name = mActivity.findViewById(R.id.tvName);
        // Waiting for the anchor's name makes sure the room has loaded before any dialog opens.
        waitUntil(() -> "小店店主".equals(name.getText().toString()));
    }

    private JsonObject room() {
        // The row is looked up on every call, so the waits below see the server's latest values.
        return TestSupport.row(mServer, "liveRooms", "liveId", LIVE_ID);
    }

    @Test
    public void goodsPanelExplainsAndRemoves() {
        click(mActivity.findViewById(R.id.ivLiveProduct));
        Dialog panel = TestSupport.waitForDialogWith(R.id.tvProduceTotal);
        TextView total = panel.findViewById(R.id.tvProduceTotal);
        // The room starts with two goods.
        waitUntil(() -> "全部商品 2".equals(total.getText().toString()));
        RecyclerView list = panel.findViewById(R.id.recyclerView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);

        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvExplain));
        // Explaining the first item sets the room's explainSkuId to 1001 on the server before the
        // button shows as selected.
        waitUntil(() -> "1001".equals(room().get("explainSkuId").getAsString()));
        waitUntil(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvExplain).isSelected());
        // The product being explained stays; the other one is removed.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivAddOrDelete));
        waitForToast("当前讲解的商品不可删除");
        // The second item can be removed; the total drops from 2 to 1, and 1005 leaves the room's
        // skuIds.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAddOrDelete));
        waitUntil(() -> "全部商品 1".equals(total.getText().toString()));
        assertFalse(room().getAsJsonArray("skuIds").toString().contains("1005"));
    }

    @Test
    public void bannedListLiftsABanAndAudienceIsCounted() {
        JsonObject ban = new JsonObject();
        ban.addProperty("liveId", LIVE_ID);
        ban.addProperty("memberId", TestSupport.MEMBER_ID);
        // The write is done while holding the store's monitor, so it cannot interleave with other
        // code that synchronizes on the same store.
        synchronized (mServer.store()) {
            mServer.store().coll("liveBanned").add(ban);
        }
        LiveBannedListDialog banned = new LiveBannedListDialog(mActivity, LIVE_ID);
        banned.show();
        RecyclerView list = banned.findViewById(R.id.recyclerView);
        waitUntil(() -> TestSupport.rowCount(list) == 1);
        TextView lift = TestSupport.row(list, 0).findViewById(R.id.tvAction);
        assertEquals("解除禁言", lift.getText().toString());
        click(lift);
        waitForToast("已解除禁言");
        // The lifted member's row leaves the list as soon as the toast shows, and every liveBanned
        // row for the room is gone.
        assertEquals(0, TestSupport.rowCount(list));
        assertTrue(TestSupport.rows(mServer, "liveBanned", "liveId", LIVE_ID).isEmpty());

        LiveUserDialog audience = new LiveUserDialog(mActivity, LIVE_ID);
        audience.show();
        TextView title = audience.findViewById(R.id.titleTv);
        // The audience title carries the online count, 2 here.
        waitUntil(() -> "在线观众(2)".equals(title.getText().toString()));
    }

    @Test
    public void sendsACoupon() {
        LiveSendCouponDialog dialog = new LiveSendCouponDialog(mActivity, LIVE_ID);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);
        // Tapping the only coupon opens its detail, which shows a stock of 50.
        TestSupport.tapRow(list, 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutDetail).getVisibility());
        assertEquals("库存50", ((TextView) dialog.findViewById(R.id.tvStock)).getText().toString());

        click(dialog.findViewById(R.id.ivSend));
        // The send is refused with no count, then with 60, which exceeds the stock of 50; a count
        // of 5 goes through.
        waitForToast("请输入张数");
        ((EditText) dialog.findViewById(R.id.etNum)).setText("60");
        click(dialog.findViewById(R.id.ivSend));
        waitForToast("库存不足");
        ((EditText) dialog.findViewById(R.id.etNum)).setText("5");
        click(dialog.findViewById(R.id.ivSend));
        TextView title = dialog.findViewById(R.id.tvTtile);
        waitUntil(() -> "赠送成功".equals(title.getText().toString()));
        // The sent count comes off the server stock: 50 - 5 = 45.
        assertEquals(45, TestSupport.row(mServer, "liveCoupons", "couponId", "30003").get("stock").getAsInt());
    }

    @Test
    public void redEnvelopeSentOpenedAndListed() {
        LiveRedEnvelopes sent = sendRed("5", "10");
        JsonObject red = TestSupport.row(mServer, "redEnvelopes", "redEnvelopesId", sent.redEnvelopesId);
        // The amount is stored in cents: 10 becomes 1000, and 0.29 becomes 29 with nothing rounded
        // away.
        assertEquals(1000, red.get("sendMoney").getAsLong());
        // An amount in cents is sent in full.
        assertEquals(29, TestSupport.row(mServer, "redEnvelopes", "redEnvelopesId", sendRed("1", "0.29").redEnvelopesId)
                .get("sendMoney").getAsLong());

        // A viewer opens it and sees the receivers.
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
        LiveUser anchor = new LiveUser();
        anchor.nickName = "小店店主";
        LiveRedOpenDialog open = new LiveRedOpenDialog(mActivity, LIVE_ID, sent.redEnvelopesId, anchor);
        open.show();
        click(open.findViewById(R.id.ivOpen));
        TextView money = open.findViewById(R.id.tvMoney);
        waitUntil(() -> "2".equals(money.getText().toString()));
        // red is the same store object read before the open, so it already shows receiveNum 1
        // without a fresh lookup.
        assertEquals(1, red.get("receiveNum").getAsInt());

        LiveRedMoneyDetailDialog detail = new LiveRedMoneyDetailDialog(mActivity, LIVE_ID, sent.redEnvelopesId, anchor);
        detail.show();
        TextView count = detail.findViewById(R.id.tvRedNum);
        // The detail line counts 1 of 5 envelopes and 2 of 10 yuan, matching the 2 the viewer
        // received.
        waitUntil(() -> "已领取1/5个，共2/10元".equals(count.getText().toString()));
        assertEquals("小店店主", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
    }

    /** Sends the envelopes through the anchor's dialog, which refuses a count of 0, and gives them. */
    private LiveRedEnvelopes sendRed(String num, String money) {
        // A one-element array lets the callback lambda hand the result back.
        LiveRedEnvelopes[] sent = new LiveRedEnvelopes[1];
        LiveSendRedDialog send = new LiveSendRedDialog(mActivity, LIVE_ID, result -> sent[0] = result);
        send.show();
        // The balance, which the amount is checked against, loads as the dialog opens.
        TestSupport.settle();
        TextView commit = send.findViewById(R.id.tvCommit);
        ((EditText) send.findViewById(R.id.etMoney)).setText(money);
        EditText count = send.findViewById(R.id.etRedNum);
        // Commit is disabled for a count of 0 and enabled once a real count is typed, with the
        // amount already set.
        count.setText("0");
        assertFalse(commit.isEnabled());
        count.setText(num);
        assertTrue(commit.isEnabled());
        // The first commit only reveals the password field; the second, with the password, sends.
        click(commit);
        EditText password = send.findViewById(R.id.etPassword);
        assertEquals(View.VISIBLE, password.getVisibility());
        password.setText(TestSupport.PASSWORD);
        click(commit);
        // The callback fills the result only after the server accepts the envelopes.
        waitUntil(() -> sent[0] != null);
        return sent[0];
    }
}

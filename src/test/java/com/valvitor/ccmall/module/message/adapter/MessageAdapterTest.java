/*
 * Renders MessageAdapter in a bare activity's RecyclerView and taps rows to check where each
 * message type leads. A type 41 message opens OrderDetailActivity with its infoId as orderCode. A
 * type 16 message opens ExchangeTicketActivity only once the member has a ticket. A type 98
 * message opens PlayerSkinActivity, or NoActivityDialogActivity when the room has a password.
 * show() parses messages from relaxed JSON, lays the list out at a fixed size so rows exist, and
 * returns the first row.
 */
package com.valvitor.ccmall.module.message.adapter;

import static com.valvitor.ccmall.TestSupport.row;
import static com.valvitor.ccmall.TestSupport.waitForDialogWith;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.activity.NoActivityDialogActivity;
import com.valvitor.ccmall.module.live.activity.PlayerSkinActivity;
import com.valvitor.ccmall.module.message.ExchangeTicketActivity;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.Message;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's rows open what they point to: an order, the seckill exchange, a live room.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    private Activity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        // A plain Activity with no app layout, so only the adapter's own rows and click handling
        // are exercised.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mList = new RecyclerView(mActivity);
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        mActivity.setContentView(mList);
    }

    /**
     * The JSON uses unquoted keys and single quotes, which Gson's fromJson reads leniently. Each
     * call builds a new adapter, so a second call in one test replaces the earlier rows.
     */
    private View show(String... messages) {
        List<Message> items = new ArrayList<>();
        for (String json : messages) {
            items.add(new Gson().fromJson(json, Message.class));
        }
        MessageAdapter adapter = new MessageAdapter(mActivity);
        adapter.setItems(items);
        mList.setAdapter(adapter);
        // A RecyclerView creates no child views until it is measured and laid out. An exact 1080
        // by 1920 is enough for these few rows.
        mList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        mList.layout(0, 0, 1080, 1920);
        // This returns null if no messages were given.
        return mList.getChildAt(0);
    }

    @Test
    public void anOrderMessageOpensTheOrder() {
        View row = show("{type:41,title:'订单已发货',content:'您的订单已发货',infoId:'D200002',createDate:'2024-03-09'}",
                "{type:1,title:'系统通知',content:'欢迎'}");
        assertEquals("您的订单已发货", ((TextView) row.findViewById(R.id.itemContentTv)).getText().toString());
        // The second message, of type 1, is expected to have its itemMoreLayout hidden.
        assertEquals(View.GONE, mList.getChildAt(1).findViewById(R.id.itemMoreLayout).getVisibility());
        row.performClick();
        // The order code passed on is the message's infoId, D200002.
        assertEquals("D200002", waitForStarted(mActivity, OrderDetailActivity.class).getStringExtra("orderCode"));
    }

    @Test
    public void theSeckillMessageOpensTheExchangeWhenThereIsATicket() {
        View row = show("{type:16,title:'秒杀成功',content:'去兑换'}");
        row.performClick();
        // With no ticket on the server, the tap shows this dialog text instead of opening the
        // exchange.
        waitForDialogWith("您暂无可兑换的秒杀订单");

        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", "90001");
        ticket.addProperty("memberId", TestSupport.MEMBER_ID);
        ticket.addProperty("title", "秒杀兑换券");
        ticket.addProperty("orderCode", "D200003");
        ticket.addProperty("status", 0);
        // The ticket is stored for this member with status 0. The same row is then tapped again
        // and now opens the exchange.
        mServer.store().coll("exchangeTickets").add(ticket);
        row.performClick();
        Intent exchange = waitForStarted(mActivity, ExchangeTicketActivity.class);
        // Robolectric only records the started intent, so the exchange screen is built from that
        // intent.
        ExchangeTicketActivity tickets = Robolectric.buildActivity(ExchangeTicketActivity.class, exchange).setup().get();
        RecyclerView list = tickets.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The ticket list needs the same measure and layout pass before its row can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Tapping the ticket makes the server move its status from 0 to 1.
        waitUntil(() -> row(mServer, "exchangeTickets", "ticketId", "90001").get("status").getAsInt() == 1);
    }

    @Test
    public void aLiveInvitationOpensTheRoom() {
        show("{type:98,title:'直播邀请',content:'小店店主邀请你看直播',infoId:'80001'}").performClick();
        waitForStarted(mActivity, PlayerSkinActivity.class);

        // A room with a password asks for it first.
        row(mServer, "liveRooms", "liveId", "80001").addProperty("livePassword", "8888");
        show("{type:98,title:'直播邀请',content:'小店店主邀请你看直播',infoId:'80001'}").performClick();
        waitForStarted(mActivity, NoActivityDialogActivity.class);
    }
}

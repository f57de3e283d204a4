/*
 * Drives the anchor's LivePushActivity end to end against the test server, with a second
 * RongIMClient joined to the same chat room as a viewer. setUp seeds the room with status 0 and
 * joins the viewer, and tearDown makes both the viewer and the app's ChatroomKit leave the room.
 * The test checks several steps in order. Going live sets the server status to 1 and sends a
 * welcome. Viewer and anchor messages travel both ways. A goods message makes the bar show the
 * product set on the server. Ending sets status 2, opens LiveEndActivity and broadcasts an end
 * message.
 */
package com.valvitor.ccmall.module.live.fragment;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.live.activity.LiveEndActivity;
import com.valvitor.ccmall.module.live.activity.LivePushActivity;
import com.valvitor.ccmall.shared.bean.LiveMessage;
import com.valvitor.ccmall.shared.message.ChatroomEndMessage;
import com.valvitor.ccmall.shared.message.ChatroomGoodsMessage;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.util.ChatroomKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The anchor's push screen: going live, the room's chat both ways, the explained product, ending.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePushFragmentTest {
    /**
     * This one id serves as the room's server key, the chat room id, the push URL suffix and the
     * activity's "liveId" extra.
     */
    private static final String LIVE_ID = "80010";
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.OWNER_PHONE);
    private RongIMClient mViewer;
    /**
     * Holds every message the viewer receives, in arrival order. The test reads the first message
     * and the latest one.
     */
    private final List<Message> mViewerGot = new ArrayList<>();

    @Before
    public void setUp() {
        // The room starts at status 0, so the later checks for 1 and 2 show the activity's own
        // server calls.
        JsonObject room = new JsonObject();
        room.addProperty("liveId", LIVE_ID);
        room.addProperty("memberId", TestSupport.OWNER_ID);
        room.addProperty("nickName", "小店店主");
        room.addProperty("title", "晚间直播");
        room.addProperty("status", 0);
        room.addProperty("onlineStatus", 1);
        room.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + LIVE_ID);
        mServer.store().coll("liveRooms").add(room);
        // A client separate from the app's ChatroomKit, so messages really pass between two
        // members of the room.
        mViewer = RongIMClient.createClient();
        // Every message is appended, and the remaining-count argument is ignored.
        mViewer.setReceiveMessageListener((message, left) -> mViewerGot.add(message));
        // The viewer joins before the activity exists, so the anchor's welcome sent on going live
        // is not missed.
        mViewer.joinChatRoom(LIVE_ID, 0, null);
    }

    @After
    public void tearDown() {
        mViewer.quitChatRoom(LIVE_ID, null);
        ChatroomKit.quitChatRoom(null);
    }

    /**
     * The sender is set to the member id, so the activity sees the message as coming from someone
     * other than the owner.
     */
    private void viewerSends(MessageContent content) {
        Message message = new Message();
        message.setTargetId(LIVE_ID);
        message.setSenderUserId(TestSupport.MEMBER_ID);
        message.setContent(content);
        mViewer.sendMessage(message, null, null, null);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void goesLiveChatsAndEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePushActivity.class)
                .putExtra("liveId", LIVE_ID).putExtra("memberId", TestSupport.OWNER_ID);
        LivePushActivity activity = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        // The name shows only after the room details load from the server.
        waitUntil(() -> "小店店主".equals(name.getText().toString()));

        click(activity.findViewById(R.id.ivStartLive));
        // layoutLiveing becomes visible once going live succeeds. Only after that is the server
        // row expected at status 1.
        waitUntil(() -> activity.findViewById(R.id.layoutLiveing).getVisibility() == View.VISIBLE);
        assertEquals(1, TestSupport.row(mServer, "liveRooms", "liveId", LIVE_ID).get("status").getAsInt());
        // The anchor's welcome reaches the room.
        waitUntil(() -> !mViewerGot.isEmpty());
        assertEquals("CCM:Chatroom:Welcome", mViewerGot.get(0).getObjectName());

        // A viewer's message shows in the chat.
        ChatroomTextMessage hello = new ChatroomTextMessage();
        hello.setNickName("测试用户");
        hello.setContent("主播好");
        viewerSends(hello);
        RecyclerView chat = activity.findViewById(R.id.recyclerViewMessage);
        List<LiveMessage> rows = ((BaseQuickAdapter) chat.getAdapter()).getData();
        // Only the last chat row is compared, since other rows may come before the viewer's
        // message.
        waitUntil(() -> !rows.isEmpty() && "主播好".equals(rows.get(rows.size() - 1).content));

        // The explained product, when it changes, shows in the bar.
        TestSupport.row(mServer, "liveRooms", "liveId", LIVE_ID).addProperty("explainSkuId", "1003");
        viewerSends(new ChatroomGoodsMessage());
        waitUntil(() -> activity.findViewById(R.id.llGoods).getVisibility() == View.VISIBLE);
        assertEquals("高山乌龙茶 礼盒装 250g", ((TextView) activity.findViewById(R.id.tvGoodsName)).getText().toString());

        // The anchor's own message goes to the room and shows here.
        click(activity.findViewById(R.id.tvSend));
        // Waits for the input dialog that holds etContent.
        android.app.Dialog input = TestSupport.waitForDialogWith(R.id.etContent);
        ((EditText) input.findViewById(R.id.etContent)).setText("欢迎大家");
        click(input.findViewById(R.id.tvSubmit));
        waitUntil(() -> "欢迎大家".equals(rows.get(rows.size() - 1).content));
        // The anchor's text must both show in the local list and arrive at the viewer as a
        // ChatroomTextMessage.
        waitUntil(() -> mViewerGot.get(mViewerGot.size() - 1).getContent() instanceof ChatroomTextMessage);
        assertEquals("欢迎大家", ((ChatroomTextMessage) mViewerGot.get(mViewerGot.size() - 1).getContent()).getContent());

        // Ending: the server stops the live, the end screen opens, the room hears the end.
        click(activity.findViewById(R.id.ivFinish));
        // Ending asks for confirmation first. Nothing is sent until confirmBtn is tapped.
        click(TestSupport.waitForDialogWith(R.id.confirmBtn).findViewById(R.id.confirmBtn));
        Intent end = waitForStarted(activity, LiveEndActivity.class);
        assertEquals("小店店主", end.getStringExtra("nickName"));
        // The nick name is handed to the end screen, and the server row is now at status 2.
        assertEquals(2, TestSupport.row(mServer, "liveRooms", "liveId", LIVE_ID).get("status").getAsInt());
        waitUntil(() -> mViewerGot.get(mViewerGot.size() - 1).getContent() instanceof ChatroomEndMessage);
        // The activity finishes after starting the end screen.
        assertTrue(activity.isFinishing());
    }
}

package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.module.live.LiveTestSupport.click;
import static com.valvitor.ccmall.module.live.LiveTestSupport.waitForStarted;
import static com.valvitor.ccmall.module.live.LiveTestSupport.waitForToast;
import static com.valvitor.ccmall.module.live.LiveTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.LiveTestSupport;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.util.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import stubserver.StubServer;

/**
 * The password gate of a locked room.
 */
@RunWith(RobolectricTestRunner.class)
public class NoActivityDialogActivityTest {
    private StubServer mServer;

    @Before
    public void setUp() {
        mServer = LiveTestSupport.startServer();
    }

    @After
    public void tearDown() {
        LiveTestSupport.stop(mServer);
    }

    private NoActivityDialogActivity open() {
        LiveRoom room = new LiveRoom();
        room.liveId = "80001";
        room.memberId = LiveTestSupport.ANCHOR_ID;
        room.livePassword = StringUtil.md5("8888");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoActivityDialogActivity.class)
                .putExtra("liveRoom", room);
        return Robolectric.buildActivity(NoActivityDialogActivity.class, intent).setup().get();
    }

    @Test
    public void theRightPasswordOpensTheRoom() {
        LiveTestSupport.login(mServer, LiveTestSupport.MEMBER_PHONE, LiveTestSupport.PASSWORD);
        NoActivityDialogActivity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.etPassword);
        password.setText("1234");
        click(dialog.findViewById(R.id.tv_confirm));
        waitForToast("密码错误");

        password.setText("8888");
        click(dialog.findViewById(R.id.tv_confirm));
        Intent room = waitForStarted(activity, PlayerSkinActivity.class);
        assertEquals("80001", ((LiveRoom) room.getSerializableExtra("liveRoom")).liveId);
        assertTrue(activity.isFinishing());

        // The room opens for watching and joins its chat: the anchor's words show.
        PlayerSkinActivity player = Robolectric.buildActivity(PlayerSkinActivity.class, room).setup().get();
        TextView name = player.findViewById(R.id.tvName);
        waitUntil(() -> "小店店主".equals(name.getText().toString()));
        RongIMClient anchor = RongIMClient.createClient();
        anchor.joinChatRoom("80001", 0, null);
        ChatroomTextMessage text = new ChatroomTextMessage();
        text.setNickName("小店店主");
        text.setContent("欢迎来到直播间");
        Message message = new Message();
        message.setTargetId("80001");
        message.setSenderUserId(LiveTestSupport.ANCHOR_ID);
        message.setContent(text);
        anchor.sendMessage(message, null, null, null);
        RecyclerView chat = player.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) chat.getAdapter()).getData().size() == 1);
        anchor.quitChatRoom("80001", null);
        player.finish();
    }
}

/*
 * Tests NoActivityDialogActivity, which shows a password dialog for a locked LiveRoom, then
 * follows the room it lets through into PlayerSkinActivity. open builds a room whose livePassword
 * is StringUtil.md5 of "8888" and passes it as the liveRoom extra. The test logs in as a member,
 * tries a wrong password, then the right one, and starts a player from the intent the gate starts.
 * It then checks the anchor's name, a like, a follow and a chat message sent from a second
 * RongIMClient in the same room.
 */
package com.valvitor.ccmall.module.live.activity;

import static com.valvitor.ccmall.TestSupport.click;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitForToast;
import static com.valvitor.ccmall.TestSupport.waitUntil;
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
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.bean.LiveRoom;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.util.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * The password gate of a locked room.
 */
@RunWith(RobolectricTestRunner.class)
public class NoActivityDialogActivityTest {
    /**
     * The rule is built without a phone, so the test logs in itself before opening the screen.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();

    private NoActivityDialogActivity open() {
        LiveRoom room = new LiveRoom();
        room.liveId = "80001";
        room.memberId = TestSupport.OWNER_ID;
        // The room carries only the md5 of the password, so the dialog is expected to compare the
        // typed text by that hash: "1234" is refused and "8888" passes.
        room.livePassword = StringUtil.md5("8888");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoActivityDialogActivity.class)
                .putExtra("liveRoom", room);
        return Robolectric.buildActivity(NoActivityDialogActivity.class, intent).setup().get();
    }

    @Test
    public void theRightPasswordOpensTheRoom() {
        TestSupport.login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD);
        NoActivityDialogActivity activity = open();
        // getLatestDialog picks the dialog the activity showed during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.etPassword);
        password.setText("1234");
        click(dialog.findViewById(R.id.tv_confirm));
        waitForToast("密码错误");

        // The same field is reused; setText replaces the wrong password rather than appending to
        // it.
        password.setText("8888");
        click(dialog.findViewById(R.id.tv_confirm));
        Intent room = waitForStarted(activity, PlayerSkinActivity.class);
        assertEquals("80001", ((LiveRoom) room.getSerializableExtra("liveRoom")).liveId);
        // The gate finishes itself once it has started the player.
        assertTrue(activity.isFinishing());

        // The room opens for watching and joins its chat: the anchor's words show.
        PlayerSkinActivity player = Robolectric.buildActivity(PlayerSkinActivity.class, room).setup().get();
        TextView name = player.findViewById(R.id.tvName);
        // The name comes from the room's data as the player loads, so it is waited for rather than
        // read at once.
        waitUntil(() -> "小店店主".equals(name.getText().toString()));
        // A like and a follow count for the anchor.
        click(player.findViewById(R.id.ivLike));
        click(player.findViewById(R.id.tvFollow));
        TextView follow = player.findViewById(R.id.tvFollow);
        waitUntil(() -> "已关注".equals(follow.getText().toString()) && player.findViewById(R.id.ivLike).isSelected());
        // The like and follow are checked on the anchor's liveUsers row in the store, not only on
        // the screen.
        assertEquals(5601, TestSupport.row(mServer, "liveUsers", "memberId", TestSupport.OWNER_ID).get("likeNum").getAsInt());
        assertEquals(1281, TestSupport.row(mServer, "liveUsers", "memberId", TestSupport.OWNER_ID).get("fansNum").getAsInt());
        // A separate client joins chat room 80001 and sends a ChatroomTextMessage with the
        // anchor's id and name. The player's chat list must then hold exactly one message.
        RongIMClient anchor = RongIMClient.createClient();
        anchor.joinChatRoom("80001", 0, null);
        ChatroomTextMessage text = new ChatroomTextMessage();
        text.setNickName("小店店主");
        text.setContent("欢迎来到直播间");
        Message message = new Message();
        message.setTargetId("80001");
        message.setSenderUserId(TestSupport.OWNER_ID);
        message.setContent(text);
        anchor.sendMessage(message, null, null, null);
        RecyclerView chat = player.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) chat.getAdapter()).getData().size() == 1);
        // The client leaves the room and the player finishes, so neither stays joined after the
        // test.
        anchor.quitChatRoom("80001", null);
        player.finish();
    }
}

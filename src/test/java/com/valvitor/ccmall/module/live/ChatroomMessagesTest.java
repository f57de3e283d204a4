/*
 * Sends the room's custom message types end to end between two clients in one chat room. A second
 * client joins first and records what it receives. The app then joins through LiveManager, which
 * sends a welcome that the second client decodes. Next the second client sends a text message, and
 * it reaches the app through the handler registered with ChatroomKit.
 */
package com.valvitor.ccmall.module.live;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Handler;
import android.os.Looper;

import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.shared.message.ChatroomTextMessage;
import com.valvitor.ccmall.shared.message.ChatroomWelcomeMessage;
import com.valvitor.ccmall.shared.util.ChatroomKit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * The room's own message types travel through the chat service as their encoded bytes, once the
 * room's client has registered them on joining.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomMessagesTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server(TestSupport.MEMBER_PHONE);
    /**
     * Messages that the app's side passes to the registered handler.
     */
    private final List<Message> mHere = new ArrayList<>();
    /**
     * Messages that the second client's receive listener gets.
     */
    private final List<Message> mThere = new ArrayList<>();
    /**
     * Runs on the main looper; the callback returns add's true, so the message counts as handled
     * and the Handler's own handleMessage is not called.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> mHere.add((Message) msg.obj));

    @After
    public void tearDown() {
        // Unregistering stops this test's handler from getting callbacks after the test ends, and
        // quitting leaves the room so the next test joins afresh.
        ChatroomKit.removeEventHandler(mHandler);
        ChatroomKit.quitChatRoom(null);
    }

    @Test
    public void textAndWelcomeCrossTheRoom() {
        RongIMClient viewer = RongIMClient.createClient();
        viewer.setReceiveMessageListener((message, left) -> mThere.add(message));
        // The viewer joins before the app, so it is already in the room when the app's welcome is
        // sent.
        viewer.joinChatRoom("80001", 0, null);

        // Registered before the app joins so that no message from the room is missed.
        ChatroomKit.addEventHandler(mHandler);
        LiveManager.joinChatRoom(RuntimeEnvironment.getApplication(), "80001", "测试用户", "http://a/b.png", 3, false);
        waitUntil(() -> !mThere.isEmpty());
        ChatroomWelcomeMessage welcome = (ChatroomWelcomeMessage) mThere.get(0).getContent();
        assertEquals("CCM:Chatroom:Welcome", mThere.get(0).getObjectName());
        assertEquals("测试用户", welcome.getNickName());
        // The name and the audience count of 3 are the values passed to joinChatRoom, carried
        // through encoding.
        assertEquals(3, welcome.getAudienceNum());

        ChatroomTextMessage text = new ChatroomTextMessage();
        text.setNickName("王小明");
        text.setHeadImage("http://a/c.png");
        text.setContent("主播好");
        Message sent = new Message();
        sent.setTargetId("80001");
        sent.setSenderUserId("10003");
        sent.setContent(text);
        viewer.sendMessage(sent, null, null, null);
        waitUntil(() -> !mHere.isEmpty());
        Message received = mHere.get(0);
        assertEquals("CCM:Chatroom:Text:Message", received.getObjectName());
        assertEquals("10003", received.getSenderUserId());
        ChatroomTextMessage decoded = (ChatroomTextMessage) received.getContent();
        // A different instance shows the content was encoded and rebuilt from bytes, not handed
        // across by reference.
        assertNotSame(text, decoded);
        assertEquals("王小明", decoded.getNickName());
        assertEquals("主播好", decoded.getContent());
        viewer.quitChatRoom("80001", null);
    }
}

package com.valvitor.ccmall.module;

import static com.valvitor.ccmall.TestSupport.findText;
import static com.valvitor.ccmall.TestSupport.waitForStarted;
import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.ui.EChatActivity;
import com.landaria.echatsdk.utils.EChatPushManager;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The customer-service chat: the unread badge of the main screen and the card image of the chat. */
@RunWith(RobolectricTestRunner.class)
public class EChatTest {
    /**
     * No phone is given, so each test starts logged out; the badge test logs in itself.
     */
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private final List<ActivityController<?>> mLaunched = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears unread messages so that the counts asserted below start from zero.
        EChatPushManager.getInstance().markAllRead();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mLaunched) {
            controller.pause().stop().destroy();
        }
        // Cleared again so that this test's unread messages do not reach the badges of a later
        // test.
        EChatPushManager.getInstance().markAllRead();
    }

    private <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mLaunched.add(controller);
        return controller.get();
    }

    @Test
    public void theLiveTabBadgeFollowsTheChatsUnreadCount() {
        // Logged in as the login screen does (with the IM keys the main screen needs).
        SessionUtil.getInstance().setLoginUser(ServiceManager.getInstance().createService(IUserService.class)
                .login(TestSupport.MEMBER_PHONE, TestSupport.PASSWORD, 1, 0)
                .flatMap(new LoginActivity.FunctionGetUserInfo()).blockingFirst().data);
        MainActivity main = launch(MainActivity.class, new Intent());
        TextView badge = main.findViewById(R.id.tvLiveHomeBadge);
        TextView messages = main.findViewById(R.id.tv_message_number);
        // Nothing is unread yet, so the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        EChatPushManager.getInstance().onMessageReceived("您好，订单已发货");
        EChatPushManager.getInstance().onMessageReceived("请注意查收");
        shadowOf(Looper.getMainLooper()).idle();
        // Two messages give a count of 2 on both the tab badge and the message number.
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", messages.getText().toString());
        // One hundred more messages make 102 unread, which the badge caps at the text "99+".
        for (int i = 0; i < 100; i++) {
            EChatPushManager.getInstance().onMessageReceived("第" + i + "条");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99+", badge.getText().toString());

        // The live tab's message button opens the chat, which reads the messages: the badges go.
        waitUntil(() -> SessionUtil.getInstance().getEchatUser() != null);
        // The live tab is opened first so that its message button can be tapped.
        main.findViewById(R.id.tabLiveHomeLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the Intent the main screen starts, so the chat is launched here
        // from that Intent.
        EChatActivity chat = launch(EChatActivity.class, waitForStarted(main, EChatActivity.class));
        // The chat reports the full count, 2 + 100 = 102, not the capped badge text.
        assertNotNull(findText(chat.getWindow().getDecorView(), "未读消息：102"));
        assertNotNull(findText(chat.getWindow().getDecorView(), "用户信息：echat-member-10001"));
        // Lets the chat's read state reach the main screen before the badges are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, messages.getVisibility());
    }

    @Test
    public void theChatLoadsTheCardImageThroughGlide() throws Exception {
        // The chat SDK loads images through the app's Glide-based loader.
        assertTrue(EChatSDK.getImageLoader() instanceof EChatGlide4ImageLoader);
        // The product's seeded picture, served by the stand-in at the address it runs on.
        VisEvt card = new VisEvt();
        card.setTitle("有机纯牛奶");
        card.setImageUrl(TestSupport.row(mServer, "skus", "skuId", "1001").get("thumb").getAsString());
        ChatParamConfig config = new ChatParamConfig();
        config.setVisEvt(card);
        // The card travels to the chat inside its config extra.
        EChatActivity chat = launch(EChatActivity.class,
                new Intent().putExtra(EChatActivity.EXTRA_CONFIG, config));
        // The card picture is taken to be the first ImageView found depth first under the content
        // view.
        ImageView image = TestSupport.findView(chat.findViewById(android.R.id.content), ImageView.class);
        // No placeholder or error picture: a drawable is the loaded picture.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
    }
}

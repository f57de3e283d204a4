/*
 * Checks CSUtils.start overloads against a bare host Activity. When no one is logged in, each
 * overload starts LoginActivity. When a member is logged in, it starts EChatActivity with a
 * ChatParamConfig under EXTRA_CONFIG. next pops those started intents from the host's shadow in
 * order, and config checks the target class before reading the extra. Every activity built through
 * launch is kept in mLaunched and taken down in tearDown.
 */
package com.valvitor.ccmall.shared.util;

import static com.valvitor.ccmall.TestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.ui.EChatActivity;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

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

@RunWith(RobolectricTestRunner.class)
public class CSUtilsTest {
    /**
     * Product link used as a card URL; the config is expected to carry it wrapped as
     * http('LINK','inner').
     */
    private static final String LINK = "https://wx.mall.example/product/20001?deviceType=1";
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    private Activity mHost;
    private final List<ActivityController<?>> mLaunched = new ArrayList<>();

    @Before
    public void setUp() {
        // A plain Activity only records the intents CSUtils starts, so next can read them one by
        // one.
        mHost = launch(Activity.class, new Intent());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : mLaunched) {
            // Activities are taken down in launch order, host first.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mLaunched.add(controller);
        return controller.get();
    }

    /** Logs in and keeps the member's EChat data, as the login screen does after the login. */
    private void login(String phone) {
        TestSupport.login(phone);
        // blockingFirst waits for the first user-info reply and throws if the call fails, so a
        // test using login stops here when the EChat data cannot be fetched.
        SessionUtil.getInstance().setEchatUser(ServiceManager.getInstance().createService(IUserService.class)
                .getEChatUserInfo().blockingFirst().data);
    }

    private Intent next() {
        // Robolectric removes each intent as it is returned and gives null once none are left.
        return shadowOf(mHost).getNextStartedActivity();
    }

    private static ChatParamConfig config(Intent chat) {
        // The target class is checked first, so an intent for another screen fails on this
        // assertion rather than on the cast below.
        assertEquals(EChatActivity.class.getName(), chat.getComponent().getClassName());
        return (ChatParamConfig) chat.getSerializableExtra(EChatActivity.EXTRA_CONFIG);
    }

    @Test
    public void aLoggedOutUserIsSentToLogin() {
        CSUtils.start(mHost);
        CSUtils.start(mHost, "有机纯牛奶", "促销", "", LINK);
        CSUtils.start(mHost, "有机纯牛奶", "促销", "", LINK, "评论(2)");
        for (int i = 0; i < 3; i++) {
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }
        // Three starts gave exactly three login intents; the null proves nothing else, such as a
        // chat, was started.
        assertNull(next());
    }

    @Test
    public void theChatOpensWithTheMembersDataPushInfoAndLanguage() {
        login(TestSupport.MEMBER_PHONE);
        CSUtils.start(mHost);
        Intent chat = next();
        ChatParamConfig config = config(chat);
        // The metadata comes from the EChat data stored by login.
        assertEquals("echat-member-10001", config.getMetaData());
        assertEquals(LiveManager.getDeviceID(), config.getPushInfo());
        assertEquals("zh", config.getLan());
        // The plain start sends no card.
        assertNull(config.getVisEvt());
        // Launching the chat screen from the same intent shows the metadata and language it was
        // given.
        EChatActivity screen = launch(EChatActivity.class, chat);
        assertNotNull(findText(screen.getWindow().getDecorView(), "用户信息：echat-member-10001"));
        assertNotNull(findText(screen.getWindow().getDecorView(), "语言：zh"));

        // Another member opens the chat as itself.
        SessionUtil.getInstance().logout();
        login(TestSupport.OWNER_PHONE);
        CSUtils.start(mHost, "order", "hello");
        // After logout and a new login the metadata follows the new member, so the config is built
        // from the session current at each call.
        assertEquals("echat-member-10002", config(next()).getMetaData());
    }

    @Test
    public void theProductOrShopCardGoesWithTheChat() {
        login(TestSupport.MEMBER_PHONE);
        // The five-argument start passes the content verbatim, HTML included, and the
        // comment-count string as the memo.
        CSUtils.start(mHost, "有机纯牛奶", "<div>促销：¥19</div>", "http://img.example/milk.png", LINK, "评论(2)");
        ChatParamConfig config = config(next());
        assertEquals("echat-member-10001", config.getMetaData());
        assertEquals(LiveManager.getDeviceID(), config.getPushInfo());
        // No tag is given here, and the config carries an empty tag rather than null.
        assertEquals("", config.getEchatTag());
        VisEvt card = config.getVisEvt();
        assertEquals("有机纯牛奶", card.getTitle());
        assertEquals("<div>促销：¥19</div>", card.getContent());
        assertEquals("http://img.example/milk.png", card.getImageUrl());
        assertEquals("http('" + LINK + "','inner')", card.getUrlForVisitor());
        assertEquals("http('" + LINK + "','inner')", card.getUrlForStaff());
        assertEquals("评论(2)", card.getMemo());

        // The shop card without a type carries no memo.
        CSUtils.start(mHost, "优选小店", "", "", "https://wx.mall.example/shop/1");
        card = config(next()).getVisEvt();
        assertEquals("优选小店", card.getTitle());
        assertEquals("http('https://wx.mall.example/shop/1','inner')", card.getUrlForVisitor());
        assertNull(card.getMemo());
    }
}

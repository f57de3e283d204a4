/*
 * Drives LoginActivity through password, SMS-code and WeChat logins against a test server that
 * starts signed out, then checks SessionUtil's login user. Each test opens the screen through
 * open, which keeps the controller so that tearDown can pause, stop and destroy the activity after
 * the test. WeChat's reply is simulated by answerAsWeChat. It sends a SendAuth response through
 * the SDK's channel and then builds the WXEntryActivity that the send started. The response then
 * either finishes the login screen with that member signed in or, for an unbound code, opens
 * WxRegisterActivity.
 */
package com.valvitor.ccmall.module.user;

import static com.valvitor.ccmall.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valvitor.ccmall.TestSupport;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1-3: log in with the password, with an SMS code, and with WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestSupport.Server mServer = new TestSupport.Server();
    /**
     * Set by open and used by tearDown, so every test has to call open.
     */
    private ActivityController<LoginActivity> mController;

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so this test's activity is destroyed before the next test
        // builds its own.
        mController.pause().stop().destroy();
    }

    private LoginActivity open(Intent intent) {
        mController = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return mController.get();
    }

    private static void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click before the test checks toasts
        // or session state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Answers the login as WeChat does: its SendAuth response, sent through the SDK's channel to
     * the app's WXEntryActivity.
     */
    private static void answerAsWeChat(LoginActivity activity, int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The Args copy what WeChat sends back: the app's package as the target, the response
        // content type, and the token key added to the response bundle. send then starts the app's
        // entry activity, which the shadow records instead of launching.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        Intent fromWeChat = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        // Building the entry activity from the recorded intent is what lets it handle the
        // response. Without this step nothing reaches the login.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
    }

    @Test
    public void passwordLoginStoresTokenAndUserAndCloses() {
        LoginActivity activity = open(new Intent());
        type(activity, R.id.etPhone, TestSupport.MEMBER_PHONE);
        click(activity, R.id.tvLogin);
        // With a phone but no password, the login is refused with a toast and no session is
        // created.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(SessionUtil.getInstance().isLogin());

        type(activity, R.id.etPassword, "123456");
        click(activity, R.id.tvLogin);
        waitUntil(activity::isFinishing);
        assertTrue(SessionUtil.getInstance().isLogin());
        assertEquals("10001", SessionUtil.getInstance().getLoginUser().id);

        // The login signs in to the IM SDK too, as each chat button asks of it first.
        boolean[] signedIn = {false};
        // Each poll asks the IM SDK to auto-login as member 10001 and returns true once onSuccess
        // has set the flag. onError leaves the flag false, so polling continues.
        waitUntil(() -> {
            TIMManager.getInstance().autoLogin("10001", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    signedIn[0] = true;
                }
            });
            return signedIn[0];
        });
    }

    @Test
    public void smsCodeLoginSendsCaptchaThenLogsIn() {
        // The extras switch the screen to SMS-code mode and prefill the phone field.
        LoginActivity activity = open(new Intent().putExtra("intenttypekey", LoginActivity.TYPE_MSG_CODE)
                .putExtra("phone", TestSupport.MEMBER_PHONE));
        assertEquals(TestSupport.MEMBER_PHONE, ((EditText) activity.findViewById(R.id.etPhone)).getText().toString());
        click(activity, R.id.tvLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.tvGetMsg);
        // Requesting a code stores one captcha on the server, and the test reads the code from
        // there.
        waitUntil(() -> mServer.store().coll("captchas").size() == 1);
        String code = mServer.store().coll("captchas").get(0).getAsJsonObject().get("code").getAsString();
        type(activity, R.id.etMsgCode, code);
        click(activity, R.id.tvLogin);
        waitUntil(activity::isFinishing);
        assertEquals("10001", SessionUtil.getInstance().getLoginUser().id);
    }

    @Test
    public void weChatLoginCodeLogsIn() {
        LoginActivity activity = open(new Intent());
        click(activity, R.id.tvWxLogin);
        // Without the WeChat app here, the SDK refuses the request and the screen says so.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // A cancelled answer logs nobody in; the code WeChat answers with logs the bound member in.
        answerAsWeChat(activity, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // Idles so the cancelled reply is fully handled before checking that the screen stayed
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The server resolves this code to member 10003, who then becomes the login user.
        answerAsWeChat(activity, BaseResp.ErrCode.ERR_OK, "wx-code-10003");
        waitUntil(activity::isFinishing);
        assertEquals("10003", SessionUtil.getInstance().getLoginUser().id);
    }

    @Test
    public void weChatCodeOfANewUserOpensTheRegistration() {
        LoginActivity activity = open(new Intent());
        // A code with no bound member finishes the login screen, opens WxRegisterActivity and
        // leaves nobody logged in.
        answerAsWeChat(activity, BaseResp.ErrCode.ERR_OK, "wx-code-new");
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WxRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SessionUtil.getInstance().getLoginUser());
    }
}

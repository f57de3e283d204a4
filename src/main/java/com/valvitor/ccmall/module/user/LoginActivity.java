/*
 * Login screen that signs a user in by phone and password, by phone and SMS code, or through
 * WeChat authorization, then passes the new session to the IM, push and live services. Each path
 * sends a login call through APIManager, flat-mapped by FunctionGetUserInfo. That step stores the
 * token and IM signature in SessionUtil and in the static userToken before it fetches the User.
 * loginSucceed then saves the user, starts the IM login and posts Event.loginSuccess on EventBus.
 * The screen also listens on EventBus for that event (to close itself) and for WeChat results,
 * whose auth code goes to getAccessToken. The launch intent picks the mode: code mode shows only
 * the SMS row, while password mode also shows the other-login row.
 */
package com.valvitor.ccmall.module.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.UserToken;
import com.valvitor.ccmall.shared.bean.WeChatLoginModel;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.PushManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.ICaptchaService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CountDownRxUtils;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.etMsgCode)
    EditText mEtMsgCode;
    @BindView(R.id.tvGetMsg)
    TextView mTvGetMsg;
    @BindView(R.id.layoutMsgCode)
    RelativeLayout mLayoutMsgCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.layoutPassword)
    RelativeLayout mLayoutPassword;
    @BindView(R.id.tvFindPassword)
    TextView mTvFindPassword;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.ivShowPassword)
    ImageView mIvShowPassword;
    @BindView(R.id.tvRegister)
    TextView mTvRegister;
    @BindView(R.id.ivLogo)
    ImageView mIvLogo;
    @BindView(R.id.layoutLoginOther)
    LinearLayout mLayoutLoginOther;

    /**
     * Values of the "intenttypekey" extra; any other value matches no branch of initView's switch,
     * so that method sets no title or row visibility.
     */
    public static final int TYPE_MSG_CODE = 1;
    public static final int TYPE_PASSWORD = 2;

    /**
     * Screen mode read in getIntentData, defaulting to TYPE_PASSWORD when the extra is absent; it
     * must be set before initView runs.
     */
    private int mType;

    private IUserService mUserService;
    private ICaptchaService mCaptchaService;

    /**
     * Set when this screen launches a code-login copy of itself; while true, WeChat results posted
     * on EventBus are ignored here so they are not handled by this screen as well. A password-mode
     * screen clears it again in onResume.
     */
    private boolean isUnregister = false;
    /**
     * Chooses what the login button does: 0 calls loginByPassword, 1 calls loginByMsgCode, and
     * other values do nothing. Code mode and the code tab set 1, the password tab sets 0.
     */
    private int loginWay = 0;

    private String mPhone;
    private String cardCode, patriarch;
    /**
     * Static so the static loginTXchat can read it; it holds the last token stored by
     * FunctionGetUserInfo and is shared by every instance of this screen.
     */
    private static UserToken userToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The intent is read before initView because its layout switch depends on mType and
        // mPhone, and the views are bound first because initView touches them.
        getIntentData();
        initView();
        initData();
        // Registered last and released in onDestroy, so events reach this instance only while it
        // is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus goes back to the phone field each time the screen becomes visible.
        mEtPhone.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to a password-mode screen, for example after the code-login copy it started,
        // turns its WeChat handling on again.
        if (mType == TYPE_PASSWORD) {
            isUnregister = false;
        }

        // Removes the loading indicator that onViewClickedLogin shows, once the screen is in front
        // again.
        ToastUtil.hideLoading();
    }


    private void initData() {
        mUserService = ServiceManager.getInstance().createService(IUserService.class);
        mCaptchaService = ServiceManager.getInstance().createService(ICaptchaService.class);
    }

    private void initView() {
        setTitleNoLine();
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setBarPadingHeight(QMUIStatusBarHelper.getStatusbarHeight(this));
        setBarPadingColor(Color.WHITE);
        switch (mType) {
            case TYPE_MSG_CODE:
                setTitle("手机登录");
                setLeftBlack();
                mLayoutMsgCode.setVisibility(View.VISIBLE);
                mLayoutPassword.setVisibility(View.GONE);
                mLayoutLoginOther.setVisibility(View.GONE);
                mEtPhone.setText(mPhone);
                // Code mode has no tab click to set loginWay, so the login button is pointed at
                // loginByMsgCode here.
                loginWay = 1;
                break;
            case TYPE_PASSWORD:
                setTitle("登录");
                setLeftBlack();
                mLayoutMsgCode.setVisibility(View.GONE);
                mLayoutPassword.setVisibility(View.VISIBLE);
                mLayoutLoginOther.setVisibility(View.VISIBLE);
                break;

        }
    }

    private void getIntentData() {
        // Missing extras give TYPE_PASSWORD and null strings; a null cardCode later stops getMsg
        // from opening the web page.
        mType = getIntent().getIntExtra("intenttypekey", TYPE_PASSWORD);
        mPhone = getIntent().getStringExtra("phone");
        cardCode = getIntent().getStringExtra("cardCode");
        patriarch = getIntent().getStringExtra("bindType");
    }

    /**
     * 密码登录
     */
    private void loginByPassword(String phone, String psd, int type) {

        // Null or empty arguments mean a button login, so both values are read from the fields.
        // The WeChat path passes the unionid as both, and only such a passed-in password goes
        // through StringUtil.md5; text read from the field is sent as typed.
        if (StringUtils.isEmpty(phone)) {
            phone = mEtPhone.getText().toString();
        }
        if (StringUtils.isEmpty(psd)) {
            psd = mEtPassword.getText().toString();
        } else {
            psd = StringUtil.md5(psd);
        }
        // Only the password is checked here, since onMTvLoginClicked has already checked the phone
        // for button logins.
        if (StringUtils.isEmpty(psd)) {
            ToastUtil.error("请输入密码");
            return;
        }

        // FunctionGetUserInfo chains the token result into a user fetch, so onSuccess gets the
        // User only after the token is stored; a failed login result throws there and ends in
        // onError. The last argument is the caller's type: 0 from the login button, 2 from WeChat.
        APIManager.startRequest(mUserService.login((phone), psd, 1, type).flatMap(new FunctionGetUserInfo()), new BaseRequestListener<User>(this) {
            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                loginSucceed(user);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, this);
    }


    //更新IM用户信息
    public static void updateIMUserProfile() {
        // Reads the stored user, so it does nothing until loginSucceed has saved one.
        if (SessionUtil.getInstance().getLoginUser() == null) {
            return;
        }
        HashMap<String, Object> profileMap = new HashMap<>();
        // The IM nickname prefers the store name and falls back to the personal nickname when the
        // store name is empty; an empty avatar is sent as an empty string.
        String nickName = !TextUtils.isEmpty(SessionUtil.getInstance().getLoginUser().storeName) ?
                SessionUtil.getInstance().getLoginUser().storeName : SessionUtil.getInstance().getLoginUser().nickname;
        profileMap.put("Tag_Profile_IM_Nick", nickName);
        String avatar = !TextUtils.isEmpty(SessionUtil.getInstance().getLoginUser().avatar) ? SessionUtil.getInstance().getLoginUser().avatar : "";
        profileMap.put("Tag_Profile_IM_Image", avatar);//用户头像
        // Failures are only logged; the profile update is not retried.
        TIMFriendshipManager.getInstance().modifySelfProfile(profileMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                com.umeng.socialize.utils.Log.e("dev", "更新昵称失败");
                android.util.Log.d("TIMFriendshipManager", "更新昵称失败" + i + " " + s);
            }

            @Override
            public void onSuccess() {
                android.util.Log.d("TIMFriendshipManager", "更新昵称成功");

                com.umeng.socialize.utils.Log.e("dev", "更新昵称成功");
            }
        });
    }

    private void loginSucceed(User user) {
        // The user is saved first because updateIMUserProfile, reached through loginTXchat, reads
        // it back from SessionUtil.
        SessionUtil.getInstance().setLoginUser(user);
        UserService.login(user);
        loginTXchat();
        // The listener overrides nothing, so the result of this call is not used here.
        APIManager.startRequest(mUserService.tencentIMLogin(), new BaseRequestListener<Object>() {
        }, this);
        LiveManager.getRongyunToken(
                this,
                null,
                null,
                null,
                0,
                false);

        PushManager.setJPushInfo(LoginActivity.this, user);

        // Every registered LoginActivity, this one included, finishes itself in getMsg when it
        // receives this event.
        EventBus.getDefault().post(new EventMessage(Event.loginSuccess));
        // The chat account is fetched last and saved in SessionUtil when it arrives.
        APIManager.startRequest(mUserService.getEChatUserInfo(), new BaseRequestListener<EChatUserInfo>() {
            @Override
            public void onSuccess(EChatUserInfo user) {
                super.onSuccess(user);
                SessionUtil.getInstance().setEchatUser(user);
            }
        }, this);

    }

    /**
     * 验证码登录
     */
    private void loginByMsgCode() {
        // Only an empty code is rejected here; the phone was already checked by onMTvLoginClicked.
        String captcha = mEtMsgCode.getText().toString();
        if (StringUtils.isEmpty(captcha)) {
            ToastUtil.error("请输入验证码");
            return;
        }

        // The typed code goes in the password argument with type 1, and the same
        // FunctionGetUserInfo chain turns the token into a User.
        APIManager.startRequest(mUserService.login(mEtPhone.getText().toString(), captcha, 1, 1).flatMap(new FunctionGetUserInfo()),
                new BaseRequestListener<User>(this) {
                    @Override
                    public void onSuccess(User user) {
                        super.onSuccess(user);
                        loginSucceed(user);
                    }
                }, this);
    }

    /**
     * flatMap step used by all three login paths (WeChat through loginByPassword): it turns a
     * token result into the user-info request and stores session state on the way.
     */
    public static class FunctionGetUserInfo implements Function<RequestResult<UserToken>, ObservableSource<RequestResult<User>>> {
        private IUserService mUserService;

        public FunctionGetUserInfo() {
            mUserService = ServiceManager.getInstance().createService(IUserService.class);
        }

        @Override
        public ObservableSource<RequestResult<User>> apply(RequestResult<UserToken> userTokenRequestResult) {
            // A failed result becomes an exception, which the stream sends to the listener's
            // onError instead of fetching the user.
            if (userTokenRequestResult.isFail()) {
                throw new RuntimeException(userTokenRequestResult.message);
            }
            // Stored in the static field so that loginTXchat can later read memberId and the IM
            // signature from it.
            userToken = userTokenRequestResult.data;
            SessionUtil.getInstance().setOAuthToken(userTokenRequestResult.data.token);
            SessionUtil.getInstance().setTIMInfo(userToken.tencentIMUserSig, userToken.memberId);
            // Issued only after the token and IM data have been saved.
            return mUserService.getUserInfo();
        }
    }

    //IM登录
    public static void loginTXchat() {
        // Runs the IM login on a new thread. It reads the static userToken when the thread runs,
        // so it depends on FunctionGetUserInfo having stored one.
        new Thread() {
            @Override
            public void run() {
                TIMManager.getInstance().login(userToken.memberId, userToken.tencentIMUserSig, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        android.util.Log.d("TIMFriendshipManager", "IM登录失败" + i + " " + s);
                    }

                    @Override
                    public void onSuccess() {
                        android.util.Log.d("TIMFriendshipManager", "IM登录成功");

                        // The profile is pushed only after the IM login succeeds.
                        updateIMUserProfile();
                    }
                });
            }
        }.start();

    }

    /**
     * 微信登录之后 用unionid去登录  或去微信注册页面
     */
    private void getAccessToken(String code) {

        APIManager.startRequest(mUserService.getAccessToken(code),
                new BaseRequestListener<WeChatLoginModel>(this) {
                    @Override
                    public void onSuccess(WeChatLoginModel data) {
                        super.onSuccess(data);
                        // With registerStatus 1, the unionid is used as both account and password
                        // with login type 2. Any other value opens WxRegisterActivity with the
                        // whole model and closes this screen.
                        if (data.registerStatus == 1) {
                            loginByPassword(data.unionid, data.unionid, 2);
                        } else {
                            goWxRegister(data);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("微信请求 getAccessToken" + e.getMessage());
                    }

                    private void goWxRegister(WeChatLoginModel data) {
                        Intent intent = new Intent(LoginActivity.this, WxRegisterActivity.class);
                        intent.putExtra("data", data);
                        startActivity(intent);
                    }
                }, this);
    }

    @OnClick(R.id.ivShowPassword)
    public void onMIvShowPasswordClicked() {
        // The selected state drives both the icon and the input type, and the cursor is put back
        // at the end after the type changes.
        mIvShowPassword.setSelected(!mIvShowPassword.isSelected());
        if (mIvShowPassword.isSelected()) {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mEtPassword.setSelection(mEtPassword.length());
    }

    @OnClick(R.id.tvMsgCodeLogin)
    public void onMTvPasswordClicked() {
        // Opens a code-login copy of this screen with the typed number, and marks this one so it
        // ignores WeChat results until it is resumed in password mode.
        isUnregister = true;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("intenttypekey", LoginActivity.TYPE_MSG_CODE);
        intent.putExtra("phone", mEtPhone.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.tvFindPassword)
    public void onMTvFindPasswordClicked() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvGetMsg)
    public void onViewClicked() {
        // The code is requested only for a number UiUtils accepts; on success the button runs a
        // 60-second countdown with "获取验证码" as its label text.
        if (UiUtils.checkETPhone(mEtPhone)) {
            APIManager.startRequest(mCaptchaService.getCaptchaForRegister(mEtPhone.getText().toString()), new BaseRequestListener<Object>(this) {
                @Override
                public void onSuccess(Object data) {
                    CountDownRxUtils.textViewCountDown(mTvGetMsg, 60, "获取验证码");
                }
            }, this);
        }
    }

    @OnClick(R.id.tvRegister)
    public void onGoRegister() {
        Intent intent = new Intent(this, NewRegisterActivity.class);
        startActivity(intent);
    }


    /**
     * 切换登录方式
     *
     * @param view 当前点击的view
     */
    @OnClick({R.id.tv_psd_login, R.id.tv_code_login})
    public void loginWaySelect(View view) {
        // The tabs switch loginWay and which field row is shown; the selected tab gets #3377ff and
        // the other gets #333333.
        switch (view.getId()) {
            case R.id.tv_code_login:
                loginWay = 1;
                tvPsdLogin.setTextColor(Color.parseColor("#333333"));
                tvCodeLogin.setTextColor(Color.parseColor("#3377ff"));
                mLayoutPassword.setVisibility(View.GONE);
                mLayoutMsgCode.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_psd_login:
                loginWay = 0;
                tvPsdLogin.setTextColor(Color.parseColor("#3377ff"));
                tvCodeLogin.setTextColor(Color.parseColor("#333333"));
                mLayoutPassword.setVisibility(View.VISIBLE);
                mLayoutMsgCode.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both tabs are bound so loginWaySelect can recolor them.
     */
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_psd_login)
    TextView tvPsdLogin;

    @OnClick(R.id.tvLogin)
    public void onMTvLoginClicked() {
        // Both login ways need a phone number that UiUtils accepts before anything is sent.
        if (UiUtils.checkETPhone(mEtPhone)) {
            if (loginWay == 0) {
                loginByPassword(null, null, 0);
            } else if (loginWay == 1) {
                loginByMsgCode();
            }
        }
    }

    @OnClick(R.id.tvWxLogin)
    public void onViewClickedLogin() {
        // The loading indicator stays until a WeChat event arrives, the screen resumes, or sendReq
        // fails below.
        ToastUtil.showLoading(this);
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID".trim());
        // The SDK refuses the request when the WeChat app is missing: no answer will come.
        if (!api.sendReq(req)) {
            ToastUtil.hideLoading();
            ToastUtil.error("您还未安装微信客户端");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EventMessage msg) {
        // Any login success closes this screen. When the launch intent carried a cardCode, a web
        // page is also opened with that code and the bindType extra.
        if (msg.getEvent().equals(Event.loginSuccess)) {
            finish();
            if (cardCode != null) {
                Intent intent = new Intent(this, WebViewJavaActivity.class);
                intent.putExtra("cardCode", cardCode);
                intent.putExtra("bindType", patriarch);
                intent.putExtra("canGoBack", true);
                intent.putExtra("url", "https://shop.example/cloud-drink/active");
                startActivity(intent);
            }
        } else if (msg.getEvent().equals(Event.wxLoginSuccess) && !isUnregister) {
            LogUtils.e("微信请求 getAccessToken");
            // The WeChat event's data is the auth code, cast to String; it is handled only while
            // isUnregister is false.
            getAccessToken((String) msg.getData());
        } else if (msg.getEvent().equals(Event.wxLoginCancel)) {
            // A cancelled WeChat authorization only removes the loading indicator.
            ToastUtil.hideLoading();
        }
    }

}

/*
 * Runs the app's main screen: a five-page view pager driven by a row of tab views, with cart and
 * live badges, login checks and startup background work. onCreate builds the fragment list and
 * adapter, reads the requested tab from the launch intent, selects it, registers for EventBus
 * messages, and starts chat logins, permission requests and downloads. Tab changes from clicks,
 * page selection and bus events all pass through onClickTabItems, which keeps mTabs, mTabNames and
 * mFragments aligned by index. A main-looper handler cycles order popups between onResume and
 * onPause. The publish dialog's choices go through the Matisse picker and onActivityResult into
 * the publish screen.
 */
package com.valvitor.ccmall.module;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.StringUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.landaria.echatsdk.utils.EChatPushManager;
import com.google.common.collect.Lists;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.umeng.analytics.MobclickAgent;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.blockchain.services.LiveGiftDownloadServices;
import com.valvitor.ccmall.module.blockchain.services.TemplateDownloadServices;
import com.valvitor.ccmall.module.cart.CartActivity;
import com.valvitor.ccmall.module.category.CategoryFragment;
import com.valvitor.ccmall.module.community.publish.LinkPiblishHisActivity;
import com.valvitor.ccmall.module.community.publish.PublishDailog;
import com.valvitor.ccmall.module.community.publish.PublishHisActivity;
import com.valvitor.ccmall.module.community.publish.PublishPicActivity;
import com.valvitor.ccmall.module.home.HomeFragment;
import com.valvitor.ccmall.module.jkp.OutLinkUtils;
import com.valvitor.ccmall.module.jkp.newjkp.JiKaoPuFragment;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.live.fragment.LiveHomeFragment;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.page.WebViewShotShareActivity;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.module.user.UserCenterFragment;
import com.valvitor.ccmall.module.xysh.fragment.XinYongHomeFragment;
import com.valvitor.ccmall.newRetail.activity.HiGouDescriptionActivity;
import com.valvitor.ccmall.shared.basic.AgentFActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.EChatUserInfo;
import com.valvitor.ccmall.shared.bean.MainAdModel;
import com.valvitor.ccmall.shared.bean.PopupOrderList;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.bean.event.MsgFViewPager;
import com.valvitor.ccmall.shared.component.MainAdView;
import com.valvitor.ccmall.shared.component.NoScrollViewPager;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.CartManager;
import com.valvitor.ccmall.shared.manager.PushManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.IAdService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.SharedPreferenceUtils;
import com.valvitor.ccmall.shared.util.StringUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * The fields bound by ButterKnife are null until ButterKnife.bind runs in onCreate, so nothing
 * that touches mTabs, the badges or the pager may run before that call.
 */
public class MainActivity extends BaseActivity {

    /**
     * Notice dialog opened from tabNewRetailLayout; it is null until first built and is set back
     * to null only by onKeyListener1, which lets a later click build it again.
     */
    AlertDialog alertDialog;

    IUserService mUserService = ServiceManager.getInstance().createService(IUserService.class);
    /**
     * Order matters: position i here is page i of mViewPager and name i of mTabNames. Views
     * clicked but not listed here, such as tabNewRetailLayout and tabXinYongHomeLayout, give index
     * -1 in onClickTabItems and never change the page.
     */
    @BindViews({R.id.tabHomeLayout, R.id.xysh, R.id.tabLiveHomeLayout, R.id.tabJKPLayout, R.id.tabMeLayout})
    protected List<View> mTabs;
    @BindView(R.id.tabLayout)
    protected LinearLayout mTabLayout;
    @BindView(R.id.cartBadgeTv)
    protected TextView mCartBadgeTv;
    @BindView(R.id.tvLiveHomeBadge)
    protected TextView mTvLiveHomeBadge;
    @BindView(R.id.viewPager)
    protected NoScrollViewPager mViewPager;
    /**
     * Filled once in onCreate in the same order as mTabs; the adapter reads this list, so its size
     * is the page count.
     */
    protected ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Name of the selected tab, matched against mTabNames; getParam may replace it before initTab,
     * and each real page change in onClickTabItems updates it.
     */
    private String mCurrentTab = "home";
    /**
     * Parallel to mTabs: the name at index i selects tab view i in initTab, so both lists must
     * keep the same length and order.
     */
    private List<String> mTabNames = Lists.newArrayList("home", "xinying", "live", "jkp", "user-center");
    private PublishDailog mDailog;
    //首页弹框提示
    private final int SHOW_TOAST = 0x111;
    private final int GET_TOAST_DATA = 0x222;
    /**
     * Bound to the main looper, so showOrderToast and getOrderToastList start on the UI thread
     * whichever thread posted the message.
     */
    private Handler mToastHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_TOAST) {
                showOrderToast();
            } else if (msg.what == GET_TOAST_DATA) {
                getOrderToastList();
            }
        }
    };
    /**
     * Queue of order popups, consumed from the front by showOrderToast and replaced as a whole by
     * getOrderToastList.
     */
    private List<PopupOrderList.DatasEntity> mToastDatas = new ArrayList<>();
    private int currentIndex = 0;
    private boolean mIsAllowShowRedDialog = false;
    private long mLastTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initSplash();
        initStatusBar();
        // Binding must come before tIMAutoLoginOrLogout, whose logout path calls
        // onClickTabItems(mTabs.get(0)).
        ButterKnife.bind(this);
        //im 登录是否过期判断
        tIMAutoLoginOrLogout();
        //将腾讯IM id和票用户的票用户唯一ID绑定
        User user = SessionUtil.getInstance().getLoginUser();
        // A second autoLogin keyed by the stored user's id, separate from the member-id attempt
        // above; only its success triggers the tencentIMLogin request, and its errors are ignored.
        if (user != null) {
            TIMManager.getInstance().autoLogin(user.id, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess() {
                    APIManager.startRequest(mUserService.
                                    tencentIMLogin(),
                            new BaseRequestListener<Object>() {
                            }, MainActivity.this);
                }
            });
        }
        // ORDER_TYPE is reset to an empty string here and again on every onResume; commit() writes
        // it synchronously.
        getSharedPreferences("ORDER_TYPE", Context.MODE_PRIVATE).edit().putString("ORDER_TYPE", "").commit();
        mFragments.add(new HomeFragment());
        mFragments.add(new XinYongHomeFragment());
        mFragments.add(new LiveHomeFragment());
        mFragments.add(JiKaoPuFragment.newInstance());
        mFragments.add(new UserCenterFragment());
        // The adapter hands out the existing instances in mFragments rather than creating pages on
        // demand.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight in step with the pager whenever the page changes,
                // including changes made by setCurrentItem inside onClickTabItems.
                onClickTabItems(mTabs.get(i));

                if (Build.VERSION.SDK_INT >= 21) {
                    // Index 1 and the last page (index 4 with five fragments) switch to dark mode;
                    // every other page goes back to the light mode that initStatusBar set at
                    // startup.
                    if (i == 1 || i == mFragments.size() - 1) {//信赢 TAB 或者 我的 TAB 时
                        //状态栏变为白色字体
                        QMUIStatusBarHelper.setStatusBarDarkMode(MainActivity.this);
                    } else {
                        //状态栏变为黑色字体
                        QMUIStatusBarHelper.setStatusBarLightMode(MainActivity.this);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With five pages, a limit of 4 keeps every page within reach of the current one, so all
        // fragments stay attached once created.
        mViewPager.setOffscreenPageLimit(4);
        // getParam must run before initTab, which selects the tab named by mCurrentTab.
        getParam();
        initTab();
        // Registering also delivers any pending sticky select2Fragment to stickEvent; since this
        // comes after initTab, that tab switch overrides the intent's tab.
        EventBus.getDefault().register(this);
        checkPermissions();
        getUserInfo();
        // Download service start failures are caught and printed, so they cannot abort onCreate.
        try {
            TemplateDownloadServices.start(this);
            LiveGiftDownloadServices.start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LiveManager.getRongyunToken(this, null, null, null, 0, false);
        SharedPreferenceUtils.putStringKey(this, "last_liveId", "");
        echatListener();
        // The push registration id is only logged here.
        String rId = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("test", "registerid:" + rId + "-Main");
    }

    /**
     * A multi-permission RxPermissions request emits one combined result that is true only if all
     * six are granted. It is stored in MyApplication.CAN_OPEN_LIVE, so denying even one, for
     * example only RECORD_AUDIO, leaves it false and shows the error toast.
     */
    private void checkPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        )
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (!granted) {
                            MyApplication.CAN_OPEN_LIVE = false;
                            ToastUtil.error("请允许 app 获取相关权限，否则将导致部分功能无法使用");
                        } else {
                            MyApplication.CAN_OPEN_LIVE = true;
                        }
                    }
                });
    }

    /**
     * On API 21 and above the status bar becomes translucent and uses the light mode that
     * onPageSelected restores for the pages other than 1 and the last one.
     */
    private void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            QMUIStatusBarHelper.translucent(this);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }


    /**
     * Needs both a stored user sig and a member id; if either is empty the whole session is ended
     * through logout(). Otherwise autoLogin is tried first, a full login with the stored sig
     * follows if it fails, and only a second failure shows the error toast.
     */
    private void tIMAutoLoginOrLogout() {
        final String sig = SessionUtil.getInstance().getTencentIMUserSig();
        final String id = SessionUtil.getInstance().getMemberId();
        if (!TextUtils.isEmpty(sig) && !TextUtils.isEmpty(id)) {
            TIMManager.getInstance().autoLogin(id, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    TIMManager.getInstance().login(id, sig, new TIMCallBack() {
                        @Override
                        public void onError(int i, String s) {
                            Log.e("TIM", "TIM 自动登录失败!");
                            ToastUtil.error("即时聊天登录失败，请重新登录");
                        }

                        @Override
                        public void onSuccess() {
                            Log.d("TIM", "TIM 重新登录成功!");
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    Log.d("TIM", "TIM 自动登录成功!");
                }
            });
        } else {
            logout();
        }
    }

    /**
     * aliLogout always runs; the rest runs only while a session exists: home tab, server sign-out,
     * RongIM and analytics sign-off, local session clear, push info reset, then LoginActivity. A
     * call after the session is already cleared therefore does only the aliLogout step.
     */
    private void logout() {
        // 阿里unionid退出登录
        OutLinkUtils.aliLogout(this);
        if (SessionUtil.getInstance().isLogin()) {
            onClickTabItems(mTabs.get(0));
            UserService.logoutWithoutEvent(this);
            RongIMClient.getInstance().logout();
            MobclickAgent.onProfileSignOff();

            SessionUtil.getInstance().logout();

            PushManager.setJPushInfo(this, null);
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    /**
     * Only for a logged-in session. Two independent requests refresh the stored user, with its
     * phone also saved under "phone", and the chat user info; neither waits for the other.
     */
    private void getUserInfo() {
        if (SessionUtil.getInstance().isLogin()) {
            APIManager.startRequest(mUserService.getUserInfo(),
                    new BaseRequestListener<User>() {

                        @Override
                        public void onSuccess(final User user) {
                            super.onSuccess(user);
                            SessionUtil.getInstance().setLoginUser(user);
                            SessionUtil.getInstance().putKeyString("phone", user.phone);
                        }
                    }, this);

            APIManager.startRequest(mUserService.getEChatUserInfo(),
                    new BaseRequestListener<EChatUserInfo>() {
                        @Override
                        public void onSuccess(EChatUserInfo eChatUserInfo) {
                            super.onSuccess(eChatUserInfo);
                            SessionUtil.getInstance().setEchatUser(eChatUserInfo);
                        }
                    }, this);
        }
    }

    /**
     * Calling this before ButterKnife.bind is possible because the ad dialog builds its own views
     * and is shown only when the ad response arrives.
     */
    private void initSplash() {
        //每次打开APP都请求首页广告
        initAdDialog();
        mIsAllowShowRedDialog = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume!!!!!");
        getSharedPreferences("ORDER_TYPE", Context.MODE_PRIVATE).edit().putString("ORDER_TYPE", "").commit();
        // The delay is the current clock in milliseconds modulo 10, times 1000; a clock ending in
        // 7 gives 7000 ms.
        mToastHandler.sendEmptyMessageDelayed(SHOW_TOAST, 1000L * (TimeUtils.getNowTimeMills() % 10));

        // isDownGiftOver acts as a one-shot flag: it is cleared before the gift download restarts,
        // so only one resume per set flag restarts it, and start errors are swallowed.
        if (MyApplication.isDownGiftOver) {
            MyApplication.isDownGiftOver = false;
            try {
                LiveGiftDownloadServices.start(this);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("onPause!!!!!");
        mToastHandler.removeMessages(SHOW_TOAST);
        mToastHandler.removeMessages(GET_TOAST_DATA);
    }

    /**
     * Fetches the home ad on each creation of this activity. A result with an empty backUrl shows
     * nothing; otherwise the dialog is shown, the close button is wired to dismiss it, and the ad
     * view is filled and set as its content.
     */
    private void initAdDialog() {
        final WJDialog wjDialog = new WJDialog(this);
        final MainAdView mainAdView = new MainAdView(this);
        IAdService service = ServiceManager.getInstance().createService(IAdService.class);
        APIManager.startRequest(
                service.getMainAd(),
                new BaseRequestListener<MainAdModel>(this) {
                    @Override
                    public void onSuccess(MainAdModel result) {
                        if (StringUtils.isEmpty(result.backUrl)) {
                            return;
                        }

                        wjDialog.show();

                        mainAdView.setCloseClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                wjDialog.dismiss();
                            }
                        });
                        mainAdView.setData(result);
                        wjDialog.setContentView(mainAdView);
                    }
                }, this);


    }

    /**
     * 获取订单弹框数据
     */
    private void getOrderToastList() {
        // A non-empty result replaces the whole queue and schedules the next popup with the same 0
        // to 9 second clock-based delay as onResume. An empty list schedules nothing, so the cycle
        // stays idle until the next onResume.
        APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class).getPopupOrderList(1, 10), new BaseRequestListener<PopupOrderList>() {
            @Override
            public void onSuccess(PopupOrderList result) {
                if (result.datas.size() > 0) {
                    mToastDatas.clear();
                    mToastDatas.addAll(result.datas);
                    mToastHandler.sendEmptyMessageDelayed(SHOW_TOAST, 1000L * (TimeUtils.getNowTimeMills() % 10));
                }
            }
        }, this);
    }

    /**
     * Shows and removes the head of the queue, then schedules the next popup 8 to 12 seconds
     * later: 8000 ms plus the clock modulo 5 seconds, so a clock ending in 3 gives 11000 ms.
     * Pending SHOW_TOAST messages are removed first, so only one timer remains. With an empty
     * queue it waits 10 seconds and then fetches a new batch.
     */
    private void showOrderToast() {
        if (mToastDatas.size() > 0) {
            PopupOrderList.DatasEntity entity = mToastDatas.get(0);
            ToastUtil.showOrderToast(this, entity);
            mToastDatas.remove(entity);
            mToastHandler.removeMessages(SHOW_TOAST);
            mToastHandler.sendEmptyMessageDelayed(SHOW_TOAST, 1000L * 8 + 1000L * (TimeUtils.getNowTimeMills() % 5));
        } else {
            mToastHandler.removeMessages(GET_TOAST_DATA);
            mToastHandler.sendEmptyMessageDelayed(GET_TOAST_DATA, 1000L * 10);
        }
    }

    /**
     * Maps mCurrentTab to its index in mTabNames. An unknown name such as "cart" falls back to the
     * home tab at index 0.
     */
    void initTab() {
        if (!mTabs.isEmpty()) {
            if (mTabNames.contains(mCurrentTab)) {
                onClickTabItems(mTabs.get(mTabNames.indexOf(mCurrentTab)));
            } else {
                onClickTabItems(mTabs.get(0));
            }
        }
    }

    /**
     * The "tab" extra is read only when the intent has extras; a missing value becomes "home", and
     * a launch without extras keeps the field's "home" default.
     */
    void getParam() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            mCurrentTab = getIntent().getExtras().getString("tab");
            mCurrentTab = mCurrentTab == null ? "home" : mCurrentTab;
        }
    }


    /**
     * Single path for tab changes from clicks, page selection and bus events. A tabNewRetailLayout
     * click may first show the notice dialog; that view is not in mTabs, so the method then
     * returns without changing the page. Blocked tabs show a toast and post goToLogin, whose
     * handler opens LoginActivity and calls back here with the home tab.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @OnClick({R.id.tabHomeLayout, R.id.tabNewRetailLayout, R.id.tabLiveHomeLayout, R.id.tabJKPLayout, R.id.tabXinYongHomeLayout, R.id.xysh, R.id.tabMeLayout})
    protected void onClickTabItems(View view) {
        if (view.getId() == R.id.tabNewRetailLayout) {
            // The notice is built only while READ_HIGOU_NEED_TO_KNOW is false, no dialog is held
            // in alertDialog, and the user is logged in.
            boolean boolean_higou_need_to_know = getSharedPreferences("READ_HIGOU_NEED_TO_KNOW", Context.MODE_PRIVATE)
                    .getBoolean("READ_HIGOU_NEED_TO_KNOW", false);
            if (!boolean_higou_need_to_know) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.check_higou_need_to_know_dialog, null);
                RelativeLayout rl_to_go_read = inflate.findViewById(R.id.rl_to_go_read);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if (alertDialog == null) {
                    if (SessionUtil.getInstance().isLogin()) {
                        alertDialog = builder.create();
                        alertDialog.setView(inflate, 0, 0, 0, 0);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        // With setCancelable(false), back does not close the dialog by default;
                        // onKeyListener1 handles it, closing the dialog and clearing the field.
                        alertDialog.setOnKeyListener(onKeyListener1);
                        rl_to_go_read.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(MainActivity.this, HiGouDescriptionActivity.class));
                            }
                        });
                    }
                }

            }
        }
        int index = mTabs.indexOf(view);//模块编号
        if (index < 0) {
            return;
        }
        currentIndex = index;

        // Index 0 is always reachable and index 2 is allowed while logged out; indexes 1, 3 and 4
        // need a session.
        if (0 < index && !SessionUtil.getInstance().isLogin()) {//不是首页且未登录，引导用户去登录
            if (index != 2) {//直播首页除外
                ToastUtil.error("请先登录");
                EventBus.getDefault().post(new EventMessage(Event.goToLogin));
                return;
            }
        }
        if (index != mViewPager.getCurrentItem()) {
            // setCurrentItem fires onPageSelected, which calls this method again for the same
            // index; that nested call finds the pager already there and only marks the view
            // selected, so the recursion stops after one level.
            mViewPager.setCurrentItem(index, false);

            // Exactly one tab view stays selected after a real page change.
            for (View mTab : mTabs) {
                mTab.setSelected(mTab == view);
            }
            mCurrentTab = mTabNames.get(index);
        } else {
            // Re-clicking the current tab only marks it selected again; the other tabs are left as
            // they are.
            view.setSelected(true);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        if (SessionUtil.getInstance().isLogin()) {
            CartManager.getAmount();
        }
    }

    /**
     * Kept as a field so onDestroy can unregister the same instance that echatListener registered.
     */
    EChatPushManager.OnChangeCallback onChangeCallback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EChatPushManager.getInstance().unregisterListener(this, onChangeCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        switch (message.getEvent()) {
            case cartAmountUpdate:
                // Data must be an Integer for this unboxing cast. Counts above 99 read "99+" (150
                // shows "99+"), and 0 or less hides the badge.
                int amount = (int) message.getData();
                mCartBadgeTv.setText(amount <= 99 ? String.valueOf(amount) : "99+");
                mCartBadgeTv.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
                break;
            // Both badges are cleared before the session teardown in logout().
            case logout:
                mCartBadgeTv.setText("");
                mCartBadgeTv.setVisibility(View.GONE);

                mTvLiveHomeBadge.setText("");
                mTvLiveHomeBadge.setVisibility(View.GONE);
                logout();
                break;
            case goMain:
            case viewHome:
                onClickTabItems(mTabs.get(0));
                break;
            case xinyong:
                onClickTabItems(mTabs.get(1));
                break;
            case goToLogin:
                Logger.e("跳登录");
                // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task, clearing
                // the activities above it, instead of stacking a new one; the pager then returns
                // to home.
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                onClickTabItems(mTabs.get(0));
                break;
            case viewNearStore:
                onClickTabItems(mTabs.get(1));
                break;
            case viewCategory:
                // commit() stores NORMAL_MODE synchronously before CategoryFragment is opened in
                // its own host activity.
                SharedPreferences spf = MainActivity.this.getSharedPreferences("CLASSIFICATION_TYPE", Context.MODE_PRIVATE);
                spf.edit().putString("CLASSIFICATION_TYPE", "NORMAL_MODE").commit();
                AgentFActivity.Companion.start(this, CategoryFragment.class, null);
                break;
            case viewCart:
                // Uses the same login guard as the tab clicks: without a session it toasts and
                // posts goToLogin.
                if (SessionUtil.getInstance().isLogin()) {
                    startActivity(new Intent(this, CartActivity.class));
                } else {
                    ToastUtil.error("请先登录");
                    EventBus.getDefault().post(new EventMessage(Event.goToLogin));
                }
                break;
            case viewUserCenter:
                onClickTabItems(mTabs.get(4));
                break;
            case goToLiveHome:
                onClickTabItems(mTabs.get(2));
                break;
            case liveHomeMessageUpdate:
                // Data must be a Long here; the same 99+ cap and hide-at-zero rule as the cart
                // badge applies.
                long badges = (long) message.getData();
                mTvLiveHomeBadge.setText(badges <= 99L ? String.valueOf(badges) : ("99+"));
                mTvLiveHomeBadge.setVisibility(badges > 0L ? View.VISIBLE : View.GONE);
                break;

            case isReadHigou:
                // Dismisses the notice without clearing alertDialog, so later tabNewRetailLayout
                // clicks do not build it again while this field is set.
                alertDialog.dismiss();
                break;
            default:

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStatusMsg(MsgStatus msgStatus) {
        // Only action 4 is handled; it returns the pager to the home tab.
        if (msgStatus.getAction() == 4) {
            Log.d("TabSwitch", "去guangu");
            onClickTabItems(mTabs.get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishInfo(MsgFViewPager msgFViewPager) {
        if (!SessionUtil.getInstance().isLogin()) {
            return;
        }
        if (mDailog == null) {
            mDailog = new PublishDailog(this);
            mDailog.setOnClickCallBack(new PublishCallBackImpl());
        }
        mDailog.show();
        mDailog.setLinkModel(msgFViewPager.getAction() == 1);
    }

    /**
     * Sticky: a select2Fragment posted before this activity registered is still delivered when it
     * registers, once: it is removed here, so later screens open on their own tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void stickEvent(EventMessage eventMessage) {
        // Other sticky EventMessages reach this method too, but they are neither handled nor
        // removed here.
        if (eventMessage.getEvent().equals(Event.select2Fragment)) {
            EventBus.getDefault().removeStickyEvent(eventMessage);
            onClickTabItems(mTabs.get(2));
        }
    }

    /**
     * Turns dialog choices into picker types that double as request codes: 0 when isSingle, 1
     * otherwise, 2 for video and 3 for link. onActivityResult later passes the code on as "type".
     */
    public class PublishCallBackImpl implements PublishDailog.onClickCallBack {

        @Override
        public void onTakePic(boolean isSingle) {
            gotoSelectPic(isSingle ? 0 : 1);
        }

        @Override
        public void onTakeVideo() {
            gotoSelectPic(2);
        }

        @Override
        public void onHistoryClick(boolean isLink) {
            Intent pubIntent;
            if (isLink) {
                pubIntent = new Intent(MainActivity.this, LinkPiblishHisActivity.class);
            } else {
                pubIntent = new Intent(MainActivity.this, PublishHisActivity.class);

            }
            startActivity(pubIntent);

        }

        @Override
        public void onTakeLink() {

            gotoSelectPic(3);
        }
    }

    /**
     * Only storage write permission is requested here; on denial a toast is shown and the picker
     * does not open.
     */
    private void gotoSelectPic(final int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) { // Always true pre-M
                            gotoMatisseActivity(type);
                        } else {
                            Toast.makeText(MainActivity.this, "权限拒绝，无法使用，请打开权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 跳转至图片选择页
     *
     * @param type 不同的type，选取不同的Matisse类型
     *             单个、多个、视频
     */
    private void gotoMatisseActivity(int type) {
        // Type 2 picks videos and every other type picks images; types 2 and 3 allow one item,
        // while 0 and 1 allow up to nine. The type is also the request code, so onActivityResult
        // receives it unchanged.
        Matisse.from(MainActivity.this)
                .choose(type == 2 ? MimeType.ofVideo() : MimeType.ofImage())
                .captureStrategy(new CaptureStrategy(true, "com.valvitor.ddmall.fileprovider"))
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(type == 2 || type == 3 ? 1 : 9)
                .imageEngine(new PicassoEngine())
                .forResult(type);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        ArrayList<Uri> uriList = (ArrayList<Uri>) Matisse.obtainResult(data);

        if (StringUtil.isNullOrEmpty(uriList)) {
            return;
        }
        Intent intent = new Intent(this, PublishPicActivity.class);
        intent.putParcelableArrayListExtra("key", uriList);
        intent.putExtra("type", requestCode);
        startActivity(intent);

    }

    /**
     * Acts only on an attached page. It takes the third child fragment of that page (index 2, if
     * more than two exist) and, on each of that one's children, calls a no-arg requestData by
     * reflection. getDeclaredMethod sees only methods declared on the class itself, and a child
     * without one throws; the error is printed and the loop goes on.
     */
    private void refreshCommunity(int position) {
        if (!mFragments.get(position).isAdded()) return;//还没add到activity上的话就不反射
        List<Fragment> fragmentList = mFragments.get(position).getChildFragmentManager().getFragments();
        if (fragmentList.size() > 2) {
            List<Fragment> fragments = fragmentList.get(2).getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                try {
                    Class cls = fragment.getClass();
                    Method method = cls.getDeclaredMethod("requestData");
                    method.setAccessible(true);
                    method.invoke(fragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * A back key is consumed: while the notice shows, it is dismissed and cleared, the pager jumps
     * to home without animation, and tab 2 loses its highlight; otherwise the activity finishes.
     * Returning true also consumes every other key sent to the dialog.
     */
    private DialogInterface.OnKeyListener onKeyListener1 = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
                    || (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                    mViewPager.setCurrentItem(0,false);
                    mTabs.get(2).setSelected(false);
                } else {
                    finish();
                }
            }
            return true;
        }
    };


    /**
     * Opens WebViewJavaActivity with a fixed url extra and the isTestScrollShot and showWindow
     * flags set to true.
     */
    private void startTestScrollShotWebView() {
        Intent intent = new Intent(this, WebViewJavaActivity.class);
        intent.putExtra("url", "https://github.com");
        intent.putExtra("isTestScrollShot", true);
        intent.putExtra("showWindow", true);

        startActivity(intent);
    }

    /**
     * Opens the shot-share screen for a fixed remote image address.
     */
    private void startTestShareRemoteImg() {
        WebViewShotShareActivity.start(this, "https://images.example/art/01.png?raw=true");
    }


    /**
     * Each unread-count change is posted on EventBus as echatMessageUnReadCount with the count as
     * data; last-content changes are only logged. The callback is kept in onChangeCallback so that
     * onDestroy can remove the same instance.
     */
    private void echatListener() {
        onChangeCallback = new EChatPushManager.OnChangeCallback() {
            @Override
            public void unReadCountChange(int i) {
                //未读变化
                Log.e("test", "未读消息数:" + i);
                EventBus.getDefault().post(new EventMessage(Event.echatMessageUnReadCount, i));

            }

            @Override
            public void onLastContent(String s, int i) {
                //最后未读消息内容变化
                Log.e("test", "最后一条消息:" + s);

            }
        };
        EChatPushManager.getInstance().registerListener(this, onChangeCallback);
    }

    /**
     * Logs the given registration id under the "test" tag.
     */
    private void sendRegTokenToServer(String mRegistrationID) {
        Log.e("test", "sending token to server. token:" + mRegistrationID);

    }

}

/*
 * Drives the CCV wallet screen. It shows the account balance and unclaimed frozen power, the
 * user's settlement-cycle status, a two-page fragment pager and a paged transaction list. onCreate
 * binds views, builds the list adapter and closes the screen when nobody is logged in; otherwise
 * it fetches account info, whose address feeds the first page of the transfer log. onResume
 * refreshes the balance and the cycle info on every resume. The list switches between two sources
 * chosen by lastClickPosition, both appending pages of 10 to mDatas. Cycle data is handed to the
 * attached DataBack fragment, and clicks route to the transfer, exchange, activation and custom
 * pages.
 */
package com.valvitor.ccmall.module.ccv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.beans.TransactionItem;
import com.valvitor.ccmall.module.blockchain.events.TransferOutSuccess;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.module.ccv.event.CCVLoadMoreEvent;
import com.valvitor.ccmall.module.ccv.event.CCVTransferCCMSuccessEvent;
import com.valvitor.ccmall.module.ccv.fragments.CCVDetailFragment;
import com.valvitor.ccmall.module.ccv.fragments.MiningCapacityFragment;
import com.valvitor.ccmall.module.ccv.original_courses.MyOriginalCoursesActivity;
import com.valvitor.ccmall.module.live.widgets.CCVDetailTypePopupMenu;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.user.adapter.CCVBlanceDetailAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVAllDetail;
import com.valvitor.ccmall.shared.bean.CCVCountDetail;
import com.valvitor.ccmall.shared.bean.CCVCountInfo;
import com.valvitor.ccmall.shared.bean.CcVCycleInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.UserService;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the detail-type popup menu and for pull-to-refresh. Both reload the
 * transaction list from the source selected by lastClickPosition.
 */
public class CCVMainActivity extends BaseActivity implements CCVDetailTypePopupMenu.OnMenuClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ivTransOut)
    TextView ivTransOut;
    @BindView(R.id.ivTransferIn)
    TextView ivTransferIn;
    @BindView(R.id.tvCCV)
    TextView tvCCV;
    @BindView(R.id.ivExchangeCCM)
    ImageView ivExchangeCCM;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @BindView(R.id.iv_ccv_course_go)
    ImageView iVCcvCourseGo;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    @BindView(R.id.tvFreePower)
    TextView tvFreePower;
    /**
     * Backing rows for the transaction list, shared by both detail sources. The code changes this
     * list and then calls notifyDataSetChanged on mAdapter, so each change must be followed by a
     * notify.
     */
    private ArrayList<TransactionItem> mDatas;
    private CCVBlanceDetailAdapter mAdapter;
    @BindView(R.id.iv_cycle_flag)
    ImageView ivCycleFlag;
    @BindView(R.id.iv_cycle_flag_next)
    ImageView ivCycleFlagNext;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_cycle_range)
    TextView tvCycleRange;
    @BindView(R.id.tv_cycle_range_next)
    TextView tvCycleRangeNext;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_start_next)
    TextView tvStartNext;
    @BindView(R.id.tv_renewal_finish)
    TextView tvRenewalFinish;
    @BindView(R.id.tv_open_now)
    TextView tvOpenNow;
    @BindView(R.id.tv_look_cycle)
    TextView tvLookCycle;
    @BindView(R.id.tv_surplus_cycle)
    TextView tvSurplusCycle;
    @BindView(R.id.iv_surplus_cycle)
    ImageView ivSurplusCycle;
    @BindView(R.id.tv_top_push_member_value)
    TextView tvTopPushMemberValue;
    @BindView(R.id.tv_self_purchase_value)
    TextView tvSelfPurchaseValue;
    @BindView(R.id.tv_direct_push_value)
    TextView tvDirectPushValue;
    @BindView(R.id.tv_direct_push_degree)
    TextView tvDirectPushDegree;
    @BindView(R.id.tv_team_profit_value)
    TextView tvTeamProfitValue;
    @BindView(R.id.tv_team_degree)
    TextView tvTeamDegree;
    @BindView(R.id.tv_top_degree)
    public TextView tvTopDegree;
    @BindView(R.id.tv_self_degree)
    public TextView tvSelfDegree;
    @BindView(R.id.tv_my_work_level_value)
    TextView tvMyWorkLevelValue;
    @BindView(R.id.tv_has_award_value)
    TextView tvHasAwardValue;
    @BindView(R.id.tv_no_renewal_push_value)
    TextView tvNoRenewalPushValue;
    @BindView(R.id.tv_no_renewal_team_value)
    TextView tvNoRenewalTeamValue;
    @BindView(R.id.tv_has_renewal_value)
    TextView tvHasRenewalValue;
    @BindView(R.id.ll_start_cycle)
    LinearLayout llStartCycle;
    @BindView(R.id.ll_start_cycle_next)
    LinearLayout llStartCycleNext;
    @BindView(R.id.ll_next_cycle)
    LinearLayout llNextCycle;
    @BindView(R.id.rl_buy_next)
    RelativeLayout rlBuyNext;
    @BindView(R.id.rl_cycle_ing)
    RelativeLayout rlCycleIng;
    @BindView(R.id.rl_mini_pic)
    RelativeLayout rlMiniPic;

    @BindView(R.id.tv_tab_left)
    TextView tvTabLeft;
    @BindView(R.id.tv_tab_right)
    TextView tvTabRight;
    @BindView(R.id.fl_tab_left)
    FrameLayout flTabLeft;
    @BindView(R.id.fl_tab_right)
    FrameLayout flTabRight;


    User user;
    private ICCVService mICCVService;
    private String myAddress;
    private int isCcvActive = 0; //是否激活矿机，0：未激活
    private String pageId;
    private String renewPageId;
    @BindView(R.id.viewPager)
    ViewPagerForScrollView viewPager;
    private ViewPagerForScrollView pager;
    /**
     * Selected detail source: 0 loads the user's transfer log, and any other value loads the
     * whole-network detail. The load-more and refresh paths read it to pick the request.
     */
    private int lastClickPosition = 0;
    /**
     * Generation counter for the list. Each request captures it, and its success handler discards
     * the result if the value has changed since, so a slow page from the old source is not
     * appended after the user switches type.
     */
    private int listVersion = 0;
    /**
     * Latest account info from getCcvAccountInfo(boolean). The exchange and transfer-in buttons
     * need it non-null because the exchange success handler reads its address.
     */
    CCVCountInfo mCCVCountInfo;
    private int currentPage = 1;
    //记录明细是否已全部加载
    private boolean ccmDetailDataFinish = false;
    private boolean wholeDetailFinish = false;

    /**
     * Fragment that receives cycle data in getCcvCycleInfo. Only a fragment that passes the cast
     * in onAttachFragment is stored here.
     */
    private DataBack mCallback;

    /**
     * The order matters. initView must create mAdapter before the item click listener is attached
     * below, and EventBus registration happens only after the login check, so a screen that
     * finishes at once never registers.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccv_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        ButterKnife.bind(this);
        initView();
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        user = SessionUtil.getInstance().getLoginUser();
        //未登录，直接关闭
        if (user == null) {
            finish();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViewPager();

        // Load-more trigger for the pager's content. When scrollY reaches the maximum scroll
        // (child height minus viewport height), a CCVLoadMoreEvent with value 0 is posted on the
        // default EventBus. For example, a 3000 px child in a 1200 px viewport fires at scrollY
        // 1800.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.e("test", "============");
                    EventBus.getDefault().post(new CCVLoadMoreEvent(0));
                }
            }
        });
        // Fetches the wallet address first. Its success handler then requests the first
        // transfer-log page, and the incoming/outgoing labelling of whole-network rows depends on
        // that address.
        getCcvAccountInfo();
        // Tapping a row flips its isExend flag and redraws the whole list, so the adapter can show
        // the row expanded or collapsed.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransactionItem item = mDatas.get(position);
                if (item.isExend) {
                    item.isExend = false;
                } else
                    item.isExend = true;

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up the list, its empty-state view, the load-more callback and the refresh listener. It
     * runs before the login check, so mAdapter exists even when the activity finishes right away.
     */
    private void initView() {

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new CCVBlanceDetailAdapter(mDatas);
        mRvList.setAdapter(mAdapter);

        mAdapter.setEmptyView(new NoData(this).setImgRes(R.mipmap.no_data_order));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.e("test", "-----------");
                // Picks the next page from the current source. Both loaders compute the page
                // number from the current row count.
                if (lastClickPosition == 0) {
                    getTransCcvLog();
                } else {
                    getCcvWholeNetworkDetail();
                }
            }
        });

        mLayoutRefresh.setOnRefreshListener(this);
    }


    /**
     * Shows the detail-type popup below the selector, swapping the arrow to point up while it is
     * open and back down on dismiss. The chosen entry arrives in onMenuClick.
     */
    @OnClick(R.id.ll_type_select)
    public void selectDetailType() {
        tvDetailType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_purple_arrow, 0);
        CCVDetailTypePopupMenu menu = new CCVDetailTypePopupMenu(this, this);
        menu.showAsDropDown(llTypeSelect);
        menu.setOnDismissListener(() -> {
            tvDetailType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_purple_arrow, 0);
        });
    }


    /**
     * Always updates the label and clears both finished flags. The list is reloaded only when the
     * position differs from the current one, so picking the same type again keeps the loaded rows.
     */
    @Override
    public void onMenuClick(int position, String content) {
        tvDetailType.setText(content);
        ccmDetailDataFinish = false;
        wholeDetailFinish = false;
        if (lastClickPosition != position) {
            // Bumping the version before clearing makes any response still in flight for the
            // previous type fail its version check and be ignored.
            listVersion++;
            mDatas.clear();
            currentPage = 1;
            mAdapter.notifyDataSetChanged();
            if (position == 0) {
                getTransCcvLog();
            } else {
                getCcvWholeNetworkDetail();
            }
        }

        lastClickPosition = position;

    }

    /**
     * Callback a pager fragment can implement to receive the cycle page id, whether a cycle is
     * running, and the meCcvMoneyIsMax flag from the cycle info response.
     */
    public interface DataBack {
        void dataBack(String pageId, int haveCurrentCycle, int meCcvMoneyIsMax);
    }

    /**
     * Each attached fragment is tried as a DataBack. A fragment that does not implement it throws
     * on the cast, which is caught and printed, so mCallback keeps the last fragment that did
     * implement it.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        try {
            mCallback = (DataBack) fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAttachFragment(fragment);
    }

    /**
     * Reloads the balance and cycle status without the loading overlay every time the screen
     * returns, for example after coming back from a purchase or transfer page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCcvAccountInfo(false);
        getCcvCycleInfo(false);
    }

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CCVMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Exposes the pager that holds the two fragments.
     */
    public ViewPagerForScrollView getViewPager() {
        return viewPager;
    }

    /**
     * Pager with exactly two pages: position 0 is the mining capacity fragment and position 1 the
     * CCV detail fragment.
     */
    private void initViewPager() {
        FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new MiningCapacityFragment();
                    case 1:
                        return new CCVDetailFragment();
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive next to the current one, so switching tabs does not
        // recreate either fragment.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Asks the custom pager to reset its height for the newly selected page whenever
                // the user swipes or a tab switches pages.
                viewPager.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Single click router for the header buttons, the cycle actions and the two tab frames.
     */
    @OnClick({R.id.ivExchangeCCM, R.id.ivTransOut, R.id.ivTransferIn, R.id.iv_back, R.id.tv_open_now, R.id.tv_continue_buy, R.id.tv_look_cycle, R.id.rl_mini_pic, R.id.iv_surplus_cycle, R.id.tv_open_now_next, R.id.fl_tab_left, R.id.fl_tab_right, R.id.iv_ccv_course_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivExchangeCCM:
                // Both the exchange button and the transfer-in button run the same exchange check.
                // They return early until account info has loaded, because the check's success
                // path reads mCCVCountInfo.address.
                if (mCCVCountInfo == null) {
                    return;
                }
                checkCcvExchange();
                break;
            case R.id.ivTransOut:
                checkCcvRollOut();
                break;
            case R.id.ivTransferIn:
                if (mCCVCountInfo == null) {
                    return;
                }
                checkCcvExchange();

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open_now:
            case R.id.rl_mini_pic:
                openMini();
                break;
            // Opens the custom page for the current cycle, but only once getCcvCycleInfo has
            // supplied a page id.
            case R.id.iv_surplus_cycle:
                if (pageId != null) {
                    Intent intent = new Intent(this, CustomPageActivity.class);
                    intent.putExtra("pageId", pageId);
                    startActivity(intent);
                }
                break;
            // Continue-buy and the next-cycle open button both go to the renewal page id from the
            // cycle info.
            case R.id.tv_continue_buy:
            case R.id.tv_open_now_next:
                if (renewPageId != null) {
                    Intent intent = new Intent(this, CustomPageActivity.class);
                    intent.putExtra("pageId", renewPageId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_look_cycle:
                CCVCycleListActivity.start(this);
                break;
            case R.id.fl_tab_left:
                viewPager.setCurrentItem(0);
                break;
            case R.id.fl_tab_right:
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_ccv_course_go:
                MyOriginalCoursesActivity.start(this);
                break;
        }

    }

    /**
     * 开启矿机
     */
    private void openMini() {
        // isCcvActive stays 0 until a cycle info response says otherwise, so before that response
        // arrives the activation dialog is shown. Once active, the cycle's custom page opens
        // instead, when its id is known.
        if (isCcvActive == 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_activate_mining_machinery, null);
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setText(Html.fromHtml("<p>激活云矿机即开启30天（含当天）个人结算周期：<br/><ul><li>即刻开始奖励团队算力，参与CCV挖矿 ；</li><li>即刻开始统计周期内CCV专区的团队业绩，可冲刺丰厚的业绩奖金哦！</li></ul></p>"));

            AlertDialog dialog = new AlertDialog.Builder(this).create();
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    requestOpenMini();
                }
            });


            dialog.setView(view);
            // The dialog cannot be dismissed with back or an outside tap. Cancel closes it, while
            // confirm closes it and sends the activation request.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (pageId != null) {
                Intent intent = new Intent(this, CustomPageActivity.class);
                intent.putExtra("pageId", pageId);
                startActivity(intent);
            }
        }

    }


    /**
     * 请求激活矿机
     */
    private void requestOpenMini() {

        // Sends the activation request. On success it shows a toast and closes the screen 1500 ms
        // later. The next time the screen is opened, the cycle info is fetched fresh.
        APIManager.startRequest(
                mICCVService.activationCcv(),
                new BaseRequestListener<Object>(this) {

                    @Override
                    public void onSuccess(Object result) {
                        Log.e("test", "激活矿机成功");
                        ToastUtil.success("开启成功，请稍后查看");
                        // The handler is created on the callback's thread and delays finish(), so
                        // the success toast stays visible briefly before the screen closes.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtil.hideLoading();
                    }
                }, this);
    }

    /**
     * Refreshes the balance and frozen power, showing a loading overlay only when asked. The
     * overlay is hidden in onComplete whatever the outcome.
     */
    private void getCcvAccountInfo(boolean showLoading) {
        if (showLoading) {
            ToastUtil.showLoading(CCVMainActivity.this);
        }
        APIManager.startRequest(
                mICCVService.getCcvAccountInfo(),
                new BaseRequestListener<CCVCountInfo>(this) {

                    @Override
                    public void onSuccess(CCVCountInfo info) {

                        mCCVCountInfo = info;
                        // The balance string is parsed as a double and formatted for display. A
                        // null or empty value leaves the previous text in place.
                        if (info != null && !TextUtils.isEmpty(info.bi)) {
                            double balance = Double.parseDouble(info.bi);
                            tvCCV.setText(BlockChainUtil.formatCCVCoin(balance));

                        }
                        if (info != null && info.freezePower != null) {
                            tvFreePower.setText("未领取协同CCV:" + info.freezePower);
                            // The course arrow is shown only when frozen power is positive. For
                            // example, "0.5" makes it visible and "0" hides it.
                            if (Double.parseDouble(info.freezePower) > 0) {
                                iVCcvCourseGo.setVisibility(View.VISIBLE);
                            } else {
                                iVCcvCourseGo.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtil.hideLoading();
                    }
                }, this);
    }

    /**
     * Loads the settlement-cycle state and chooses one of three layouts from haveCurrentCycle and
     * isCcvActive. It also stores the page ids and the activation flag that the click handlers
     * use.
     */
    private void getCcvCycleInfo(boolean showLoading) {
        if (showLoading) {
            ToastUtil.showLoading(CCVMainActivity.this);
        }
        APIManager.startRequest(
                mICCVService.getCcvCycleInfo(),
                new BaseRequestListener<CcVCycleInfo>(this) {

                    @Override
                    public void onSuccess(CcVCycleInfo info) {
                        // The page ids and the activation flag are stored before any layout work,
                        // so openMini and the page buttons act on the latest response.
                        if (info != null) {
                            pageId = info.pageId;
                            renewPageId = info.renewPageId;
                            isCcvActive = info.isCcvActive;
                            // No running cycle: an inactive machine gets the first-activation
                            // layout with the mini picture, while an active one gets the restart
                            // layout with the purchase threshold and the cycle list link.
                            if (info.haveCurrentCycle == 0) {
                                //没有任何开启周期
                                if (info.isCcvActive == 0) {
                                    //首次开启，就是个人结算周期
                                    tvCycle.setText("个人结算周期");
                                    ivCycleFlag.setImageResource(R.mipmap.ic_no_ccv_open);
                                    tvCycleRange.setText("周期为开启后30天内");
                                    rlMiniPic.setVisibility(View.VISIBLE);
                                    llStartCycle.setVisibility(View.VISIBLE);
                                    tvStart.setText("开启门槛：一键激活矿机，永久激活");
                                    tvDesc.setText("您当前未开启周期，无法获得新增算力，不参与挖矿，也错过了丰厚的业绩奖金哦！");
                                    tvOpenNow.setText("立即开启");
                                } else {
                                    //续费周期
                                    tvCycle.setText("个人结算周期");
                                    ivCycleFlag.setImageResource(R.mipmap.ic_no_ccv_open);
                                    tvCycleRange.setText("上期已结束，现随时可重启周期");
                                    rlMiniPic.setVisibility(View.GONE);
                                    llStartCycle.setVisibility(View.VISIBLE);
                                    tvLookCycle.setVisibility(View.VISIBLE);
                                    tvStart.setText("重启门槛：首单自购金额满\u00a5300");
                                    tvDesc.setText("您当前未开启周期，无法获得新增算力，不参与挖矿，也错过了丰厚的业绩奖金哦！");
                                    tvOpenNow.setText("立即重启");
                                }
                            } else {
                                // A cycle is reported as running but the machine is inactive. This
                                // shows the same first-activation layout; only an active machine
                                // with a running cycle reaches the progress layout below.
                                if (info.isCcvActive == 0) {
                                    //首次开启，就是个人结算周期
                                    tvCycle.setText("个人结算周期");
                                    ivCycleFlag.setImageResource(R.mipmap.ic_no_ccv_open);
                                    tvCycleRange.setText("周期为开启后30天内");
                                    rlMiniPic.setVisibility(View.VISIBLE);
                                    llStartCycle.setVisibility(View.VISIBLE);
                                    tvStart.setText("开启门槛：一键激活矿机，永久激活");
                                    tvDesc.setText("您当前未开启周期，无法获得新增算力，不参与挖矿，也错过了丰厚的业绩奖金哦！");
                                    tvOpenNow.setText("立即开启");
                                } else {
                                    //进行中周期周期
                                    tvCycle.setText("当前结算周期");
                                    ivCycleFlag.setImageResource(R.mipmap.ic_mini_cycleing);
                                    llStartCycle.setVisibility(View.GONE);
                                    rlCycleIng.setVisibility(View.VISIBLE);
                                    tvLookCycle.setVisibility(View.VISIBLE);
                                    // Fills the running-cycle figures field by field. Null strings
                                    // leave their views unchanged, while the remaining-days text
                                    // is always rebuilt with the day count highlighted.
                                    if (info.profitModel != null) {
                                        if (info.profitModel.timeCycle != null)
                                            tvCycleRange.setText(info.profitModel.timeCycle);
                                        if (info.profitModel.cycleLevel != null)
                                            tvMyWorkLevelValue.setText(info.profitModel.cycleLevel);
                                        if (info.profitModel.totalProfit != null)
                                            tvHasAwardValue.setText(info.profitModel.totalProfit);
                                        if (info.profitModel != null)
                                            tvSurplusCycle.setText(Html.fromHtml("周期剩余<font color =\"#FE5C1B\">" + info.profitModel.cycleSurplusDays + "</font>天"));
                                        if (info.profitModel.clientProfitLevel != null)
                                            tvTopPushMemberValue.setText(info.profitModel.clientProfitLevel);
                                        if (info.profitModel.meCcvMoney != null)
                                            tvSelfPurchaseValue.setText("\uffe5" + info.profitModel.meCcvMoney);
                                        if (info.profitModel.directMoney != null)
                                            tvDirectPushValue.setText("\uffe5" + info.profitModel.directMoney);
                                        if (info.profitModel.directMoneyDesc != null)
                                            tvDirectPushDegree.setText(info.profitModel.directMoneyDesc);
                                        if (info.profitModel.teamMoney != null)
                                            tvTeamProfitValue.setText("\uffe5" + info.profitModel.teamMoney);
                                        if (info.profitModel.teamMoneyDesc != null)
                                            tvTeamDegree.setText(info.profitModel.teamMoneyDesc);
                                        if (info.profitModel.clientProfitLevelDesc != null)
                                            tvTopDegree.setText(info.profitModel.clientProfitLevelDesc);
                                        if (info.profitModel.meCcvMoneyDesc != null)
                                            tvSelfDegree.setText(info.profitModel.meCcvMoneyDesc);

                                        //判断是否可以续期
                                        if (info.profitModel.cycleSurplusDays <= 3 && info.nextCycleProfitModel != null) {
                                            // The next-cycle block appears only when 3 or fewer
                                            // days remain and the response includes next-cycle
                                            // data. For example, 3 remaining days shows it and 4
                                            // does not.
                                            llNextCycle.setVisibility(View.VISIBLE);
                                            //展示下一周期待机信息
                                            tvNoRenewalPushValue.setText("\uffe5" + info.nextCycleProfitModel.directMoney);
                                            tvNoRenewalTeamValue.setText("\uffe5" + info.nextCycleProfitModel.teamMoney);
                                            tvHasRenewalValue.setText("\uffe5" + info.nextCycleProfitModel.meCcvMoney);
                                            // Both amounts are parsed as doubles. If the
                                            // next-cycle self-purchase is below the minimum cycle
                                            // money, the next cycle is shown as not started with
                                            // its threshold; otherwise it is shown as waiting to
                                            // start. For example, 120 against 300 takes the
                                            // not-started branch.
                                            if (Double.parseDouble(info.nextCycleProfitModel.meCcvMoney) < Double.parseDouble(info.minCycleMoney)) {
                                                //说明是未开启
                                                ivCycleFlagNext.setImageResource(R.mipmap.icon_ccv_cycle_no_renew);
                                                llStartCycleNext.setVisibility(View.VISIBLE);
                                                tvRenewalFinish.setVisibility(View.GONE);
                                                rlBuyNext.setVisibility(View.GONE);
                                                tvStartNext.setText(info.nextCycleProfitModel.thresholdInfo);
                                                tvCycleRangeNext.setText(info.nextCycleProfitModel.time);
                                            } else {
                                                //说明已经开启待机
                                                ivCycleFlagNext.setImageResource(R.mipmap.icon_cycle_pendding_start);
                                                llStartCycleNext.setVisibility(View.GONE);
                                                tvRenewalFinish.setVisibility(View.VISIBLE);
                                                rlBuyNext.setVisibility(View.VISIBLE);
                                                tvCycleRangeNext.setText(info.nextCycleProfitModel.timeCycle);
                                            }

                                        }
                                    }
                                }

                            }
                            // After the layout update, the page id, cycle presence and max flag go
                            // to the stored fragment, whichever layout branch was taken.
                            if (mCallback != null) {
                                mCallback.dataBack(info.pageId, info.haveCurrentCycle, info.meCcvMoneyIsMax);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtil.hideLoading();
                    }
                }, this);
    }

    /**
     * 检测CCV是否可转账
     */
    private void checkCcvRollOut() {
        // The server check gates transfer-out. When it succeeds, a payment-password check runs,
        // and only if a password exists does the transfer-out screen open. A failed check shows
        // the error message as a toast.
        APIManager.startRequest(
                mICCVService.checkCcvRollOut(),
                new BaseRequestListener<Object>(this) {

                    @Override
                    public void onSuccess(Object result) {
                        UserService.checkHasPayPwd(CCVMainActivity.this, new UserService.HasPasswordListener() {
                            @Override
                            public void onHasPassword() {
                                CCVTransferOutActivity.start(CCVMainActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.error(e.getMessage());
                    }
                }, this);
    }

    /**
     * 判断是否可以兑换或转账
     */
    private void checkCcvExchange() {
        // The server check gates the transfer-in screen, which receives the wallet address from
        // mCCVCountInfo. A failure shows the error message as a toast.
        APIManager.startRequest(
                mICCVService.checkCcvExchange(),
                new BaseRequestListener<Object>(this) {

                    @Override
                    public void onSuccess(Object result) {
                        CCVTransferInActivity.start(CCVMainActivity.this, mCCVCountInfo.address);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.error(e.getMessage());
                    }
                }, this);
    }


    /**
     * Unregisters from EventBus only if registered, which covers the case where onCreate finished
     * early before registering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A CCM transfer success event with action 0 closes this screen; any other action value leaves
     * it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(CCVTransferCCMSuccessEvent event) {
        if (event.getAction() == 0)
            finish();
    }

    /**
     * Any transfer-out success closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferSuccess(TransferOutSuccess event) {
        finish();
    }

    /**
     * Clears the list and reloads page 1 from the current source. With fewer than 10 rows left,
     * the loaders' page formula gives 0 / 10 + 1 = 1.
     */
    @Override
    public void onRefresh() {
        mDatas.clear();
        currentPage = 1;
        mAdapter.notifyDataSetChanged();
        if (lastClickPosition == 0) {
            getTransCcvLog();
        } else {
            getCcvWholeNetworkDetail();
        }
    }

    //获取自己的地址
    private void getCcvAccountInfo() {
        // Unlike the overload with a flag, this only stores the wallet address and then starts the
        // first transfer-log load. It runs once from onCreate.
        APIManager.startRequest(
                mICCVService.getCcvAccountInfo(),
                new BaseRequestListener<CCVCountInfo>(this) {

                    @Override
                    public void onSuccess(CCVCountInfo info) {
                        myAddress = info.address;
                        getTransCcvLog();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ToastUtil.hideLoading();
                    }
                }, this);
    }


    //CCV全网明细
    public void getCcvWholeNetworkDetail() {

        // The page number comes from the row count with a page size of 10. Below 10 rows the list
        // is cleared and page 1 is requested; for example, 20 rows gives 20 / 10 + 1 = 3.
        if (mDatas.size() / 10 == 0) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Captures the list generation so the response can be dropped if the user switches type
        // before it arrives.
        final int version = listVersion;
        APIManager.startRequest(
                mICCVService.getCcvWholeNetworkDetail(mDatas.size() / 10 + 1, 10),
                new BaseRequestListener<CCVAllDetail>() {

                    @Override
                    public void onSuccess(CCVAllDetail info) {
                        if (version != listVersion) return;

                        List<CCVAllDetail.DatasBean> datas = info.datas;

                        if (datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                CCVAllDetail.DatasBean bean = datas.get(i);
                                TransactionItem item = new TransactionItem();
                                item.createTime = bean.transDate;
                                // A null fee is stored as the text "0".
                                item.fee = String.valueOf(bean.fee != null ? bean.fee : "0");
                                item.owner = bean.ownerAddress;
                                item.target = bean.toAddress;

                                // A row is labelled incoming only when its destination equals the
                                // user's own address. Every other row, including all rows while
                                // myAddress is still null, is labelled outgoing; the amount text
                                // is the same either way.
                                if (bean.toAddress.equals(myAddress)) {
                                    item.typeStr = "转入";
                                    item.amout = bean.amountStr;
                                } else {
                                    item.typeStr = "转出";
                                    item.amout = bean.amountStr;

                                }
                                mDatas.add(item);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // A short page (fewer than 10 rows) means the server has no more, so
                        // load-more is ended and the finished flag is set. A full page re-enables
                        // load-more.
                        if (info.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                            wholeDetailFinish = true;
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }
                    }

                    // The refresh spinner is stopped in the success, completion and error paths
                    // alike, so it never stays spinning after a request ends.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }

                    }


                }, this);
    }

    /**
     * 转账记录列表(CCV)
     */
    private void getTransCcvLog() {
        // Does nothing when no user is logged in.
        if (!SessionUtil.getInstance().isLogin()) {
            return;
        }
        // Uses the same row-count paging as the whole-network loader. For example, 7 rows gives 7
        // / 10 = 0, so the list is cleared and page 1 is fetched.
        if (mDatas.size() / 10 == 0) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        final int version = listVersion;
        APIManager.startRequest(
                mICCVService.getTransCcvLog(mDatas.size() / 10 + 1, 10),
                new BaseRequestListener<CCVCountDetail>() {

                    @Override
                    public void onSuccess(CCVCountDetail info) {
                        if (version != listVersion) return;
                        // Server rows are appended as they are, without the address mapping the
                        // whole-network loader applies.
                        mDatas.addAll(info.datas);
                        mAdapter.notifyDataSetChanged();
                        // Fewer than 10 rows marks the transfer log as fully loaded and ends
                        // load-more; otherwise the adapter may request the next page.
                        if (info.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                            ccmDetailDataFinish = true;
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                        if (null != mLayoutRefresh) {
                            mLayoutRefresh.setRefreshing(false);
                        }

                    }


                }, this);
    }
}

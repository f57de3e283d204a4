/*
 * Shows the new-retail benefits screen: a header with stock, earnings and promotion entries for a
 * chosen year-month, above a paged list whose content depends on the user's grade. onCreate binds
 * views and registers for EventBus, then initData installs the adapter and header, sets
 * requestTime to the current month and fetches the home-page data. Each home-page response picks
 * one of three header layouts from gradeType and isBranchShop, rebinds every header click listener
 * to that response, and for two of the layouts starts a fresh first-page load of either the
 * promote-record list or the branch-shop list, recording which one in loadMoreType. Scrolling,
 * pull-to-refresh, picking a different month and a paySuccess event all route back through these
 * same requests. Both list types append into the single datas list behind the adapter.
 */
package com.valvitor.ccmall.module.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.module.myclients.MyClientsActivity;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.module.user.adapter.NewRetailInterestAdapter;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.bean.MyBranchStoreListBean;
import com.valvitor.ccmall.newRetail.bean.MyExtensionRecordListBean;
import com.valvitor.ccmall.newRetail.bean.NewRetailHomePageBean;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.INewRetailService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.WebViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener; onRefresh re-requests only the home-page data, and the
 * list is reset from inside that response rather than directly.
 */
public class NewRetailInterestActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.layoutNodata)
    LinearLayout layoutNoData;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Year-month string sent with every home-page request; it starts as the current month and
     * changes only when the picker returns a different month.
     */
    String requestTime;
    /**
     * Inflated once in setHeaderView and kept for the activity's life; every header lookup in the
     * response and picker callbacks goes through it, so it must exist before the first request
     * returns.
     */
    View headerView;
    /**
     * Last branch-shop page received; null until that list has loaded once, and while null the
     * branch-store tip does nothing.
     */
    MyBranchStoreListBean mMyBranchStoreListBean;
    /**
     * Last promote-record page received, read by the extension tip; null until that list has
     * loaded once.
     */
    MyExtensionRecordListBean mMyExtensionRecordListBean;
    private int currentMonth = 0;//当前月
    private int currentYear = 0;//当前年
    /**
     * Created at field initialization, before onCreate runs, and reused for every request this
     * screen makes.
     */
    INewRetailService mINewRetailService= ServiceManager.getInstance().createService(INewRetailService.class);

    /**
     * Rows for both list types, handed to the adapter; the request methods clear or append to it
     * and then notify the adapter, and its size also decides the next page number.
     */
    List<Object> datas=new ArrayList<>();
    NewRetailInterestAdapter mAdapter=new NewRetailInterestAdapter(datas);
    /**
     * Load-more dispatch reads it: 0 fetches the promote-record list, and any other value,
     * including the initial -1, fetches the branch-shop list.
     */
    int loadMoreType=-1;// 默认值-1， 0 是分店 ， 1 是会员

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_retail_interest);
        ButterKnife.bind(this);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }
    /**
     * Launches the screen with no extras; everything it shows comes from requests made after
     * creation.
     */
    public static void start(Context context){
        Intent intent =new Intent(context,NewRetailInterestActivity.class);
        context.startActivity(intent);
    }
    private void initView() {
        setTitle("新零售权益");
        setLeftBlack();

    }
    /**
     * Order matters here: the adapter and header are installed before requestTime is built and the
     * first request is sent, because both the month label and the response handler read
     * headerView.
     */
    private void initData(){
        rvList.setAdapter(mAdapter);
        rvList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvList.addItemDecoration(new ListDividerDecoration(this));
        setHeaderView(rvList);
        //设置上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both branches pass false, so the existing rows stay and the next page number
                // follows from their count.
                if(loadMoreType==0){
                    newRetailGetBranchShopPromoteList(false);
                } else {
                    newRetailGetBranchShopList(false);
                }
            }
        });
        mLayoutRefresh.setOnRefreshListener(this);

        // Month is padded to two digits, so month 3 gives "-03" and month 11 gives "-11". The
        // picker compares requestTime as a string with DateUtils.formatYearMonth, so a format that differs
        // from it would make picking the same month reload anyway.
        currentMonth = DateUtils.currentMonth();
        currentYear = DateUtils.currentYear();
        if (currentMonth < 10) {
            requestTime = currentYear + "-0" + currentMonth;
        } else {
            requestTime = currentYear + "-" + currentMonth;
        }
        TextView tvMonth = headerView.findViewById(R.id.tv_month_select);
        tvMonth.setText(requestTime);
        // requestTime is already set, since it is the month this request sends; the list request
        // is started later from inside its response.
        newRetailHomePageData();
    }
    /**
     * Inflates the header with the list as parent but unattached, wires the month selector to the
     * picker and hands the view to the adapter, which shows it above the rows.
     */
    private void setHeaderView(RecyclerView view) {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_my_client, view, false);

        LinearLayout llMonthSelect = headerView.findViewById(R.id.ll_month_select);
        llMonthSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initStartTimePicker();
            }
        });

        mAdapter.setHeaderView(headerView);
    }
    /**
     * Pull-to-refresh reloads the header for the current requestTime; a list reset follows only
     * when the response falls into one of the two list-loading cases.
     */
    @Override
    public void onRefresh() {
        newRetailHomePageData();
    }
    /**
     * Fetches the header data for requestTime and rebuilds the header from it. Because every
     * listener is set again on each success, taps act on the newest response's page ids and
     * contacts. It also decides which list, if any, is shown, by starting a refreshed first page.
     */
    private void newRetailHomePageData(){
        APIManager.startRequest(mINewRetailService.newRetailHomePage(requestTime), new BaseRequestListener<NewRetailHomePageBean>(mLayoutRefresh) {
            @Override
            public void onSuccess(NewRetailHomePageBean result) {
                super.onSuccess(result);
                // A null result leaves the header and list as they were.
                if(result!=null){
                    TextView tvStock = headerView.findViewById(R.id.tvStock);
                    TextView tvIdentity = headerView.findViewById(R.id.tvIdentity);
                    TextView tvCustomerLevel = headerView.findViewById(R.id.customerLevel);
                    TextView tvProfit = headerView.findViewById(R.id.tvProfit);
                    TextView tvLeftText = headerView.findViewById(R.id.tv_left_text);
                    TextView tvLeftTextUnder = headerView.findViewById(R.id.tv_left_text_under);
                    TextView tvRightText = headerView.findViewById(R.id.tv_right_text);
                    TextView tvRightTextValue = headerView.findViewById(R.id.tv_right_text_value);
                    TextView tvNewRetailProfitMoney = headerView.findViewById(R.id.tv_newRetailProfitMoney);
                    TextView tvNewRetailConsumeStock = headerView.findViewById(R.id.tv_newRetailConsumeStock);
                    TextView tvPreferredAreaProfitMoney = headerView.findViewById(R.id.tv_preferredAreaProfitMoney);
                    TextView tvPreferredAreaConsumeStock = headerView.findViewById(R.id.tv_preferredAreaConsumeStock);
                    TextView tvExtensionGift = headerView.findViewById(R.id.tv_extension_gift);
                    ImageView ivShare = headerView.findViewById(R.id.ivShare);
                    TextView tvExtensionOptimization = headerView.findViewById(R.id.tv_extension_optimization);
                    ImageView ivShare2 = headerView.findViewById(R.id.ivShare2);
                    TextView tvNewRetail = headerView.findViewById(R.id.tv_new_retail);
                    TextView tvOptimization = headerView.findViewById(R.id.tv_optimization);
                    LinearLayout llMyBranchStore=headerView.findViewById(R.id.llMyBranchStore);
                    LinearLayout llMyExtensionRecord=headerView.findViewById(R.id.llMyExtensionRecord);
                    ImageView ivMyBranchStoreTip=headerView.findViewById(R.id.ivMyBranchStoreTip);
                    ImageView ivMyExtensionTip=headerView.findViewById(R.id.ivMyExtensionTip);
                    TextView tvSetBranchStore=headerView.findViewById(R.id.tvSetBranchStore);
                    TextView tvMofangDesc = headerView.findViewById(R.id.tvMofangDesc);
                    TextView tvMofangNumber = headerView.findViewById(R.id.tv_mofangNumber);
                    TextView tvExtensionMofang = headerView.findViewById(R.id.tv_extension_mofang);
                    ImageView ivShare3 = headerView.findViewById(R.id.ivShare3);
                    RelativeLayout rlStock=headerView.findViewById(R.id.rl_stock);
                    LinearLayout llUnfreeStock=headerView.findViewById(R.id.ll_unfree_stock);
                    TextView tvUnfreeStock =headerView.findViewById(R.id.tv_unfree_stock);
                    ImageView ivUnfreeze = headerView.findViewById(R.id.iv_unfreeze);
                    // Case one, gradeType 0 and isBranchShop 0: no list request is started and
                    // loadMoreType is not changed; the branch-store, extension-record and stock
                    // areas and the unfreeze icon are hidden, and the left text opens a chat with
                    // the referrer.
                    if(result.gradeType==0&&result.isBranchShop==0){
                        tvStock.setText("我的库存");
                        tvIdentity.setText("当前身份不能推广");
                        tvLeftText.setText("联系邀请人，成为分店");
                        tvLeftTextUnder.setText("0库存代理，轻松推广");
                        tvRightText.setText("我想升级，自销库存");
                        tvRightTextValue.setText("自主进销，收益更高");

                        tvExtensionGift.setText("当前不能推广礼包");
                        tvExtensionGift.setTextColor(getResources().getColor(R.color.color_99));
                        ivShare.setImageResource(R.mipmap.icon_gray_share);
                        tvExtensionOptimization.setText("当前不能推广优选");
                        tvExtensionOptimization.setTextColor(getResources().getColor(R.color.color_99));
                        ivShare2.setImageResource(R.mipmap.icon_gray_share);

                        tvCustomerLevel.setText(result.gradeTypeStr);

                        tvRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvExtensionGift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvExtensionOptimization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.preferredAreaPageId);
                            }
                        });
                        tvLeftText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contactCustomer(NewRetailInterestActivity.this,result.referMemberId,result.referNickName);
                            }
                        });
                        llMyBranchStore.setVisibility(View.GONE);
                        llMyExtensionRecord.setVisibility(View.GONE);
                        rlStock.setVisibility(View.GONE);
                        ivUnfreeze.setVisibility(View.GONE);
                    } else if(result.gradeType==0&&result.isBranchShop==1) {
                        // Set before the request so that load-more on this list fetches the same
                        // list type.
                        loadMoreType=0;
                        newRetailGetBranchShopPromoteList(true);
                        tvStock.setText("我的邀请人共享库存");
                        tvIdentity.setText("推广身份");
                        tvLeftText.setText("我想升级，自销库存");
                        tvRightText.setText("联系邀请人");
                        tvRightTextValue.setText("库存紧缺时，提醒他补库存");


                        tvExtensionGift.setText("当前不能推广礼包");
                        tvExtensionGift.setTextColor(getResources().getColor(R.color.color_99));
                        ivShare.setImageResource(R.mipmap.icon_gray_share);

                        tvExtensionOptimization.setText("推广优选专区");
                        tvExtensionOptimization.setTextColor(getResources().getColor(R.color.red));
                        ivShare2.setImageResource(R.mipmap.icon_red_share);

                        tvCustomerLevel.setText("分店");

                        tvLeftText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        tvExtensionGift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvExtensionOptimization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.preferredAreaPageId);
                            }
                        });
                        // Passes the field, not this response, so the dialog uses whichever
                        // promote-record page arrived last and does nothing before the first one.
                        ivMyExtensionTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                branchStoreDesc(mMyExtensionRecordListBean);
                            }
                        });
                        // This assignment replaces the empty listener set just above, so tapping
                        // the right text opens a chat with the referrer.
                        tvRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                contactCustomer(NewRetailInterestActivity.this,result.referMemberId,result.referNickName);
                            }
                        });

                        llMyBranchStore.setVisibility(View.GONE);
                        llMyExtensionRecord.setVisibility(View.VISIBLE);
                        rlStock.setVisibility(View.GONE);
                        ivUnfreeze.setVisibility(View.GONE);
                    } else {
                        loadMoreType=1;
                        newRetailGetBranchShopList(true);
                        tvStock.setText("我的库存");
                        tvIdentity.setText("推广身份");
                        tvLeftText.setText("库存明细");
                        tvRightText.setText("购买库存");
                        tvExtensionGift.setText("推广礼包专区");
                        tvExtensionGift.setTextColor(getResources().getColor(R.color.red));
                        ivShare.setImageResource(R.mipmap.icon_red_share);

                        tvExtensionOptimization.setText("推广优选专区");
                        tvExtensionOptimization.setTextColor(getResources().getColor(R.color.red));
                        ivShare2.setImageResource(R.mipmap.icon_red_share);

                        tvCustomerLevel.setText(result.gradeTypeStr);

                        tvLeftText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =new Intent(NewRetailInterestActivity.this, NewRetailStockDetailActivity.class);
                                intent.putExtra("status",1);
                                startActivity(intent);
                            }
                        });
                        tvRightText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvExtensionGift.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.newRetailPageId);
                            }
                        });
                        tvExtensionOptimization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openNewRetailGiftPage(result.preferredAreaPageId);
                            }
                        });
                        tvSetBranchStore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(NewRetailInterestActivity.this, MyClientsActivity.class);
                                startActivity(intent);
                            }
                        });
                        // Like the extension tip, reads the field, so it shows the most recent
                        // branch-shop page's description or nothing before the first page arrives.
                        ivMyBranchStoreTip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                branchStoreDesc(mMyBranchStoreListBean);
                            }
                        });
                        llMyBranchStore.setVisibility(View.VISIBLE);
                        llMyExtensionRecord.setVisibility(View.GONE);
                        rlStock.setVisibility(View.VISIBLE);
                        tvUnfreeStock.setText("未解冻库存: "+result.unfreezeStock);
                        ivUnfreeze.setVisibility(View.VISIBLE);
                    }
                    // These fields are filled the same way for all three cases.
                    tvProfit.setText(result.stock+"");
                    tvNewRetailProfitMoney.setText("￥"+result.newRetailProfitMoney);
                    tvNewRetailConsumeStock.setText(result.newRetailConsumeStock+"");
                    tvPreferredAreaProfitMoney.setText("￥"+result.preferredAreaProfitMoney);
                    tvPreferredAreaConsumeStock.setText(result.preferredAreaConsumeStock+"");
                    tvNewRetail.setText(result.clerkRefundMoneyInfo);
                    tvOptimization.setText(result.preferredAreaRefundMoneyInfo);
                    tvMofangNumber.setText(result.magicBoxStock+"");
                    // Only the text, colour and icon depend on magicBoxStock; with a stock of 0
                    // the entry still opens the magic-box page on tap if its page id is set.
                    if(result.magicBoxStock>0){
                        tvExtensionMofang.setText("推广魔盒礼包");
                        tvExtensionMofang.setTextColor(getResources().getColor(R.color.red));
                        ivShare3.setImageResource(R.mipmap.icon_red_share);
                    } else {
                        tvExtensionMofang.setText("当前不能推广魔盒礼包");
                        tvExtensionMofang.setTextColor(getResources().getColor(R.color.color_99));
                        ivShare3.setImageResource(R.mipmap.icon_gray_share);
                    }
                    // setOnClickListener replaces the previous listener, so rebinding on every
                    // response never stacks handlers. The recurrence and gift entries open the
                    // consume-back screen on page 0, the preferred entry on page 1.
                    headerView.findViewById(R.id.ll_consume_recurrentce).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterBackConsumeBack(0);
                        }
                    });
                    headerView.findViewById(R.id.llLiBaoBack).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterBackConsumeBack(0);
                        }
                    });
                    headerView.findViewById(R.id.llyouXuanBack).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterBackConsumeBack(1);
                        }
                    });
                    tvMofangDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mofangDesc(result.magicBoxDescription);
                        }
                    });
                    tvExtensionMofang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a page id the tap is ignored rather than opening a custom
                            // page with no id.
                            if(result.magicBoxAreaPageId==null){
                                return;
                            }
                            openNewRetailGiftPage(result.magicBoxAreaPageId);
                        }
                    });
                    llUnfreeStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(NewRetailInterestActivity.this, NewRetailStockDetailActivity.class);
                            intent.putExtra("status",1);
                            startActivity(intent);
                        }
                    });
                }
            }
        },this);
    }

    /**
     * Loads one page of branch-shop rows into datas. With isRefresh the list is emptied first, so
     * the page computed below is 1.
     */
    private void newRetailGetBranchShopList(boolean isRefresh){
        if(isRefresh){
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The page number is datas.size() / 10 + 1 with a fixed size of 10: 0 rows give page 1, 20
        // rows give page 3. This relies on every earlier page having been full, which the size
        // check below keeps true by ending load-more after a short page.
        APIManager.startRequest(mINewRetailService.newRetailGetBranchShopList(datas.size() / 10 + 1, 10), new BaseRequestListener<MyBranchStoreListBean>(mLayoutRefresh) {
            @Override
            public void onSuccess(MyBranchStoreListBean result) {
                super.onSuccess(result);
                if(result!=null){
                    mMyBranchStoreListBean=result;
                    // Rows are appended, not replaced; a reset happens only through isRefresh
                    // before the request.
                    datas.addAll(result.datas);
                    mAdapter.notifyDataSetChanged();
                    // 设置是否加载完界面
                    if (result.datas.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    int total=result.totalRecord;
                }
            }
        },this);
    }
    /**
     * Same paging as the branch-shop loader but for promote records, kept in
     * mMyExtensionRecordListBean; both loaders write into the shared datas, and loadMoreType
     * decides which one load-more calls.
     */
    private void newRetailGetBranchShopPromoteList(boolean isRefresh) {
        if(isRefresh){
            datas.clear();
            mAdapter.notifyDataSetChanged();
        }
        APIManager.startRequest(mINewRetailService.newRetailGetBranchShopPromoteList(datas.size() / 10 + 1, 10), new BaseRequestListener<MyExtensionRecordListBean>(mLayoutRefresh) {
            @Override
            public void onSuccess(MyExtensionRecordListBean result) {
                super.onSuccess(result);
                if(result!=null){
                    mMyExtensionRecordListBean=result;
                    datas.addAll(result.datas);
                    mAdapter.notifyDataSetChanged();
                    // 设置是否加载完界面
                    if (result.datas.size() < 10) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    int total=result.totalRecord;
                }
            }
        },this);
    }

    /**
     * Overload picked by the argument's type; shows the branch-shop description from the page
     * bean's ex data as HTML in a WebView inside a dialog. A null bean, the state before the first
     * page loads, shows nothing.
     */
    private void branchStoreDesc(MyBranchStoreListBean mMyBranchStoreListBean){
        if(mMyBranchStoreListBean==null){
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_my_store_desc, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText("分店说明");
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        WebView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvConfirm.setTextColor(getResources().getColor(R.color.red));
        if(mMyBranchStoreListBean!=null&&mMyBranchStoreListBean.ex.branchShopDescription!=null){
            WebViewUtil.loadDataToWebView(tvContent,mMyBranchStoreListBean.ex.branchShopDescription);
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        // Not cancelable, so back presses and outside taps leave it open; only the confirm text
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * Same dialog as the overload above, fed from the promote-record page instead of the
     * branch-shop page.
     */
    private void branchStoreDesc(MyExtensionRecordListBean mMyExtensionRecordListBean){
        if(mMyExtensionRecordListBean==null){
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_my_store_desc, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        tvTitle.setText("分店说明");
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        WebView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvConfirm.setTextColor(getResources().getColor(R.color.red));
        if(mMyExtensionRecordListBean!=null&&mMyExtensionRecordListBean.ex.branchShopDescription!=null){
            WebViewUtil.loadDataToWebView(tvContent, mMyExtensionRecordListBean.ex.branchShopDescription);
        }
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Shows the magic-box description as WebView content in a dialog that only its confirm text
     * closes; a null description shows nothing.
     */
    private void mofangDesc(String str){
        if(str==null){
            return;
        }
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_mofang_desc, null);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);
        WebView tvContent = dialogView.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.VISIBLE);
        tvConfirm.setTextColor(getResources().getColor(R.color.red));
        WebViewUtil.loadDataToWebView(tvContent,str);
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Static, so it holds no reference to the activity beyond the context passed in. It does
     * nothing without a logged-in user or an identifier, and an IM login error is shown as a
     * toast.
     */
    private static void contactCustomer(Context context, String identifier,String authorName) {
        final User loginUser = SessionUtil.getInstance().getLoginUser();
        if (loginUser == null || identifier == null) return;
        // autoLogin runs asynchronously; the chat screen opens only from its success callback,
        // after the server has been sent the IM-login notice, whose reply is not waited for.
        TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.error(msg);
            }

            @Override
            public void onSuccess() {
                // 通知服务端IM已登录
                APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(),
                        new BaseRequestListener<Object>() {
                        }, context);
                // 打开聊天界面
                ChatInfo chatInfo = new ChatInfo();
                // C2C makes it a one-to-one conversation, with the identifier as the peer id.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(identifier);
                // A null or empty author name both become an empty chat name.
                String name=authorName!=null&&!authorName.equals("")?authorName:"";
                chatInfo.setChatName(name);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // Needed because context is typed only as Context here; starting an activity from
                // a non-activity context without this flag fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Every gift, preferred and magic-box entry goes through here, differing only in which page id
     * from the response it passes.
     */
    private void openNewRetailGiftPage(String pageId){
        Intent intent=new Intent(this, CustomPageActivity.class);
        intent.putExtra("pageId",pageId);
        startActivity(intent);
    }
    /**
     * Runs on the main thread because it rebuilds header views; only paySuccess is handled,
     * reloading the header and with it the list, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EventMessage message) {
        switch (message.getEvent()) {
            case paySuccess:
                newRetailHomePageData();
                break;
        }
    }
    /**
     * Builds a new year-month picker on every tap, starting at today's date rather than at
     * requestTime.
     */
    private void initStartTimePicker() {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                TextView tvMonth = headerView.findViewById(R.id.tv_month_select);
                tvMonth.setText(DateUtils.formatYearMonth(date));
                // The header text is updated either way, but a request is made only when the month
                // changes; picking the month already shown sends nothing.
                if(!requestTime.equals(DateUtils.formatYearMonth(date))){
                    requestTime=DateUtils.formatYearMonth(date);
                    newRetailHomePageData();
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH).build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * type becomes the consume-back screen's page extra, 0 or 1 as chosen by the header entries.
     */
    private void enterBackConsumeBack(int type) {
        Intent intent =new Intent(this, MyConsumeBackMoneyActivity.class);
        intent.putExtra("page",type);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate, so no event is delivered to this activity
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

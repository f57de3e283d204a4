/*
 * Shows a retail dashboard with a paged client list, a short block of recommended clients in the
 * list header, and counts of gift boxes, set meals and award orders. onCreateView binds the views.
 * initData then fixes the requested month and starts the type, recommendation and stock requests,
 * and initHeader wires the header, month picker and buttons. The client list reloads from page one
 * whenever the month, the member-type filter or a pull-to-refresh changes what is asked for, and
 * load-more appends further pages. Stock counts come from the server and are lowered locally by
 * FamilyEvent messages until the next stock response.
 */
package com.valvitor.ccmall.module.myclients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.utils.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.module.live.widgets.CCVMonthPopupMenu;
import com.valvitor.ccmall.module.user.FamilyRecommendActivity;
import com.valvitor.ccmall.module.user.FamilyRecommendSearchActivity;
import com.valvitor.ccmall.module.user.adapter.FamilyAdapter;
import com.valvitor.ccmall.module.user.adapter.FamilyRecommendTopAdapter;
import com.valvitor.ccmall.module.user.adapter.VipTypeMenuAdapter;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.module.xysh.bean.BigOrderStock;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Family;
import com.valvitor.ccmall.shared.bean.VipTypeInfo;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RetailNewGiftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    Context mContext;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    @BindView(R.id.layoutRefresh)
    SwipeRefreshLayout mLayoutRefresh;
    Unbinder unbinder;
    private IUserService mService;
    /**
     * Backing list of the main adapter; getData appends pages to it and clears it on refresh, and
     * its size decides which page is requested next.
     */
    private ArrayList<Family.DatasEntity> mDatas = new ArrayList<>();
    private FamilyAdapter mAdapter = new FamilyAdapter(mDatas);
    private ViewGroup headerView;
    private View topLabel;
    private RecyclerView topRecycler;
    private FamilyRecommendTopAdapter topAdapter;
    private View moreBtn;
    private TextView customerCount;
    private QMUIPopup mListPopup;
    /**
     * Filter menu entries: a leading 'view all' entry of type 99 followed by the server's types,
     * refilled on each successful type request.
     */
    private List<VipTypeInfo> mMenuData = new ArrayList<>();
    private VipTypeMenuAdapter mMenuAdapter = new VipTypeMenuAdapter(mMenuData);
    /**
     * Member type sent with every list request; it starts at 99, the type given to the leading
     * 'view all' menu entry, so the first load is unfiltered.
     */
    private int mCurrentType = 99;

    private static final int SEND_GOODS = 0;
    private static final int SALE_GOODS = 1;

    @BindView(R.id.tv_month_select)
    TextView tvMonthSelect;
    @BindView(R.id.tv_gift_box)
    TextView tvGiftBox;
    @BindView(R.id.tv_set_meal)
    TextView tvSetMeal;
    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;
    @BindView(R.id.tv_no_confirm_money)
    TextView tvNoConfirmMoney;
    @BindView(R.id.ll_month_select)
    LinearLayout llMonthSelect;
    /**
     * Not bound by annotation; initHeader looks it up in the header view, so it stays null until
     * then.
     */
    ImageView ivDegree;
    @BindView(R.id.tv_sale_product)
    TextView tvSaleProduct;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.tv_deliver_goods)
    TextView tvDeliverGoods;
    /**
     * Local copies of the remaining counts, set from each stock response and decremented by
     * messageEvent.
     */
    int surplusVipNum;
    int surplusSpecialtyNum;

    private int currentMonth = 0;   //当前月
    private int currentYear = 0;    //当前年
    private int pastYear = 0;    //去年年份

    /**
     * Year followed by a two-digit month, sent with every client list request; for month 3 it is
     * the year followed by '03'.
     */
    String requestTime;  //请求时间
    /**
     * The two choices in the month popup: previous month first, then current month.
     */
    String[] months;

    /**
     * Last stock response; it is null until getBigOrderStock succeeds, and the sell and deliver
     * buttons do nothing while it is null.
     */
    BigOrderStock mBigOrderStock;

    public static RetailNewGiftFragment newInstance() {
        return new RetailNewGiftFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so messageEvent receives events across
        // the fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_family, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mService = ServiceManager.getInstance()
                .createService(IUserService.class);
        // Order matters: initData starts requests whose callbacks write to header views and
        // topAdapter, which initHeader creates, so those must exist before any response is
        // delivered.
        this.initView();
        this.initData();
        this.initHeader();
        return rootView;
    }

    private void initView() {
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more appends the next page without clearing, using the page number derived from the
        // current list size.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickMember(position);
            }
        });
        mLayoutRefresh.setOnRefreshListener(this);
    }

    private void initData() {
        currentMonth = DateUtils.currentMonth();
        currentYear = DateUtils.currentYear();
        pastYear = currentYear - 1;
        // Pads the month to two digits so the time string is always the year plus a two-digit
        // month.
        if (currentMonth < 10) {
            requestTime = currentYear + "0" + currentMonth;
        } else {
            requestTime = "" + currentYear + currentMonth;
        }
        // January's previous month belongs to last year, so the popup offers December then
        // January; the month picker later uses the position to choose the year.
        if (currentMonth == 1) {    //当前时间为一月时
            months = new String[]{"12月", "1月"};
        } else {
            months = new String[]{(currentMonth - 1) + "月", currentMonth + "月"};
        }

        tvMonthSelect.setText(currentMonth + "月");

        mService = ServiceManager.getInstance()
                .createService(IUserService.class);
        // The first client list load waits for this request: only a successful type response calls
        // getData(true), after putting the 'view all' entry at index 0 so menu positions line up
        // with mMenuData.
        APIManager.startRequest(mService.getVipTypeInfo(), new BaseRequestListener<List<VipTypeInfo>>(mLayoutRefresh) {
            @Override
            public void onSuccess(List<VipTypeInfo> vipTypeInfos) {
                super.onSuccess(vipTypeInfos);
                mMenuData.clear();
                mMenuData.add(new VipTypeInfo(99, "查看全部"));
                mMenuData.addAll(vipTypeInfos);
                getData(true);
            }
        }, getActivity());

        loadRecommendCustomer();
        getBigOrderStock();
    }


    private void initHeader() {
        llMonthSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvMonthSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_solid_gray_arrow, 0);
                final CCVMonthPopupMenu ccvMonthPopupMenu = new CCVMonthPopupMenu(getContext(),
                        new CCVMonthPopupMenu.OnMenuClickListener() {
                            @Override
                            public void onMenuClick(int position, String text) {
                                // Strips the month suffix and parses the number; position 0 can
                                // hold December only when the current month is January.
                                String timeStr = text.replace("月", "").trim();
                                int realTime = Integer.parseInt(timeStr);
                                int cc;
                                // In January the choices are December and January, so December at
                                // position 0 gets last year; in December, December sits at
                                // position 1 and keeps the current year.
                                if (position == 0 && realTime == 12) {   //用户选择的十二月且当前月为一月的问题
                                    cc = pastYear;
                                } else {
                                    cc = currentYear;
                                }
                                if (realTime < 10) {
                                    requestTime = cc + "0" + realTime;
                                } else {
                                    requestTime = "" + cc + realTime;
                                }
                                tvMonthSelect.setText(text);
                                getData(true);

                            }
                        }, months, 66);
                // The dismiss listener turns the arrow back down, undoing the up arrow set when
                // the popup opened.
                ccvMonthPopupMenu.showAsDropDown(llMonthSelect);
                ccvMonthPopupMenu.setOnDismissListener(() ->
                        tvMonthSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_solid_gray_arrow, 0));
            }
        });

        tvSaleProduct.setOnClickListener(new View.OnClickListener() {  //卖礼盒的按钮
            @Override
            public void onClick(View v) {
                if (mBigOrderStock != null) {
                    // Opens the selling screen in SALE_GOODS mode with the cached counts and the
                    // award order number; the deliver button below differs only in passing
                    // SEND_GOODS.
                    SaleGiftActivity.start(getContext(), surplusVipNum, surplusSpecialtyNum, SALE_GOODS, mBigOrderStock.platformsAwardOrderNum);
                }
            }
        });

        tvDeliverGoods.setOnClickListener(new View.OnClickListener() {  //发货的按钮
            @Override
            public void onClick(View v) {
                if (mBigOrderStock != null) {
                    SaleGiftActivity.start(getContext(), surplusVipNum, surplusSpecialtyNum, SEND_GOODS, mBigOrderStock.platformsAwardOrderNum);
                }
            }
        });

        // The header holds the recommended clients, the customer count and the search and filter
        // icons, and it scrolls with the client list.
        headerView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_family_top, mRvList, false);
        mAdapter.addHeaderView(headerView);
        topLabel = headerView.findViewById(R.id.topLabel);
        topRecycler = (RecyclerView) headerView.findViewById(R.id.topRecycler);
        moreBtn = headerView.findViewById(R.id.moreBtn);
        customerCount = (TextView) headerView.findViewById(R.id.customerCount);
        headerView.findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyRecommendSearchActivity.start(getContext());
            }
        });

        ViewGroup noDataView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.cmp_no_data, mRvList, false);
        mAdapter.setEmptyView(noDataView);
        // Keeps the header visible while the empty view shows, so the filter and count stay
        // reachable when there are no clients.
        mAdapter.setHeaderAndEmpty(true);
        ivDegree = (ImageView) headerView.findViewById(R.id.iv_classify_degree);
        ivDegree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuListDialog();
            }
        });


        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        topAdapter = new FamilyRecommendTopAdapter();
        // This local list shadows the field, so the recommendation adapter starts with its own
        // empty list, separate from the main client list.
        ArrayList<Family.DatasEntity> mDatas = new ArrayList<>();
        topAdapter.setDatas(mDatas);
        topRecycler.setAdapter(topAdapter);

        moreBtn.setOnClickListener(view -> FamilyRecommendActivity.start(getContext()));
    }


    private void clickMember(int position) {
    }

    private void showMenuListDialog() {
        if (getContext() == null) return;
        // The popup and its list are built on first use and then reused, so the item listener is
        // attached only once.
        if (mListPopup == null) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(mMenuAdapter);
            mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    selectMenuItem(position);
                }
            });

            mListPopup = new QMUIPopup(getContext());
            mListPopup.setContentView(recyclerView);
            mListPopup.setPositionOffsetX(ConvertUtils.dp2px(-5));
            mListPopup.setAnimStyle(2);
            mListPopup.setPreferredDirection(2);
        }
        mListPopup.show(ivDegree);
    }

    /**
     * Marks the chosen entry, switches the filter to its type and reloads from page one.
     */
    private void selectMenuItem(int position) {
        mMenuAdapter.setSelectPosition(position);
        mMenuAdapter.notifyDataSetChanged();
        mCurrentType = mMenuData.get(position).vipType;
        mListPopup.dismiss();
        getData(true);
    }

    /**
     * Requests one page of ten clients for requestTime and mCurrentType; a refresh empties the
     * list first so the page number restarts at one.
     */
    private void getData(boolean isRefresh) {
        if (getActivity() == null) return;
        if (isRefresh) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Pages hold ten rows, so with 20 rows loaded the next page is 3; after a refresh the list
        // is empty and page 1 is requested.
        int pageNo = (mDatas.size() / 10) + 1;

        APIManager.startRequest(
                mService.getFamilyList(pageNo, 10, 1, mCurrentType, requestTime),
                new BaseRequestListener<Family>(mLayoutRefresh) {
                    @Override
                    public void onSuccess(Family result) {
                        mDatas.addAll(result.datas);
                        mAdapter.notifyDataSetChanged();
                        customerCount.setText(String.format("客户列表 (%d人)", result.totalRecord));
                        // Monthly totals are optional in the response, and the labels keep their
                        // previous text when the totals are absent.
                        if (result.ex != null) {
                            tvSaleMoney.setText("￥" + result.ex.monthTotalSales);
                            tvNoConfirmMoney.setText("未确认收货总额:￥" + result.ex.monthNotConfirmedSales);
                        }
                        // A page shorter than ten means there is no more data, so load-more stops;
                        // a full page allows another load.
                        if (result.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Empty view visibility follows the server's total rather than the local
                        // list size.
                        if (result.totalRecord == 0) {
                            mAdapter.getEmptyView().setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.getEmptyView().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more as failed; on a refresh the list stays cleared.
                        mAdapter.loadMoreFail();
                    }
                }, getActivity());
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A refresh reloads the list and the stock counts but not the type menu or the
        // recommendations.
        getData(true);
        getBigOrderStock();   //发货或卖奖励的数量等
    }


    /**
     * 加载推荐用户的数据
     */
    private void loadRecommendCustomer() {
        if (getActivity() == null) return;
        BaseRequestListener<Family> requestListener = new BaseRequestListener<Family>() {
            @Override
            public void onSuccess(Family result) {
                super.onSuccess(result);
                topAdapter.setDatas(result.datas);
                // Hides the recommendation label, list and more button when nothing comes back;
                // nothing in this class shows them again.
                if (result.datas == null || result.datas.size() == 0) {
                    topLabel.setVisibility(View.GONE);
                    topRecycler.setVisibility(View.GONE);
                    moreBtn.setVisibility(View.GONE);
                }
            }
        };
        APIManager.startRequest(mService.getAwardClientList(1, 2), requestListener, getActivity());
    }

    /**
     * 获取礼盒、套餐及奖励订单的库存
     */
    private void getBigOrderStock() {
        if (getActivity() == null) return;
        APIManager.startRequest(mService.getBigOrderStock(), new BaseRequestListener<BigOrderStock>(getActivity()) {
            @Override
            public void onSuccess(BigOrderStock result) {
                super.onSuccess(result);
                // The server counts replace any local decrements made by messageEvent.
                mBigOrderStock = result;
                surplusVipNum = result.surplusVipNum;
                surplusSpecialtyNum = result.surplusSpecialtyNum;
                tvGiftBox.setText("礼盒：" + result.surplusVipNum);
                tvSetMeal.setText("套餐：" + result.surplusSpecialtyNum);
                tvRewardNum.setText("" + result.platformsAwardOrderNum);
            }
        }, getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // This is the only handled result: it sets the returned note name on every row with a
            // matching memberId in both the client list and the recommendation list.
            // Objects.equals lets a null memberId match rows whose id is also null.
            if (requestCode == 908 && data != null) {
                String memberId = data.getStringExtra("memberId");
                String noteName = data.getStringExtra("noteName");
                for (int i = 0; i < mDatas.size(); i++) {
                    if (Objects.equals(mDatas.get(i).memberId, memberId)) {
                        mDatas.get(i).noteName = noteName;
                    }
                }
                mAdapter.notifyDataSetChanged();

                ArrayList<Family.DatasEntity> topDatas = topAdapter.getDatas();
                for (int i = 0; i < topDatas.size(); i++) {
                    if (Objects.equals(topDatas.get(i).memberId, memberId)) {
                        topDatas.get(i).noteName = noteName;
                    }
                }
                topAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEvent(FamilyEvent event) {
        // Action 1 consumes one item: type 0 lowers the gift box count and type 1 the set meal
        // count, while any other action or type changes nothing.
        if (event.getAction() == 1) {
            if (event.getType() == 0) {
                surplusVipNum--;
                tvGiftBox.setText("礼盒：" + surplusVipNum);
            } else if (event.getType() == 1) {
                surplusSpecialtyNum--;
                tvSetMeal.setText("套餐：" + surplusSpecialtyNum);
            }
        }
    }
}

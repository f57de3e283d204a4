/*
 * Shows a paged transaction list that a popup menu switches between the account's own log
 * (position 0) and a whole-network list. On view creation it registers with EventBus, resets its
 * paging state and fetches the account address; the first page of the own log is then chained from
 * that response. Later pages load only when a CCVLoadMoreEvent arrives; the adapter's own
 * load-more callback does not load them. Each reset increments listVersion, and every request
 * drops a response whose captured version no longer matches. The page number comes from the list
 * size, at 10 rows a page.
 */
package com.valvitor.ccmall.module.ccv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.beans.TransactionItem;
import com.valvitor.ccmall.module.ccv.CCVMainActivity;
import com.valvitor.ccmall.module.ccv.event.CCVLoadMoreEvent;
import com.valvitor.ccmall.module.live.widgets.CCVDetailTypePopupMenu;
import com.valvitor.ccmall.module.user.adapter.CCVBlanceDetailAdapter;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVAllDetail;
import com.valvitor.ccmall.shared.bean.CCVCountDetail;
import com.valvitor.ccmall.shared.bean.CCVCountInfo;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBlockChain;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.view.ViewPagerForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCVDetailFragment extends BaseFragment implements CCVDetailTypePopupMenu.OnMenuClickListener {
    Unbinder unbinder;
    @BindView(R.id.rvList)
    RecyclerView mRvList;
    /**
     * Backing list shared with the adapter, so every change is followed by a notify call.
     */
    private ArrayList<TransactionItem> mDatas;
    private CCVBlanceDetailAdapter mAdapter;
    private IBlockChain blockChain;
    private ICCVService mICCVService;

    @BindView(R.id.ll_type_select)
    LinearLayout llTypeSelect;
    @BindView(R.id.tv_detail_type)
    TextView tvDetailType;
    /**
     * Taken in onAttach by casting the host activity to CCVMainActivity, so any other host
     * activity throws ClassCastException.
     */
    private ViewPagerForScrollView pager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pager = ((CCVMainActivity) getActivity()).getViewPager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ccv_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (pager != null) {
            // Hands the root view to the pager under position 1.
            pager.setObjectForPosition(view, 1);
        }
        // Unregistering happens only in onDestroy, so a recreated view would otherwise try to
        // register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A recreated view starts again on the own log with paging enabled, and the version bump
        // discards replies meant for the previous view.
        lastClickPosition = 0;
        ccmDetailDataFinish = false;
        wholeDetailFinish = false;
        listVersion++;
        // Loads the account address first because matching incoming rows needs myAddress, and the
        // first own-log page is requested from its success callback.
        getCcvAccountInfo();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the clicked row's expanded flag, then redraws the whole list.
                TransactionItem t = mDatas.get(position);
                if (t.isExend) {
                    t.isExend = false;
                } else {
                    t.isExend = true;
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Services are created here, before onCreateView, so they exist by the time the first
        // request starts.
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        blockChain = ServiceManager.getInstance().createService(IBlockChain.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 0 selects the own log and any other value the whole-network list; it decides which loader a
     * load-more event calls.
     */
    private int lastClickPosition = 0;
    /**
     * Increased on every reset; in-flight replies carrying an older value are ignored.
     */
    private int listVersion = 0;

    private int currentPage = 1;
    /**
     * Set from the account info reply; whole-network rows whose toAddress equals it are labelled
     * incoming.
     */
    private String myAddress;

    /**
     * Requests page size/10 + 1 with 10 rows a page: 20 rows request page 3, 0 to 9 rows request
     * page 1.
     */
    public void getCcvWholeNetworkDetail() {
        // With fewer than 10 rows the list is cleared first, so reloading page 1 does not
        // duplicate those rows.
        if (mDatas.size() / 10 == 0) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        final int version = listVersion;
        APIManager.startRequest(mICCVService.getCcvWholeNetworkDetail(mDatas.size() / 10 + 1, 10), new BaseRequestListener<CCVAllDetail>() {
            @Override
            public void onSuccess(CCVAllDetail data) {
                // Ignores the reply if the fragment is detached or the list was reset after the
                // request started.
                if (!isAdded() || version != listVersion) return;
                List<CCVAllDetail.DatasBean> datas = data.datas;
                if (datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        CCVAllDetail.DatasBean bean = datas.get(i);
                        TransactionItem transactionItem = new TransactionItem();
                        transactionItem.createTime = bean.transDate;
                        // A null fee is stored as "0".
                        transactionItem.fee = String.valueOf(bean.fee == null ? "0" : bean.fee);
                        transactionItem.owner = bean.ownerAddress;
                        transactionItem.target = bean.toAddress;
                        // Rows sent to the account's own address are labelled 转入, all others 转出;
                        // the amount string is copied unchanged either way.
                        if (bean.toAddress.equals(myAddress)) {
                            transactionItem.typeStr = "转入";
                            transactionItem.amout = bean.amountStr;
                        } else {
                            transactionItem.typeStr = "转出";
                            transactionItem.amout = bean.amountStr;
                        }
                        mDatas.add(transactionItem);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // A page shorter than 10 rows (for example 7) marks the list finished, so later
                // load-more events request nothing.
                if (data.datas.size() < 10) {
                    mAdapter.loadMoreEnd();
                    wholeDetailFinish = true;
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The finish flag stays false here, so the next load-more event asks for the same
                // page again.
                mAdapter.loadMoreFail();//加载失败
            }
        }, getContext());
    }

    /**
     * Set once the own log returns a short page; reset when the view is recreated or the menu
     * switches type.
     */
    private boolean ccmDetailDataFinish = false;

    private void getTransCcvLog() {
        if (getActivity() == null) {
            return;
        }
        // Without a login no request is made and the list is left unchanged.
        if (!SessionUtil.getInstance().isLogin()) return;
        if (mDatas.size() / 10 == 0) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        final int version = listVersion;
        APIManager.startRequest(mICCVService.getTransCcvLog(mDatas.size() / 10 + 1, 10), new BaseRequestListener<CCVCountDetail>() {
            @Override
            public void onSuccess(CCVCountDetail data) {
                if (!isAdded() || version != listVersion) return;

                // The reply's rows are appended as they are, without conversion.
                mDatas.addAll(data.datas);
                mAdapter.notifyDataSetChanged();
                if (data.datas.size() < 10) {
                    mAdapter.loadMoreEnd();
                    ccmDetailDataFinish = true;
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mAdapter.loadMoreFail();//加载失败
            }
        }, getContext());
    }

    /**
     * Creates a new backing list on each call and binds a new adapter to it.
     */
    private void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mDatas = new ArrayList<>();

        mAdapter = new CCVBlanceDetailAdapter(mDatas);
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(getContext()).setImgRes(R.mipmap.no_data_order));
        // This callback only logs; the actual paging is done by onMainThreadEvent.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging is driven by CCVLoadMoreEvent instead
                Log.e("test", "-----------");
            }
        });
    }

    @OnClick(R.id.ll_type_select)
    public void selectDetailType() {
        // The arrow points up while the menu is open, and the dismiss listener turns it down
        // again.
        tvDetailType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_solid_gray_arrow, 0);
        CCVDetailTypePopupMenu menu = new CCVDetailTypePopupMenu(getContext(), this);
        menu.showAsDropDown(llTypeSelect);
        menu.setOnDismissListener(() -> {
            tvDetailType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_solid_gray_arrow, 0);
        });
    }

    private boolean wholeDetailFinish = false;

    @Override
    public void onMenuClick(int position, String text) {
        tvDetailType.setText(text);

        // Only a different entry re-enables paging, clears the list and reloads it
        // from page 1.
        if (lastClickPosition != position) {
            ccmDetailDataFinish = false;
            wholeDetailFinish = false;
            listVersion++;
            mDatas.clear();
            currentPage = 1;
            mAdapter.notifyDataSetChanged();
            // Position 0 loads the own log; any other position loads the whole-network list.
            if (position == 0) {
                getTransCcvLog();
            } else {
                getCcvWholeNetworkDetail();
            }
        }
        // Stored even when unchanged, so load-more events always follow the shown type.
        lastClickPosition = position;
    }

    private void getCcvAccountInfo() {
        if (getActivity() == null) {
            return;
        }
        APIManager.startRequest(mICCVService.getCcvAccountInfo(), new BaseRequestListener<CCVCountInfo>(getActivity()) {
            @Override
            public void onSuccess(CCVCountInfo result) {
                myAddress = result.address;
                getTransCcvLog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Hides the loading indicator whether the request succeeded or failed.
                ToastUtil.hideLoading();
            }
        }, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so changing the list here is safe for the adapter; does
     * nothing once the selected list is finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(CCVLoadMoreEvent event) {
        if (event.getAction() == CCVLoadMoreEvent.CCVTLOADMORE) {
            Log.e("test", "================----------");
            if (lastClickPosition == 0) {
                if (!ccmDetailDataFinish) {
                    getTransCcvLog();
                }
            } else {
                if (!wholeDetailFinish) {
                    getCcvWholeNetworkDetail();
                }
            }
        }
    }
}

/*
 * Shows a paged list of records fetched from ILiveService.getRechargeRecordsList, with a drop-down
 * that filters them by type. The popup menu's callback stores the chosen type, updates the label
 * and reloads from page 1. getData works out which page to ask for, then on success merges the
 * page into mData, which the adapter shares, and marks the first record of each year-month with a
 * month header. A page is only counted as loaded after it arrives, so a failed request leaves the
 * paging state as it was. The arrow icon on tvType points up while the menu is open and down once
 * it closes.
 */
package com.valvitor.ccmall.module.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.adapter.LiveGiftRechargeAdapter;
import com.valvitor.ccmall.module.live.entity.LiveRechargeRecordEntity;
import com.valvitor.ccmall.module.live.widgets.LiveRechargeTypePopupMenu;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;

import java.util.ArrayList;

public class LiveGiftRechargeFragment extends BaseListFragment {
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.rlType)
    RelativeLayout rlType;
     ILiveService mILiveService;
    //创建数据源
    private ArrayList<LiveRechargeRecordEntity.DatasBean> mData = new ArrayList<>();
    private LiveGiftRechargeAdapter mAdapter;
    /**
     * Last page that loaded successfully; getData derives the next request from it.
     */
    private int mPage;
    /**
     * Zero means no filter and is sent as an empty string; any other value is sent as its decimal
     * text.
     */
    private int mLoanType;


    @Override
    public void getIntentData() {
        super.getIntentData();
        // The adapter wraps mData itself, so later clear and addAll calls on mData change what it
        // shows once notified; getAdapter returns null until this has run.
        mAdapter = new LiveGiftRechargeAdapter(mData);
    }



    private LiveRechargeTypePopupMenu mPopupMenu;
    @Override
    public void initView() {
        super.initView();

        rlType.setVisibility(View.VISIBLE);
        // Picking a type always restarts from page 1, so records loaded under the previous filter
        // are cleared by the refresh.
        mPopupMenu = new LiveRechargeTypePopupMenu(getContext(),
                (type,text) -> {
                    tvType.setText(text);
                    mLoanType = type;
                    getData(true);
                });
        mPopupMenu.setOnDismissListener(() -> {
            tvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_down,0);
        });
    }

    @Override
    public void initData() {
        // getData calls through mILiveService, so any load started before this assignment would
        // throw a NullPointerException.
        mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        super.initData();
    }



    @Override
    public BaseQuickAdapter getAdapter() {

        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        final int requestPage;
        if(isRefresh){
            requestPage = 1;
        }
        else {
            // For example, after pages 1 and 2 have loaded, a load-more asks for page 3; a failed
            // load-more leaves mPage unchanged, so the retry asks for page 3 again.
            requestPage = mPage + 1;
        }
        // Pages hold 15 records; the listener is given mRefreshLayout.
        APIManager.startRequest(mILiveService.getRechargeRecordsList(requestPage,15,(mLoanType != 0) ? (mLoanType + "") : ""), new BaseRequestListener<LiveRechargeRecordEntity>(mRefreshLayout) {
            @Override
            public void onSuccess(LiveRechargeRecordEntity result) {

                mPage = requestPage;
                // A refresh replaces the list rather than appending to it.
                if(mPage == 1){
                    mData.clear();
                }
                ArrayList<LiveRechargeRecordEntity.DatasBean> datas = result.datas;
                // Only the first record of each month carries the month header
                String date = mData.isEmpty() ? "" : parseYM(mData.get(mData.size() - 1).payDate);
                for (LiveRechargeRecordEntity.DatasBean data : datas) {
                    String temp = parseYM(data.payDate);
                    // The seed date comes from the last record already shown, so when one month
                    // runs across two pages its header is not repeated on the second page.
                    if(!date.equals(temp)){
                        data.month = temp ;
                        date = temp;
                    }
                }
                mData.addAll(datas);
                mAdapter.notifyDataSetChanged();

                int page = result.pageOffset;
                int total = result.totalPage;
                if (page >= total) {
                    // loadMoreEnd(true) hides the load-more footer; that only happens on a refresh
                    // that yields fewer than 5 records, so a short list shows no "no more data"
                    // footer.
                    mAdapter.loadMoreEnd(isRefresh && mData.size() < 5);
                } else {
                    mAdapter.loadMoreComplete();
                }
            }

        }, getContext());
    }

    /**
     * Takes characters 0–3 and 5–6, so the input must have the year first, any one separator and a
     * two-digit month; any separator becomes a hyphen, and input shorter than 7 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String parseYM(String date){
        return String.format("%s-%s",date.substring(0,4),date.substring(5,7));
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @OnClick(R.id.tvType)
    public void onViewClicked() {
        // The arrow points up while the menu is open; the dismiss listener set in initView turns
        // it back down.
        tvType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_arrow_up,0);
        mPopupMenu.showAsDropDown(tvType);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_live_gift_recharge;
    }
}

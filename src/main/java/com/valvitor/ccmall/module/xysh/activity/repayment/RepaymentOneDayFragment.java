/*
 * Shows one day of a repayment plan as a list with refresh turned off. Callers build it with
 * newInstance(isPreview), which survives recreation in the arguments, and then setData, which sets
 * the items, date, plan number and payType in plain fields. getIntentData builds the adapter,
 * getData hands it the same list object, shows a count of transaction rows, and then may request
 * today's status. That response toggles a stamp image and writes today's amount into the last list
 * item, the summary row, which the adapter shows after a refresh.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.shop.views.Utils;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.bean.PlanDetail;
import com.valvitor.ccmall.module.xysh.bean.TodayPayStatus;
import com.valvitor.ccmall.module.xysh.bean.XYSHCommonResult;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RepaymentOneDayFragment extends BaseListFragment {
    private String date;
    private String planNo;
    private int payType;
    /**
     * Created when the fragment object is constructed and used only for the daily status request.
     */
    private XyshService service = ServiceManager.getInstance().createXyshService(XyshService.class);

    boolean isPreview;
    private RepaymentOneDayAdapter mAdapter;

    /**
     * Starts empty; setData replaces it with the caller's list instead of copying, and getData
     * passes that same list to the adapter, so later changes to its items appear after
     * notifyDataSetChanged.
     */
    private List<PlanDetail.PayBackDetailBean.PlanItem> data = new ArrayList<>();

    @BindView(R.id.ivComplete)
    public ImageView ivComplete;
    @BindView(R.id.tvTotalCount)
    public TextView tvTotalCount;

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Arguments must have been set by newInstance; without them getArguments returns null and
        // this line throws.
        isPreview = getArguments().getBoolean("isPreview");
        mAdapter = new RepaymentOneDayAdapter(isPreview);
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh is off because the list comes only from setData, not from a request.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 15dp gap below every row, the last one included.
                outRect.set(0, 0, 0, Utils.dpToPx(15));
            }
        });
        // The list's height is only known after layout, so sizing the stamp waits for a global
        // layout pass.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mRecyclerView.getHeight();
                // getHeight is never negative, so the listener removes itself on its first call
                // and the stamp takes the list's height from that layout only.
                if (height >= 0) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    //设置高度
                    ivComplete.getLayoutParams().height = height;
                    ivComplete.requestLayout();
                }
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tvCopy) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The position indexes data, which is the same list the adapter shows, so it points at
            // the tapped row's item.
            ClipData clip = ClipData.newPlainText(null, data.get(position).tranId);
            clipboard.setPrimaryClip(clip);
            ToastUtil.success("复制成功!");
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        mAdapter.setNewData(data);
        mRefreshLayout.setRefreshing(false);
        // Passing true hides the load-more footer, since the whole day is already in the list.
        mAdapter.loadMoreEnd(true);
        //统计交易笔数 去除总计纪录
        int txnCount = 0;
        // Summary rows are skipped; for example three transactions plus one summary show "本日交易3笔".
        for (PlanDetail.PayBackDetailBean.PlanItem item : data) {
            if (!(item instanceof PlanDetail.PayBackDetailBean.PlanItemSummary)) {
                txnCount++;
            }
        }
        tvTotalCount.setText(String.format("本日交易%d笔", txnCount));
        getTodayPayStatus();
    }

    //查询当日支付状态
    private void getTodayPayStatus() {
        // Only non-preview plans with a non-zero payType ask the server; other cases keep the
        // stamp and the summary amount as set.
        if (isPreview || payType == 0) {
            return;
        }
        APIManager.startRequest(service.getTodayPayStatus(planNo, date), new Observer<XYSHCommonResult<TodayPayStatus>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(XYSHCommonResult<TodayPayStatus> value) {
                // Skipped once the fragment is detached, because the views and adapter below would
                // no longer be in use.
                if (isAdded() && value.success) {
                    // A todayStatus of 0 shows the stamp; any other value hides it.
                    boolean isIng = value.data.todayStatus == 0;
                    //设置盖章
                    ivComplete.setVisibility(isIng ? View.VISIBLE : View.GONE);
                    //设置到账金额
                    PlanDetail.PayBackDetailBean.PlanItemSummary item = (PlanDetail.PayBackDetailBean.PlanItemSummary) data.get(data.size() - 1);
                    item.payMoney = value.data.todayAmount;
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Failures are ignored, leaving the stamp and the summary amount unchanged.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns this so it can be chained onto newInstance; these values live only in fields and are
     * not restored if the system recreates the fragment.
     */
    public RepaymentOneDayFragment setData(List<PlanDetail.PayBackDetailBean.PlanItem> data, String date, String planNo, int payType) {
        this.data = data;
        this.date = date;
        this.planNo = planNo;
        this.payType = payType;
        return this;
    }

    /**
     * Only isPreview goes into the arguments bundle, so it is the only value that survives
     * recreation.
     */
    public static RepaymentOneDayFragment newInstance(boolean isPreview) {
        RepaymentOneDayFragment fragment = new RepaymentOneDayFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPreview", isPreview);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_repayment_one_day;
    }
}

/*
 * Shows the user's mining-power status banner, a month selector and a daily chart drawn in a
 * WebView. onCreate builds the current year-month request key and the two popup labels, and
 * onResume fetches the rank banner (only when logged in) and the chart for that key. Picking a
 * month in the popup rebuilds the key and reloads the chart. The host CCVMainActivity supplies the
 * ViewPager in onAttach and pushes cycle and purchase states through dataBack, which decides
 * whether the tip opens a custom page. The rank response is kept in a field so the click handlers
 * can route by rank.
 */
package com.valvitor.ccmall.module.ccv.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.utils.TemplateWebUtil;
import com.valvitor.ccmall.module.ccv.CCVMainActivity;
import com.valvitor.ccmall.module.ccv.bean.ChartCCVData;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.module.live.widgets.CCVMonthPopupMenu;
import com.valvitor.ccmall.module.page.CustomPageActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVMiningPowerRank;
import com.valvitor.ccmall.shared.bean.CcVCycleInfo;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.view.ViewPagerForScrollView;

public class MiningCapacityFragment extends BaseFragment implements CCVMonthPopupMenu.OnMenuClickListener, CCVMainActivity.DataBack {
    @BindView(R.id.rl_no_top_show)
    RelativeLayout mRlNoTopShow;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.fl_top_show)
    FrameLayout flTopShow;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_func)
    TextView tvFunc;
    @BindView(R.id.fl_mining_bg)
    FrameLayout flMiningBg;
    @BindView(R.id.iv_unlock_mining)
    ImageView ivUnlockMining;
    @BindView(R.id.sdv_gif_mining)
    ImageView gifMining;
    @BindView(R.id.ll_month_select)
    LinearLayout llMonthSelect;
    @BindView(R.id.tv_month_select)
    TextView tvMonthSelect;
    @BindView(R.id.wv_chart)
    WebView chart;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Host activity's pager; onCreateView registers this fragment's root view with it at position
     * 0.
     */
    private ViewPagerForScrollView pager;
    private ICCVService mICCVService;
    /**
     * Set to 1-12 in onCreate and read by onCreateView and onMenuClick; the year fields hold the
     * current year and the one before it.
     */
    private int currentMonth = 0;
    private int currentYear = 0;
    private int pastYear = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a CCVMainActivity.
        pager = ((CCVMainActivity) getActivity()).getViewPager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mining_capacity, container, false);
        ButterKnife.bind(this, view);
        // getViewPager may return null, in which case the view is not registered.
        if (pager != null) {
            pager.setObjectForPosition(view, 0);
        }
        // onCreate has already run, so this shows the real month, e.g. 3 gives "3月".
        tvMonthSelect.setText(currentMonth + "月");
        return view;
    }

    /**
     * The month key sent to getDayCcvDataByMonth; onMenuClick replaces it, and onResume reloads
     * whatever it last held, so the chosen month survives a pause.
     */
    String requestTime;
    /**
     * Popup labels with the previous month first and the current month second.
     */
    String[] months;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);

        currentMonth = DateUtils.currentMonth();
        currentYear = DateUtils.currentYear();
        pastYear = currentYear - 1;
        // Zero-padding keeps the key two digits wide: month 7 gives year + "-07", month 11 gives
        // year + "-11".
        if (currentMonth < 10) {
            requestTime = currentYear + "-0" + currentMonth;
        } else {
            requestTime = currentYear + "-" + currentMonth;
        }
        // In January the previous month wraps to 12, and onMenuClick maps it to pastYear.
        if (currentMonth == 1) {
            months = new String[]{"12月", "1月"};
        } else {
            months = new String[]{currentMonth - 1 + "月", currentMonth + "月"};
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMiningPowerRank();
        getDayCcvDataByMonth(requestTime);
    }

    private void getMiningPowerRank() {
        // If detached or logged out, nothing is requested and mCCVMiningPowerRank keeps its
        // earlier value, which is null on first entry, so the rank-based clicks do nothing.
        if (getActivity() == null) {
            return;
        }
        if (!SessionUtil.getInstance().isLogin()) {
            return;
        }
        APIManager.startRequest(mICCVService.getMiningPowerRank(), new BaseRequestListener<CCVMiningPowerRank>(getActivity()) {
            @Override
            public void onSuccess(CCVMiningPowerRank mCCVMiningPowerRank) {
                // Stored before the null check, so a null response also clears the earlier rank.
                MiningCapacityFragment.this.mCCVMiningPowerRank = mCCVMiningPowerRank;
                if (mCCVMiningPowerRank != null) {
                    // Rank 4 shows the top banner. Other ranks show the plain banner with an
                    // action label: 0, 1 or 3, or 2. Any other value leaves tvFunc's earlier text
                    // in place.
                    if (mCCVMiningPowerRank.rank == 4) {
                        mRlNoTopShow.setVisibility(View.GONE);
                        flTopShow.setVisibility(View.VISIBLE);
                        tvTop.setText(mCCVMiningPowerRank.msg);
                    } else {
                        flTopShow.setVisibility(View.GONE);
                        mRlNoTopShow.setVisibility(View.VISIBLE);
                        tvContent.setText(mCCVMiningPowerRank.msg);
                        if (mCCVMiningPowerRank.rank == 0) {
                            tvFunc.setText("去获取");
                        } else if (mCCVMiningPowerRank.rank == 1 || mCCVMiningPowerRank.rank == 3) {
                            tvFunc.setText("去提升");
                        } else if (mCCVMiningPowerRank.rank == 2) {
                            tvFunc.setText("去完成");
                        }
                    }

                    if (mCCVMiningPowerRank.rank == 0) {
                        flMiningBg.setVisibility(View.GONE);
                        gifMining.setVisibility(View.GONE);
                    } else {
                        gifMining.setVisibility(View.GONE);
                        flMiningBg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, getContext());
    }

    private void getCcvCycleInfo() {
        if (getContext() == null) {
            return;
        }
        APIManager.startRequest(mICCVService.getCcvCycleInfo(), new BaseRequestListener<CcVCycleInfo>() {

            @Override
            public void onSuccess(CcVCycleInfo result) {
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, getContext());
    }

    private void getDayCcvDataByMonth(String month) {
        APIManager.startRequest(mICCVService.getDayCcvDataByMonth(month), new BaseRequestListener<ChartCCVData>(getActivity()) {
            @Override
            public void onSuccess(ChartCCVData result) {
                TemplateWebUtil.loadChart(chart, result.templateId, "", "");
                // Load the chart data after the empty template has had time to render
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The second load sends result.values as a Gson JSON string for the same
                        // templateId; the last argument stays empty in both calls.
                        TemplateWebUtil.loadChart(chart, result.templateId, new Gson().toJson(result.values), "");
                    }
                }, 1000);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }, getContext());
    }

    /**
     * Last rank response, or null until one arrives; read by onClick and selectMonth.
     */
    CCVMiningPowerRank mCCVMiningPowerRank;

    /**
     * tv_tip opens CustomPageActivity only if dataBack set canPageId and a non-null pageId.
     * tv_func opens it with the rank's own pageId for ranks 0, 1 and 3 and does nothing for the
     * others.
     */
    @OnClick({R.id.tv_func, R.id.tv_tip})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_tip:
                if (canPageId) {
                    if (pageId != null) {
                        intent = new Intent(getContext(), CustomPageActivity.class);
                        intent.putExtra("pageId", pageId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_func:
                if (mCCVMiningPowerRank != null) {
                    if (mCCVMiningPowerRank.rank == 0) {
                        intent = new Intent(getContext(), CustomPageActivity.class);
                        intent.putExtra("pageId", mCCVMiningPowerRank.pageId);
                        startActivity(intent);
                    } else if (mCCVMiningPowerRank.rank == 1 || mCCVMiningPowerRank.rank == 3) {
                        intent = new Intent(getContext(), CustomPageActivity.class);
                        intent.putExtra("pageId", mCCVMiningPowerRank.pageId);
                        startActivity(intent);
                    }
                }
                break;
        }

    }

    /**
     * iv_unlock_mining acts only for rank 0. ll_month_select turns the arrow up, shows the popup
     * below the selector with this fragment as the listener, and turns the arrow back down on
     * dismiss.
     */
    @OnClick({R.id.iv_unlock_mining, R.id.ll_month_select})
    public void selectMonth(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_unlock_mining:
                if (mCCVMiningPowerRank != null) {
                    if (mCCVMiningPowerRank.rank == 0) {
                        intent = new Intent(getContext(), CustomPageActivity.class);
                        intent.putExtra("pageId", mCCVMiningPowerRank.pageId);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.ll_month_select:

                tvMonthSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_purple_arrow, 0);
                CCVMonthPopupMenu adMenu = new CCVMonthPopupMenu(getContext(), this, months, 66);
                adMenu.showAsDropDown(llMonthSelect);
                adMenu.setOnDismissListener(() -> {
                    tvMonthSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_purple_arrow, 0);
                });
                break;
        }


    }

    @Override
    public void onMenuClick(int position, String title) {
        // Strips the month suffix and parses the number; a title holding other non-digit text
        // throws NumberFormatException.
        int type = Integer.parseInt(title.replace("月", "").trim());
        int year = currentYear;
        // Only the December entry in the first slot belongs to last year: title "12月" at position
        // 0 gives pastYear + "-12", while "3月" at position 1 gives currentYear + "-03".
        if (position == 0 && type == 12) {
            year = pastYear;
        }
        if (type < 10) {
            requestTime = year + "-0" + type;
        } else {
            requestTime = year + "-" + type;
        }
        tvMonthSelect.setText(title);
        getDayCcvDataByMonth(requestTime);
    }

    /**
     * Both set by dataBack and read by the tv_tip click.
     */
    private String pageId;
    private boolean canPageId;

    @Override
    public void dataBack(String pageId, int cycleState, int purchaseState) {
        // A closed cycle shows the warning and disables the tip link.
        if (cycleState == 0) { //未开启
            tvTip.setText("您的周期未开启，当前不能参与挖矿");
            tvTip.setVisibility(View.VISIBLE);
            canPageId = false;
        } else {
            // Purchase state 0 stores the page and shows the tip with an orange link rendered by
            // Html.fromHtml. Any other state hides the tip but still enables the link, keeping any
            // earlier pageId.
            if (purchaseState == 0) {
                canPageId = true;
                this.pageId = pageId;
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(Html.fromHtml("您的自购算力还有可提升空间，<font color =\"#FE5C1B\">去复购</font>"));
            } else {
                tvTip.setVisibility(View.GONE);
                canPageId = true;
            }
        }
    }
}

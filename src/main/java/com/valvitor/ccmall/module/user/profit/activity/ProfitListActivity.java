/*
 * Shows the user's income screen: a three-tab pager of ProfitListFragment pages, totals of earned
 * and pending income, and a daily-profit panel whose claim button sends a request. onCreate binds
 * the views, saves the success label's original text and color, creates the balance services and
 * builds the tabs once. onResume then refetches both the day-profit status and the totals every
 * time the screen returns. The DayProfit kept in mDayProfit is shared between the status load and
 * the claim callback, and setDayProfit redraws the panel from it. mPages and mFragments are
 * parallel lists that the pager and indicator adapters read by index.
 */
package com.valvitor.ccmall.module.user.profit.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.profit.fragment.ProfitListFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Balance;
import com.valvitor.ccmall.shared.bean.CommonExtra;
import com.valvitor.ccmall.shared.bean.DayProfit;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.UnfreezeCcv;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ProfitListActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.leftProfitTv)
    protected TextView mLeftProfitTv;
    @BindView(R.id.totalProfitTv)
    protected TextView mTotalProfitTv;

    /**
     * Fragments in tab order. Index i must match index i in mPages, because the pager adapter
     * reads fragments and titles from the two lists by the same position.
     */
    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();


    @BindView(R.id.layoutDayProfit)
    protected RelativeLayout mLayoutDayProfit;
    @BindView(R.id.tvDayProfit)
    protected TextView mTvDayProfit;
    @BindView(R.id.tvGetDayProfit)
    protected TextView mTvGetDayProfit;
    @BindView(R.id.tvGetDayProfiting)
    protected TextView mTvGetDayProfiting;
    @BindView(R.id.tvGetDayProfitSuccess)
    protected TextView mTvGetDayProfitSuccess;
    @BindView(R.id.tvDayProfiting)
    protected TextView mTvDayProfiting;

    private IBalanceService mBalanceService;
    private ICCVService mICCVService;

    /**
     * Last status from reloadDayProfitStatus. getDayProfit patches its status in place, so a claim
     * result is not drawn while this is still null.
     */
    private DayProfit mDayProfit;
    /**
     * Original text and color of mTvGetDayProfitSuccess, captured once so setDayProfit can undo
     * the zero-money override.
     */
    private CharSequence mDayProfitSuccessText;
    private int mDayProfitSuccessColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_list);
        ButterKnife.bind(this);
        // Captured right after binding and before any setDayProfit call, while the label still
        // holds its layout values. Reading it later could pick up the gray threshold text instead.
        mDayProfitSuccessText = mTvGetDayProfitSuccess.getText();
        mDayProfitSuccessColor = mTvGetDayProfitSuccess.getCurrentTextColor();
        mBalanceService = ServiceManager.getInstance().createService(IBalanceService.class);
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning from another screen
        // refreshes both the status and the totals.
        initData();
    }

    private void initView() {
        // setStatusBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.red));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        setLeftBlack();
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_white);
        setTitle("收入");
        getHeaderLayout().makeHeaderRed();
        initPage();
        initViewPager();
        initIndicator();
    }

    /**
     * Builds three pages, each pairing a key with a tab title, and one fragment per page that
     * receives its Page under the argument key "page". Each call appends to the lists, so a second
     * call would duplicate the tabs.
     */
    private void initPage() {
        mPages.add(new Page("shangcheng", "商城"));
        mPages.add(new Page("xysh", "信用生活"));
        mPages.add(new Page("jkp", "集靠谱"));

        for (Page page : mPages) {
            ProfitListFragment fragment = new ProfitListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }


    }

    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mPages.get(position).name;
            }
        });
        // A limit equal to the page count (3) is more than the 2 neighbours any tab can have, so
        // every fragment stays alive while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }


    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator's full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(mPages.get(index).name);
                titleView.setNormalColor(getResources().getColor(R.color.text_black));
                titleView.setSelectedColor(getResources().getColor(R.color.red));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each title's listener jumps to its own tab.
                        mViewPager.setCurrentItem(index);
                    }
                });
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextSize(16);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red));
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Links the pager's scroll and selection events to the indicator, so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initData() {
        reloadDayProfitStatus();
        reloadCommonExtra();
    }


    private void reloadCommonExtra() {
        // Only the ex totals of the paginated response are read; the returned list items are
        // ignored here.
        APIManager.startRequest(
                mBalanceService.getProfitListByPlatForm(1, 1, 1),
                new BaseRequestListener<PaginationEntity<Balance, CommonExtra>>(this) {
                    @Override
                    public void onSuccess(PaginationEntity<Balance, CommonExtra> result) {
                        setCommonExtra(result.ex);
                    }
                },
                this);
    }


    private void reloadDayProfitStatus() {
        APIManager.startRequest(
                mBalanceService.getDayProfitStatus(),
                new BaseRequestListener<DayProfit>() {
                    @Override
                    public void onSuccess(DayProfit result) {
                        // Cached before drawing so that a later claim can update this same object.
                        mDayProfit = result;
                        setDayProfit(result);
                    }
                },
                this);

    }


    private void setCommonExtra(CommonExtra ex) {
        // The total goes through the NoZero conversion variant and the pending amount through
        // plain cent2yuan. The pending line stays hidden until this call first succeeds.
        mTotalProfitTv.setText(String.valueOf(ConvertUtil.cent2yuanNoZero(ex.profitSumMoney)));
        mLeftProfitTv.setVisibility(View.VISIBLE);
        mLeftProfitTv.setText(String.format("未到账收入：%s", ConvertUtil.cent2yuan(ex.freezeSumMoney)));
    }

    /**
     * Visibility trace: status 1 shows the success label and the amount. Status 5 shows the
     * in-progress button and label and hides the amount. Any other status shows only the claim
     * button with the amount. A null argument leaves the panel unchanged.
     */
    public void setDayProfit(DayProfit dayProfit) {
        if (dayProfit != null) {
            // status 1: already received, status 5: being received
            mTvGetDayProfitSuccess.setVisibility(dayProfit.status == 1 ? View.VISIBLE : View.GONE);
            mTvGetDayProfit.setVisibility(dayProfit.status == 1 || dayProfit.status == 5 ? View.GONE : View.VISIBLE);
            mTvGetDayProfiting.setVisibility(dayProfit.status == 5 ? View.VISIBLE : View.GONE);

            mTvDayProfit.setText(MoneyUtil.centToYuanStrNoZero(dayProfit.money));
            // INVISIBLE rather than GONE keeps this label's space in the layout when no claim is
            // in progress.
            mTvDayProfiting.setVisibility(dayProfit.status == 5 ? View.VISIBLE : View.INVISIBLE);
            mTvDayProfit.setVisibility(dayProfit.status == 5 ? View.GONE : View.VISIBLE);

            // A zero amount overrides every status branch above: only the success label remains,
            // showing the threshold text in gray.
            if (dayProfit.money == 0) {
                mTvGetDayProfitSuccess.setText("CCM达到200方可分红");
                mTvGetDayProfitSuccess.setVisibility(View.VISIBLE);
                mTvGetDayProfit.setVisibility(View.GONE);
                mTvGetDayProfiting.setVisibility(View.GONE);
                mTvGetDayProfitSuccess.setTextColor(Color.parseColor("#666666"));
            } else {
                // Restores the values saved in onCreate, which is needed when an earlier
                // zero-amount call replaced them.
                mTvGetDayProfitSuccess.setText(mDayProfitSuccessText);
                mTvGetDayProfitSuccess.setTextColor(mDayProfitSuccessColor);
            }
        }
    }

    UnfreezeCcv mUnfreezeCcv;

    @OnClick(R.id.tvGetDayProfit)
    protected void getDayProfit() {
        ToastUtil.showLoading(this);
        APIManager.startRequest(this.mBalanceService.getDayProfit(),
                new BaseRequestListener<DayProfit>() {
                    @Override
                    public void onSuccess(DayProfit result) {
                        ToastUtil.hideLoading();
                        // Null when the claim returns before the status request has succeeded; the
                        // panel then stays as it was.
                        if (mDayProfit != null) {
                            mDayProfit.status = result.status;
                            setDayProfit(mDayProfit);
                        }
                        ToastUtil.success(result.msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding the loading indicator on error as well keeps it from staying up
                        // after a failed request.
                        super.onError(e);
                        ToastUtil.hideLoading();
                    }
                }, this);

    }
}

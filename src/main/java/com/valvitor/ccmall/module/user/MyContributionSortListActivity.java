/*
 * Sets up a ranking screen with a row of tag tabs above a ViewPager of MyContributionSortFragment
 * pages, plus three views that choose a week, month or total period. The isCCM extra decides the
 * pages: one "ccm" Page with the tag grid hidden, or five Pages shown in a five-column grid.
 * mPages, the tag adapter and mFragments share the same indices, so tapping a tag moves the pager
 * and swiping the pager moves the tag highlight. onCreate must bind views and read the extra
 * before initView runs.
 */
package com.valvitor.ccmall.module.user;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.adapter.MyContributionSortTagAdapter;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.bean.Page;

import java.util.ArrayList;
import java.util.List;

public class MyContributionSortListActivity extends BaseActivity {

    @BindView(R.id.recyclerViewTag)
    protected RecyclerView mRecyclerViewTag;
    @BindView(R.id.tvWeekSort)
    protected TextView mTvWeekSort;
    @BindView(R.id.tvMonthSort)
    protected TextView mTvMonthSort;
    @BindView(R.id.tvTotalSort)
    protected TextView mTvTotalSort;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    /**
     * Period key set by dateSelect, one of "week", "month" or "total"; both this and mLastDateType
     * start at "week", so they compare equal until another period is chosen.
     */
    private String mDateType = "week";
    private String mLastDateType = "week";
    private boolean mIsCCM;
    /**
     * Index i here, in mFragments and in the tag adapter all refer to the same page; initView
     * fills both lists from the same loop order.
     */
    private List<Page> mPages = new ArrayList<>();
    private MyContributionSortTagAdapter mMyContributionSortTagAdapter = new MyContributionSortTagAdapter();
    protected List<BaseFragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_contribution_sort_list);
        // Binding has to come before initView, which calls methods on the bound fields and would
        // hit null views otherwise.
        ButterKnife.bind(this);
        // Must run before initView because mIsCCM picks the title image and which pages are built.
        initInent();
        initView();
    }

    private void initInent() {
        // A missing extra reads as false, which gives the five-page layout.
        mIsCCM = getIntent().getBooleanExtra("isCCM",false);
    }

    private void initView() {
        // Window.setStatusBarColor only exists from API 21, so older devices keep their default
        // status bar and skip dark mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.contribution_sort_title_bg));
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        getHeaderLayout().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_white);
        getHeaderLayout().makeHeaderColor(R.color.contribution_sort_title_bg);
        getHeaderLayout().setTitleImage(mIsCCM ? R.drawable.ic_ccm_sort_title : R.drawable.ic_contribution_sort_title);
        // Five columns put all five non-CCM tags on one row; in the CCM case the grid is hidden,
        // so its column count doesn't matter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        mRecyclerViewTag.setLayoutManager(layoutManager);
        mRecyclerViewTag.setAdapter(mMyContributionSortTagAdapter);
        if (mIsCCM) {
            mPages.add(new Page("ccm", "CCM"));
            mRecyclerViewTag.setVisibility(View.GONE);
        } else {
            mPages.add(new Page("psp", "PSP"));
            mPages.add(new Page("tsp", "TSP"));
            mPages.add(new Page("tse", "TSE"));
            mPages.add(new Page("tsl", "TSL"));
            mPages.add(new Page("pcp", "PCP"));
        }
        // From here on, adapter position p is the Page at mPages index p, which is what lets a tap
        // position be passed straight to the pager.
        mMyContributionSortTagAdapter.setNewData(mPages);
        // A tap on tag p highlights it and shows pager page p; the pager then fires
        // onPageSelected, which sets the same position again.
        mRecyclerViewTag.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                mMyContributionSortTagAdapter.setSelectPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });
        // Week starts selected to match the initial mDateType.
        mTvWeekSort.setSelected(true);
        mTvMonthSort.setSelected(false);
        mTvTotalSort.setSelected(false);
        // One fragment per Page, in list order, e.g. five pages give fragments 0 to 4 with "psp"
        // at 0; the Page travels in the arguments Bundle under "page".
        for (Page page : mPages) {
            MyContributionSortFragment fragment = new MyContributionSortFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }

        initViewPager();
    }

    private void initViewPager() {

        // getItem returns the prebuilt fragment at that index instead of making a new one, and
        // getPageTitle uses the matching Page name.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        };
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps every page alive next to the current one, so
        // switching tabs doesn't rebuild fragment views.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tag highlight in step when the user swipes instead of tapping a tag.
                mMyContributionSortTagAdapter.setSelectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shared click handler for the three period views; the clicked view's id picks the branch, and
     * each branch selects exactly one view so only one looks active.
     */
    @OnClick({R.id.tvWeekSort, R.id.tvMonthSort, R.id.tvTotalSort})
    public void dateSelect(View view) {

        switch (view.getId()) {
            case R.id.tvWeekSort:
                mDateType = "week";
                mTvWeekSort.setSelected(true);
                mTvMonthSort.setSelected(false);
                mTvTotalSort.setSelected(false);
                break;
            case R.id.tvMonthSort:
                mDateType = "month";
                mTvWeekSort.setSelected(false);
                mTvMonthSort.setSelected(true);
                mTvTotalSort.setSelected(false);
                break;
            case R.id.tvTotalSort:
                mDateType = "total";
                mTvWeekSort.setSelected(false);
                mTvMonthSort.setSelected(false);
                mTvTotalSort.setSelected(true);
                break;
        }
        if (!mDateType.equals(mLastDateType)) {

        }
    }
}

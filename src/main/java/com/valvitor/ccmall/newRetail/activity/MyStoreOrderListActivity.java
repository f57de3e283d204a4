/*
 * Shows store orders in four tabs: all, to be processed, to be delivered and shipped. Each tab is
 * a MyStoreOrderListFragment in a ViewPager, labelled by a MagicIndicator strip. onCreate must run
 * initType, initViewPager and initIndicator in that order. initType fills mPages and mFragments,
 * which the pager adapter and indicator both read. The indicator binds to the pager and may then
 * jump to the tab named by the ORDER_SELECTED extra. mPages and mFragments share indices, so tab i
 * shows page i's name and fragment i.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.fragment.MyStoreOrderListFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.util.ConvertUtil;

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

public class MyStoreOrderListActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;

    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();
    /**
     * Tab index requested by the caller; -1 means no preselection, which leaves the pager on its
     * first tab.
     */
    int selected = -1;
    public static final String ORDER_SELECTED = "ORDER_SELECTED";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_order_list_layout);
        ButterKnife.bind(this);
        setLeftBlack();
        initType();
        initViewPager();
        initIndicator();
    }

    private void initType() {
        setTitle("店铺订单");
        selected = getIntent().getIntExtra(ORDER_SELECTED, -1);
        mHeaderLayout.setRightDrawable(R.mipmap.icon_search);
        mHeaderLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyStoreOrderListActivity.this, StoreOrderSearchActivity.class);
                int page = mViewPager.getCurrentItem();
                // Maps the current tab to the status sent to the search screen: tab 0 gives -1,
                // tabs 1 to 3 give their own index, and any other index gives 0. For example, the
                // third tab (index 2) sends 2.
                intent.putExtra("orderStatus", page == 0 ? -1 : page == 1 ? 1 : page == 2 ? 2 : page == 3 ? 3 : 0);

                startActivity(intent);
            }
        });
        // This order fixes both the fragment order and the tab indices that the search mapping
        // above relies on.
        mPages.add(new Page("STORE_ORDER_ALL", "全部", 2));
        mPages.add(new Page("STORE_ORDER_TO_BE_PROCESSED", "待付款", 2));
        mPages.add(new Page("STORE_ORDER_TO_BE_DELIVERED", "待发货", 2));
        mPages.add(new Page("STORE_ORDER_SHPIPPED", "待收货", 2));

        // Creates one fragment per page up front; the pager adapter only hands these out and never
        // builds new ones.
        for (Page page : mPages) {
            mFragments.add(MyStoreOrderListFragment.newInstance(page));
        }
    }
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mPages.get(index).name);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below carries
                        // pager scrolling back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(16);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                int color = getResources().getColor(R.color.red);
                indicator.setColors(color);
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        // Runs after bind so the strip follows the jump; passing false skips the scroll animation.
        if (-1 != selected) {
            mViewPager.setCurrentItem(selected, false);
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
        // The limit equals the tab count (4), so every tab's fragment stays alive instead of being
        // torn down when it is off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }
}

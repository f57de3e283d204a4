/*
 * Shows after-sales orders in swipeable tabs. The productType extra picks one of two tab sets.
 * initTab fills mPages and mFragments in matching order, and initViewPager and initIndicator must
 * run after it, because both read those lists by index. MagicIndicator draws the titles from
 * mPages and is kept in step with the ViewPager.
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
import com.valvitor.ccmall.newRetail.fragment.SellerRefundsOrderListFragment;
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

public class StoreRefundListActivity extends BaseActivity {
    /**
     * Compared with the productType extra to choose the two-tab layout.
     */
    public static int TYPE_LIVE_SHOP = 28;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.magicIndicator)
    MagicIndicator mMagicIndicator;
    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();
    private int mProductType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_order_list_layout);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent, so start(Context) always opens the five-tab set.
        mProductType = getIntent().getIntExtra("productType", 0);
        initTab();
        initViewPager();
        initIndicator();
    }

    private void initTab() {
        setLeftBlack();
        // Two tabs with ids "2" and "1", whose titles are refund and return. Each fragment also
        // receives TYPE_LIVE_SHOP.
        if (mProductType == TYPE_LIVE_SHOP) {
            setTitle("店铺售后单");
            mPages.add(new Page("2", "退款"));
            mPages.add(new Page("1", "退货"));

            for (Page page : mPages) {
                mFragments.add(SellerRefundsOrderListFragment.newInstance(page.id, TYPE_LIVE_SHOP));
            }
        } else {
            setTitle("退款售后");
            // Five tabs with ids "0" to "3" and an empty id for the all-orders tab. Each fragment
            // receives only the id.
            mPages.add(new Page("0", "待处理", 2));
            mPages.add(new Page("1", "待寄回", 2));
            mPages.add(new Page("2", "待收货", 2));
            mPages.add(new Page("3", "待退款", 2));
            mPages.add(new Page("", "全部", 2));

            for (Page page : mPages) {
                mFragments.add(SellerRefundsOrderListFragment.newInstance(page.id));
            }
        }
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mPages.get(index).name);
                // Tab titles are black, and red when selected, to match the red underline.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager. ViewPagerHelper below moves the
                        // indicator back when the pager is swiped.
                        mViewPager.setCurrentItem(index);

                    }
                });
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(16);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.red));
                linePagerIndicator.setLineHeight(ConvertUtil.dip2px(2));
                return linePagerIndicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    private void initViewPager() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments built in initTab. Positions match mPages because both
                // lists were filled in the same loop.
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
        // The limit equals the tab count, so with five tabs all five fragments stay loaded while
        // switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreRefundListActivity.class));
    }

    /**
     * Only 28, TYPE_LIVE_SHOP, selects the two-tab set. Any other value gives the five-tab set.
     */
    public static void start(Context context, int productType) {
        Intent intent = new Intent(context, StoreRefundListActivity.class);
        intent.putExtra("productType", productType);
        context.startActivity(intent);
    }

}

/*
 * Shows a tabbed list of orders. Intent extras pick a mode, and the mode decides the screen title
 * and a fixed set of Page tabs, each shown by its own OrderListFragment. onCreate reads the extras
 * and fills mPages and mFragments. It then wires the ViewPager and the MagicIndicator tab strip to
 * those two lists and jumps to the tab whose id matches the "type" extra. The lists are parallel:
 * index i of one belongs with index i of the other, and both adapters read them directly.
 * Fragments call upDateCount to put a live count into a tab label.
 */
package com.valvitor.ccmall.module.order;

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
import com.valvitor.ccmall.newRetail.activity.StoreOrderSearchActivity;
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

public class OrderListActivity extends BaseActivity {
    /**
     * The mode is read from the "mode" extra and copied into every Page, where OrderListFragment
     * uses it to choose an API call. Only BUYER, SELLER, MY_GIFT and LIVE_STORE get tabs in
     * initData; any other mode leaves mPages empty, so no tabs are shown.
     */
    public final static int MODE_BUYER = 0, MODE_SELLER = 1, MODE_MY_STORE = 2, MODE_MY_SALE = 3, MODE_MY_ORDER = 4, MODE_MY_GIFT = 5, MODE_LIVE_STORE = 6,MODE_BIG_BILL=7;

    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    private int mMode;
    /**
     * Taken from the "waitShipCount" extra, default 0, and used only for the live-store
     * wait-to-ship label until a fragment replaces it through upDateCount.
     */
    private int mCount;
    /**
     * Id of the tab to open first; it is null when the extra is absent, and selectTabItem then
     * falls back to index 0.
     */
    private String mType;
    /**
     * Kept as a field so upDateCount can make the tab strip rebuild its titles.
     */
    private CommonNavigator mCommonNavigator;
    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_tab_page);
        ButterKnife.bind(this);

        // The order is required: initData reads mMode and mCount, and initView sizes both adapters
        // and the offscreen limit from the filled lists. selectTabItem must come last, after the
        // pager has its adapter.
        this.getIntentData();
        this.initData();
        this.initView();
        this.selectTabItem(this.mType);
    }

    private void getIntentData() {
        Intent intent = this.getIntent();
        // A missing "mode" extra means the buyer tabs.
        mMode = intent.getIntExtra("mode", MODE_BUYER);
        mType = intent.getStringExtra("type");
        mCount = intent.getIntExtra("waitShipCount", 0);
    }

    private void initView() {
        switch (mMode) {
            case MODE_BUYER:
                setTitle("我的订单");
                break;
            case MODE_SELLER:
                setTitle("我的销售订单");
                break;
            case MODE_MY_GIFT:
                setTitle("订单管理");
                break;
            case MODE_LIVE_STORE:
                setTitle("店铺订单");
                break;

            default:
                break;
        }
        setLeftBlack();
        initViewPager();
        initIndicator();
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // Pages and titles both come from the same index, so mFragments and mPages must stay the
        // same length.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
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
        // The limit equals the tab count, so with four tabs every fragment stays alive once
        // created instead of being torn down when swiped away.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * Called by OrderListFragment after the first page of the live-store "paid" tab loads. Index 1
     * is that tab in setLiveStoreData, so a total of 3 gives the label "待发货(3)". The strip is
     * rebuilt in every mode.
     */
    public void upDateCount(int count) {
        if (mMode == MODE_LIVE_STORE) {
            mPages.get(1).name = "待发货(" + count + ")";
        }
        mCommonNavigator.notifyDataSetChanged();
    }

    /**
     * 初始化指标
     */
    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        mCommonNavigator.setAdjustMode(true);

        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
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
                indicator.setColors(getResources().getColor(R.color.red));
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding forwards scroll and selection events from the pager, so the red line and the
        // selected text color follow swipes as well as taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    private void initData() {
        switch (mMode) {
            case MODE_BUYER:
                setBuyerData();
                break;
            case MODE_SELLER:
                setSellerData();
                break;

            case MODE_MY_GIFT:
                setGiftData();
                break;
            case MODE_LIVE_STORE:
                setLiveStoreData();
                break;

            default:
                break;
        }
    }


    private void setSellerData() {

        // These ids are matched in OrderListFragment's switch, which maps each one to a fixed
        // store order status.
        mPages.add(new Page("SELLER_WAIT_SHIP", "待发货", mMode));
        mPages.add(new Page("SELLER_HAS_SHIP", "已发货", mMode));
        mPages.add(new Page("SELLER_HAS_COMPLETE", "已收货", mMode));
        mPages.add(new Page("SELLER_HAS_CLOSE", "已关闭", mMode));

        for (Page page : mPages) {
            // newInstance stores the page under the same "page" key that the other setters write
            // by hand.
            mFragments.add(OrderListFragment.newInstance(page));
        }
    }

    private void setGiftData() {
        mPages.add(new Page("all", "全部", mMode));
        mPages.add(new Page("paid", "待发货", mMode));
        mPages.add(new Page("dispatched", "已发货", mMode));
        mPages.add(new Page("has-received", "已完成", mMode));

        for (Page page : mPages) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    private void setLiveStoreData() {
        // In live-store mode the header gets a search icon that opens StoreOrderSearchActivity
        // with the current mode.
        mHeaderLayout.setRightDrawable(R.mipmap.icon_search);
        mHeaderLayout.setOnRightClickListener((view) -> {
            Intent intent = new Intent(this, StoreOrderSearchActivity.class);
            intent.putExtra("mode", mMode);
            startActivity(intent);
        });
        mPages.add(new Page("all", "全部", mMode));
        // The initial count comes from the intent, e.g. waitShipCount 5 gives "待发货(5)".
        mPages.add(new Page("paid", "待发货(" + mCount + ")", mMode));
        mPages.add(new Page("dispatched", "已发货", mMode));
        mPages.add(new Page("has-received", "已完成", mMode));

        for (Page page : mPages) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }


    private void setBuyerData() {
        mPages.add(new Page("all", "全部", mMode));
        mPages.add(new Page("wait-pay", "待付款", mMode));
        mPages.add(new Page("paid", "待发货", mMode));
        mPages.add(new Page("dispatched", "已发货", mMode));

        for (Page page : mPages) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    /**
     * Picks the first Page whose id equals type, ignoring case. For example, type "PAID" in buyer
     * mode gives index 2. No match, or a null type, leaves index 0.
     */
    public void selectTabItem(String type) {
        int selectIndex = 0;
        for (Page page : mPages) {
            if (page.id.equalsIgnoreCase(type)) {
                selectIndex = mPages.indexOf(page);
                break;
            }
        }
        mViewPager.setCurrentItem(selectIndex);
    }

}

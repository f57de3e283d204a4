/*
 * Shows one of three order lists, chosen by the ORDER_TYPE extra: store, my sales or my orders.
 * initType reads the intent extras and sets the title and header action. It also fills mPages with
 * four Page entries and mFragments with one OrderListFragment per Page, in matching order.
 * initViewPager serves those fragments, and initIndicator builds a title strip from mPages bound
 * to the pager, jumping to ORDER_SELECTED when given. onResume clears both lists and refills them
 * from the intent each time.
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
import com.valvitor.ccmall.module.order.OrderListFragment;
import com.valvitor.ccmall.newRetail.utils.TimerControl;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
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

import org.greenrobot.eventbus.EventBus;

public class NewRetailOrderListActivity extends BaseActivity {

    /**
     * Intent extra keys: ORDER_TYPE takes one of the ORDER_TYPE_* values, and ORDER_SELECTED takes
     * the index of the starting page.
     */
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_SELECTED = "ORDER_SELECTED";
    public static final int ORDER_TYPE_STORE = 1;
    public static final int ORDER_TYPE_MY_SELL = 2;
    public static final int ORDER_TYPE_MY_ORDER = 3;

    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    IOrderService orderService;
    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();
    /**
     * -1 means the extra was absent; a type matching none of the three constants adds no pages,
     * leaving the pager and the strip empty.
     */
    int orderType = -1;
    int selected = -1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_retail_orderlist_layout);
        ButterKnife.bind(this);
        setLeftBlack();
        // initType must run before the next two calls, because the offscreen limit and the strip's
        // count read the lists it fills.
        initType();
        initViewPager();
        initIndicator();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps each list at four entries. Without it, the initType call in
        // onResume would add four more after the one in onCreate on first launch, and four more on
        // every later resume.
        mFragments.clear();
        mPages.clear();
        initType();
    }

    private void initType(){

        orderType = getIntent().getIntExtra(ORDER_TYPE, -1);
        selected = getIntent().getIntExtra(ORDER_SELECTED, -1);
        if (ORDER_TYPE_STORE == orderType) {
            setTitle("店铺订单");
            // Only the store type gets the search icon and search action in the header.
            mHeaderLayout.setRightDrawable(R.mipmap.icon_search);
            mHeaderLayout.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent  intent = new Intent(NewRetailOrderListActivity.this,StoreOrderSearchActivity.class);
                    // Maps the current tab to orderStatus: tab 0 gives -1 and tabs 1 to 3 give
                    // their own index, so on tab 3 orderStatus is 3; any other index leaves 0.
                    int select = mViewPager.getCurrentItem();
                    int orderStatus = 0;
                    if (select==0){
                        orderStatus = -1;
                    }else if (select==1){
                        orderStatus = 1;
                    }else if (select==2){
                        orderStatus = 2;
                    }else if (select==3){
                        orderStatus = 3;
                    }
                    intent.putExtra("orderStatus",orderStatus);
                    startActivity(intent);
                }
            });
            // The third Page argument is the same for all four pages of one type: 2 here, 3 for my
            // sales and 4 for my orders.
            mPages.add(new Page("STORE_ORDER_ALL", "全部", 2));
            mPages.add(new Page("STORE_ORDER_TO_BE_PROCESSED", "待处理", 2));
            mPages.add(new Page("STORE_ORDER_TO_BE_DELIVERED", "待发货", 2));
            mPages.add(new Page("STORE_ORDER_SHPIPPED", "待收货", 2));

            for (Page Page : mPages) {
                mFragments.add(OrderListFragment.newInstance(Page));
            }
        } else if (ORDER_TYPE_MY_SELL == orderType) {
            setTitle("我的销售订单");
            getHeaderLayout().setRightText("去分享商品");
            getHeaderLayout().setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A sticky post keeps the select2Fragment message for subscribers that
                    // register after this activity has finished.
                    EventBus.getDefault().postSticky(new EventMessage(Event.select2Fragment));
                    finish();
                }
            });
            mPages.add(new Page("MY_SELL_ORDER_ALL", "全部", 3));
            mPages.add(new Page("MY_SELL_ORDER_PENDING_PAYMENT", "未付款", 3));
            mPages.add(new Page("MY_SELL_ORDER_FROZEN", "未解冻", 3));
            mPages.add(new Page("MY_SELL_ORDER_NOT_FROZEN", "已解冻", 3));
            for (Page Page : mPages) {
                mFragments.add(OrderListFragment.newInstance(Page));
            }
        } else if (ORDER_TYPE_MY_ORDER == orderType) {
            setTitle("我的订单");

            mPages.add(new Page("MY_ORDER_ALL", "全部", 4));
            mPages.add(new Page("MY_ORDER_PENDING_PAYMENT", "待付款", 4));
            mPages.add(new Page("MY_ORDER_TO_BE_DELIVERED", "待发货", 4));
            mPages.add(new Page("MY_ORDER_PEDNDING_RECEIPT", "待收货", 4));
            for (Page Page : mPages) {
                mFragments.add(OrderListFragment.newInstance(Page));
            }
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count and titles both come from mPages, so the strip lists the same entries, in
                // the same order, as the pager.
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
                        // Tapping a title switches pages with animation; ViewPagerHelper.bind
                        // makes the indicator follow swipes as well.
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
                // A 2dp line height, converted to pixels.
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection changes to the navigator set just above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // The jump happens after binding, so the indicator moves with it; selected must be a valid
        // page index, and -1 stays on page 0.
        if (-1!=selected){
            mViewPager.setCurrentItem(selected, false);
        }
    }

    private void initViewPager() {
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
                // Titles come from mPages in the same order as the fragments.
                return mPages.get(position).name;
            }
        });
        // The limit equals the fragment count (four when a type matched), so the pager keeps every
        // page it has created instead of destroying pages while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whatever the TimerControl singleton holds once this activity is destroyed.
        TimerControl.getInstance().closeAll();
    }
}

/*
 * Shows the user's order list as four swipeable tabs: all orders, then orders filtered by the
 * status ids "3", "4" and "5", labelled 待发货, 已发货 and 已完成. At creation, the optional "type" extra
 * is read, one page descriptor and one list fragment are built per tab, and the ViewPager and
 * MagicIndicator tab strip are wired to those shared lists. The pager then opens on the tab whose
 * id matches the extra. The back icon closes the screen.
 */
package com.valvitor.ccmall.module.world.activity;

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
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.fragment.WorldOrderListFragment;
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

/***
 * 我的订单
 */
public class WorldOrderListActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    protected MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    /**
     * Parallel to mPages: the fragment at index i belongs to the page at index i. The pager
     * adapter, the tab-strip adapter and selectTabItem all depend on this pairing.
     */
    protected List<BaseFragment> mFragments = new ArrayList<>();
    protected List<Page> mPages = new ArrayList<>();
    private CommonNavigator mCommonNavigator;
    /**
     * Page id of the tab to open first, taken from the "type" extra. It stays null when the extra
     * is absent.
     */
    private String mType;

    /**
     * The type should match one of the page ids ("", "3", "4" or "5"). Any other value, including
     * null, opens the first tab.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, WorldOrderListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_order_list);
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        // The order is required: the adapters in initView read the lists that initData fills, and
        // selectTabItem needs the pager's adapter to already be set.
        initData();
        initView();
        selectTabItem(mType);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getString("type");
        }
        setData();
    }

    /**
     * The insertion order here is the tab order. Each fragment is created up front from its Page,
     * so the fragment receives the status id it filters by, with "" for the all-orders tab.
     */
    private void setData() {
        mPages.add(new Page("", "全部"));
        mPages.add(new Page("3", "待发货"));
        mPages.add(new Page("4", "已发货"));
        mPages.add(new Page("5", "已完成"));
        for (Page item : mPages) {
            mFragments.add(WorldOrderListFragment.newInstance(item));
        }
    }


    private void initView() {
        setTitle("我的订单");
        mHeaderLayout.setVisibility(View.GONE);
        initViewPager();
        initIndicator();
    }

    private void initViewPager() {
        // Returns the prebuilt instances from mFragments instead of creating fragments on demand,
        // so each tab keeps the same fragment object.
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
        // A limit equal to the page count (4) keeps every other tab alive while one is shown, so
        // switching tabs does not tear down and rebuild the order lists.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    private void initIndicator() {
        mCommonNavigator = new CommonNavigator(this);
        // Adjust mode lays the four titles out across the full width of the strip instead of
        // letting them scroll.
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mPages.get(index).name);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_gray));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8B57F4));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title only moves the pager; the ViewPagerHelper binding then
                        // updates the selected colour and the underline.
                        mViewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setTextSize(16f);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_8B57F4));
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so swiping also
        // moves the underline.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Finds the first page whose id equals type, ignoring case, and falls back to index 0. For
     * example, "4" selects index 2 (已发货). Null never matches, because equalsIgnoreCase returns
     * false for null, so it opens the all-orders tab.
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

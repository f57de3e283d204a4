/*
 * Builds one tab per trial activity returned by profitSaleRule. On success it refills mPages and
 * mFragments side by side, so index i of each belongs to the same activity, and then sets up the
 * ViewPager and a MagicIndicator title bar over them. The pager hands out the prebuilt
 * TrialRewardFragment instances, and the titles come from mPages. Activity results that reach this
 * fragment go to the fragment of the current page. An empty answer, or one arriving while the
 * pager is unbound, leaves the tabs as they were.
 */
package com.valvitor.ccmall.module.myclients.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.TrialActivitiesData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleBackgroundView;

/**
 * 试用奖: one tab per trial activity of profitSale/rule, each showing that activity's reward
 * (TrialRewardFragment). Results reaching this fragment go on to the page shown.
 */
public class TrialFragment extends BaseFragment {
    @BindView(R.id.magicIndicator_trial)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager_trial)
    ViewPager mViewPager;

    /**
     * Parallel to mFragments: the same index is the same activity's data and page.
     */
    private final List<TrialActivitiesData.TrialActivitiesDatas> mPages = new ArrayList<>();
    private final List<TrialRewardFragment> mFragments = new ArrayList<>();

    public static TrialFragment newInstance() {
        return new TrialFragment();
    }

    @Override
    protected int getFragmentResId() {
        return R.layout.fragment_trial;
    }

    @Override
    protected void initDataNew() {
        super.initDataNew();
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        APIManager.startRequest(service.profitSaleRule(), new BaseRequestListener<TrialActivitiesData>() {
            @Override
            public void onSuccess(TrialActivitiesData result) {
                // Skips a null or empty answer and an unbound view, so the old tabs stay.
                if (result != null && result.datas != null && !result.datas.isEmpty() && mViewPager != null) {
                    // Cleared first so a repeated load does not duplicate tabs.
                    mPages.clear();
                    mFragments.clear();
                    for (TrialActivitiesData.TrialActivitiesDatas page : result.datas) {
                        mPages.add(page);
                        mFragments.add(TrialRewardFragment.newInstance(page));
                    }
                    initViewPager();
                    initIndicator();
                }
            }
        }, getActivity());
    }

    private void initViewPager() {
        // A limit equal to the page count keeps every page alive, so the instances in mFragments
        // stay the ones shown and the ones that receive results.
        mViewPager.setOffscreenPageLimit(mPages.size());
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance for the index rather than creating a new one.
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
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title reads its name from mPages at the same index as its page.
                SimplePagerTitleBackgroundView titleView = new SimplePagerTitleBackgroundView(context);
                titleView.setText(mPages.get(index).name);
                titleView.setNormalColor(getResources().getColor(R.color.color_33));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager; the bind below moves the indicator when
                        // the pager is swiped.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.red));
                // Line height of 2 dp converted to pixels.
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Links the indicator to the pager's scroll and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Guards against having no pages yet, when current item 0 is not below a size of 0.
        if (mViewPager != null && mViewPager.getCurrentItem() < mFragments.size()) {
            mFragments.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}

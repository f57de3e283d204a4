/*
 * Shows a tabbed screen built from data: it fetches a list of job entries from the user service,
 * then builds one pager page and one indicator title for each entry. The pages list is the only
 * source both adapters read, so it is filled before either adapter is created. Fragments are
 * cached in a map keyed by jobId, and the pager reuses them from there. Activity results are
 * passed on to the fragment at the current page.
 */
package com.valvitor.ccmall.module.myclients;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.myclients.bean.JbJobTitleBean;
import com.valvitor.ccmall.module.myclients.fragment.JdContentFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleBackgroundView;

public class JDLaXinActivity extends BaseActivity {

    @BindView(R.id.magicIndicator_trial)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.viewPager_trial)
    ViewPager mViewPager;
    protected FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Cache of page fragments keyed by jobId. Pages that share a jobId get the same fragment
     * instance back from getItem.
     */
    protected HashMap<String, JdContentFragment> fragments = new HashMap<>();
    private IUserService mService;

    /**
     * Backing list for both the pager adapter and the indicator adapter; getCount in each returns
     * its size.
     */
    private List<JbJobTitleBean> pages=new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_jd);
        ButterKnife.bind(this);
        setTitle("京东福利");
        setLeftBlack();
        // The service must exist before getData runs, because getData calls getJdJobs on it.
        mService = ServiceManager.getInstance().createService(IUserService.class);
        getData();
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, JDLaXinActivity.class);
        context.startActivity(intent);
    }


    private void getData() {
        // Clearing pages and then notifying lets an existing adapter report a count of zero, so
        // the pager drops its pages before the cached fragments are discarded.
        pages.clear();
        if(null!=fragmentStatePagerAdapter){
            fragmentStatePagerAdapter.notifyDataSetChanged();
        }
        fragments.clear();
        // Results arrive in onSuccess. onComplete hides the loading indicator after the request
        // finishes.
        APIManager.startRequest(this.mService.getJdJobs(), new BaseRequestListener<List<JbJobTitleBean>>() {
            @Override
            public void onSuccess(List<JbJobTitleBean> result) {
                // A null or empty result leaves pages empty and builds neither adapter, so the
                // screen shows no tabs.
                if(result!=null&&result.size()>0){
                    pages.addAll(result);
                    initViewPager();
                    initIndicator();
            }}
            @Override
            public void onComplete() {
                super.onComplete();
                ToastUtil.hideLoading();
            }
            @Override
            protected void onE(Throwable ex) {
                super.onE(ex);
            }

        }, this);
    }





    private void initViewPager() {
        // getItem looks up the fragment by jobId and creates one only on a miss. For example,
        // three jobs give three fragments, and a later call for position 1 returns the cached one
        // for that job.
        this.fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                JbJobTitleBean jbJobTitleBean = pages.get(position);
                JdContentFragment fragment = fragments.get(jbJobTitleBean.jobId);
                if (fragment == null) {
                    fragment = JdContentFragment.newInstance(jbJobTitleBean);
                    fragments.put(jbJobTitleBean.jobId, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).jobName;
            }
        };
        // Using the page count as the offscreen limit keeps every page attached. With 5 jobs, all
        // 5 fragments stay live instead of only the pages next to the current one.
        this.mViewPager.setOffscreenPageLimit(pages.size());
        this.mViewPager.setAdapter(this.fragmentStatePagerAdapter);
        this.mViewPager.setCurrentItem(0);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The padding is given in dp and converted to pixels for the navigator.
        commonNavigator.setLeftPadding(ConvertUtil.dip2px(20));
        commonNavigator.setRightPadding(ConvertUtil.dip2px(20));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleBackgroundView titleView = new SimplePagerTitleBackgroundView(context);
                titleView.setText(pages.get(index).jobName);
                // Unselected titles use one color and the selected title uses white. The indicator
                // line is transparent, so the text color alone marks the selection.
                titleView.setNormalColor(getResources().getColor(R.color.color_33));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the position captured when the title was built, so tapping the
                        // third title moves the pager to page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                titleView.setPadding(0, 0, 0, 0);
                titleView.setTextSize(14);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.transparent));
                indicator.setLineHeight(ConvertUtil.dip2px(2));
                return indicator;
            }
        });
        this.mMagicIndicator.setNavigator(commonNavigator);
        // Attaches a page-change listener to the pager, so the indicator follows its scrolling and
        // selection.
        ViewPagerHelper.bind(this.mMagicIndicator, this.mViewPager);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No adapter exists until a non-empty job list has loaded, so results that arrive earlier
        // are ignored.
        if (this.fragmentStatePagerAdapter == null) {
            return;
        }
        // getItem returns the cached fragment for the current page's jobId, and creates one if the
        // map lacks it.
        Fragment fragment = this.fragmentStatePagerAdapter.getItem(this.mViewPager.getCurrentItem());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}

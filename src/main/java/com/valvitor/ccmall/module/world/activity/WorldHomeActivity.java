/*
 * Shows the global shopping home screen: a tab bar over a pager with one WorldCatgoryFragment per
 * category. onCreate builds an adapter that reads from pages and fragments, which start empty.
 * initData then fetches the category tree and refills both lists in step, with a fixed "home" tab
 * first, and tells the adapter to refresh. Header buttons open the user center, open search, or
 * close the screen.
 */
package com.valvitor.ccmall.module.world.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.IWorldService;
import com.valvitor.ccmall.module.world.entity.CatgoryEntity;
import com.valvitor.ccmall.module.world.fragment.WorldCatgoryFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class WorldHomeActivity extends BaseActivity {

    @BindView(R.id.ivNoData)
    ImageView mIvNoData;
    @BindView(R.id.tvNoData)
    TextView mTvNoData;
    @BindView(R.id.tvGoMain)
    TextView mTvGoMain;
    @BindView(R.id.layoutNodata)
    LinearLayout mLayoutNodata;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Takes its count and titles from pages and its content from fragments. Both lists must stay
     * the same length and order, with index i in one matching index i in the other.
     */
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;

    protected List<CatgoryEntity> pages = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    private IWorldService mService;

    {
        // The instance initializer runs before onCreate, so mService already exists when initData
        // uses it.
        mService = ServiceManager.getInstance().createService(IWorldService.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_home);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        QMUIStatusBarHelper.translucent(this);
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Fragments are created up front and held in the list, so the adapter hands back
                // the same instance each time instead of building a new one.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).categoryName;
            }
        };
        mTabLayout.setTabIndicatorFullWidth(false);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        // setupWithViewPager builds the tabs from getCount and getPageTitle and rebuilds them when
        // the adapter reports a change.
        mTabLayout.setupWithViewPager(mViewPager);
        // This runs before categories load, while pages is still empty. ViewPager treats values
        // below 1 as 1; the category callback sets it again once the tabs are known.
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setCurrentItem(0);
    }

    private void initData() {
        APIManager.startRequest(mService.getCatgory(), new BaseRequestListener<CatgoryEntity>(this) {
            @Override
            public void onSuccess(CatgoryEntity result) {
                super.onSuccess(result);
                // Clearing both lists first keeps the tabs from doubling if the request succeeds
                // again.
                pages.clear();
                fragments.clear();

                // The home tab always sits at index 0. A result with 3 children therefore gives 4
                // tabs: home, then the three categories in server order.
                pages.add(new CatgoryEntity("home", "甄选好货"));
                fragments.add(WorldCatgoryFragment.newInstance("home"));

                for (CatgoryEntity.ChildrenBean childrenBean : result.children) {
                    fragments.add(WorldCatgoryFragment.newInstance(childrenBean.categoryId));
                    pages.add(new CatgoryEntity(childrenBean.categoryId, childrenBean.categoryName));
                }
                // Notifying the adapter lets the pager and the tabs pick up the new lists.
                fragmentStatePagerAdapter.notifyDataSetChanged();
                // A limit equal to the tab count keeps every category fragment alive once created.
                // For example, 4 tabs gives a limit of 4, so switching tabs does not recreate
                // them.
                mViewPager.setOffscreenPageLimit(pages.size());
            }
        }, this);
    }

    @OnClick({R.id.ivUser, R.id.llSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // ivUser and llSearch share this handler; ivBack uses the no-argument overload below.
            case R.id.ivUser:
                //用户全球购界面
                WorldUserCenterActivity.start(this);
                break;
            case R.id.llSearch:
                WorldSearchActivity.start(this);
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 启动全球购界面
     */
    public static void start(Context context) {
        // No flag is added here, so the caller must pass an Activity context or the start needs
        // NEW_TASK.
        context.startActivity(new Intent(context, WorldHomeActivity.class));
    }
}

/*
 * Sets up a ViewPager whose first tab is the server-configured home page. When the top-category
 * request returns, it appends one HomeSkuListFragment per category. The pages and fragments lists
 * are parallel and indexed by tab position, and the adapter reads both. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView; the request callback checks mViewPager
 * so it skips a result that arrives after unbinding. Search opens JKPSearchActivity, and the
 * category button only posts Event.viewCategory on EventBus.
 */
package com.valvitor.ccmall.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.jkp.newjkp.JKPSearchActivity;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Category;
import com.valvitor.ccmall.shared.bean.Page;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.page.CustomPageFragment;
import com.valvitor.ccmall.shared.page.PageType;
import com.valvitor.ccmall.shared.service.contract.ICategoryService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 tab: the search bar, then the home page configured on the server (CustomPageFragment for
 * "HOME") and after it one page per top category from the server, each listing its goods.
 */
public class HomeFragment extends BaseFragment {
    @BindView(R.id.barPadding)
    View mBarPadding;
    @BindView(R.id.searchLayout)
    TextView mSearchLayout;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private Unbinder mUnbinder;
    /**
     * Parallel to fragments: entry i titles tab i, and fragments entry i is that tab's content.
     * Both lists must grow together, or getCount and getItem would point at different sizes.
     */
    protected final List<Page> pages = new ArrayList<>();
    protected final List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter mPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The spacer is sized to the status bar height so the search bar sits below it.
        mBarPadding.getLayoutParams().height = QMUIStatusBarHelper.getStatusbarHeight(getContext());
        initViewPager();
        loadCategories();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Both lists are cleared first. When the view is created again after onDestroyView, the
     * fragment starts from the single home page instead of keeping the old pages and adding more.
     */
    private void initViewPager() {
        pages.clear();
        fragments.clear();
        pages.add(new Page("0", "推荐"));
        fragments.add(CustomPageFragment.newInstance("HOME", PageType.HOME));
        // The child fragment manager is used because the pages live inside this fragment. getItem
        // returns the stored instances rather than creating new ones.
        mPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pages.get(position).name;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // Tabs are built from getPageTitle. setupWithViewPager also makes the tabs follow later
        // adapter changes, such as the category pages added after the request.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Adds a page for each top category after the home page.
     */
    private void loadCategories() {
        APIManager.startRequest(ServiceManager.getInstance().createService(ICategoryService.class).getTopCategory(1),
                new BaseRequestListener<PaginationEntity<Category, Object>>() {
                    @Override
                    public void onSuccess(PaginationEntity<Category, Object> result) {
                        // A null mViewPager means the view was unbound before the reply arrived. A
                        // null result or list leaves only the home page.
                        if (mViewPager == null || result == null || result.list == null) {
                            return;
                        }
                        for (Category category : result.list) {
                            pages.add(new Page(String.valueOf(category.id), category.name));
                            // The category name becomes the search keyword, so each category tab
                            // lists the search results for that name.
                            fragments.add(HomeSkuListFragment.newInstance(category.name));
                        }
                        // Without this notify, getCount's new size would not reach the pager and
                        // tabs, and the added categories would not appear.
                        mPagerAdapter.notifyDataSetChanged();
                    }
                }, getContext());
    }

    @OnClick(R.id.searchLayout)
    protected void onSearch() {
        startActivity(new Intent(getContext(), JKPSearchActivity.class));
    }

    @OnClick(R.id.tvCategory)
    protected void onCategory() {
        // Only posts the event. This fragment does not navigate itself.
        EventBus.getDefault().post(new EventMessage(Event.viewCategory));
    }
}

/*
 * Hosts the two money-back lists in a ViewPager with two text tabs. Tapping a tab moves the pager,
 * each page change marks the matching tab, and the start page comes from the intent.
 */
package com.valvitor.ccmall.module.user;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * 消费返还: two pages, the consume and gift money-back (page 0) and the preferred products
 * (page 1); the extra "page" picks the one shown first.
 */
public class MyConsumeBackMoneyActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView[] mTabs;
    /**
     * A fragment's index in this array is its page position, and it matches the index of its tab
     * in mTabs.
     */
    private final Fragment[] mFragments = {ConsumeBackFragment.newInstance(), PreferredProductsFragment.newInstance()};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consume_back_money);
        setTitle("消费返还");
        setLeftBlack();
        mViewPager = findViewById(R.id.viewPager);
        mTabs = new TextView[]{findViewById(R.id.tvTabGift), findViewById(R.id.tvTabPreferred)};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(index));
        }
        int page = getIntent().getIntExtra("page", 0);
        // Any value but 1 falls back to 0, so a value of 5 or a missing extra opens page 0.
        page = page == 1 ? 1 : 0;
        mViewPager.setCurrentItem(page);
        // Called directly because setCurrentItem to the page already shown fires no page change,
        // which would leave the tabs unmarked for page 0.
        selectTab(page);
    }

    private void selectTab(int position) {
        // Exactly one tab ends up selected: the one at the given position.
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
    }
}

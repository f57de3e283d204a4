/*
 * Hosts NewRetailHomeFragment and NewRetailGiftFragment in a ViewPager, with two headers whose
 * selected state and indicator come from selectTab. Swipes and header clicks both go through the
 * pager: allClick sets the current item and the page listener then calls selectTab, so the headers
 * follow the pager alone. The activity registers on EventBus in onCreate and unregisters in
 * onDestroy, and in between shows the echatMessageUnReadCount value in a badge.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.newRetail.fragment.NewRetailGiftFragment;
import com.valvitor.ccmall.newRetail.fragment.NewRetailHomeFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.util.CSUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 嗨购: two tabs, the HiGou rights (the new-retail home) and the featured gift page, with the
 * customer-service messages and their unread count at the top.
 */
public class HighGoActivity extends BaseActivity {
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_quity)
    TextView tv_quity;
    @BindView(R.id.tv_geatured)
    TextView tv_geatured;
    @BindView(R.id.view_1)
    View view_1;
    @BindView(R.id.view_2)
    View view_2;
    @BindView(R.id.barPading)
    View mBarPading;

    /**
     * Order matters: index 0 is the home fragment and index 1 the gift fragment, matching the
     * positions used by selectTab and allClick.
     */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_go);
        ButterKnife.bind(this);
        mFragments.add(new NewRetailHomeFragment());
        mFragments.add(new NewRetailGiftFragment());
        // The adapter hands out the instances kept in mFragments, so getCount and getItem always
        // agree with that list.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected does not fire for the page shown at start, so the first header is marked
        // here.
        selectTab(0);
        // Registered after ButterKnife.bind, so tvMessageNumber exists when an event arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Marks exactly one header: position 0 selects tv_quity and shows view_1, position 1 selects
     * tv_geatured and shows view_2; a hidden indicator is INVISIBLE, so it keeps its space.
     */
    private void selectTab(int position) {
        tv_quity.setSelected(position == 0);
        view_1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        tv_geatured.setSelected(position == 1);
        view_2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void back() {
        finish();
    }

    /**
     * Header clicks only move the pager; the message click opens customer service through
     * CSUtils.start, and any other id does nothing.
     */
    public void allClick(View view) {
        switch (view.getId()) {
            case R.id.rl_haigou_quity:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_featured:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_message:
                CSUtils.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * The unread count of the customer-service chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(EventMessage message) {
        if (message.getEvent() == Event.echatMessageUnReadCount) {
            // The event data is cast to int, so this event must carry an Integer. Example: 120
            // shows "99+", 5 shows "5", and 0 or less hides the badge.
            int count = (int) message.getData();
            tvMessageNumber.setText(count <= 99 ? String.valueOf(count) : "99+");
            tvMessageNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Shows two pages of ReceiptSupportBanksFragment for one channel: type 1 under the pay-card tab
 * and type 2 under the receipt-card tab. The tab highlight is kept in step with the pager. The
 * channel id arrives as an intent extra set by start and is passed to both fragments. Swiping
 * selects a tab through the page listener; tapping a tab moves the pager and also selects the tab
 * directly.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.fragment.ReceiptSupportBanksFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * Description: 查看支持银行
 */
public class ReceiptSupportBanksActivity extends BaseActivity {
    @BindView(R.id.tvPayCard)
    TextView tvPayCard;
    @BindView(R.id.tvReceiptCard)
    TextView tvReceiptCard;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Read in onCreate; it is null if the caller did not use start.
     */
    private String channelId;

    public static void start(Context ctx, String channelId) {
        Intent intent = new Intent(ctx, ReceiptSupportBanksActivity.class);
        intent.putExtra("channelId", channelId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_support_banks);
        ButterKnife.bind(this);
        this.setTitle("查看支持银行");
        setLeftBlack();
        // Read before the adapter is installed, so getItem can hand it to each fragment.
        channelId = getIntent().getStringExtra("channelId");
        initViewPage();
    }

    private void initViewPage() {
        // The adapter builds fragments on demand through getItem. The page count of 2 bounds the
        // positions, so the pager never reaches the default branch.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                switch (i) {
                    case 0:
                        return ReceiptSupportBanksFragment.newInstance(1, channelId);
                    case 1:
                        return ReceiptSupportBanksFragment.newInstance(2, channelId);
                    default:
                        throw new IllegalArgumentException("i超出范围:" + i);
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not run for the page shown first, so the pay-card tab is marked
        // here.
        tvPayCard.setSelected(true);
    }

    /**
     * Exactly one tab is selected at a time; any position other than 0 or 1 throws.
     */
    private void setTabSelect(int i) {
        switch (i) {
            case 0:
                tvPayCard.setSelected(true);
                tvReceiptCard.setSelected(false);
                break;
            case 1:
                tvPayCard.setSelected(false);
                tvReceiptCard.setSelected(true);
                break;
            default:
                throw new IllegalArgumentException("i超出范围:" + i);
        }
    }

    /**
     * setCurrentItem fires onPageSelected only when the page changes, so setTabSelect is also
     * called here to cover a tap on the tab already shown.
     */
    @OnClick({R.id.tvPayCard, R.id.tvReceiptCard})
    public void onViewClicked(View view) {
        int index = getTabIndex(view);
        viewPager.setCurrentItem(index);
        setTabSelect(index);
    }

    /**
     * Any view other than the two tabs maps to 0.
     */
    private int getTabIndex(View v) {
        if (v == tvPayCard) {
            return 0;
        } else if (v == tvReceiptCard) {
            return 1;
        }
        return 0;
    }
}

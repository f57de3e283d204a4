/*
 * Shows the user's bank cards in a ViewPager with two tab labels, or, in selection mode, with one
 * page and one label. onCreate reads the select type from the intent. typeOfPage turns a page
 * position into a card type, and that type feeds both the BankCardListFragment created for the
 * page and the tab highlight set by selectTab. The label clicks move the pager only when managing
 * cards. In selection mode a card list calls onCardSelected, which sets the result and finishes,
 * and the opener reads the card back with getSelectResult.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.app.Activity;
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
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.fragment.BankCardListFragment;
import com.valvitor.ccmall.shared.basic.BaseActivity;

/**
 * 银行卡管理: the user's credit cards and debit cards, one tab each. Opened for selection
 * (startForSelectCredit / startForSelectDebit) it shows only the cards of that kind, and a tapped
 * card goes back to the opener (getSelectResult).
 */
public class BankAdminActivity extends BaseActivity {
    /**
     * Card kinds, also used as the value stored under EXTRA_SELECT_TYPE and passed to the card
     * lists; RepaymentListActivity sends the credit value to the server.
     */
    public static final int CARD_TYPE_CREDIT = 0;
    public static final int CARD_TYPE_DEBIT = 1;
    /**
     * The picked card in the result; IntelligenceRepaymentActivity reads the same key.
     */
    public static final String EXTRA_SELECTED_CARD = "selectedCard";
    /**
     * The intent built by start() has no such extra, so onCreate falls back to -1 and the screen
     * manages cards.
     */
    private static final String EXTRA_SELECT_TYPE = "selectType";

    @BindView(R.id.tvXinYong)
    TextView mTvXinYong;
    @BindView(R.id.tvChuXu)
    TextView mTvChuXu;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * -1 when managing the cards, else the kind of card to pick.
     */
    private int mSelectType = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankAdminActivity.class));
    }

    public static void startForSelectCredit(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankAdminActivity.class)
                .putExtra(EXTRA_SELECT_TYPE, CARD_TYPE_CREDIT), requestCode);
    }

    public static void startForSelectDebit(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankAdminActivity.class)
                .putExtra(EXTRA_SELECT_TYPE, CARD_TYPE_DEBIT), requestCode);
    }

    /**
     * Returns null when the result intent is null or carries no card; the cast holds because
     * onCardSelected stores a BankInfListBean under this key.
     */
    public static QueryUserBankCardResult.BankInfListBean getSelectResult(Intent data) {
        return data == null ? null : (QueryUserBankCardResult.BankInfListBean) data.getSerializableExtra(EXTRA_SELECTED_CARD);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_admin);
        ButterKnife.bind(this);
        setLeftBlack();
        mSelectType = getIntent().getIntExtra(EXTRA_SELECT_TYPE, -1);
        if (mSelectType == CARD_TYPE_CREDIT) {
            setTitle("选择信用卡");
        } else if (mSelectType == CARD_TYPE_DEBIT) {
            setTitle("选择储蓄卡");
        } else {
            setTitle("银行卡管理");
        }
        final boolean isSelect = mSelectType != -1;
        // In selection mode only the label of the chosen kind stays visible: mSelectType 1 hides
        // tvXinYong and keeps tvChuXu. When managing, isSelect is false, so both labels show.
        mTvXinYong.setVisibility(isSelect && mSelectType != CARD_TYPE_CREDIT ? View.GONE : View.VISIBLE);
        mTvChuXu.setVisibility(isSelect && mSelectType != CARD_TYPE_DEBIT ? View.GONE : View.VISIBLE);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a new fragment for the card type at its position; isSelect tells
                // the list whether a tap should pick the card.
                return BankCardListFragment.newInstance(typeOfPage(position), isSelect);
            }

            @Override
            public int getCount() {
                // Selection mode has one page, so position 0 is the only position and typeOfPage
                // returns mSelectType for it.
                return isSelect ? 1 : 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(typeOfPage(position));
            }
        });
        // onPageSelected does not fire for the page shown first, so the starting tab is
        // highlighted here.
        selectTab(typeOfPage(0));
    }

    /**
     * Example: when managing, position 1 gives CARD_TYPE_DEBIT; when selecting credit, any
     * position gives CARD_TYPE_CREDIT.
     */
    private int typeOfPage(int position) {
        if (mSelectType != -1) {
            return mSelectType;
        }
        return position == 0 ? CARD_TYPE_CREDIT : CARD_TYPE_DEBIT;
    }

    private void selectTab(int cardType) {
        mTvXinYong.setSelected(cardType == CARD_TYPE_CREDIT);
        mTvChuXu.setSelected(cardType == CARD_TYPE_DEBIT);
    }

    /**
     * Called by a card list when a card is tapped in selection mode.
     */
    public void onCardSelected(QueryUserBankCardResult.BankInfListBean card) {
        // The card is stored as a Serializable extra, which is why getSelectResult reads it back
        // with getSerializableExtra.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED_CARD, card));
        finish();
    }

    @OnClick(R.id.tvXinYong)
    void xinyong() {
        // In selection mode the pager has a single page, so there is no other page to switch to.
        if (mSelectType == -1) {
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.tvChuXu)
    void chuxu() {
        if (mSelectType == -1) {
            mViewPager.setCurrentItem(1);
        }
    }
}

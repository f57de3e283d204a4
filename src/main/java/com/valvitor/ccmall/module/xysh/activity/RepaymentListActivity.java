/*
 * Asks the server for the user's credit cards, filters them, and shows each with its bank icon,
 * formatted number and plan state; a tap opens RepaymentDetailActivity for that card. The showAll
 * and type extras come from the intent. A type of plan gives the title 还款计划, and any other value
 * gives 信用卡.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.repayment.RepaymentDetailActivity;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseListActivity;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The credit cards with their repayment-plan state; a tap opens the card's plans. Unless showAll,
 * only the cards that have a plan are listed.
 */
public class RepaymentListActivity extends BaseListActivity {
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    private final CardAdapter mAdapter = new CardAdapter();
    private boolean mShowAll;
    private String mType;

    /**
     * showAll false keeps only the cards that have a plan; type chooses the title.
     */
    public static void start(Context context, boolean showAll, String type) {
        Intent intent = new Intent(context, RepaymentListActivity.class);
        intent.putExtra("showAll", showAll);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // A missing showAll defaults to false, so a plain start lists only the cards that have a
        // plan.
        mShowAll = getIntent().getBooleanExtra("showAll", false);
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public String getTitleStr() {
        // The constant comes first, so a null type gives 信用卡 without a NullPointerException.
        return "plan".equals(mType) ? "还款计划" : "信用卡";
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public boolean isLoadMore() {
        return false;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Only credit cards are requested, using BankAdminActivity's card-type constant as the
        // request value.
        APIManager.startRequest(mService.cardInfoGet(BankAdminActivity.CARD_TYPE_CREDIT), new Observer<QueryUserBankCardResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueryUserBankCardResult result) {
                // A new list is built on each reply, so a refresh replaces the old rows; a null
                // bankInfList gives an empty list.
                List<QueryUserBankCardResult.BankInfListBean> cards = new ArrayList<>();
                if (result.bankInfList != null) {
                    for (QueryUserBankCardResult.BankInfListBean card : result.bankInfList) {
                        // Example: with showAll false, card A with a plan and card B without one
                        // give a list of just A.
                        if (mShowAll || card.hasPlan()) {
                            cards.add(card);
                        }
                    }
                }
                mAdapter.setNewData(cards);
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is stopped on failure too, since RxJava does not call onComplete
                // after onError.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        QueryUserBankCardResult.BankInfListBean card = mAdapter.getItem(position);
        if (card != null) {
            RepaymentDetailActivity.start(this, card);
        }
    }

    static class CardAdapter extends BaseQuickAdapter<QueryUserBankCardResult.BankInfListBean, BaseViewHolder> {
        CardAdapter() {
            super(R.layout.item_xysh_bank_card, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryUserBankCardResult.BankInfListBean item) {
            helper.setImageResource(R.id.ivBankIcon, BankUtils.getBankIconByName(item.bankName));
            helper.setText(R.id.tvBankName, item.bankName);
            helper.setText(R.id.tvCardNo, BankUtils.formatBankCardNo(item.cardNo));
            String state;
            // The states are checked in this order, so a card matching more than one shows the
            // first match; a card matching none shows 暂无计划.
            if (item.isRunning()) {
                state = "还款中";
            } else if (item.isSuccess()) {
                state = "已完成";
            } else if (item.isFail()) {
                state = "失败";
            } else {
                state = "暂无计划";
            }
            helper.setText(R.id.tvCardInfo, state);
        }
    }
}

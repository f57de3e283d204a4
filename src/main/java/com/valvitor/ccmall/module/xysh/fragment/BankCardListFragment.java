/*
 * Lists the user's bank cards of one type, loaded through XyshService.cardInfoGet and drawn by
 * CardAdapter, with an add button appended as a footer. newInstance stores the card type and the
 * selection flag in the arguments, and getIntentData reads them back into fields. A bankChange
 * message on the EventBus triggers a reload, so the list follows changes posted from other
 * screens.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.activity.AddEditDebitCardActivity;
import com.valvitor.ccmall.module.xysh.activity.AddEditXinYongActivity;
import com.valvitor.ccmall.module.xysh.activity.BankAdminActivity;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The user's cards of one kind (cardInfoGet: 0 credit, 1 debit), with a button to add one. A tap
 * edits the card, or, in selection mode, hands it to BankAdminActivity.
 */
public class BankCardListFragment extends BaseListFragment {
    private static final String ARG_CARD_TYPE = "cardType";
    private static final String ARG_SELECT = "isSelect";

    /**
     * Service and adapter are built with the fragment, so they exist before any view or callback
     * uses them.
     */
    private final XyshService mService = ServiceManager.getInstance().createXyshService(XyshService.class);
    private final CardAdapter mAdapter = new CardAdapter();
    private int mCardType;
    private boolean mIsSelect;

    public static BankCardListFragment newInstance(int cardType, boolean isSelect) {
        BankCardListFragment fragment = new BankCardListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CARD_TYPE, cardType);
        args.putBoolean(ARG_SELECT, isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than only while visible, so a bankChange
        // posted while another screen is on top still refreshes the list; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getIntentData() {
        mCardType = getArguments().getInt(ARG_CARD_TYPE);
        mIsSelect = getArguments().getBoolean(ARG_SELECT);
    }

    @Override
    public void initView() {
        super.initView();
        // The footer reuses the item_p_city layout as a plain TextView and is given the id tvAdd;
        // the cast requires that layout's root to be a TextView.
        TextView footer = (TextView) getLayoutInflater().inflate(R.layout.item_p_city, mRecyclerView, false);
        footer.setId(R.id.tvAdd);
        footer.setText(isCredit() ? "+ 添加信用卡" : "+ 添加储蓄卡");
        // Opens a blank add screen with no isEdit extra, credit or debit to match this list.
        footer.setOnClickListener(v -> startActivity(new Intent(getContext(),
                isCredit() ? AddEditXinYongActivity.class : AddEditDebitCardActivity.class)));
        mAdapter.addFooterView(footer);
    }

    private boolean isCredit() {
        return mCardType == BankAdminActivity.CARD_TYPE_CREDIT;
    }

    @Override
    public boolean isLoadMore() {
        // cardInfoGet takes no page argument, so paging is off and each load replaces the whole
        // list.
        return false;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is ignored: every call requests the full list for mCardType.
        APIManager.startRequest(mService.cardInfoGet(mCardType), new Observer<QueryUserBankCardResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QueryUserBankCardResult result) {
                // The answer can arrive after the fragment is detached, and views or the adapter
                // are then left alone.
                if (!isAdded()) {
                    return;
                }
                // This endpoint signals success with code 1; a null bankInfList is turned into an
                // empty list so old cards are cleared.
                if (result.code == 1) {
                    mAdapter.setNewData(result.bankInfList == null ? new ArrayList<>() : result.bankInfList);
                } else {
                    ToastUtil.error("银行卡加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures show no message; only the refresh spinner is stopped.
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onComplete() {
                // onNext does not stop the spinner, so it is stopped here once the request
                // finishes.
                if (isAdded()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem yields null when the position lies outside the data list, and such taps are
        // ignored.
        QueryUserBankCardResult.BankInfListBean card = mAdapter.getItem(position);
        if (card == null) {
            return;
        }
        // Selection applies only when the host is BankAdminActivity; anywhere else a select-mode
        // list falls back to opening the edit screen.
        if (mIsSelect && getActivity() instanceof BankAdminActivity) {
            ((BankAdminActivity) getActivity()).onCardSelected(card);
            return;
        }
        Intent intent = new Intent(getContext(), isCredit() ? AddEditXinYongActivity.class : AddEditDebitCardActivity.class);
        // The edit screens receive the card under bankInfListBean as a Serializable, with isEdit
        // marking edit mode.
        intent.putExtra("isEdit", true);
        intent.putExtra("bankInfListBean", card);
        startActivity(intent);
    }

    /**
     * A card added, edited or deleted anywhere reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankChange(EventMessage message) {
        // Other events are ignored, and the null check skips reloads while no list view exists.
        if (message.getEvent() == Event.bankChange && isAdded() && mRecyclerView != null) {
            getData(true);
        }
    }

    static class CardAdapter extends BaseQuickAdapter<QueryUserBankCardResult.BankInfListBean, BaseViewHolder> {
        CardAdapter() {
            super(R.layout.item_xysh_bank_card, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryUserBankCardResult.BankInfListBean item) {
            // The icon is looked up by the bank's name text, not by a code.
            helper.setImageResource(R.id.ivBankIcon, BankUtils.getBankIconByName(item.bankName));
            helper.setText(R.id.tvBankName, item.bankName);
            helper.setText(R.id.tvCardNo, BankUtils.formatBankCardNo(item.cardNo));
            // The dates line shows only when both dates are present; with billDate "5" and
            // repayDate "22" it reads 账单日 5日  还款日 22日.
            boolean hasDates = item.billDate != null && item.repayDate != null;
            helper.setGone(R.id.tvCardInfo, hasDates);
            if (hasDates) {
                helper.setText(R.id.tvCardInfo, String.format("账单日 %s日  还款日 %s日", item.billDate, item.repayDate));
            }
        }
    }
}

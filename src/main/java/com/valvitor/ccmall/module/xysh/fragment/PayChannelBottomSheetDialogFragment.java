/*
 * Shows one credit card, or a pay card and a receipt card, at the top of a bottom sheet, and hosts
 * a PayChannelFragment below it that lists the channels for that card. The arguments written by
 * the chosen factory set the mode: if the receipt-card key is present, receipt channels are
 * listed, and if it is absent, repayment channels are. A channel tap in the child reaches this
 * sheet's listener through the bridge set up in onAttachFragment.
 */
package com.valvitor.ccmall.module.xysh.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.xysh.bean.QueryUserBankCardResult;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;

/**
 * Bottom sheet to pick the pay channel for a credit card: for a repayment plan
 * (newInstance(card, type)) or for a quick payment from a pay card to a receipt card
 * (newInstance(payCard, receiptCard)). The picked channel goes to the listener.
 */
public class PayChannelBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static final String ARG_CARD = "card";
    private static final String ARG_RECEIPT_CARD = "receiptCard";
    private static final String ARG_PLAN_TYPE = "planType";

    /**
     * Held only in this field, not in the arguments; while it is null, channel taps from the child
     * are ignored.
     */
    private PayChannelFragment.OnChannelClickListener mListener;

    /**
     * Channels for a repayment plan of the card; type is the plan's type (full or semi automatic).
     */
    public static PayChannelBottomSheetDialogFragment newInstance(QueryUserBankCardResult.BankInfListBean creditCard, int type) {
        PayChannelBottomSheetDialogFragment fragment = new PayChannelBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD, creditCard);
        args.putInt(ARG_PLAN_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Channels for a quick payment from payCard into receiptCard.
     */
    public static PayChannelBottomSheetDialogFragment newInstance(QueryUserBankCardResult.BankInfListBean payCard,
                                                                  QueryUserBankCardResult.BankInfListBean receiptCard) {
        PayChannelBottomSheetDialogFragment fragment = new PayChannelBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CARD, payCard);
        args.putSerializable(ARG_RECEIPT_CARD, receiptCard);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnChannelClickListener(PayChannelFragment.OnChannelClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_channel, container, false);
        QueryUserBankCardResult.BankInfListBean card = (QueryUserBankCardResult.BankInfListBean) getArguments().getSerializable(ARG_CARD);
        QueryUserBankCardResult.BankInfListBean receiptCard = (QueryUserBankCardResult.BankInfListBean) getArguments().getSerializable(ARG_RECEIPT_CARD);
        TextView tvCard = view.findViewById(R.id.tvCardNameAndNo);
        // The label is the bank name followed by the shortened number in parentheses. In receipt
        // mode it gets " → " and the receipt card in the same form, so two cards read as
        // "payBank(cut) → receiptBank(cut)".
        String cardText = String.format("%s(%s)", card.bankName, BankUtils.cutBankCardNo(card.cardNo));
        if (receiptCard != null) {
            cardText += String.format(" → %s(%s)", receiptCard.bankName, BankUtils.cutBankCardNo(receiptCard.cardNo));
        }
        tvCard.setText(cardText);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on first creation. After recreation the child fragment manager brings back the
        // existing list, and adding another would put a second list in the container.
        if (savedInstanceState == null) {
            QueryUserBankCardResult.BankInfListBean card = (QueryUserBankCardResult.BankInfListBean) getArguments().getSerializable(ARG_CARD);
            // The mode depends on whether the key exists, not on its value. Only the two-card
            // factory puts ARG_RECEIPT_CARD, so a sheet from the plan factory gets
            // CHANNEL_TYPE_REPAY.
            int channelType = getArguments().containsKey(ARG_RECEIPT_CARD)
                    ? PayChannelFragment.CHANNEL_TYPE_RECEIPT : PayChannelFragment.CHANNEL_TYPE_REPAY;
            getChildFragmentManager().beginTransaction()
                    .add(R.id.channelContainer, PayChannelFragment.newInstance(card.cardNo, channelType))
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // Runs for every child attached, including one restored after recreation, so forwarding is
        // wired even when onViewCreated skipped the add. The lambda reads mListener at tap time,
        // so a listener set after attach still gets the click.
        if (childFragment instanceof PayChannelFragment) {
            ((PayChannelFragment) childFragment).setOnChannelClickListener((index, item) -> {
                if (mListener != null) {
                    mListener.onChannelClick(index, item);
                }
            });
        }
    }
}

package com.valvitor.ccmall.module.xysh.helper;

import android.text.Editable;
import android.text.TextWatcher;

import com.valvitor.ccmall.module.xysh.bean.SelectSupportBankItem;

/**
 * Watches a card-number field: once the number is long enough to be a card number, its bank is
 * looked up (BankUtils.checkCard) and the listener gets the bank's name from the supported-bank
 * list, or "" for a card of no known bank. A result that comes back after the number changed
 * again is dropped.
 */
public class UpdateBankNameWatcher implements TextWatcher {
    /**
     * Card numbers have 15 to 19 digits.
     */
    private static final int MIN_CARD_LENGTH = 15;

    public interface OnBankNameListener {
        void onBankName(String bankName);
    }

    private final OnBankNameListener mListener;
    private String mCheckingNo;

    public UpdateBankNameWatcher(OnBankNameListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String cardNo = s.toString().trim().replace(" ", "");
        if (cardNo.length() < MIN_CARD_LENGTH) {
            mCheckingNo = null;
            return;
        }
        if (cardNo.equals(mCheckingNo)) {
            return;
        }
        mCheckingNo = cardNo;
        BankUtils.checkCard(null, cardNo, BankUtils.CARD_CHECK_ACCEPT_DEBIT_CREDIT, new BankUtils.OnCheckCardBankResultListener() {
            @Override
            public void onCheckResult(boolean isAccepted, String cardType, String bankAbbr) {
                if (!cardNo.equals(mCheckingNo)) {
                    return;
                }
                SelectSupportBankItem bank = BankUtils.getSupportBankByAbbr(bankAbbr);
                mListener.onBankName(bank != null ? bank.bankName : "");
            }
        });
    }
}

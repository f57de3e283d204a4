/*
 * Gathers four values typed in the sheet into one SpecEntity. onConfirm reads each field through
 * text, which turns an empty or blank entry into null, then closes the sheet and hands the entity
 * to the listener; onClose only closes.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.live.entity.SpecEntity;
import com.valvitor.ccmall.shared.component.DecimalEditText;
import com.valvitor.ccmall.shared.util.CommonUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Sets price, market price, stock and weight for all specs of a live product at once. Empty fields
 * stay empty (null prices). Confirm hands one SpecEntity with the values to the listener and
 * closes the sheet.
 */
public class SettingSpecDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(SpecEntity specEntity);
    }

    @BindView(R.id.etSellingPrice)
    DecimalEditText mEtSellingPrice;
    @BindView(R.id.etMarketPrice)
    DecimalEditText mEtMarketPrice;
    @BindView(R.id.etStock)
    EditText mEtStock;
    @BindView(R.id.etWeight)
    DecimalEditText mEtWeight;
    @BindView(R.id.cancelBtn)
    TextView mCancelBtn;
    @BindView(R.id.confirmBtn)
    TextView mConfirmBtn;

    private OnConfirmListener mListener;

    public SettingSpecDialog(@NonNull Context context) {
        super(context, R.style.CmpBottomDialog);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_spec);
        // Must follow setContentView, since the bound views are looked up in the content set
        // there.
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
    }

    void onClose(View view) {
        dismiss();
    }

    void onConfirm(View view) {
        SpecEntity specEntity = new SpecEntity();
        specEntity.setRetailPrice(text(mEtSellingPrice));
        specEntity.setMarketPrice(text(mEtMarketPrice));
        // Stock is passed on as the trimmed string, like the prices; no number parsing happens
        // here.
        specEntity.setStock(text(mEtStock));
        specEntity.setWeight(text(mEtWeight));
        // Closes before the callback, so the listener runs with the sheet already dismissed.
        dismiss();
        if (mListener != null) {
            mListener.onConfirm(specEntity);
        }
    }

    private static String text(EditText editText) {
        String text = editText.getText().toString().trim();
        // Blank input such as "  " trims to empty and becomes null, so an untouched field stays
        // unset in the entity.
        return TextUtils.isEmpty(text) ? null : text;
    }
}

/*
 * Edits the stock string of each PropertyValue in a list. The rows are built in bindRows, once
 * from onCreate and again from each setPropertyValue call after the layout exists. mStockEts keeps
 * the EditTexts in the same order as mPropertyValues. On confirm, each typed text is written back
 * into the value at the same index, and then the same list object is handed to the listener. The
 * list is stored without copying, so the caller's PropertyValue objects are the ones that change.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.PropertyValue;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the stock of each SKU: one row per PropertyValue with its spec text and a stock field.
 * Confirm writes the typed stocks back into the values and hands the list to the listener.
 */
public class EditStockDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(List<PropertyValue> propertyValues);
    }

    private final OnConfirmListener mListener;
    /**
     * Starts empty so that onCreate and confirm work before any setPropertyValue call; it is
     * replaced, never copied.
     */
    private List<PropertyValue> mPropertyValues = new ArrayList<>();
    /**
     * Index i holds the field for mPropertyValues.get(i); bindRows rebuilds both orders together.
     */
    private final List<EditText> mStockEts = new ArrayList<>();
    private LinearLayout mListLayout;

    public EditStockDialog(@NonNull Context context, OnConfirmListener listener) {
        super(context, R.style.CmpBottomDialog);
        mListener = listener;
    }

    public void setPropertyValue(List<PropertyValue> propertyValues) {
        // null is treated as an empty list, which gives a sheet with no rows.
        mPropertyValues = propertyValues == null ? new ArrayList<>() : propertyValues;
        bindRows();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_stock);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mListLayout = findViewById(R.id.listLayout);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            // Stops at the shorter of the two lists, so neither get call can go out of range if
            // the sizes ever differ.
            for (int i = 0; i < mPropertyValues.size() && i < mStockEts.size(); i++) {
                // The text is trimmed but not checked for being numeric; an empty field stores an
                // empty string.
                mPropertyValues.get(i).stock = mStockEts.get(i).getText().toString().trim();
            }
            dismiss();
            if (mListener != null) {
                mListener.onConfirm(mPropertyValues);
            }
        });
        bindRows();
    }

    private void bindRows() {
        // Before onCreate there is no layout to fill, so the call only keeps the list; onCreate
        // builds the rows later.
        if (mListLayout == null) return;
        mListLayout.removeAllViews();
        // Cleared together with the views so stale fields from an earlier list can't be written
        // into the new values.
        mStockEts.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PropertyValue value : mPropertyValues) {
            View row = inflater.inflate(R.layout.cmp_item_edit_stock, mListLayout, false);
            ((TextView) row.findViewById(R.id.specTv)).setText(value.value);
            EditText stockEt = row.findViewById(R.id.stockEt);
            stockEt.setText(value.stock);
            mStockEts.add(stockEt);
            mListLayout.addView(row);
        }
    }
}

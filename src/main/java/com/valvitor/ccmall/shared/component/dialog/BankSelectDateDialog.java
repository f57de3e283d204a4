/*
 * Shows a bottom sheet with a seven-column grid of the numbers 1 to maxDay. onCreate sets up the
 * window, title and grid once the dialog is created. DayAdapter is an inner class, so it reaches
 * the dialog's dismiss and listener directly, and each tapped cell closes the sheet before it
 * reports the day.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.util.CommonUtil;

/**
 * Picks a day of the month (1 to maxDay) for a card's bill or repayment day. Tapping a day closes
 * the sheet and hands the day to the listener. An empty title shows "账单日".
 */
public class BankSelectDateDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(int tag);
    }

    private final OnConfirmListener mListener;
    private final String mTitle;
    /**
     * The number of cells; a zero or negative value gives an empty grid because getItemCount
     * clamps it at 0.
     */
    private final int mMaxDay;

    public BankSelectDateDialog(@NonNull Context context, OnConfirmListener listener, String title, int maxDay) {
        super(context, R.style.CmpBottomDialog);
        mListener = listener;
        mTitle = title;
        mMaxDay = maxDay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bank_select_date);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setText(TextUtils.isEmpty(mTitle) ? "账单日" : mTitle);
        findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Seven columns, so 31 days fill four full rows and three cells of a fifth.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(new DayAdapter());
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmp_item_day, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract. Binding
            // casts the root view to TextView, so the cell layout's root has to be a TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions start at 0, so position 0 is day 1.
            int day = position + 1;
            ((TextView) holder.itemView).setText(String.valueOf(day));
            holder.itemView.setOnClickListener(v -> {
                // Dismisses first, so the listener runs with the sheet already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm(day);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Math.max(0, mMaxDay);
        }
    }
}

package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Coupon;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the coupons of the product. setData may come before or after show().
 */
public class CouponBottomDialog extends Dialog {

    private final List<Coupon> mCoupons = new ArrayList<>();
    private CouponAdapter mAdapter;

    public CouponBottomDialog(@NonNull Context context) {
        super(context, R.style.CmpBottomDialog);
    }

    public void setData(List<Coupon> coupons) {
        mCoupons.clear();
        if (coupons != null) {
            mCoupons.addAll(coupons);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmp_dialog_bottom_list);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        ((TextView) findViewById(R.id.titleTv)).setText("优惠券");
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CouponAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    private class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cmp_item_coupon, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.couponTitleTv)).setText(mCoupons.get(position).title);
        }

        @Override
        public int getItemCount() {
            return mCoupons.size();
        }
    }
}

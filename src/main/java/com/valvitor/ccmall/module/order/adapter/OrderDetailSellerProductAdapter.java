/*
 * Draws an order's products in the shared item_order_product row for the seller's money breakdown.
 * setModel switches the price text on or off and redraws every row.
 */
package com.valvitor.ccmall.module.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

/**
 * The products of an order on the seller's money breakdown. Model 1 (what the buyer paid) shows
 * each line's total; the default model only names the products and amounts.
 */
public class OrderDetailSellerProductAdapter extends BaseAdapter<Order.ProductsEntity, OrderDetailSellerProductAdapter.ViewHolder> {
    /**
     * Defaults to 0. Only 1 shows the price text; any other value hides it.
     */
    private int mModel;

    public OrderDetailSellerProductAdapter(Context context, List<Order.ProductsEntity> products) {
        super(context);
        if (products != null) {
            items.addAll(products);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, so the rows already on screen take the new model at
     * once.
     */
    public void setModel(int model) {
        mModel = model;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Order.ProductsEntity product = items.get(position);
        FrescoUtil.setImageSmall(holder.mIvThumb, product.thumb);
        holder.mTvName.setText(product.name);
        holder.mTvProperties.setText(product.properties);
        holder.mTvAmount.setText("x" + product.amount);
        holder.mTvPrice.setVisibility(mModel == 1 ? View.VISIBLE : View.GONE);
        // The line total is retailPrice times amount, in the unit centToYuan¥Str expects. For
        // example, a retailPrice of 1990 with amount 3 passes 5970. The text is set even while
        // hidden, so switching the model only needs a redraw.
        holder.mTvPrice.setText(MoneyUtil.centToYuan¥Str(product.retailPrice * product.amount));
    }

    /**
     * Holds one row's views. They are looked up once per created row, so each bind only sets text
     * and images.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView mIvThumb;
        final TextView mTvName;
        final TextView mTvProperties;
        final TextView mTvPrice;
        final TextView mTvAmount;

        ViewHolder(View itemView) {
            super(itemView);
            mIvThumb = itemView.findViewById(R.id.ivOrderProductThumb);
            mTvName = itemView.findViewById(R.id.tvOrderProductName);
            mTvProperties = itemView.findViewById(R.id.tvOrderProductProperties);
            mTvPrice = itemView.findViewById(R.id.tvOrderProductPrice);
            mTvAmount = itemView.findViewById(R.id.tvOrderProductAmount);
        }
    }
}

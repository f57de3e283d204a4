/*
 * Lists an order's products, showing picture, name, spec and amount, plus the unit price in detail
 * mode. On each tap it either hands the product to a callback or opens its product page. The two
 * model setters redraw the rows themselves. setMode and setCallback change nothing on screen;
 * their values are read only when a row is tapped.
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
import com.valvitor.ccmall.shared.basic.BaseCallback;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.util.EventUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

/**
 * The products of an order: picture, name, spec, price and amount. A tap goes to the callback
 * when one is set (the order lists open the order), otherwise, on the buyer's detail, to the
 * product. The seller's views (setSellerModel, or modes 6 and 7) do not open products; the detail
 * view (setDetailModel) shows each product's price.
 */
public class OrderItemAdapter extends BaseAdapter<Order.ProductsEntity, OrderItemAdapter.ViewHolder> {
    private boolean mDetailModel;
    private boolean mSellerModel;
    private String mMemberId;
    /**
     * Compared only against 6 and 7, when a tap decides whether to open a product.
     */
    private int mMode;
    /**
     * When set, it receives every tap, and this adapter then never opens product pages.
     */
    private BaseCallback<Object> mCallback;

    /**
     * A null product list leaves the adapter empty instead of failing.
     */
    public OrderItemAdapter(Context context, List<Order.ProductsEntity> products) {
        super(context);
        if (products != null) {
            items.addAll(products);
        }
    }

    public void setDetailModel(boolean detailModel) {
        mDetailModel = detailModel;
        notifyDataSetChanged();
    }

    public void setSellerModel(boolean sellerModel) {
        mSellerModel = sellerModel;
        notifyDataSetChanged();
    }

    /**
     * The buyer of the order.
     */
    public void setMemberId(String memberId) {
        mMemberId = memberId;
    }

    /**
     * The role the order is shown for (OrderDetailActivity's mode).
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setCallback(BaseCallback<Object> callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Order.ProductsEntity product = items.get(position);
        FrescoUtil.setImageSmall(holder.mIvThumb, product.thumb);
        holder.mTvName.setText(product.name);
        holder.mTvProperties.setText(product.properties);
        // The price is hidden unless detail model is on. Its text is still set, so turning detail
        // model on needs only a redraw.
        holder.mTvPrice.setVisibility(mDetailModel ? View.VISIBLE : View.GONE);
        holder.mTvPrice.setText(MoneyUtil.centToYuan¥Str(product.retailPrice));
        holder.mTvAmount.setText("x" + product.amount);
        // A new listener is set on each bind so a recycled row points at its current product. It
        // reads the fields at tap time, so a callback or mode set after binding still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.callback(product);
                } else if (!mSellerModel && mMode != 6 && mMode != 7 && product.skuId != null) {
                    EventUtil.viewProductDetail(context, product.skuId, false, "");
                }
            }
        });
    }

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

/*
 * Lists the checkout's goods grouped by store. Each bind clears a store's product container and
 * inflates fresh views for each product and its gifts, so product rows are rebuilt from the data
 * every time. A gift tap flips the gift's saleSelect flag on the data object itself and posts a
 * ViewPayUiMsg. Any price change is left to whoever receives that message.
 */
package com.valvitor.ccmall.module.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.pay.ViewPayUiMsg;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.CartItem;
import com.valvitor.ccmall.shared.bean.CartStore;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The checkout's items, one card per store: each item with its picture, name, spec, price and
 * amount, marked when the address cannot be delivered to, and its gifts. Tapping a gift selects
 * or drops it; the checkout hears it as ViewPayUiMsg 1 with the gift and the item's skuId.
 */
public class PayAdapter extends BaseAdapter<CartStore, PayAdapter.ViewHolder> {

    public PayAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_pay_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartStore store = items.get(position);
        holder.mTvStoreName.setText(store.name);
        // Holders are recycled, so without this the product views of the store shown before in
        // this holder would remain.
        holder.mLayoutProducts.removeAllViews();
        // A store with no product list shows only its name.
        if (store.products == null) {
            return;
        }
        for (CartItem item : store.products) {
            holder.mLayoutProducts.addView(productView(holder.mLayoutProducts, item));
        }
    }

    private View productView(ViewGroup parent, final CartItem item) {
        View view = layoutInflater.inflate(R.layout.item_pay_product, parent, false);
        FrescoUtil.setImageSmall((SimpleDraweeView) view.findViewById(R.id.ivPayThumb), item.thumb);
        ((TextView) view.findViewById(R.id.tvPayName)).setText(item.name);
        ((TextView) view.findViewById(R.id.tvPayProperties)).setText(item.properties);
        ((TextView) view.findViewById(R.id.tvPayPrice)).setText(MoneyUtil.centToYuan¥Str(item.retailPrice));
        ((TextView) view.findViewById(R.id.tvPayAmount)).setText("x" + item.amount);
        // GONE rather than INVISIBLE, so items that can be delivered keep no empty space for the
        // mark.
        view.findViewById(R.id.tvPayNoDelivery).setVisibility(item.noSupportDelivery ? View.VISIBLE : View.GONE);
        LinearLayout gifts = view.findViewById(R.id.layoutPayGifts);
        if (item.activityTagNew != null) {
            for (final SkuInfo.ActivityTagNewEntity gift : item.activityTagNew) {
                // Tags without redeem details are skipped, since the row text needs their price
                // and quantity.
                if (gift.skuRedeemRelationBean == null) {
                    continue;
                }
                View row = layoutInflater.inflate(R.layout.item_pay_gift, gifts, false);
                final ImageView check = row.findViewById(R.id.ivPayGiftCheck);
                check.setSelected(gift.saleSelect);
                // A null title or content becomes empty; with a null title the text starts with a
                // space, which trim removes.
                String text = (gift.title == null ? "" : gift.title) + " " + (gift.content == null ? "" : gift.content)
                        + " +" + MoneyUtil.centToYuan¥StrNoZero(gift.skuRedeemRelationBean.redeemPrice)
                        + " x" + gift.skuRedeemRelationBean.redeemQuantity;
                ((TextView) row.findViewById(R.id.tvPayGift)).setText(text.trim());
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is changed on the gift object in the data, so the choice
                        // survives the row being rebuilt on the next bind.
                        gift.saleSelect = !gift.saleSelect;
                        check.setSelected(gift.saleSelect);
                        // Carries the gift and its item's skuId so the receiver knows which item
                        // the gift belongs to.
                        EventBus.getDefault().post(new ViewPayUiMsg(ViewPayUiMsg.VIEW_SWITCH_CHANGE_BUY, gift, item.skuId));
                    }
                });
                gifts.addView(row);
            }
        }
        return view;
    }

    /**
     * Caches only the store name and the product container; product rows are not kept between
     * binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvStoreName;
        final LinearLayout mLayoutProducts;

        ViewHolder(View itemView) {
            super(itemView);
            mTvStoreName = itemView.findViewById(R.id.tvPayStoreName);
            mLayoutProducts = itemView.findViewById(R.id.layoutPayProducts);
        }
    }
}

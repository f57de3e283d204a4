/*
 * Lists a cart item's activity tags as text rows, one per tag, with the amount view hidden. Each
 * row shows the tag's activity text, and for the half-price case a suffix with the saved amount
 * computed from the cart item's quantity and price. setCartItem must be called before rows are
 * bound, because binding reads mCartItem.
 */
package com.valvitor.ccmall.module.cart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.CartItem;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.MoneyUtil;

public class CartItemActivityAdapter extends BaseAdapter<SkuInfo.ActivityTagEntity, CartItemActivityAdapter.ViewHolder> {
    /**
     * Cart item whose quantity and price feed the half-price saving; supplied through setCartItem.
     */
    private CartItem mCartItem;


    public CartItemActivityAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_cart_item_present_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SkuInfo.ActivityTagEntity data = items.get(position);
        String prefix = "";
        // The saving suffix applies only to the tag of type 0, and only when the item is in a
        // half-price activity with more than one unit.
        if (mCartItem.isHalfActivity() && data.type == 0 && mCartItem.amount > 1) {
            // Integer division on both factors: amount 5 and retailPrice 999 give 2 * 499 = 998,
            // so an odd unit count and an odd price each round down.
            long halfActivityProductPrice = ((mCartItem.amount / 2) * (mCartItem.retailPrice / 2L));
            prefix = "，省" + MoneyUtil.centToYuan¥StrNo00End(halfActivityProductPrice);//半价活动，需要减掉的金额
        }
        holder.mItemTitleTv.setText(data.getTypeActivityText() + prefix);
        // Hidden on every row, so only the title text shows.
        holder.mItemAmountTv.setVisibility(View.GONE);
    }

    public void setCartItem(CartItem cartItem) {
        this.mCartItem = cartItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTitleTv)
        protected TextView mItemTitleTv;
        @BindView(R.id.itemAmountTv)
        protected TextView mItemAmountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through CartItemActivityAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}

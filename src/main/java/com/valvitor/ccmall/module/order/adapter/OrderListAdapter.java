/*
 * Builds each order row from the list mode, which is fixed at construction. isSeller picks seller
 * or buyer labels and buttons, and detailMode turns the list mode into the mode
 * OrderDetailActivity receives. Both feed a nested OrderItemAdapter whose taps, like the row and
 * the detail button, go to openDetail. Every bind first hides the action buttons, then shows them
 * by role and order status; their handlers pass the order to OrderService. onResume only redraws
 * from the orders already held.
 */
package com.valvitor.ccmall.module.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.order.OrderListActivity;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * The rows of an order list tab: store, status, products, amount and the actions of the order's
 * state for the list's mode (OrderListActivity.MODE_*). The buyer may cancel or pay an unpaid
 * order and track or confirm a shipped one; a seller ships a paid order and tracks a shipped one.
 * A tap opens the order's detail in the same mode.
 */
public class OrderListAdapter extends BaseAdapter<Order, OrderListAdapter.ViewHolder> {
    /**
     * One of OrderListActivity's MODE_ values. It never changes, so every row gets the same role
     * and detail mode.
     */
    private final int mModel;

    public OrderListAdapter(Context context, int model) {
        super(context);
        mModel = model;
    }

    /**
     * The screen is back in front: the rows are drawn again from their orders.
     */
    public void onResume() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Order order = items.get(position);
        // orderMain is read without a null check, so every order in the list must carry one.
        Order.OrderMainEntity main = order.orderMain;
        // Sellers see the buyer's nickname, or nothing if it is missing. Buyers see the store
        // name, or the app name when the store name is null or empty.
        holder.mTvStoreName.setText(isSeller() ? "买家：" + (main.nickName == null ? "" : main.nickName)
                : (TextUtils.isEmpty(order.storeName) ? context.getString(R.string.appName) : order.storeName));
        holder.mTvStatus.setText(main.orderStatusStr);
        // Status 1 labels the amount as still to pay; every other status labels it as paid.
        holder.mTvPrice.setText((main.status == 1 ? "待付款：" : "实付款：") + MoneyUtil.centToYuan¥Str(main.totalMoney));

        // A fresh product adapter on each bind keeps a recycled row from showing another order's
        // products. Its callback makes a product tap open this order's detail instead of the
        // product page.
        OrderItemAdapter products = new OrderItemAdapter(context, order.products);
        products.setSellerModel(isSeller());
        products.setMode(detailMode());
        products.setCallback(bean -> openDetail(order));
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        holder.mRecyclerView.setNestedScrollingEnabled(false);
        holder.mRecyclerView.setAdapter(products);

        // Every action button is hidden first, because a recycled row may still show the buttons
        // of its previous order. The detail button is not among them and is shown on every row.
        holder.hideButtons();
        if (isSeller()) {
            // Sellers get ship at status 2 and tracking at status 3. Buyers get cancel and pay at
            // 1, and tracking and confirm at 3. For example, a buyer's order at status 2 shows
            // only the detail button.
            holder.mShipBtn.setVisibility(main.status == 2 ? View.VISIBLE : View.GONE);
            holder.mViewExpressBtn.setVisibility(main.status == 3 ? View.VISIBLE : View.GONE);
        } else {
            holder.mCancelBtn.setVisibility(main.status == 1 ? View.VISIBLE : View.GONE);
            holder.mPayBtn.setVisibility(main.status == 1 ? View.VISIBLE : View.GONE);
            holder.mViewExpressBtn.setVisibility(main.status == 3 ? View.VISIBLE : View.GONE);
            holder.mFinishBtn.setVisibility(main.status == 3 ? View.VISIBLE : View.GONE);
        }
        holder.mDetailBtn.setVisibility(View.VISIBLE);

        // Outside an activity context, the OrderService calls that take an activity receive null.
        // Tracking and live shipping get the context itself.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        holder.mCancelBtn.setOnClickListener(v -> OrderService.cancelOrder(activity, order));
        holder.mPayBtn.setOnClickListener(v -> OrderService.viewPayActivity(activity, main.orderCode, -1));
        holder.mViewExpressBtn.setOnClickListener(v -> OrderService.viewExpress(context, order));
        holder.mFinishBtn.setOnClickListener(v -> OrderService.finishOrder(activity, order));
        holder.mShipBtn.setOnClickListener(v -> {
            // The live store list ships through shipLive with the context; every other seller list
            // uses ship with the activity.
            if (mModel == OrderListActivity.MODE_LIVE_STORE) {
                OrderService.shipLive(context, order);
            } else {
                OrderService.ship(activity, order);
            }
        });
        holder.mDetailBtn.setOnClickListener(v -> openDetail(order));
        holder.itemView.setOnClickListener(v -> openDetail(order));
    }

    /**
     * Only these four modes count as selling. MODE_MY_STORE, MODE_MY_SALE, MODE_MY_ORDER and any
     * other mode get the buyer's labels and buttons.
     */
    private boolean isSeller() {
        return mModel == OrderListActivity.MODE_SELLER || mModel == OrderListActivity.MODE_MY_GIFT
                || mModel == OrderListActivity.MODE_LIVE_STORE || mModel == OrderListActivity.MODE_BIG_BILL;
    }

    /**
     * OrderDetailActivity's mode for this list: 1 store seller, 2 new-retail store, 3 my sales,
     * 4 my new-retail orders, 5 gift seller, 6 live store, 7 big bill, 0 buyer.
     */
    private int detailMode() {
        switch (mModel) {
            case OrderListActivity.MODE_SELLER:
                return 1;
            case OrderListActivity.MODE_MY_STORE:
            case OrderListActivity.MODE_MY_SALE:
            case OrderListActivity.MODE_MY_ORDER:
                // These three pass the list mode through unchanged, so changing their constants
                // changes the mode the detail screen receives.
                return mModel;
            case OrderListActivity.MODE_MY_GIFT:
                return 5;
            case OrderListActivity.MODE_LIVE_STORE:
                return 6;
            case OrderListActivity.MODE_BIG_BILL:
                return 7;
            // Any mode not named above opens the detail with 0.
            default:
                return 0;
        }
    }

    private void openDetail(Order order) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The detail screen gets the order code and the same mode that set this row's labels, so
        // both screens agree on the role.
        intent.putExtra("orderCode", order.orderMain.orderCode);
        intent.putExtra("mode", detailMode());
        // Without an activity context, Android needs a new task to start the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvStoreName;
        final TextView mTvStatus;
        final RecyclerView mRecyclerView;
        final TextView mTvPrice;
        final TextView mCancelBtn;
        final TextView mPayBtn;
        final TextView mViewExpressBtn;
        final TextView mFinishBtn;
        final TextView mShipBtn;
        final TextView mDetailBtn;

        ViewHolder(View itemView) {
            super(itemView);
            mTvStoreName = itemView.findViewById(R.id.itemStoreNameTv);
            mTvStatus = itemView.findViewById(R.id.itemStatusTv);
            mRecyclerView = itemView.findViewById(R.id.itemRecyclerView);
            mTvPrice = itemView.findViewById(R.id.itemPriceTv);
            mCancelBtn = itemView.findViewById(R.id.itemCancelBtn);
            mPayBtn = itemView.findViewById(R.id.itemPayBtn);
            mViewExpressBtn = itemView.findViewById(R.id.itemViewExpressBtn);
            mFinishBtn = itemView.findViewById(R.id.orderFinishBtn);
            mShipBtn = itemView.findViewById(R.id.itemShit);
            mDetailBtn = itemView.findViewById(R.id.itemDetailBtn);
        }

        void hideButtons() {
            mCancelBtn.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.GONE);
            mViewExpressBtn.setVisibility(View.GONE);
            mFinishBtn.setVisibility(View.GONE);
            mShipBtn.setVisibility(View.GONE);
        }
    }
}

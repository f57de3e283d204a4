package com.valvitor.ccmall.shared.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.order.SellerRefundDetailActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;

/**
 * Opens the detail screens that lists, messages and dialogs link to.
 */
public class EventUtil {

    private EventUtil() {
    }

    /**
     * The product detail of a SKU; orderType goes on as "ORDER_TYPE" when given. newTask opens it
     * in a new task, for callers outside an activity.
     */
    public static void viewProductDetail(Context context, String skuId, boolean newTask, String orderType) {
        viewProductDetail(context, skuId, newTask, orderType, null);
    }

    /**
     * The same from a live room, whose id goes on as "liveId".
     */
    public static void viewProductDetail(Context context, String skuId, boolean newTask, String orderType, String liveId) {
        Intent intent = new Intent(context, NewProductDetailActivity.class);
        intent.putExtra("skuId", skuId);
        if (!TextUtils.isEmpty(orderType)) {
            intent.putExtra("ORDER_TYPE", orderType);
        }
        if (!TextUtils.isEmpty(liveId)) {
            intent.putExtra("liveId", liveId);
        }
        start(context, intent, newTask);
    }

    public static void viewOrderDetail(Context context, String orderCode, boolean newTask) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderCode", orderCode);
        start(context, intent, newTask);
    }

    /**
     * The buyer's refund, by refund id.
     */
    public static void viewRefundDetail(Context context, String refundId, boolean newTask) {
        Intent intent = new Intent(context, SellerRefundDetailActivity.class);
        intent.putExtra("id", refundId);
        intent.putExtra("KEY_IS_STORE_SALE_ORDER", false);
        start(context, intent, newTask);
    }

    private static void start(Context context, Intent intent, boolean newTask) {
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

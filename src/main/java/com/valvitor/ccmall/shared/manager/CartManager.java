package com.valvitor.ccmall.shared.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valvitor.ccmall.module.pay.PayActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CartItem;
import com.valvitor.ccmall.shared.bean.CartStore;
import com.valvitor.ccmall.shared.bean.MemberRatio;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.service.contract.ICartService;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The cart's shared actions: the item count on the badges, buying one SKU straight away, and the
 * member discount of an order.
 */
public class CartManager {

    private CartManager() {
    }

    /**
     * Asks the server how many items the cart holds and posts the count as
     * Event.cartAmountUpdate (an Integer) for the badges.
     */
    public static void getAmount() {
        if (!SessionUtil.getInstance().isLogin()) {
            return;
        }
        ICartService service = ServiceManager.getInstance().createService(ICartService.class);
        APIManager.startRequest(service.getTotal(), new BaseRequestListener<Integer>() {
            @Override
            public void onSuccess(Integer total) {
                EventBus.getDefault().post(new EventMessage(Event.cartAmountUpdate, total == null ? 0 : total));
            }

            @Override
            public void onError(Throwable e) {
                // The badge keeps its last count.
            }
        });
    }

    /**
     * Opens the checkout for this SKU and amount alone, bypassing the cart. groupCode joins an
     * existing group buy when given.
     */
    public static void buyNow(Context context, Activity activity, SkuInfo skuInfo, int amount,
                              String groupCode, String orderType) {
        Intent intent = new Intent(activity != null ? activity : context, PayActivity.class);
        intent.putExtra("from", "buy");
        intent.putExtra("skuInfo", skuInfo);
        intent.putExtra("skuAmount", new SkuAmount(skuInfo.skuId, amount));
        if (groupCode != null) {
            intent.putExtra("groupCode", groupCode);
        }
        intent.putExtra("ORDER_TYPE", orderType);
        if (activity == null && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        (activity != null ? activity : context).startActivity(intent);
    }

    /**
     * The member discount of the order, in cents: for each item, its price times amount times
     * the discount percent of the logged-in member's grade. Group buys get no member discount,
     * and without a login (when onlyLoggedIn) there is none either.
     */
    public static long getOrderRadioMoney(List<CartStore> stores, List<MemberRatio> ratios,
                                          boolean onlyLoggedIn, boolean isGroupBuy) {
        if (isGroupBuy || stores == null || ratios == null) {
            return 0;
        }
        User user = SessionUtil.getInstance().isLogin() ? SessionUtil.getInstance().getLoginUser() : null;
        if (user == null && onlyLoggedIn) {
            return 0;
        }
        int gradeType = user == null ? 0 : user.gradeType;
        MemberRatio ratio = null;
        for (MemberRatio item : ratios) {
            if (item != null && item.gradeType == gradeType) {
                ratio = item;
                break;
            }
        }
        if (ratio == null || ratio.ratio <= 0) {
            return 0;
        }
        long total = 0;
        for (CartStore store : stores) {
            if (store == null || store.products == null) {
                continue;
            }
            for (CartItem item : store.products) {
                total += item.retailPrice * item.amount;
            }
        }
        return total * ratio.ratio / 100;
    }
}

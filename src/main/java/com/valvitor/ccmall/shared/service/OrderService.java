/*
 * Static helpers that the order screens call, one per order action. Each gets an IOrderService
 * from ServiceManager and runs the call through APIManager.startRequest with a
 * BaseRequestListener. On success it shows a toast and posts to EventBus; no helper refreshes a
 * screen itself. Steps that need a yes go through confirm, a WJDialog, and steps that need a
 * reason go through askText, an AlertDialog with one text field. Buyer refund requests end in
 * applyRefund and seller refund steps in refundStep; the class holds no state, so calls may come
 * in any order.
 */
package com.valvitor.ccmall.shared.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvitor.ccmall.module.auth.event.MsgStatus;
import com.valvitor.ccmall.module.groupBuy.JoinGroupActivity;
import com.valvitor.ccmall.module.page.WebViewJavaActivity;
import com.valvitor.ccmall.module.pay.PayOrderActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.RefundsOrder;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.dialog.OrderShipDialog;
import com.valvitor.ccmall.shared.component.dialog.WJDialog;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import com.valvitor.ccmall.shared.bean.api.RequestResult;

/**
 * The order actions the order screens share: paying, cancelling, confirming receipt, shipping,
 * tracking, and the refund steps of buyer and seller. Each asks before it acts where the step
 * cannot be undone, and tells the screens afterwards: Event.cancelOrder / Event.finishOrder /
 * Event.orderChange, MsgStatus 128 after a refund application and MsgStatus 512 after a refund
 * step that changes the order.
 */
public class OrderService {
    private static final int MSG_REFUND_APPLIED = 128;
    private static final int MSG_ORDER_RELOAD = 512;
    /**
     * refundType values sent by applyRefund: 2 asks for the money only, 1 for a return of the
     * goods.
     */
    private static final int REFUND_TYPE_MONEY = 2;
    private static final int REFUND_TYPE_GOODS = 1;

    private OrderService() {
    }

    /**
     * A fresh IOrderService is requested from ServiceManager on every action; this class caches
     * nothing.
     */
    private static IOrderService service() {
        return ServiceManager.getInstance().createService(IOrderService.class);
    }

    /**
     * A null order or orderMain gives null, which the cancel and finish calls send on as is, while
     * applyRefund stops on it.
     */
    private static String orderCodeOf(Order order) {
        return order != null && order.orderMain != null ? order.orderMain.orderCode : null;
    }

    // ---- buyer ----

    /**
     * Opens the payment of an existing order; payType -1 lets the user choose.
     */
    public static void viewPayActivity(Activity activity, String orderCode, int payType) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("payType", payType);
        activity.startActivity(intent);
    }

    /**
     * The request starts only after the user taps 确定 in confirm; a null or finishing activity
     * shows nothing and sends nothing.
     */
    public static void cancelOrder(final Activity activity, final Order order) {
        confirm(activity, "确定取消该订单吗？", new Runnable() {
            @Override
            public void run() {
                APIManager.startRequest(service().cancelOrder(orderCodeOf(order)), new BaseRequestListener<Object>(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("订单已取消");
                        EventBus.getDefault().post(new EventMessage(Event.cancelOrder));
                    }
                }, activity);
            }
        });
    }

    /**
     * Confirms that the goods arrived.
     */
    public static void finishOrder(final Activity activity, final Order order) {
        confirm(activity, "请确认已收到货品，确认收货后将无法申请退货", new Runnable() {
            @Override
            public void run() {
                APIManager.startRequest(service().finishOrder(orderCodeOf(order)), new BaseRequestListener<Object>(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已确认收货");
                        EventBus.getDefault().post(new EventMessage(Event.finishOrder));
                    }
                }, activity);
            }
        });
    }

    /**
     * Confirms that a global-purchase order arrived.
     */
    public static void finishWorldOrder(final Context context, final String merchantOrderNo) {
        // Only an Activity can host the dialog: for any other Context, activity is null and
        // confirm returns at once, so nothing is asked or sent.
        final Activity activity = context instanceof Activity ? (Activity) context : null;
        confirm(activity, "请确认已收到货品", new Runnable() {
            @Override
            public void run() {
                // The listener gets the original context rather than the cast activity; both are
                // the same object whenever this line runs.
                APIManager.startRequest(service().finishWorldOrder(merchantOrderNo), new BaseRequestListener<Object>(context) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已确认收货");
                        EventBus.getDefault().post(new EventMessage(Event.finishOrder));
                    }
                }, context);
            }
        });
    }

    /**
     * Shows the order's parcel tracking.
     */
    public static void viewExpress(Context context, Order order) {
        // Any missing link in order, orderMain or expressCode ends here with a toast, so
        // checkExpress is reached from here only with a non-empty code.
        if (order == null || order.orderMain == null || TextUtils.isEmpty(order.orderMain.expressCode)) {
            ToastUtil.error("暂无物流信息");
            return;
        }
        checkExpress(context, order.orderMain.expressCode, null);
    }

    /**
     * Shows the tracking of a parcel number, as a page of the app's server.
     */
    public static void checkExpress(Context context, String expressCode, String expressId) {
        if (TextUtils.isEmpty(expressCode)) {
            ToastUtil.error("暂无物流信息");
            return;
        }
        // The base URL is joined by plain concatenation, so it has to end with a slash. With
        // expressCode SF1 and expressId 9, the page is the base followed by
        // express/detail?expressCode=SF1&expressId=9, with values percent-encoded by Uri.Builder.
        Uri.Builder url = Uri.parse(ServiceManager.getBaseUrl() + "express/detail").buildUpon()
                .appendQueryParameter("expressCode", expressCode);
        if (!TextUtils.isEmpty(expressId)) {
            url.appendQueryParameter("expressId", expressId);
        }
        Intent intent = new Intent(context, WebViewJavaActivity.class);
        intent.putExtra("url", url.build().toString());
        // Starting an activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the group buy the order belongs to, to see it or to invite others.
     */
    public static void goGroupBuy(Activity activity, Order order) {
        // groupInfo.groupCode is read only for orders that pass isGroupOrder; the rest get a
        // toast.
        if (order == null || !order.isGroupOrder()) {
            ToastUtil.error("该订单不是拼团订单");
            return;
        }
        Intent intent = new Intent(activity, JoinGroupActivity.class);
        intent.putExtra("intenttypekey", 1);
        intent.putExtra("id", order.groupInfo.groupCode);
        intent.putExtra("isSuperGroup", false);
        activity.startActivity(intent);
    }

    /**
     * Asks for a refund of the money (goods not sent or not wanted).
     */
    public static void viewApplyRefundMoneyActivity(Activity activity, Order order) {
        applyRefund(activity, orderCodeOf(order), REFUND_TYPE_MONEY);
    }

    /**
     * Asks to return the goods for a refund.
     */
    public static void viewApplyRefundGoodsActivity(Activity activity, Order order) {
        applyRefund(activity, orderCodeOf(order), REFUND_TYPE_GOODS);
    }

    /**
     * The refund of a live-store order: a money refund when refundMoney, else a return.
     */
    public static void applyLiveRefundMoneyActivity(Activity activity, String orderCode, String refundId,
                                                    boolean refundMoney) {
        // refundMoney true sends type 2 and false sends type 1.
        applyRefund(activity, orderCode, refundMoney ? REFUND_TYPE_MONEY : REFUND_TYPE_GOODS);
    }

    /**
     * Refunds of the mall's own orders go through customer service, who are shown the order.
     */
    public static void applyToOfficialService(Activity activity, Order order) {
        String orderCode = orderCodeOf(order);
        // The first product's thumbnail goes to customer service, or an empty string when there
        // are none. A null code leaves the title as 订单 and a space, and code A1 gives 订单 A1.
        String thumb = order != null && order.products != null && !order.products.isEmpty()
                ? order.products.get(0).thumb : "";
        CSUtils.start(activity, "订单 " + (orderCode == null ? "" : orderCode), "申请售后", thumb, "");
    }

    /**
     * Withdraws the refund application of the order.
     */
    public static void showCancelRefund(final Activity activity, final Order order) {
        // Withdrawing posts the reload code, the same one the seller refund steps post.
        confirm(activity, "确定撤销退款申请吗？", new Runnable() {
            @Override
            public void run() {
                APIManager.startRequest(service().giveUpRefund(orderCodeOf(order)), new BaseRequestListener<Object>(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("已撤销退款申请");
                        EventBus.getDefault().post(new MsgStatus(MSG_ORDER_RELOAD));
                    }
                }, activity);
            }
        });
    }

    /**
     * An empty or null order code returns silently, with no dialog and no toast.
     */
    private static void applyRefund(final Activity activity, final String orderCode, final int refundType) {
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        // Type 2 titles the dialog 申请退款 and any other type 申请退货.
        askText(activity, refundType == REFUND_TYPE_MONEY ? "申请退款" : "申请退货", "请输入退款原因", new TextAction() {
            @Override
            public void run(String reason) {
                // By the time this runs, askText has already trimmed the reason and rejected blank
                // input.
                APIManager.startRequest(service().applyRefund(orderCode, refundType, reason), new BaseRequestListener<Object>(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("申请已提交");
                        EventBus.getDefault().post(new MsgStatus(MSG_REFUND_APPLIED));
                    }
                }, activity);
            }
        });
    }

    // ---- seller ----

    /**
     * Ships a store order: the seller enters the carrier and the parcel number.
     */
    public static void ship(final Activity activity, final Order order) {
        // The dialog is final so the listener can hand it to dispatch, which closes it only after
        // the server accepts the shipment.
        final OrderShipDialog dialog = new OrderShipDialog(activity);
        dialog.setOnConfirmListener(new OrderShipDialog.OnConfirmListener() {
            @Override
            public void confirm(String expressCompany, String expressCode) {
                dispatch(activity, dialog, orderCodeOf(order), expressCompany, expressCode);
            }

            @Override
            public void scan() {
                // Scanning is not offered: the toast asks for typed input and the dialog stays
                // open.
                ToastUtil.error("请手动输入快递单号");
            }
        });
        dialog.show();
    }

    /**
     * Ships a live-store order, the same way.
     */
    public static void shipLive(Context context, Order order) {
        // A non-Activity context does nothing, because the ship dialog needs an Activity.
        if (context instanceof Activity) {
            ship((Activity) context, order);
        }
    }

    private static void dispatch(final Activity activity, final OrderShipDialog dialog, String orderCode,
                                 String expressCompany, String expressCode) {
        // Both fields must be non-empty; a blank one shows a toast and keeps the dialog open,
        // without sending a request.
        if (TextUtils.isEmpty(expressCompany) || TextUtils.isEmpty(expressCode)) {
            ToastUtil.error("请填写快递公司和快递单号");
            return;
        }
        APIManager.startRequest(service().dispatch(orderCode, expressCompany, expressCode), new BaseRequestListener<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success("发货成功");
                // Closed only on success, so after a failed request the dialog is still open for
                // another try.
                dialog.dismiss();
                EventBus.getDefault().post(new EventMessage(Event.orderChange));
            }
        }, activity);
    }

    /**
     * The seller agrees to refund the money.
     */
    public static void showRefundMoneyDialog(final Activity activity, final RefundsOrder order) {
        confirm(activity, "确定同意退款吗？款项将退回买家", new Runnable() {
            @Override
            public void run() {
                // Money refunds are keyed by the refundId in apiRefundOrderBean; refundIdOf gives
                // null when either is missing.
                refundStep(activity, service().agreeRefundMoney(refundIdOf(order)), "已同意退款");
            }
        });
    }

    /**
     * The seller agrees to take the goods back.
     */
    public static void showAgreeRefundGoodsDialog(final Activity activity, final String orderCode) {
        confirm(activity, "确定同意退货吗？", new Runnable() {
            @Override
            public void run() {
                // Unlike the other seller steps, agreeing to a return is keyed by the order code,
                // not by a refund id.
                refundStep(activity, service().agreeRefundGoods(orderCode), "已同意退货");
            }
        });
    }

    /**
     * Both refusals share refuseRefund and differ only in the dialog title.
     */
    public static void showRefuseRefundMoneyDialog(final Activity activity, final RefundsOrder order) {
        refuseRefund(activity, order, "拒绝退款");
    }

    public static void showRefuseRefundGoodsDialog(final Activity activity, final RefundsOrder order) {
        refuseRefund(activity, order, "拒绝退货");
    }

    /**
     * The seller ends the refund after getting the returned goods back.
     */
    public static void finishOrder(final Activity activity, final RefundsOrder order) {
        // Overloads the buyer finishOrder by parameter type: a RefundsOrder ends a refund, while
        // an Order confirms receipt.
        confirm(activity, "确认已收到退货并完成退款吗？", new Runnable() {
            @Override
            public void run() {
                refundStep(activity, service().finishRefund(refundIdOf(order)), "退款已完成");
            }
        });
    }

    private static void refuseRefund(final Activity activity, final RefundsOrder order, String title) {
        askText(activity, title, "请输入拒绝原因", new TextAction() {
            @Override
            public void run(String reason) {
                refundStep(activity, service().refuseRefund(refundIdOf(order), reason), "已拒绝");
            }
        });
    }

    /**
     * Shared success path of every seller refund step: the given toast text, then MsgStatus 512;
     * failures are left to BaseRequestListener.
     */
    private static void refundStep(Activity activity, Observable<RequestResult<Object>> request, final String done) {
        APIManager.startRequest(request, new BaseRequestListener<Object>(activity) {
            @Override
            public void onSuccess(Object result) {
                ToastUtil.success(done);
                EventBus.getDefault().post(new MsgStatus(MSG_ORDER_RELOAD));
            }
        }, activity);
    }

    private static String refundIdOf(RefundsOrder order) {
        return order != null && order.apiRefundOrderBean != null ? order.apiRefundOrderBean.refundId : null;
    }

    // ---- dialogs ----

    private interface TextAction {
        /**
         * Receives the trimmed, non-empty text from askText's submit button.
         */
        void run(String text);
    }

    /**
     * A null or finishing Activity gets no dialog and the action never runs, since a dialog cannot
     * be shown over a closing screen.
     */
    private static void confirm(Activity activity, String text, final Runnable action) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        final WJDialog dialog = new WJDialog(activity);
        dialog.show();
        dialog.setContentText(text);
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the action starts its request, so its buttons cannot
                // fire the action a second time.
                dialog.dismiss();
                action.run();
            }
        });
    }

    private static void askText(Activity activity, String title, String hint, final TextAction action) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A bare EditText is the dialog's whole content; its hint also serves as the error toast
        // for blank input.
        final EditText input = new EditText(activity);
        input.setHint(hint);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", (d, which) -> {
                    // Input is trimmed first, so three spaces count as empty and show the hint as
                    // an error. An AlertDialog button closes the dialog either way, so the user
                    // has to start over.
                    String text = input.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtil.error(hint);
                        return;
                    }
                    action.run(text);
                })
                .show();
    }
}

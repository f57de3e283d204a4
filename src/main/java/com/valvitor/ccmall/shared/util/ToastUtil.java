/*
 * Static feedback helpers whose UI work runs on the main thread through runOnMain. Result toasts
 * share one Toast, and each new message cancels the previous one, so messages replace each other
 * rather than queue. The loading dialog is held in sLoadingDialog: showLoading dismisses any
 * earlier dialog before showing its own, and hideLoading dismisses the current one. findActivity
 * unwraps a Context to its Activity for the dialog code, and showOrderToast posts its own delayed
 * dismissal on the shared main handler.
 */
package com.valvitor.ccmall.shared.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.PopupOrderList;

/**
 * Toasts for results, the one loading dialog the screens share, and the small "someone just
 * ordered" popup on the home screen.
 */
public class ToastUtil {
    /**
     * How long the order popup stays up, in milliseconds.
     */
    private static final long ORDER_TOAST_DURATION = 3000L;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * This field and sToast are read and written only inside tasks run through runOnMain, so they
     * are only touched on the main thread.
     */
    private static Dialog sLoadingDialog;
    private static Toast sToast;

    private ToastUtil() {
    }

    /**
     * success and error show the same plain toast; only their names differ.
     */
    public static void success(String message) {
        show(message);
    }

    public static void error(String message) {
        show(message);
    }

    private static void show(final String message) {
        // Null or empty messages are dropped without showing a toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // The application context is used, so no activity is needed; while it is not set,
                // nothing is shown.
                Context context = MyApplication.getContext();
                if (context == null) {
                    return;
                }
                // Cancelling the previous toast makes the new message replace it at once instead
                // of waiting behind it.
                if (sToast != null) {
                    sToast.cancel();
                }
                sToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    /**
     * Defaults: the dialog can be cancelled with back, not by a touch outside, and it has no
     * message.
     */
    public static void showLoading(Context context) {
        showLoading(context, true, false, null);
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoading(context, cancelable, false, null);
    }

    /**
     * Shows the loading dialog over the context's activity, with the message under the spinner
     * when there is one. Only one loading dialog is shown at a time.
     */
    public static void showLoading(final Context context, final boolean cancelable,
                                   final boolean canceledOnTouchOutside, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(context);
                // A context that is not an activity, or an activity that is finishing, shows no
                // dialog.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Dismissing first keeps at most one loading dialog; otherwise the older one would
                // lose its only reference and could never be hidden.
                dismissLoading();
                Dialog dialog = new Dialog(activity, R.style.CoreLoadingDialog);
                View view = LayoutInflater.from(activity).inflate(R.layout.core_loading_dialog, null);
                TextView textView = view.findViewById(R.id.core_loading_text);
                if (TextUtils.isEmpty(message)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(message);
                }
                dialog.setContentView(view);
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
                // Stored before show(), so a hideLoading that runs later on the same thread finds
                // this dialog.
                sLoadingDialog = dialog;
                dialog.show();
            }
        });
    }

    public static void hideLoading() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        });
    }

    private static void dismissLoading() {
        // The field is cleared before any check, so the reference is dropped even when this call
        // returns early, and a second call does nothing.
        Dialog dialog = sLoadingDialog;
        sLoadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner == null) {
            owner = findActivity(dialog.getContext());
        }
        // When the owning activity is already destroyed, the dialog is not dismissed; only the
        // reference is dropped.
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Shows who just ordered what at the top of the screen for a few seconds.
     */
    public static void showOrderToast(final Activity activity, final PopupOrderList.DatasEntity entity) {
        if (activity == null || entity == null || activity.isFinishing()) {
            return;
        }
        String name = entity.nickName;
        String product = entity.productName;
        String avatar = entity.headImage;

        // Inflated with a null parent because the PopupWindow supplies the container.
        View view = LayoutInflater.from(activity).inflate(R.layout.core_order_toast, null);
        SimpleDraweeView avatarView = view.findViewById(R.id.core_order_toast_avatar);
        TextView textView = view.findViewById(R.id.core_order_toast_text);
        if (!TextUtils.isEmpty(avatar)) {
            FrescoUtil.setImageSmall(avatarView, avatar);
        }
        StringBuilder text = new StringBuilder();
        text.append(TextUtils.isEmpty(name) ? "有人" : name).append(" 刚刚下单了");
        if (!TextUtils.isEmpty(product)) {
            text.append(" ").append(product);
        }
        textView.setText(text);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        View decor = activity.getWindow().getDecorView();
        // Without a window token the decor view is not attached, and the popup cannot be shown, so
        // nothing appears.
        if (decor.getWindowToken() == null) {
            return;
        }
        // Placed 12 dp from the start edge and 80 dp from the top of the window.
        popupWindow.showAtLocation(decor, Gravity.TOP | Gravity.START,
                ConvertUtil.dip2px(12), ConvertUtil.dip2px(80));
        sMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips popups that are already gone and activities destroyed during the three
                // seconds.
                if (popupWindow.isShowing() && !activity.isDestroyed()) {
                    popupWindow.dismiss();
                }
            }
        }, ORDER_TOAST_DURATION);
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        // Walks down the base contexts until an Activity appears. A theme wrapper around an
        // activity yields that activity; the application context ends the walk with null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper that is its own base would loop forever, so the walk stops there.
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}

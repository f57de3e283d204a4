package com.valvitor.ccmall.shared.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

/**
 * One drop-down popup: shows a content view under an anchor, with an optional shade view that
 * is visible while the popup is open, and tells its listener when it closes.
 */
public class PopupWindowManage {

    public interface PopupWindowDismissListener {
        void dismiss();
    }

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mYinYing;
    private boolean mOutsideTouchable = true;
    private int mBackgroundRes;
    private PopupWindowDismissListener mDismissListener;

    /**
     * A new popup manager; each call gives its own.
     */
    public static PopupWindowManage getInstance(Context context) {
        return new PopupWindowManage(context);
    }

    private PopupWindowManage(Context context) {
        mContext = context;
    }

    /**
     * The shade over the page that shows while the popup is open.
     */
    public void setYinYing(View yinYing) {
        mYinYing = yinYing;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        mOutsideTouchable = outsideTouchable;
    }

    public void setBackgroundDrawable(int drawableRes) {
        mBackgroundRes = drawableRes;
    }

    public void setPopupWindowDismissListener(PopupWindowDismissListener listener) {
        mDismissListener = listener;
    }

    /**
     * Shows the content full width under the anchor.
     */
    public void showWindow(View anchor, View content) {
        show(anchor, content, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * Shows the content at its own size under the anchor, moved down by yOffset pixels.
     */
    public void showWindowNormal(View anchor, View content, int yOffset) {
        show(anchor, content, ViewGroup.LayoutParams.WRAP_CONTENT, yOffset);
    }

    private void show(View anchor, View content, int width, int yOffset) {
        dismiss();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mPopupWindow = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (mBackgroundRes != 0) {
            mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mBackgroundRes));
        } else {
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mYinYing != null) {
                    mYinYing.setVisibility(View.GONE);
                }
                if (mDismissListener != null) {
                    mDismissListener.dismiss();
                }
            }
        });
        if (mYinYing != null) {
            mYinYing.setVisibility(View.VISIBLE);
        }
        mPopupWindow.showAsDropDown(anchor, 0, yOffset);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}

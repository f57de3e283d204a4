// Stand-in for QMUI 1.x's QMUIPopup API (QMUI 2.0.1, which is served, has a different QMUIPopup; this source
// replaces that class, which only QMUI's QMUIPopups helper uses, and the app does not): a PopupWindow with a
// rounded white background that shows the content view next to an anchor, below it when there is room.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Unlike QMUI 1.x's popup, this one draws no arrow pointing at the anchor; it only places a
 * rounded white box beside it.
 */
public class QMUIPopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;

    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_AUTO = 4;

    private final Context mContext;
    private final PopupWindow mWindow;
    private final FrameLayout mRoot;
    private int mDirection = DIRECTION_NONE;
    private int mOffsetX;
    private int mAnimStyle = ANIM_AUTO;

    public QMUIPopup(Context context) {
        this(context, DIRECTION_NONE);
    }

    public QMUIPopup(Context context, int preferredDirection) {
        mContext = context;
        mDirection = preferredDirection;
        mRoot = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffffffff);
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        mRoot.setBackground(background);
        mWindow = new PopupWindow(mRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setOutsideTouchable(true);
        mWindow.setElevation(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRoot.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        mRoot.addView(view, lp != null ? new FrameLayout.LayoutParams(lp.width, lp.height)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setPositionOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setPreferredDirection(int direction) {
        mDirection = direction;
    }

    /** ANIM_*: the window grows from the left, the right, the centre, or (auto) from where the anchor is. */
    public void setAnimStyle(int animStyle) {
        mAnimStyle = animStyle;
        // ANIM_AUTO gets the window's default animation (-1), and the left, right and centre
        // styles all get the same dialog animation, whereas QMUI gives each of those a grow
        // animation of its own.
        mWindow.setAnimationStyle(animStyle == ANIM_AUTO ? -1 : android.R.style.Animation_Dialog);
    }

    public void show(View anchor) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        mRoot.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        int width = mRoot.getMeasuredWidth();
        int height = mRoot.getMeasuredHeight();
        Rect anchorRect = new Rect();
        anchor.getGlobalVisibleRect(anchorRect);
        int x = anchorRect.centerX() - width / 2 + mOffsetX;
        x = Math.max(0, Math.min(x, screenWidth - width));
        boolean below;
        if (mDirection == DIRECTION_TOP) {
            below = false;
        } else if (mDirection == DIRECTION_BOTTOM) {
            below = true;
        } else {
            below = anchorRect.bottom + height <= screenHeight || anchorRect.top < height;
        }
        int y = below ? anchorRect.bottom : anchorRect.top - height;
        mWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}

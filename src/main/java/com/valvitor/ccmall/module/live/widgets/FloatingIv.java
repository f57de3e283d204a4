/*
 * Lets the image be dragged within its parent. A press records the raw touch point. Moves past the
 * touch slop switch to dragging and shift the view by each step, clamped to the parent's bounds. A
 * release with no drag performs a click.
 */
package com.valvitor.ccmall.module.live.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image the user can drag around its parent; a tap without a drag is a click.
 */
public class FloatingIv extends AppCompatImageView {
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public FloatingIv(Context context) {
        super(context);
    }

    public FloatingIv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingIv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Example: with a slop of 8 px, a 3 px right and 4 px down move gives hypot 5,
                // which is not a drag. Once the slop is passed, the first step applies the whole
                // distance since the press.
                if (!mDragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    View parent = (View) getParent();
                    // Example: parent width 1080, view width 100, getX 1000, dx 30 gives min(1030,
                    // 980) = 980, so the view stops at the right edge.
                    float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
                    float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
                    setX(x);
                    setY(y);
                    // The reference point is reset after each applied step, so the next dx and dy
                    // are just that step.
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so MOVE and UP keep arriving; a CANCEL falls to default and
        // never clicks.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

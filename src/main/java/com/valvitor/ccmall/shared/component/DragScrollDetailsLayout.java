/*
 * Stacks the two children one page apart and moves between them by scrolling the layout itself
 * between 0 and one page height. onInterceptTouchEvent takes a vertical gesture only when the
 * current child cannot scroll further that way; onTouchEvent then drags with damping, and settle
 * picks the storey and starts the Scroller that computeScroll drives frame by frame.
 * mCurrentTarget is the shared state: it fixes the resting scroll in onLayout and the allowed pull
 * direction, and it changes, with the listener call, as the settling animation starts rather than
 * when it ends.
 */
package com.valvitor.ccmall.shared.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * The two-storey product page: the first child (the product) fills the layout, the second (the
 * details) waits below it. Pulling up past the end of the first child moves to the second;
 * pulling down at the top of the second moves back. A pull shorter than a fifth of the height
 * (and not flung) springs back. Each completed move is reported to the OnSlideFinishListener.
 */
public class DragScrollDetailsLayout extends ViewGroup {

    /**
     * UPSTAIRS rests at scrollY 0, DOWNSTAIRS at scrollY equal to the page height.
     */
    public enum CurrentTargetIndex {
        UPSTAIRS,
        DOWNSTAIRS
    }

    public interface OnSlideFinishListener {
        /**
         * Called from settle only when the storey changes, at the start of the settling animation.
         */
        void onStatueChanged(CurrentTargetIndex status);
    }

    /**
     * Each pixel of finger movement scrolls 0.6 pixel, e.g. a 100 px pull moves the page 60 px.
     */
    private static final float DRAG_DAMPING = 0.6f;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private CurrentTargetIndex mCurrentTarget = CurrentTargetIndex.UPSTAIRS;
    private OnSlideFinishListener mListener;

    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public DragScrollDetailsLayout(Context context) {
        this(context, null);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // A fling must be four times the platform minimum to switch storeys on its own.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnSlideDetailsListener(OnSlideFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Every child is measured exactly to the padded size, so each fills one page.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        // Only the first two children are placed, the second directly below the first; any further
        // child is measured but never laid out.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // The snap to the resting position is skipped while the Scroller runs, so a relayout
        // during settling does not cut the animation short.
        if (mScroller.isFinished()) {
            scrollTo(0, mCurrentTarget == CurrentTargetIndex.UPSTAIRS ? 0 : pageHeight());
        }
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private View currentChild() {
        int index = mCurrentTarget == CurrentTargetIndex.UPSTAIRS ? 0 : 1;
        // Null when the storey's child is missing.
        return index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two children there is nothing to move to, so touches pass straight to
        // the children.
        if (getChildCount() < 2) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                // A touch during the settling animation stops it and takes the gesture at once,
                // letting the user catch the page mid-move.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                // Only a pull beyond the touch slop that is more vertical than horizontal is
                // considered.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // Pull up at the end of the upper child, or down at the top of the lower one.
                    int direction = dy < 0 ? 1 : -1;
                    // Upstairs only an upward pull (content moving towards its end, direction 1)
                    // may switch; downstairs only a downward pull (direction -1).
                    boolean wantsMove = mCurrentTarget == CurrentTargetIndex.UPSTAIRS ? direction == 1 : direction == -1;
                    View child = currentChild();
                    if (wantsMove && child != null
                            && !canScroll(child, direction, ev.getX() + getScrollX() - child.getLeft(), ev.getY() + getScrollY() - child.getTop())) {
                        mDragging = true;
                        // Restarting from the current y keeps the drag from jumping by the slop
                        // distance already travelled.
                        mLastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Settles with no velocity from wherever the page stands.
                    settle(0);
                }
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) return false;
        // The tracker is obtained lazily and recycled at the end of each gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // A downward finger move (dy > 0) lowers scrollY and reveals the upper child; the
                // result is clamped to 0..pageHeight.
                int target = getScrollY() - (int) (dy * DRAG_DAMPING);
                target = Math.max(0, Math.min(pageHeight(), target));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second; negative means the finger moved up.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                settle(velocity);
                return true;
        }
        return true;
    }

    /**
     * Moves to the other storey when pulled far enough (or flung that way), else back.
     */
    private void settle(float velocity) {
        int height = pageHeight();
        int scrollY = getScrollY();
        // A fifth of the page, e.g. 200 px for a page height of 1000.
        int threshold = height / 5;
        CurrentTargetIndex next = mCurrentTarget;
        if (mCurrentTarget == CurrentTargetIndex.UPSTAIRS) {
            // Upstairs, switches after more than 200 px (in that example) of pull, or after any
            // pull ended by an upward fling faster than mMinFlingVelocity.
            if (scrollY > threshold || (scrollY > 0 && -velocity > mMinFlingVelocity)) {
                next = CurrentTargetIndex.DOWNSTAIRS;
            }
        } else {
            // Downstairs, height - scrollY is how far the page has been pulled back down; a
            // downward fling also switches.
            if (height - scrollY > threshold || (scrollY < height && velocity > mMinFlingVelocity)) {
                next = CurrentTargetIndex.UPSTAIRS;
            }
        }
        int finalY = next == CurrentTargetIndex.UPSTAIRS ? 0 : height;
        // Animates over 300 ms from the current offset to the storey's resting offset; the
        // invalidate makes computeScroll run on the next frame.
        mScroller.startScroll(0, scrollY, 0, finalY - scrollY, 300);
        postInvalidateOnAnimation();
        // A spring-back leaves the storey unchanged and tells the listener nothing.
        if (next != mCurrentTarget) {
            mCurrentTarget = next;
            if (mListener != null) {
                mListener.onStatueChanged(next);
            }
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller is running each frame applies its offset and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Whether view, or the descendant under (x, y) in view's coordinates, can still scroll in
     * direction (1 = towards its end, -1 = towards its start).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        // A hidden view cannot claim the gesture.
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, matching drawing order topmost first, and
            // only those under the point, with the point shifted by the group's scroll and the
            // child's offset; the first that can scroll decides.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}

// Stand-in for HorizontalRefreshLayout: a FrameLayout around a horizontally scrolling content view. Dragging past
// its left (start) edge or its right (end) edge shows that edge's header and calls the callback; the layout stays
// refreshing until onRefreshComplete.
package xiao.free.horizontalrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Intercepts a horizontal move once it passes the touch slop toward an edge that the first
 * non-header child cannot scroll past. On release it compares the drag with 48 dp (60 px at
 * density 1.25), then shows that edge's header and calls the set callback once. Further drags are
 * ignored until onRefreshComplete hides both headers. Setting a header for an edge removes that
 * edge's previous header.
 */
public class HorizontalRefreshLayout extends FrameLayout {
    public static final int START = 0;
    public static final int END = 1;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private RefreshCallBack mCallback;
    private View mLeftHeader;
    private View mRightHeader;
    private boolean mRefreshing;
    private float mDownX;
    private boolean mDragging;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        mCallback = callback;
    }

    /** startOrEnd: START (0) for the left edge, END (1) for the right edge. */
    public void setRefreshHeader(RefreshHeader header, int startOrEnd) {
        View view = header.getRefreshHeaderView(this);
        view.setVisibility(GONE);
        int gravity = (startOrEnd == START ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (startOrEnd == START) {
            removeHeader(mLeftHeader);
            mLeftHeader = view;
        } else {
            removeHeader(mRightHeader);
            mRightHeader = view;
        }
    }

    private void removeHeader(View header) {
        if (header != null) {
            removeView(header);
        }
    }


    public void onRefreshComplete() {
        mRefreshing = false;
        if (mLeftHeader != null) {
            mLeftHeader.setVisibility(GONE);
        }
        if (mRightHeader != null) {
            mRightHeader.setVisibility(GONE);
        }
    }

    private void startRefresh(boolean left) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        View header = left ? mLeftHeader : mRightHeader;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (mCallback != null) {
            if (left) {
                mCallback.onLeftRefreshing();
            } else {
                mCallback.onRightRefreshing();
            }
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLeftHeader && child != mRightHeader) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && !mRefreshing) {
            float dx = ev.getX() - mDownX;
            if ((dx > mTouchSlop && !content.canScrollHorizontally(-1)) || (-dx > mTouchSlop && !content.canScrollHorizontally(1))) {
                mDragging = true;
            }
        }
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (dx >= mTriggerDistance) {
                startRefresh(true);
            } else if (-dx >= mTriggerDistance) {
                startRefresh(false);
            }
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
        }
        return true;
    }
}

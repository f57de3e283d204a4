// Stand-in for MPAndroidChart 3.1: a View that keeps its chart data, axes, legend and description and draws the data sets simply
// (y from the axis minimum or the data minimum to the data maximum, x labels through the x axis formatter).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private boolean mDrawBorders;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = 0xfff0f0f0;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private Highlight mHighlight;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    /**
     * This flag and the drag, scale, pinch-zoom, per-drag highlight and double-tap flags below are
     * only stored. The stub handles no touches, so charts neither pan, zoom nor highlight on touch
     * as MPAndroidChart's charts do.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** Draws at once: this stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * The highlight is stored and the chart is redrawn, but onDraw paints no highlight marker,
     * unlike MPAndroidChart, which draws the highlighted value.
     */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    // ---- drawing ----

    protected float mLeft;
    protected float mTop;
    protected float mRight;
    protected float mBottom;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(0xff000000);
            mPaint.setTextSize(12 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float labelSize = mXAxis.getTextSize() * density;
        mLeft = getPaddingLeft() + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? 36 * density : 4 * density);
        mRight = getWidth() - getPaddingRight() - 4 * density;
        mTop = getPaddingTop() + 4 * density;
        mBottom = getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? labelSize * 2 : 4 * density);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        mXMin = mData.getXMin() - xSpace();
        mXMax = mData.getXMax() + xSpace();
        mYMin = mAxisLeft.isCustomAxisMin() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin + 1f);
        // Only the left axis, the x axis and the data are drawn; the legend, the description and
        // the right axis are never painted here, though MPAndroidChart draws them when they are
        // enabled.
        drawYAxis(canvas, density);
        drawXAxis(canvas, density, labelSize);
        drawData(canvas);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xff000000);
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
    }

    /** Room left on each side of the x range. */
    protected float xSpace() {
        return 0f;
    }

    protected float xToPixel(float x) {
        return mXMax == mXMin ? (mLeft + mRight) / 2 : mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    protected float yToPixel(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    private void drawYAxis(Canvas canvas, float density) {
        int count = mAxisLeft.getLabelCount();
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(mAxisLeft.getTextSize() * density);
        for (int i = 0; i < count; i++) {
            float value = mYMin + (mYMax - mYMin) * i / (count - 1);
            float y = yToPixel(value);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(0xffdddddd);
                mPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0f));
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                String label = mAxisLeft.getValueFormatter() != null
                        ? mAxisLeft.getValueFormatter().getAxisLabel(value, mAxisLeft) : String.valueOf(Math.round(value * 100) / 100f);
                canvas.drawText(label, mLeft - 4 * density, y, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float density, float labelSize) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xff808080);
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mLeft, mBottom, mRight, mBottom, mPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(labelSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        int first = (int) Math.ceil(mData.getXMin());
        int last = (int) Math.floor(mData.getXMax());
        for (int x = first; x <= last; x++) {
            String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getAxisLabel(x, mXAxis) : String.valueOf(x);
            canvas.drawText(label, xToPixel(x), mBottom + labelSize * 1.5f, mPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}

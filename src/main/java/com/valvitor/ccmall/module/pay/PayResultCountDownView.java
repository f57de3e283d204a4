/*
 * Ring view that animates a countdown. startCountDown runs a linear animator over the set number
 * of seconds, maps it to an angle from 0 to 360 in mCurrentProgress, and redraws on each frame.
 * onDraw paints a grey full ring, the coloured arc for the remaining time, and the remaining
 * seconds as centred text. When the animation ends, the view notifies its listener. The ring's
 * bounds come from onLayout, so drawing depends on layout having run.
 */
package com.valvitor.ccmall.module.pay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.blankj.utilcode.utils.SizeUtils;
import com.valvitor.ccmall.R;

public class PayResultCountDownView extends View {
    /**
     * 圆环颜色
     */
    private int mRingColor = getResources().getColor(R.color.red);
    /**
     * 宽度
     */
    private float mRingWidth = SizeUtils.dp2px(6.5f);
    /**
     * 圆心文字大小
     */
    private int mRingProgessTextSize = SizeUtils.dp2px(16);
    /**
     * 圆心文字颜色
     */
    private int mProgessTextColor = mRingColor;
    /**
     * 当前进度
     */
    private float mCurrentProgress;
    /**
     * 圆弧信息
     */
    private RectF mRectF;
    private int mWidth;
    private int mHeight;
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 计时:单位秒
     */
    private int mCountdownTime = 10;
    /**
     * When true (the default), the arc shrinks as time passes and the seconds text is drawn. When
     * false, the arc grows clockwise and no text is drawn.
     */
    private boolean isPay = true;
    /**
     * Read only when the animation ends, so it can be set after startCountDown.
     */
    private OnCountDownFinishListener mListener;

    public PayResultCountDownView(Context context) {
        this(context, null);
    }

    /**
     * The new stroke width applies on the next draw, but the arc bounds change only on the next
     * layout, since mRectF is built in onLayout.
     */
    public void setRingWidth(float ringWidth) {
        this.mRingWidth = ringWidth;
    }

    /**
     * Sets the angle in degrees (0 to 360) and redraws. A running animation overwrites it on its
     * next frame.
     */
    public void setmCurrentProgress(float currentProgress) {
        this.mCurrentProgress = currentProgress;
        invalidate();
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public PayResultCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayResultCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // Makes the framework call onDraw for this plain View.
        setWillNotDraw(false);
    }

    /**
     * In seconds. startCountDown reads it for the duration and onDraw for the text, so set it
     * before starting.
     */
    public void setCountdownTime(int countdownTime) {
        this.mCountdownTime = countdownTime;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Insets the oval by half the stroke on each side so the thick ring stays inside the view.
        // For example, a 100 px view with a 20 px stroke gives bounds from 10 to 90.
        mRectF = new RectF(0 + mRingWidth / 2, 0 + mRingWidth / 2, mWidth - mRingWidth / 2, mHeight - mRingWidth / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底圈
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(getResources().getColor(R.color.bg_gray));
        canvas.drawArc(mRectF, 0, 360, false, mPaint);
        //画进度
        mPaint.setColor(mRingColor);
        // Starts at 12 o'clock. With isPay, the sweep is progress minus 360, a negative sweep
        // drawn anticlockwise over the remaining part: progress 0 gives -360 (a full ring) and 270
        // gives -90 (a quarter).
        canvas.drawArc(mRectF, -90, isPay ? mCurrentProgress - 360 : mCurrentProgress, false, mPaint);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Remaining whole seconds. With 10 seconds and progress 90: 10 - (int)(0.25 * 10) = 8,
        // shown as "8S". It reads 10 at the start and 0 at 360.
        int s = mCountdownTime - (int) (mCurrentProgress / 360f * mCountdownTime);
        String text = s + "S";
        textPaint.setTextSize(mRingProgessTextSize);
        textPaint.setColor(mProgessTextColor);
        Paint.FontMetricsInt fm;
        int baseline;
        if (isPay) {
            fm = textPaint.getFontMetricsInt();
            // Puts the text's vertical centre on the ring's centre, using the font's top
            // (negative) and bottom offsets from the baseline.
            baseline = (int) ((mRectF.bottom + mRectF.top - fm.bottom - fm.top) / 2);
            canvas.drawText(text, mRectF.centerX(), baseline, textPaint);
        }
    }

    private ValueAnimator getValA(long duration) {
        // Runs once from 0 to 100 at constant speed over the given milliseconds.
        final ValueAnimator valA = ValueAnimator.ofFloat(0, 100f);
        valA.setDuration(duration);
        valA.setInterpolator(new LinearInterpolator());
        valA.setRepeatCount(0);
        return valA;
    }

    public void startCountDown() {
        setClickable(false);
        ValueAnimator arcAnim = getValA(mCountdownTime * 1000);
        arcAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Converts the boxed animated value to a float by way of its string form.
                float value = Float.valueOf(String.valueOf(animation.getAnimatedValue()));
                // Maps 0 to 100 onto 0 to 360 degrees, truncated to whole degrees; for example, 25
                // becomes 90.
                mCurrentProgress = (int) (value / 100 * 360);
                //每次拿到最新的累计过度(旋转角度)，进行重绘，重绘会引发ondraw方法被回调
                invalidate();
            }
        });
        arcAnim.start();
        arcAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Tells the listener that time ran out, then re-enables the clicks that were
                // disabled at the start.
                if (mListener != null) {
                    mListener.countDownFinished();
                }
                setClickable(true);
            }
        });
    }

    public void setListener(OnCountDownFinishListener finishListener) {
        this.mListener = finishListener;
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();
    }
}

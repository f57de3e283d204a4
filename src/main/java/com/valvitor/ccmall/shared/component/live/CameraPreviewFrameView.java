/*
 * Is a GL preview surface that turns touches into tap and zoom callbacks for its Listener. Each
 * touch first goes to a scale detector. When no pinch is in progress it also goes to a tap
 * detector, and super handles the event only when neither detector does. The zoom factor is kept
 * across pinches and multiplied by each scale step.
 */
package com.valvitor.ccmall.shared.component.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The camera preview surface of the live push screen. The streaming engine renders into it; taps
 * and pinches on it are reported to its Listener (tap to focus, pinch to zoom).
 */
public class CameraPreviewFrameView extends GLSurfaceView {

    public interface Listener {
        boolean onSingleTapUp(MotionEvent e);

        boolean onZoomValueChanged(float factor);
    }

    private Listener mListener;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    /**
     * The running zoom, kept within 0.01 to 1.0 and starting at 1.0. E.g. a 0.8 pinch gives 0.8,
     * and then a 1.5 pinch gives 1.2, which is capped at 1.0.
     */
    private float mScaleFactor = 1.0f;

    public CameraPreviewFrameView(Context context) {
        this(context, null);
    }

    public CameraPreviewFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // With no listener set, taps are reported as not handled.
                return mListener != null && mListener.onSingleTapUp(e);
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each scale step multiplies the running factor, which is then clamped before the
                // listener sees it.
                mScaleFactor = Math.max(0.01f, Math.min(mScaleFactor * detector.getScaleFactor(), 1.0f));
                return mListener != null && mListener.onZoomValueChanged(mScaleFactor);
            }
        });
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        // Taps are only detected while no pinch is in progress, so a two-finger zoom is not also
        // read as a tap.
        if (!mScaleDetector.isInProgress()) {
            handled = mGestureDetector.onTouchEvent(event) || handled;
        }
        return handled || super.onTouchEvent(event);
    }
}

/*
 * Connects PayResultActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each view by id under the source view and casts it into the activity's field.
 * It also wires debounced click listeners for tvOrder, tvFinishRed and tvFinish to the matching
 * onViewClicked overload. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may be called only once.
 */
package com.valvitor.ccmall.module.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private PayResultActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity fields are nulled.
     */
    private View tvOrderView;
    private View tvFinishRedView;
    private View tvFinishView;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type fails here, with the quoted field name in the error,
        // rather than leaving a null field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'mTvTips'", TextView.class);
        // Looked up as a plain View first because the same view serves both as the field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.tvOrder, "field 'mTvOrder' and method 'onViewClicked'");
        target.mTvOrder = Utils.castView(view, R.id.tvOrder, "field 'mTvOrder'", TextView.class);
        tvOrderView = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks before calling the
        // no-argument handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mPayDownView = Utils.findRequiredViewAsType(source, R.id.payDownView, "field 'mPayDownView'", PayResultCountDownView.class);
        view = Utils.findRequiredView(source, R.id.tvFinishRed, "field 'mTvFinishRed' and method 'onViewClicked'");
        target.mTvFinishRed = Utils.castView(view, R.id.tvFinishRed, "field 'mTvFinishRed'", TextView.class);
        tvFinishRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked(View) can switch on its id; both finish
                // buttons share that handler.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'mTvFinish' and method 'onViewClicked'");
        target.mTvFinish = Utils.castView(view, R.id.tvFinish, "field 'mTvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayResultActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvLogo = null;
        target.mTvTips = null;
        target.mTvOrder = null;
        target.mPayDownView = null;
        target.mTvFinishRed = null;
        target.mTvFinish = null;

        tvOrderView.setOnClickListener(null);
        tvOrderView = null;
        tvFinishRedView.setOnClickListener(null);
        tvFinishRedView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}

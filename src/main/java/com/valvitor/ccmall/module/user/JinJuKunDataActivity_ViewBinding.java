/*
 * Connects JinJuKunDataActivity's annotated fields and its click handler to the layout. The
 * constructor looks up the three TextViews and the transfer button by id and casts them. It then
 * hooks btn_transfer, ll_first, ll_second and ll_third to transferMoney through debouncing
 * listeners. unbind reverses all of this by clearing the activity's fields and each listener, and
 * it may be called only once.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class JinJuKunDataActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private JinJuKunDataActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener later.
     */
    private View viewBtnTransfer;
    private View viewLlFirst;
    private View viewLlSecond;
    private View viewLlThird;

    @UiThread
    public JinJuKunDataActivity_ViewBinding(JinJuKunDataActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JinJuKunDataActivity_ViewBinding(final JinJuKunDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time rather than as a null later.
        target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
        target.tvConsumeScore = Utils.findRequiredViewAsType(source, R.id.tv_consumeScore, "field 'tvConsumeScore'", TextView.class);
        target.tvPointScore = Utils.findRequiredViewAsType(source, R.id.tv_pointScore, "field 'tvPointScore'", TextView.class);
        // The button is both a field and a click target, so it is found once, cast for the field
        // and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'transferMoney'");
        target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
        viewBtnTransfer = view;
        // The debouncing listener collapses rapid repeated taps into one transferMoney call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transferMoney(v);
            }
        });
        // These rows have only a click binding and no field; their clicks reach transferMoney's
        // default branch.
        view = Utils.findRequiredView(source, R.id.ll_first, "method 'transferMoney'");
        viewLlFirst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transferMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_second, "method 'transferMoney'");
        viewLlSecond = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transferMoney(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_third, "method 'transferMoney'");
        viewLlThird = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transferMoney(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JinJuKunDataActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTotalAccount = null;
        target.tvConsumeScore = null;
        target.tvPointScore = null;
        target.btnTransfer = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        viewBtnTransfer.setOnClickListener(null);
        viewBtnTransfer = null;
        viewLlFirst.setOnClickListener(null);
        viewLlFirst = null;
        viewLlSecond.setOnClickListener(null);
        viewLlSecond = null;
        viewLlThird.setOnClickListener(null);
        viewLlThird = null;
    }
}

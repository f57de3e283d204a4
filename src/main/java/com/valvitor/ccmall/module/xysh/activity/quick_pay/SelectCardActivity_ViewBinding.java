/*
 * Binds SelectCardActivity's views to its fields and sends taps on five of them to onViewClicked.
 * The constructor looks each view up by id in a source view. It fails at once if a required view
 * is missing or has the wrong type. unbind is the matching teardown and may run only once per
 * binding. It clears the activity's fields and detaches the five click listeners.
 */
package com.valvitor.ccmall.module.xysh.activity.quick_pay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Binds the views of SelectCardActivity; the five clickable ones go to onViewClicked(View), which
 * switches on the view id.
 */
public class SelectCardActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so it also marks whether the binding is still
     * live.
     */
    private SelectCardActivity target;

    /**
     * The five clickable views are kept here only so that unbind can remove their listeners after
     * the target's fields are cleared.
     */
    private View viewLlPayCardContainer;
    private View viewLlReceiptCardContainer;
    private View viewTvNext;
    private View viewTvSendAuthCode;
    private View viewTvChangePhone;

    @UiThread
    public SelectCardActivity_ViewBinding(SelectCardActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout; this works only after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectCardActivity_ViewBinding(final SelectCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method if the id
        // is absent, so a layout change surfaces here rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tvChangePhone, "field 'tvChangePhone' and method 'onViewClicked'");
        target.tvChangePhone = Utils.castView(view, R.id.tvChangePhone, "field 'tvChangePhone'", TextView.class);
        viewTvChangePhone = view;
        // DebouncingOnClickListener collapses a burst of taps into one doClick, so onViewClicked
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener; findRequiredViewAsType both finds and casts, throwing if
        // the view is missing or not a TextView.
        target.tvTD = Utils.findRequiredViewAsType(source, R.id.tvTD, "field 'tvTD'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSendAuthCode, "field 'tvSendAuthCode' and method 'onViewClicked'");
        target.tvSendAuthCode = Utils.castView(view, R.id.tvSendAuthCode, "field 'tvSendAuthCode'", TextView.class);
        viewTvSendAuthCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAuthCodeContainer = Utils.findRequiredViewAsType(source, R.id.llAuthCodeContainer, "field 'llAuthCodeContainer'", LinearLayout.class);
        target.tvTransferAmt = Utils.findRequiredViewAsType(source, R.id.tvTransferAmt, "field 'tvTransferAmt'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tvActualAmount, "field 'tvActualAmount'", TextView.class);
        // The two card containers are LinearLayouts but share the same onViewClicked handler,
        // which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.llPayCardContainer, "field 'llPayCardContainer' and method 'onViewClicked'");
        target.llPayCardContainer = Utils.castView(view, R.id.llPayCardContainer, "field 'llPayCardContainer'", LinearLayout.class);
        viewLlPayCardContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPayCard = Utils.findRequiredViewAsType(source, R.id.tvPayCard, "field 'tvPayCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llReceiptCardContainer, "field 'llReceiptCardContainer' and method 'onViewClicked'");
        target.llReceiptCardContainer = Utils.castView(view, R.id.llReceiptCardContainer, "field 'llReceiptCardContainer'", LinearLayout.class);
        viewLlReceiptCardContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReceiptCard = Utils.findRequiredViewAsType(source, R.id.tvReceiptCard, "field 'tvReceiptCard'", TextView.class);
        // The layout id is tv_next while the field is tvNext, so a rename must keep both names in
        // step.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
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
        SelectCardActivity target = this.target;
        // A second unbind throws instead of silently passing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no view references once it is destroyed.
        target.tvChangePhone = null;
        target.tvTD = null;
        target.tvPhone = null;
        target.etAuthCode = null;
        target.tvSendAuthCode = null;
        target.llAuthCodeContainer = null;
        target.tvTransferAmt = null;
        target.tvServiceCharge = null;
        target.tvActualAmount = null;
        target.llPayCardContainer = null;
        target.tvPayCard = null;
        target.llReceiptCardContainer = null;
        target.tvReceiptCard = null;
        target.tvNext = null;

        // Removing the listeners breaks the link from each view back to the target through the
        // anonymous listener classes.
        viewLlPayCardContainer.setOnClickListener(null);
        viewLlPayCardContainer = null;
        viewLlReceiptCardContainer.setOnClickListener(null);
        viewLlReceiptCardContainer = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvSendAuthCode.setOnClickListener(null);
        viewTvSendAuthCode = null;
        viewTvChangePhone.setOnClickListener(null);
        viewTvChangePhone = null;
    }
}

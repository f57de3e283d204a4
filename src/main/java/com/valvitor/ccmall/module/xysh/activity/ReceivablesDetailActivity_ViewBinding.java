/*
 * Fills the nine text-view fields of ReceivablesDetailActivity from a layout by id, and clears
 * them in unbind. Each lookup requires the view to exist and to be a TextView. A layout change
 * that drops or retypes one of these ids therefore fails at bind time rather than later. No click
 * listeners are attached.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ReceivablesDetailActivity_ViewBinding implements Unbinder {
    private ReceivablesDetailActivity target;

    @UiThread
    public ReceivablesDetailActivity_ViewBinding(ReceivablesDetailActivity target) {
        // Binds against the window's decor view, so the content view has to be set first, as
        // onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceivablesDetailActivity_ViewBinding(ReceivablesDetailActivity target, View source) {
        this.target = target;

        target.tvTransferAmt = Utils.findRequiredViewAsType(source, R.id.tvTransferAmt, "field 'tvTransferAmt'", TextView.class);
        target.tvReceiveAmt = Utils.findRequiredViewAsType(source, R.id.tvReceiveAmt, "field 'tvReceiveAmt'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        target.tvReceiveCard = Utils.findRequiredViewAsType(source, R.id.tvReceiveCard, "field 'tvReceiveCard'", TextView.class);
        target.tvPayCard = Utils.findRequiredViewAsType(source, R.id.tvPayCard, "field 'tvPayCard'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
        target.tvTransferTime = Utils.findRequiredViewAsType(source, R.id.tvTransferTime, "field 'tvTransferTime'", TextView.class);
        target.tvTransferState = Utils.findRequiredViewAsType(source, R.id.tvTransferState, "field 'tvTransferState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReceivablesDetailActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the activity; there are no listeners to
        // remove here.
        target.tvTransferAmt = null;
        target.tvReceiveAmt = null;
        target.tvServiceCharge = null;
        target.tvReceiveCard = null;
        target.tvPayCard = null;
        target.tvChannel = null;
        target.tvOrderNo = null;
        target.tvTransferTime = null;
        target.tvTransferState = null;
    }
}

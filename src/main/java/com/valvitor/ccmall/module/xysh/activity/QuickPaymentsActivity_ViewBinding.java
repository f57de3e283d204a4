/*
 * Connects QuickPaymentsActivity's bound fields and its one click method to the layout. The
 * constructor assigns the amount field, both card labels, both card rows and the Next button to
 * the activity. The two rows and the Next button all route clicks through debouncing listeners to
 * onViewClicked, which switches on the view id. unbind clears the six fields and the three
 * listeners, and a second call throws.
 */
package com.valvitor.ccmall.module.xysh.activity;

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

public class QuickPaymentsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also guards against unbinding twice.
     */
    private QuickPaymentsActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f09085b;
    private View view7f090864;
    private View view7f09116d;

    @UiThread
    public QuickPaymentsActivity_ViewBinding(QuickPaymentsActivity target) {
        // Searches from the window's decor view, so it only works after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickPaymentsActivity_ViewBinding(final QuickPaymentsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing or the view has a
        // different type.
        target.etTransferAmt = Utils.findRequiredViewAsType(source, R.id.etTransferAmt, "field 'etTransferAmt'", EditText.class);
        target.tvPayCard = Utils.findRequiredViewAsType(source, R.id.tvPayCard, "field 'tvPayCard'", TextView.class);
        // This view is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.llPayCardContainer, "field 'llPayCardContainer' and method 'onViewClicked'");
        target.llPayCardContainer = Utils.castView(view, R.id.llPayCardContainer, "field 'llPayCardContainer'", LinearLayout.class);
        view7f09085b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the shared onViewClicked tell the rows and Next
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        target.tvReceiptCard = Utils.findRequiredViewAsType(source, R.id.tvReceiptCard, "field 'tvReceiptCard'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llReceiptCardContainer, "field 'llReceiptCardContainer' and method 'onViewClicked'");
        target.llReceiptCardContainer = Utils.castView(view, R.id.llReceiptCardContainer, "field 'llReceiptCardContainer'", LinearLayout.class);
        view7f090864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Next is bound as tvNext as well as being clickable.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f09116d = view;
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
        QuickPaymentsActivity target = this.target;
        // A second unbind is rejected before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTransferAmt = null;
        target.tvPayCard = null;
        target.llPayCardContainer = null;
        target.tvReceiptCard = null;
        target.llReceiptCardContainer = null;
        target.tvNext = null;

        // Detaching the listeners drops the views' references to the activity held by the
        // anonymous handlers.
        view7f09085b.setOnClickListener(null);
        view7f09085b = null;
        view7f090864.setOnClickListener(null);
        view7f090864 = null;
        view7f09116d.setOnClickListener(null);
        view7f09116d = null;
    }
}

/*
 * Adds the fragment's completion stamp and transaction-count views to the list binding provided by
 * BaseListFragment_ViewBinding, and clears them again in unbind.
 */
package com.valvitor.ccmall.module.xysh.activity.repayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListFragment_ViewBinding;

/**
 * Binds the day's completion stamp and transaction count on top of the list that
 * BaseListFragment_ViewBinding binds.
 */
public class RepaymentOneDayFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private RepaymentOneDayFragment target;

    @UiThread
    public RepaymentOneDayFragment_ViewBinding(final RepaymentOneDayFragment target, View source) {
        // The parent binds the shared list views first; this class adds only the two views
        // specific to this fragment.
        super(target, source);

        this.target = target;

        target.ivComplete = Utils.findRequiredViewAsType(source, R.id.ivComplete, "field 'ivComplete'", ImageView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tvTotalCount, "field 'tvTotalCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentOneDayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws here, before super.unbind runs, so the parent's teardown also
        // happens only once.
        this.target = null;

        target.ivComplete = null;
        target.tvTotalCount = null;

        // The parent is unbound last, after this class has nulled its own fields.
        super.unbind();
    }
}

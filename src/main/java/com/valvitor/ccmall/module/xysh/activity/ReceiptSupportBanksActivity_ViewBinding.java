/*
 * Looks up ReceiptSupportBanksActivity's two tab views and its pager by id and stores them in the
 * activity's fields. Clicks on either tab go to onViewClicked through a debouncing listener.
 * References to the clickable views are kept so unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class ReceiptSupportBanksActivity_ViewBinding implements Unbinder {
    private ReceiptSupportBanksActivity target;

    private View view7f090f7a;
    private View view7f090fb4;

    @UiThread
    public ReceiptSupportBanksActivity_ViewBinding(ReceiptSupportBanksActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiptSupportBanksActivity_ViewBinding(final ReceiptSupportBanksActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvPayCard, "field 'tvPayCard' and method 'onViewClicked'");
        target.tvPayCard = Utils.castView(view, R.id.tvPayCard, "field 'tvPayCard'", TextView.class);
        view7f090f7a = view;
        // The debouncing listener ignores a click that arrives before the next frame after a
        // handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReceiptCard, "field 'tvReceiptCard' and method 'onViewClicked'");
        target.tvReceiptCard = Utils.castView(view, R.id.tvReceiptCard, "field 'tvReceiptCard'", TextView.class);
        view7f090fb4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReceiptSupportBanksActivity target = this.target;
        // unbind works once; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayCard = null;
        target.tvReceiptCard = null;
        target.viewPager = null;

        // Only the two tabs need listeners detached, since no listener was attached to the pager.
        view7f090f7a.setOnClickListener(null);
        view7f090f7a = null;
        view7f090fb4.setOnClickListener(null);
        view7f090fb4 = null;
    }
}

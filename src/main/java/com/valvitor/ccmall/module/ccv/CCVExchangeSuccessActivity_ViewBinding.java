/*
 * Binds CCVExchangeSuccessActivity's complete field to the view with that id under a root view and
 * routes its clicks to onViewClicked. The one-argument constructor uses the window's decor view,
 * so setContentView must come first. A missing view or one of the wrong type throws during
 * binding. unbind may run only once.
 */
package com.valvitor.ccmall.module.ccv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVExchangeSuccessActivity_ViewBinding implements Unbinder {
    private CCVExchangeSuccessActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View view7f0a023a;

    @UiThread
    public CCVExchangeSuccessActivity_ViewBinding(CCVExchangeSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CCVExchangeSuccessActivity_ViewBinding(final CCVExchangeSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
        view7f0a023a = view;
        // Debouncing drops rapid repeat taps so finish is not requested twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CCVExchangeSuccessActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.complete = null;

        // Removing the listener drops its reference to the activity.
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
    }
}

/*
 * Wires RealNameAuthActivity's annotated fields and click handlers to views in a layout, and
 * undoes that wiring in unbind. The constructor looks up each view by id, fails if it is missing
 * or of the wrong type, and stores it in the activity. It also keeps its own reference to every
 * clickable view so unbind can remove the listeners later. Clicks on the three image slots call
 * onViewClicked; the next button calls onNext and then onViewClicked.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
    private RealNameAuthActivity target;

    /**
     * Kept so unbind can clear the click listeners after the activity's fields are nulled.
     */
    private View view7f090521;
    private View view7f090522;
    private View view7f090523;
    private View view7f09116d;

    @UiThread
    public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_idcard_1, "field 'ivIdcard1' and method 'onViewClicked'");
        target.ivIdcard1 = Utils.castView(view, R.id.iv_idcard_1, "field 'ivIdcard1'", SimpleDraweeView.class);
        view7f090521 = view;
        // With the debouncing listener, a click that arrives before the next frame after a handled
        // click is ignored, which limits opening the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_2, "field 'ivIdcard2' and method 'onViewClicked'");
        target.ivIdcard2 = Utils.castView(view, R.id.iv_idcard_2, "field 'ivIdcard2'", SimpleDraweeView.class);
        view7f090522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_3, "field 'ivIdcard3' and method 'onViewClicked'");
        target.ivIdcard3 = Utils.castView(view, R.id.iv_idcard_3, "field 'ivIdcard3'", SimpleDraweeView.class);
        view7f090523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext', method 'onNext', and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        view7f09116d = view;
        // onNext runs first and then onViewClicked, within the same click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();

                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RealNameAuthActivity target = this.target;
        // A second call to unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etIdCard = null;
        target.ivIdcard1 = null;
        target.ivIdcard2 = null;
        target.ivIdcard3 = null;
        target.tvNext = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        view7f090521.setOnClickListener(null);
        view7f090521 = null;
        view7f090522.setOnClickListener(null);
        view7f090522 = null;
        view7f090523.setOnClickListener(null);
        view7f090523 = null;
        view7f09116d.setOnClickListener(null);
        view7f09116d = null;
    }
}

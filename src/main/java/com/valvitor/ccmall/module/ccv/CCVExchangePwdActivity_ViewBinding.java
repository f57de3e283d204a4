/*
 * Binds CCVExchangePwdActivity's annotated view fields to views found under a root view, and
 * routes clicks on captchaBtn and confirmBtn to onViewClicked. Each lookup throws if the id is
 * missing or the view has the wrong type, and its description string appears in that error. unbind
 * reverses the work once: it clears the fields and the click listeners.
 */
package com.valvitor.ccmall.module.ccv;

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
import com.valvitor.ccmall.shared.component.CaptchaBtn;

public class CCVExchangePwdActivity_ViewBinding implements Unbinder {
    private CCVExchangePwdActivity target;

    /**
     * Kept so unbind can remove the click listeners from the same two views later.
     */
    private View view7f0a0135;
    private View view7f0a0109;

    @UiThread
    public CCVExchangePwdActivity_ViewBinding(CCVExchangePwdActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CCVExchangePwdActivity_ViewBinding(final CCVExchangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        target.captchaEt = Utils.findRequiredViewAsType(source, R.id.captchaEt, "field 'captchaEt'", EditText.class);
        // findRequiredView is used here instead of findRequiredViewAsType because the raw view is
        // also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.captchaBtn, "field 'captchaBtn' and method 'onViewClicked'");
        target.captchaBtn = Utils.castView(view, R.id.captchaBtn, "field 'captchaBtn'", CaptchaBtn.class);
        view7f0a0135 = view;
        // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending
        // two code or exchange requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layoutCode, "field 'layoutCode'", LinearLayout.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
        target.layoutLoginPwd = Utils.findRequiredViewAsType(source, R.id.layoutLoginPwd, "field 'layoutLoginPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", TextView.class);
        view7f0a0109 = view;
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
        CCVExchangePwdActivity target = this.target;
        // A cleared target marks the binding as already undone, so a second unbind call throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.captchaEt = null;
        target.captchaBtn = null;
        target.layoutCode = null;
        target.passwordEt = null;
        target.layoutLoginPwd = null;
        target.confirmBtn = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // listener classes hold.
        view7f0a0135.setOnClickListener(null);
        view7f0a0135 = null;
        view7f0a0109.setOnClickListener(null);
        view7f0a0109 = null;
    }
}

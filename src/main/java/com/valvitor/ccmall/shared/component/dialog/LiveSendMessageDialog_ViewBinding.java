/*
 * Assigns LiveSendMessageDialog's text field and submit button from the dialog window and routes
 * submit taps to onViewClicked. unbind clears both fields and removes the listener.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class LiveSendMessageDialog_ViewBinding implements Unbinder {
    private LiveSendMessageDialog target;

    private View tvSubmitView;

    /**
     * Looks up views under the window's decor view, so the content view must be set first.
     */
    @UiThread
    public LiveSendMessageDialog_ViewBinding(LiveSendMessageDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveSendMessageDialog_ViewBinding(final LiveSendMessageDialog target, View source) {
        this.target = target;

        View view;
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'mEtContent'", EditText.class);
        // The submit view is found once and used both as the field and as the click target; a
        // missing id throws.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
        tvSubmitView = view;
        // Rapid repeat taps are dropped by the debouncing listener, so the dialog's submit
        // listener receives the text once per tap.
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
        LiveSendMessageDialog target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;
        target.mTvSubmit = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}

/*
 * Connects LiveSendCouponDialog's annotated fields and click handlers to views in the dialog
 * window, and undoes that connection on unbind. The two-argument constructor looks up each id in
 * the given root, casts the view to the field's type and stores it on the target. Four clickable
 * views also get listeners that call close, back or send. References to those four views are kept
 * so unbind can remove their listeners after clearing the target's fields.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;

public class LiveSendCouponDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private LiveSendCouponDialog target;

    /**
     * Views that carry click listeners, held so unbind can detach them.
     */
    private View tvBackView;
    private View ivBackView;
    private View ivCloseView;
    private View ivSendView;

    /**
     * Uses the window's decor view as the root for every id lookup, so the dialog's content view
     * must already be set.
     */
    @UiThread
    public LiveSendCouponDialog_ViewBinding(LiveSendCouponDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveSendCouponDialog_ViewBinding(final LiveSendCouponDialog target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw if an id is absent from the layout; the quoted text
        // names the field or method for that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MaxHeightRecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // tvBack is both a field and a click target, so it is found once, cast, stored and given a
        // listener that closes the dialog.
        view = Utils.findRequiredView(source, R.id.tvBack, "field 'mTvBack' and method 'close'");
        target.mTvBack = Utils.castView(view, R.id.tvBack, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // ivBack is bound the same way, but its clicks go to back(), which moves one panel
        // backwards instead of closing.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'back'");
        target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mLayoutBackgroud = Utils.findRequiredViewAsType(source, R.id.layoutBackgroud, "field 'mLayoutBackgroud'", LinearLayout.class);
        target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'mLayoutDetail'", LinearLayout.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'mEtNum'", EditText.class);
        target.mTvSelectTip = Utils.findRequiredViewAsType(source, R.id.tvSelectTip, "field 'mTvSelectTip'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTtile, "field 'mTvTitle'", TextView.class);
        target.mTvCloseTip = Utils.findRequiredViewAsType(source, R.id.tvCloseTip, "field 'mTvCloseTip'", TextView.class);
        target.mTvResultTip = Utils.findRequiredViewAsType(source, R.id.tvResultTip, "field 'mTvResultTip'", TextView.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layoutResult, "field 'mLayoutResult'", LinearLayout.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'mTvMoney'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tvStock, "field 'mTvStock'", TextView.class);
        target.mIvResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'mIvResult'", ImageView.class);
        // ivClose has no field; it only receives a listener, which calls the same close method as
        // tvBack.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // ivSend routes clicks to send, which checks the count before any request is made.
        view = Utils.findRequiredView(source, R.id.ivSend, "method 'send'");
        ivSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send();

            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied and cleared first, so a second unbind finds null and throws instead
        // of clearing the fields twice.
        LiveSendCouponDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.llContent = null;
        target.mTvBack = null;
        target.mIvBack = null;
        target.mLayoutBackgroud = null;
        target.mLayoutDetail = null;
        target.mEtNum = null;
        target.mTvSelectTip = null;
        target.tvTip = null;
        target.mTvTitle = null;
        target.mTvCloseTip = null;
        target.mTvResultTip = null;
        target.mLayoutResult = null;
        target.mTvMoney = null;
        target.mTvContent = null;
        target.mTvDate = null;
        target.mTvStock = null;
        target.mIvResult = null;

        // Listeners are removed so the views no longer hold references back to the dialog.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivSendView.setOnClickListener(null);
        ivSendView = null;
    }
}

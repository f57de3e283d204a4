/*
 * Connects CreditCardApplyListActivity's annotated fields and click methods to views in its
 * layout, on top of the base list bindings. The constructor looks up each required view, failing
 * if one is missing. It also wires the bank, type and theme rows to selectBank, selectType and
 * selectThem through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseListActivity_ViewBinding;

public class CreditCardApplyListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Set to null in unbind; a null value marks the binding as released.
     */
    private CreditCardApplyListActivity target;

    /**
     * The three clickable filter rows, kept so unbind can remove their listeners.
     */
    private View view7f090753;
    private View view7f0907cb;
    private View view7f0907c4;

    @UiThread
    public CreditCardApplyListActivity_ViewBinding(CreditCardApplyListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditCardApplyListActivity_ViewBinding(CreditCardApplyListActivity target, View source) {
        // The base class binds the shared list views first.
        super(target, source);

        this.target = target;

        target.mLineSelect = Utils.findRequiredView(source, R.id.lineSelect, "field 'mLineSelect'");
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'mTvBank'", TextView.class);
        target.mIvBank = Utils.findRequiredViewAsType(source, R.id.ivBank, "field 'mIvBank'", ImageView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTvType'", TextView.class);
        target.mIvType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'mIvType'", ImageView.class);
        target.mTvThem = Utils.findRequiredViewAsType(source, R.id.tvThem, "field 'mTvThem'", TextView.class);
        target.mIvThem = Utils.findRequiredViewAsType(source, R.id.ivThem, "field 'mIvThem'", ImageView.class);
        target.mViewYinying = Utils.findRequiredView(source, R.id.viewYinying, "field 'mViewYinying'");
        View view;
        view = Utils.findRequiredView(source, R.id.layoutBank, "method 'selectBank'");
        view7f090753 = view;
        // A debouncing listener drops repeated clicks that arrive in quick succession, so one tap
        // does not toggle the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectBank();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutType, "method 'selectType'");
        view7f0907cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectType();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutThem, "method 'selectThem'");
        view7f0907c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectThem();
            }
        });
    }

    @Override
    public void unbind() {
        CreditCardApplyListActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLineSelect = null;
        target.mTvBank = null;
        target.mIvBank = null;
        target.mTvType = null;
        target.mIvType = null;
        target.mTvThem = null;
        target.mIvThem = null;
        target.mViewYinying = null;

        // Removing the listeners stops the views from holding on to the activity.
        view7f090753.setOnClickListener(null);
        view7f090753 = null;
        view7f0907cb.setOnClickListener(null);
        view7f0907cb = null;
        view7f0907c4.setOnClickListener(null);
        view7f0907c4 = null;

        // The base bindings are released last, after this class's own.
        super.unbind();
    }
}

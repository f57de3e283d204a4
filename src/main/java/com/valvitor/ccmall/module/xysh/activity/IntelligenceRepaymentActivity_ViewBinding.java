/*
 * Finds each view of IntelligenceRepaymentActivity's layout by id, assigns it to the matching
 * activity field and attaches debounced click listeners; unbind undoes all of it. The two-argument
 * constructor does the work, and the one-argument form searches the window's decor view. Eight
 * clickable views are kept in private fields so unbind can remove their listeners. unbind may run
 * only once: a second call throws because target is already null.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

/**
 * Binds the repayment form of IntelligenceRepaymentActivity; the clickable rows go to onViewClicked(View), the
 * custom-date text to onSelectCustomDate().
 */
public class IntelligenceRepaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private IntelligenceRepaymentActivity target;

    /**
     * The clickable views, kept only so unbind can detach their listeners; tvCheckPlan and tv_next
     * have no field on the activity, so these are their only references here.
     */
    private View viewFlTipContainer;
    private View viewTvSwitchType;
    private View viewTvCheckPlan;
    private View viewTvNext;
    private View viewLlEndTime;
    private View viewLlStartTime;
    private View viewLlUseHelp;
    private View viewTvCustomDate;

    @UiThread
    public IntelligenceRepaymentActivity_ViewBinding(IntelligenceRepaymentActivity target) {
        // Looks the views up under the whole window, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligenceRepaymentActivity_ViewBinding(final IntelligenceRepaymentActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the activity field, stored
        // for unbind and given a listener.
        View view;
        // findRequiredViewAsType fails at bind time if the id is missing from the layout or names
        // another view type, so the layout and field types must stay in step; the string names the
        // field in that error.
        target.tvCardNameAndNo = Utils.findRequiredViewAsType(source, R.id.tvCardNameAndNo, "field 'tvCardNameAndNo'", TextView.class);
        target.tvBillDate = Utils.findRequiredViewAsType(source, R.id.tvBillDate, "field 'tvBillDate'", TextView.class);
        target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tvPayDate, "field 'tvPayDate'", TextView.class);
        target.etRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.et_repayment_money, "field 'etRepaymentMoney'", EditText.class);
        target.etStartMoney = Utils.findRequiredViewAsType(source, R.id.et_start_money, "field 'etStartMoney'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSwitchType, "field 'tvSwitchType' and method 'onViewClicked'");
        target.tvSwitchType = Utils.castView(view, R.id.tvSwitchType, "field 'tvSwitchType'", TextView.class);
        viewTvSwitchType = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once; the activity tells the views apart by the clicked
        // view passed as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTipsRepay = Utils.findRequiredViewAsType(source, R.id.tvTipsRepay, "field 'tvTipsRepay'", TextView.class);
        target.ivBankCardIcon = Utils.findRequiredViewAsType(source, R.id.ivBankCardIcon, "field 'ivBankCardIcon'", SimpleDraweeView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        viewLlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        viewLlEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.swChangeTimeType = Utils.findRequiredViewAsType(source, R.id.sw_change_time_type, "field 'swChangeTimeType'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_custom_date, "field 'tvCustomDate' and method 'onSelectCustomDate'");
        target.tvCustomDate = Utils.castView(view, R.id.tv_custom_date, "field 'tvCustomDate'", TextView.class);
        viewTvCustomDate = view;
        // Unlike the other clickable views, the custom-date text calls onSelectCustomDate, which
        // takes no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCustomDate();
            }
        });
        target.llDateTypeRange = Utils.findRequiredViewAsType(source, R.id.ll_date_type_range, "field 'llDateTypeRange'", LinearLayout.class);
        target.llDateTypeCustom = Utils.findRequiredViewAsType(source, R.id.ll_date_type_custom, "field 'llDateTypeCustom'", LinearLayout.class);
        target.llTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'llTimeContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.flTipContainer, "field 'flTipContainer' and method 'onViewClicked'");
        target.flTipContainer = Utils.castView(view, R.id.flTipContainer, "field 'flTipContainer'", FrameLayout.class);
        viewFlTipContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tvTipText, "field 'tvTipText'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_use_help, "field 'll_use_help' and method 'onViewClicked'");
        target.ll_use_help = Utils.castView(view, R.id.ll_use_help, "field 'll_use_help'", LinearLayout.class);
        viewLlUseHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The plan-check and next buttons bind only a click handler, so the activity holds no
        // field for them.
        view = Utils.findRequiredView(source, R.id.tvCheckPlan, "method 'onViewClicked'");
        viewTvCheckPlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        viewTvNext = view;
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
        IntelligenceRepaymentActivity target = this.target;
        // Guards against a second unbind by throwing, so a double teardown is reported rather than
        // passed over.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the activity, and any later use of
        // them fails at once with a NullPointerException.
        target.tvCardNameAndNo = null;
        target.tvBillDate = null;
        target.tvPayDate = null;
        target.etRepaymentMoney = null;
        target.etStartMoney = null;
        target.tvTips = null;
        target.tvSwitchType = null;
        target.tvTipsRepay = null;
        target.ivBankCardIcon = null;
        target.scrollView = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.swChangeTimeType = null;
        target.tvCustomDate = null;
        target.llDateTypeRange = null;
        target.llDateTypeCustom = null;
        target.llTimeContainer = null;
        target.flTipContainer = null;
        target.tvTipText = null;
        target.llContent = null;
        target.ll_use_help = null;

        // Removing the listeners drops the anonymous classes that hold the activity as target, so
        // the views no longer keep it reachable.
        viewFlTipContainer.setOnClickListener(null);
        viewFlTipContainer = null;
        viewTvSwitchType.setOnClickListener(null);
        viewTvSwitchType = null;
        viewTvCheckPlan.setOnClickListener(null);
        viewTvCheckPlan = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewLlEndTime.setOnClickListener(null);
        viewLlEndTime = null;
        viewLlStartTime.setOnClickListener(null);
        viewLlStartTime = null;
        viewLlUseHelp.setOnClickListener(null);
        viewLlUseHelp = null;
        viewTvCustomDate.setOnClickListener(null);
        viewTvCustomDate = null;
    }
}

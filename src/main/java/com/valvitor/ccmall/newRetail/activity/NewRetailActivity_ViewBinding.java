/*
 * Connects NewRetailActivity's annotated fields and click method to views found under a root view.
 * The constructor looks up the pager and the three tab layouts. It gives each tab a
 * DebouncingOnClickListener that forwards to onClickTabItems, then fills mTabs. unbind undoes all
 * of this and may run only once.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.component.NoScrollViewPager;

public class NewRetailActivity_ViewBinding implements Unbinder {
    private NewRetailActivity target;

    private View view2131299563;
    private View view2131299571;
    private View view2131299568;

    @UiThread
    public NewRetailActivity_ViewBinding(NewRetailActivity target) {
        // The one-argument form uses the activity window's decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRetailActivity_ViewBinding(final NewRetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception if the id is missing from the layout or the view is
        // not a NoScrollViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.tabHomeLayout, "method 'onClickTabItems'");
        // Each tab view is kept in its own field so unbind can remove its listener later.
        view2131299563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTabItems(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabNewRetailLayout, "method 'onClickTabItems'");
        view2131299571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTabItems(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tabMeLayout, "method 'onClickTabItems'");
        view2131299568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTabItems(p0);
            }
        });
        // Builds the list in the order home, new retail, me; the activity relies on this order for
        // tab-to-page indexes.
        target.mTabs = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.tabHomeLayout, "field 'mTabs'"),
                Utils.findRequiredView(source, R.id.tabNewRetailLayout, "field 'mTabs'"),
                Utils.findRequiredView(source, R.id.tabMeLayout, "field 'mTabs'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRetailActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabs = null;

        // Removing each listener drops the reference it holds to the activity.
        view2131299563.setOnClickListener(null);
        view2131299563 = null;
        view2131299571.setOnClickListener(null);
        view2131299571 = null;
        view2131299568.setOnClickListener(null);
        view2131299568 = null;
    }
}

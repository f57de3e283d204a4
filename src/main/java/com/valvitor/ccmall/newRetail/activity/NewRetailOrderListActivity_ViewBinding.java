/*
 * ButterKnife view binding for NewRetailOrderListActivity: both constructors end in the one that
 * finds magicIndicator and viewPager under the root view (the decor view when none is given) and
 * assigns them to the activity. unbind clears both fields and this binding's reference to the
 * activity.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRetailOrderListActivity_ViewBinding implements Unbinder {
    private NewRetailOrderListActivity target;

    @UiThread
    public NewRetailOrderListActivity_ViewBinding(NewRetailOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRetailOrderListActivity_ViewBinding(NewRetailOrderListActivity target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRetailOrderListActivity target = this.target;
        // Calling unbind twice throws here, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}

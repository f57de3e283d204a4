/*
 * Fills NewRetailAfterSaleNRefundsActivity's magicIndicator field from a root view, and unbind
 * clears it again. The one-argument constructor uses the window's decor view as that root.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewRetailAfterSaleNRefundsActivity_ViewBinding implements Unbinder {
    private NewRetailAfterSaleNRefundsActivity target;

    @UiThread
    public NewRetailAfterSaleNRefundsActivity_ViewBinding(NewRetailAfterSaleNRefundsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRetailAfterSaleNRefundsActivity_ViewBinding(NewRetailAfterSaleNRefundsActivity target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent from the layout or the view is not a
        // MagicIndicator.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRetailAfterSaleNRefundsActivity target = this.target;
        // target is cleared before the field, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
    }
}

/*
 * Wires NewRetailInterestActivity's no-data layout, swipe-refresh layout and list into its fields
 * from a view tree, and clears them again on unbind. The one-argument constructor looks the views
 * up in the activity's window decor view, and unbind may run only once.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Binds the no-data view, the refresh layout and the list of NewRetailInterestActivity; no
 * listeners.
 */
public class NewRetailInterestActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get set; it becomes null on unbind, which is how a second unbind
     * is caught.
     */
    private NewRetailInterestActivity target;

    @UiThread
    public NewRetailInterestActivity_ViewBinding(NewRetailInterestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRetailInterestActivity_ViewBinding(NewRetailInterestActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name only goes into that error message.
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNodata, "field 'layoutNoData'", LinearLayout.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRetailInterestActivity target = this.target;
        // A second call throws instead of clearing the fields of an activity that is already
        // unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoData = null;
        target.mLayoutRefresh = null;
        target.rvList = null;
    }
}

/*
 * Finds the list activity's RecyclerView and SwipeRefreshLayout by id and writes them into its
 * fields; unbind sets them back to null and may run only once. No click handlers are attached.
 */
package com.valvitor.ccmall.module.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class JinJunKunDataListActivity_ViewBinding implements Unbinder {
    private JinJunKunDataListActivity target;

    @UiThread
    public JinJunKunDataListActivity_ViewBinding(JinJunKunDataListActivity target) {
        // Looks the views up from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JinJunKunDataListActivity_ViewBinding(JinJunKunDataListActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
        target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layoutRefresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JinJunKunDataListActivity target = this.target;
        // Calling unbind twice throws, because the target reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mLayoutRefresh = null;
    }
}

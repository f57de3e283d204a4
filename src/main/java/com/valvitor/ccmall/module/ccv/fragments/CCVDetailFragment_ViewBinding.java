/*
 * Binds the fragment's list, type selector and type label from the inflated layout, and links a
 * debounced click on the selector to selectDetailType. unbind clears those fields and the click
 * listener, and a second call throws.
 */
package com.valvitor.ccmall.module.ccv.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CCVDetailFragment_ViewBinding implements Unbinder {
    private CCVDetailFragment target;

    private View llTypeSelectView;

    @UiThread
    public CCVDetailFragment_ViewBinding(final CCVDetailFragment target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw if the id is missing from the layout or the view has the
        // wrong type.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_type_select, "field 'llTypeSelect' and method 'selectDetailType'");
        target.llTypeSelect = Utils.castView(view, R.id.ll_type_select, "field 'llTypeSelect'", LinearLayout.class);
        // Kept so that unbind can remove the click listener later.
        llTypeSelectView = view;
        // The debouncing listener drops rapid repeated clicks, so a single burst opens only one
        // popup menu.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDetailType();
            }
        });
        target.tvDetailType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'tvDetailType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CCVDetailFragment target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvList = null;
        target.llTypeSelect = null;
        target.tvDetailType = null;

        llTypeSelectView.setOnClickListener(null);
        llTypeSelectView = null;
    }
}

/*
 * Wires FamilyRecommendHolder's bound fields and its click handler to views found in the row, and
 * undoes that wiring in unbind. The constructor looks up each view by id and fails if one is
 * missing. It routes both the note and chat buttons to the same onViewClicked, which tells them
 * apart by view id. unbind is meant to run once.
 */
package com.valvitor.ccmall.module.user.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class FamilyRecommendHolder_ViewBinding implements Unbinder {
    private FamilyRecommendHolder target;

    private View view2131296636;
    private View view2131298695;

    @UiThread
    public FamilyRecommendHolder_ViewBinding(final FamilyRecommendHolder target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in the error message.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'avatarIv'", SimpleDraweeView.class);
        target.UserLevel = Utils.findRequiredViewAsType(source, R.id.UserLevel, "field 'UserLevel'", TextView.class);
        target.noteName = Utils.findRequiredViewAsType(source, R.id.noteName, "field 'noteName'", TextView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.noteBtn, "method 'onViewClicked'");
        view2131298695 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap
        // does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatBtn, "method 'onViewClicked'");
        view2131296636 = view;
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
        // The first unbind clears target, so a second unbind fails fast with IllegalStateException
        // instead of clearing fields again.
        FamilyRecommendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.UserLevel = null;
        target.noteName = null;
        target.nickName = null;

        // Removing the listeners stops the button views from holding a reference back to the
        // holder.
        view2131298695.setOnClickListener(null);
        view2131298695 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;

    }
}

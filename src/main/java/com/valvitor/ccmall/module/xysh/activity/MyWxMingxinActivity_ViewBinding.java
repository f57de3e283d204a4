/*
 * Connects MyWxMingxinActivity's bound fields and click methods to its layout. The constructor
 * looks up the QR image and the visibility switch and assigns them to the activity. It then routes
 * taps on the image to selectImg and taps on the confirm button to onViewClicked through
 * debouncing listeners. unbind undoes all of this, and a second call throws.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;

public class MyWxMingxinActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private MyWxMingxinActivity target;

    /**
     * Both clickable views are held so unbind can detach their listeners.
     */
    private View view7f09053c;
    private View view7f0910d9;

    @UiThread
    public MyWxMingxinActivity_ViewBinding(MyWxMingxinActivity target) {
        // Uses the window's decor view as the search root, so it only finds views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWxMingxinActivity_ViewBinding(final MyWxMingxinActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is missing from the layout, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'selectImg'");
        target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", SimpleDraweeView.class);
        view7f09053c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectImg();
            }
        });
        target.swVisible = Utils.findRequiredViewAsType(source, R.id.sw_visible, "field 'swVisible'", SwitchCompat.class);
        // The confirm button gets a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        view7f0910d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWxMingxinActivity target = this.target;
        // Unbinding twice is rejected here rather than hitting null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrcode = null;
        target.swVisible = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous click handlers.
        view7f09053c.setOnClickListener(null);
        view7f09053c = null;
        view7f0910d9.setOnClickListener(null);
        view7f0910d9 = null;
    }
}

/*
 * Wires CommonScanActivity's annotated fields to views found by id, and routes clicks on the photo
 * button and the llSwitch container to viewClick. unbind undoes all of it and may run only once.
 * The constructors must run on the UI thread after the layout is set.
 */
package com.valvitor.ccmall.module.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.valvitor.ccmall.R;

public class CommonScanActivity_ViewBinding implements Unbinder {
  private CommonScanActivity target;

  private View ivPhotoSelectView;
  private View llSwitchView;

  @UiThread
  public CommonScanActivity_ViewBinding(CommonScanActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonScanActivity_ViewBinding(final CommonScanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has the wrong type, and the quoted
    // field name appears in the message.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.ivPhotoSelect, "field 'ivPhotoSelect' and method 'viewClick'");
    target.ivPhotoSelect = Utils.castView(view, R.id.ivPhotoSelect, "field 'ivPhotoSelect'", ImageView.class);
    ivPhotoSelectView = view;
    // The debouncing listener drops rapid repeat clicks before calling viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'mSwitch'", Switch.class);
    target.mBindWater = Utils.findRequiredViewAsType(source, R.id.tvBindWater, "field 'mBindWater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSwitch, "method 'viewClick'");
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonScanActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.ivPhotoSelect = null;
    target.mSwitch = null;
    target.mBindWater = null;

    // Detaching the listeners stops clicks from reaching the activity after unbind.
    ivPhotoSelectView.setOnClickListener(null);
    ivPhotoSelectView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
  }
}

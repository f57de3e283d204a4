/*
 * Wires CardDoctorActivity's input views and click handling. The constructor finds each required
 * view in the source view, casts it and assigns it to the activity's field. It also attaches
 * debouncing click listeners to the picker icon and the tvAdd view, and both listeners call
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * clears the fields and listeners and can run only once.
 */
package com.valvitor.ccmall.module.xysh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

public class CardDoctorActivity_ViewBinding implements Unbinder {
  private CardDoctorActivity target;

  /**
   * Held so that unbind can remove the listener set on the picker icon.
   */
  private View view7f0904bc;

  /**
   * Held so that unbind can remove the listener set on tvAdd.
   */
  private View view7f090e30;

  @UiThread
  public CardDoctorActivity_ViewBinding(CardDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDoctorActivity_ViewBinding(final CardDoctorActivity target, View source) {
    this.target = target;

    View view;
    target.etCreditCard = Utils.findRequiredViewAsType(source, R.id.etCreditCard, "field 'etCreditCard'", EditText.class);
    // Found once as a plain View, so the same reference is both cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ivSelectCreditCard, "field 'ivSelectCreditCard' and method 'onViewClicked'");
    target.ivSelectCreditCard = Utils.castView(view, R.id.ivSelectCreditCard, "field 'ivSelectCreditCard'", ImageView.class);
    view7f0904bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // tvAdd has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvAdd, "method 'onViewClicked'");
    view7f090e30 = view;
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
    CardDoctorActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreditCard = null;
    target.ivSelectCreditCard = null;
    target.etPhone = null;
    target.etIdCard = null;
    target.etName = null;

    view7f0904bc.setOnClickListener(null);
    view7f0904bc = null;
    view7f090e30.setOnClickListener(null);
    view7f090e30 = null;
  }
}

/*
 * Extends the home fragment's binding with the user avatar, the level icon and a shadow view for
 * JiKaoPuNativeFragment, and routes avatar clicks to userCenter. super binds the inherited fields
 * first; unbind clears this class's fields and listener before delegating to the superclass.
 */
package com.valvitor.ccmall.module.jkp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.home.HomeFragment_ViewBinding;

public class JiKaoPuNativeFragment_ViewBinding extends HomeFragment_ViewBinding {
  /**
   * Kept separately with the subclass type so this class can set the fields it adds; the
   * superclass keeps its own target.
   */
  private JiKaoPuNativeFragment target;

  private View userAvatarView;

  @UiThread
  public JiKaoPuNativeFragment_ViewBinding(JiKaoPuNativeFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userAvatar, "field 'userAvatar' and method 'userCenter'");
    target.userAvatar = Utils.castView(view, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCenter();
      }
    });
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
    // Bound as a plain View, so no cast is needed.
    target.viewYinYing = Utils.findRequiredView(source, R.id.viewYinying, "field 'viewYinYing'");
  }

  @Override
  public void unbind() {
    JiKaoPuNativeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.ivLevel = null;
    target.viewYinYing = null;

    userAvatarView.setOnClickListener(null);
    userAvatarView = null;

    // Runs last; a second unbind throws at the null check above before reaching it.
    super.unbind();
  }
}

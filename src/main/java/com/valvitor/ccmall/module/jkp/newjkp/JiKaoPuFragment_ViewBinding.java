/*
 * Connects JiKaoPuFragment's annotated view fields and click handlers to the views of an inflated
 * layout. The constructor looks up each id under the given root and casts the view to the field's
 * type. For clickable views it keeps the view so that unbind can later detach the listener. unbind
 * clears every field and listener, and it may be called only once per binding.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.valvitor.ccmall.R;

public class JiKaoPuFragment_ViewBinding implements Unbinder {
    private JiKaoPuFragment target;

    /**
     * Kept only so unbind can remove the listeners attached in the constructor.
     */
    private View searchLayoutView;
    private View userAvatarView;
    private View jkpQuanyiView;
    private View linkJkpOrderView;

    @UiThread
    public JiKaoPuFragment_ViewBinding(final JiKaoPuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mBarPadding = Utils.findRequiredView(source, R.id.barPadding, "field 'mBarPadding'");
        // One lookup both fills mSearchLayout and receives the click listener, so the description
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.searchLayout, "field 'mSearchLayout' and method 'clickSearchLayout'");
        target.mSearchLayout = Utils.castView(view, R.id.searchLayout, "field 'mSearchLayout'", TextView.class);
        searchLayoutView = view;
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
        // opens search only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearchLayout();
            }
        });
        target.mLinkToBeShopkeeper = Utils.findRequiredViewAsType(source, R.id.linkToBeShopkeeper, "field 'mLinkToBeShopkeeper'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.userAvatar, "field 'mUserAvatar' and method 'userCenter'");
        target.mUserAvatar = Utils.castView(view, R.id.userAvatar, "field 'mUserAvatar'", CircleImageView.class);
        userAvatarView = view;
        // The avatar and the benefits icon both route to userCenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userCenter();
            }
        });
        target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.ivLevel, "field 'mIvLevel'", ImageView.class);
        target.mVShadow = Utils.findRequiredView(source, R.id.vShadow, "field 'mVShadow'");
        target.mIvNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'mIvNoData'", ImageView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'mTvNoData'", TextView.class);
        // The field takes the view with id tvGoMain.
        target.mTvNoDataBtn = Utils.findRequiredViewAsType(source, R.id.tvGoMain, "field 'mTvNoDataBtn'", TextView.class);
        target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layoutNodata, "field 'mLayoutNodata'", LinearLayout.class);
        // This view has no field; only its click handler is bound.
        view = Utils.findRequiredView(source, R.id.iv_jkp_quanyi, "method 'userCenter'");
        jkpQuanyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.userCenter();
            }
        });
        view = Utils.findRequiredView(source, R.id.linkJKPOrder, "method 'viewJKPOrder'");
        linkJkpOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewJKPOrder();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JiKaoPuFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mBarPadding = null;
        target.mSearchLayout = null;
        target.mLinkToBeShopkeeper = null;
        target.mUserAvatar = null;
        target.mIvLevel = null;
        target.mVShadow = null;
        target.mIvNoData = null;
        target.mTvNoData = null;
        target.mTvNoDataBtn = null;
        target.mLayoutNodata = null;
        // Removing the listeners drops each view's reference back to the fragment held by the
        // anonymous click classes.
        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        userAvatarView.setOnClickListener(null);
        userAvatarView = null;
        jkpQuanyiView.setOnClickListener(null);
        jkpQuanyiView = null;
        linkJkpOrderView.setOnClickListener(null);
        linkJkpOrderView = null;
    }
}

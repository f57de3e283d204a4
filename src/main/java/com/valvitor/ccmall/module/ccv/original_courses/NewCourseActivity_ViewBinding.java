/*
 * Wires the NewCourseActivity layout to the activity: the constructor looks up four views, stores
 * them in the activity's fields and hangs click listeners on the next button and the voice and
 * video rows. References to the three clickable views are kept here so that unbind can remove
 * their listeners after it has nulled the activity's fields. unbind may run once; the cleared
 * target is what marks a binding as spent.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Binds the two type checkmarks, the tip and the next button of NewCourseActivity; the voice and
 * video rows pick the type.
 */
public class NewCourseActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind then throws instead of clearing twice.
     */
    private NewCourseActivity target;

    /**
     * Kept in addition to target.next because unbind nulls that field before it clears the
     * listeners.
     */
    private View view_next;

    private View view_ll_voice;

    private View view_ll_video;

    @UiThread
    public NewCourseActivity_ViewBinding(NewCourseActivity target) {
        // Uses the whole window's decor view as the search root, so every id must be somewhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewCourseActivity_ViewBinding(final NewCourseActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view is not an ImageView, so a layout change fails
        // here rather than later in the activity.
        target.ImgVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'ImgVoice'", ImageView.class);
        target.ImgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'ImgVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        view_next = view;
        // The debouncing listener ignores taps that come before it re-enables itself, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // ll_voice has no field on the activity; this reference is the only one that lets unbind
        // clear its listener.
        view = Utils.findRequiredView(source, R.id.ll_voice, "method 'onViewVoice'");
        view_ll_voice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewVideo'");
        view_ll_video = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewVideo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewCourseActivity target = this.target;
        // Guards against a repeated unbind after target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ImgVoice = null;
        target.ImgVideo = null;
        target.next = null;
        target.tvTip = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view_next.setOnClickListener(null);
        view_next = null;
        view_ll_voice.setOnClickListener(null);
        view_ll_voice = null;
        view_ll_video.setOnClickListener(null);
        view_ll_video = null;
    }
}

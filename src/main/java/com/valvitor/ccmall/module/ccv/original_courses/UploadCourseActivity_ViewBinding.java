/*
 * Wires the UploadCourseActivity form to the activity in one pass: each view is found by id in the
 * source tree, type-checked and stored in the activity's field, and the clickable ones also get a
 * debouncing listener. Four pickers share onViewClicked and four delete marks share
 * onViewClicked1, each getting the tapped view so the activity can tell them apart by id; the
 * submit button calls onUpload with no view. unbind nulls the activity's fields first and then
 * strips the listeners through the references kept here.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvitor.ccmall.R;

/**
 * Binds the upload form of UploadCourseActivity: the pictures and media pickers go to onViewClicked,
 * the delete marks to onViewClicked1 and the submit button to onUpload.
 */
public class UploadCourseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the binding has already been
     * released.
     */
    private UploadCourseActivity target;

    /**
     * Only views that got a listener are kept here, since unbind needs them after the activity's
     * fields are gone; the plain display views need no such reference.
     */
    private View view_ivCourseBg;

    private View view_ivPlayBg;

    private View view_ll_voice;

    private View view_ll_video;

    private View view_upload;

    private View view_ivCourseBgDelete;

    private View view_ivPlayBgDelete;

    private View view_ivVoiceBgDelete;

    private View view_ivVideoBgDelete;

    @UiThread
    public UploadCourseActivity_ViewBinding(UploadCourseActivity target) {
        // Searches the whole window, so all ids below must exist somewhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadCourseActivity_ViewBinding(final UploadCourseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not of
        // the asked type, so a mismatched layout fails while the activity binds.
        view = Utils.findRequiredView(source, R.id.ivCourseBg, "field 'ivCourseBg' and method 'onViewClicked'");
        target.ivCourseBg = Utils.castView(view, R.id.ivCourseBg, "field 'ivCourseBg'", SimpleDraweeView.class);
        view_ivCourseBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view p0 is passed through, so one onViewClicked can branch on ivCourseBg,
                // ivPlayBg, ll_voice or ll_video.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlayBg, "field 'ivPlayBg' and method 'onViewClicked'");
        target.ivPlayBg = Utils.castView(view, R.id.ivPlayBg, "field 'ivPlayBg'", SimpleDraweeView.class);
        view_ivPlayBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_voice, "field 'llVoice' and method 'onViewClicked'");
        target.llVoice = Utils.castView(view, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
        view_ll_voice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display only: no listener, so no reference is kept for unbind.
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        target.tvAudioCoverTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_cover_time, "field 'tvAudioCoverTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        view_ll_video = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        // An EditText, unlike the other texts, because the course title is typed in.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onUpload'");
        target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
        view_upload = view;
        // onUpload takes no view; only the submit button leads to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpload();
            }
        });
        // The four delete marks all go to onViewClicked1 with the tapped view, mirroring the four
        // picker views above.
        view = Utils.findRequiredView(source, R.id.ivCourseBgDelete, "field 'ivCourseBgDelete' and method 'onViewClicked1'");
        target.ivCourseBgDelete = Utils.castView(view, R.id.ivCourseBgDelete, "field 'ivCourseBgDelete'", ImageView.class);
        view_ivCourseBgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPlayBgDelete, "field 'ivPlayBgDelete' and method 'onViewClicked1'");
        target.ivPlayBgDelete = Utils.castView(view, R.id.ivPlayBgDelete, "field 'ivPlayBgDelete'", ImageView.class);
        view_ivPlayBgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVoiceBgDelete, "field 'ivVoiceBgDelete' and method 'onViewClicked1'");
        target.ivVoiceBgDelete = Utils.castView(view, R.id.ivVoiceBgDelete, "field 'ivVoiceBgDelete'", ImageView.class);
        view_ivVoiceBgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideoBgDelete, "field 'ivVideoBgDelete' and method 'onViewClicked1'");
        target.ivVideoBgDelete = Utils.castView(view, R.id.ivVideoBgDelete, "field 'ivVideoBgDelete'", ImageView.class);
        view_ivVideoBgDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked1(p0);
            }
        });
        // Display only; the last lookup, after which every field the activity reads is set.
        target.tvFileDesc = Utils.findRequiredViewAsType(source, R.id.tv_file_desc, "field 'tvFileDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadCourseActivity target = this.target;
        // Guards against a repeated unbind after target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled first; the local target keeps the activity reachable
        // until this is done.
        target.ivCourseBg = null;
        target.ivPlayBg = null;
        target.llVoice = null;
        target.ivVoice = null;
        target.tvAudioCoverTime = null;
        target.llVideo = null;
        target.ivVideo = null;
        target.tvTitle = null;
        target.upload = null;
        target.ivCourseBgDelete = null;
        target.ivPlayBgDelete = null;
        target.ivVoiceBgDelete = null;
        target.ivVideoBgDelete = null;
        target.tvFileDesc = null;

        // Each listener is cleared before its reference is dropped, because the listener holds the
        // activity and would otherwise outlive the binding through the view.
        view_ivCourseBg.setOnClickListener(null);
        view_ivCourseBg = null;
        view_ivPlayBg.setOnClickListener(null);
        view_ivPlayBg = null;
        view_ll_voice.setOnClickListener(null);
        view_ll_voice = null;
        view_ll_video.setOnClickListener(null);
        view_ll_video = null;
        view_upload.setOnClickListener(null);
        view_upload = null;
        view_ivCourseBgDelete.setOnClickListener(null);
        view_ivCourseBgDelete = null;
        view_ivPlayBgDelete.setOnClickListener(null);
        view_ivPlayBgDelete = null;
        view_ivVoiceBgDelete.setOnClickListener(null);
        view_ivVoiceBgDelete = null;
        view_ivVideoBgDelete.setOnClickListener(null);
        view_ivVideoBgDelete = null;
    }
}

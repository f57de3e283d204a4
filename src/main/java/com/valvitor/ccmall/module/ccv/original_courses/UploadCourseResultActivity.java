/*
 * Shows the review state of one original course that the user uploaded. onCreate sets up the views
 * and the tip from the intent, then loadCourse fetches the course through ICCVService; the result
 * fills the title, state, remark and edit button and is kept in mCourse. The edit button depends
 * on that stored result: until a load succeeds a tap does nothing, and afterwards it opens
 * NewCourseActivity with the course and closes this screen.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVAuditCourseResult;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;

/**
 * The review state of one original course (extra "courseId"): in review, passed or rejected with
 * the reason. A rejected course can be edited and sent again. The optional extra "tip" is shown
 * under the state.
 */
public class UploadCourseResultActivity extends BaseActivity {

    private TextView mTvState;
    private TextView mTvTitle;
    private TextView mTvRemark;
    private TextView mTvEdit;
    /**
     * Null until getAuditCourseDetail returns a non-null result; the edit button checks it before
     * use.
     */
    private CCVAuditCourseResult mCourse;
    private ICCVService mICCVService;

    /**
     * Opens the screen without a tip; the tip view then stays hidden.
     */
    public static void start(Context context, String courseId) {
        start(context, courseId, null);
    }

    public static void start(Context context, String courseId, String tip) {
        Intent intent = new Intent(context, UploadCourseResultActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("tip", tip);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_course_result);
        // The title reads "review result".
        setTitle("审核结果");
        setLeftBlack();
        mTvState = findViewById(R.id.tv_state);
        mTvTitle = findViewById(R.id.tv_course_title);
        mTvRemark = findViewById(R.id.tv_remark);
        mTvEdit = findViewById(R.id.tv_edit);
        TextView tvTip = findViewById(R.id.tv_result_tip);
        String tip = getIntent().getStringExtra("tip");
        tvTip.setText(tip);
        // TextUtils.isEmpty treats both a null tip and an empty one as absent, so either hides the
        // tip view.
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        mTvEdit.setOnClickListener(v -> {
            // A tap before the load finishes, or after a failed load, is ignored because there is
            // no course to edit yet.
            if (mCourse != null) {
                NewCourseActivity.start(this, mCourse);
                // The result screen closes so that returning from the edit form does not come back
                // to a stale state.
                finish();
            }
        });
        findViewById(R.id.tv_done).setOnClickListener(v -> finish());
        mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
        loadCourse(getIntent().getStringExtra("courseId"));
    }

    private void loadCourse(String courseId) {
        APIManager.startRequest(mICCVService.getAuditCourseDetail(courseId), new BaseRequestListener<CCVAuditCourseResult>(this) {
            @Override
            public void onSuccess(CCVAuditCourseResult result) {
                // A null result leaves the screen with the layout's default texts and mCourse
                // still null.
                if (result == null) {
                    return;
                }
                mCourse = result;
                mTvTitle.setText(result.title);
                // Status 2 means passed and 3 rejected; any other value, such as 1, is shown as
                // still under review.
                if (result.status == 2) {
                    mTvState.setText("审核通过");
                } else if (result.status == 3) {
                    mTvState.setText("审核未通过");
                } else {
                    mTvState.setText("审核中，请耐心等待");
                }
                mTvRemark.setText(result.remark);
                // The remark is shown only for a rejected course with a non-empty remark; for
                // example, status 3 with an empty remark hides it.
                mTvRemark.setVisibility(result.status == 3 && !TextUtils.isEmpty(result.remark) ? View.VISIBLE : View.GONE);
                // Only a rejected course can be edited and sent again.
                mTvEdit.setVisibility(result.status == 3 ? View.VISIBLE : View.GONE);
            }
        }, this);
    }
}

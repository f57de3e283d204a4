/*
 * Lets the user pick voice (selectType 1) or video (selectType 3) for a course and passes that
 * choice to UploadCourseActivity when Next is tapped. The screen opens either new, with a tip text
 * from the list screen, or for editing, with a CCVAuditCourseResult whose type preselects the
 * option. Until an option is tapped, selectType stays 1, so Next starts a voice upload.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.CCVAuditCourseResult;

public class NewCourseActivity extends BaseActivity {

    @BindView(R.id.img_voice)
    ImageView ImgVoice;
    @BindView(R.id.img_video)
    ImageView ImgVideo;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * 1 means voice and 3 means video; this is the value passed on to UploadCourseActivity.
     */
    private int selectType = 1;
    private String tipInfo;
    CCVAuditCourseResult modifyCourse;
    public static void start(Context context,String tipInfo) {
        Intent i=new Intent(context,NewCourseActivity.class);
        i.putExtra("tipInfo",tipInfo);
        context.startActivity(i);
    }

    public static void start(Context context, CCVAuditCourseResult data) {
        Intent i=new Intent(context,NewCourseActivity.class);
        i.putExtra("modifyCourse",data);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course);
        ButterKnife.bind(this);
        setTitle("我的原创课程");
        setLeftBlack();

        // Each start overload puts only one extra, so at least one of modifyCourse and tipInfo is
        // null.
        modifyCourse= (CCVAuditCourseResult) getIntent().getSerializableExtra("modifyCourse");
        tipInfo = getIntent().getStringExtra("tipInfo");
        if (tipInfo!=null){
            tvTip.setText(tipInfo);
        }
        if (modifyCourse!=null){
            // Any type other than 1 is treated as video, and the course's type is then rewritten
            // to 1 or 3 to match the selection.
            if (modifyCourse.type==1){
                selectVoice();
            }else {
                selectVideo();
            }
            modifyCourse.type=selectType;
        }
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        // When editing, the course is passed along with the type; otherwise a new upload starts
        // with only the type.
        if (modifyCourse != null) {
            UploadCourseActivity.start(this, selectType, modifyCourse);
        } else {
            UploadCourseActivity.start(this, selectType);
        }
    }

    @OnClick(R.id.ll_voice)
    public void onViewVoice() {
        selectVoice();
    }

    @OnClick(R.id.ll_video)
    public void onViewVideo() {
        selectVideo();
    }

    private void selectVoice() {
        selectType=1;

        ImgVoice.setImageResource(R.mipmap.icon_selected);
        ImgVideo.setImageResource(R.mipmap.icon_unselect);
    }
 private void selectVideo() {
     selectType=3;

        ImgVoice.setImageResource(R.mipmap.icon_unselect);
     ImgVideo.setImageResource(R.mipmap.icon_selected);
    }

}

/*
 * Fills in BaseListFragment with the course list: it supplies the adapter, the row click handling
 * and getData, and fetches ten courses per page through ICCVService.getCourseAuditList. The page
 * number is kept in mCurrentPage, which getData resets or raises before each request and onError
 * lowers again when a load-more fails. Tapping an approved course (status 2) opens the voice or
 * video detail screen with a Course built from the row; any other status opens
 * UploadCourseResultActivity.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.community.Course;
import com.valvitor.ccmall.module.community.VideoDetailActivity;
import com.valvitor.ccmall.module.community.VoiceDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseListFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVCourseAuditList;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOriginalCoursesFragment extends BaseListFragment {
    /**
     * initView gives this list to mAdapter through setNewData, so each load changes it in place
     * and then only needs notifyDataSetChanged.
     */
    private List<CCVCourseAuditList.DatasBean> mDatas = new ArrayList<>();
    private OriginalCoursesAdapter mAdapter = new OriginalCoursesAdapter();
    private ICCVService mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
    /**
     * The 1-based page that the next request will ask for.
     */
    private int mCurrentPage = 1;

    public static MyOriginalCoursesFragment newInstance() {
        Bundle args=new Bundle();
        MyOriginalCoursesFragment fragment=new MyOriginalCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Attaches mDatas before super.initView, so the adapter already holds the list by then.
        mAdapter.setNewData(mDatas);
        super.initView();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        CCVCourseAuditList.DatasBean datasBean = mDatas.get(position);
        if (datasBean.status == 2) {
            Course course = new Course();
            course.setCourseId(datasBean.courseId);
            course.setTitle(datasBean.title);
            // Counts arrive as strings: an empty count becomes 0, and any other value goes through
            // Integer.parseInt, which throws on a non-numeric value.
            if (TextUtils.isEmpty(datasBean.browseCount)) {
                course.setBrowseCount(0);
            } else {
                course.setBrowseCount(Integer.parseInt(datasBean.browseCount));
            }
            if (TextUtils.isEmpty(datasBean.commentCount)) {
                course.setCommentCount(0);
            } else {
                course.setCommentCount(Integer.parseInt(datasBean.commentCount));
            }

            course.setIntro(datasBean.remark);
            course.setThumbUrl(datasBean.thumbUrl);
            course.setAudioUrl(datasBean.audioUrl);
            course.setAudioSecond(datasBean.audioSecond);
            course.setAudioBackgroup(datasBean.audioBackground);
            // Type 1 opens VoiceDetailActivity and type 3 opens VideoDetailActivity; any other
            // type does nothing.
            if (datasBean.type == 1) {
                Intent intent = new Intent(getContext(), VoiceDetailActivity.class);
                intent.putExtra("COURSE", course);
                startActivity(intent);
            } else if (datasBean.type == 3) {
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                intent.putExtra("COURSE", course);
                startActivity(intent);
            }
        } else {
            UploadCourseResultActivity.start(getContext(), datasBean.courseId);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh resets to page 1, and a load-more moves on, for example from 2 to 3. This must
        // happen before the request because the request reads mCurrentPage.
        if (isRefresh) {
            mCurrentPage = 1;
        } else {
            mCurrentPage++;
        }
        getCourseAuditList(isRefresh);
    }

    private void getCourseAuditList(final boolean isRefresh) {
        APIManager.startRequest(this.mICCVService.getCourseAuditList(mCurrentPage, 10), new BaseRequestListener<CCVCourseAuditList>(mRefreshLayout) {
            @Override
            public void onSuccess(CCVCourseAuditList datasBeans) {
                super.onSuccess(datasBeans);
                // A refresh replaces the list, while a load-more appends to it.
                if (isRefresh) {
                    MyOriginalCoursesFragment.this.mDatas.clear();
                    if (datasBeans.ex != null) {
                        String info = datasBeans.ex.info;
                    }
                }
                MyOriginalCoursesFragment.this.mDatas.addAll(datasBeans.datas);
                MyOriginalCoursesFragment.this.mAdapter.notifyDataSetChanged();
                // Fewer than 10 rows marks the last page, so loadMoreEnd stops further load-more;
                // a full page allows another one.
                if (datasBeans.datas.size() < 10) {
                    MyOriginalCoursesFragment.this.mAdapter.loadMoreEnd();
                } else {
                    MyOriginalCoursesFragment.this.mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from getData: a failed page 3 sets mCurrentPage back to 2,
                // so the next load-more asks for page 3 again.
                if (!isRefresh) {
                    mCurrentPage--;
                }
                MyOriginalCoursesFragment.this.mAdapter.loadMoreFail();
            }
        }, getContext());
    }


    /**
     * Binds a row with the counts shown exactly as received. The status badge follows the codes 1,
     * 2 and 3, and any other status leaves the badge unset.
     */
    public static class OriginalCoursesAdapter extends BaseQuickAdapter<CCVCourseAuditList.DatasBean, BaseViewHolder> {
        public OriginalCoursesAdapter() {
            super(R.layout.item_original_courses);
        }

        @Override
        protected void convert(BaseViewHolder helper, CCVCourseAuditList.DatasBean item) {
            SimpleDraweeView imgThumbUrl = helper.getView(R.id.imgThumbUrl);
            FrescoUtil.setImageSmall(imgThumbUrl, item.thumbUrl);
            helper.setText(R.id.tvTitle, item.title)
                    .setText(R.id.tvPublishDate, item.createDate)
                    .setText(R.id.item_play_time_tv, item.browseCount)
                    .setText(R.id.item_leave_msg_tv, item.commentCount);

            //1审核中 2已完成 3已拒绝
            if (item.status == 1) {
                helper.setBackgroundRes(R.id.ivState, R.drawable.btn_original_course_reviewing);
            } else if (item.status == 2) {
                helper.setBackgroundRes(R.id.ivState, R.drawable.btn_original_course_reviewed);
            } else if (item.status == 3) {
                helper.setBackgroundRes(R.id.ivState, R.drawable.btn_original_course_review_fail);
            }
        }
    }
}

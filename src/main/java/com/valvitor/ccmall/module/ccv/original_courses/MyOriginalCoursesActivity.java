/*
 * Shows a paged list of the user's own courses with their review status, fetched ten per page
 * through ICCVService.getCourseAuditList. The list reloads on swipe-to-refresh, loads more at the
 * end of the list, and reloads when an UploadCourseSuccessEvent arrives on EventBus. Tapping an
 * approved course (status 2) opens the voice or video detail screen with a Course built from the
 * row; any other status opens UploadCourseResultActivity. The upload button first calls
 * checkHaveAuditCourse, and only when that succeeds does it open NewCourseActivity with the tip
 * text saved from the last refresh. initView must run before the listeners in onCreate are set,
 * because it creates mDatas and mAdapter.
 */
package com.valvitor.ccmall.module.ccv.original_courses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.ccv.event.UploadCourseSuccessEvent;
import com.valvitor.ccmall.module.community.Course;
import com.valvitor.ccmall.module.community.DateUtils;
import com.valvitor.ccmall.module.community.VideoDetailActivity;
import com.valvitor.ccmall.module.community.VoiceDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.CCVCourseAuditList;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICCVService;
import com.valvitor.ccmall.shared.util.FrescoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOriginalCoursesActivity extends BaseActivity {
    @BindView(R.id.uploadNewCourses)
    TextView uploadNewCourses;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRvList;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private OriginalCoursesAdapter mAdapter;
    /**
     * The adapter holds this same list by reference, so every load changes it in place and then
     * notifies the adapter; it must not be replaced after initView.
     */
    private ArrayList<CCVCourseAuditList.DatasBean> mDatas;
    private ICCVService mICCVService;
    /**
     * Holds ex.info from the latest refreshed response. It stays null until a refresh returns one,
     * and it is handed to NewCourseActivity.
     */
    private String tipInfo;

    public static void start(Context context) {
        Intent i = new Intent(context, MyOriginalCoursesActivity.class);
        context.startActivity(i);
    }

    /**
     * The service is created in the constructor, so it already exists when onCreate starts the
     * first request.
     */
    public MyOriginalCoursesActivity() {
        this.mICCVService = ServiceManager.getInstance().createService(ICCVService.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_original_courses);
        ButterKnife.bind(this);
        tvTips=findViewById(R.id.tv_tips);
        setTitle("我的原创课程");
        setLeftBlack();
        initView();
        // Registered here and unregistered in onDestroy, so eventMessage only runs while the
        // screen exists.
        EventBus.getDefault().register(this);
        getCourseAuditList(true);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request empties the screen at once; the success callback
                // clears again because this is a refresh, so rows are never doubled.
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                getCourseAuditList(true);
            }
        });

        /**
         * 点击列表进入详情
         */
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatas directly because the adapter was built on that same
                // list.
                CCVCourseAuditList.DatasBean datasBean=mDatas.get(position);
                // Only approved courses (status 2) get a detail page; reviewing or rejected ones
                // open the upload result screen for that courseId.
                if (datasBean.status==2){
                    Course course=new Course();
                    course.setCourseId(datasBean.courseId);
                    course.setTitle(datasBean.title);
                    // Counts arrive as strings. An empty or null count becomes 0, and any other
                    // value goes through Integer.parseInt, so "42" becomes 42 and a non-numeric
                    // value throws NumberFormatException.
                    if (TextUtils.isEmpty(datasBean.browseCount)){
                        course.setBrowseCount(0);
                    }else {
                        course.setBrowseCount(Integer.parseInt(datasBean.browseCount));
                    }
                    if (TextUtils.isEmpty(datasBean.commentCount)){
                        course.setCommentCount(0);
                    }else {
                        course.setCommentCount(Integer.parseInt(datasBean.commentCount));
                    }

                    course.setIntro(datasBean.remark);
                    course.setThumbUrl(datasBean.thumbUrl);
                    course.setAudioUrl(datasBean.audioUrl);
                    course.setAudioSecond(datasBean.audioSecond);
                    course.setAudioBackgroup(datasBean.audioBackground);
                    course.setCreateDate(datasBean.createDate);
                    // Type 1 opens the voice screen and type 3 opens the video screen; any other
                    // type opens nothing.
                    if (datasBean.type==1){
                        Intent intent=new Intent(MyOriginalCoursesActivity.this,VoiceDetailActivity.class);
                        intent.putExtra("COURSE", course);
                        startActivity(intent);
                    }else if (datasBean.type==3){
                        Intent intent=new Intent(MyOriginalCoursesActivity.this,VideoDetailActivity.class);
                        intent.putExtra("COURSE", course);
                        startActivity(intent);
                    }
                }else {
                    UploadCourseResultActivity.start(MyOriginalCoursesActivity.this,datasBean.courseId);
                }

            }
        });
    }

    /**
     * Creates the list and adapter that onCreate's refresh and click listeners depend on; the
     * NoData view shows whenever mDatas is empty.
     */
    private void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mDatas = new ArrayList<>();
        mAdapter = new OriginalCoursesAdapter(mDatas);
        mRvList.setAdapter(mAdapter);
        mAdapter.setEmptyView(new NoData(this).setImgRes(R.mipmap.no_data_order));
        // Load-more asks for the page after the rows already held.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCourseAuditList(false);
            }
        });
    }

    private void getCourseAuditList(final boolean isRefresh) {
        // a refresh always starts again from the first page
        int page = isRefresh ? 1 : (this.mDatas.size() / 10) + 1;
        // For load-more, the page comes from the row count: with 20 rows, 20 / 10 + 1 = 3. A page
        // shorter than 10 rows ends loading further down, so load-more only fires when the count
        // is a multiple of ten.
        APIManager.startRequest(this.mICCVService.getCourseAuditList(page, 10), new BaseRequestListener<CCVCourseAuditList>(this) {
            public void onSuccess(CCVCourseAuditList datasBeans) {
                super.onSuccess(datasBeans);
                // The swipe spinner stops for both refresh and load-more results.
                MyOriginalCoursesActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                if (isRefresh){
                    // A refresh replaces the list, while a load-more only appends the new page to
                    // it.
                    MyOriginalCoursesActivity.this.mDatas.clear();
                    if (datasBeans.ex!=null&&datasBeans.ex.info!=null){
                        tvTips.setText(datasBeans.ex.info);
                        tipInfo=datasBeans.ex.info;
                    }
                }

                MyOriginalCoursesActivity.this.mDatas.addAll(datasBeans.datas);
                MyOriginalCoursesActivity.this.mAdapter.notifyDataSetChanged();
                // A short page means there is no more data, so loadMoreEnd stops further requests.
                // A full page of 10 lets load-more fire again.
                if (datasBeans.datas.size() < 10) {
                    MyOriginalCoursesActivity.this.mAdapter.loadMoreEnd();
                } else {
                    MyOriginalCoursesActivity.this.mAdapter.loadMoreComplete();
                }
            }

            public void onError(Throwable e) {
                super.onError(e);
                MyOriginalCoursesActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                // loadMoreFail offers a retry; since mDatas is unchanged, the retry computes the
                // same page number.
                MyOriginalCoursesActivity.this.mAdapter.loadMoreFail();
            }
        }, this);
    }

    @OnClick(R.id.uploadNewCourses)
    public void onViewClicked() {
        checkHaveAuditCourse();
    }

    /**
     * Binds one row of item_original_courses: the thumbnail, an optional duration, the voice or
     * video icon, the title, the date, the counts and the status badge.
     */
    public static class OriginalCoursesAdapter extends BaseQuickAdapter<CCVCourseAuditList.DatasBean, BaseViewHolder> {
        public OriginalCoursesAdapter(@Nullable List<CCVCourseAuditList.DatasBean> data) {
            super(R.layout.item_original_courses, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CCVCourseAuditList.DatasBean item) {
            SimpleDraweeView imgThumbUrl = (SimpleDraweeView) helper.getView(R.id.imgThumbUrl);
            FrescoUtil.setImageSmall(imgThumbUrl, item.thumbUrl);
            // The duration row shows only when audioSecond is present, and DateUtils.getVoiceTime
            // formats it.
            if (!TextUtils.isEmpty(item.audioSecond)) {
                helper.getView(R.id.ll_time).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_time, DateUtils.getVoiceTime(item.audioSecond));
            } else {
                helper.getView(R.id.ll_time).setVisibility(View.GONE);
            }

            //音频时录音图标  视频是播放
            if (item.type==1) {
                helper.setImageResource(R.id.iv_small_flag, R.mipmap.ic_small_record);
            }else if (item.type==3){
                helper.setImageResource(R.id.iv_small_flag, R.mipmap.ic_small_video);
            }
            helper.setText(R.id.tvTitle, item.title)
                    .setText(R.id.tvPublishDate, item.createDate);
            // Empty counts display as "0", matching the 0 used when the detail page is opened.
            if (TextUtils.isEmpty(item.browseCount)) {
                helper.setText(R.id.item_play_time_tv, "0");
            } else {
                helper.setText(R.id.item_play_time_tv, item.browseCount);
            }

            if (TextUtils.isEmpty(item.commentCount)) {
                helper.setText(R.id.item_leave_msg_tv, "0");
            } else {
                helper.setText(R.id.item_leave_msg_tv, item.commentCount);
            }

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

    /**
     * The response body is not used; only success or failure matters. Success opens
     * NewCourseActivity with tipInfo, and failure only stops the spinner after
     * BaseRequestListener's own handling.
     */
    private void checkHaveAuditCourse() {
        APIManager.startRequest(this.mICCVService.checkHaveAuditCourse(), new BaseRequestListener<Object>(this) {
            public void onSuccess(Object model) {
                super.onSuccess(model);
                MyOriginalCoursesActivity.this.mSwipeRefreshLayout.setRefreshing(false);
                NewCourseActivity.start(MyOriginalCoursesActivity.this,tipInfo);
            }

            public void onError(Throwable e) {
                super.onError(e);
                MyOriginalCoursesActivity.this.mSwipeRefreshLayout.setRefreshing(false);
            }
        }, this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(UploadCourseSuccessEvent event) {
        // Actions 0 and 1 both reload the list from the first page; any other action is ignored.
        int action = event.getAction();
        if (action == 0) {
            getCourseAuditList(true);
        } else if (action == 1) {
            getCourseAuditList(true);
        }
    }
}

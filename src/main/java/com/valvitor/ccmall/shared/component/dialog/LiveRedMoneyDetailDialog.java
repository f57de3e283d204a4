/*
 * Shows the list of receipt rows (LiveRedEnvelopes) for one live id and red envelope id, with the
 * given LiveUser's avatar and nickname, the viewer's received amount and a claimed/sent summary
 * line. onCreate binds the views, initView sets up the list, load-more and swipe-to-refresh, and
 * initData fills the header and fetches the first page. Every fetch goes through
 * getLiveRedEnvelopesList, which reads mCurrentPage; load-more increments it and refresh resets it
 * to 1 before calling. Each response replaces or appends rows, tells the adapter whether more
 * pages remain and rewrites the two summary texts. Dismissing posts a dialogDismiss event on the
 * default EventBus.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopes;
import com.valvitor.ccmall.shared.bean.LiveRedEnvelopesEx;
import com.valvitor.ccmall.shared.bean.LiveUser;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.LiveRedLoadMoreView;
import com.valvitor.ccmall.shared.component.adapter.LiveRedDetailAdapter;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRedMoneyDetailDialog extends Dialog {
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.ivAvatar)
    SimpleDraweeView mIvAvatar;

    @BindView(R.id.tvName)
    TextView mTvName;

    @BindView(R.id.tvRedNum)
    TextView mTvRedNum;

    @BindView(R.id.tvMoney)
    TextView mTvMoney;

    /**
     * Created with the dialog so initView can attach it; it holds the rows across refreshes and
     * load-more pages.
     */
    private LiveRedDetailAdapter mLiveRedListAdapter = new LiveRedDetailAdapter();
    private ILiveService mILiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private Context mContext;
    private String mLiveId;
    private String mRedEnvelopesId;
    private LiveUser mLiveUser;
    /**
     * 1-based number of the most recently requested page: starts at 1 for initData, load-more
     * raises it by one and refresh sets it back to 1.
     */
    private int mCurrentPage = 1;

    public LiveRedMoneyDetailDialog(Context context, String liveId, String redEnvelopesId, LiveUser liveUser) {
        super(context, R.style.Theme_Light_Dialog);
        this.mContext = context;
        this.mLiveId = liveId;
        this.mRedEnvelopesId = redEnvelopesId;
        this.mLiveUser = liveUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_red_list_money_detail);
        // Binding must follow setContentView because the lookups search the dialog's window;
        // initView runs before initData because the fetch writes into the adapter and the header
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Avatar and name are checked separately, so a missing value leaves only that view at its
        // layout default.
        if (mLiveUser != null && mLiveUser.headImage != null) {
            FrescoUtil.setImage(mIvAvatar, mLiveUser.headImage);
        }
        if (mLiveUser != null && mLiveUser.nickName != null) {
            mTvName.setText(mLiveUser.nickName);
        }
        getLiveRedEnvelopesList();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLiveRedListAdapter);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(mContext));
        // Fires when the list scrolls to its end; the page is raised before fetching, so the
        // request asks for the next page rather than the current one.
        mLiveRedListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCurrentPage++;
                getLiveRedEnvelopesList();
            }
        }, mRecyclerView);
        mLiveRedListAdapter.setHeaderAndEmpty(true);
        mLiveRedListAdapter.setFooterViewAsFlow(true);
        mLiveRedListAdapter.setLoadMoreView(new LiveRedLoadMoreView());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response take the setNewData branch, replacing the list
                // instead of appending to it.
                mCurrentPage = 1;
                getLiveRedEnvelopesList();
            }
        });
    }

    private void getLiveRedEnvelopesList() {
        final int requestPage = mCurrentPage;
        // Requests pages of 20 rows for this live id and envelope id.
        APIManager.startRequest(mILiveService.getLiveRedEnvelopesDetailList(mLiveId, mRedEnvelopesId, requestPage, 20),
                new BaseRequestListener<PaginationEntity<LiveRedEnvelopes, LiveRedEnvelopesEx>>(mRefreshLayout) {
                    @Override
                    public void onSuccess(PaginationEntity<LiveRedEnvelopes, LiveRedEnvelopesEx> result) {
                        // This check reads the page used when the request was sent, not
                        // mCurrentPage when the response arrives.
                        if (requestPage == 1) {
                            // Example: a refresh requests page 1 and its rows replace the list; a
                            // load-more that requested page 3 appends its rows to those of pages 1
                            // and 2.
                            mLiveRedListAdapter.setNewData(getLiveRedEnvelopes(result.list));
                        } else {
                            mLiveRedListAdapter.addData(getLiveRedEnvelopes(result.list));
                        }

                        // Example: page 3 of 3 calls loadMoreEnd so no further load-more is
                        // triggered; page 2 of 3 calls loadMoreComplete so scrolling to the end
                        // fetches page 3.
                        if (result.page >= result.totalPage) {
                            mLiveRedListAdapter.loadMoreEnd();
                        } else {
                            mLiveRedListAdapter.loadMoreComplete();
                        }

                        // With no receive detail the money text keeps whatever it showed before.
                        if (result.ex.receiveDetail != null) {
                            mTvMoney.setText(MoneyUtil.centToYuanStrNoZero(result.ex.receiveDetail.receiveMoney));
                        }

                        // Returning here skips both summary formats below, leaving a zero-count
                        // summary.
                        if (result.ex.redEnvelopesSend == null) {
                            mTvRedNum.setText("已领取0/0个，共0.00/0元");
                            return;
                        }

                        // Example: 10 sent and 10 received shows the all-taken text with 10; 4
                        // received of 10 shows 4/10 with received and sent amounts converted from
                        // cents by MoneyUtil.
                        if (result.ex.redEnvelopesSend.sendNum == result.ex.redEnvelopesSend.receiveNum) {
                            mTvRedNum.setText(String.format("%s个红包已被抢完", result.ex.redEnvelopesSend.receiveNum));
                        } else {
                            mTvRedNum.setText(String.format("已领取%s/%s个，共%s/%s元", result.ex.redEnvelopesSend.receiveNum, result.ex.redEnvelopesSend.sendNum,
                                    MoneyUtil.centToYuanStrNoZero(result.ex.redEnvelopesSend.receiveMoney), MoneyUtil.centToYuanStrNoZero(result.ex.redEnvelopesSend.sendMoney)));
                        }
                    }
                }, mContext);
    }

    /**
     * Rewrites each row's createDate in place to hour:minute, such as 14:05, and returns the same
     * list object, so the adapter receives the modified rows.
     */
    private List<LiveRedEnvelopes> getLiveRedEnvelopes(List<LiveRedEnvelopes> list) {
        for (LiveRedEnvelopes liveRedEnvelopes : list) {
            liveRedEnvelopes.createDate = TimeUtils.date2String(TimeUtils.string2Date(liveRedEnvelopes.createDate), "HH:mm");
        }

        return list;
    }

    @OnClick(R.id.ivClose)
    protected void onClose(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().post(new EventMessage(Event.dialogDismiss));
        super.dismiss();
    }
}

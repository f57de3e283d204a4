/*
 * Builds the receive list for one red envelope. onCreate fills the header from the passed
 * LiveUser, wires the list and asks for page 1, and the adapter asks for each later page when the
 * user scrolls to the end. Each successful reply fills the list and also rewrites the summary
 * lines from the reply's ex part, so the summary follows the latest page. mPage is the one piece
 * of state that the load-more callback and the reply handler share. Closing goes through the
 * overridden dismiss, which posts the event first.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.utils.TimeUtils;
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

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

/**
 * One red envelope in a live room: the sender (the anchor), how much of it is taken, and who took
 * what, 20 a page. For a viewer (type 1) it also shows the amount the viewer got. Closing it
 * posts Event.dialogDismiss, as the other red-envelope dialogs do.
 */
public class LiveRedDetailDialog extends Dialog {

    /**
     * Only this type shows the viewer's own amount line; any other value hides it.
     */
    private static final int TYPE_VIEWER = 1;
    /**
     * Rows asked for per request; with 20, page 3 covers rows 41 to 60.
     */
    private static final int PAGE_SIZE = 20;

    private final Context mContext;
    private final String mLiveId;
    private final String mRedEnvelopesId;
    private final int mType;
    private final LiveUser mLiveUser;
    private final ILiveService mLiveService = ServiceManager.getInstance().createService(ILiveService.class);
    private final LiveRedDetailAdapter mAdapter = new LiveRedDetailAdapter();
    /**
     * Last page that loaded successfully. It only changes in onSuccess, so after a failed request
     * the next load-more asks for the same page again.
     */
    private int mPage = 1;
    private TextView mMoneyTv;
    private TextView mRedNumTv;

    public LiveRedDetailDialog(Context context, String liveId, String redEnvelopesId, int type, LiveUser liveUser) {
        super(context, R.style.CmpBottomDialog);
        mContext = context;
        mLiveId = liveId;
        mRedEnvelopesId = redEnvelopesId;
        mType = type;
        mLiveUser = liveUser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_red_detail);
        SimpleDraweeView avatarIv = findViewById(R.id.ivAvatar);
        TextView nameTv = findViewById(R.id.tvName);
        mMoneyTv = findViewById(R.id.tvMoney);
        mRedNumTv = findViewById(R.id.tvRedNum);
        mMoneyTv.setVisibility(mType == TYPE_VIEWER ? View.VISIBLE : View.GONE);
        if (mLiveUser != null) {
            if (mLiveUser.headImage != null) {
                FrescoUtil.setImage(avatarIv, mLiveUser.headImage);
            }
            nameTv.setText(mLiveUser.nickName);
        }
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new ListDividerDecoration(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LiveRedLoadMoreView());
        // Scrolling to the end asks for the page after the last successful one, e.g. page 3 when
        // mPage is 2.
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), recyclerView);
        // The first request uses page 1, which replaces the adapter data rather than appending to
        // it.
        load(1);
    }

    private void load(int page) {
        APIManager.startRequest(mLiveService.getLiveRedEnvelopesDetailList(mLiveId, mRedEnvelopesId, page, PAGE_SIZE),
                new BaseRequestListener<PaginationEntity<LiveRedEnvelopes, LiveRedEnvelopesEx>>() {
                    @Override
                    public void onSuccess(PaginationEntity<LiveRedEnvelopes, LiveRedEnvelopesEx> result) {
                        // Recorded before the data is applied, so the next load-more builds on
                        // this page.
                        mPage = page;
                        // Times are shortened in place on the same objects the adapter then holds.
                        List<LiveRedEnvelopes> list = toShortTimes(result.list);
                        // Page 1 replaces the list; any later page is appended behind what is
                        // already there.
                        if (page == 1) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                        // Reaching the last page ends load-more. Page 3 of totalPage 3 stops it,
                        // while page 2 of 3 leaves it open, and an empty result with totalPage 0
                        // also ends it at page 1.
                        if (result.page >= result.totalPage) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // Runs on every page, so the header is refreshed from each reply's ex.
                        showSummary(result.ex);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks load-more as failed so the user can trigger it again.
                        mAdapter.loadMoreFail();
                    }
                }, mContext);
    }

    private void showSummary(LiveRedEnvelopesEx ex) {
        // Without ex, the summary text from the previous reply stays.
        if (ex == null) return;
        if (ex.receiveDetail != null) {
            // This line is only visible to viewers (see onCreate). It shows the money the viewer
            // received, or the not-grabbed notice when receiveDetail is absent.
            mMoneyTv.setText(MoneyUtil.centToYuanStrNoZero(ex.receiveDetail.receiveMoney) + "元");
        } else {
            mMoneyTv.setText("未抢到红包");
        }
        if (ex.redEnvelopesSend == null) {
            mRedNumTv.setText("");
        } else if (ex.redEnvelopesSend.sendNum == ex.redEnvelopesSend.receiveNum) {
            mRedNumTv.setText(String.format("%s个红包已被抢完", ex.redEnvelopesSend.receiveNum));
        } else {
            mRedNumTv.setText(String.format("已领取%s/%s个，共%s/%s元", ex.redEnvelopesSend.receiveNum, ex.redEnvelopesSend.sendNum,
                    MoneyUtil.centToYuanStrNoZero(ex.redEnvelopesSend.receiveMoney), MoneyUtil.centToYuanStrNoZero(ex.redEnvelopesSend.sendMoney)));
        }
    }

    /** Shows each receive time as hour:minute. */
    private static List<LiveRedEnvelopes> toShortTimes(List<LiveRedEnvelopes> list) {
        for (LiveRedEnvelopes red : list) {
            // A null date, or one string2Date gives null for, leaves the original string in place.
            Date date = red.createDate == null ? null : TimeUtils.string2Date(red.createDate);
            if (date != null) {
                red.createDate = TimeUtils.date2String(date, "HH:mm");
            }
        }
        return list;
    }

    @Override
    public void dismiss() {
        // Posted before the dialog goes away, both for the close icon and for any other caller of
        // dismiss().
        EventBus.getDefault().post(new EventMessage(Event.dialogDismiss));
        super.dismiss();
    }
}

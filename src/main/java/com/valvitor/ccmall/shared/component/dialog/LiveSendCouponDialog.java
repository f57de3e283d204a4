/*
 * Presents a bottom-anchored dialog in which a live-stream host picks one of the stream's coupons,
 * enters a count and sends it, moving between three panels: list, detail and result. The
 * constructor stores the activity and live id. onCreate binds the views, builds the list and
 * fetches the coupons through mService. Clicking a row copies its stock and coupon id into fields
 * that send and sendCoupon read later, so a row must be opened before anything can be sent. mType
 * records the current panel and steers back(); a successful send posts an event, broadcasts a
 * chatroom message, reloads the list and starts a countdown to dismiss.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.LiveCoupon;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.MaxHeightRecyclerView;
import com.valvitor.ccmall.shared.component.adapter.LiveCouponAdapter;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.message.ChatroomCouponMessage;
import com.valvitor.ccmall.shared.service.contract.ILiveService;
import com.valvitor.ccmall.shared.util.ChatroomKit;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LiveSendCouponDialog extends Dialog {
    @BindView(R.id.tvBack)
    TextView mTvBack;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTtile)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView mRecyclerView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.layoutBackgroud)
    LinearLayout mLayoutBackgroud;
    @BindView(R.id.layoutDetail)
    LinearLayout mLayoutDetail;
    @BindView(R.id.etNum)
    EditText mEtNum;
    @BindView(R.id.tvSelectTip)
    TextView mTvSelectTip;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvCloseTip)
    TextView mTvCloseTip;
    @BindView(R.id.tvResultTip)
    TextView mTvResultTip;
    @BindView(R.id.layoutResult)
    LinearLayout mLayoutResult;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.tvStock)
    TextView mTvStock;
    @BindView(R.id.ivResult)
    ImageView mIvResult;

    /**
     * Panel codes held in mType: 0 is the list, 1 the detail and 2 the result; back() compares
     * against them to choose the previous panel.
     */
    private int COUPON_LIST = 0;
    private int COUPON_DETAIL = 1;
    private int COUPON_RESULT = 2;
    private int mType = COUPON_LIST;
    private LiveCouponAdapter mLiveCouponAdapter;
    private final Activity mContext;
    private String mLiveId;
    /**
     * Stock of the selected coupon; send() rejects counts above it, and sendCoupon lowers it
     * locally after a success.
     */
    private int mStock;
    /**
     * Id of the selected coupon; it stays null until a row is clicked and is passed to both the
     * send request and the chatroom message.
     */
    private String mCouponId;
    /**
     * True only while a success countdown may still close the dialog.
     */
    private boolean mCanDissmiss;
    /**
     * The service is created when the dialog object is constructed, before onCreate runs.
     */
    private ILiveService mService = ServiceManager.getInstance().createService(ILiveService.class);

    /**
     * The activity is kept for request listeners, resources and inflation; liveId scopes both the
     * coupon query and each send.
     */
    public LiveSendCouponDialog(@NonNull Activity context, String liveId) {
        super(context, R.style.Theme_Light_Dialog);
        mContext = context;
        mLiveId = liveId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so every bound id can be found.
        setContentView(R.layout.dialog_live_send_coupon);
        ButterKnife.bind(this);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A zero dim amount leaves the content behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        getWindow().setAttributes(lp);
        // initView must run first because the success callback of initData writes into
        // mLiveCouponAdapter.
        initView();
        initData();
    }

    /**
     * Fetches all coupons for the live id and replaces the adapter contents; it runs when the
     * dialog opens and again after each successful send to refresh the stock.
     */
    private void initData() {
        APIManager.startRequest(
                this.mService.getAllLiveCouponByLiveId(mLiveId),
                new BaseRequestListener<List<LiveCoupon>>(mContext) {
                    @Override
                    public void onSuccess(List<LiveCoupon> result) {
                        mLiveCouponAdapter.setNewData(result);
                        // An empty result swaps the background to the detail image.
                        if (result.size() == 0) {
                            mLayoutBackgroud.setBackground(mContext.getResources().getDrawable(R.drawable.img_live_send_coupon_detail));
                        }
                        // The tip is revealed only once data exists and only if it is currently
                        // hidden; nothing here hides it again, even if a later reload returns no
                        // coupons.
                        if (mLiveCouponAdapter.getData().size() > 0 && tvTip.getVisibility() == View.GONE) {
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    }
                },
                getContext());
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mLiveCouponAdapter = new LiveCouponAdapter();
        mRecyclerView.setAdapter(mLiveCouponAdapter);
        // Empty view the adapter uses when it holds no coupons.
        View view = View.inflate(mContext, R.layout.cmp_coupon_no_data, null);
        mLiveCouponAdapter.setEmptyView(view);
        // A row click copies the coupon's stock and id into the dialog's fields, fills the detail
        // texts and switches to the detail panel; a null item is ignored.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCoupon item = mLiveCouponAdapter.getItem(position);
                if (item != null) {
                    mStock = item.stock;
                    mCouponId = item.couponId;
                    mTvMoney.setText(MoneyUtil.centToYuan¥StrNoZero(item.cost));
                    mTvContent.setText(item.title);
                    mTvDate.setText(String.format("有效期：%s", item.limitEndDate));
                    mTvStock.setText(String.format("库存%s", item.stock));
                    showCouponDetail();
                }
            }
        });
        // A long press follows the same path as a click, so either gesture opens the detail panel.
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCoupon item = mLiveCouponAdapter.getItem(position);
                if (item != null) {
                    mStock = item.stock;
                    mCouponId = item.couponId;
                    mTvMoney.setText(MoneyUtil.centToYuan¥StrNoZero(item.cost));
                    mTvContent.setText(item.title);
                    mTvDate.setText(String.format("有效期：%s", item.limitEndDate));
                    mTvStock.setText(String.format("库存%s", item.stock));
                    showCouponDetail();
                }
            }
        });
    }


    /**
     * Clearing the count field stops a number typed for an earlier coupon from being sent with
     * this one.
     */
    private void showCouponDetail() {
        mType = COUPON_DETAIL;
        mEtNum.setText("");
        llContent.setVisibility(View.GONE);
        mTvBack.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mLayoutBackgroud.setBackground(mContext.getResources().getDrawable(R.drawable.img_live_send_coupon_detail));
        mLayoutDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Both the close icon and the text back button dismiss the whole dialog, whatever panel is
     * showing.
     */
    @OnClick({R.id.ivClose, R.id.tvBack})
    protected void close() {
        dismiss();
    }

    /**
     * Steps back one panel: detail returns to the list, and result returns to detail; in list mode
     * nothing changes.
     */
    @OnClick(R.id.ivBack)
    protected void back() {
        if (mType == COUPON_DETAIL) {
            mType = COUPON_LIST;
            // The keyboard opened for the count field is closed before the list returns.
            KeyboardUtil.hideKeyboard(mEtNum);
            llContent.setVisibility(View.VISIBLE);
            mTvBack.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
            mLayoutBackgroud.setBackground(mContext.getResources().getDrawable(R.drawable.img_live_send_coupon_list));
            mLayoutDetail.setVisibility(View.GONE);
        } else if (mType == COUPON_RESULT) {
            mType = COUPON_DETAIL;
            // Clearing the flag keeps the running countdown from dismissing the dialog after the
            // user has returned to the detail panel.
            mCanDissmiss = false;
            mLayoutResult.setVisibility(View.GONE);
            // Restores the title that showResult replaced.
            mTvTitle.setText("发放优惠券");
            mTvSelectTip.setVisibility(View.VISIBLE);
            mLayoutDetail.setVisibility(View.VISIBLE);
            mLayoutBackgroud.setBackground(mContext.getResources().getDrawable(R.drawable.img_live_send_coupon_detail));
        }
    }

    /**
     * Checks the typed count against mStock before any request. For example, with a stock of 5 an
     * entry of 6 is refused and 5 is sent. An empty field shows a toast and stops.
     */
    @OnClick(R.id.ivSend)
    protected void send() {
        String num = mEtNum.getText().toString();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.error("请输入张数");
            return;
        }
        if (Integer.parseInt(num) > mStock) {
            ToastUtil.error("库存不足");
            return;
        }
        //隐藏键盘
        KeyboardUtil.hideKeyboard(mEtNum);
        sendCoupon(Integer.parseInt(num));
    }

    /**
     * Requests the send for the selected coupon; num is final so the success callback can subtract
     * it.
     */
    private void sendCoupon(final int num) {
        APIManager.startRequest(
                this.mService.sendLiveCoupon(mLiveId, num, mCouponId, null),
                new BaseRequestListener<LiveCoupon>(mContext) {
                    @Override
                    public void onSuccess(LiveCoupon result) {
                        // Other screens learn of the send through this EventBus event, and the
                        // chatroom message then carries the coupon id and the send id from the
                        // response.
                        EventBus.getDefault().post(new EventMessage(Event.sendCouponSuccess));
                        ChatroomCouponMessage chatroomCouponMessage = new ChatroomCouponMessage();
                        chatroomCouponMessage.setCouponId(mCouponId);
                        chatroomCouponMessage.setSendId(result.sendId);
                        ChatroomKit.sendMessage(chatroomCouponMessage, true);
                        // The reload is asynchronous, so the local decrement updates the label at
                        // once: a stock of 10 and a num of 3 show 7 without waiting for the
                        // reload.
                        initData();
                        mStock = mStock - num;
                        mTvStock.setText(String.format("库存%s", mStock));
                        showResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base listener's error handling runs first, then the failure panel
                        // appears so the user can step back and retry.
                        super.onError(e);
                        showResult(false);
                    }
                },
                getContext());
    }

    /**
     * Switches to the result panel for either outcome; isSucess chooses the title, tip text, icon
     * and whether the close hint is visible.
     */
    private void showResult(boolean isSucess){
        mType = COUPON_RESULT;
        mLayoutResult.setVisibility(View.VISIBLE);
        mLayoutDetail.setVisibility(View.GONE);
        mTvSelectTip.setVisibility(View.GONE);
        mTvTitle.setText(isSucess ? "赠送成功" : "赠送失败");
        // On failure, INVISIBLE rather than GONE keeps the hint's space in the layout.
        mTvCloseTip.setVisibility(isSucess ? View.VISIBLE :View.INVISIBLE);
        mTvResultTip.setText(isSucess ? "赠送成功，快点通知小伙伴领取吧~" : "赠送失败，请重新赠送优惠券");
        mLayoutBackgroud.setBackground(mContext.getResources().getDrawable(R.drawable.img_live_send_coupon_result));
        mIvResult.setImageResource(isSucess ? R.drawable.ic_live_send_coupon_success :R.drawable.ic_live_send_coupon_error);
        if(isSucess){
            mCanDissmiss =true;
            // The interval emits 0, 1 and 2 one second apart, and map turns these ticks into 3, 2
            // and 1. take(3) then completes, about two seconds after the panel appears.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Long, Long>() {
                        @Override
                        public Long apply(@NonNull Long aLong) throws Exception {
                            return 3-aLong;
                        }
                    })
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Long aLong) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Dismisses only if back() has not cleared the flag in the meantime.
                            if(mCanDissmiss){
                                dismiss();
                            }
                        }
                    });
        }
    }
}

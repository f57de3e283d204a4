/*
 * Lets a seller sell a retail gift box or a wholesale package to a customer found by phone number,
 * and lists past sales in a paged, pull-to-refresh list. Clicking a tab stores the kind in the
 * type field. searchClient then looks up the customer, showGiveDialog asks for confirmation, and
 * hasReward checks the customer's opening limit. giveGift performs the sale, sometimes after the
 * warning dialog from showNoRewardDialog. A successful sale reloads the history from page 1, posts
 * a FamilyEvent and lowers the matching count, which came from the launching intent and is only
 * changed locally after that.
 */
package com.valvitor.ccmall.module.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.module.xysh.bean.BigOrderAuthorizeHistory;
import com.valvitor.ccmall.module.xysh.bean.BigOrderReward;
import com.valvitor.ccmall.module.xysh.bean.SearchClient;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.api.RequestResult;
import com.valvitor.ccmall.shared.component.NoData;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 销售礼盒，套餐
 */


public class SaleGiftActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRvList;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_retail_gift_box)
    TextView tvRetailGiftBox;  //零售礼盒
    @BindView(R.id.tv_wholesale_set_meal)
    TextView tvWholesaleSetMeal; //批发套餐
    @BindView(R.id.et_phone)
    EditText etPhone;    //输入手机号码
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_sel_meal)
    TextView tvSelMeal;
    @BindView(R.id.tv_gift_all_num)
    TextView tvGiftAllNum;  //已销售礼盒和套餐的总数
    private IUserService mService;

    /**
     * Holds "vip" for the retail gift box or "supervisor" for the wholesale package;
     * showGiveDialog and its confirm button read it when they run.
     */
    private String type; //用来区分礼盒和套餐
    /**
     * Both counts come from the intent extras and drop by one in showGiveResultDialog after each
     * successful sale of their kind.
     */
    private int giftNum; //礼盒数量
    private int selMeal; //套餐数量

    /**
     * Backing list shared with mAdapter; its size decides which page is requested next, so it must
     * only hold loaded history rows.
     */
    private ArrayList<BigOrderAuthorizeHistory.DatasBean> mDatas = new ArrayList<>();
    private SaleGiftAdapter mAdapter = new SaleGiftAdapter(mDatas);

    /**
     * The two counts travel as the "giftNum" and "selMeal" extras that onCreate reads back,
     * defaulting to 0 when absent.
     */
    public static void start(Context context, int giftNum, int selMeal) {
        Intent intent = new Intent(context, SaleGiftActivity.class);
        intent.putExtra("giftNum", giftNum);
        intent.putExtra("selMeal", selMeal);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_gift);
        ButterKnife.bind(this);

        // initView runs before the counts are read and before mService exists, and it registers
        // this activity as the refresh listener.
        initView();

        giftNum = getIntent().getIntExtra("giftNum", 0);
        selMeal = getIntent().getIntExtra("selMeal", 0);

        tvGift.setText("礼盒：" + giftNum);
        tvSelMeal.setText("套餐：" + selMeal);

        // The service must exist before the first history request on the next line.
        mService = ServiceManager.getInstance().createService(IUserService.class);
        getBigOrderAuthorizeHistory(true);
        // This listener replaces the one set to this inside initView, so a pull-to-refresh runs
        // this body rather than the onRefresh method below.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDatas.clear();
                mAdapter.notifyDataSetChanged();
                getBigOrderAuthorizeHistory(true);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    /**
     * Both tabs follow the same steps: store the kind, highlight the chosen tab, then require the
     * trimmed phone to be exactly 11 characters before searching; only the length is checked, not
     * that the characters are digits.
     */
    @OnClick({R.id.tv_retail_gift_box, R.id.tv_wholesale_set_meal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retail_gift_box:    //零售礼盒
                // Stored before the phone check, so a rejected click still switches the kind the
                // later dialogs use.
                this.type = "vip";
                tvRetailGiftBox.setTextColor(Color.parseColor("#EE196B"));
                tvWholesaleSetMeal.setTextColor(Color.parseColor("#333333"));
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.error("请输入正确的手机号码");
                    return;
                }
                searchClient(type);
                break;
            case R.id.tv_wholesale_set_meal:    //批发套餐
                this.type = "supervisor";
                tvRetailGiftBox.setTextColor(Color.parseColor("#333333"));
                tvWholesaleSetMeal.setTextColor(Color.parseColor("#EE196B"));
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.error("请输入正确的手机号码");
                    return;
                }
                searchClient(type);
                break;
        }
    }


    /**
     * Wires the list to mAdapter with an empty-state view and load-more paging, and passes the
     * swipe layout to setLayoutRefresh.
     */
    private void initView() {
        this.setTitle("销售礼盒");
        this.setLeftBlack();

        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(new NoData(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBigOrderAuthorizeHistory(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        this.setLayoutRefresh(mSwipeRefreshLayout);
    }

    /**
     * 要给客户赠送的销售记录
     */
    private void getBigOrderAuthorizeHistory(boolean isRefresh) {
        // A refresh empties the list first, so the page computed below falls back to 1.
        if (isRefresh) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Pages hold 10 rows, so the next page follows from the rows already loaded: 0 rows gives
        // page 1 and 20 rows gives page 3; after a short page of 7 (27 rows) the result would be 3
        // again, but loadMoreEnd below stops further requests in that case.
        int page = mDatas.size() / 10 + 1;
        APIManager.startRequest(
                mService.getBigOrderAuthorizeHistory(page, 10),
                new BaseRequestListener<BigOrderAuthorizeHistory>(mSwipeRefreshLayout) {
                    @Override
                    public void onSuccess(BigOrderAuthorizeHistory result) {
                        super.onSuccess(result);
                        // Rows are appended, so each load-more page lands after those already
                        // shown.
                        mDatas.addAll(result.datas);
                        mAdapter.notifyDataSetChanged();
                        // A page with fewer than 10 rows counts as the last one; a full page keeps
                        // load-more open, so a total that is an exact multiple of 10 costs one
                        // extra, empty request.
                        if (result.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // The sold totals change only when ex and both of its counts are present;
                        // otherwise the previous text stays.
                        if (null != result.ex) {
                            if (null != result.ex.supervisorCount && null != result.ex.vipCount) {
                                tvGiftAllNum.setText("已销售" + result.ex.vipCount + "个礼盒，"
                                        + result.ex.supervisorCount + "份套餐");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Puts the adapter's load-more into its failed state for the page that did
                        // not load.
                        mAdapter.loadMoreFail();
                    }
                },
                this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * 搜索手机号码是否存在
     */
    private void searchClient(String type) {
        // The phone is read again from the field here and passed on, so the later dialogs show the
        // number that was searched; on error no dialog opens.
        String phone = etPhone.getText().toString().trim();
        APIManager.startRequest(
                mService.searchClient(phone, type),
                new BaseRequestListener<SearchClient>(SaleGiftActivity.this) {
                    @Override
                    public void onSuccess(SearchClient searchClient) {
                        super.onSuccess(searchClient);
                        showGiveDialog(searchClient, phone);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }, this);
    }

    /**
     * 跳转到销售礼品或者套餐的弹出框
     *
     * @param result    对于用户信息的类
     * @param phone     手机号码
     */
    private void showGiveDialog(SearchClient result, String phone) {
        // Builds the confirmation dialog from a custom layout, filling it with the found
        // customer's avatar, name and phone.
        View view = LayoutInflater.from(SaleGiftActivity.this).inflate(R.layout.dialog_give_gift, null);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        TextView tvGiftType = view.findViewById(R.id.tv_confirm_gift_type);
        TextView tvTip = view.findViewById(R.id.tv_tip_update);
        TextView confirmBtn = view.findViewById(R.id.confirmBtn);
        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        FrescoUtil.setImageSmall(avatarIv, result.headImage);
        nameTv.setText(result.nickName);
        phoneTv.setText(result.phone);

        // Any type other than "vip" is treated as the wholesale package.
        if (type.equals("vip")) {   //零售礼盒
            tvGiftType.setText("确定零售1个礼盒给该客户吗？");
            tvTip.setText(" 如果对方未升级VIP，则同时会帮他升级成VIP会员");

        } else { //批发套餐
            tvGiftType.setText("确定批售1个套餐给该客户吗？");
            tvTip.setText("如果对方未升级专营店，则同时会帮他升级成专营店会员");

        }
        // These listeners use alertDialog, which is only assigned further down; they can only fire
        // once the dialog is shown, and by then the field is set.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The memberId from the search result identifies the customer for the limit check,
                // and the phone is carried through to the result dialog.
                hasReward(result, result.memberId, type, phone);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // When no session is logged in, the dialog is never created or shown and the flow stops
        // here without a message.
        if (SessionUtil.getInstance().isLogin()) {
            alertDialog = builder.create();
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Holds the most recent confirmation dialog; each call to showGiveDialog replaces it.
     */
    AlertDialog alertDialog = null;

    /**
     * 校验是否有奖励(是否被开通套餐有上限)
     *
     * @param type     vip零售礼盒 supervisor批售套餐
     */
    private void hasReward(SearchClient searchClient, String memberId, String type, String phone) {
        // An isMax of 0 means the customer is under the limit, so the sale goes straight to
        // giveGift. Any other value shows the server's msgInfo in a second dialog, where the
        // seller can still go ahead.
        APIManager.startRequest(
                mService.checkOpenCount(memberId, type),
                new BaseRequestListener<BigOrderReward>(mSwipeRefreshLayout) {
                    @Override
                    public void onSuccess(BigOrderReward bigOrderReward) {
                        super.onSuccess(bigOrderReward);
                        /*是否被开通套餐*/
                        if (bigOrderReward.isMax == 0) {   /*套餐没有上限  直接赠送*/
                            giveGift(memberId, type, phone);
                        } else {   /*套餐有上限*/
                            showNoRewardDialog(bigOrderReward.msgInfo, searchClient, memberId, type, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors here leave the history list's load-more state as it is, since
                        // this call does not page the list.
                    }
                }, this);
    }

    /**
     * 送礼的服务
     */
    private void giveGift(String memberId, final String type, final String phone) {
        // A plain Observer is used, so the result code is read here: 0 counts as success, and
        // anything else shows the server message as a failure. The loading indicator is hidden in
        // onNext, onError and onComplete, so it closes on every outcome.
        ToastUtil.showLoading(this);
        APIManager.startRequest(
                mService.openingLevel(memberId, type),
                new Observer<RequestResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RequestResult<Object> requestResult) {
                        ToastUtil.hideLoading();
                        if (requestResult.code == 0) {
                            // Reloading from page 1 brings in the new sale and the updated sold
                            // totals.
                            getBigOrderAuthorizeHistory(true);
                            // The event carries type 0 for a gift box and 1 for a package, for any
                            // subscriber on the default EventBus.
                            FamilyEvent event = new FamilyEvent(1);
                            if (type.equals("vip")) {
                                event.setType(0);
                            }else {
                                event.setType(1);
                            }
                            EventBus.getDefault().post(event);

                            showGiveResultDialog(type, 0, requestResult.message, phone);
                        } else {
                            showGiveResultDialog(type, 1, requestResult.message, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.hideLoading();
                        // Request errors reuse the failure dialog, with the exception message as
                        // its body.
                        showGiveResultDialog(type, 1, e.getMessage(), phone);
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.hideLoading();
                    }
                });

    }

    /**
     * Holds the latest limit-warning dialog; its buttons use it after it is assigned below.
     */
    AlertDialog noRewardAlertDialog = null;

    /**
     * 没有奖励的弹出框（被开通套餐有上限）
     */
    private void showNoRewardDialog(String tips, SearchClient searchClient, final String memberId,
                                    final String type, final String phone) {
        // Shows the customer again with a highlighted "(no added reward)" note and the server's
        // tips rendered as HTML; confirming still calls giveGift with the same member, kind and
        // phone.
        View view = LayoutInflater.from(SaleGiftActivity.this).inflate(R.layout.dialog_no_reward_give, null);
        TextView tvGiftType = view.findViewById(R.id.tv_confirm_gift_type);
        TextView tvTip = view.findViewById(R.id.tv_tip_update);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        FrescoUtil.setImageSmall(avatarIv, searchClient.headImage);
        nameTv.setText(searchClient.nickName);
        phoneTv.setText(searchClient.phone);

        if (type.equals("vip")) {   //零售礼盒
            tvGiftType.setText(Html.fromHtml(String.format("继续零售礼盒<font color=#EE196B>%s</font>给该客户吗？", "(无增值奖励)")));

        } else { //批发套餐
            tvGiftType.setText(Html.fromHtml(String.format("继续批售套餐<font color=#EE196B>%s</font>给该客户吗？", "(无增值奖励)")));
        }

        // A null tips leaves the layout's own text in place.
        if (null != tips) {
            tvTip.setText(Html.fromHtml(tips));
        }


        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noRewardAlertDialog.dismiss();
                giveGift(memberId, type, phone);

            }
        });

        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noRewardAlertDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (SessionUtil.getInstance().isLogin()) {
            noRewardAlertDialog = builder.create();
            noRewardAlertDialog.setView(view);
            noRewardAlertDialog.setCancelable(false);
            noRewardAlertDialog.show();
        }
    }

    /**
     * Holds the latest result dialog, which is replaced on each sale attempt.
     */
    AlertDialog giveStatusAlertDialog = null;

    /**
     * 赠送状态的弹出框
     */
    private void showGiveResultDialog(String type, int status, String msg, String phone) {
        // A status of 0 means success and 1 means failure. On success the matching count drops by
        // one and its label is redrawn, so a giftNum of 5 becomes 4 and shows 礼盒：4. On failure,
        // msg from the server or the exception fills the body.
        View view = LayoutInflater.from(SaleGiftActivity.this).inflate(R.layout.dialog_gift_success_or_fail, null);
        ImageView ivStatus = view.findViewById(R.id.iv_status);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        if (status == 0) {  //成功
            ivStatus.setImageResource(R.mipmap.icon_give_gift_success);
            if (type.equals("vip")) {     // 零售礼盒
                tvTitle.setText("零售成功");
                giftNum --;
                tvGift.setText("礼盒：" + giftNum);

                tvContent.setText("对" + phone + "会员销售礼盒成功~");
            } else {   //批发套餐
                tvTitle.setText("批售成功");
                selMeal --;
                tvSelMeal.setText("套餐：" + selMeal);
                tvContent.setText("已经批发了1份套餐(含30个礼盒库存)给" + phone + "会员啦~");
            }
        } else {    //失败
            ivStatus.setImageResource(R.mipmap.icon_give_gift_fail);

            if (type.equals("vip")) {     // 零售礼盒
                tvTitle.setText("零售失败");
            } else {   //批发套餐
                tvTitle.setText("批售失败");
            }
            tvContent.setText(msg);
        }

        // Both the acknowledge area and the close icon only dismiss the dialog.
        view.findViewById(R.id.ll_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveStatusAlertDialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveStatusAlertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Without a login the count has already been lowered above, but no dialog appears.
        if (SessionUtil.getInstance().isLogin()) {
            giveStatusAlertDialog = builder.create();
            giveStatusAlertDialog.setView(view);
            giveStatusAlertDialog.setCancelable(false);
            giveStatusAlertDialog.show();
        }


    }


    /**
     * Static, so it holds no reference to the activity; it shares the list passed in, so changes
     * to mDatas show after notifyDataSetChanged.
     */
    public static class SaleGiftAdapter extends BaseQuickAdapter<BigOrderAuthorizeHistory.DatasBean, BaseViewHolder> {


        public SaleGiftAdapter(@Nullable List<BigOrderAuthorizeHistory.DatasBean> data) {
            super(R.layout.item_sale_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BigOrderAuthorizeHistory.DatasBean item) {
            SimpleDraweeView avatarIv = (SimpleDraweeView) helper.getView(R.id.imgThumbUrl);
            FrescoUtil.setImageSmall(avatarIv, item.headUrl);
            helper.setText(R.id.tv_username, item.nickName);
            helper.setText(R.id.tv_phone, item.phone);
            // A type of 1 marks a gift box sale; every other value is shown as a package.
            helper.setText(R.id.tv_gift_name, item.type == 1 ? "1份礼盒" : "1份套餐");
            helper.setText(R.id.tv_dateTime, item.authorizeDate);

        }

    }


}

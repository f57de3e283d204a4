/*
 * Shows a paged history of sale records and asks the server to open a vip or supervisor level for
 * a client looked up by phone number. onCreateView binds the views, initView wires the
 * RecyclerView and load-more, and initData fetches page one; getBigOrderAuthorizeHistory appends
 * each page to mDatas, the list the adapter is built on. Tapping either type button stores the
 * choice in the type field, checks the phone and calls searchClient, which opens showGiveDialog;
 * confirming there calls giveGift, which on success reloads the history from page one, posts a
 * FamilyEvent and shows showGiveResultDialog. The three AlertDialog fields keep the last dialog of
 * each kind so its buttons can dismiss it.
 */
package com.valvitor.ccmall.module.myclients;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.user.event.FamilyEvent;
import com.valvitor.ccmall.module.xysh.bean.BigOrderAuthorizeHistory;
import com.valvitor.ccmall.module.xysh.bean.BigOrderReward;
import com.valvitor.ccmall.module.xysh.bean.SearchClient;
import com.valvitor.ccmall.shared.basic.BaseFragment;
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

public class AutoHelpSaleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRvList;

    @BindView(R.id.tv_retail_gift_box)
    TextView tvRetailGiftBox;

    @BindView(R.id.tv_wholesale_set_meal)
    TextView tvWholesaleSetMeal;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.tv_gift_all_num)
    TextView tvGiftAllNum;

    /**
     * Type sent to the server for the gift-box sale; it also selects the gift-box wording in the
     * dialogs and FamilyEvent type 0.
     */
    private static final String TYPE_VIP = "vip";
    /**
     * Type sent for the set-meal sale; the dialogs and giveGift treat any type other than TYPE_VIP
     * with the set-meal branch.
     */
    private static final String TYPE_SUPERVISOR = "supervisor";

    private SaleGiftAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, which is built on this same list; its size also decides
     * the next page number to request.
     */
    private ArrayList<BigOrderAuthorizeHistory.DatasBean> mDatas = new ArrayList<>();

    private IUserService mService;
    /**
     * Holds the type of the last tapped button, null until one is tapped; showGiveDialog and its
     * confirm button read it.
     */
    private String type;

    public static AutoHelpSaleFragment newInstance() {
        AutoHelpSaleFragment fragment = new AutoHelpSaleFragment();
        return fragment;
    }

    /**
     * The adapter is made at construction, so mAdapter exists before onCreateView and keeps
     * wrapping mDatas if the view is rebuilt.
     */
    public AutoHelpSaleFragment() {
        mAdapter = new SaleGiftAdapter(mDatas);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_auto_help_sale, container, false);
        // Binding must come first: initView and initData use the bound views, and the request in
        // initData needs mService, which is created next.
        unbinder = ButterKnife.bind(this, v);
        mService = ServiceManager.getInstance().createService(IUserService.class);
        initView();
        initData();
        return v;
    }

    /**
     * Both buttons run the same steps: record the type, restyle so the tapped button is filled and
     * the other outlined, then require an 11-character trimmed phone before searching. The type
     * and styling are applied before the check, so they stay even when the phone is rejected.
     */
    @OnClick({R.id.tv_retail_gift_box, R.id.tv_wholesale_set_meal})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retail_gift_box:
                type = TYPE_VIP;
                tvRetailGiftBox.setTextColor(Color.parseColor("#ffffff"));
                tvWholesaleSetMeal.setTextColor(Color.parseColor("#F62066"));

                tvRetailGiftBox.setBackgroundResource(R.drawable.btn_red_radius_selector);
                tvWholesaleSetMeal.setBackgroundResource(R.drawable.bg_btn_red_corners_stroke);

                String mobileNo = etPhone.getText().toString().trim();
                // Only the length is checked: "1380000000 " trims to 10 characters and is
                // rejected, while any 11 characters, digits or not, pass.
                if (mobileNo.length() != 11) {
                    ToastUtil.error("请输入正确的手机号码");
                    return;
                }
                KeyboardUtil.showKeyboard(etPhone);
                searchClient(type);

                break;
            case R.id.tv_wholesale_set_meal:
                type = TYPE_SUPERVISOR;
                tvRetailGiftBox.setTextColor(Color.parseColor("#F62066"));
                tvWholesaleSetMeal.setTextColor(Color.parseColor("#ffffff"));

                tvRetailGiftBox.setBackgroundResource(R.drawable.bg_btn_red_corners_stroke);
                tvWholesaleSetMeal.setBackgroundResource(R.drawable.btn_red_radius_selector);

                String mobileNo2 = etPhone.getText().toString().trim();
                if (mobileNo2.length() != 11) {
                    ToastUtil.error("请输入正确的手机号码");
                    return;
                }
                KeyboardUtil.showKeyboard(etPhone);
                searchClient(type);

                break;
        }
    }


    @Override
    public void onRefresh() {

    }

    private void initData() {
        // Loads page one as soon as the view is built.
        getBigOrderAuthorizeHistory(true);

        // initView has already registered this fragment as the refresh listener; this call
        // replaces it, so a swipe clears the list and reloads page one here.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the button click listeners; the fragment's views must
        // not be used after this.
        unbinder.unbind();
    }

    private void initView() {
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view shows while mDatas has no rows, for example after a refresh has cleared
        // it and before page one arrives.
        mAdapter.setEmptyView(new NoData(getContext()).setImgRes(R.mipmap.no_data_order));
        // Load-more asks for the page after the rows already held, without clearing them.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBigOrderAuthorizeHistory(false);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Fetches one page of 10 records and appends it to mDatas; with isRefresh it first empties the
     * list so the page number restarts at one.
     */
    private void getBigOrderAuthorizeHistory(boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
        }

        // The page number is derived from the rows held: 0 rows gives page 1, 20 rows give page 3;
        // this relies on every earlier page having come back with 10 rows.
        int pageNo = mDatas.size() / 10 + 1;

        APIManager.startRequest(mService.getBigOrderAuthorizeHistory(pageNo, 10),
                new BaseRequestListener<BigOrderAuthorizeHistory>(mSwipeRefreshLayout) {
                    @Override
                    public void onSuccess(BigOrderAuthorizeHistory result) {
                        super.onSuccess(result);
                        mDatas.addAll(result.datas);
                        mAdapter.notifyDataSetChanged();
                        // A page shorter than 10 means nothing follows, so load-more is ended; a
                        // full page of exactly 10 keeps it on, and the next request may then
                        // return an empty page that ends it.
                        if (result.datas.size() < 10) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // The totals line is updated only when both counts are present; otherwise
                        // the previous text stays.
                        if (result.ex != null && result.ex.supervisorCount != null && result.ex.vipCount != null) {
                            tvGiftAllNum.setText("已销售" + result.ex.vipCount + "个礼盒，" + result.ex.supervisorCount + "份套餐");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the load-more footer as failed so the same page can be requested
                        // again.
                        mAdapter.loadMoreFail();
                    }
                }, getContext());
    }

    /**
     * Looks up the client by the trimmed phone and the chosen type; the phone is captured once and
     * handed to the dialog and later to the result message.
     */
    private void searchClient(String type) {
        final String phone = etPhone.getText().toString().trim();
        APIManager.startRequest(mService.searchClient(phone, type),
                new BaseRequestListener<SearchClient>(getActivity()) {
                    @Override
                    public void onSuccess(SearchClient result) {
                        super.onSuccess(result);
                        showGiveDialog(result, phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }, getContext());
    }

    /**
     * Each field holds the most recent dialog of its kind; the button listeners read the field
     * when clicked, so they dismiss whichever dialog of that kind was shown last.
     */
    AlertDialog alertDialog = null;
    AlertDialog noRewardAlertDialog = null;
    AlertDialog giveStatusAlertDialog = null;

    /**
     * Fills a confirmation dialog from the search result and, on confirm, calls giveGift directly
     * with the client's memberId; the kind of sale comes from the type field, not a parameter.
     */
    private void showGiveDialog(SearchClient result, String phone) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_give_gift, null);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);
        TextView giftNameTv = view.findViewById(R.id.tv_confirm_gift_type);
        TextView tvTipUpdate = view.findViewById(R.id.tv_tip_update);

        TextView cancelBtn = view.findViewById(R.id.cancelBtn);
        TextView confirmBtn = view.findViewById(R.id.confirmBtn);

        FrescoUtil.setImageSmall(avatarIv, result.headImage);
        nameTv.setText(result.nickName);
        phoneTv.setText(result.phone);

        // A msgInfo from the server is rendered as HTML; when it is null a fixed hint matching the
        // type is shown instead.
        if (type.equals(TYPE_VIP)) {
            if (result.msgInfo == null) {
                tvTipUpdate.setText(" 如果对方未升级VIP，则同时会帮他升级成VIP会员");
            } else {
                tvTipUpdate.setText(Html.fromHtml(result.msgInfo));
            }
        } else {
            if (result.msgInfo == null) {
                tvTipUpdate.setText("如果对方未升级专营店，则同时会帮他升级成专营店会员");
            } else {
                tvTipUpdate.setText(Html.fromHtml(result.msgInfo));
            }
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // Passes the phone as typed rather than result.phone, so the result dialog repeats
                // the user's input.
                giveGift(result.memberId, type, phone);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog is built and shown only for a logged-in session; otherwise nothing appears
        // and the search result is dropped.
        if (SessionUtil.getInstance().isLogin()) {
            alertDialog = builder.create();
            alertDialog.setView(view);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * 判断是否还有赠送礼物名额
     */
    private void hasReward(SearchClient searchClient, final String memberId, final String type, final String phone) {
        // Asks whether the quota for this member and type is used up: isMax 0 goes straight to
        // giveGift, any other value first shows showNoRewardDialog with the server's message.
        APIManager.startRequest(mService.checkOpenCount(memberId, type),
                new BaseRequestListener<BigOrderReward>(mSwipeRefreshLayout) {
                    @Override
                    public void onSuccess(BigOrderReward result) {
                        super.onSuccess(result);
                        if (result.isMax == 0) {
                            giveGift(memberId, type, phone);
                        } else {
                            showNoRewardDialog(result.msgInfo, searchClient, memberId, type, phone);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mAdapter.loadMoreFail();
                    }
                }, getActivity());

    }

    /**
     * Calls openingLevel with a plain Observer, so the result code is checked here: code 0 counts
     * as success and any other code as failure, showing the server message.
     */
    private void giveGift(String memberId, final String type, final String phone) {
        // The loading indicator is hidden in onNext, onError and onComplete, so it closes
        // whichever way the request ends.
        ToastUtil.showLoading(getContext());
        APIManager.startRequest(mService.openingLevel(memberId, type),
                new Observer<RequestResult<Object>>() {

                    @Override
                    public void onNext(RequestResult<Object> result) {
                        ToastUtil.hideLoading();
                        if (result.code == 0) {
                            // Reloads the history from page one so the list includes the record
                            // just made.
                            getBigOrderAuthorizeHistory(true);
                            // FamilyEvent(1) is posted on the default EventBus with type 0 for
                            // TYPE_VIP and 1 for any other type.
                            FamilyEvent familyEvent = new FamilyEvent(1);
                            if (type.equals(TYPE_VIP)) {
                                familyEvent.setType(0);
                            } else {
                                familyEvent.setType(1);
                            }
                            EventBus.getDefault().post(familyEvent);
                            showGiveResultDialog(type, 0, result.message, phone);
                        } else {
                            showGiveResultDialog(type, 1, result.message, phone);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.hideLoading();
                        // A failed request shows the exception message as the failure text, which
                        // may be null.
                        showGiveResultDialog(type, 1, e.getMessage(), phone);
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 没有增值奖励时的弹窗
     */
    private void showNoRewardDialog(String msgInfo, SearchClient searchClient, final String memberId, final String type, final String phone) {
        // Builds a second confirmation for when the quota is reached, reusing the client from the
        // search result; confirming calls giveGift with no further check.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_no_reward_give, null);
        TextView giftNameTv = view.findViewById(R.id.tv_confirm_gift_type);
        TextView tv_tip_update = view.findViewById(R.id.tv_tip_update);
        SimpleDraweeView avatarIv = view.findViewById(R.id.avatarIv);
        TextView nameTv = view.findViewById(R.id.nameTv);
        TextView phoneTv = view.findViewById(R.id.phoneTv);

        FrescoUtil.setImageSmall(avatarIv, searchClient.headImage);
        nameTv.setText(searchClient.nickName);
        phoneTv.setText(searchClient.phone);


        // The prompt is HTML with the fixed suffix coloured; only the product wording changes with
        // the type.
        if (type.equals(TYPE_VIP)) {
            String tipText = String.format("继续零售礼盒<font color=#EE196B>%s</font>给该客户吗？", "(无增值奖励)");
            giftNameTv.setText(Html.fromHtml(tipText));
        } else {
            String tipText = String.format("继续批售套餐<font color=#EE196B>%s</font>给该客户吗？", "(无增值奖励)");
            giftNameTv.setText(Html.fromHtml(tipText));
        }


        // Without msgInfo the tip keeps the text set in the layout.
        if (msgInfo != null) {
            tv_tip_update.setText(Html.fromHtml(msgInfo));
        }

        View bt_confirm = view.findViewById(R.id.confirmBtn);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noRewardAlertDialog.dismiss();
                giveGift(memberId, type, phone);
            }
        });

        View cancelBtn = view.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noRewardAlertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // As with the first dialog, it is shown only for a logged-in session.
        if (SessionUtil.getInstance().isLogin()) {
            noRewardAlertDialog = builder.create();
            noRewardAlertDialog.setView(view);
            noRewardAlertDialog.setCancelable(false);
            noRewardAlertDialog.show();
        }
    }

    /**
     * type: 0 成功
     * type: 1 失败
     */
    private void showGiveResultDialog(String giftType, int type, String msg, String phone) {
        // Here type is the outcome (0 success, 1 failure) and giftType is the kind of sale;
        // passing them the other way round would pick the wrong wording.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_success_or_fail, null);
        ImageView iv_status = view.findViewById(R.id.iv_status);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Success uses fixed wording per kind that names the phone; failure shows msg as given
        // under a per-kind title.
        if (type == 0) {//success
            iv_status.setImageResource(R.mipmap.icon_give_gift_success);
            if (giftType.equals(TYPE_VIP)) {
                tv_title.setText("零售成功");
                tv_content.setText("对" + phone + "会员销售礼盒成功~");
            } else {
                tv_title.setText("批售成功");
                tv_content.setText("已经批发了1份套餐(含60个礼盒库存)给" + phone + "会员啦~");
            }
        } else {
            iv_status.setImageResource(R.mipmap.icon_give_gift_fail);
            if (giftType.equals(TYPE_VIP)) {
                tv_title.setText("零售失败");
            } else {
                tv_title.setText("批售失败");
            }
            tv_content.setText(msg);
        }

        // Both the confirm area and the close icon only dismiss the dialog.
        view.findViewById(R.id.ll_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveStatusAlertDialog.dismiss();
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giveStatusAlertDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (SessionUtil.getInstance().isLogin()) {
            giveStatusAlertDialog = builder.create();
            giveStatusAlertDialog.setView(view);
            giveStatusAlertDialog.setCancelable(false);
            giveStatusAlertDialog.show();
        }
    }

    /**
     * Binds each history record to item_sale_gift; it holds the same list as mDatas, so the
     * fragment changes rows by editing that list and calling notifyDataSetChanged.
     */
    public static class SaleGiftAdapter extends BaseQuickAdapter<BigOrderAuthorizeHistory.DatasBean, BaseViewHolder> {

        public SaleGiftAdapter(@Nullable List<BigOrderAuthorizeHistory.DatasBean> data) {
            super(R.layout.item_sale_gift, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BigOrderAuthorizeHistory.DatasBean item) {
            SimpleDraweeView imgThumbUrl = helper.getView(R.id.imgThumbUrl);
            FrescoUtil.setImageSmall(imgThumbUrl, item.headUrl);
            helper.setText(R.id.tv_username, item.nickName);
            helper.setText(R.id.tv_phone, item.phone);
            // Record type 1 picks the gift-box unit and every other value the set-meal unit; for
            // example typeCount 3 with type 1 shows "3份礼盒".
            helper.setText(R.id.tv_gift_name, item.typeCount + (item.type == 1 ? "份礼盒" : "份套餐"));
            helper.setText(R.id.tv_dateTime, item.authorizeDate);
        }
    }
}

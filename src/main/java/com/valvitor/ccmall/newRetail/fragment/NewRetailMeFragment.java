/*
 * Fills the new-retail "me" page with the user's profile, order-status badge counts and one
 * upgrade product with a payment countdown. initData sends three independent requests (user info,
 * order counts, upgrade product), and each callback writes only its own views, so they can finish
 * in any order. initData runs on swipe refresh, when the page becomes visible to the user, on
 * resume, when the countdown ends, and on pay-success or order-created events. The skuInfo field
 * carries the loaded product from the product callback to the pay button in allViewClick.
 * Countdown timers are added to TimerControl so that later loads and resumes can cancel them
 * together.
 */
package com.valvitor.ccmall.newRetail.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.NewRefundsOrderListActivity;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.product.MyCommentListActivity;
import com.valvitor.ccmall.module.product.NewProductDetailActivity;
import com.valvitor.ccmall.newRetail.activity.NewRetailOrderListActivity;
import com.valvitor.ccmall.newRetail.utils.TimerControl;
import com.valvitor.ccmall.shared.basic.BaseFragment;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.OrderCount;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.bean.api.PaginationEntity;
import com.valvitor.ccmall.shared.bean.event.EventMessage;
import com.valvitor.ccmall.shared.component.ItemWithIcon;
import com.valvitor.ccmall.shared.constant.Event;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.TextViewUtil;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewRetailMeFragment extends BaseFragment {

    // 我的订单 个数
    @BindView(R.id.orderUnpayCmp)
    ItemWithIcon orderUnpayCmp;

    // 发货
    @BindView(R.id.orderDispatchedCmp)
    ItemWithIcon mOrderDispatchedCmp;

    // 已支付
    @BindView(R.id.orderPaidCmp)
    ItemWithIcon mOrderPaidCmp;

    // 用户信息
    @BindView(R.id.nicknameTv)
    TextView nicknameTv;
    @BindView(R.id.avatarIv)
    SimpleDraweeView avatarIv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    // 待评论
    @BindView(R.id.orderCommentCmp)
    ItemWithIcon orderCommentCmp;

    // 售后
    @BindView(R.id.orderServiceCmp)
    ItemWithIcon orderServiceCmp;

    // 商品 信息 升级商品
    @BindView(R.id.itemTitleTv)
    TextView itemTitleTv;
    @BindView(R.id.itemPriceTv)
    TextView itemPriceTv;
    @BindView(R.id.itemPriceTvShow)
    TextView itemPriceTvShow;
    @BindView(R.id.itemAmountTv)
    TextView itemAmountTv;
    @BindView(R.id.ll_upgrade_product)
    LinearLayout ll_upgrade_product;

    @BindView(R.id.itemThumbIv)
    SimpleDraweeView itemThumbIv;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_money_number)
    TextView tv_money_number;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Reassigned on every initData call and used only for the upgrade-product request.
     */
    IProductService productService;
    /**
     * Set only when a product response has at least one entry, and read by the pay button; it is
     * null until then, so the pay click does nothing.
     */
    SkuInfo skuInfo;
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newtail_me, container, false);
        ButterKnife.bind(this, view);
        // The unpaid badge shows 8 until the order-count response overwrites it.
        orderUnpayCmp.setBadge(8);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
                // Called right after the requests are sent, so the spinner stops before any
                // response arrives rather than when loading ends.
                refreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, and EventBus throws if the same
        // subscriber registers twice. Removal happens only in onDestroy, so events still arrive
        // while the fragment is stopped.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a reload; becoming hidden does nothing.
        if (isVisibleToUser) {
            initData();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Services are looked up again on every call. Nothing cancels earlier requests, so repeated
     * calls can deliver several callbacks for the same views, and the last response to arrive
     * wins.
     */
    private void initData() {
        IUserService userService = ServiceManager.getInstance().createService(IUserService.class);
        IOrderService orderService = ServiceManager.getInstance().createService(IOrderService.class);
        productService = ServiceManager.getInstance().createService(IProductService.class);

        // 创建请求
        APIManager.startRequest(userService.getNewGiftUserInfo(), new BaseRequestListener<User>() {
            @Override
            public void onSuccess(User user) {
                nicknameTv.setText(user.nickname);
                FrescoUtil.setImage(avatarIv, user.avatar);
                // The level is "C" joined to the numeric vipType, so vipType 2 shows as "C2".
                levelTv.setText("C" + user.vipType);
            }
        }, getContext());

        APIManager.startRequest(orderService.getOrderCount("onnOrder"), new BaseRequestListener<OrderCount>() {
            @Override
            public void onSuccess(OrderCount result) {
                //更新订单状态计数
                orderUnpayCmp.setBadge(result.waitPay);
                // The dispatched badge takes hasShip, while the paid badge below takes waitShip.
                mOrderDispatchedCmp.setBadge(result.hasShip);
                mOrderPaidCmp.setBadge(result.waitShip);
                orderCommentCmp.setBadge(result.waitComment);
                orderServiceCmp.setBadge(result.afterSales);

            }
        }, getContext());


        // 升级商品
        APIManager.startRequest(productService.getUpProduct(), new BaseRequestListener<PaginationEntity<SkuInfo, Object>>() {
            @Override
            public void onSuccess(PaginationEntity<SkuInfo, Object> result) {
                // Only the first list entry is used. A null or empty list, or a first entry
                // without a name, hides the whole product block.
                if (result.list != null && !result.list.isEmpty()) {
                    skuInfo = result.list.get(0);
                    if (!TextUtils.isEmpty(skuInfo.name)) {
                        ll_upgrade_product.setVisibility(View.VISIBLE);
                        itemTitleTv.setText(skuInfo.name);

                        // Prices arrive in cents and are converted for display. The retail price
                        // is written both here and to tv_money, and the market price is shown with
                        // a strike-through line.
                        itemPriceTv.setText(ConvertUtil.centToCurrency(getContext(), skuInfo.retailPrice));
                        TextViewUtil.addThroughLine(itemPriceTvShow);
                        itemPriceTvShow.setText(ConvertUtil.centToCurrency(getContext(), skuInfo.marketPrice));

                        FrescoUtil.setSkuImgMask(itemThumbIv, skuInfo);
                        tv_money.setText(ConvertUtil.centToCurrency(getContext(), skuInfo.retailPrice));
                        // "mm:ss" formats the remaining milliseconds as a time of day, so only
                        // minutes within the hour appear; in a time zone with a whole-hour offset,
                        // 125000 ms shows as 02:05.
                        SimpleDateFormat f = new SimpleDateFormat("mm:ss");
                        // lessTime is passed as the timer's millisInFuture, so it is treated as
                        // milliseconds. Zero or a negative value starts no countdown and leaves
                        // tv_time as it was.
                        long s = skuInfo.lessTime;
                        if (s > 0) {
                            // Earlier countdowns are cleared before the new one starts, so
                            // repeated loads do not leave several timers writing to tv_time.
                            TimerControl.getInstance().closeAll();

                            // Ticks once per 1000 ms until lessTime has passed.
                            CountDownTimer timer = new CountDownTimer(s, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String str = "请在" + f.format(millisUntilFinished) + "内支付,";
                                    SpannableString strSRP = new SpannableString(
                                            str);
                                    // Only the time between "在" and "内" is red. For "请在02:05内支付,"
                                    // the span runs from index 2 up to, but not including, index
                                    // 7, which covers "02:05".
                                    strSRP.setSpan(new ForegroundColorSpan(Color.RED),
                                            str.indexOf("在") + 1, str.indexOf("内"),
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    tv_time.setText(strSRP);
                                }

                                @Override
                                public void onFinish() {
                                    // Reloads when the countdown ends. The new product response
                                    // can start a fresh countdown if the server still reports time
                                    // left.
                                    initData();
                                }
                            }.start();

                            // Registered so that closeAll in a later load or in onResume can
                            // cancel it.
                            TimerControl.getInstance().add(timer);
                        }
                    } else {
                        ll_upgrade_product.setVisibility(View.GONE);
                    }
                } else {
                    ll_upgrade_product.setVisibility(View.GONE);
                }
            }
        }, getContext());

    }

    @OnClick({R.id.orderServiceCmp, R.id.orderUnpayCmp, R.id.orderDispatchedCmp, R.id.orderPaidCmp, R.id.orderCommentCmp, R.id.viewMoreOrderLayout, R.id
            .itemPayBtn, R.id.iv_back})
    public void allViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.orderServiceCmp:{
                Intent intent = new Intent(getContext(), NewRefundsOrderListActivity.class);
                // The list screen receives the "newRetail" extra so it shows this mode's refunds.
                intent.putExtra("newRetail", "newRetail");
                startActivity(intent);
            }
            break;
            case R.id.orderCommentCmp:
                Intent myCommentIntent = new Intent(getContext(), MyCommentListActivity.class);
                // The comment list receives a classification of NEWRETAIL_MODE.
                myCommentIntent.putExtra("CLASSIFICATION_TYPE", "NEWRETAIL_MODE");
                startActivity(myCommentIntent);
                break;
            case R.id.orderPaidCmp:
                Intent paidintent = new Intent(getActivity(), NewRetailOrderListActivity.class);
                // Each order button opens the same list with ORDER_TYPE 3 and a different
                // ORDER_SELECTED: 0 for more orders, 1 for unpaid, 2 for paid, 3 for dispatched.
                paidintent.putExtra("ORDER_SELECTED", 2);
                paidintent.putExtra("ORDER_TYPE", 3);
                startActivity(paidintent);
                break;
            case R.id.orderUnpayCmp:
                Intent UnpayIntent = new Intent(getActivity(), NewRetailOrderListActivity.class);
                UnpayIntent.putExtra("ORDER_SELECTED", 1);
                UnpayIntent.putExtra("ORDER_TYPE", 3);
                startActivity(UnpayIntent);
                break;
            case R.id.orderDispatchedCmp:
                Intent intent = new Intent(getActivity(), NewRetailOrderListActivity.class);
                intent.putExtra("ORDER_SELECTED", 3);
                intent.putExtra("ORDER_TYPE", 3);
                startActivity(intent);
                break;
            case R.id.viewMoreOrderLayout: {
                Intent intentOrder = new Intent(getActivity(), NewRetailOrderListActivity.class);
                intentOrder.putExtra("ORDER_SELECTED", 0);
                intentOrder.putExtra("ORDER_TYPE", 3);
                startActivity(intentOrder);
            }
            break;
            case R.id.itemPayBtn:
                // Ignored until the upgrade product has loaded.
                if (skuInfo != null) {
                    // With no order code, the user goes to the product detail page to place the
                    // order. With an order code, the existing order's detail page opens instead.
                    if (TextUtils.isEmpty(skuInfo.orderCode)) {
                        // commit writes the pushId synchronously, so it is stored before the next
                        // activity starts.
                        getContext().getSharedPreferences("pushId", Context.MODE_PRIVATE).edit().putInt("pushId", skuInfo.pushId).commit();
                        Intent intentPay = new Intent(getContext(), NewProductDetailActivity.class);
                        intentPay.putExtra("ORDER_TYPE", "ORDER_TYPE_OBLIGED");
                        intentPay.putExtra("skuId", skuInfo.skuId);
                        startActivity(intentPay);
                    } else {
                        Intent detailIntent = new Intent(getContext(), OrderDetailActivity.class);
                        detailIntent.putExtra("orderCode", skuInfo.orderCode);// 订单号
                        // The order code and mode 4 are passed to the order detail screen as they
                        // are.
                        detailIntent.putExtra("mode", 4);
                        getContext().startActivity(detailIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels all running countdowns each time the page resumes, and reloads, which starts
        // this page's countdown again from the server's remaining time.
        TimerControl.getInstance().closeAll();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listHandler(EventMessage message) {
        // Delivered on the main thread because initData's callbacks update views. Any other event
        // is ignored.
        if (message.getEvent().equals(Event.newRetailPaySuccess) || message.getEvent().equals(Event.createOrderSuccess)) {
            initData();
        }
    }
}

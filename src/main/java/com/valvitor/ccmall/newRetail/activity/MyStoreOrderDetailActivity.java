/*
 * Shows one store order's details for the seller: onCreate reads the order code from the launching
 * intent and requests the order. The success callback stores it in mOrder, then fills the product
 * list, the base fields and the payment and settlement summary. mOrder and mMode are state shared
 * by the whole screen: every click handler reads mOrder, so they rely on the load having finished,
 * and mMode comes from the "mode" extra but can be forced to 2 by a one-shot "PAY_199" preference
 * flag. Buttons hand off to OrderService helpers or start other activities, and two handlers open
 * an IM chat with the buyer after auto-login.
 */
package com.valvitor.ccmall.newRetail.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.TimeUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.groupBuy.JoinGroupActivity;
import com.valvitor.ccmall.module.order.RefundExpressActivity;
import com.valvitor.ccmall.module.order.adapter.OrderItemAdapter;
import com.valvitor.ccmall.module.store.ReceiveRefundGoodsActivity;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IOrderService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CSUtils;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.util.Date;

/**
 * 我的门店订单详情
 *
 */
public class MyStoreOrderDetailActivity extends BaseActivity {
    /**
     * Taken from the "orderCode" extra in onCreate; if it stays null or empty the activity
     * finishes there, so loadOrderDetail only ever receives a non-empty code.
     */
    private String mOrderCode;
    protected  @BindView(R.id.orderBottomLayout)
    LinearLayout mOrderBottomLayout;
    protected  @BindView(R.id.statusTv)
    TextView mStatusTv;
    protected  @BindView(R.id.phoneTv)
    TextView mPhoneTv;
    protected  @BindView(R.id.contactsTv)
    TextView mContactsTv;
    protected  @BindView(R.id.addressDetailTv)
    TextView mAddressDetailTv;
    /**
     * Also used to show the group-buy shortfall tip built in initOrderBase; made visible only when
     * the group has an expiry date.
     */
    protected  @BindView(R.id.refundGoodTipsTv)
    TextView mRefundGoodTipsTv;
    /**
     * Shows the buyer's nickname, not a store name, and tapping it opens a chat with that buyer.
     */
    protected  @BindView(R.id.storeNameTv)
    TextView mStoreNameTv;
    protected  @BindView(R.id.orderCodeTv)
    TextView mOrderCodeTv;
    protected  @BindView(R.id.createDateTv)
    TextView mCreateDateTv;
    protected  @BindView(R.id.payWayTv)
    TextView mPayWayTv;
    protected  @BindView(R.id.productTotalTv)
    TextView mProductTotalTv;
    protected  @BindView(R.id.freightTv)
    TextView mFreightTv;
    /**
     * Filled with orderMain.totalMoney, converted from cents by centToCurrency.
     */
    protected  @BindView(R.id.payMoneyTv)
    TextView mPayMoneyTv; // 钱
    protected  @BindView(R.id.couponTv)
    TextView mCouponTv;
    /**
     * Product list, set up in initOrderProducts after the order arrives.
     */
    protected  @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    protected  @BindView(R.id.imageRecyclerView)
    RecyclerView mImageRecyclerView;
    protected  @BindView(R.id.itemPayBtn)
    TextView mPayBtn;
    protected  @BindView(R.id.itemCancelBtn)
    TextView mCancelBtn;
    protected  @BindView(R.id.itemViewExpressBtn)
    TextView mViewExpressBtn;
    protected  @BindView(R.id.itemApplyRefundGoodsBtn)
    TextView mApplyRefundGoodsBtn;
    protected  @BindView(R.id.itemApplyRefundMoneyBtn)
    TextView mApplyRefundMoneyBtn;
    protected  @BindView(R.id.orderFinishBtn)
    TextView mOrderFinishBtn;
    protected  @BindView(R.id.refundLayout)
    LinearLayout mRefundLayout;
    protected  @BindView(R.id.refundMoneyLayout)
    LinearLayout mRefundMoneyLayout;
    protected  @BindView(R.id.refundReasonLabelTv)
    TextView mRefundReasonLabelTv;
    /**
     * Visible only for order status 3 or 4, where the express codes are listed one per line.
     */
    @BindView(R.id.layoutOrderExpressCode)
    LinearLayout mLayoutOrderExpressCode; // 物流单号的布局
    /**
     * Assigned only in the request's onSuccess and null before it; handlers that dereference it
     * rely on the load having completed.
     */
    private Order mOrder;

    @BindView(R.id.layoutScore)
    LinearLayout mLayoutScore; // 积分
    @BindView(R.id.tvScore)
    TextView mTvScore;
    @BindView(R.id.tvCS)
    TextView mTvCS;

    /**
     * Display mode from the "mode" extra, default 0. Value 1 puts the product adapter in seller
     * mode, 4 makes the customer-service button chat with the buyer, and 2 is set when the PAY_199
     * flag is found.
     */
    private int mMode;
    /**
     * Order API proxy that loadOrderDetail uses to fetch the order by code.
     */
    private IOrderService mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
    protected  @BindView(R.id.buyerRemarkLayout)
    LinearLayout mBuyerRemarkLayout;
    protected  @BindView(R.id.buyerRemarkTv)
    TextView mBuyerRemarkTv;
    protected  @BindView(R.id.sellerRemarkLayout)
    LinearLayout mSellerRemarkLayout;
    protected  @BindView(R.id.sellerRemarkTv)
    TextView mSellerRemarkTv;

    protected  @BindView(R.id.addRefundGoodExpressBtn)
    TextView mAddRefundGoodInfoBtn;

    protected  @BindView(R.id.refundRemarkLayout)
    LinearLayout refundRemarkLayout;
    protected  @BindView(R.id.refundApplyMoneyValueTv)
    TextView refundApplyMoneyValueTv;
    protected  @BindView(R.id.refundExpressCodeLayout)
    LinearLayout refundExpressCodeLayout;
    protected  @BindView(R.id.refundExpressCodeValueTv)
    TextView refundExpressCodeValueTv;
    protected  @BindView(R.id.refundExpressCompanyLayout)
    LinearLayout refundExpressCompanyLayout;
    protected  @BindView(R.id.refundExpressCompanyValueTv)
    TextView refundExpressCompanyValueTv;
    protected  @BindView(R.id.refundMoneyValueTv)
    TextView refundMoneyValueTv;
    protected  @BindView(R.id.refundRemarkValueTv)
    TextView refundRemarkValueTv;
    protected  @BindView(R.id.refundReasonValueTv)
    TextView refundReasonValueTv;
    protected  @BindView(R.id.refundRemarkLabelTv)
    TextView refundRemarkLabelTv;
    protected  @BindView(R.id.refundApplyMoneyLabelTv)
    TextView refundApplyMoneyLabelTv;
    protected  @BindView(R.id.refundMoneyLabelTv)
    TextView refundMoneyLabelTv;
    //实付金额  优惠券 折扣优惠 T票抵扣
    @BindView(R.id.tvSellerBuyerPayMoney)
    TextView mTvSellerBuyerPayMoney;
    @BindView(R.id.tvSellerRecevieMoney)
    TextView mTvSellerRecevieMoney;
    @BindView(R.id.tvCC)
    TextView mTvCC;
    @BindView(R.id.tvRatio)
    TextView mTvRatio;
    @BindView(R.id.tvRatioPrice)
    TextView mTvRatioPrice;
    @BindView(R.id.tvCticket)
    TextView mTvCticket;
    //运费
    @BindView(R.id.tvSellerFeight1)
    TextView mTvSellerFeight1;
    @BindView(R.id.tvCC1)
    TextView tvCC1;
    @BindView(R.id.tvSellerFeight2)
    TextView mTvSellerFeight2;
    //推荐商品布局
    @BindView(R.id.viewWeight)
    View mViewWeight;
    @BindView(R.id.rvSellerProduct1)
    RecyclerView mRvSellerProduct1;
    @BindView(R.id.rvSellerProduct2)
    RecyclerView mRvSellerProduct2;
    //售后
    @BindView(R.id.tvAgressRefundMoney)
    TextView mTvAgressRefundMoney; //同意退款
    @BindView(R.id.tvReceiveRefundGodds)
    TextView mTvReceiveRefundGodds;//签收退货
    @BindView(R.id.tvAgressRefundGoods)
    TextView mTvAgressRefundGoods;//同意退货
    @BindView(R.id.itemShit)
    TextView mItemShip; //发货
    //客户支付 我结算 返现单位
    @BindView(R.id.tv_client_pay)
    TextView tv_client_pay;
    @BindView(R.id.tv_client_pay_number)
    TextView tv_client_pay_number;
    @BindView(R.id.tv_me_pay)
    TextView tv_me_pay;
    @BindView(R.id.tv_me_pay_number)
    TextView tv_me_pay_number;
    /**
     * Shows whether the settled profit is frozen; written only in the switch branches that report
     * a balance already settled.
     */
    @BindView(R.id.tv_thaw)
    TextView tv_thaw;
    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.rl_up_user)
    RelativeLayout rl_up_user;
    @BindView(R.id.tv_up_name)
    TextView tv_up_name;
    @BindView(R.id.tv_confirmUpgrade)
    TextView tv_confirmUpgrade;
    /**
     * Seller settlement block; onCreate always makes it visible.
     */
    @BindView(R.id.ll_my_sell)
    LinearLayout ll_my_sell;
    @BindView(R.id.iv_im_icon)
    ImageView iv_im_icon;

    @BindView(R.id.layoutSeller)
    LinearLayout mLayoutSeller;// 卖家端

    //T票
    @BindView(R.id.tvMoneyTag)
    TextView mTvMoneyTag;
    /**
     * Shown by default in initOrderBase, then hidden for unpaid orders and for order types 5, 6
     * and 7.
     */
    @BindView(R.id.goldenMemberInfoLayout)
    LinearLayout mGoldenMemberInfoLayout;
    @BindView(R.id.tvGoldenMemberInfo)
    TextView mTvGoldenMemberInfo;
    @BindView(R.id.tvGoldenNum)
    TextView mTvGoldenNum;
    @BindView(R.id.tvGoldenTicket)
    TextView mTvGoldenTicket;
    /**
     * Made visible only when discountCoupon is positive; initOrderBase never hides it.
     */
    @BindView(R.id.layoutConpon)
    LinearLayout mLayoutConpon;
    /**
     * Always made visible by initOrderBase, which writes a fixed "折扣" label and the discount
     * amount.
     */
    @BindView(R.id.layoutRatio)
    LinearLayout mLayoutRatio;
    /**
     * Hidden unconditionally in onCreate.
     */
    @BindView(R.id.layoutMoney)
    LinearLayout mLayoutMoney;
    //拼团零售 对方 联系对方查看拼团
    @BindView(R.id.itemCheckGroupBuy)
    TextView mItemCheckGroupBuy;
    @BindView(R.id.itemGoGroupBuy)
    TextView mItemGoGroupBuy;
    @BindView(R.id.itemGoSuperGroupBuy)
    TextView mItemGoSuperGroupBuy;

    @BindView(R.id.itemCancelRefundMoney)
    TextView mItemCancelRefundMoney;



    @BindView(R.id.itemCancelRefundGoods)
    TextView mItemCancelRefundGoods;
    @BindView(R.id.tvOrderExpressCode)
    TextView mTvOrderExpressCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_store_detail_layout);
        // Binding must follow setContentView so the @BindView fields resolve against the inflated
        // layout; before it they are all null.
        ButterKnife.bind(this);
        showHeader();
        setTitle("订单详情");
        getHeaderLayout().setLeftDrawable(R.mipmap.icon_back_black);
        getHeaderLayout().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mOrderService = ServiceManager.getInstance().createService(IOrderService.class);
        Intent intent = getIntent();
        // Guards both a missing intent and an intent without extras, leaving mOrderCode null in
        // either case.
        if(intent != null && intent.getExtras() != null){
            String orderCode = intent.getExtras().getString("orderCode");
            if(orderCode != null) {
                mOrderCode = orderCode;
            }
        }

        // With no code there is nothing to request, so the screen closes; the return stops the
        // rest of setup from touching unbound data.
        if (mOrderCode == null || mOrderCode.isEmpty()) {
            ToastUtil.error("参数错误");
            finish();
            return;
        }

        // The intent is non-null here: a null intent leaves mOrderCode null and returns above.
        mMode = intent.getIntExtra("mode", 0);

        mLayoutMoney.setVisibility(View.GONE);
        ll_my_sell.setVisibility(View.VISIBLE);
        iv_im_icon.setVisibility(View.VISIBLE);
        // Asynchronous; the views stay at their layout defaults until onSuccess runs.
        loadOrderDetail(mOrderCode);
    }

    /**
     * Fetches the order for the given code and, on success, stores it and drives all view
     * population; failures are left to BaseRequestListener.
     */
    private void loadOrderDetail(String orderCode) {
        APIManager.startRequest(mOrderService.getOrderByCode(orderCode,"0"),
                new BaseRequestListener<Order>(this) {
                    @Override
                    public void onSuccess(Order order) {
                        mOrder = order;
                        // One-shot flag: if it equals "PAY_199", the mode becomes 2 and the flag
                        // is cleared to an empty string with a synchronous commit, so a later
                        // opening of this screen is not affected.
                        String payFrom = getSharedPreferences("PAY_199", MODE_PRIVATE).getString("PAY_199", "");
                        if ("PAY_199".equals(payFrom)) {
                            mMode = 2;
                            getSharedPreferences("PAY_199", MODE_PRIVATE).edit().putString("PAY_199", "").commit();
                        } // 来自199付款的处理

                        // Order matters: mOrder must be assigned first because both init methods
                        // read it, and mMode must already hold its final value because
                        // initOrderProducts passes it to the adapter.
                        initOrderProducts();
                        initOrderBase();
                        // Maps the order status to the settlement labels. Statuses 0, 2, 3, 5, 6,
                        // 7 and 8 show paid and settled, plus the thaw state; 1 shows awaiting
                        // payment and settleable; 4 shows paid and settleable without thaw text.
                        // For example, status 1 with totalMoney 12900 cents shows "待客户支付：" and
                        // that amount through centToCurrency. Other statuses leave the labels as
                        // laid out.
                        switch (order.orderMain.status){
                            case 0:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                // Each handled branch reads memberProfitBean.profitMoney, so the
                                // response must carry that object for statuses 0 to 8.
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                // Only profit status 0 or 1 writes thaw text; any other value
                                // leaves the view unchanged.
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                            case 1:
                                tv_client_pay.setText("待客户支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("可结算：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                break;
                            case 2:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                            case 3:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                            case 4:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("可结算：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                break;
                            case 5:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                            case 6:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                            case 7:
                            case 8:
                                tv_client_pay.setText("客户已支付：");
                                tv_client_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.orderMain.totalMoney));
                                tv_me_pay.setText("已结算至余额：");
                                tv_me_pay_number.setText( ConvertUtil.centToCurrency(MyStoreOrderDetailActivity.this, order.memberProfitBean.profitMoney));
                                if (order.memberProfitBean.status == 0) {
                                    tv_thaw.setText("(未解冻)");
                                } else if (order.memberProfitBean.status == 1) {
                                    tv_thaw.setText("(已解冻)");
                                }
                                break;
                        }
                    }
                }, this);
    }

    /**
     * Fills the status, group tip, address, remarks, dates and the money breakdown from mOrder; it
     * must run after mOrder is set.
     */
    private void initOrderBase() {
        mStatusTv.setText(mOrder.orderMain.orderStatusStr);

        // 再差几人成团的提示
        if(mOrder.isShowGroupOrderStatus()){
            Order.GroupInfoEntity groupInfo = mOrder.groupInfo;
            if(!TextUtils.isEmpty(groupInfo.expiresDate)){ // 判断字段是否取得到值
                mRefundGoodTipsTv.setVisibility(View.VISIBLE);

                // The expiry string is parsed with TimeUtils' default pattern and reformatted to
                // month, day and time.
                Date expiredDate1 = TimeUtils.string2Date(groupInfo.expiresDate);
                String expiredDate = TimeUtils.date2String(expiredDate1, "MM月dd日 HH:mm:ss");

                // Worked example: joinMemberNum 5 and payOrderNum 3 give "还差2人成团"; payOrderNum 6
                // gives -1, which the format clamps to 0.
                int leftPeopleNum = groupInfo.joinMemberNum - groupInfo.payOrderNum; //还差多少人
                String tips = String.format("还差%d人成团，%s截止", leftPeopleNum <= 0 ? 0 : leftPeopleNum, expiredDate);

                mRefundGoodTipsTv.setText(tips);
            }
        }

        mOrderCodeTv.setText(mOrder.orderMain.orderCode);
        // Express codes show only for status 3 or 4; a comma-separated value such as "A1,B2" is
        // split onto two lines.
        if(mOrder.orderMain.status==3 ||mOrder.orderMain.status==4){
            mLayoutOrderExpressCode.setVisibility(View.VISIBLE);
            mTvOrderExpressCode.setText(mOrder.orderMain.expressCode.replace(",","\n"));
        }else {
            mLayoutOrderExpressCode.setVisibility(View.GONE);
        }
        mPhoneTv.setText(mOrder.orderMain.phone);
        mContactsTv.setText("收货人：" + mOrder.orderMain.contact);
        mAddressDetailTv.setText("收货地址：" + mOrder.orderMain.getFullAddress());

        if(mMode != 1 && mMode != 2){
            String storeName = getResources().getString(R.string.appName);
            if(mOrder.orderMain.status != 1){
                if (!mOrder.products.isEmpty()) {
                    storeName = mOrder.products.get(0).storeName;
                }
            }
        }
        // The nickname also becomes the chat name used by the chat handlers below.
        mStoreNameTv.setText(mOrder.orderMain.nickName);



        // Remarks appear only when non-empty; this method never hides them, so an empty remark
        // keeps the layout's default visibility.
        if(mOrder.orderMain.buyerRemark != null && !mOrder.orderMain.buyerRemark.isEmpty()){
            mBuyerRemarkLayout.setVisibility(View.VISIBLE);
            mBuyerRemarkTv.setText(mOrder.orderMain.buyerRemark);
        }

        if(mOrder.orderMain.sellerRemark != null && !mOrder.orderMain.sellerRemark.isEmpty()){
            mSellerRemarkLayout.setVisibility(View.VISIBLE);
            mSellerRemarkTv.setText(mOrder.orderMain.sellerRemark);
        }

        mCreateDateTv.setText(mOrder.orderMain.createDate);
        mPayWayTv.setText(mOrder.orderMain.payTypeStr);
        mProductTotalTv.setText(ConvertUtil.centToCurrency(this,  mOrder.orderMain.totalProductMoney));
        // Zero freight shows the literal "¥0"; any other amount goes through centToCurrency.
        mFreightTv.setText(  mOrder.orderMain.freight==0?"¥0":ConvertUtil.centToCurrency(this,  mOrder.orderMain.freight));

        // G票
        mGoldenMemberInfoLayout.setVisibility(View.VISIBLE);
        // An order counts as unpaid when its status is 1, or when its status is 0 and payMoney is
        // below totalMoney. For example, payMoney 5000 with totalMoney 8000 changes the tag to
        // "待付款：" and hides the member info.
        if (mOrder.orderMain.status == 1 || (mOrder.orderMain.status == 0 && mOrder.orderMain.payMoney < mOrder.orderMain.totalMoney)) {
            mTvMoneyTag.setText("待付款：");
            mGoldenMemberInfoLayout.setVisibility(View.GONE);
        }
        //这些订单类型不显示会员信息
        if (mOrder.orderMain.orderType == 5 || mOrder.orderMain.orderType == 6 || mOrder.orderMain.orderType == 7) {
            mGoldenMemberInfoLayout.setVisibility(View.GONE);
        }
        mTvGoldenMemberInfo.setText(mOrder.orderMain.goldenMemberInfo);
        // A zero amount shows "-¥0"; otherwise a minus sign is prefixed to the formatted yuan
        // string.
        mTvGoldenTicket.setText(mOrder.orderMain.useGoldenTicket == 0 ? "-¥0" : String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mOrder.orderMain.useGoldenTicket)));
        mTvGoldenNum.setText(mOrder.orderMain.goldenTicket == 0 ? "-¥0" : String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mOrder.orderMain.goldenTicket)));
        mPayMoneyTv.setText(ConvertUtil.centToCurrency(this, mOrder.orderMain.totalMoney));

        // The coupon is negated so centToCurrency renders it as a deduction.
        if(mOrder.orderMain.discountCoupon > 0) {
            mLayoutConpon.setVisibility(View.VISIBLE);
            mCouponTv.setText(ConvertUtil.centToCurrency(this, -mOrder.orderMain.discountCoupon));
        }

        long score = mOrder.orderMain.score;

        mLayoutRatio.setVisibility(View.VISIBLE);
        mTvRatio.setText("折扣");
        if(mOrder.orderMain.discountMoney==0){
            mTvRatioPrice.setText("-¥0");
        }else {
            // Cents are divided by 100 as a float and formatted to two decimals before cleanZero;
            // 1250 becomes "-¥12.50" on its way in.
            mTvRatioPrice.setText(MoneyUtil.cleanZero(String.format("-¥%.2f", mOrder.orderMain.discountMoney * 1.0f / 100)));
        }
        if(mOrder.orderMain.ticket==0){
            mTvCticket.setText("-¥0");
        }else {
            mTvCticket.setText(String.format("-%s", MoneyUtil.centToYuan¥StrNoZero(mOrder.orderMain.ticket)));
        }

        // Fixed footnote for the freight section.
        tvCC1.setText("*扣除款为技术服务费");
    }

    /**
     * 初始化订单商品
     */
    private void initOrderProducts() {
        // Binds the order's products to the list with a vertical layout and a divider, in detail
        // mode.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls with the enclosing page instead of on its
        // own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this));
        OrderItemAdapter itemAdapter = new OrderItemAdapter(this, mOrder.products);
        itemAdapter.setDetailModel(true);
        // Seller mode only for mode 1; mode 2 from the PAY_199 flag does not enable it.
        itemAdapter.setSellerModel(mMode == 1);
        mRecyclerView.setAdapter(itemAdapter);
        // The buyer's member id is handed to the adapter after it is attached.
        itemAdapter.setMemberId(mOrder.orderMain.memberId);

    }

    // 申请退款
    @OnClick(R.id.itemApplyRefundMoneyBtn)
    public void applyRefundMoney() {
        // Refund, return, express, finish, ship and group handlers all pass mOrder to
        // OrderService, so they assume the order has loaded.
        OrderService.viewApplyRefundMoneyActivity(this, mOrder);
    }

    // 申请退货
    @OnClick(R.id.itemApplyRefundGoodsBtn)
    public void applyRefundGoods() {
        OrderService.viewApplyRefundGoodsActivity(this, mOrder);
    }

    // 查看物流
    @OnClick({R.id.itemViewExpressBtn, 2131300204})
    public void viewExpress() {
        // Bound to two views, and both open the same express lookup.
        OrderService.viewExpress(this, mOrder);
    }

    // 确认收货
    @OnClick(R.id.orderFinishBtn)
    public void finishOrder() {
        OrderService.finishOrder(this, mOrder);
    }

    @OnClick(R.id.tvReceiveRefundGodds)
    public void onMTvReceiveRefundGoddsClicked() {
        Intent intent = new Intent(this, ReceiveRefundGoodsActivity.class);
        intent.putExtra("orderCode", mOrder.orderMain.orderCode);
        // The refund ceiling passed to the next screen comes from canRefundMoney(1).
        intent.putExtra("maxPrice", mOrder.canRefundMoney(1));
        startActivity(intent);
    }

    @OnClick(R.id.addRefundGoodExpressBtn)
    public void addRefundGoodExpress() {
        Intent intent = new Intent(this, RefundExpressActivity.class);
        // Requires the order to carry a refund record, whose id identifies it to the express
        // screen.
        intent.putExtra("refundId", mOrder.refundOrder.refundId);
        startActivity(intent);
    }

    @OnClick(R.id.itemShit)
    public void onViewClicked() {

        OrderService.ship(this,mOrder);
    }

    @OnClick({R.id.itemCancelRefundMoney,R.id.itemCancelRefundGoods})
    public void onViewClicked(View view) {
        // Both cancel buttons, for money and for goods, share this handler and the same cancel
        // dialog.
        OrderService.showCancelRefund(this, mOrder);
    }

    @OnClick({R.id.itemCheckGroupBuy, R.id.itemGoGroupBuy})
    public void itemGoGroupBuy(){
        OrderService.goGroupBuy(this, mOrder);
    }

    @OnClick(R.id.itemGoSuperGroupBuy)
    public void itemGoSuperGroupBuy(){
        // Opens the group screen in super-group mode, keyed by the order's group code under "id";
        // this requires groupInfo to be present.
        Intent intent = new Intent(this, JoinGroupActivity.class);
        intent.putExtra("intenttypekey", 1);
        intent.putExtra("id",  mOrder.groupInfo.groupCode);
        intent.putExtra("isSuperGroup", true);
        startActivity(intent);
    }
    @OnClick(R.id.tvCS)
    public void onGoCS(){
        // Only mode 4 chats directly with the buyer; every other mode opens the general
        // customer-service entry.
        if(mMode == 4){
            User loginUser = SessionUtil.getInstance().getLoginUser();
            if (loginUser != null) {
                // The chat opens only after the IM auto-login succeeds. A missing session user
                // does nothing; a failed login shows its error.
                TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.error(s);
                    }

                    @Override
                    public void onSuccess() {
                        // The server-side IM login request is fired with an empty listener, and
                        // the chat opens without waiting for its result.
                        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(),
                                new BaseRequestListener<Object>() {
                                }, MyStoreOrderDetailActivity.this);

                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        // The chat targets the buyer's member id and uses the nickname as its
                        // title.
                        chatInfo.setId(mOrder.orderMain.memberId);
                        chatInfo.setChatName(mOrder.orderMain.nickName);
                        Intent intent = new Intent(MyStoreOrderDetailActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        // NEW_TASK lets the chat be started from the IM callback without depending
                        // on the current task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
            }
        }else {
            CSUtils.start(this);
        }
    }

    //订单编号复制
    @OnClick(2131299999)
    public void copyOrderCode() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", mOrder.orderMain.orderCode);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // Confirms the copy once the order code has been placed on the system clipboard.
        ToastUtil.success("复制成功");
    }


    @OnClick(R.id.tvAgressRefundGoods)
    public void onMTvAgressRefundGoodsClicked() {
    }

    @OnClick(R.id.tvAgressRefundMoney)
    public void onMTvAgressRefundMoneyClicked() {
    }

    /**
     * Opens the same buyer chat as mode 4 of onGoCS, but in every mode; it does nothing when no
     * user is logged in.
     */
    @OnClick(R.id.storeNameTv)
    public void storeNameTv(){
        User loginUser = SessionUtil.getInstance().getLoginUser();
        if (loginUser != null) {
            // A failed auto-login shows the SDK's error text, and only a successful login goes on
            // to open the chat.
            TIMManager.getInstance().autoLogin(loginUser.id, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    ToastUtil.error(s);
                }

                @Override
                public void onSuccess() {
                    APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin(),
                            new BaseRequestListener<Object>() {
                            }, MyStoreOrderDetailActivity.this);

                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setType(TIMConversationType.C2C);
                    chatInfo.setId(mOrder.orderMain.memberId);
                    chatInfo.setChatName(mOrder.orderMain.nickName);
                    Intent intent = new Intent(MyStoreOrderDetailActivity.this, ChatActivity.class);
                    intent.putExtra("chatInfo", chatInfo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        }
    }
}

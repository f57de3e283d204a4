/*
 * Shows a store's orders as RecyclerView rows, one Order per row, each inflated from
 * adapter_my_store_order_list_item. onBindViewHolder hands the order at that position to
 * ViewHolder.setOrder. setOrder fills a nested product list, the buyer name, the status text and
 * two label and amount pairs. It also wires taps to an order detail screen or to an IM chat with
 * the buyer. The int mode given to the second constructor is shared by every row: modes 6 and 7
 * open OrderDetailActivity, restyle the name, show paid and received amounts, and unhide a ship or
 * express button for some statuses. Opening a chat first logs the signed-in user in to Tencent IM
 * and starts ChatActivity only on success.
 */
package com.valvitor.ccmall.newRetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SizeUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.order.OrderDetailActivity;
import com.valvitor.ccmall.module.order.adapter.OrderItemAdapter;
import com.valvitor.ccmall.newRetail.activity.ChatActivity;
import com.valvitor.ccmall.newRetail.activity.MyStoreOrderDetailActivity;
import com.valvitor.ccmall.shared.basic.BaseAdapter;
import com.valvitor.ccmall.shared.basic.BaseCallback;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Order;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.decoration.ListDividerDecoration;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.OrderService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * 订单列表
 */
public class MyStoreOrderListAdapter extends BaseAdapter<Order, MyStoreOrderListAdapter.ViewHolder> {
    /**
     * Display mode from the second constructor; it stays 0 with the one-argument constructor. Only
     * the values 6 and 7 are checked here, and they switch the detail screen, price labels and
     * bottom buttons in setOrder.
     */
    private int mModel;
    /**
     * Keeps the constructor's context for startActivity calls and resource lookups made from the
     * row.
     */
    Context mContext;

    /**
     * Leaves mModel at 0, so rows open MyStoreOrderDetailActivity and keep the store price labels
     * chosen by status.
     */
    public MyStoreOrderListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    public MyStoreOrderListAdapter(Context context, int model) {
        super(context);
        this.mContext = context;
        mModel = model;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_my_store_order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items is the list held by BaseAdapter; position must be within its size.
        Order order = items.get(position);
        holder.setOrder(order);
    }

    /**
     * Non-static inner class so each row can read its adapter's mModel and mContext. The annotated
     * fields are filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemStoreNameTv)
        protected TextView mStoreNameTv;

        @BindView(R.id.itemStatusTv)
        protected TextView mStatusTv;

        @BindView(R.id.itemRecyclerView)
        protected RecyclerView mRecyclerView;

        @BindView(R.id.itemDescTv)
        protected TextView mDescTv;

        @BindView(R.id.itemPriceTv)
        protected TextView mPriceTv;

        @BindView(R.id.bottomLayout)
        protected LinearLayout mBottomLayout;

        @BindView(R.id.itemCancelBtn)
        protected TextView mCancelBtn;

        @BindView(R.id.itemPayBtn)
        protected TextView mPayBtn;

        @BindView(R.id.itemApplyRefundMoneyBtn)
        protected TextView mApplyRefundMoneyBtn;

        @BindView(R.id.orderFinishBtn)
        protected TextView orderFinishBtn;

        @BindView(R.id.tv_confirmUpgrade)
        protected TextView tv_confirmUpgrade;

        @BindView(R.id.itemDetailBtn)
        protected TextView mDetailBtn;

        @BindView(R.id.itemViewExpressBtn)
        protected TextView mViewExpressBtn;

        @BindView(R.id.itemCsBtn)
        protected TextView mItemCsBtn;

        @BindView(R.id.itemShit)
        protected TextView mItemShip;

        @BindView(R.id.itemRefundMony)
        protected TextView itemRefundMony;

        @BindView(R.id.itemRefundGoods)
        protected TextView itemRefundGoods;

        @BindView(R.id.itemPayMoney)
        protected TextView itemPayMoney;

        @BindView(R.id.itemCancelRefundGoods)
        protected TextView itemCancelRefundGoods;

        @BindView(R.id.itemCancelRefundMoney)
        protected TextView itemCancelRefundMoney;

        @BindView(R.id.itemGoGroupBuy)
        protected TextView mItemGoGroupBuy;

        @BindView(R.id.itemCheckGroupBuy)
        protected TextView mItemCheckGroupBuy;

        @BindView(R.id.itemComment)
        protected TextView mItemComment;


        @BindView(R.id.itemEditRefund)
        protected TextView mItemEditRefund;

        @BindView(R.id.itemCancelRefund)
        protected TextView mItemCancelRefund;

        @BindView(R.id.tvPriceTag1)
        protected TextView mTvPriceTag1;

        @BindView(R.id.tvPriceTag2)
        protected TextView mTvPriceTag2;

        @BindView(R.id.tvCS)
        protected TextView mTvCS;

        @BindView(R.id.tv_time_out)
        protected TextView tv_time_out;

        @BindView(R.id.iv_im_icon)
        protected ImageView iv_im_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. The returned Unbinder is not kept, so the
            // fields stay bound for the holder's whole life.
            ButterKnife.bind(this, itemView);
        }

        /**
         * 初始化订单数据
         *
         * @param order
         */
        public void setOrder(Order order) {
            // A new layout manager and OrderItemAdapter are built on each bind because a recycled
            // holder shows a different order. Auto-measure lets the nested list size itself to its
            // product rows.
            LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            lm.setAutoMeasureEnabled(true);
            mRecyclerView.setEnabled(false);
            // Holders are reused, so the divider is added only the first time. Without this check
            // each rebind would stack one more divider.
            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(new ListDividerDecoration(context));
            }
            mRecyclerView.setLayoutManager(lm);
            // order.products must be non-null: it feeds the nested list here, and its size() is
            // read for the description text below.
            OrderItemAdapter adapter = new OrderItemAdapter(context, order.products);
            adapter.setSellerModel(false);
            adapter.setDetailModel(true);
            // Tapping a product opens this order's detail. Modes 6 and 7 go to OrderDetailActivity
            // with orderCode and mode; any other mode goes to MyStoreOrderDetailActivity with
            // orderCode only.
            adapter.setCallback(new BaseCallback<Object>() {
                @Override
                public void callback(Object bean) {
                    // The tapped bean is ignored; only the row's order code and mModel decide
                    // which screen opens.
                    if (mModel == 6 || mModel == 7) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("orderCode", order.orderMain.orderCode);
                        intent.putExtra("mode", mModel);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MyStoreOrderDetailActivity.class);
                        intent.putExtra("orderCode", order.orderMain.orderCode);
                        // Lets startActivity work even when mContext is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });
            adapter.setMemberId(order.orderMain.memberId);


            mRecyclerView.setAdapter(adapter);
            adapter.setDetailModel(true);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setClickable(false);

            // For example, an order with 3 products reads 共 3 件商品 合计： and the amount follows in
            // the price views.
            mDescTv.setText(String.format("共 %d 件商品 合计：", order.products.size()));

            // Made visible again on each bind because the mode 6 or 7 branch below hides it, and
            // this holder may be reused for a row in another mode.
            iv_im_icon.setVisibility(View.VISIBLE);
            iv_im_icon.setOnClickListener(view -> {
                // The chat target is the order's buyer: memberId becomes the chat id and nickName
                // the chat title.
                contactCustomer(mRecyclerView.getContext(), order.orderMain.memberId, order.orderMain.nickName);

            });


            mStoreNameTv.setText(order.orderMain.nickName);
            // Same flow as contactCustomer, written inline. Nothing happens without a logged-in
            // user, and an IM login error is shown as a toast.
            mStoreNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    User mLoginUserInfo = SessionUtil.getInstance().getLoginUser();
                    if (mLoginUserInfo != null) {
                        TIMManager.getInstance().autoLogin(mLoginUserInfo.id, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin()
                                        , new BaseRequestListener<Object>() {
                                        }, mContext);

                                final ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(TIMConversationType.C2C);
                                chatInfo.setId(order.orderMain.memberId);//这里传入的是聊天对象的id
                                chatInfo.setChatName(order.orderMain.nickName);
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.putExtra("chatInfo", chatInfo);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });

                    }
                }
            });

            // Every child of the bottom bar is hidden first, so a recycled row keeps no buttons
            // from a previous order. Only the mode 6 and 7 branch shows one again.
            for (int i = 0; i < mBottomLayout.getChildCount(); i++) {
                mBottomLayout.getChildAt(i).setVisibility(View.GONE);
            }
            // The status text comes ready-made on the order. The numeric status below only picks
            // the labels.
            mStatusTv.setText(order.orderMain.orderStatusStr);
            // Statuses 0 to 5 set both price labels and amounts. Only status 1 uses its own pair
            // of labels. Any other status clears these four views.
            switch (order.orderMain.status) {
                case 0:
                    mTvPriceTag1.setText("客户已支付：");
                    // Amounts are passed in cents to ConvertUtil.centToCurrency. For statuses 0 to
                    // 5, memberProfitBean must be non-null because its profitMoney is read.
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("已结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                case 1:
                    mTvPriceTag1.setText("待客户支付：");
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("可结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                case 2:
                    mTvPriceTag1.setText("客户已支付：");
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("已结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                case 3:
                    mTvPriceTag1.setText("客户已支付：");
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("已结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                case 4:
                    mTvPriceTag1.setText("客户已支付：");
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("已结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                case 5:
                    mTvPriceTag1.setText("客户已支付：");
                    mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.totalMoney));
                    mTvPriceTag2.setText("已结算：");
                    itemPayMoney.setText(ConvertUtil.centToCurrency(context, order.memberProfitBean.profitMoney));
                    break;
                // An unknown status blanks all four views so that text from this row's previous
                // order does not remain.
                default:
                    mTvPriceTag1.setText("");
                    mPriceTv.setText("");
                    mTvPriceTag2.setText("");
                    itemPayMoney.setText("");
                    break;
            }

            // Modes 6 and 7 override what the status switch wrote. The labels become buyer-paid
            // and you-received, and the amounts come from payMoney and order.profitMoney instead
            // of totalMoney and memberProfitBean.
            if (mModel == 6 || mModel == 7) {
                iv_im_icon.setVisibility(View.GONE);
                mStoreNameTv.setText(order.orderMain.nickName);
                // The buyer name turns red with a message icon on its left, and the separate IM
                // icon is hidden. The name's click listener set above still opens the chat.
                mStoreNameTv.setTextColor(mContext.getResources().getColor(R.color.red));
                Drawable dre = mContext.getResources().getDrawable(R.drawable.ic_order_message);
                // setCompoundDrawables draws the drawable at its own bounds, so these must be set
                // first: a 17dp square with a 10dp gap to the text.
                dre.setBounds(0, 0, SizeUtils.dp2px(17), SizeUtils.dp2px(17));
                mStoreNameTv.setCompoundDrawablePadding(SizeUtils.dp2px(10));
                mStoreNameTv.setCompoundDrawables(dre, null, null, null);

                mTvPriceTag1.setText("买家实付款：");
                mTvPriceTag2.setText("你实收款：");
                // For example, with payMoney 5000 and profitMoney 4500 the row shows both amounts
                // converted from cents, in place of the status switch values.
                mPriceTv.setText( ConvertUtil.centToCurrency(context, order.orderMain.payMoney));
                itemPayMoney.setText( ConvertUtil.centToCurrency(context, order.profitMoney));

                // Only statuses 2 and 3 bring back a button: 2 shows mItemShip (shipLive), 3 shows
                // express tracking. Status 0 and any other value show none.
                switch (order.orderMain.status) {
                    case 0:
                        break;
                    case 2:
                        mItemShip.setVisibility(View.VISIBLE);
                        // The listener is set on every bind, replacing the previous one, so the
                        // tap always acts on the order now shown in this row.
                        mItemShip.setOnClickListener(view -> {
                            OrderService.shipLive(context, order);
                        });

                        break;
                    case 3:
                        mViewExpressBtn.setVisibility(View.VISIBLE);
                        mViewExpressBtn.setOnClickListener(view -> {
                            OrderService.viewExpress(context, order);
                        });
                        break;
                }


            }
        }


        /**
         * 联系客户
         */
        private void contactCustomer(Context context, String memberId, String nickName) {

            // Without a logged-in user this does nothing; IM login errors are shown as a
            // toast.
            User mLoginUserInfo = SessionUtil.getInstance().getLoginUser();
            if (mLoginUserInfo != null) {
                // autoLogin reports back through this callback rather than returning a result. The
                // chat screen is started only from onSuccess.
                TIMManager.getInstance().autoLogin(mLoginUserInfo.id, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        // Fires the server-side IM login request with an empty listener. Its
                        // result is not waited for before the chat starts.
                        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class).tencentIMLogin()
                                , new BaseRequestListener<Object>() {
                                }, context);
                        final ChatInfo chatInfo = new ChatInfo();
                        // C2C makes this a one-to-one conversation with the user whose id is
                        // memberId.
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(memberId);//这里传入的是聊天对象的id
                        chatInfo.setChatName(nickName);
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        // Allows startActivity from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

            }

        }


    }


}

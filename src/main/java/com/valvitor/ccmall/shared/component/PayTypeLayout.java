package com.valvitor.ccmall.shared.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.PayTypeModel;
import com.valvitor.ccmall.shared.bean.ProfitData;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IBalanceService;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.MoneyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay type chooser of the order screens. initData loads the account (balance, shopping
 * vouchers, golden tickets) and the pay types the server offers for the order, and shows one row
 * per type; tapping a row selects it. getSelectType is the chosen type's code (-1 while none is
 * chosen; 2 Alipay, 5 balance, 11 shopping vouchers, 6-9/14/15 WeChat ways, 20 balance of the
 * retail store). With showScoreFlag 1 a line tells the shopping points the order earns.
 * setOnlyWeChat shows WeChat as the single way (global purchase pays through WeChat).
 */
public class PayTypeLayout extends LinearLayout {

    private static final int TYPE_BALANCE = 5;
    private static final int TYPE_SHOPPING_VOUCHER = 11;

    private final LinearLayout mTypesLayout;
    private final TextView mScoreTv;
    private final List<PayTypeModel> mPayTypes = new ArrayList<>();
    private ProfitData mProfitData;
    private int mProductType;
    private int mSelectType = -1;

    public PayTypeLayout(Context context) {
        this(context, null);
    }

    public PayTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cmp_pay_type_layout, this, true);
        mTypesLayout = findViewById(R.id.payTypesLayout);
        mScoreTv = findViewById(R.id.payScoreTv);
    }

    public void setProductType(int productType) {
        mProductType = productType;
    }

    /**
     * Loads the account and the pay types for the order and shows them.
     *
     * @param ratioMoney    the share of the order total the vouchers may pay (5 %), in cents
     * @param costMoney     the order's cost, in cents
     * @param useVoucher    whether pick-up vouchers are used for the order
     * @param payMoney      what is left to pay (total + freight - cost), in cents
     * @param products      the order's SKUs and amounts
     * @param showScoreFlag 1 shows the points line
     * @param score         the shopping points the order earns
     */
    public void initData(long ratioMoney, long costMoney, boolean useVoucher, long payMoney,
                         List<SkuAmount> products, int showScoreFlag, String score) {
        mScoreTv.setVisibility(showScoreFlag == 1 ? VISIBLE : GONE);
        mScoreTv.setText(String.format("本单可获得购物积分：%s", score == null ? "0" : score));

        Map<String, Object> params = new HashMap<>();
        params.put("productType", mProductType);
        params.put("ratioMoney", ratioMoney);
        params.put("costMoney", costMoney);
        params.put("useVoucher", useVoucher);
        params.put("payMoney", payMoney);
        params.put("products", products);

        APIManager.startRequest(ServiceManager.getInstance().createService(IBalanceService.class).get(),
                new BaseRequestListener<ProfitData>() {
                    @Override
                    public void onSuccess(ProfitData result) {
                        mProfitData = result;
                        showPayTypes();
                    }
                }, getContext());
        APIManager.startRequest(ServiceManager.getInstance().createService(IUserService.class)
                        .getNewPayTypeList(APIManager.buildJsonBody(params)),
                new BaseRequestListener<List<PayTypeModel>>() {
                    @Override
                    public void onSuccess(List<PayTypeModel> result) {
                        mPayTypes.clear();
                        if (result != null) {
                            mPayTypes.addAll(result);
                        }
                        boolean stillOffered = false;
                        for (PayTypeModel model : mPayTypes) {
                            stillOffered |= model.payType == mSelectType;
                        }
                        if (!stillOffered) {
                            mSelectType = -1;
                        }
                        showPayTypes();
                    }
                }, getContext());
    }

    /** Offers WeChat only, already chosen. */
    public void setOnlyWeChat() {
        mTypesLayout.removeAllViews();
        View row = LayoutInflater.from(getContext()).inflate(R.layout.cmp_item_pay_type, mTypesLayout, false);
        ((TextView) row.findViewById(R.id.payNameTv)).setText("微信支付");
        row.findViewById(R.id.payDescTv).setVisibility(GONE);
        row.findViewById(R.id.payCheckIv).setSelected(true);
        mTypesLayout.addView(row);
    }

    /** The account, or null until initData has loaded it. */
    public ProfitData getProfitData() {
        return mProfitData;
    }

    public int getSelectType() {
        return mSelectType;
    }

    /** Available balance in cents (0 until loaded). */
    public long getBalance() {
        return mProfitData == null ? 0 : mProfitData.availableBalance;
    }

    /** Available shopping vouchers in cents (0 until loaded). */
    public long getBalanceGold() {
        return mProfitData == null ? 0 : mProfitData.availableGold;
    }

    private void showPayTypes() {
        mTypesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (PayTypeModel model : mPayTypes) {
            View row = inflater.inflate(R.layout.cmp_item_pay_type, mTypesLayout, false);
            ((TextView) row.findViewById(R.id.payNameTv)).setText(model.payName);
            TextView descTv = row.findViewById(R.id.payDescTv);
            String desc = describe(model.payType);
            descTv.setVisibility(desc == null ? GONE : VISIBLE);
            descTv.setText(desc);
            row.findViewById(R.id.payCheckIv).setSelected(model.payType == mSelectType);
            row.setOnClickListener(v -> {
                mSelectType = model.payType;
                showPayTypes();
            });
            mTypesLayout.addView(row);
        }
    }

    /** The amount available for the account-based types, once the account has loaded. */
    private String describe(int payType) {
        if (mProfitData == null) return null;
        if (payType == TYPE_BALANCE) {
            return "可用余额：" + MoneyUtil.centToYuan¥StrNoZero(mProfitData.availableBalance);
        }
        if (payType == TYPE_SHOPPING_VOUCHER) {
            return "可用购物券：" + MoneyUtil.centToYuan¥StrNoZero(mProfitData.availableGold);
        }
        return null;
    }
}

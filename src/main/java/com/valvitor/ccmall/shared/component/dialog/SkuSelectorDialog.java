/*
 * Shows a bottom sheet where the user picks one SKU of a product and a quantity, then adds it to
 * the cart or opens the pay screen with it. onCreate draws the SKU it was given at once and starts
 * loadSkus, whose result replaces the chip list. Tapping a chip goes through select, which resets
 * the quantity, redraws and notifies the listener. setAmount keeps the quantity between 1 and the
 * stock of the current SKU. Both buttons first need a login check and then checkSku to pass before
 * they send a request or navigate.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.common.base.Joiner;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.basic.BaseRequestListener;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuAmount;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.SkuPvIds;
import com.valvitor.ccmall.shared.component.FlowLayout;
import com.valvitor.ccmall.shared.manager.APIManager;
import com.valvitor.ccmall.shared.manager.CartManager;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.ICartService;
import com.valvitor.ccmall.shared.service.contract.IProductService;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKU sheet of a product: picture, price, stock, the product's SKUs to choose from (by their
 * spec text) and the quantity. Choosing a SKU tells the OnSelectListener at once. The buttons
 * depend on the action:
 * ACTION_CART (1) adds to the cart, ACTION_BUY (2) buys now, ACTION_GROUP (4) and
 * ACTION_SUPER_GROUP (16) start a group buy, ACTION_ALL (-1, the live room's goods panel) offers
 * both add-to-cart and buy-now. Buying opens the pay screen with the SKU and quantity, carrying
 * the live room id and the down-level mobile when they were set.
 */
public class SkuSelectorDialog extends Dialog {

    /**
     * These are compared with == only, never as bit flags. An action value that matches none of
     * them shows just the buy button, as ACTION_BUY does.
     */
    private static final int ACTION_ALL = -1;
    private static final int ACTION_CART = 1;
    private static final int ACTION_BUY = 2;
    private static final int ACTION_GROUP = 4;
    private static final int ACTION_SUPER_GROUP = 16;

    /** The order screen; it reads the extras written in startPay. */
    private static final String PAY_ACTIVITY = "com.valvitor.ccmall.module.pay.PayActivity";

    /**
     * Called only when the chosen SKU actually changes, never for the SKU passed to the
     * constructor.
     */
    public interface OnSelectListener {
        void onSelectSku(SkuInfo skuInfo);
    }

    private final Context mContext;
    private final Product mProduct;
    private final int mAction;
    private final BaseActivity mActivity;
    private final String mOrderType;
    /**
     * The current choice; it may be null when the caller passed none, and select replaces it.
     */
    private SkuInfo mSkuInfo;
    /**
     * Seeded with the given SKU so one chip can show before loadSkus answers; a non-empty result
     * replaces the whole list.
     */
    private final List<SkuInfo> mSkuList = new ArrayList<>();
    /**
     * Kept within 1..max(1, stock) by setAmount, and reset to 1 whenever another SKU is chosen.
     */
    private int mAmount = 1;
    private String mLiveId;
    private String mDownLevelmobile;
    private OnSelectListener mSelectListener;

    private ImageView mThumbIv;
    private TextView mPriceTv;
    private TextView mStockTv;
    private TextView mSelectedTv;
    private FlowLayout mSpecLayout;
    private TextView mAmountTv;

    public SkuSelectorDialog(@NonNull Context context, Product product, SkuInfo skuInfo, int action) {
        // No activity, so requests use this dialog's context; the order type is empty.
        this(context, product, skuInfo, action, null, "", 0);
    }

    /**
     * @param activity  the screen whose lifetime the requests follow; may be null
     * @param orderType the order type handed on to the pay screen
     * @param fromType  0 from the product screen, 1 from a live room's goods panel
     */
    public SkuSelectorDialog(@NonNull Context context, Product product, SkuInfo skuInfo, int action,
                             BaseActivity activity, String orderType, int fromType) {
        super(context, R.style.CmpBottomDialog);
        mContext = context;
        mProduct = product;
        mSkuInfo = skuInfo;
        mAction = action;
        mActivity = activity;
        // A null order type becomes "" so the ORDER_TYPE extra handed to the pay screen is never
        // null.
        mOrderType = orderType == null ? "" : orderType;
        if (skuInfo != null) {
            mSkuList.add(skuInfo);
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    public void setLiveId(String liveId) {
        mLiveId = liveId;
    }

    public void setDownLevelmobile(String downLevelmobile) {
        mDownLevelmobile = downLevelmobile;
    }

    /**
     * Falls back to the dialog's context when no activity was given, as with the short
     * constructor.
     */
    private Context requestContext() {
        return mActivity != null ? mActivity : mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sku_selector);
        // Docks the window at the bottom of the screen.
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        mThumbIv = findViewById(R.id.thumbIv);
        mPriceTv = findViewById(R.id.priceTv);
        mStockTv = findViewById(R.id.stockTv);
        mSelectedTv = findViewById(R.id.selectedTv);
        mSpecLayout = findViewById(R.id.specLayout);
        mAmountTv = findViewById(R.id.amountTv);
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        // setAmount does the bounds: minus at 1 stays at 1, and plus past the stock shows a toast
        // and keeps the maximum.
        findViewById(R.id.minusBtn).setOnClickListener(v -> setAmount(mAmount - 1));
        findViewById(R.id.plusBtn).setOnClickListener(v -> setAmount(mAmount + 1));

        TextView cartBtn = findViewById(R.id.addToCartBtn);
        TextView buyBtn = findViewById(R.id.buyNowBtn);
        // With ACTION_CART only the cart button shows, with ACTION_ALL both show, and with every
        // other action only the buy button shows.
        cartBtn.setVisibility(mAction == ACTION_CART || mAction == ACTION_ALL ? View.VISIBLE : View.GONE);
        buyBtn.setVisibility(mAction == ACTION_CART ? View.GONE : View.VISIBLE);
        if (mAction == ACTION_GROUP) {
            buyBtn.setText("发起拼团");
        } else if (mAction == ACTION_SUPER_GROUP) {
            buyBtn.setText("发起超级拼团");
        }
        cartBtn.setOnClickListener(v -> addToCart());
        buyBtn.setOnClickListener(v -> buy());

        // showSku must come after the findViewById calls, since it writes to those views. With no
        // SKU given it draws nothing, and the chips appear only when loadSkus succeeds.
        showSku();
        loadSkus();
    }

    /**
     * Loads every SKU of the product so they can be chosen; until then only the given one shows.
     */
    private void loadSkus() {
        // Without SKU ids there is no request, so only the seeded SKU, if any, can be chosen.
        if (mProduct == null || mProduct.skus == null || mProduct.skus.isEmpty()) return;
        List<String> ids = new ArrayList<>();
        for (SkuPvIds pvIds : mProduct.skus) {
            ids.add(pvIds.skuId);
        }
        // Asks for all SKUs in one call with the ids comma-joined, e.g. ids a, b and c become
        // "a,b,c".
        APIManager.startRequest(ServiceManager.getInstance().createService(IProductService.class).getListBySkuIds(Joiner.on(",").join(ids)),
                new BaseRequestListener<ArrayList<SkuInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<SkuInfo> result) {
                        // A null or empty answer keeps the seeded list as it is.
                        if (result == null || result.isEmpty()) return;
                        mSkuList.clear();
                        mSkuList.addAll(result);
                        // Only the chips are redrawn; the current selection stays, and its chip is
                        // found again by skuId.
                        showSpecs();
                    }
                }, requestContext());
    }

    private void showSku() {
        if (mSkuInfo == null) return;
        Glide.with(getContext()).load(mSkuInfo.thumb).into(mThumbIv);
        mPriceTv.setText(MoneyUtil.centToYuan¥StrNoZero(mSkuInfo.retailPrice));
        mStockTv.setText(String.format("库存：%d", mSkuInfo.stock));
        mSelectedTv.setText("已选：" + specText(mSkuInfo));
        // Re-clamps the kept quantity to this SKU's stock and shows it.
        setAmount(mAmount);
        showSpecs();
    }

    private void showSpecs() {
        mSpecLayout.removeAllViews();
        // 8dp converted to pixels, e.g. density 3.0 gives 24 px of right and bottom spacing per
        // chip.
        int margin = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        for (SkuInfo sku : mSkuList) {
            TextView specTv = (TextView) getLayoutInflater().inflate(R.layout.cmp_item_sku_spec, mSpecLayout, false);
            specTv.setText(specText(sku));
            boolean selected = mSkuInfo != null && TextUtils.equals(sku.skuId, mSkuInfo.skuId);
            specTv.setSelected(selected);
            // A sold-out chip is disabled, so it takes no taps, unless it is the current choice,
            // which always stays enabled.
            specTv.setEnabled(sku.stock > 0 || selected);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, margin, margin);
            specTv.setOnClickListener(v -> select(sku));
            mSpecLayout.addView(specTv, lp);
        }
    }

    /**
     * Uses the spec text, or the SKU name when the spec text is null or empty.
     */
    private static String specText(SkuInfo sku) {
        return TextUtils.isEmpty(sku.properties) ? sku.name : sku.properties;
    }

    private void select(SkuInfo sku) {
        // Tapping the chip that is already chosen does nothing and fires no callback.
        if (mSkuInfo != null && TextUtils.equals(sku.skuId, mSkuInfo.skuId)) return;
        mSkuInfo = sku;
        mAmount = 1;
        showSku();
        if (mSelectListener != null) {
            mSelectListener.onSelectSku(sku);
        }
    }

    private void setAmount(int amount) {
        // The maximum is the stock but never below 1, so a SKU with 0 stock still shows 1, and
        // checkSku then blocks buying it.
        int max = mSkuInfo == null ? 1 : Math.max(1, mSkuInfo.stock);
        // Only an amount above the maximum warns. E.g. with stock 5, 6 gives a toast and 5, while
        // 0 gives 1 silently.
        if (amount > max) {
            ToastUtil.error("库存不足");
        }
        mAmount = Math.max(1, Math.min(max, amount));
        mAmountTv.setText(String.valueOf(mAmount));
    }

    /**
     * Why the current SKU cannot be bought, or null when it can.
     */
    private String checkSku() {
        if (mSkuInfo == null) return "请选择规格";
        // Status is checked before stock, so an off-shelf SKU reports that even when it still has
        // stock.
        if (mSkuInfo.status == 0) return "该商品已下架";
        if (mSkuInfo.stock <= 0) return "该商品已告罄";
        return null;
    }

    private void addToCart() {
        // Stops here without a request when checkUserLogin returns false.
        if (!UiUtils.checkUserLogin(mContext)) return;
        String error = checkSku();
        if (error != null) {
            ToastUtil.error(error);
            return;
        }
        // Sends the chosen SKU, the clamped quantity and the live room id, which is null unless
        // setLiveId was called.
        APIManager.startRequest(ServiceManager.getInstance().createService(ICartService.class).addToCart(mSkuInfo.skuId, mAmount, mLiveId),
                new BaseRequestListener<Object>(mContext) {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.success("加入购物车成功");
                        // Closes only on success; on failure the sheet stays open so the user can
                        // try again.
                        dismiss();
                        // Refreshes the cart badge.
                        CartManager.getAmount();
                    }
                }, requestContext());
    }

    private void buy() {
        if (!UiUtils.checkUserLogin(mContext)) return;
        String error = checkSku();
        if (error != null) {
            ToastUtil.error(error);
            return;
        }
        // Both group actions count as a group buy; ACTION_BUY and ACTION_ALL send "buy".
        boolean group = mAction == ACTION_GROUP || mAction == ACTION_SUPER_GROUP;
        // The pay screen is named by class string, so a rename there must be matched in
        // PAY_ACTIVITY.
        Intent intent = new Intent().setClassName(mContext, PAY_ACTIVITY);
        intent.putExtra("from", group ? "groupBuy" : "buy");
        intent.putExtra("skuInfo", mSkuInfo);
        intent.putExtra("skuAmount", new SkuAmount(mSkuInfo.skuId, mAmount));
        intent.putExtra("payByMoney", true);
        // Both extras are null unless their setters ran before the button was pressed.
        intent.putExtra("liveId", mLiveId);
        intent.putExtra("downLevelmobile", mDownLevelmobile);
        intent.putExtra("ORDER_TYPE", mOrderType);
        // The sheet is closed before the pay screen starts.
        dismiss();
        mContext.startActivity(intent);
    }
}

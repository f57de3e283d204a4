/*
 * Shows one global-purchase item with a quantity stepper, then opens the pay screen with the same
 * item object, whose quantity field has been overwritten. The stepper keeps the amount between 1
 * and the item's stockQuantity. Confirm needs a positive stock; it then writes the amount, closes
 * the sheet and starts the pay screen.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.world.entity.CatgoryItemEntity;
import com.valvitor.ccmall.shared.util.CommonUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * The buy sheet of a global-purchase product: picture, name, price and stock, and the quantity
 * (1 to the stock). Confirm writes the quantity into the product and opens its pay screen.
 */
public class WorldSkuDialog extends Dialog {

    /** The pay screen of global purchase; it reads the product from the "product" extra. */
    private static final String WORLD_PAY_ACTIVITY = "com.valvitor.ccmall.module.world.activity.WorldPayActivity";

    /**
     * The caller's object itself, not a copy; confirming changes its quantity field.
     */
    private final CatgoryItemEntity mProduct;
    /**
     * Starts at 1 even when the stock is 0; confirm catches that case.
     */
    private int mAmount = 1;
    private TextView mAmountTv;

    public WorldSkuDialog(@NonNull Context context, CatgoryItemEntity product) {
        super(context, R.style.CmpBottomDialog);
        mProduct = product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_world_sku);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        ImageView thumbIv = findViewById(R.id.thumbIv);
        String image = mProduct.mainImagesUrl;
        // Uses the single image URL and falls back to the first entry of the image list when that
        // URL is empty.
        if (TextUtils.isEmpty(image) && mProduct.mainImages != null && !mProduct.mainImages.isEmpty()) {
            image = mProduct.mainImages.get(0);
        }
        Glide.with(getContext()).load(image).into(thumbIv);
        ((TextView) findViewById(R.id.nameTv)).setText(mProduct.skuName);
        ((TextView) findViewById(R.id.priceTv)).setText(MoneyUtil.centToYuan¥StrNoZero(mProduct.price));
        ((TextView) findViewById(R.id.stockTv)).setText("库存：" + mProduct.stockQuantity);
        mAmountTv = findViewById(R.id.amountTv);
        showAmount();
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.minusBtn).setOnClickListener(v -> {
            // Minus stops at 1.
            if (mAmount > 1) {
                mAmount--;
                showAmount();
            }
        });
        findViewById(R.id.plusBtn).setOnClickListener(v -> {
            // Plus stops at the stock, e.g. with stock 3 it goes 1, 2, 3, and the next tap only
            // shows the toast.
            if (mAmount < mProduct.stockQuantity) {
                mAmount++;
                showAmount();
            } else {
                Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            // Only a stock of zero or less blocks; otherwise the stepper already keeps the amount
            // within stock.
            if (mProduct.stockQuantity <= 0) {
                Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller's entity sees this quantity too.
            mProduct.quantity = mAmount;
            dismiss();
            Intent intent = new Intent().setClassName(getContext(), WORLD_PAY_ACTIVITY);
            intent.putExtra("product", mProduct);
            getContext().startActivity(intent);
        });
    }

    private void showAmount() {
        mAmountTv.setText(String.valueOf(mAmount));
    }
}

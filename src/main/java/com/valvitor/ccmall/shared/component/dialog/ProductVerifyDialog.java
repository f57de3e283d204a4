/*
 * Shows the certifications passed to the constructor as one text row each. onCreate inflates the
 * rows into the sheet's list layout in the given order.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing all of the product's certifications (the product screen shows only the
 * first three).
 */
public class ProductVerifyDialog extends Dialog {

    /**
     * A separate list filled from the argument, so later changes to the caller's list do not
     * change the rows. A null argument leaves it empty, and the sheet then shows no rows.
     */
    private final List<Product.AuthsEntity> mAuths = new ArrayList<>();

    public ProductVerifyDialog(@NonNull Context context, List<Product.AuthsEntity> auths) {
        super(context, R.style.CmpBottomDialog);
        if (auths != null) {
            mAuths.addAll(auths);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_verify);
        CommonUtil.initDialogWindow(getWindow(), Gravity.BOTTOM);
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        LinearLayout listLayout = findViewById(R.id.listLayout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Product.AuthsEntity auth : mAuths) {
            // Inflated with the list layout as parent but not attached, so the row gets that
            // parent's layout params before addView adds it.
            View row = inflater.inflate(R.layout.cmp_item_product_verify, listLayout, false);
            ((TextView) row.findViewById(R.id.authTitleTv)).setText(auth.title);
            listLayout.addView(row);
        }
    }
}

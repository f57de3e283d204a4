/*
 * Fills each row of the inherited items sheet from a ProductActivityModel. bindItem branches on
 * the item type: for TYPE_PRESENTS it builds a gift list text, and for every other type it shows
 * an icon plus tag text.
 */
package com.valvitor.ccmall.shared.component.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Presents;
import com.valvitor.ccmall.shared.bean.ProductActivityModel;
import com.valvitor.ccmall.shared.bean.SkuInfo;

import java.util.List;

/**
 * Bottom sheet with the product's promotions: an activity tag row (icon and full text) per
 * item of type 1, and for type 2 the list of gifts that come with the product.
 */
public class ProductActivityDialog extends BottomItemsDialog<ProductActivityModel> {

    private static final int TYPE_TAG = 1;
    private static final int TYPE_PRESENTS = 2;

    public ProductActivityDialog(@NonNull Context context) {
        super(context, "促销活动", R.layout.cmp_item_product_activity);
    }

    @Override
    protected void bindItem(View itemView, ProductActivityModel model) {
        ImageView iconIv = itemView.findViewById(R.id.activityIconIv);
        TextView textTv = itemView.findViewById(R.id.activityTextTv);
        if (model.getItemType() == TYPE_PRESENTS) {
            iconIv.setVisibility(View.GONE);
            // Each gift goes on its own line below the label, e.g. two gifts give "赠品：\nA ×2\nB
            // ×1"; with no gift list, only the label shows.
            StringBuilder text = new StringBuilder("赠品：");
            List<Presents> presents = model.getPresents();
            if (presents != null) {
                for (Presents present : presents) {
                    text.append('\n').append(present.skuName).append(" ×").append(present.quantity);
                }
            }
            textTv.setText(text);
        } else {
            SkuInfo.ActivityTagEntity tag = model.getTagEntity();
            // Without a tag, the row is blanked: the icon is hidden and the text is empty.
            if (tag == null) {
                iconIv.setVisibility(View.GONE);
                textTv.setText("");
                return;
            }
            // The icon is shown and loaded with Glide only when a URL is present; an empty URL
            // hides it.
            if (TextUtils.isEmpty(tag.iconUrl)) {
                iconIv.setVisibility(View.GONE);
            } else {
                iconIv.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(tag.iconUrl).into(iconIv);
            }
            textTv.setText(tag.getActivityText(false));
        }
    }
}

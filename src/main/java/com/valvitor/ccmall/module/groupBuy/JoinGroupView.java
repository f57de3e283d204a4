/*
 * Inflates a row with a code label, a price label and a join button. setData stores the group and
 * shows its code. setProduct followed by setSkuinfo looks up the SKU's group price in the product.
 * The join button opens JoinGroupActivity for the stored group code as a normal group.
 */
package com.valvitor.ccmall.module.groupBuy;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.util.MoneyUtil;

/**
 * One open group of a group-buy product, with its group price and a button to join it.
 */
public class JoinGroupView extends LinearLayout {
    private final TextView mTvGroup;
    private final TextView mTvPrice;
    /**
     * Null until setData runs. The join click ignores taps until then.
     */
    private Product.GroupExtEntity.ActivityInfoListEntity mData;
    /**
     * Read only by setSkuinfo, which does nothing while it is null.
     */
    private Product mProduct;

    public JoinGroupView(Context context) {
        this(context, null);
    }

    public JoinGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_join_group, this, true);
        mTvGroup = findViewById(R.id.tvJoinGroupCode);
        mTvPrice = findViewById(R.id.tvJoinGroupPrice);
        findViewById(R.id.tvJoinGroup).setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            Intent intent = new Intent(getContext(), JoinGroupActivity.class);
            intent.putExtra("intenttypekey", 1);
            intent.putExtra("id", mData.groupCode);
            // Passing false makes JoinGroupActivity show only the code, without asking the server
            // for matches.
            intent.putExtra("isSuperGroup", false);
            getContext().startActivity(intent);
        });
    }

    public void setData(Product.GroupExtEntity.ActivityInfoListEntity data) {
        mData = data;
        mTvGroup.setText("拼团 " + data.groupCode);
    }

    public void setProduct(Product product) {
        mProduct = product;
    }

    /**
     * Shows the group price of this SKU; setProduct comes first.
     */
    public void setSkuinfo(SkuInfo skuInfo) {
        if (mProduct == null || skuInfo == null) {
            return;
        }
        // The price label is cleared when the product has no group entry for this SKU, so a stale
        // price from an earlier SKU does not stay visible.
        Product.GroupExtEntity.GroupSkuListEntity entity = mProduct.getGroupEntity(skuInfo.skuId);
        mTvPrice.setText(entity == null ? "" : MoneyUtil.centToYuan¥StrNoZero(entity.groupPrice));
    }
}

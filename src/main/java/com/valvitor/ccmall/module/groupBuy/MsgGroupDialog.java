package com.valvitor.ccmall.module.groupBuy;

import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;

/**
 * Posted (sticky) by the product screen when a group-buy screen asks for the SKU selector: it
 * carries the SKU and product the selector opens with.
 */
public class MsgGroupDialog {
    private final SkuInfo mSkuInfo;
    private final Product mProduct;

    public MsgGroupDialog(SkuInfo skuInfo, Product product) {
        mSkuInfo = skuInfo;
        mProduct = product;
    }

    public SkuInfo getSkuInfo() {
        return mSkuInfo;
    }

    public Product getProduct() {
        return mProduct;
    }
}

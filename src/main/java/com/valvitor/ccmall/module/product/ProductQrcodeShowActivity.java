package com.valvitor.ccmall.module.product;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

/**
 * The share card of a product (extras "sku" and "spu"): its picture, name, price and the user's
 * share link of it.
 */
public class ProductQrcodeShowActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qrcode);
        setTitle("商品二维码");
        setLeftBlack();
        SkuInfo skuInfo = (SkuInfo) getIntent().getSerializableExtra("sku");
        Product product = (Product) getIntent().getSerializableExtra("spu");
        if (skuInfo == null) {
            finish();
            return;
        }
        long price = skuInfo.retailPrice;
        if (product != null && product.extType == 2 && product.getGroupEntity(skuInfo.skuId) != null) {
            price = product.getGroupEntity(skuInfo.skuId).groupPrice;
        }
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivQrProduct), skuInfo.thumb);
        ((TextView) findViewById(R.id.tvQrName)).setText(skuInfo.name);
        ((TextView) findViewById(R.id.tvQrPrice)).setText(MoneyUtil.centToYuan¥StrNoZero(price));
        User user = SessionUtil.getInstance().getLoginUser();
        String code = user == null ? "" : "/" + user.invitationCode;
        ((TextView) findViewById(R.id.tvQrLink)).setText("https://wx.mall.example/p/" + skuInfo.skuId + code);
    }
}

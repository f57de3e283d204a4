/*
 * Builds a product's share card. onCreate reads the sku and spu extras, closes at once when no sku
 * came, picks the price, fills the picture, name and price, then builds the share link from the
 * sku id and the user's invitation code and draws it as a QR bitmap. saveBitmapFile is static and
 * uses no state of the activity, so other code can call it without this screen.
 */
package com.valvitor.ccmall.module.product;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.bean.Product;
import com.valvitor.ccmall.shared.bean.SkuInfo;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.ConvertUtil;
import com.valvitor.ccmall.shared.util.FrescoUtil;
import com.valvitor.ccmall.shared.util.MoneyUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share card of a product (extras "sku" and "spu"): its picture, name, price and the user's
 * share link of it, as text and as QR code.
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
        // The sku is required; the spu is optional and only affects the price.
        if (skuInfo == null) {
            finish();
            return;
        }
        long price = skuInfo.retailPrice;
        // The group price replaces retailPrice only when the product has extType 2 and holds a
        // group entry for this sku; e.g. extType 2 with no entry for the sku keeps retailPrice.
        if (product != null && product.extType == 2 && product.getGroupEntity(skuInfo.skuId) != null) {
            price = product.getGroupEntity(skuInfo.skuId).groupPrice;
        }
        FrescoUtil.setImage((SimpleDraweeView) findViewById(R.id.ivQrProduct), skuInfo.thumb);
        ((TextView) findViewById(R.id.tvQrName)).setText(skuInfo.name);
        ((TextView) findViewById(R.id.tvQrPrice)).setText(MoneyUtil.centToYuan¥StrNoZero(price));
        User user = SessionUtil.getInstance().getLoginUser();
        // A logged-out user gets a link ending at the sku id; a logged-in one gets "/" plus the
        // invitation code appended.
        String code = user == null ? "" : "/" + user.invitationCode;
        String link = "https://wx.mall.example/p/" + skuInfo.skuId + code;
        ((TextView) findViewById(R.id.tvQrLink)).setText(link);
        // The code is 200dp converted to pixels, black on a null background; when the encoder
        // returns null, the image view keeps whatever the layout gives it.
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(link, ConvertUtil.dip2px(200), Color.BLACK, null);
        if (qrCode != null) {
            ((ImageView) findViewById(R.id.ivQrCode)).setImageBitmap(qrCode);
        }
    }

    /**
     * Writes the bitmap into file as a JPEG; with isShowMsg it tells the user and asks the media
     * scanner to show the file in the gallery.
     */
    public static void saveBitmapFile(Bitmap bitmap, File file, boolean isShowMsg) {
        BufferedOutputStream bos = null;
        try {
            // FileOutputStream creates the file, or overwrites it when it already exists.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG quality that Bitmap.compress takes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The toast and the media scan come only after the stream is flushed and closed, so
            // the scanner reads a complete file.
            if (isShowMsg) {
                ToastUtil.success("保存成功");
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                MyApplication.getContext().sendBroadcast(intent);
            }
        } catch (IOException e) {
            // An IOException is only printed; the caller gets no signal and the user sees no
            // toast.
            e.printStackTrace();
        } finally {
            // This closes the stream when an exception skipped the close in the try block.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Shows an address passed in through the launching Intent as text and as a QR code, and lets the
 * user save the code image or copy the address to the clipboard. start() puts the address under
 * the "address" extra, and onCreate reads it back, binds the views and starts encoding on a
 * background AsyncTask. The resulting bitmap is stored in bAddress, which the save button hands to
 * BlockChainUtil.saveQrCode.
 */
package com.valvitor.ccmall.module.ccv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.valvitor.ccmall.R;
import com.valvitor.ccmall.module.blockchain.utils.BlockChainUtil;
import com.valvitor.ccmall.shared.basic.BaseActivity;
import com.valvitor.ccmall.shared.util.ToastUtil;

public class CCVTransferInActivity extends BaseActivity {

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Read from the Intent in onCreate; it is null if the activity was started without the extra.
     */
    String address;
    /**
     * Null until the background encoding finishes, and stays null if encoding returned null.
     */
    Bitmap bAddress;

    public static void start(Context context, String address) {
        Intent starter = new Intent(context, CCVTransferInActivity.class);
        starter.putExtra("address", address);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks the ids up in the
        // inflated layout.
        setContentView(R.layout.activity_ccv_transfer_in);
        setTitle("CCV转入");
        setLeftBlack();
        address = getIntent().getStringExtra("address");
        ButterKnife.bind(this);
        // Encoding runs asynchronously, so the address text appears at once while the image is set
        // later in onPostExecute.
        generateQrCode(address);
        tvAddress.setText(address);
    }

    @OnClick({R.id.tv_save_code, R.id.tv_copy_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_code:
                // bAddress may still be null here if the tap comes before encoding completes or
                // after it failed.
                BlockChainUtil.saveQrCode(this, bAddress);
                break;
            case R.id.tv_copy_addr:
                copyAddress();
                break;
            default:
                break;
        }
    }

    private void copyAddress() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and carries only the address as plain text.
        ClipData clipboardData = ClipData.newPlainText(null, address);
        clipboard.setPrimaryClip(clipboardData);
        ToastUtil.success("地址已复制!");
    }

    private void generateQrCode(String qrCode) {
        // The loading indicator is hidden again in onPostExecute, on both success and failure.
        ToastUtil.showLoading(this);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                // The code is 130 dp converted to pixels for this screen's density, drawn in black
                // with the app logo added; a null result marks failure.
                return QRCodeEncoder.syncEncodeQRCode(qrCode, BGAQRCodeUtil.dp2px(CCVTransferInActivity.this, 130),
                    Color.BLACK, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs on the main thread, so updating ivQrCode and bAddress here needs no extra
                // synchronization.
                ToastUtil.hideLoading();
                bAddress = bitmap;
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(CCVTransferInActivity.this, "生成二维码失败",
                        Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}

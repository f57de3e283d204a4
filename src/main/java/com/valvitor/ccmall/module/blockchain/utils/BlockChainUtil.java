package com.valvitor.ccmall.module.blockchain.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.shared.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * CCV wallet helpers: coin amounts as text, the wallet address format, saving a QR code image and
 * the one-time transfer-out hint flag.
 */
public class BlockChainUtil {
    /**
     * Decimal places a CCV amount keeps (the transfer form accepts up to 8).
     */
    private static final int CCV_SCALE = 8;
    /**
     * Decimal places a CCM (compute power / points) amount keeps.
     */
    private static final int CCM_SCALE = 4;
    /**
     * A wallet address: "CCV" followed by 10 to 64 letters or digits.
     */
    private static final Pattern ADDRESS = Pattern.compile("^CCV[0-9A-Za-z]{10,64}$");

    private static final String PREFS = "block_chain";
    private static final String KEY_TRANSFER_OUT_HINT = "transfer_out_hint_read";

    /**
     * The amount cut (not rounded up) to 8 decimals, without trailing zeros or grouping, e.g.
     * 1200.5 gives "1200.5" and 0.123456789 gives "0.12345678". The text parses back as a double.
     */
    public static String formatCCVCoin(double coin) {
        return format(coin, CCV_SCALE);
    }

    /**
     * The amount cut to 4 decimals, without trailing zeros, e.g. 12.34567 gives "12.3456".
     */
    public static String formatCCMCoin(double coin) {
        return format(coin, CCM_SCALE);
    }

    private static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0";
        }
        BigDecimal d = new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.DOWN).stripTrailingZeros();
        if (d.signum() == 0) {
            return "0";
        }
        return d.toPlainString();
    }

    /**
     * Whether the text has the wallet address format.
     */
    public static boolean isValidAddress(String address) {
        return address != null && ADDRESS.matcher(address.trim()).matches();
    }

    /**
     * Saves the QR code into the pictures folder and tells the user where it went. A null bitmap
     * (the code is not ready or could not be made) saves nothing.
     */
    public static void saveQrCode(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.error("二维码尚未生成");
            return;
        }
        String name = "ccv_qrcode_" + System.currentTimeMillis() + ".png";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    if (out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        ToastUtil.success("二维码已保存到相册");
                        return;
                    }
                }
            }
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            File file = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ToastUtil.success("二维码已保存到" + file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            ToastUtil.error("保存失败");
        }
    }

    /**
     * Whether the transfer-out hint has been shown once already.
     */
    public static boolean getWhetherTransferOutHintIsRead() {
        return prefs().getBoolean(KEY_TRANSFER_OUT_HINT, false);
    }

    public static void setTransferOutHintToRead() {
        prefs().edit().putBoolean(KEY_TRANSFER_OUT_HINT, true).apply();
    }

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

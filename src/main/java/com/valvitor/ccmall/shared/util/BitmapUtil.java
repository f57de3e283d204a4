/*
 * Fetches images over HTTP and decodes them into bitmaps, optionally scaled to a fixed size. It
 * also encodes bitmaps as PNG byte arrays and stamps a resized watermark onto the center of a
 * bitmap. scaleBitmapForShare passes a fixed 150x120 size to scaleBitmap, and waterMaskBitmap uses
 * zoomImage to size the watermark before drawing it. The two download methods open a blocking
 * HttpURLConnection, so they must run off the main thread. Both return null when the request
 * throws an IOException or the stream cannot be decoded.
 */
package com.valvitor.ccmall.shared.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图像处理工具类
 */
public class BitmapUtil {

    /**
     * Downloads and decodes the image, then stretches it to exactly reqWidth by reqHeight without
     * keeping the aspect ratio. It returns null on any IOException, including a malformed URL, or
     * when decoding yields no bitmap.
     */
    public static Bitmap scaleBitmap(String url, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        try {
            URL picUrl = new URL(url);
            conn = (HttpURLConnection) picUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            Bitmap originBmp = null;
            // Falls back to the app launcher icon when the connection yields no stream.
            if (is == null) {
                originBmp = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.ic_launcher);
            } else {
                originBmp = BitmapFactory.decodeStream(is);
            }
            if (originBmp != null) {
                bitmap = Bitmap.createScaledBitmap(originBmp, reqWidth, reqHeight, true);
                // createScaledBitmap can return the same instance when the size already matches,
                // so the source is recycled only when a new bitmap was made. Recycling the
                // returned object would hand the caller a dead bitmap.
                if (bitmap != originBmp) {
                    originBmp.recycle();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on both success and failure.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    public static Bitmap scaleBitmapForShare(String url) {
        return scaleBitmap(url, 150, 120);
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value 100 does not change the output. The
     * bitmap is not recycled.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    /**
     * 转化为字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Compression must come before recycling, because a recycled bitmap can no longer be
        // encoded. When needRecycle is true the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 水印图片
     */
    public static Bitmap waterMaskBitmap(Bitmap bitmap, int wartermarkRes) {
        // Draws onto bitmap in place and returns that same object, so bitmap must be mutable or
        // the Canvas constructor throws. wartermarkRes must resolve to a BitmapDrawable, otherwise
        // the cast fails.
        Bitmap watermark = ((BitmapDrawable) MyApplication.getInstance().getApplicationContext().getResources().getDrawable(wartermarkRes)).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        //参照两者最大值的三分之二缩放
        watermark = zoomImage(watermark, w, h );

        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        //设置居中位置
        int wl = (w - ww) / 2;//水印图片在生成图片的左上角X轴坐标
        // For a 600x300 bitmap the watermark becomes 400x400 and lands at (100, -50), so its top
        // and bottom fall outside the bitmap and are clipped.
        int wt = (h - wh) / 2;//水印图片在生成图片的左上角Y轴坐标

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(watermark, wl, wt, null);//加载水印图片
        canvas.save();
        canvas.restore();
        return bitmap;
    }
    /**
     * Scales bgimage to a square whose side is two thirds of the larger of curr and target,
     * whatever its own aspect ratio. For a 100x50 image with curr 300 and target 600, the side is
     * 400, the scale factors are 4 and 8, and the result is 400x400.
     */
    public static Bitmap zoomImage(Bitmap bgimage, float curr, float target) {
        float max = target > curr ? target : curr ;
        float newWidth  = max * 2/3;
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (newWidth)  / width;
        float scaleHeight = (newWidth ) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);

        // The whole source rectangle is passed, so only the matrix changes the size, and filtering
        // smooths the resampled pixels.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height,
                matrix, true);
        return bitmap;
    }
    /**
     * Follows the same download path as scaleBitmap but returns the decoded image at its original
     * size.
     */
    public static Bitmap urlToBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;

        try {
            URL picUrl = new URL(url);
            conn = (HttpURLConnection) picUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            if (is == null) {
                bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), R.mipmap.ic_launcher);
            } else {
                bitmap = BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }


}

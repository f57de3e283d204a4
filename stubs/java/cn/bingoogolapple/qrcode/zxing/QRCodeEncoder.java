// Stand-in for BGAQRCode-Android: draws a QR code (through ZXing) in the given colour with a logo in the middle.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class QRCodeEncoder {
    /** The QR code of content as a size x size bitmap, or null when it cannot be encoded. */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        boolean[][] modules = ZxingBridge.encode(content, size);
        if (modules == null) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = modules[y][x] ? foregroundColor : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(copy).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
            bitmap = copy;
        }
        return bitmap;
    }
}

// Stand-in for BGAQRCode-Android: the ZXing scanning view; pictures are decoded through ZXing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String decodePicture(String picturePath) {
        if (picturePath == null) {
            return null;
        }
        // Decodes the picture at full size; BGA first scales it down.
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        return bitmap == null ? null : ZxingBridge.decode(bitmap);
    }
}

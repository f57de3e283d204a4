// Stand-in for BGAQRCode-Android: QR encoding and decoding through ZXing core (com.google.zxing:core), reached by
// reflection so that this compiles without it; without ZXing on the class path, encoding gives null and decoding
// finds nothing.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

final class ZxingBridge {
    private ZxingBridge() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object constant(String enumClass, String name) throws ClassNotFoundException {
        return Enum.valueOf((Class) Class.forName(enumClass), name);
    }

    /** The QR modules of content as a size x size matrix, true for dark; null without ZXing. */
    static boolean[][] encode(String content, int size) {
        try {
            Map<Object, Object> hints = new HashMap<>();
            hints.put(constant("com.google.zxing.EncodeHintType", "CHARACTER_SET"), "utf-8");
            hints.put(constant("com.google.zxing.EncodeHintType", "ERROR_CORRECTION"),
                    constant("com.google.zxing.qrcode.decoder.ErrorCorrectionLevel", "H"));
            hints.put(constant("com.google.zxing.EncodeHintType", "MARGIN"), 0);
            Class<?> format = Class.forName("com.google.zxing.BarcodeFormat");
            Object writer = Class.forName("com.google.zxing.qrcode.QRCodeWriter").getConstructor().newInstance();
            Object matrix = writer.getClass().getMethod("encode", String.class, format, int.class, int.class, Map.class)
                    .invoke(writer, content, constant("com.google.zxing.BarcodeFormat", "QR_CODE"), size, size, hints);
            java.lang.reflect.Method get = matrix.getClass().getMethod("get", int.class, int.class);
            boolean[][] modules = new boolean[size][size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    modules[y][x] = (Boolean) get.invoke(matrix, x, y);
                }
            }
            return modules;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The text of the QR code in bitmap, or null. */
    static String decode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Object source = Class.forName("com.google.zxing.RGBLuminanceSource")
                    .getConstructor(int.class, int.class, int[].class).newInstance(width, height, pixels);
            Object binarizer = Class.forName("com.google.zxing.common.HybridBinarizer")
                    .getConstructor(Class.forName("com.google.zxing.LuminanceSource")).newInstance(source);
            Class<?> binaryBitmapClass = Class.forName("com.google.zxing.BinaryBitmap");
            Object binaryBitmap = binaryBitmapClass.getConstructor(Class.forName("com.google.zxing.Binarizer")).newInstance(binarizer);
            Object reader = Class.forName("com.google.zxing.MultiFormatReader").getConstructor().newInstance();
            Object result = reader.getClass().getMethod("decode", binaryBitmapClass).invoke(reader, binaryBitmap);
            return (String) result.getClass().getMethod("getText").invoke(result);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // InvocationTargetException wraps ZXing's NotFoundException: no code in the picture.
            return null;
        }
    }
}

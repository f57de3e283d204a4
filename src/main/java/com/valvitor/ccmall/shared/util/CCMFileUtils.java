/*
 * Resolves a directory for images to be shared, builds timestamped file names inside it, and
 * writes a bitmap there through ProductQrcodeShowActivity.saveBitmapFile.
 */
package com.valvitor.ccmall.shared.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.valvitor.ccmall.MyApplication;
import com.valvitor.ccmall.module.product.ProductQrcodeShowActivity;

import java.io.File;

public class CCMFileUtils {
    public static String getSharedFileDir() {
        String path;
        try {
            // getExternalCacheDir can return null when external storage is unavailable. The
            // resulting exception switches the path to a folder named after the app under the
            // public DCIM directory.
            path = MyApplication.getContext().getExternalCacheDir().getAbsolutePath() + "/shared";
        } catch (Exception e) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + AppUtils.getAppName(MyApplication.getContext());
        }
        FileUtils.createOrExistsDir(path);
        return path;
    }

    public static File getSharedSaveFile() {
        String path = getSharedFileDir();
        // Files are named by the current millisecond, so two calls within the same millisecond
        // yield the same file.
        File savePath = new File(path, System.currentTimeMillis() + ".jpg");
        FileUtils.createOrExistsDir(path);
        return savePath;
    }

    public static File saveSharedPicture(Bitmap bitmap) {
        File path = getSharedSaveFile();
        ProductQrcodeShowActivity.saveBitmapFile(bitmap, path, false);
        return path;
    }
}

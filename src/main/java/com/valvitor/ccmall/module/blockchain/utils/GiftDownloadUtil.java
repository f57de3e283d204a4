package com.valvitor.ccmall.module.blockchain.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where the live gift animations are kept on the device.
 */
public class GiftDownloadUtil {

    /**
     * The folder of the downloaded gift files; made when missing.
     */
    public static File getDownloadDir(Context context) {
        File dir = new File(context.getFilesDir(), "liveGift");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The names of the files in the folder, or null when it cannot be read.
     */
    public static List<String> getAllFiles(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                names.add(file.getName());
            }
        }
        return names;
    }
}

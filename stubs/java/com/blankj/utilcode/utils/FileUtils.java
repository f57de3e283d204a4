// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): directory creation.
package com.blankj.utilcode.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) {
            return false;
        }
        File file = new File(dirPath);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }
}

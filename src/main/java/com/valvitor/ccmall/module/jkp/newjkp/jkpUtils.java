/*
 * Reports whether a package is installed by asking PackageManager for its info.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class jkpUtils {

    /**
     * Any lookup failure, whether name-not-found or a runtime exception from PackageManager, is
     * reported as not installed.
     */
    public static boolean checkHasInstalledApp(@NonNull Context context, String pkgName) {
        PackageManager manager = context.getPackageManager();
        try {
            manager.getPackageInfo(pkgName, 256);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

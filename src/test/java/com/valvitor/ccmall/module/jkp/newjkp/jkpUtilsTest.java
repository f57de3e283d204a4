/*
 * Checks that jkpUtils.checkHasInstalledApp reports a package as installed only after
 * Robolectric's package manager has registered it.
 */
package com.valvitor.ccmall.module.jkp.newjkp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class jkpUtilsTest {

    @Test
    public void checkHasInstalledAppFollowsThePackageManager() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric package manager does not hold this package, so the result starts out
        // false.
        assertFalse(jkpUtils.checkHasInstalledApp(context, "com.taobao.taobao"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.taobao.taobao";
        // Registering just the package name is enough for the check to return true.
        Shadows.shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(jkpUtils.checkHasInstalledApp(context, "com.taobao.taobao"));
    }
}

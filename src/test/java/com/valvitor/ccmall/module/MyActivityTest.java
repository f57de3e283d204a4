/*
 * Checks that the manifest declares MyActivity, which is why the package manager can resolve it,
 * and that it gets through setup without finishing at once.
 */
package com.valvitor.ccmall.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * MyActivity is a registered screen that starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

    @Test
    public void startsAsARegisteredScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class);
        // resolveActivity gives null for an activity the manifest does not declare.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        // The screen is destroyed so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}

/*
 * Robolectric test that starts a StubServer and points the app's base URLs at it through system
 * properties. It then resolves and launches the manifest's launcher activity and polls the
 * window's visible text until enough of it appears. It prints the collected texts and asserts that
 * both tab labels and at least twelve texts are present.
 */
package com.valvitor.ccmall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The start command (see README): the stand-in server comes up on this machine, the manifest's
 * launcher activity starts in Robolectric, and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void launcherShowsTheTabBarWithTheServersData() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before the activity is built, so they are already in place when the app starts.
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        System.setProperty("ccmall.cardBinUrl", server.baseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolving the launcher intent finds the start screen from the manifest instead of
            // naming a class.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, main).setup();
            Activity activity = controller.get();
            List<String> texts = new ArrayList<>();
            // Up to 100 rounds of idling the main looper and sleeping 20 ms give background loads
            // time to arrive; the loop stops early once 12 texts are seen.
            for (int i = 0; i < 100 && texts.size() < 12; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                // The list is rebuilt each round, so it holds only what the screen shows at that
                // moment.
                texts.clear();
                collect(activity.getWindow().getDecorView(), texts);
            }
            System.out.println("== " + screen.getSimpleName() + " shows:");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            assertTrue(texts.toString(), texts.contains("首页") && texts.contains("我的"));
            assertTrue(texts.toString(), texts.size() >= 12);
            // A screen left alive would keep receiving the next tests' events.
            controller.pause().stop().destroy();
        } finally {
            // Stopping the server in finally frees it even when the launch or an assertion fails.
            server.stop();
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

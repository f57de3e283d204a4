package com.valvitor.ccmall.module.jkp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.ccmall.module.pay.ShopTestSupport;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * What the coupon-mall and global-purchase tests add to ShopTestSupport: ButterKnife's click
 * gate opened at the start, a login the way the login screen does it, clicks followed by a turn
 * of the main looper, text found by a part of it, and the screens a test started, closed after it.
 */
public final class JkpTestSupport {
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    private JkpTestSupport() {
    }

    public static StubServer start() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return ShopTestSupport.startServer();
    }

    /** Closes the screens the test started, logs out and stops the server. */
    public static void stop(StubServer server) {
        for (ActivityController<?> controller : sStarted) {
            controller.pause().stop().destroy();
        }
        sStarted.clear();
        ShopTestSupport.stop(server);
    }

    public static <T extends android.app.Activity> T keep(ActivityController<T> controller) {
        sStarted.add(controller);
        return controller.get();
    }

    /** Logs in as the login screen does (token, chat keys and user kept in the session). */
    public static void login(String phone) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        SessionUtil.getInstance().setLoginUser(service.login(phone, ShopTestSupport.PASSWORD, 1, 0)
                .flatMap(new LoginActivity.FunctionGetUserInfo()).blockingFirst().data);
    }

    /** Waits for the activity to ask to view a link (a browser or another app), and gives it. */
    public static String waitForLink(android.app.Activity activity) {
        String[] found = new String[1];
        ShopTestSupport.waitUntil(() -> {
            android.content.Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (android.content.Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next.getDataString();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits until a toast with the text has been shown in this test (a later toast, say from a
     * screen of an earlier test, does not hide it).
     */
    public static void waitForToast(String text) {
        ShopTestSupport.waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast(text));
    }

    /** Waits for a showing dialog with a text that holds the part, and gives its view. */
    public static View waitForDialogHolding(String part) {
        View[] found = new View[1];
        ShopTestSupport.waitUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && findPart(d.getWindow().getDecorView(), part) != null) {
                    found[0] = d.getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view under the root whose text holds the part. */
    public static TextView findPart(View view, String part) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findPart(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a visible text that is the part, or else holds it, and clicks it (or its
     * clickable parent).
     */
    public static void clickPart(View root, String part) {
        ShopTestSupport.waitUntil(() -> findPart(root, part) != null);
        View view = ShopTestSupport.findText(root, part);
        view = view != null ? view : findPart(root, part);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isClickable()) {
            fail("nothing to click for " + part);
        }
        click(view);
    }
}

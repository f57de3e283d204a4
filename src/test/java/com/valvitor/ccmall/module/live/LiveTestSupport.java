package com.valvitor.ccmall.module.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the live tests share: the in-process stand-in server, a login through its login endpoint
 * kept in the session as the app keeps it, waiting for answers on the paused main looper, and the
 * server's state.
 */
public final class LiveTestSupport {
    /** The shop owner who has a live store and live rooms in the seed data. */
    public static final String ANCHOR_PHONE = "13800000001";
    public static final String ANCHOR_ID = "10002";
    /** A plain member. */
    public static final String MEMBER_PHONE = "13800000000";
    public static final String MEMBER_ID = "10001";
    public static final String PASSWORD = "123456";

    private LiveTestSupport() {
    }

    public static StubServer startServer() {
        enableClicks();
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        return server;
    }

    public static void stop(StubServer server) {
        SessionUtil.getInstance().logout();
        server.stop();
    }

    /**
     * Logs in with the phone and password and keeps the token and the user in the session.
     */
    public static User login(StubServer server, String phone, String password) {
        JsonObject login = call(server, "POST", "login", "username=" + phone + "&password=" + password
                + "&deviceType=1&type=0", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = call(server, "GET", "user/getUserInfo", null, token);
        User user = new Gson().fromJson(info.get("data"), User.class);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(user);
        return user;
    }

    /**
     * Runs the main looper until the condition holds (answers come from io threads), or fails.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("condition not met in time");
    }

    /**
     * A tap as the user makes it: the queued work runs first, so that ButterKnife takes the tap
     * (it drops a tap until the one before it has been handled).
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        view.performClick();
    }

    /**
     * ButterKnife turns taps back on from a message on the main looper; a test that ends before
     * that message runs leaves them off for the next test.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A finger tap on a list row, for lists whose taps are read by a touch listener.
     */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a showing dialog that has a view with the id (the newest one), and gives it. */
    public static android.app.Dialog dialogWith(int viewId) {
        android.app.Dialog[] found = new android.app.Dialog[1];
        waitUntil(() -> {
            List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits for the activity to start the next screen of the class, and gives its Intent.
     */
    public static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
                return true;
            }
            if (next != null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return false;
        });
        return found[0];
    }

    /** A row of a collection in the server's state, by the value of one field. */
    public static JsonObject row(StubServer server, String collection, String field, String value) {
        for (JsonElement e : server.store().coll(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The texts of the visible text views under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static JsonObject call(StubServer server, String method, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

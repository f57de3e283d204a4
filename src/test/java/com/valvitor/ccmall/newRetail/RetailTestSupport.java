package com.valvitor.ccmall.newRetail;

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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the new-retail tests share: the in-process stand-in server, a login through its login
 * endpoint kept in the session as the app keeps it, and waiting on the paused main looper.
 */
public final class RetailTestSupport {
    /** The store owner (store 优选小店, the seller of the seeded orders). */
    public static final String OWNER_PHONE = "13800000001";
    /** A member whose inviter is the store owner, with an upper-store card. */
    public static final String MEMBER_PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private RetailTestSupport() {
    }

    public static StubServer startServer() {
        resetClickDebounce();
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        return server;
    }

    public static void stop(StubServer server) {
        SessionUtil.getInstance().logout();
        server.stop();
    }

    /** Logs in and keeps the token and the user in the session, as the login screen does. */
    public static User login(StubServer server, String phone) {
        String token = call(server, "POST", "login", "username=" + phone + "&password=" + PASSWORD
                + "&deviceType=1&type=0", null).getAsJsonObject("data").get("token").getAsString();
        User user = new Gson().fromJson(call(server, "GET", "user/getUserInfo", null, token).get("data"), User.class);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(user);
        return user;
    }

    /**
     * ButterKnife's click listeners take no click until the main looper has run after the last
     * one; a test that ended right after a click would leave them shut for the next test.
     */
    private static void resetClickDebounce() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the view and lets the main looper run, as after a tap. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come on io threads), or fails. */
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

    /** Waits for the activity to start a screen of the class, and gives its Intent. */
    public static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
                next = shadowOf(activity).getNextStartedActivity();
            }
            return false;
        });
        return found[0];
    }

    /** Whether a visible text view under the root shows exactly the text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A row of a collection in the server's state, by the value of one field (a dotted path). */
    public static JsonObject row(StubServer server, String collection, String path, String value) {
        for (JsonElement e : server.store().coll(collection)) {
            JsonElement v = e;
            for (String part : path.split("\\.")) {
                v = v != null && v.isJsonObject() ? v.getAsJsonObject().get(part) : null;
            }
            if (v != null && v.isJsonPrimitive() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user of the server's state, by id. */
    public static JsonObject user(StubServer server, String id) {
        for (JsonElement e : server.store().root().getAsJsonArray("users")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static JsonObject call(StubServer server, String method, String path, String body, String token) {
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

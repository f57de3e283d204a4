package com.valvitor.ccmall.module.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.SessionUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the user-area tests share: the in-process stand-in server, a login through its login
 * endpoint kept in SessionUtil as the app keeps it, and waiting for answers on the paused main
 * looper.
 */
public final class UserTestSupport {
    public static final String PHONE = "13800000000";
    public static final String USER_ID = "10001";

    private UserTestSupport() {
    }

    public static StubServer startServer() {
        enableClicks();
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * ButterKnife drops clicks until a runnable it posts after each click has run; a test that
     * ended before that left clicks off for the tests after it.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void stop(StubServer server) {
        SessionUtil.getInstance().logout();
        server.stop();
    }

    /**
     * Logs the seeded member 10001 in and keeps the token and the user in the session.
     */
    public static void login(StubServer server) {
        JsonObject login = call(server, "login", "username=" + PHONE + "&password=123456&deviceType=1&type=0", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = call(server, "user/getUserInfo", null, token);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(new Gson().fromJson(info.get("data"), User.class));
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
     * The user's own data of the path in the server's state.
     */
    public static JsonObject userPath(StubServer server, String path) {
        for (JsonElement u : server.store().root().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (USER_ID.equals(user.get("id").getAsString())) {
                return user.getAsJsonObject("paths").getAsJsonObject(path);
            }
        }
        return null;
    }

    private static JsonObject call(StubServer server, String path, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(body == null ? "GET" : "POST");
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

package com.valvitor.ccmall.module.ccv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the CCV tests share: the in-process stand-in server, a login through its login endpoint
 * kept in SessionUtil as the app keeps it, waiting for answers on the paused main looper, and
 * reading the server's state.
 */
public final class CcvTestSupport {
    private CcvTestSupport() {
    }

    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Logs in with the phone and password and keeps the token and the user in the session.
     */
    public static void login(StubServer server, String phone, String password) {
        JsonObject login = call(server, "POST", "login", "username=" + phone + "&password=" + password
                + "&deviceType=1&type=0", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = call(server, "GET", "user/getUserInfo", null, token);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(new Gson().fromJson(info.get("data"), User.class));
    }

    public static void logout() {
        SessionUtil.getInstance().logout();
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
     * Clicks the view and runs the main looper, which also lets ButterKnife's click debouncing
     * take the next click.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user's own data of the path in the server's state.
     */
    public static JsonObject userPath(StubServer server, String userId, String path) {
        for (JsonElement u : server.store().root().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (userId.equals(user.get("id").getAsString())) {
                return user.getAsJsonObject("paths").getAsJsonObject(path);
            }
        }
        return null;
    }

    /**
     * The texts of the visible text views under the root, in layout order.
     */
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

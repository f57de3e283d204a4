package com.valvitor.ccmall.module.myclients;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
 * What the tests of my clients, auth, challenge, qrcode and near-store screens share: the
 * in-process stand-in server, the seeded member 10001 logged in through the login endpoint, and
 * waiting for answers on the paused main looper.
 */
public final class ClientsTestSupport {
    public static final String USER_ID = "10001";

    private ClientsTestSupport() {
    }

    /**
     * Starts the server; logs member 10001 in when login is true.
     */
    public static StubServer start(boolean login) {
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        SessionUtil.getInstance().logout();
        allowClicks();
        if (login) {
            JsonObject answer = call(server, "login", "username=13800000000&password=123456&deviceType=1&type=0", null);
            String token = answer.getAsJsonObject("data").get("token").getAsString();
            JsonObject info = call(server, "user/getUserInfo", null, token);
            SessionUtil.getInstance().setOAuthToken(token);
            SessionUtil.getInstance().setLoginUser(new Gson().fromJson(info.get("data"), User.class));
        }
        return server;
    }

    /**
     * ButterKnife drops a click until the main looper runs after the one before; a test that
     * ended before that leaves clicks off for the next one.
     */
    private static void allowClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (answers come from io threads), or fails.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            idle();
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
     * Taps the view, letting ButterKnife's guard against double taps reset first.
     */
    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The rows the list's adapter holds (without header, empty and load-more views).
     */
    public static int rowCount(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * The view of the list's row (data position), laid out on a phone-sized screen.
     */
    public static View row(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    /**
     * Picks the entry of the level menu (QMUIPopup) that the screen shows last.
     */
    public static void pickMenu(int position) {
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = (RecyclerView) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        click(row(menu, position));
    }

    /**
     * Waits for the next screen the activity starts.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The rows of a collection of the server's state.
     */
    public static List<JsonObject> rows(StubServer server, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.store().coll(coll)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * The member's own data of a path in the server's state.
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

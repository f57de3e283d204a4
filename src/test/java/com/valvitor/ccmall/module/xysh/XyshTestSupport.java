package com.valvitor.ccmall.module.xysh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.ccmall.module.xysh.bean.XyshUser;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.module.xysh.helper.PayBackPlanCreateHelper;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/**
 * What the credit-life tests share: the in-process stand-in server, a login kept in SessionUtil
 * with the credit-life profile (as the credit-life tab keeps it), and waiting on the paused main
 * looper.
 */
public final class XyshTestSupport {
    /**
     * Member 10001 is verified and has cards; member 10003 is not verified.
     */
    public static final String MEMBER_PHONE = "13800000000";
    public static final String MEMBER_PASSWORD = "123456";
    public static final String NEW_PHONE = "13900000002";
    public static final String NEW_PASSWORD = "654321";
    public static final String SMS_CODE = "888888";

    private XyshTestSupport() {
    }

    /**
     * Starts the server and points the app at it, also for the card-BIN check that the app asks
     * of an outside host, and for the helpers that keep their service in a static field.
     */
    public static StubServer startServer() {
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        OkHttpClient toServer = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        setStatic(BankUtils.class, "httpClient", toServer);
        setStatic(BankUtils.class, "xyshService", ServiceManager.getInstance().createService2(XyshService.class));
        setStatic(PayBackPlanCreateHelper.class, "service", ServiceManager.getInstance().createService2(XyshService.class));
        return server;
    }

    public static void stop(StubServer server) {
        SessionUtil.getInstance().logout();
        server.stop();
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs in through the login endpoint and keeps the user, the token and the credit-life
     * profile in the session.
     */
    public static void login(StubServer server, String phone, String password) {
        JsonObject login = call(server, "login", "username=" + phone + "&password=" + password + "&deviceType=1&type=0", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        JsonObject info = call(server, "user/getUserInfo", null, token);
        JsonObject xysh = call(server, "api/getUserInfo", "token=" + token, token);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(new Gson().fromJson(info.get("data"), User.class));
        SessionUtil.getInstance().setXyshUserInfo(new Gson().fromJson(xysh.get("data"), XyshUser.class));
    }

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

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The next screen the activity started, once it is the given one (others are skipped).
     */
    public static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return true;
            }
            if (next != null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return false;
        });
        return found[0];
    }

    /**
     * The rows of a server collection whose field has the value.
     */
    public static List<JsonObject> rows(StubServer server, String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : server.store().coll(collection)) {
                JsonObject row = e.getAsJsonObject();
                if (row.has(field) && value.equals(row.get(field).getAsString())) {
                    out.add(row.deepCopy());
                }
            }
        }
        return out;
    }

    public static JsonObject row(StubServer server, String collection, String field, String value) {
        List<JsonObject> rows = rows(server, collection, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Every text shown under the view.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps the view and lets the main looper run (ButterKnife takes one tap a frame).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Taps the row at the position of a list (laid out first, as a dialog's list is not).
     */
    public static void clickListItem(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * A small picture file in the app's cache, as a photo picker would give.
     */
    public static java.io.File imageFile(String name) {
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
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

package com.valvitor.ccmall.module.pay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.util.CheckFastClickUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the shopping tests share: the in-process stand-in server, a login through its login
 * endpoint kept in the session as the app keeps it, waiting on the paused main looper, and finding
 * views by their text.
 */
public final class ShopTestSupport {
    /** A member with an address, a cart, coupons, a voucher and orders in the seed data. */
    public static final String BUYER_PHONE = "13800000000";
    public static final String BUYER_ID = "10001";
    /** The owner of the store that sells the seeded goods. */
    public static final String SELLER_PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private ShopTestSupport() {
    }

    public static StubServer startServer() {
        forgetStatics();
        StubServer server = StubServer.start(0);
        System.setProperty("ccmall.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * The fast-tap guard keeps its last tap in a static field, which outlives a test while the
     * test clock starts again: it is cleared so a test's first tap counts.
     */
    private static void forgetStatics() {
        try {
            java.lang.reflect.Field last = CheckFastClickUtil.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            // Likewise the loading dialog of an earlier test's screen, and ButterKnife's
            // double-tap guard, whose re-enabling post an earlier test's end may have dropped.
            java.lang.reflect.Field loading = ToastUtil.class.getDeclaredField("sLoadingDialog");
            loading.setAccessible(true);
            loading.set(null, null);
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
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

    public static User login(StubServer server, String phone) {
        return login(server, phone, PASSWORD);
    }

    public static User login(StubServer server, String phone, String password) {
        JsonObject login = call(server, "POST", "login", "username=" + phone + "&password=" + password
                + "&deviceType=1&type=0", null);
        String token = login.getAsJsonObject("data").get("token").getAsString();
        User user = new Gson().fromJson(call(server, "GET", "user/getUserInfo", null, token).get("data"), User.class);
        SessionUtil.getInstance().setOAuthToken(token);
        SessionUtil.getInstance().setLoginUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers come from io threads), or fails. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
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

    /** Runs the main looper for a while, for answers the screen shows nothing of. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start a screen of the class, and gives its Intent. */
    public static Intent waitForStarted(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a showing dialog that holds the text, and gives it. */
    public static Dialog waitForDialogWith(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the visible view under the root whose text is the text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view with text " + text);
        }
        view.performClick();
    }

    public static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // QMUI ends its dialog titles with a zero-width space.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().replace("\u200B", ""))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A user in the server's state, by phone. */
    public static JsonObject user(StubServer server, String phone) {
        for (JsonElement e : server.store().root().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A row of a collection in the server's state, by the value of one (dotted) field. */
    public static JsonObject row(StubServer server, String collection, String field, String value) {
        for (JsonElement e : server.store().coll(collection)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement at = o;
            for (String part : field.split("\\.")) {
                at = at != null && at.isJsonObject() && at.getAsJsonObject().has(part) ? at.getAsJsonObject().get(part) : null;
            }
            if (at != null && at.isJsonPrimitive() && value.equals(at.getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** A copy of a seeded sku under a new id with the changes, added to the server's goods. */
    public static JsonObject addSku(StubServer server, String fromSkuId, String skuId, Object... changes) {
        JsonObject sku = row(server, "skus", "skuId", fromSkuId).deepCopy();
        sku.addProperty("skuId", skuId);
        for (int i = 0; i + 1 < changes.length; i += 2) {
            Object v = changes[i + 1];
            if (v instanceof Number) {
                sku.addProperty((String) changes[i], (Number) v);
            } else {
                sku.addProperty((String) changes[i], String.valueOf(v));
            }
        }
        server.store().coll("skus").add(sku);
        return sku;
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

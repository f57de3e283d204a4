package com.valvitor.ccmall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.valvitor.ccmall.module.live.LiveManager;
import com.valvitor.ccmall.module.user.LoginActivity;
import com.valvitor.ccmall.module.xysh.XyshService;
import com.valvitor.ccmall.module.xysh.helper.BankUtils;
import com.valvitor.ccmall.module.xysh.helper.PayBackPlanCreateHelper;
import com.valvitor.ccmall.shared.bean.User;
import com.valvitor.ccmall.shared.manager.ServiceManager;
import com.valvitor.ccmall.shared.service.contract.IUserService;
import com.valvitor.ccmall.shared.util.CheckFastClickUtil;
import com.valvitor.ccmall.shared.util.SessionUtil;
import com.valvitor.ccmall.shared.util.ToastUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * What the tests share: the in-process stand-in server, a login the way the login screen does
 * it, waiting on the paused main looper, taps, finding views, dialogs and started screens, and
 * reading the server's state.
 */
public final class TestSupport {
    /** Member 10001: address, cart, coupons, orders, clients and verified credit-life cards in the seed data. */
    public static final String MEMBER_PHONE = "13800000000";
    public static final String MEMBER_ID = "10001";
    /** Member 10002: owner of the store that sells the seeded goods, with a live store and live rooms. */
    public static final String OWNER_PHONE = "13800000001";
    public static final String OWNER_ID = "10002";
    public static final String PASSWORD = "123456";
    /** Member 10003, not verified for credit life. */
    public static final String NEW_PHONE = "13900000002";
    public static final String NEW_PASSWORD = "654321";
    public static final String SMS_CODE = "888888";

    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * The in-process stand-in server for each test: started logged out before it (then logged in
     * as the member of the phone, when one is given), stopped after it.
     */
    public static final class Server extends ExternalResource {
        private final String mPhone;
        private StubServer mServer;

        public Server() {
            this(null);
        }

        public Server(String phone) {
            mPhone = phone;
        }

        @Override
        protected void before() {
            mServer = startServer();
            if (mPhone != null) {
                login(mPhone);
            }
        }

        @Override
        protected void after() {
            stop(mServer);
        }

        public Store store() {
            return mServer.store();
        }

        public String baseUrl() {
            return mServer.baseUrl();
        }
    }

    /**
     * Starts the server logged out and points the app at it, also the card-BIN check (its own
     * setting) and the helper that keeps its service in a static field.
     */
    private static StubServer startServer() {
        resetClickGuards();
        StubServer server = StubServer.start(0);
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, server.baseUrl());
        SessionUtil.getInstance().logout();
        System.setProperty(BankUtils.CARD_BIN_URL_PROPERTY, server.baseUrl());
        setStatic(PayBackPlanCreateHelper.class, "service", ServiceManager.getInstance().createXyshService(XyshService.class));
        return server;
    }

    /** Closes the screens the test kept, logs out and stops the server. */
    private static void stop(StubServer server) {
        for (ActivityController<?> controller : sStarted) {
            controller.pause().stop().destroy();
        }
        sStarted.clear();
        SessionUtil.getInstance().logout();
        server.stop();
    }

    /** Keeps a started screen to be closed by stop, and gives it. */
    public static <T extends Activity> T keep(ActivityController<T> controller) {
        sStarted.add(controller);
        return controller.get();
    }

    /**
     * Guards that keep state in static fields, which outlive a test while the test clock starts
     * again: the fast-tap guard's last tap, the loading dialog of an earlier test's screen, and
     * ButterKnife's double-tap guard, whose re-enabling post an earlier test's end may have dropped.
     */
    private static void resetClickGuards() {
        setStatic(CheckFastClickUtil.class, "sLastClickTime", 0L);
        setStatic(ToastUtil.class, "sLoadingDialog", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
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

    public static User login(String phone) {
        return login(phone, PASSWORD);
    }

    /**
     * Logs in as the login screen does: the token, the IM signature and member id, the user, the
     * Tencent IM sign-in with those keys, the chat token and the EChat user kept in the session;
     * also the credit-life profile, as the credit-life tab keeps it.
     */
    public static User login(String phone, String password) {
        IUserService service = ServiceManager.getInstance().createService(IUserService.class);
        User user = service.login(phone, password, 1, 0).flatMap(new LoginActivity.FunctionGetUserInfo()).blockingFirst().data;
        SessionUtil.getInstance().setLoginUser(user);
        TIMManager.getInstance().login(SessionUtil.getInstance().getMemberId(), SessionUtil.getInstance().getTencentIMUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        SessionUtil.getInstance().putString(LiveManager.KEY_RONGYUN_TOKEN, service.getToken().blockingFirst().data.token);
        SessionUtil.getInstance().setEchatUser(service.getEChatUserInfo().blockingFirst().data);
        SessionUtil.getInstance().setXyshUserInfo(ServiceManager.getInstance().createXyshService(XyshService.class)
                .userPersonCenter(SessionUtil.getInstance().getOAuthToken()).blockingFirst().data);
        return user;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from io threads), or fails. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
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

    /** Runs the main looper for a while, for answers the screen shows nothing of. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Waits until a toast with the text has been shown in this test (a later toast, say from a
     * screen of an earlier test, does not hide it).
     */
    public static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** Waits for the activity to start a screen of the class (others are skipped), and gives its Intent. */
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

    /** Waits for the next screen the activity starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the activity to ask to view a link (a browser or another app), and gives it. */
    public static String waitForLink(Activity activity) {
        String[] found = new String[1];
        waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    found[0] = next.getDataString();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a showing dialog that has a text view showing the text, and gives it. */
    public static Dialog waitForDialogWith(String text) {
        return waitForDialog(d -> findText(d.getWindow().getDecorView(), text) != null);
    }

    /** Waits for a showing dialog that has a view with the id, and gives it. */
    public static Dialog waitForDialogWith(int viewId) {
        return waitForDialog(d -> d.findViewById(viewId) != null);
    }

    /** Waits for a showing dialog with a text that holds the part, and gives it. */
    public static Dialog waitForDialogHolding(String part) {
        return waitForDialog(d -> findPart(d.getWindow().getDecorView(), part) != null);
    }

    /** The newest showing dialog that matches. */
    private static Dialog waitForDialog(java.util.function.Predicate<Dialog> matches) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && matches.test(shown.get(i))) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A tap as the user makes it: the queued work runs first and ButterKnife's double-tap guard is
     * open, then the main looper runs the tap's work.
     */
    public static void click(View view) {
        idle();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the visible view under the root whose text is the text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            fail("no view with text " + text);
        }
        click(view);
    }

    /**
     * Waits for a visible text that is the part, or else holds it, and taps it (or its clickable
     * parent).
     */
    public static void clickPart(View root, String part) {
        waitUntil(() -> findPart(root, part) != null);
        View view = findText(root, part);
        view = view != null ? view : findPart(root, part);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isClickable()) {
            fail("nothing to click for " + part);
        }
        click(view);
    }

    /** Lays the list out on a phone-sized screen (a dialog's list is not laid out). */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Taps the row at the adapter position of a list. */
    public static void clickListItem(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        layOut(list);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger tap on a list row, for lists whose taps are read by a touch listener. */
    public static void tapRow(RecyclerView list, int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The rows a BaseQuickAdapter list holds (without header, empty and load-more views). */
    public static int rowCount(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The view of a BaseQuickAdapter list's row (data position, after its headers). */
    public static View row(RecyclerView list, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());
        if (holder == null) {
            fail("no row " + position);
        }
        return holder.itemView;
    }

    /** Picks the entry of the menu (QMUIPopup) that the screen shows last. */
    public static void pickMenu(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView menu = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        click(row(menu, position));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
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

    /** Whether a visible text view under the root shows exactly the text. */
    public static boolean shows(View root, String text) {
        return findText(root, text) != null;
    }

    /** The visible text view under the root whose text is the text. */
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

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A small picture file in the app's cache, as a photo picker would give. */
    public static File imageFile(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The rows of a collection in the server's state (the server's own objects). */
    public static List<JsonObject> rows(Server server, String collection) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (server.store()) {
            for (JsonElement e : server.store().coll(collection)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The rows of a collection in the server's state whose (dotted) field has the value. */
    public static List<JsonObject> rows(Server server, String collection, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(server, collection)) {
            JsonElement at = row;
            for (String part : field.split("\\.")) {
                at = at != null && at.isJsonObject() && at.getAsJsonObject().has(part) ? at.getAsJsonObject().get(part) : null;
            }
            if (at != null && at.isJsonPrimitive() && value.equals(at.getAsString())) {
                out.add(row);
            }
        }
        return out;
    }

    /** The first row of a collection in the server's state whose (dotted) field has the value. */
    public static JsonObject row(Server server, String collection, String field, String value) {
        List<JsonObject> rows = rows(server, collection, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A user in the server's state, by phone. */
    public static JsonObject user(Server server, String phone) {
        for (JsonElement e : server.store().root().getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's own data of the path in the server's state. */
    public static JsonObject userPath(Server server, String userId, String path) {
        for (JsonElement u : server.store().root().getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (userId.equals(user.get("id").getAsString())) {
                return user.getAsJsonObject("paths").getAsJsonObject(path);
            }
        }
        return null;
    }

    /** Calls the server as the app would, with the token when there is one, and gives its answer. */
    public static JsonObject call(Server server, String method, String path, String body, String token) {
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

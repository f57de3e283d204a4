// Stand-in for the app's backend, which cannot be had: how the stand-in server answers each path.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The answer to each path. A path is answered, in this order:
 * <ol>
 * <li>by its rule ({@link Rules}), when it has one: the rules read and change the shared
 * collections, so that a write shows in later reads;</li>
 * <li>from the logged-in user's own data for the path ("paths" in the user's record); a user
 * without rows of a list that other users keep gets it empty, in their form;</li>
 * <li>from the global data for the path ("paths" in the state);</li>
 * <li>anything else answers code 404 ("暂无数据" for a path the interfaces name, "接口不存在"
 * otherwise).</li>
 * </ol>
 * Path data that is an array is filtered by the request's parameters: a parameter named like a
 * field of the rows keeps the rows whose field has that value, and keyword/para/searchKey keep
 * the rows that contain the text. With paging parameters (pageOffset or page or current, with
 * pageSize or pagesize or limit, 1-based) only that page is answered. An object with "@list" is
 * answered as a page object: its "items" are filtered and paged into the member that "@list"
 * names, with total, totalPage, totalRecord, page, pageOffset and pageSize beside it, and its other
 * members copied. An object with "@one" answers the first of its "items" that match the
 * parameters (no data when none does).
 */
final class Routes {
    static final int NEED_LOGIN = 401;
    static final int NOT_FOUND = 404;

    private static final List<String> PAGE_PARAMS = Arrays.asList("pageOffset", "page", "current");
    private static final List<String> SIZE_PARAMS = Arrays.asList("pageSize", "pagesize", "limit");
    private static final List<String> KEYWORD_PARAMS = Arrays.asList("keyword", "keyWord", "para", "searchKey");
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("token", "sign", "time", "deviceType"));

    /**
     * The app's service interfaces; their paths are the ones the server knows.
     */
    private static final String[] SERVICES = {
            "com.valvitor.ccmall.shared.service.contract.IUserService",
            "com.valvitor.ccmall.shared.service.contract.JinJuKunService",
            "com.valvitor.ccmall.shared.service.contract.IAdService",
            "com.valvitor.ccmall.shared.service.contract.IAddressService",
            "com.valvitor.ccmall.shared.service.contract.IBalanceService",
            "com.valvitor.ccmall.shared.service.contract.IBlockChain",
            "com.valvitor.ccmall.shared.service.contract.ICCVService",
            "com.valvitor.ccmall.shared.service.contract.ICaptchaService",
            "com.valvitor.ccmall.shared.service.contract.ICartService",
            "com.valvitor.ccmall.shared.service.contract.ICategoryService",
            "com.valvitor.ccmall.shared.service.contract.IChallengeService",
            "com.valvitor.ccmall.shared.service.contract.ICollectService",
            "com.valvitor.ccmall.shared.service.contract.ICouponService",
            "com.valvitor.ccmall.shared.service.contract.IFreightService",
            "com.valvitor.ccmall.shared.service.contract.IFreightTempleService",
            "com.valvitor.ccmall.shared.service.contract.IInstantService",
            "com.valvitor.ccmall.shared.service.contract.ILiveService",
            "com.valvitor.ccmall.shared.service.contract.ILiveStoreService",
            "com.valvitor.ccmall.shared.service.contract.INewRetailService",
            "com.valvitor.ccmall.shared.service.contract.IOrderService",
            "com.valvitor.ccmall.shared.service.contract.IPageService",
            "com.valvitor.ccmall.shared.service.contract.IPointService",
            "com.valvitor.ccmall.shared.service.contract.IProductService",
            "com.valvitor.ccmall.shared.service.contract.IRegionService",
            "com.valvitor.ccmall.shared.service.contract.IUploadService",
            "com.valvitor.ccmall.shared.service.IScanQcodeService",
            "com.valvitor.ccmall.module.community.ICommunityService",
            "com.valvitor.ccmall.module.jkp.IJkpProductService",
            "com.valvitor.ccmall.module.world.IWorldService",
            "com.valvitor.ccmall.module.xysh.XyshService",
    };

    /**
     * An answer: the envelope's code and message and its data.
     */
    static final class Reply {
        final int code;
        final String message;
        final JsonElement data;
        /**
         * The data's members are also put at the top of the envelope, for a service method that
         * reads the whole reply into its bean.
         */
        final boolean flat;
        /**
         * With flat: the data's members are only at the top, and data itself is left null (for a
         * reply read into a map of strings).
         */
        boolean topOnly;

        Reply(int code, String message, JsonElement data) {
            this(code, message, data, false);
        }

        Reply(int code, String message, JsonElement data, boolean flat) {
            this.code = code;
            this.message = message;
            this.data = data;
            this.flat = flat;
        }
    }

    interface Route {
        Reply handle(Call c);
    }

    final Store store;
    final StubServer server;
    private final Map<String, Route> mRoutes = new HashMap<>();
    private final Set<String> mNeedUser = new HashSet<>();
    private final Set<String> mKnown = new HashSet<>();

    Routes(Store store, StubServer server) {
        this.store = store;
        this.server = server;
        collectKnownPaths();
        new Rules(this).register();
    }

    /**
     * A rule open to everyone.
     */
    void on(String path, Route route) {
        mRoutes.put(path, route);
        mKnown.add(path);
    }

    /**
     * A rule that needs a logged-in user.
     */
    void mine(String path, Route route) {
        on(path, route);
        mNeedUser.add(path);
    }

    /**
     * Paths the app builds at run time (@Url), known besides the interfaces' own.
     */
    void known(String... paths) {
        mKnown.addAll(Arrays.asList(paths));
    }

    boolean isKnown(String path) {
        return mKnown.contains(path);
    }

    Reply handle(Call c) {
        Route route = mRoutes.get(c.path);
        if (route != null) {
            if (mNeedUser.contains(c.path) && c.user == null) {
                return needLogin();
            }
            return route.handle(c);
        }
        JsonElement own = store.userPath(c.user, c.path);
        if (own != null) {
            return reply(c, own);
        }
        if (c.user == null && store.isUserPath(c.path)) {
            return needLogin();
        }
        JsonElement empty = c.user == null ? null : store.emptyUserList(c.path);
        if (empty != null) {
            return reply(c, empty);
        }
        JsonElement global = store.path(c.path);
        if (global != null) {
            return reply(c, global);
        }
        return fail(NOT_FOUND, (isKnown(c.path) ? "暂无数据: " : "接口不存在: ") + c.path);
    }

    // ---- answers

    static Reply ok(JsonElement data) {
        return new Reply(0, "success", data);
    }

    static Reply ok() {
        return new Reply(0, "success", null);
    }

    static Reply fail(String message) {
        return new Reply(1, message, null);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    static Reply needLogin() {
        return new Reply(NEED_LOGIN, "请先登录", null);
    }

    private Reply reply(Call c, JsonElement data) {
        JsonElement answer = answer(c, data);
        return answer == null ? fail("数据不存在") : ok(answer);
    }

    /**
     * Path data as answered: arrays filtered and paged, "@list" objects made into pages.
     */
    JsonElement answer(Call c, JsonElement data) {
        if (data.isJsonArray()) {
            List<JsonObject> rows = filterByParams(c, Json.objects(data.getAsJsonArray()));
            int[] paging = paging(c);
            if (paging == null) {
                // Rows that are not objects (plain values) are answered as they are.
                return Json.objects(data.getAsJsonArray()).size() == data.getAsJsonArray().size()
                        ? Json.array(rows) : data;
            }
            return Json.array(slice(rows, paging[0], paging[1]));
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("@one")) {
            List<JsonObject> rows = filterByParams(c, Json.objects(data.getAsJsonObject().getAsJsonArray("items")));
            return rows.isEmpty() ? null : rows.get(0);
        }
        if (data.isJsonObject() && data.getAsJsonObject().has("@list")) {
            JsonObject spec = data.getAsJsonObject();
            List<JsonObject> rows = filterByParams(c, Json.objects(spec.getAsJsonArray("items")));
            JsonObject page = page(c, rows, spec.get("@list").getAsString());
            for (Map.Entry<String, JsonElement> e : spec.entrySet()) {
                if (!e.getKey().equals("@list") && !e.getKey().equals("items")) {
                    page.add(e.getKey(), e.getValue());
                }
            }
            return page;
        }
        return data;
    }

    /**
     * Keeps the rows that match the request's parameters named like their fields, and those that
     * contain the keyword.
     */
    List<JsonObject> filterByParams(Call c, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        for (Map.Entry<String, String> p : c.params.entrySet()) {
            String name = p.getKey();
            String value = p.getValue();
            if (value == null || value.isEmpty() || PAGE_PARAMS.contains(name) || SIZE_PARAMS.contains(name)
                    || NOT_FILTERS.contains(name)) {
                continue;
            }
            if (KEYWORD_PARAMS.contains(name)) {
                out.removeIf(row -> !containsText(row, value));
                continue;
            }
            boolean isField = false;
            for (JsonObject row : rows) {
                if (row.has(name)) {
                    isField = true;
                    break;
                }
            }
            if (isField) {
                out.removeIf(row -> !value.equals(Json.text(row, name)));
            }
        }
        return out;
    }

    static boolean containsText(JsonObject row, String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            JsonElement v = e.getValue();
            if (v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {page, size} from the request (page 1-based, size 10 when only the page is given), or null
     * when it has no paging parameters.
     */
    static int[] paging(Call c) {
        String page = c.param(PAGE_PARAMS.toArray(new String[0]));
        String size = c.param(SIZE_PARAMS.toArray(new String[0]));
        if (page == null && size == null) {
            return null;
        }
        int p = 1;
        int s = 10;
        try {
            p = page == null ? 1 : Math.max(1, (int) Double.parseDouble(page.trim()));
        } catch (NumberFormatException ignored) {
            // page 1
        }
        try {
            s = size == null ? 10 : Math.max(1, (int) Double.parseDouble(size.trim()));
        } catch (NumberFormatException ignored) {
            // 10 a page
        }
        return new int[]{p, s};
    }

    static List<JsonObject> slice(List<JsonObject> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return new ArrayList<>(rows.subList(from, to));
    }

    /**
     * A page object of the rows: the page's rows in listField, and the counts. Without paging
     * parameters every row is in one page.
     */
    static JsonObject page(Call c, List<JsonObject> rows, String listField) {
        int[] paging = paging(c);
        int page = paging == null ? 1 : paging[0];
        int size = paging == null ? Math.max(1, rows.size()) : paging[1];
        int total = rows.size();
        int totalPage = total == 0 ? 0 : (total + size - 1) / size;
        JsonObject out = new JsonObject();
        out.add(listField, Json.copies(slice(rows, page, size)));
        out.addProperty("total", total);
        out.addProperty("totalRecord", total);
        out.addProperty("totalPage", totalPage);
        out.addProperty("page", page);
        out.addProperty("pageOffset", page);
        out.addProperty("pageSize", size);
        return out;
    }

    static JsonObject page(Call c, List<JsonObject> rows, String listField, JsonElement ex) {
        JsonObject out = page(c, rows, listField);
        out.add("ex", ex);
        return out;
    }

    // ---- the known paths

    private void collectKnownPaths() {
        ClassLoader loader = Routes.class.getClassLoader();
        for (String name : SERVICES) {
            try {
                Class<?> service = Class.forName(name, false, loader);
                for (Method m : service.getDeclaredMethods()) {
                    for (Annotation a : m.getAnnotations()) {
                        String kind = a.annotationType().getSimpleName();
                        if (kind.equals("GET") || kind.equals("POST") || kind.equals("PUT") || kind.equals("DELETE")) {
                            Object value = a.annotationType().getMethod("value").invoke(a);
                            String path = String.valueOf(value);
                            int q = path.indexOf('?');
                            if (q >= 0) {
                                path = path.substring(0, q);
                            }
                            while (path.startsWith("/")) {
                                path = path.substring(1);
                            }
                            if (!path.isEmpty()) {
                                mKnown.add(path);
                            }
                        }
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // The interface is not on this class path: its paths stay unknown.
            }
        }
    }
}

// Stand-in for the app's backend, which cannot be had: helpers shared by the stand-in server's
// rule sets.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;


/**
 * A group of rules (one area of the app) and the helpers they share.
 */
abstract class RuleSet {
    final Routes r;
    final Store s;

    RuleSet(Routes routes) {
        r = routes;
        s = routes.store;
    }

    abstract void register();

    static Routes.Reply ok(JsonElement data) {
        return Routes.ok(data);
    }

    static Routes.Reply ok() {
        return Routes.ok();
    }

    static Routes.Reply fail(String message) {
        return Routes.fail(message);
    }

    static Routes.Reply fail(int code, String message) {
        return Routes.fail(code, message);
    }

    /**
     * The rows of a collection that pass the test.
     */
    List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.all(coll)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The current user's rows of a collection (field memberId, or the given field).
     */
    List<JsonObject> mineIn(Call c, String coll) {
        return mineIn(c, coll, "memberId");
    }

    List<JsonObject> mineIn(Call c, String coll, String field) {
        String id = c.userId();
        return where(coll, o -> id != null && id.equals(Json.text(o, field)));
    }

    /**
     * The test "the field equals the parameter", true for every row when the parameter is
     * missing or empty.
     */
    static Predicate<JsonObject> eq(Call c, String param, String field) {
        String value = c.param(param);
        return o -> value == null || value.equals(Json.text(o, field));
    }

    /**
     * The test "one of the fields contains the parameter's text", true when it is missing.
     */
    static Predicate<JsonObject> contains(Call c, String param, String... fields) {
        String value = c.param(param);
        return o -> {
            if (value == null) {
                return true;
            }
            String needle = value.toLowerCase(Locale.ROOT);
            for (String f : fields) {
                String t = Json.text(o, f);
                if (t != null && t.toLowerCase(Locale.ROOT).contains(needle)) {
                    return true;
                }
            }
            return false;
        };
    }

    static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A PaginationEntity-style page ("list" plus counts and ex).
     */
    static JsonObject page(Call c, List<JsonObject> rows) {
        return Routes.page(c, rows, "list");
    }

    static JsonObject page(Call c, List<JsonObject> rows, String listField) {
        return Routes.page(c, rows, listField);
    }

    static JsonArray slice(Call c, List<JsonObject> rows) {
        int[] paging = Routes.paging(c);
        return Json.array(paging == null ? rows : Routes.slice(rows, paging[0], paging[1]));
    }

    /**
     * The row whose field equals the parameter, or a failure naming what was not found.
     */
    Routes.Reply one(Call c, String coll, String param, String field, String what) {
        JsonObject row = s.find(coll, field, c.param(param));
        return row == null ? fail(what + "不存在") : ok(row);
    }

    /**
     * A user as others may see it: without the password, the pay password and the own data.
     */
    static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("payPassword");
        out.remove("paths");
        return out;
    }

    /**
     * Path data of the user, else the global one, else null.
     */
    JsonElement pathData(Call c, String path) {
        JsonElement own = s.userPath(c.user, path);
        return own != null ? own : s.path(path);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a sent password matches the stored one: the same text, or the stored text is the
     * md5 of the sent one (the register screen sends md5, the login screen the plain text).
     */
    static boolean passwordMatches(String sent, String stored) {
        if (sent == null || stored == null) {
            return false;
        }
        return sent.equals(stored) || md5(sent).equalsIgnoreCase(stored);
    }

    /**
     * Whether the code is the last one sent to the phone; a matching code is used up.
     */
    boolean useCode(String phone, String code) {
        if (phone == null || code == null) {
            return false;
        }
        List<JsonObject> sent = s.findAll("captchas", "phone", phone);
        if (sent.isEmpty()) {
            return false;
        }
        JsonObject last = sent.get(sent.size() - 1);
        if (!code.equals(Json.text(last, "code"))) {
            return false;
        }
        s.remove("captchas", last);
        return true;
    }
}

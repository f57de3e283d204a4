// Stand-in for the app's backend, which cannot be had: the stand-in server's in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state, seeded from the data file (stubs/server-data.json) and changed by writes.
 * Layout of the data file and of the state:
 * <pre>
 * {
 *   "settings":    {"smsCode": "888888", "nextId": 300000, ...},
 *   "users":       [ {User bean fields, "password": "...", "paths": {"path": data, ...}} ],
 *   "collections": {"skus": [...], "orders": [...], ...},   shared by the routes
 *   "paths":       {"ad/getMainAd": {...}, ...},             answered as they are
 *   "sessions":    {"token": "userId"}
 * }
 * </pre>
 * A path's data is answered as it is, except that an array is filtered by the request's
 * parameters and an object with "@list" is a page: see {@link Routes}. A user's own "paths" come
 * before the global ones. Callers hold the store's lock (synchronized on the store) while they
 * read or change it.
 */
public final class Store {
    private final JsonObject mRoot;
    private final Map<String, byte[]> mFiles = new HashMap<>();

    Store(JsonObject root) {
        mRoot = root == null ? new JsonObject() : root;
        for (String key : new String[]{"settings", "collections", "paths", "sessions"}) {
            if (!mRoot.has(key) || !mRoot.get(key).isJsonObject()) {
                mRoot.add(key, new JsonObject());
            }
        }
        if (!mRoot.has("users") || !mRoot.get("users").isJsonArray()) {
            mRoot.add("users", new JsonArray());
        }
    }

    /**
     * Reads the data file; a missing file gives an empty state.
     */
    static Store load(String file) {
        Path path = Paths.get(file);
        if (!Files.isRegularFile(path)) {
            System.err.println("StubServer: no data file at " + path.toAbsolutePath() + ", starting empty");
            return new Store(new JsonObject());
        }
        try {
            String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            return new Store(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    /**
     * Makes the data's file paths ("/files/...", as the seed names its images) into URLs of the
     * server at the base URL it runs on.
     */
    void resolveFiles(String baseUrl) {
        resolveFiles(mRoot, baseUrl);
    }

    private static void resolveFiles(JsonElement e, String baseUrl) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (isFilePath(m.getValue())) {
                    m.setValue(new JsonPrimitive(baseUrl + m.getValue().getAsString().substring(1)));
                } else {
                    resolveFiles(m.getValue(), baseUrl);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isFilePath(array.get(i))) {
                    array.set(i, new JsonPrimitive(baseUrl + array.get(i).getAsString().substring(1)));
                } else {
                    resolveFiles(array.get(i), baseUrl);
                }
            }
        }
    }

    private static boolean isFilePath(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/");
    }

    /**
     * The whole state (for tests and for the routes).
     */
    public JsonObject root() {
        return mRoot;
    }

    JsonObject settings() {
        return mRoot.getAsJsonObject("settings");
    }

    JsonArray users() {
        return mRoot.getAsJsonArray("users");
    }

    /**
     * A shared collection; made empty when it is missing.
     */
    public JsonArray coll(String name) {
        JsonObject collections = mRoot.getAsJsonObject("collections");
        JsonElement e = collections.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            collections.add(name, e);
        }
        return e.getAsJsonArray();
    }

    List<JsonObject> all(String coll) {
        return Json.objects(coll(coll));
    }

    /**
     * The first element of the collection whose field (a dotted path) has the value as text.
     */
    JsonObject find(String coll, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : all(coll)) {
            if (value.equals(Json.text(o, field))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> findAll(String coll, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(coll)) {
            if (value != null && value.equals(Json.text(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    boolean remove(String coll, JsonObject item) {
        JsonArray array = coll(coll);
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * The global data of a path, or null.
     */
    JsonElement path(String path) {
        return mRoot.getAsJsonObject("paths").get(path);
    }

    void putPath(String path, JsonElement value) {
        mRoot.getAsJsonObject("paths").add(path, value);
    }

    /**
     * The user's own data of a path, or null.
     */
    JsonElement userPath(JsonObject user, String path) {
        if (user == null || !user.has("paths") || !user.get("paths").isJsonObject()) {
            return null;
        }
        return user.getAsJsonObject("paths").get(path);
    }

    void putUserPath(JsonObject user, String path, JsonElement value) {
        if (!user.has("paths") || !user.get("paths").isJsonObject()) {
            user.add("paths", new JsonObject());
        }
        user.getAsJsonObject("paths").add(path, value);
    }

    /**
     * For a list that users keep as own data, an empty one in the form the others have (an array
     * or a page), for a user without rows; null when the path is no user's list.
     */
    JsonElement emptyUserList(String path) {
        for (JsonObject u : Json.objects(users())) {
            JsonElement other = userPath(u, path);
            if (other != null && other.isJsonArray()) {
                return new JsonArray();
            }
            if (other != null && other.isJsonObject() && other.getAsJsonObject().has("@list")) {
                return Json.object("@list", Json.text(other.getAsJsonObject(), "@list"), "items", new JsonArray());
            }
        }
        return null;
    }

    /**
     * Whether some user has own data for the path, so that it needs a login.
     */
    boolean isUserPath(String path) {
        for (JsonObject u : Json.objects(users())) {
            if (userPath(u, path) != null) {
                return true;
            }
        }
        return false;
    }

    JsonObject user(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject u : Json.objects(users())) {
            if (value.equals(Json.text(u, field))) {
                return u;
            }
        }
        return null;
    }

    /**
     * A new id, unique in this state: the settings' counter, counting up.
     */
    String newId() {
        long next = Json.number(settings(), "nextId", 300000);
        settings().addProperty("nextId", next + 1);
        return String.valueOf(next);
    }

    /**
     * Opens a session for the user and returns its token.
     */
    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mRoot.getAsJsonObject("sessions").addProperty(token, Json.text(user, "id"));
        return token;
    }

    void closeSession(String token) {
        if (token != null) {
            mRoot.getAsJsonObject("sessions").remove(token);
        }
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        JsonElement id = mRoot.getAsJsonObject("sessions").get(token);
        return id == null || id.isJsonNull() ? null : user("id", id.getAsString());
    }

    void putFile(String id, byte[] bytes) {
        mFiles.put(id, bytes);
    }

    byte[] file(String id) {
        return mFiles.get(id);
    }
}

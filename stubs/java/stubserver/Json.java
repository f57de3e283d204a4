// Stand-in for the app's backend, which cannot be had: JSON helpers of the stand-in server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small helpers over Gson's tree: dotted field paths ("orderMain.orderCode"), values as text,
 * and typed writes of request text into stored objects.
 */
final class Json {
    private Json() {
    }

    /**
     * The element at a dotted path, or null.
     */
    static JsonElement at(JsonObject object, String path) {
        JsonElement current = object;
        for (String part : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) {
                return null;
            }
            current = current.getAsJsonObject().get(part);
        }
        return current == null || current.isJsonNull() ? null : current;
    }

    /**
     * The primitive at a dotted path as text ("12", "true", "abc"), or null.
     */
    static String text(JsonObject object, String path) {
        JsonElement e = at(object, path);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
        }
        return p.getAsString();
    }

    static long number(JsonObject object, String path, long fallback) {
        String t = text(object, path);
        if (t == null) {
            return fallback;
        }
        try {
            return (long) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double decimal(JsonObject object, String path, double fallback) {
        String t = text(object, path);
        if (t == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Writes a value at a dotted path, making the objects on the way.
     */
    static void put(JsonObject object, String path, JsonElement value) {
        String[] parts = path.split("\\.");
        JsonObject current = object;
        for (int i = 0; i < parts.length - 1; i++) {
            JsonElement next = current.get(parts[i]);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                current.add(parts[i], next);
            }
            current = next.getAsJsonObject();
        }
        current.add(parts[parts.length - 1], value == null ? JsonNull.INSTANCE : value);
    }

    static void put(JsonObject object, String path, String value) {
        put(object, path, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    static void put(JsonObject object, String path, Number value) {
        put(object, path, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
    }

    /**
     * Request text as JSON, typed like the value it replaces: a number stays a number and a
     * boolean a boolean when the text reads as one; otherwise it is kept as text.
     */
    static JsonElement typed(String text, JsonElement old) {
        if (text == null) {
            return JsonNull.INSTANCE;
        }
        if (old != null && old.isJsonPrimitive()) {
            JsonPrimitive p = old.getAsJsonPrimitive();
            try {
                if (p.isNumber()) {
                    double d = Double.parseDouble(text.trim());
                    if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                        return new JsonPrimitive((long) d);
                    }
                    return new JsonPrimitive(d);
                }
                if (p.isBoolean() && ("true".equals(text) || "false".equals(text))) {
                    return new JsonPrimitive(Boolean.parseBoolean(text));
                }
            } catch (NumberFormatException ignored) {
                // kept as text
            }
        }
        return new JsonPrimitive(text);
    }

    /**
     * Copies the members of the source over the target; a text member is typed like the value it
     * replaces.
     */
    static void merge(JsonObject target, JsonObject source) {
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            JsonElement v = e.getValue();
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                target.add(e.getKey(), typed(v.getAsString(), target.get(e.getKey())));
            } else {
                target.add(e.getKey(), v == null ? JsonNull.INSTANCE : v.deepCopy());
            }
        }
    }

    /**
     * Copies the parameters over the target, typed like the values they replace.
     */
    static void mergeParams(JsonObject target, Map<String, String> params, String... skip) {
        outer:
        for (Map.Entry<String, String> e : params.entrySet()) {
            for (String s : skip) {
                if (s.equals(e.getKey())) {
                    continue outer;
                }
            }
            target.add(e.getKey(), typed(e.getValue(), target.get(e.getKey())));
        }
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        if (array == null) {
            return out;
        }
        for (JsonElement e : array) {
            if (e != null && e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e);
        }
        return out;
    }

    static JsonArray copies(List<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(e.deepCopy());
        }
        return out;
    }

    static JsonObject object(Object... keysAndValues) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = String.valueOf(keysAndValues[i]);
            Object v = keysAndValues[i + 1];
            if (v == null) {
                out.add(key, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                out.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                out.addProperty(key, (Number) v);
            } else if (v instanceof Boolean) {
                out.addProperty(key, (Boolean) v);
            } else {
                out.addProperty(key, String.valueOf(v));
            }
        }
        return out;
    }
}

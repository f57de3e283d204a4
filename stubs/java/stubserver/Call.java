// Stand-in for the app's backend, which cannot be had: one request to the stand-in server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the routes see it: the path without the leading slash, the method, every
 * parameter from the query, the form, the multipart text parts and the top level of a JSON body
 * (as text), the JSON body itself, the uploaded files, and the user the token names.
 */
final class Call {
    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    JsonElement body;
    String token;
    JsonObject user;

    Call(String method, String path) {
        this.method = method;
        this.path = path;
    }

    boolean isPost() {
        return !"GET".equals(method);
    }

    /**
     * The parameter, or null when it is missing or empty.
     */
    String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * The first of the names that is present and not empty.
     */
    String param(String... names) {
        for (String name : names) {
            String value = param(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        if (value == null) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A comma separated parameter as a list; empty when missing.
     */
    List<String> listParam(String name) {
        String value = param(name);
        List<String> out = new ArrayList<>();
        if (value == null) {
            return out;
        }
        for (String part : Arrays.asList(value.split(","))) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    String userId() {
        return user == null ? null : Json.text(user, "id");
    }

    /**
     * The JSON body as an object, or an object of the parameters when the body is not one.
     */
    JsonObject bodyObject() {
        if (body != null && body.isJsonObject()) {
            return body.getAsJsonObject();
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.addProperty(e.getKey(), e.getValue());
        }
        return out;
    }

    /**
     * The body's array member, or the body itself when it is an array; empty when neither.
     */
    JsonArray bodyArray(String member) {
        if (body != null && body.isJsonArray()) {
            return body.getAsJsonArray();
        }
        if (body != null && body.isJsonObject() && body.getAsJsonObject().has(member)
                && body.getAsJsonObject().get(member).isJsonArray()) {
            return body.getAsJsonObject().getAsJsonArray(member);
        }
        return new JsonArray();
    }

    /**
     * A file part of a multipart request.
     */
    static final class Upload {
        final String field;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }
}

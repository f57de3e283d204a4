// Stand-in for the app's backend, which cannot be had: a small HTTP server (JDK
// com.sun.net.httpserver) that answers the app's endpoints from in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Every answer is the app's envelope {"code":0,"message":"...","data":...}
 * (code 0 is success; 401 when a route needs a user and the token is missing or unknown; 404 for
 * a path it does not know), sent with HTTP 200 so that the app reads the code. The data comes
 * from the state in {@link Store}, seeded from the data file: the System property
 * {@code ccmall.serverData}, default {@code stubs/server-data.json} relative to the working
 * directory. Login (POST login) answers a token; later requests send it in the {@code token}
 * header. Uploaded files are kept in memory and served under /files/, and so are the seed's images
 * (files/img-*), audio and video (files/audio-*, video-*) and pages (files/page-*), generated; the
 * data's "/files/..." paths name them at the base URL the server runs on.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8787;
    public static final String DATA_PROPERTY = "ccmall.serverData";
    public static final String DEFAULT_DATA = "stubs/server-data.json";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer mHttp;
    private final ExecutorService mExecutor;
    private final Store mStore;
    private final Routes mRoutes;
    private volatile boolean mLog;

    private StubServer(HttpServer http, Store store) {
        mHttp = http;
        mStore = store;
        mRoutes = new Routes(store, this);
        mExecutor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        mHttp.createContext("/", this::handle);
        mHttp.setExecutor(mExecutor);
    }

    /**
     * Starts a server on 127.0.0.1 with the data file named by {@code ccmall.serverData}. Port 0
     * picks a free port.
     */
    public static StubServer start(int port) {
        return start(port, System.getProperty(DATA_PROPERTY, DEFAULT_DATA));
    }

    public static StubServer start(int port, String dataFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Store store = Store.load(dataFile);
            store.resolveFiles("http://127.0.0.1:" + http.getAddress().getPort() + "/");
            StubServer server = new StubServer(http, store);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mHttp.getAddress().getPort();
    }

    /**
     * The URL the app's setting takes: http://127.0.0.1:PORT/
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        mHttp.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * The state, for tests that look at what a write changed.
     */
    public Store store() {
        return mStore;
    }

    /**
     * Prints one line per request to standard output.
     */
    public StubServer log(boolean on) {
        mLog = on;
        return this;
    }

    /**
     * Runs the server until the process ends: {@code StubServer [port] [dataFile]}, port 8787 by
     * default.
     */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = args.length > 1 ? start(port, args[1]) : start(port);
        server.log(true);
        System.out.println("StubServer listening on " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = URLDecoder.decode(rawPath, "UTF-8");
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            if (path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            Call call = new Call(exchange.getRequestMethod().toUpperCase(), path);
            parseQuery(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            parseBody(body, contentType == null ? "" : contentType, call);
            call.token = exchange.getRequestHeaders().getFirst("token");
            if (call.token == null || call.token.isEmpty()) {
                call.token = call.params.get("token");
            }
            Routes.Reply reply;
            String text;
            synchronized (mStore) {
                call.user = mStore.userByToken(call.token);
                reply = mRoutes.handle(call);
                JsonObject envelope = new JsonObject();
                envelope.addProperty("code", reply.code);
                envelope.addProperty("message", reply.message);
                envelope.addProperty("msg", reply.message);
                envelope.addProperty("success", reply.code == 0);
                envelope.add("data", reply.data);
                if (reply.flat && reply.data != null && reply.data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : reply.data.getAsJsonObject().entrySet()) {
                        if (!envelope.has(e.getKey())) {
                            envelope.add(e.getKey(), e.getValue());
                        }
                    }
                }
                if (reply.topOnly) {
                    envelope.add("data", com.google.gson.JsonNull.INSTANCE);
                }
                text = GSON.toJson(envelope);
            }
            if (mLog) {
                System.out.println(call.method + " /" + path + " " + call.params + " -> " + reply.code
                        + (reply.code == 0 ? "" : " " + reply.message));
            }
            send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", 500);
            envelope.addProperty("message", "服务器错误: " + e);
            envelope.addProperty("msg", "服务器错误: " + e);
            envelope.addProperty("success", false);
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        byte[] bytes;
        String type = "application/octet-stream";
        synchronized (mStore) {
            bytes = mStore.file(id);
            JsonObject meta = mStore.find("uploads", "id", id);
            if (meta != null && Json.text(meta, "contentType") != null) {
                type = Json.text(meta, "contentType");
            }
        }
        if (bytes == null && id.startsWith("img-")) {
            send(exchange, 200, "image/png", placeholder(id));
        } else if (bytes == null && (id.startsWith("audio-") || id.startsWith("video-"))) {
            send(exchange, 200, "audio/wav", silence());
        } else if (bytes == null && id.startsWith("page-")) {
            send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + id
                    + "</title></head><body><p>" + id + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    /**
     * The seed's images (files img-*): a disc on white, in a colour of its own for each name.
     */
    static byte[] placeholder(String id) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(java.awt.Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f));
        g.fillOval(8, 8, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /**
     * The seed's audio and video (files audio-* and video-*): one second of silence, 8 kHz 8-bit
     * mono WAV.
     */
    static byte[] silence() {
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 8000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 8000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        while (wav.hasRemaining()) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void parseBody(byte[] body, String contentType, Call call) {
        if (body.length == 0) {
            return;
        }
        String lower = contentType.toLowerCase();
        if (lower.startsWith("multipart/")) {
            Multipart.parse(body, contentType, call);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (lower.contains("x-www-form-urlencoded")) {
            parseQuery(text, call.params);
            return;
        }
        String trimmed = text.trim();
        if (lower.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
            try {
                call.body = JsonParser.parseString(trimmed);
            } catch (JsonParseException e) {
                return;
            }
            if (call.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : call.body.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v != null && v.isJsonPrimitive() && !call.params.containsKey(e.getKey())) {
                        call.params.put(e.getKey(), Json.text(call.body.getAsJsonObject(), e.getKey()));
                    }
                }
            }
        }
    }
}

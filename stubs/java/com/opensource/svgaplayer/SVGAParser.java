// Stand-in for SVGAPlayer: reads an SVGA file (1.x: a zip with movie.spec JSON; 2.x: zlib-deflated protobuf
// MovieEntity) on a worker thread, takes its timeline (frames, fps, view box) and hands it to the completion on
// the main thread, or calls onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final SVGAParser SHARE = new SVGAParser();

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARE;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private int mFrameWidth;
    private int mFrameHeight;

    /**
     * Only keeps the application context, which nothing in this stub reads. SVGAParser uses it to
     * set up its file cache.
     */
    public void init(Context context) {
        mContext = context == null ? null : context.getApplicationContext();
    }

    /**
     * Stored but never read here, since no bitmaps are decoded. SVGAParser uses this size to scale
     * down the movie's images as it decodes them.
     */
    public void setFrameSize(int frameWidth, int frameHeight) {
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
    }

    /**
     * The cacheKey argument is ignored: every call reads and parses the stream anew. SVGAParser
     * uses the key to keep decoded movies in its cache.
     */
    public void decodeFromInputStream(final InputStream inputStream, String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream) {
        new Thread(() -> {
            try {
                byte[] bytes = readAll(inputStream);
                deliver(parse(bytes), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "SVGAParser").start();
    }

    /**
     * Downloads the file on every call and keeps no copy. SVGAParser caches downloaded movies
     * under a key made from the URL.
     */
    public void decodeFromURL(final URL url, final ParseCompletion callback) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    deliver(parse(readAll(in)), callback);
                }
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "SVGAParser").start();
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(() -> {
            if (entity != null) {
                callback.onComplete(entity);
            } else {
                callback.onError();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static SVGAVideoEntity parse(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            return parseZip(bytes);
        }
        return parseProto(inflate(bytes));
    }

    private static SVGAVideoEntity parseZip(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    JSONObject viewBox = movie.optJSONObject("viewBox");
                    return new SVGAVideoEntity(movie.optInt("frames", 0), movie.optInt("fps", 20),
                            viewBox == null ? 0f : (float) viewBox.optDouble("width", 0),
                            viewBox == null ? 0f : (float) viewBox.optDouble("height", 0));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException("bad movie.spec", e);
        }
        throw new IOException("no movie.spec in the SVGA zip");
    }

    private static byte[] inflate(byte[] bytes) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated SVGA data");
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException("not SVGA data", e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** MovieEntity: field 2 is MovieParams (1 viewBoxWidth float, 2 viewBoxHeight float, 3 fps, 4 frames). */
    private static SVGAVideoEntity parseProto(byte[] data) throws IOException {
        int[] pos = {0};
        while (pos[0] < data.length) {
            long key = varint(data, pos);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int length = (int) varint(data, pos);
                int end = pos[0] + length;
                float width = 0f;
                float height = 0f;
                int fps = 20;
                int frames = 0;
                while (pos[0] < end) {
                    long k = varint(data, pos);
                    int f = (int) (k >>> 3);
                    int t = (int) (k & 7);
                    if (t == 5) {
                        float value = Float.intBitsToFloat((data[pos[0]] & 0xff) | (data[pos[0] + 1] & 0xff) << 8
                                | (data[pos[0] + 2] & 0xff) << 16 | (data[pos[0] + 3] & 0xff) << 24);
                        pos[0] += 4;
                        if (f == 1) {
                            width = value;
                        } else if (f == 2) {
                            height = value;
                        }
                    } else if (t == 0) {
                        long value = varint(data, pos);
                        if (f == 3) {
                            fps = (int) value;
                        } else if (f == 4) {
                            frames = (int) value;
                        }
                    } else {
                        skip(data, pos, t);
                    }
                }
                return new SVGAVideoEntity(frames, fps, width, height);
            }
            skip(data, pos, type);
        }
        throw new IOException("no movie params in the SVGA data");
    }

    private static long varint(byte[] data, int[] pos) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= data.length) {
                throw new IOException("truncated varint");
            }
            byte b = data[pos[0]++];
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("bad varint");
    }

    private static void skip(byte[] data, int[] pos, int type) throws IOException {
        switch (type) {
            case 0:
                varint(data, pos);
                break;
            case 1:
                pos[0] += 8;
                break;
            case 2:
                pos[0] += (int) varint(data, pos);
                break;
            case 5:
                pos[0] += 4;
                break;
            default:
                throw new IOException("unsupported wire type " + type);
        }
    }
}

/*
 * Part of the stand-in for the Poply backend (the app's own server, which can't be had): the small
 * replacements for the outside services the app reaches through settings, served on the same
 * server under their own path prefixes:
 *   /pixabay/    Pixabay video search (GET videos/?q=&page=&per_page=&key=) and its video files
 *   /cloudinary/ Cloudinary REST upload (POST .../{resource_type}/upload) and the uploaded files
 *   /unsplash/   an Unsplash-like photo list (GET photos)
 *   /pages/      the plain web pages (privacy, FAQ, terms, ...)
 *   /media/      the tiny PNG behind every catalogue image and QR code
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubs.backend.Json.empty;
import static stubs.backend.Json.obj;
import static stubs.backend.Json.stringOf;

final class Outside {

    /** What the video files are: an MP4 'ftyp' header only (no player here decodes them). */
    static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** The account's API secret, which the backend signs with and Cloudinary checks with (every replacement alike). */
    private static final String CLOUD_SECRET = "local-api-secret";
    private static final String CLOUD_KEY = "local-api-key";

    private final String base;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    private int uploadCount;

    Outside(String base) {
        this.base = base;
    }

    /** Answers the request when its path belongs to one of the outside services; false otherwise. */
    boolean handle(Call c) throws IOException {
        String p = c.path;
        if (p.startsWith("/pixabay/videos") && c.method.equals("GET")) {
            pixabay(c);
        } else if (p.startsWith("/pixabay/files/")) {
            c.send(200, "video/mp4", VIDEO);
        } else if (p.startsWith("/cloudinary/") && c.method.equals("POST") && p.replaceAll("/+$", "").endsWith("/upload")) {
            cloudinaryUpload(c);
        } else if (p.startsWith("/cloudinary/") && c.method.equals("GET")) {
            cloudinaryFile(c);
        } else if (p.equals("/unsplash/photos") || p.equals("/unsplash/photos/")) {
            unsplash(c);
        } else if (p.startsWith("/pages/")) {
            pages(c, p.substring(7).replaceAll("/+$", ""));
        } else if (p.startsWith("/media/img/") || p.startsWith("/media/qr/")) {
            c.send(200, "image/png", png(p));
        } else {
            return false;
        }
        return true;
    }

    // ---- Pixabay

    private void pixabay(Call c) throws IOException {
        // Any non-empty key is accepted here, whereas Pixabay answers this same 400 for keys it
        // does not know.
        if (empty(c.query("key"))) {
            c.send(400, "text/plain", "[ERROR 400] Invalid or missing API key (https://pixabay.com/api/docs/).".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String q = c.query("q") == null ? "" : c.query("q").toLowerCase(Locale.ROOT);
        int page = Math.max(1, parse(c.query("page"), 1));
        int perPage = Math.max(3, Math.min(200, parse(c.query("per_page"), 20)));
        JsonArray matches = new JsonArray();
        for (Object[] video : Catalog.VIDEOS) {
            boolean all = true;
            for (String word : q.split("[\\s+,]+")) {
                all &= word.isEmpty() || ((String) video[1]).contains(word);
            }
            if (all) {
                matches.add(hit(video));
            }
        }
        JsonArray hits = new JsonArray();
        for (int n = (page - 1) * perPage; n < Math.min(matches.size(), page * perPage); n++) {
            hits.add(matches.get(n));
        }
        // Pixabay limits totalHits to the hits it lets the API page through, 500 by default, while
        // total counts every match; here both carry the full match count and no page limit
        // applies.
        c.json(200, obj("total", matches.size(), "totalHits", matches.size(), "hits", hits));
    }

    private JsonObject hit(Object[] video) {
        int id = (Integer) video[0];
        JsonObject renditions = new JsonObject();
        int[][] sizes = {{1920, 1080}, {1280, 720}, {960, 540}, {640, 360}};
        String[] names = {"large", "medium", "small", "tiny"};
        for (int n = 0; n < names.length; n++) {
            renditions.add(names[n], obj("url", base + "pixabay/files/" + id + "_" + names[n] + ".mp4",
                    "width", sizes[n][0], "height", sizes[n][1], "size", VIDEO.length));
        }
        return obj("id", id, "pageURL", base + "pixabay/videos/" + id, "type", "film", "tags", video[1],
                "duration", 10, "picture_id", String.valueOf(id), "videos", renditions, "views", 0, "downloads", 0,
                "favorites", 0, "likes", 0, "comments", 0, "user_id", id, "user", video[2],
                "userImageURL", Catalog.image(base, "user-" + video[2]));
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- Cloudinary

    /** The signature details the backend hands out for uploads; uploads must carry a signature made so. */
    JsonObject sign(String preset) {
        long timestamp = Instant.now().getEpochSecond();
        String eager = "sp_auto/m3u8";
        String signature = signature(eager, String.valueOf(timestamp), preset);
        return obj("signature", signature, "api_key", CLOUD_KEY, "timestamp", timestamp, "upload_preset", preset,
                "eager", eager, "eager_async", 1, "object_type", 0);
    }

    private static String signature(String eager, String timestamp, String preset) {
        // Cloudinary signs every upload parameter except file, cloud_name, resource_type and
        // api_key; this stub signs only eager, timestamp and upload_preset.
        return sha1("eager=" + eager + "&timestamp=" + timestamp + "&upload_preset=" + preset + CLOUD_SECRET);
    }

    String videoUrl(String publicId) {
        return base + "cloudinary/video/upload/" + publicId + ".mp4";
    }

    private void cloudinaryUpload(Call c) throws IOException {
        Map<String, String> fields = new HashMap<>();
        byte[] data = null;
        String fileName = null;
        String contentType = c.header("Content-Type") == null ? "" : c.header("Content-Type");
        if (contentType.startsWith("multipart/")) {
            for (Call.Part part : c.parts()) {
                if ("file".equals(part.name) && part.fileName != null) {
                    data = part.data;
                    fileName = part.fileName;
                } else {
                    fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(Call.form(c.text()));
        } else {
            JsonObject body = c.json();
            for (String key : body.keySet()) {
                fields.put(key, stringOf(body, key));
            }
        }
        String signature = fields.get("signature");
        // Only these three fields are checked here; Cloudinary also rejects stale timestamps and
        // checks api_key, and neither check is done in this stub.
        if (!empty(signature) && !signature.equals(signature(fields.get("eager"), fields.get("timestamp"), fields.get("upload_preset")))) {
            c.json(401, obj("error", obj("message", "Invalid Signature " + signature + ".")));
            return;
        }
        // Cloudinary takes unsigned uploads only for presets set up as unsigned; here any
        // non-empty preset name passes.
        if (empty(signature) && empty(fields.get("upload_preset"))) {
            c.json(400, obj("error", obj("message", "Upload preset must be specified when using unsigned upload")));
            return;
        }
        String file = fields.get("file");
        if (data == null && empty(file)) {
            c.json(400, obj("error", obj("message", "Missing required parameter - file")));
            return;
        }
        if (data == null) {
            fileName = file.substring(file.lastIndexOf('/') + 1);
            if (file.startsWith(base + "pixabay/files/")) {
                data = VIDEO;
            } else if (file.startsWith("data:") && file.contains(",")) {
                data = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
            } else {
                // Cloudinary fetches a remote URL given as file; here the URL text itself is
                // stored as the file's bytes, except Pixabay file URLs, which become the MP4
                // header.
                data = file.getBytes(StandardCharsets.UTF_8);
            }
        }
        String[] segments = c.path.replaceAll("/+$", "").split("/");
        String resourceType = segments.length >= 3 ? segments[segments.length - 2] : "auto";
        // Cloudinary's auto type detects the file's kind; here auto, and any other type but image
        // or raw, becomes video.
        if (!resourceType.equals("image") && !resourceType.equals("raw")) {
            resourceType = "video";
        }
        String format = resourceType.equals("video") ? "mp4" : "png";
        String publicId = "poply_" + (++uploadCount) + "_" + Json.token().substring(0, 8);
        uploads.put(publicId, data);
        uploadTypes.put(publicId, resourceType);
        String url = base + "cloudinary/" + resourceType + "/upload/" + publicId + "." + format;
        c.json(200, obj("asset_id", Json.token(), "public_id", publicId, "version", Instant.now().getEpochSecond(),
                "signature", sha1(publicId + CLOUD_SECRET), "resource_type", resourceType, "type", "upload",
                "format", format, "bytes", data.length, "created_at", Instant.now().toString(),
                "original_filename", fileName, "url", url, "secure_url", url));
    }

    private void cloudinaryFile(Call c) throws IOException {
        // Only the last path segment is used, so transformation segments are ignored here;
        // Cloudinary applies them and converts to the requested format, for example a frame of a
        // video for .jpg.
        String last = c.path.substring(c.path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String publicId = dot < 0 ? last : last.substring(0, dot);
        String extension = dot < 0 ? "" : last.substring(dot + 1).toLowerCase(Locale.ROOT);
        byte[] data = uploads.get(publicId);
        if (data == null) {
            c.json(404, obj("error", obj("message", "Resource not found - " + publicId)));
        } else if (extension.equals("jpg") || extension.equals("png") || !"video".equals(uploadTypes.get(publicId))) {
            // Raw uploads get a generated PNG here instead of their stored bytes, unlike
            // Cloudinary, which returns raw files as uploaded.
            c.send(200, "image/png", "image".equals(uploadTypes.get(publicId)) ? data : png(publicId));
        } else {
            c.send(200, "video/mp4", data);
        }
    }

    // ---- Unsplash, pages

    private void unsplash(Call c) throws IOException {
        int page = Math.max(1, parse(c.query("page"), 1));
        // Unsplash requires a Client-ID Authorization header and caps per_page at 30; this stub
        // checks no key and sets no upper limit.
        int perPage = Math.max(1, parse(c.query("per_page"), 10));
        JsonArray photos = new JsonArray();
        for (int n = (page - 1) * perPage; n < Math.min(Catalog.PHOTOS.length, page * perPage); n++) {
            String id = Catalog.PHOTOS[n][0];
            JsonObject urls = new JsonObject();
            for (String size : new String[]{"full", "regular", "small", "thumb"}) {
                // as Unsplash's, each URL carries a query string the app adds its size parameters to
                urls.addProperty(size, Catalog.image(base, "unsplash-" + id + "-" + size) + "?ixid=" + id);
            }
            photos.add(obj("id", id, "urls", urls, "user", obj("name", Catalog.PHOTOS[n][1])));
        }
        c.json(200, photos);
    }

    private void pages(Call c, String name) throws IOException {
        String title;
        switch (name) {
            case "privacy":
                title = "Privacy policy";
                break;
            case "faq":
                title = "Frequently asked questions";
                break;
            case "terms":
                title = "Terms of use";
                break;
            default:
                title = name.isEmpty() ? "Poply" : Character.toUpperCase(name.charAt(0)) + name.substring(1).replace('_', ' ').replace('-', ' ');
        }
        c.html(200, Json.page(title, "<p>This is the " + Json.html(title.toLowerCase(Locale.ROOT))
                + " page of the local Poply server.</p>"));
    }

    // ---- images

    /** A 64x64 PNG of one colour, picked from the name so different images look different. */
    static byte[] png(String name) {
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        int size = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

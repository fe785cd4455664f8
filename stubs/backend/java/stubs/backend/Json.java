/*
 * Part of the stand-in for the Poply backend (the app's own server, which can't be had): small
 * JSON, date and id helpers shared by the replacement server's classes.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Locale;

final class Json {

    static final Gson GSON = new Gson();

    /** Server date format: "yyyy-MM-dd HH:mm:ss", UTC for the timestamps the server makes. */
    static final DateTimeFormatter DTTM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    private static final SecureRandom RANDOM = new SecureRandom();

    private Json() {
    }

    /** A request that must be answered with an error status and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String key, Object value) {
        if (value == null) {
            o.add(key, JsonNull.INSTANCE);
        } else if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else if (value instanceof Number) {
            o.addProperty(key, (Number) value);
        } else if (value instanceof Boolean) {
            o.addProperty(key, (Boolean) value);
        } else {
            o.addProperty(key, value.toString());
        }
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonArray strings(Collection<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** The value as text; null when missing or JSON null. */
    static String stringOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value as an int; 0 when missing, null or not a number. */
    static int intOf(JsonObject o, String key) {
        String v = stringOf(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject objectOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrayOf(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    static String now() {
        return utc(Instant.now());
    }

    static String utc(Instant instant) {
        return DTTM.format(instant.atZone(ZoneOffset.UTC));
    }

    /**
     * Reads a wall-clock time the client sent ("yyyy-MM-dd HH:mm:ss", a 'T' or missing seconds
     * accepted) in the given zone; null when it can't be read.
     */
    static Instant instant(String value, String zone) {
        if (empty(value)) {
            return null;
        }
        String v = value.trim().replace('T', ' ');
        ZoneId zoneId;
        try {
            zoneId = empty(zone) ? ZoneOffset.UTC : ZoneId.of(zone);
        } catch (RuntimeException e) {
            zoneId = ZoneOffset.UTC;
        }
        try {
            if (v.length() >= 19) {
                return LocalDateTime.parse(v.substring(0, 19), DTTM).atZone(zoneId).toInstant();
            } else if (v.length() >= 16) {
                return LocalDateTime.parse(v.substring(0, 16) + ":00", DTTM).atZone(zoneId).toInstant();
            }
            return LocalDate.parse(v.substring(0, Math.min(10, v.length()))).atStartOfDay(zoneId).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A random hex string, for session tokens, keys and links. */
    static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small web page with a title and body. */
    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body><h1>" + html(title) + "</h1>" + body + "</body></html>";
    }
}

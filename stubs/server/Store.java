// Stand-in for the app's server (stubs/server): its in-memory state, seeded from seed.json, and the
// JSON helpers the path handlers share. Tests read state through the public methods.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the server state as named lists of JSON rows, built in the constructor from seed.json
 * after every "{base}" is replaced by the server's own address. Each top-level array whose first
 * element is an object becomes a table, with its relative dates made absolute, and the house
 * tables are then normalized through Houses. Tables are created empty on first lookup, so an
 * unknown name reads as an empty list. insert numbers a row one past the highest id seen in that
 * table, counting from the seed's maximum on first use. The public accessors lock the Store
 * itself, the same monitor the server's handlers hold, while str, num, i and bool read a missing
 * or unparsable value as "", 0 or false.
 */
public class Store {
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final List<String> JSON_TEXT = Arrays.asList("tag", "image_list", "more_info", "sales_house_type",
            "supporting_facilities");
    static final SecureRandom RND = new SecureRandom();

    final String base;
    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, Integer> seqs = new HashMap<String, Integer>();
    final Map<String, Integer> tokens = new HashMap<String, Integer>();
    final Map<String, Integer> latestSms = new HashMap<String, Integer>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    final Map<String, String> wxTokens = new HashMap<String, String>();

    Store(String base) {
        this.base = base;
        seed = new JsonParser().parse(readSeed().replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonElement v = e.getValue();
            if (!v.isJsonArray() || v.getAsJsonArray().size() == 0 || !v.getAsJsonArray().get(0).isJsonObject())
                continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement r : v.getAsJsonArray()) {
                JsonObject o = r.getAsJsonObject();
                resolve(o);
                rows.add(o);
            }
        }
        for (JsonObject h : table("old_houses")) Houses.normalize(this, h, false);
        for (JsonObject h : table("rentals")) Houses.normalize(this, h, true);
        for (JsonObject h : table("new_houses")) defaultHead(h);
    }

    private static String readSeed() {
        try {
            InputStream in = StubServer.class.getResourceAsStream("/server/seed.json");
            if (in == null) in = new FileInputStream(new File("stubs/server/seed.json"));
            return new String(readAll(in), UTF8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Relative dates ("-40d", "-3d 14:20") become absolute; JSON-text keys become strings. */
    private static void resolve(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            JsonElement v = e.getValue();
            if (JSON_TEXT.contains(e.getKey()) && !v.isJsonPrimitive()) {
                e.setValue(new JsonPrimitive(v.toString()));
            } else if (v.isJsonPrimitive() && v.getAsString().matches("[-+]\\d+d( \\d\\d:\\d\\d)?")) {
                String s = v.getAsString();
                int sp = s.indexOf(' ');
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, Integer.parseInt(s.substring(s.charAt(0) == '+' ? 1 : 0, s.indexOf('d'))));
                String day = format(c, "yyyy-MM-dd");
                e.setValue(new JsonPrimitive(sp < 0 ? day : day + s.substring(sp) + ":00"));
            }
        }
    }

    static void defaultHead(JsonObject h) {
        if (str(h, "head_image").isEmpty()) {
            JsonArray imgs = arr(str(h, "image_list"));
            h.addProperty("head_image", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        }
    }

    // ---- public accessors for tests and the start example ----

    /** The last SMS code issued to this phone, or null. */
    public synchronized String lastSms(String tel) {
        Integer id = latestSms.get(tel);
        return id == null ? null : str(find("sms", "sms_id", id), "code");
    }

    /** A service-side chat message to a user: it reaches message/getlist and, once, get_srv_list. */
    public synchronized void serviceReply(int userId, String text) {
        insert("chats", "id", obj("user_id", userId, "from_service", true, "message", text,
                "create_time", now(), "read", false));
    }

    /** A copy of a table: users, old_houses, rentals, new_houses, favorites, subscriptions, customers,
     * chats, sys_msgs, bookings, leads, reports, feedback, sms, news... */
    public synchronized List<JsonObject> rows(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : table(name)) out.add(copy(o));
        return out;
    }

    // ---- tables ----

    List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<JsonObject>());
        return t;
    }

    JsonObject find(String table, String key, int id) {
        for (JsonObject o : table(table)) if (i(o, key) == id) return o;
        return null;
    }

    JsonObject insert(String table, String key, JsonObject o) {
        Integer n = seqs.get(table);
        if (n == null) {
            n = 0;
            for (JsonObject r : table(table)) n = Math.max(n, i(r, key));
        }
        seqs.put(table, ++n);
        o.addProperty(key, n);
        table(table).add(o);
        return o;
    }

    JsonObject userByTel(String tel) {
        if (tel.isEmpty()) return null;
        for (JsonObject u : table("users")) if (tel.equals(str(u, "tel"))) return u;
        return null;
    }

    JsonObject auth(String token, int uid) {
        Integer owner = token == null ? null : tokens.get(token);
        return owner != null && owner == uid ? find("users", "user_id", uid) : null;
    }

    void sysMsg(int userId, String title, String body) {
        insert("sys_msgs", "id", obj("user_id", userId, "msgTitle", title, "body", body,
                "head_image", base + "/static/img/banner1.png", "create_time", now(), "read_by", new JsonArray()));
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String k) {
        JsonElement v = o == null ? null : o.get(k);
        if (v == null || v.isJsonNull()) return "";
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) Math.round(num(o, k));
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equals(str(o, k));
    }

    /** Numbers in their shortest form: 89, not 89.0. */
    static JsonPrimitive n(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.add(key, n(((Number) v).doubleValue()));
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v == null ? "" : v.toString());
        }
        return o;
    }

    /** A copy of the given keys; string keys missing from the source come out as "". */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = src.get(k);
            o.add(k, v == null || v.isJsonNull() ? new JsonPrimitive("") : v);
        }
        return o;
    }

    static JsonObject code(int c) {
        return obj("code", c);
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", 200);
        return o;
    }

    static JsonObject ok(JsonObject o) {
        o.addProperty("code", 200);
        return o;
    }

    static JsonArray arr(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    static JsonArray list(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    /** The page cur_page (1-based) of page_count rows. */
    static <T> List<T> page(List<T> rows, JsonObject args) {
        int size = Math.max(1, i(args, "page_count"));
        long from = (long) (Math.max(1, i(args, "cur_page")) - 1) * size;
        if (from >= rows.size()) return new ArrayList<T>();
        return rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    /** Sorts by the string key, then by the int id, both descending (newest first). */
    static List<JsonObject> newest(List<JsonObject> rows, final String key, final String id) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = str(b, key).compareTo(str(a, key));
                return c != 0 ? c : i(b, id) - i(a, id);
            }
        });
        return rows;
    }

    static boolean has(String hay, String kw) {
        return hay.toLowerCase().contains(kw.toLowerCase());
    }

    static List<Integer> ids(JsonObject args, String k) {
        List<Integer> out = new ArrayList<Integer>();
        for (String s : str(args, k).split(",")) {
            try {
                out.add((int) Double.parseDouble(s.trim()));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        return out;
    }

    /** Removes the rows whose key is in idList (and whose ownerKey is owner); returns their ids. */
    static List<Integer> removeAll(List<JsonObject> rows, String key, List<Integer> idList, String ownerKey, int owner) {
        List<Integer> gone = new ArrayList<Integer>();
        for (Iterator<JsonObject> it = rows.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (idList.contains(i(o, key)) && (ownerKey == null || i(o, ownerKey) == owner)) {
                it.remove();
                gone.add(i(o, key));
            }
        }
        return gone;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static String format(Calendar c, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f.format(c.getTime());
    }

    static String now() {
        return format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
    }

    /** A stored time cut to len characters of yyyy-MM-dd HH:mm:ss (10 = date, 16 = minutes). */
    static String time(JsonObject o, String k, int len) {
        String t = str(o, k);
        if (t.length() == 10) t += " 00:00:00";
        return t.substring(0, Math.min(len, t.length()));
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}

// Stand-in for the app's server (stubs/server): a small HTTP server on the JDK's com.sun.net.httpserver
// with in-memory state seeded from seed.json. It serves the app's /api/app/* form posts, the
// /api/manage/* calls, uploaded and seed images, the news and message pages, and stands in for
// WeChat's OAuth calls. The contract is inventory/SERVER-API.md. Run alone: StubServer [port].
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.Store.*;

/**
 * Routes each request by path in handle. App API calls parse a URL-encoded body whose "args" field
 * holds a JSON object, check the caller when the path is listed in AUTH or lies under an AUTH_DIRS
 * folder, and then offer the call to Accounts, Houses and Feeds in that order, where the first
 * non-null answer wins. Bad args give code 203, a failed check 201 and an unclaimed path 205, and
 * any runtime exception is answered as 203 with HTTP status 200. Uploads are sniffed by their
 * magic bytes and kept in memory under a random name, while seed pictures are drawn as one-colour
 * PNGs and cached. The request paths lock the Store before touching it.
 */
public class StubServer implements HttpHandler {
    private static final List<String> AUTH = Arrays.asList("user/update_user_info", "user/bind_tel", "user/chang_password",
            "newhouse/recommend_customer", "newhouse/sign", "oldhouse/publish", "oldhouse/delete",
            "oldhouse/recommend", "oldhouse/booking", "rentalhouse/publish", "rentalhouse/delete",
            "rentalhouse/report", "other/feedback");
    private static final List<String> AUTH_DIRS = Arrays.asList("favorite/", "subscribe/", "message/", "my/");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();

    private StubServer(HttpServer http, String base) {
        this.http = http;
        this.store = new Store(base);
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            InetAddress lo = InetAddress.getLoopbackAddress();
            HttpServer http = HttpServer.create(new InetSocketAddress(lo, port), 0);
            String host = lo.getHostAddress();
            if (host.indexOf(':') >= 0) host = "[" + host + "]";
            StubServer s = new StubServer(http, "http://" + host + ":" + http.getAddress().getPort());
            http.createContext("/", s);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
        System.out.println("StubServer at " + s.getBase());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBase() {
        return store.base;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            if (path.startsWith("/api/app/") || path.equals("/api/manage/info/getList")) {
                Map<String, String> f = form(new String(readAll(x.getRequestBody()), UTF8));
                json(x, api(path.startsWith("/api/app/") ? path.substring(9) : "manage/info/getList", f));
            } else if (path.equals("/api/manage/imgupload")) {
                json(x, upload(x));
            } else if (path.startsWith("/sns/")) {
                json(x, wechat(path, q));
            } else if (path.startsWith("/static/img/") && path.endsWith(".png")) {
                send(x, 200, "image/png", image(path.substring(12, path.length() - 4)));
            } else if (path.startsWith("/upload/image/") && upload(path.substring(14)) != null) {
                String ext = path.substring(path.lastIndexOf('.') + 1);
                send(x, 200, "image/" + ext, upload(path.substring(14)));
            } else if (path.matches("/(news|sysmsg)/\\d+\\.html")) {
                String html = page(path.startsWith("/news/"), Integer.parseInt(path.replaceAll("\\D", "")));
                if (html == null) send(x, 404, "text/plain", "not found".getBytes(UTF8));
                else send(x, 200, "text/html; charset=utf-8", html.getBytes(UTF8));
            } else {
                send(x, 404, "text/plain", "not found".getBytes(UTF8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(x, code(203));
        }
    }

    private JsonObject api(String path, Map<String, String> f) {
        JsonObject a;
        try {
            String text = f.get("args");
            JsonElement e = text == null || text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (!e.isJsonObject()) return code(203);
            a = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return code(203);
        }
        int uid;
        try {
            uid = Integer.parseInt(f.containsKey("user_id") ? f.get("user_id").trim() : "0");
        } catch (NumberFormatException e) {
            uid = 0;
        }
        synchronized (store) {
            JsonObject u = store.auth(f.get("token"), uid);
            boolean auth = AUTH.contains(path) || AUTH_DIRS.contains(path.substring(0, path.indexOf('/') + 1));
            if (auth && (u == null || a.has("user_id") && i(a, "user_id") != uid)) return code(201);
            JsonObject out = Accounts.handle(store, path, a, u);
            if (out == null) out = Houses.handle(store, path, a, u);
            if (out == null) out = Feeds.handle(store, path, a, u);
            return out == null ? code(205) : out;
        }
    }

    private JsonObject upload(HttpExchange x) throws IOException {
        String type = x.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        byte[] data = b < 0 ? null : part(readAll(x.getRequestBody()), type.substring(b + 9).replace("\"", ""), "file");
        String ext = data == null ? null : sniff(data);
        if (ext == null || data.length > 10 * 1024 * 1024)
            return obj("error", 1, "message", "only JPEG, PNG, GIF or WebP up to 10 MB");
        synchronized (store) {
            String name = hex(8) + "." + ext;
            store.uploads.put(name, data);
            return obj("error", 0, "url", store.base + "/upload/image/" + name);
        }
    }

    private byte[] upload(String name) {
        synchronized (store) {
            return store.uploads.get(name);
        }
    }

    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        byte[] end = ("\r\n--" + boundary).getBytes(UTF8);
        int p = indexOf(body, delim, 0);
        while (p >= 0) {
            int hs = p + delim.length + 2;
            int he = indexOf(body, "\r\n\r\n".getBytes(UTF8), hs);
            int next = he < 0 ? -1 : indexOf(body, end, he + 4);
            if (next < 0) return null;
            if (new String(body, hs, he - hs, UTF8).contains("name=\"" + name + "\""))
                return Arrays.copyOfRange(body, he + 4, next);
            p = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) if (hay[k + j] != needle[j]) continue outer;
            return k;
        }
        return -1;
    }

    private static String sniff(byte[] d) {
        if (d.length < 12) return null;
        if ((d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 && (d[2] & 0xff) == 0xff) return "jpeg";
        if ((d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "png";
        if (d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8') return "gif";
        if (d[0] == 'R' && d[1] == 'I' && d[2] == 'F' && d[3] == 'F' && d[8] == 'W' && d[9] == 'E' && d[10] == 'B'
                && d[11] == 'P') return "webp";
        return null;
    }

    private JsonObject wechat(String path, Map<String, String> q) {
        synchronized (store) {
            // WeChat's real endpoint also checks appid and secret, accepts a code only once and
            // issues tokens that expire. This one instead accepts any non-empty code any number of
            // times, ignores every other parameter, always maps the same code to the same openid
            // and keeps its tokens for the life of the server. The refresh_token it hands out
            // cannot be used, because /sns/oauth2/refresh_token falls through to "unknown api".
            if (path.equals("/sns/oauth2/access_token")) {
                String code = val(q, "code");
                if (code.isEmpty()) return obj("errcode", 40029, "errmsg", "invalid code");
                String openid = "o" + md5("wx:" + code).substring(0, 27);
                String token = hex(16);
                store.wxTokens.put(token, openid);
                return obj("access_token", token, "expires_in", 7200, "refresh_token", hex(16), "openid", openid,
                        "scope", "snsapi_userinfo", "unionid", "u" + openid.substring(1));
            }
            if (path.equals("/sns/userinfo")) {
                String openid = store.wxTokens.get(val(q, "access_token"));
                if (openid == null) return obj("errcode", 40001, "errmsg", "invalid credential");
                if (!openid.equals(val(q, "openid"))) return obj("errcode", 40003, "errmsg", "invalid openid");
                String tail = openid.substring(openid.length() - 4);
                return obj("openid", openid, "nickname", "微信用户" + tail, "sex", 0, "province", "广东",
                        "city", store.seed.get("city").getAsString(), "country", "中国",
                        "headimgurl", store.base + "/static/img/wx" + tail + ".png", "privilege", new JsonArray(),
                        "unionid", "u" + openid.substring(1));
            }
            return obj("errcode", 40001, "errmsg", "unknown api");
        }
    }

    private String page(boolean news, int id) {
        synchronized (store) {
            JsonObject o = news ? store.find("news", "news_id", id) : store.find("sys_msgs", "id", id);
            if (o == null) return null;
            if (news) o.addProperty("look_count", i(o, "look_count") + 1);
            String title = esc(str(o, news ? "news_title" : "msgTitle"));
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + time(o, "create_time", 16) + "</p><p>" + esc(str(o, "body")) + "</p></body></html>";
        }
    }

    /** Seed pictures are not stored: each is a plain card of one colour, told apart by its name. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png != null) return png;
        boolean head = name.startsWith("avatar") || name.startsWith("wx");
        int w = head ? 200 : 480, h = head ? 200 : 320;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, png = out.toByteArray());
        return png;
    }

    private static void json(HttpExchange x, JsonObject o) throws IOException {
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        OutputStream out = x.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<String, String>();
        if (raw == null) return m;
        try {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static String val(Map<String, String> m, String k) {
        return m.containsKey(k) ? m.get(k) : "";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stand-in for the app's server (stubs/server): new, used (old) and rental houses: lists with
// filters and paging, details with the price charts, publish/edit/delete, bookings, reports,
// customer recommendations, favourites and the caller's published houses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Store.*;

final class Houses {
    private static final List<String> KEYS = Arrays.asList("title", "community_name", "district", "address",
            "house_type", "decoration_state", "orientation", "layers_current", "layers_total", "tag", "image_list",
            "head_image", "block", "unit", "room", "remark", "city");
    private static final List<String> FACILITIES = Arrays.asList("床", "洗衣机", "空调", "阳台", "冰箱", "电视", "热水器",
            "宽带", "沙发", "暖气", "衣柜", "餐桌");
    private static final String[] OLD_ITEM = {"old_house_id", "title", "head_image", "address", "total_price",
            "house_type", "area", "tag"};
    private static final String[] RENT_ITEM = {"rental_house_id", "title", "head_image", "address", "price",
            "house_type", "area", "tag"};

    private Houses() {
    }

    static JsonObject handle(Store s, String path, JsonObject a, JsonObject u) {
        int uid = u == null ? 0 : i(u, "user_id");
        if (path.equals("newhouse/getlist")) {
            String kw = str(a, "keyword").trim();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject h : s.table("new_houses"))
                if (has(str(h, "title") + "\n" + str(h, "address") + "\n" + str(h, "district"), kw)) rows.add(h);
            JsonArray out = new JsonArray();
            for (JsonObject h : page(sortNew(s, rows, false), a)) {
                JsonObject row = pick(h, "new_house_id", "title", "head_image", "address", "unit_price", "tag");
                row.addProperty("signup_count", signups(s, h));
                out.add(row);
            }
            return ok("list", out);
        }
        if (path.startsWith("newhouse/get_") || path.equals("newhouse/recommend_customer")) {
            JsonObject h = s.find("new_houses", "new_house_id", i(a, "new_house_id"));
            if (h == null) return code(205);
            if (path.equals("newhouse/get_rate"))
                return ok(pick(h, "rate", "rate_description", "rate_other", "rate_start_time", "rate_end_time"));
            if (path.equals("newhouse/get_newhouse")) {
                JsonObject o = pick(h, "new_house_id", "title", "image_list", "tag", "sales_status", "address",
                        "opening_time", "unit_price", "total_price", "more_info", "sales_house_type", "lat", "lng");
                o.addProperty("favorite_id", favoriteId(s, uid, 1, i(h, "new_house_id")));
                o.addProperty("service_tel", str(s.seed, "service_tel"));
                return ok(o);
            }
            if (!bool(u, "is_signed")) return code(212);
            String name = str(a, "customer_name").trim();
            String tel = str(a, "customer_tel").trim();
            if (name.isEmpty() || !tel.matches(Accounts.TEL)) return code(204);
            s.insert("customers", "customer_id", obj("user_id", uid, "new_house_id", i(h, "new_house_id"),
                    "community_name", str(h, "title"), "customer_name", name, "customer_tel", tel,
                    "remark", str(a, "customer_remark"), "data_status", "0", "create_time", now()));
            return code(200);
        }
        boolean rent = path.startsWith("rentalhouse/");
        String table = rent ? "rentals" : "old_houses";
        String idKey = rent ? "rental_house_id" : "old_house_id";
        if (path.equals("oldhouse/getlist") || path.equals("rentalhouse/getlist")) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject h : s.table(table)) if (match(h, a, rent)) rows.add(h);
            JsonArray out = new JsonArray();
            for (JsonObject h : page(newest(rows, "create_time", idKey), a)) out.add(pick(h, rent ? RENT_ITEM : OLD_ITEM));
            return ok("list", out);
        }
        if (path.equals("oldhouse/get_oldhouse")) return oldDetail(s, s.find(table, idKey, i(a, idKey)), uid);
        if (path.equals("rentalhouse/get_rentalhouse")) {
            JsonObject h = s.find(table, idKey, i(a, idKey));
            if (h == null) return code(205);
            JsonObject o = pick(h, "rental_house_id", "title", "image_list", "price", "house_type", "area",
                    "decoration_state", "layers_current", "layers_total", "orientation", "supporting_facilities",
                    "address", "lat", "lng", "tel", "community_name", "pay_method");
            o.addProperty("create_time", time(h, "create_time", 10));
            o.addProperty("favorite_id", favoriteId(s, uid, 3, i(h, idKey)));
            return ok(o);
        }
        if (path.equals("oldhouse/get_finished_list")) {
            JsonArray out = new JsonArray();
            for (JsonObject h : newest(deals(s, str(a, "community_name").trim()), "deal_time", idKey))
                out.add(pick(h, OLD_ITEM));
            return ok("list", out);
        }
        if (path.equals("oldhouse/publish") || path.equals("rentalhouse/publish")) return publish(s, a, u, rent);
        if (path.equals("oldhouse/delete") || path.equals("rentalhouse/delete")) {
            List<Integer> gone = removeAll(s.table(table), idKey, ids(a, "dellist"), "owner", uid);
            if (gone.isEmpty()) return code(205);
            for (java.util.Iterator<JsonObject> r = s.table("favorites").iterator(); r.hasNext(); ) {
                JsonObject f = r.next();
                if (i(f, "favorite_type") == (rent ? 3 : 2) && gone.contains(i(f, "data_id"))) r.remove();
            }
            removeAll(s.table(rent ? "reports" : "bookings"), idKey, gone, null, 0);
            return code(200);
        }
        if (path.equals("oldhouse/booking")) {
            JsonObject h = s.find(table, idKey, a.has(idKey) ? i(a, idKey) : i(a, "new_house_id"));
            if (h == null || !"1".equals(str(h, "data_status"))) return code(205);
            SimpleDateFormat f = new SimpleDateFormat("y-M-d H:m:s");
            Date when;
            try {
                when = f.parse(str(a, "booking_time").trim());
            } catch (ParseException e) {
                return code(204);
            }
            if (when.getTime() <= System.currentTimeMillis()) return code(204);
            Calendar c = Calendar.getInstance();
            c.setTime(when);
            String t = format(c, "yyyy-MM-dd HH:mm");
            for (JsonObject b : Accounts.mine(s.table("bookings"), uid))
                if (i(b, idKey) == i(h, idKey) && t.equals(str(b, "booking_time"))) return code(200);
            s.insert("bookings", "id", obj("user_id", uid, idKey, i(h, idKey), "booking_time", t, "create_time", now()));
            s.sysMsg(uid, "预约看房：" + str(h, "title") + " " + t,
                    "您已预约 " + t + " 看房：" + str(h, "title") + "（" + str(h, "address") + "），经纪人会提前与您联系。");
            return code(200);
        }
        if (path.equals("rentalhouse/report")) {
            JsonObject h = s.find(table, idKey, i(a, idKey));
            if (h == null) return code(205);
            if (i(h, "owner") == uid) return code(204);
            for (JsonObject r : Accounts.mine(s.table("reports"), uid)) if (i(r, idKey) == i(h, idKey)) return code(200);
            s.insert("reports", "id", obj("user_id", uid, idKey, i(h, idKey), "create_time", now()));
            return code(200);
        }
        if (path.equals("favorite/add")) {
            int type = i(a, "favorite_type");
            int id = i(a, "data_id");
            JsonObject h = house(s, type, id);
            if (h == null) return code(205);
            int fav = favoriteId(s, uid, type, id);
            if (fav > 0) return ok("favorite_id", fav);
            String more = str(a, "more_info");
            if (type == 1 && more.isEmpty()) more = str(h, "sales_status");
            JsonObject f = s.insert("favorites", "favorite_id", obj("user_id", uid, "favorite_type", type, "data_id", id,
                    "title", or(str(h, "title"), str(a, "title")), "address", or(str(h, "address"), str(a, "address")),
                    "head_image", or(str(h, "head_image"), str(a, "head_image")),
                    "price", (int) num(h, type == 1 ? "unit_price" : type == 2 ? "total_price" : "price"),
                    "more_info", more));
            return ok("favorite_id", i(f, "favorite_id"));
        }
        if (path.equals("favorite/delete"))
            return code(removeAll(s.table("favorites"), "favorite_id", ids(a, "dellist"), "user_id", uid).isEmpty() ? 205 : 200);
        if (path.equals("favorite/getlist")) {
            JsonArray out = new JsonArray();
            for (JsonObject f : newest(Accounts.mine(s.table("favorites"), uid), "", "favorite_id"))
                out.add(pick(f, "favorite_id", "favorite_type", "data_id", "title", "price", "address", "head_image", "more_info"));
            return ok("list", out);
        }
        if (path.equals("my/get_my_publish")) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (String t : new String[]{"old_houses", "rentals"}) {
                boolean r = t.equals("rentals");
                for (JsonObject h : s.table(t))
                    if (i(h, "owner") == uid) {
                        JsonObject row = pick(h, "head_image", "house_type", "area", "community_name", "district",
                                "data_status", "create_time");
                        row.addProperty("id", i(h, r ? "rental_house_id" : "old_house_id"));
                        row.addProperty("publish_type", r ? "3" : "2");
                        row.addProperty("price", i(h, r ? "price" : "total_price"));
                        rows.add(row);
                    }
            }
            for (JsonObject row : newest(rows, "create_time", "id")) row.addProperty("create_time", time(row, "create_time", 10));
            return ok("list", list(rows));
        }
        return null;
    }

    private static JsonObject publish(Store s, JsonObject a, JsonObject u, boolean rent) {
        String table = rent ? "rentals" : "old_houses";
        String idKey = rent ? "rental_house_id" : "old_house_id";
        String price = rent ? "price" : "total_price";
        int id = i(a, idKey);
        int uid = i(u, "user_id");
        JsonObject old = id > 0 ? s.find(table, idKey, id) : null;
        if (id > 0 && (old == null || i(old, "owner") != uid)) return code(205);
        JsonObject h = old == null ? new JsonObject() : copy(old);
        List<String> keys = new ArrayList<String>(KEYS);
        keys.addAll(rent ? Arrays.asList("pay_method", "supporting_facilities") : Arrays.asList("building_time"));
        for (String k : keys) if (!str(a, k).trim().isEmpty()) h.addProperty(k, str(a, k).trim());
        for (String k : new String[]{"area", "lat", "lng", price}) if (num(a, k) != 0) h.add(k, n(num(a, k)));
        h.add(price, n(i(h, price)));
        if (rent) {
            JsonArray f = new JsonArray();
            for (JsonElement e : arr(str(h, "supporting_facilities")))
                if (FACILITIES.contains(e.getAsString())) f.add(e);
            h.addProperty("supporting_facilities", f.toString());
        }
        boolean urls = arr(str(h, "image_list")).size() > 0;
        for (JsonElement e : arr(str(h, "image_list"))) urls &= e.isJsonPrimitive() && e.getAsString().matches("https?://\\S+");
        if (!urls || str(h, "title").isEmpty() || str(h, "community_name").isEmpty() || num(h, "area") <= 0
                || num(h, price) <= 0 || !str(h, "house_type").matches("[1-6]-[1-4]-[1-4]")) return code(204);
        if (old == null) {
            h.addProperty("owner", uid);
            h.addProperty("create_time", now());
            h.addProperty("data_status", "1");
            if (rent) h.addProperty("tel", str(u, "tel"));
        }
        normalize(s, h, rent);
        if (old == null) s.insert(table, idKey, h);
        else for (Map.Entry<String, JsonElement> e : h.entrySet()) old.add(e.getKey(), e.getValue());
        return code(200);
    }

    /** Fills what a seeded or published house leaves out: "" strings, "[]" lists, the community's
     * district, address and coordinates, the head image, and the rental's phone. */
    static void normalize(Store s, JsonObject h, boolean rent) {
        List<String> keys = new ArrayList<String>(KEYS);
        keys.addAll(Arrays.asList("data_status", "create_time", "deal_time", rent ? "pay_method" : "building_time"));
        if (rent) keys.addAll(Arrays.asList("supporting_facilities", "tel"));
        for (String k : keys) if (str(h, k).isEmpty()) h.addProperty(k, "");
        for (String k : new String[]{"tag", "image_list", "supporting_facilities"})
            if (h.has(k)) h.addProperty(k, arr(str(h, k)).toString());
        if (str(h, "data_status").isEmpty()) h.addProperty("data_status", "1");
        JsonObject c = null;
        for (JsonObject o : s.table("communities")) if (str(o, "name").equals(str(h, "community_name"))) c = o;
        if (c != null) {
            if (str(h, "district").isEmpty()) h.addProperty("district", str(c, "area"));
            if (str(h, "address").isEmpty()) h.addProperty("address", str(c, "address"));
            if (num(h, "lat") == 0 || num(h, "lng") == 0) {
                h.add("lat", c.get("lat"));
                h.add("lng", c.get("lng"));
            }
            if (!rent && str(h, "building_time").isEmpty()) h.addProperty("building_time", str(c, "create_time"));
        }
        for (String k : new String[]{"lat", "lng", "area", rent ? "price" : "total_price"}) h.add(k, n(num(h, k)));
        int d = day(str(h, "building_time"));
        if (d > 0) h.addProperty("building_time", String.format("%04d-%02d-%02d", d / 10000, d / 100 % 100, d % 100));
        if (rent && str(h, "tel").isEmpty()) {
            JsonObject owner = s.find("users", "user_id", i(h, "owner"));
            h.addProperty("tel", or(str(owner, "tel"), str(s.seed, "service_tel")));
        }
        defaultHead(h);
    }

    private static boolean match(JsonObject h, JsonObject a, boolean rent) {
        if (!"1".equals(str(h, "data_status"))) return false;
        if (!has(str(h, "title") + "\n" + str(h, "community_name") + "\n" + str(h, "address"), str(a, "keyword").trim()))
            return false;
        if (!any(str(a, "district"), str(h, "district"))) return false;
        String t = str(a, "house_type").trim();
        int rooms;
        try {
            rooms = Integer.parseInt(str(h, "house_type").split("-")[0]);
        } catch (NumberFormatException e) {
            rooms = 0;
        }
        if (t.equals("5+") ? rooms < 6 : !t.isEmpty() && !t.equals(String.valueOf(rooms))) return false;
        if (!any(str(a, "orientation"), str(h, "orientation"))) return false;
        if (!any(str(a, "decoration_state").replace("装修", "装"), str(h, "decoration_state").replace("装修", "装")))
            return false;
        double v = num(h, rent ? "price" : "total_price");
        if (!rent && i(a, "price_type") == 1) v = v / num(h, "area");
        if (num(a, "min_price") > 0 && v < num(a, "min_price") || num(a, "max_price") > 0 && v > num(a, "max_price"))
            return false;
        int b = day(str(h, "building_time"));
        return rent || (str(a, "build_time_start").isEmpty() || b >= day(str(a, "build_time_start")))
                && (str(a, "build_time_end").isEmpty() || b <= day(str(a, "build_time_end")));
    }

    private static boolean any(String filter, String value) {
        filter = filter.trim();
        return filter.isEmpty() || filter.equals("不限") || filter.equals(value);
    }

    /** "y-M-d" (any separators) as yyyyMMdd, or 0. */
    private static int day(String s) {
        String[] p = s.trim().split("\\D+");
        try {
            return p.length < 3 ? 0 : Integer.parseInt(p[0]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject oldDetail(Store s, JsonObject h, int uid) {
        if (h == null) return code(205);
        String community = str(h, "community_name");
        JsonObject info = pick(h, "old_house_id", "image_list", "title", "total_price", "house_type", "area",
                "decoration_state", "layers_current", "layers_total", "orientation", "address", "community_name",
                "lat", "lng", "building_time");
        info.addProperty("create_time", time(h, "create_time", 10));
        info.addProperty("service_tel", str(s.seed, "service_tel"));
        info.addProperty("favorite_id", favoriteId(s, uid, 2, i(h, "old_house_id")));
        info.addProperty("transactionsCount", deals(s, community).size());
        List<JsonObject> same = new ArrayList<JsonObject>();
        for (JsonObject o : s.table("old_houses"))
            if (o != h && community.equals(str(o, "community_name")) && "1".equals(str(o, "data_status"))) same.add(o);
        JsonArray samelist = new JsonArray();
        for (JsonObject o : newest(same, "create_time", "old_house_id")) samelist.add(pick(o, OLD_ITEM));

        Calendar c = Calendar.getInstance();
        int cur = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
        int[] com = series(s, "community_name", community, cur);
        int[] dis = series(s, "district", str(h, "district"), cur);
        JsonArray x = new JsonArray();
        long max = 0;
        for (int k = 0; k < 6; k++) {
            x.add(n((cur - 5 + k) % 12 + 1).getAsString() + "月");
            max = Math.max(max, Math.max(com[k], dis[k]));
        }
        long step = 1;
        for (int k = 0; step * 4 < max; k++) step = k % 3 == 1 ? step * 5 / 2 : step * 2;
        JsonArray y = new JsonArray();
        for (int k = 0; k < 5; k++) y.add(n(step * k).getAsString());
        String ratio = com[4] == 0 ? "0" : String.format("%.2f", (com[5] - com[4]) * 100.0 / com[4]);
        return ok("info", info, "samelist", samelist,
                "scaleData", obj("x", x, "y", y),
                "chartData", obj("communityData", obj("community_name", community, "data", ints(com)),
                        "districtData", obj("district_name", str(h, "district"), "data", ints(dis))),
                "averageData", obj("average_unit_price", com[5], "relative_ratio", ratio));
    }

    /** Average yuan/m2 per month over the last 6 months (oldest first) of the houses whose key is value;
     * a deal counts at its deal date. Empty months repeat the month before. */
    private static int[] series(Store s, String key, String value, int cur) {
        double[] sum = new double[6];
        int[] cnt = new int[6];
        for (JsonObject o : s.table("old_houses")) {
            String st = str(o, "data_status");
            if (!value.equals(str(o, key)) || !st.equals("1") && !st.equals("4") || num(o, "area") <= 0) continue;
            String t = str(o, st.equals("4") ? "deal_time" : "create_time");
            int m = day(t) / 10000 * 12 + day(t) / 100 % 100 - 1 - (cur - 5);
            if (m < 0 || m > 5) continue;
            sum[m] += num(o, "total_price") * 10000 / num(o, "area");
            cnt[m]++;
        }
        int[] v = new int[6];
        int prev = 0;
        for (int k = 5; k >= 0; k--) if (cnt[k] > 0) prev = (int) (sum[k] / cnt[k]);
        for (int k = 0; k < 6; k++) v[k] = prev = cnt[k] > 0 ? (int) (sum[k] / cnt[k]) : prev;
        return v;
    }

    private static JsonArray ints(int[] v) {
        JsonArray a = new JsonArray();
        for (int x : v) a.add(n(x));
        return a;
    }

    private static List<JsonObject> deals(Store s, String community) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : s.table("old_houses"))
            if ("4".equals(str(o, "data_status")) && community.equals(str(o, "community_name"))) out.add(o);
        return out;
    }

    static List<JsonObject> sortNew(final Store s, List<JsonObject> rows, final boolean bySignups) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Boolean.compare(bool(b, "recommend"), bool(a, "recommend"));
                if (c == 0 && bySignups) c = signups(s, b) - signups(s, a);
                return c != 0 ? c : i(b, "new_house_id") - i(a, "new_house_id");
            }
        });
        return rows;
    }

    static int signups(Store s, JsonObject h) {
        int n = i(h, "signup_count");
        for (JsonObject c : s.table("customers")) if (i(c, "new_house_id") == i(h, "new_house_id")) n++;
        return n;
    }

    private static JsonObject house(Store s, int type, int id) {
        if (type == 1) return s.find("new_houses", "new_house_id", id);
        if (type == 2) return s.find("old_houses", "old_house_id", id);
        return type == 3 ? s.find("rentals", "rental_house_id", id) : null;
    }

    private static int favoriteId(Store s, int uid, int type, int id) {
        for (JsonObject f : Accounts.mine(s.table("favorites"), uid))
            if (i(f, "favorite_type") == type && i(f, "data_id") == id) return i(f, "favorite_id");
        return 0;
    }

    private static String or(String a, String b) {
        return a.isEmpty() ? b : a;
    }
}

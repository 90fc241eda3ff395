// Stand-in for the app's server (stubs/server): news, the home page, search suggestions, the version
// check, house tags, the community list and subscriptions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.Store.*;

final class Feeds {
    private Feeds() {
    }

    static JsonObject handle(Store s, String path, JsonObject a, JsonObject u) {
        int uid = u == null ? 0 : i(u, "user_id");
        String kw = str(a, "keyword").trim();
        if (path.equals("news/getlist")) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject o : s.table("news")) if (has(str(o, "news_title"), kw)) rows.add(o);
            JsonArray out = new JsonArray();
            for (JsonObject o : page(newest(rows, "create_time", "news_id"), a)) {
                JsonObject row = pick(o, "news_id", "news_title", "look_count", "news_layout_type", "head_image");
                row.addProperty("news_url", newsUrl(s, o));
                row.addProperty("create_time", time(o, "create_time", 10));
                out.add(row);
            }
            return ok("list", out);
        }
        if (path.equals("head/get_info")) {
            JsonArray banners = new JsonArray();
            for (JsonObject b : s.table("banners"))
                banners.add(obj("head_image", str(b, "head_image"), "news_url", newsUrl(s, s.find("news", "news_id", i(b, "news_id")))));
            List<JsonObject> news = newest(new ArrayList<JsonObject>(s.table("news")), "create_time", "news_id");
            List<JsonObject> top = new ArrayList<JsonObject>();
            for (JsonObject o : news) if (bool(o, "top")) top.add(o);
            JsonArray tops = new JsonArray();
            for (JsonObject o : (top.isEmpty() ? news : top).subList(0, Math.min(5, (top.isEmpty() ? news : top).size())))
                tops.add(obj("news_title", str(o, "news_title"), "news_url", newsUrl(s, o)));
            JsonArray recNew = new JsonArray();
            for (JsonObject h : first4(Houses.sortNew(s, new ArrayList<JsonObject>(s.table("new_houses")), true)))
                recNew.add(pick(h, "new_house_id", "head_image", "title", "address", "unit_price", "tag"));
            List<JsonObject> old = new ArrayList<JsonObject>();
            for (JsonObject h : s.table("old_houses")) if ("1".equals(str(h, "data_status"))) old.add(h);
            JsonArray recOld = new JsonArray();
            for (JsonObject h : first4(newest(old, "create_time", "old_house_id")))
                recOld.add(pick(h, "old_house_id", "head_image", "title", "address", "total_price", "tag"));
            return ok("list_banner", banners, "list_tops", tops, "list_recommend_new", recNew, "list_recommend_old", recOld);
        }
        if (path.equals("head/search")) {
            final Map<String, Integer> hits = new HashMap<String, Integer>();
            int type = i(a, "search_type");
            if (!kw.isEmpty() && str(a, "city_name").equals(str(s.seed, "city"))) {
                if (type == 1) {
                    for (JsonObject h : s.table("new_houses"))
                        if (has(str(h, "title") + "\n" + str(h, "address"), kw)) count(hits, str(h, "title"), 1);
                } else {
                    for (JsonObject h : s.table(type == 3 ? "rentals" : "old_houses"))
                        if ("1".equals(str(h, "data_status"))
                                && has(str(h, "community_name") + "\n" + str(h, "title") + "\n" + str(h, "address"), kw))
                            count(hits, str(h, "community_name"), 1);
                    for (JsonObject c : s.table("communities"))
                        if (has(str(c, "name") + "\n" + str(c, "address"), kw)) count(hits, str(c, "name"), 0);
                }
            }
            List<String> names = new ArrayList<String>(hits.keySet());
            Collections.sort(names, new Comparator<String>() {
                @Override
                public int compare(String x, String y) {
                    int c = hits.get(y) - hits.get(x);
                    return c != 0 ? c : x.compareTo(y);
                }
            });
            JsonArray out = new JsonArray();
            for (String n : names.subList(0, Math.min(10, names.size()))) out.add(obj("community_name", n));
            return ok("list", out);
        }
        if (path.equals("other/check_ver")) {
            for (JsonObject v : s.table("versions"))
                if (i(v, "OS") == i(a, "OS")) return ok("info", pick(v, "version", "title", "content", "fileurl"));
            return code(205);
        }
        if (path.equals("other/get_tag") || path.equals("other/get_rent_tag")) {
            boolean rent = path.equals("other/get_rent_tag");
            final List<String> vocab = new ArrayList<String>();
            for (JsonElement e : s.seed.getAsJsonArray(rent ? "rent_tags" : "sale_tags")) vocab.add(e.getAsString());
            final Map<String, Integer> uses = new HashMap<String, Integer>();
            for (JsonObject h : s.table(rent ? "rentals" : "old_houses"))
                for (JsonElement e : arr(str(h, "tag"))) count(uses, e.getAsString(), 1);
            List<String> tags = new ArrayList<String>(vocab);
            Collections.sort(tags, new Comparator<String>() {
                @Override
                public int compare(String x, String y) {
                    int c = count(uses, y, 0) - count(uses, x, 0);
                    return c != 0 ? c : vocab.indexOf(x) - vocab.indexOf(y);
                }
            });
            JsonArray out = new JsonArray();
            for (String t : tags) out.add(new JsonPrimitive(t));
            return ok("tags", out);
        }
        if (path.equals("manage/info/getList")) {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject c : s.table("communities")) if (has(str(c, "name") + "\n" + str(c, "address"), kw)) rows.add(c);
            JsonArray out = new JsonArray();
            for (JsonObject c : page(rows, a)) out.add(pick(c, "name", "address", "area", "lat", "lng", "create_time"));
            return ok("list", out);
        }
        if (path.equals("subscribe/edit")) {
            JsonObject sub = null;
            if (i(a, "subscribe_id") > 0) {
                sub = s.find("subscriptions", "subscribe_id", i(a, "subscribe_id"));
                if (sub == null || i(sub, "user_id") != uid) return code(205);
            }
            int type = i(a, "subscribe_type");
            String district = str(a, "subscribe_district").trim();
            boolean known = false;
            for (JsonObject d : s.table("districts")) known |= district.equals(str(d, "district"));
            String rooms = str(a, "house_type").trim();
            if (type != 2 && type != 3 || !known || !rooms.matches("[1-5]|5\\+") || i(a, "pre_price") < 0) return code(204);
            JsonObject rec = obj("user_id", uid, "subscribe_type", type, "subscribe_district", district,
                    "house_type", rooms, "pre_price", i(a, "pre_price"));
            if (sub == null) s.insert("subscriptions", "subscribe_id", rec);
            else for (Map.Entry<String, JsonElement> e : rec.entrySet()) sub.add(e.getKey(), e.getValue());
            return code(200);
        }
        if (path.equals("subscribe/getlist")) {
            JsonArray out = new JsonArray();
            for (JsonObject o : newest(Accounts.mine(s.table("subscriptions"), uid), "", "subscribe_id"))
                out.add(pick(o, "subscribe_id", "subscribe_type", "subscribe_district", "house_type", "pre_price"));
            return ok("list", out);
        }
        if (path.equals("subscribe/delete"))
            return code(removeAll(s.table("subscriptions"), "subscribe_id", ids(a, "dellist"), "user_id", uid).isEmpty() ? 205 : 200);
        return null;
    }

    private static String newsUrl(Store s, JsonObject news) {
        return s.base + "/news/" + i(news, "news_id") + ".html";
    }

    private static List<JsonObject> first4(List<JsonObject> rows) {
        return rows.subList(0, Math.min(4, rows.size()));
    }

    /** Adds add to the name's count (creating it at 0) and returns the count. */
    private static int count(Map<String, Integer> m, String name, int add) {
        Integer c = m.get(name);
        m.put(name, (c == null ? 0 : c) + add);
        return m.get(name);
    }
}

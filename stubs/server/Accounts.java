// Stand-in for the app's server (stubs/server): user/*, the agent sign-up, messages and service chat,
// feedback, house leads, and the caller's customers and commissions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static server.Store.*;

final class Accounts {
    static final String TEL = "1[3-9]\\d{9}";
    private static final String PWD = "[A-Za-z0-9]{6,20}";

    private Accounts() {
    }

    static JsonObject handle(Store s, String path, JsonObject a, JsonObject u) {
        int uid = u == null ? 0 : i(u, "user_id");
        String tel = str(a, "tel").trim();
        if (path.equals("user/check_tel")) {
            if (!tel.matches(TEL)) return code(204);
            return code(s.userByTel(tel) == null ? 200 : 207);
        }
        if (path.equals("user/getsms")) {
            if (!tel.matches(TEL)) return obj("code", 204, "sms_id", 0);
            String c = String.format("%06d", RND.nextInt(1000000));
            JsonObject sms = s.insert("sms", "sms_id", obj("tel", tel, "code", c, "time", System.currentTimeMillis(),
                    "tries", 0, "used", false));
            s.latestSms.put(tel, i(sms, "sms_id"));
            System.out.println("SMS " + tel + " " + c);
            return ok("sms_id", i(sms, "sms_id"));
        }
        if (path.equals("user/check_sms")) return code(checkSms(s, a));
        if (path.equals("user/regist") || path.equals("user/reset_psw")) {
            int c = checkSms(s, a);
            if (c != 200) return code(c);
            boolean reg = path.equals("user/regist");
            JsonObject user = s.userByTel(tel);
            if (reg && user != null) return code(207);
            if (!reg && user == null) return code(209);
            String pwd = str(a, "password");
            if (!pwd.matches(PWD)) return code(204);
            if (reg) {
                user = s.insert("users", "user_id", obj("tel", tel, "password", pwd, "user_name", tel,
                        "nick_name", "", "head_image", "", "is_signed", false));
                s.sysMsg(i(user, "user_id"), "欢迎加入", "注册成功，欢迎使用。您可以浏览、收藏和发布房源。");
            } else {
                user.addProperty("password", pwd);
                revoke(s, i(user, "user_id"));
            }
            s.find("sms", "sms_id", i(a, "sms_id")).addProperty("used", true);
            return code(200);
        }
        if (path.equals("user/login")) return login(s, a);
        if (path.equals("user/bind_tel")) {
            int c = checkSms(s, a);
            if (c != 200) return code(c);
            if (s.userByTel(tel) != null) return code(210);
            if (!str(a, "password").matches(PWD)) return code(204);
            u.addProperty("tel", tel);
            u.addProperty("password", str(a, "password"));
            s.find("sms", "sms_id", i(a, "sms_id")).addProperty("used", true);
            return code(200);
        }
        if (path.equals("user/update_user_info")) {
            String nick = str(a, "nick_name").trim();
            String head = str(a, "head_image").trim();
            if (nick.length() > 20 || !(head.isEmpty() || head.matches("https?://\\S+"))) return code(204);
            u.addProperty("nick_name", nick);
            u.addProperty("head_image", head);
            return code(200);
        }
        if (path.equals("user/chang_password")) {
            if (!str(u, "password").equals(str(a, "old_password"))) return code(214);
            if (!str(a, "new_password").matches(PWD)) return code(204);
            u.addProperty("password", str(a, "new_password"));
            revoke(s, uid);
            return code(200);
        }
        if (path.equals("newhouse/sign")) {
            if (bool(u, "is_signed")) return code(213);
            JsonObject ref = s.userByTel(tel);
            if (ref == null) return code(215);
            String id = str(a, "ID").trim().toUpperCase();
            if (i(ref, "user_id") == uid || !idCard(id) || str(a, "Name").trim().isEmpty()) return code(204);
            u.addProperty("is_signed", true);
            u.addProperty("id_card", id);
            u.addProperty("real_name", str(a, "Name").trim());
            u.addProperty("referrer_id", i(ref, "user_id"));
            s.sysMsg(uid, "签约成功", "恭喜您签约成为经纪人，现在可以推荐客户购买新房并赚取佣金。");
            return code(200);
        }
        if (path.equals("message/getlist")) {
            List<JsonObject> sys = sysFor(s, uid);
            int unread = 0;
            for (JsonObject m : sys) if (!readers(m).contains(new JsonPrimitive(uid))) unread++;
            JsonObject top = sys.isEmpty() ? null : sys.get(0);
            List<JsonObject> chats = chatsFor(s, uid, false);
            JsonObject last = chats.isEmpty() ? null : chats.get(chats.size() - 1);
            return ok("systemMessage", obj("times", time(top, "create_time", 16), "count", unread,
                    "msg", str(top, "msgTitle")),
                    "serviceMessage", obj("times", time(last, "create_time", 16), "count", chatsFor(s, uid, true).size(),
                            "msg", str(last, "message")));
        }
        if (path.equals("message/get_sys_list")) {
            List<JsonObject> sys = sysFor(s, uid);
            JsonArray out = new JsonArray();
            for (JsonObject m : page(sys, a))
                out.add(obj("head_image", str(m, "head_image"), "msgTitle", str(m, "msgTitle"),
                        "create_time", time(m, "create_time", 16), "url", s.base + "/sysmsg/" + i(m, "id") + ".html"));
            if (i(a, "cur_page") <= 1)
                for (JsonObject m : sys) if (!readers(m).contains(new JsonPrimitive(uid))) readers(m).add(new JsonPrimitive(uid));
            return ok("list", out);
        }
        if (path.equals("message/send_msg")) {
            String text = str(a, "message");
            if (text.trim().isEmpty() || text.length() > 500) return code(204);
            s.insert("chats", "id", obj("user_id", uid, "from_service", false, "message", text,
                    "create_time", now(), "read", true));
            s.serviceReply(uid, "您好，已收到您的消息：“" + text + "”，客服会尽快为您解答。");
            return code(200);
        }
        if (path.equals("message/get_srv_list")) {
            JsonArray out = new JsonArray();
            for (JsonObject m : chatsFor(s, uid, true)) {
                m.addProperty("read", true);
                out.add(obj("message", str(m, "message"), "create_time", time(m, "create_time", 19).substring(2)));
            }
            return ok("list", out);
        }
        if (path.equals("my/get_my_commission")) {
            JsonArray out = new JsonArray();
            int total = 0;
            for (JsonObject c : newest(mine(s.table("commissions"), uid), "create_time", "id")) {
                total += i(c, "amount");
                JsonObject row = pick(c, "community_name", "amount", "commission_level");
                row.addProperty("create_time", time(c, "create_time", 10));
                out.add(row);
            }
            return ok("total_commission", total, "list", out);
        }
        if (path.equals("my/get_my_customer")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : newest(mine(s.table("customers"), uid), "create_time", "customer_id")) {
                JsonObject row = pick(c, "customer_name", "customer_tel", "data_status", "community_name");
                row.addProperty("create_time", time(c, "create_time", 10));
                out.add(row);
            }
            return ok("list", out);
        }
        if (path.equals("other/feedback")) {
            String text = str(a, "feedback_content").trim();
            if (text.isEmpty() || text.length() > 1000) return code(204);
            s.insert("feedback", "id", obj("user_id", uid, "feedback_type", i(a, "feedback_type"),
                    "feedback_content", text, "create_time", now()));
            return code(200);
        }
        if (path.equals("oldhouse/recommend")) {
            if (!tel.matches(TEL)) return code(204);
            s.insert("leads", "id", obj("user_id", uid, "tel", tel, "name", str(a, "name").trim(),
                    "recommend_content", str(a, "recommend_content"), "create_time", now()));
            s.sysMsg(uid, "房源推荐已收到", "感谢您推荐房源（" + str(a, "name").trim() + " " + tel + "），我们会尽快联系业主。");
            return code(200);
        }
        return null;
    }

    private static JsonObject login(Store s, JsonObject a) {
        String acc = str(a, "account").trim();
        JsonObject user = null;
        if ("app".equals(str(a, "login_type"))) {
            user = s.userByTel(acc);
            if (user == null) return code(211);
            if (!str(user, "password").equals(str(a, "password"))) return code(202);
        } else {
            if (acc.isEmpty() || !s.wxTokens.containsValue(acc)) return code(211);
            for (JsonObject o : s.table("users")) if (acc.equals(str(o, "wx_openid"))) user = o;
            if (user == null) {
                String nick = str(a, "nick_name").trim();
                user = s.insert("users", "user_id", obj("tel", "", "password", "",
                        "user_name", nick.isEmpty() ? "wx_" + acc.substring(acc.length() - 6) : nick, "nick_name", nick,
                        "head_image", str(a, "head_img"), "is_signed", false, "wx_openid", acc));
            }
        }
        String token = hex(16);
        s.tokens.put(token, i(user, "user_id"));
        JsonObject last = pick(a, "app_version", "phone_unit_id", "phone_type", "app_type");
        last.addProperty("time", now());
        user.add("last_login", last);
        JsonObject info = pick(user, "user_id", "tel", "user_name", "nick_name", "head_image", "is_signed");
        info.addProperty("token", token);
        return ok("userInfo", info);
    }

    private static int checkSms(Store s, JsonObject a) {
        String tel = str(a, "tel").trim();
        JsonObject sms = s.find("sms", "sms_id", i(a, "sms_id"));
        if (sms == null || !str(sms, "tel").equals(tel)) return 206;
        Integer latest = s.latestSms.get(tel);
        if (bool(sms, "used") || i(sms, "tries") >= 5 || latest == null || latest != i(sms, "sms_id")
                || System.currentTimeMillis() - num(sms, "time") > 10 * 60 * 1000) return 208;
        if (!str(sms, "code").equals(str(a, "sms_code").trim())) {
            sms.addProperty("tries", i(sms, "tries") + 1);
            return 206;
        }
        return 200;
    }

    private static void revoke(Store s, int uid) {
        s.tokens.values().removeAll(Collections.singleton(uid));
    }

    private static boolean idCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static List<JsonObject> mine(List<JsonObject> rows, int uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : rows) if (i(o, "user_id") == uid) out.add(o);
        return out;
    }

    /** Broadcast (user_id 0) and personal system messages, newest first. */
    private static List<JsonObject> sysFor(Store s, int uid) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : s.table("sys_msgs")) if (i(m, "user_id") == 0 || i(m, "user_id") == uid) out.add(m);
        return newest(out, "create_time", "id");
    }

    private static JsonArray readers(JsonObject m) {
        if (!m.has("read_by")) m.add("read_by", new JsonArray());
        return m.getAsJsonArray("read_by");
    }

    /** The user's chat, oldest first; unreadService keeps only undelivered service messages. */
    private static List<JsonObject> chatsFor(Store s, int uid, boolean unreadService) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject m : mine(s.table("chats"), uid))
            if (!unreadService || bool(m, "from_service") && !bool(m, "read")) out.add(m);
        return out;
    }
}

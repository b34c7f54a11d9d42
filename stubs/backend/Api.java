// Stand-in for the course platform's backend: the JSON calls, each computed from the state and the request.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The JSON calls. Field names and types follow the app's beans (status is a String in some, an int in others). */
final class Api {

    private static final String PHONE = "1\\d{10}";
    private final Store store;
    private final String root;
    private int pointsRecordId = 5000;

    Api(Store store, String root) {
        this.store = store;
        this.root = root;
    }

    // ---- shapes ----

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Resp answer(boolean success, Object status, String message, Object data) {
        return Resp.json(map("success", success, "status", status, "message", message, "token", "", "data", data));
    }

    /** The abnormal-flow shape: success and message always present. */
    static Resp result(boolean success, String message) {
        return answer(success, success ? 0 : 1, message, null);
    }

    private String url(String pathOrUrl) {
        if (pathOrUrl == null || pathOrUrl.isEmpty()) return "";
        return pathOrUrl.startsWith("/") ? root + pathOrUrl : pathOrUrl;
    }

    // ---- login ----

    /** Username + password, or phone (as username) + ciphertext. */
    Resp login(Req r) {
        Store.Account a;
        if (!r.p("ciphertext").isEmpty()) {
            a = store.accountByMobile(r.p("username"));
            if (a != null && !a.ciphertext.equals(r.p("ciphertext"))) a = null;
        } else {
            a = store.accountByUsername(r.p("username"));
            if (a == null) a = store.accountByMobile(r.p("username"));
            if (a != null && !a.password.equals(r.p("password"))) a = null;
        }
        return loggedIn(r, a, "用户名或密码错误");
    }

    /** Phone + ciphertext (sent as password). */
    Resp loginMobile(Req r) {
        Store.Account a = store.accountByMobile(r.p("mobile"));
        if (a != null && !a.ciphertext.equals(r.p("password"))) a = null;
        return loggedIn(r, a, "手机号登录已失效，请重新登录");
    }

    private Resp loggedIn(Req r, Store.Account a, String failure) {
        if (a == null) return Resp.json(map("status", "1", "msg", failure, "redirect", "", "data", null));
        Store.Session s = r.session(true);
        r.setCookie = true;
        s.user = a;
        s.pending = a.isAbnormalApp != 0 && !a.mobile.equals(s.oneKeyMobile);
        s.oneKeyMobile = null;
        a.loginTime = System.currentTimeMillis();
        if (!r.p("mobileDeviceId").isEmpty()) a.mobileDeviceId = r.p("mobileDeviceId");
        return Resp.json(map("status", "0", "msg", "登录成功", "redirect", root + "/", "data", map("username", a.alias)));
    }

    /** The session's user (pending or not) with its abnormal-login figures. */
    Resp myinfo(Req r) {
        Store.Session s = r.session();
        if (s == null || s.user == null) return answer(false, 1, "登录已过期，请重新登录", null);
        Store.Account a = s.user;
        return answer(true, 0, "", map(
                "id", a.id, "uid", a.uid, "username", a.username, "name", a.name, "mobile", a.mobile,
                "mobBind", a.mobile.isEmpty() ? 0 : 1, "emailBind", 0,
                "isAbnormalApp", a.isAbnormalApp, "isAbnormal", a.isAbnormalApp, "abnormals", a.abnormals,
                "appUserName", a.alias, "mobileDeviceId", a.mobileDeviceId,
                "created", a.created, "loginTime", a.loginTime, "vipStatus", 0, "deletion", 0));
    }

    /** Code login: checks the phone's code and answers the ciphertext for the login that follows. */
    Resp dovalidate(Req r) {
        Store.Account a = store.accountByMobile(r.p("username"));
        if (a == null) return answer(false, 1, "该手机号尚未注册", null);
        if (!store.useSms(a.mobile, r.p("validate"))) return answer(false, 1, "验证码错误或已失效", null);
        return answer(true, 0, "验证成功", userData(a));
    }

    /** The token of the one-key stand-in is "onekey:" + phone; the session's next login of that phone is not held. */
    Resp oneKeyLogin(Req r) {
        String token = r.p("token");
        Store.Account a = token.startsWith("onekey:") ? store.accountByMobile(token.substring(7)) : null;
        if (a == null) return answer(false, 1, "该手机号尚未注册，请使用其他方式登录", null);
        r.session(true).oneKeyMobile = a.mobile;
        return answer(true, 0, "", userData(a));
    }

    private static Map<String, Object> userData(Store.Account a) {
        return map("id", a.id, "uid", a.uid, "username", a.alias, "name", a.name, "mobile", a.mobile,
                "passwd", a.ciphertext, "mobBind", 1, "created", a.created);
    }

    // ---- SMS codes and the abnormal-login flow ----

    private boolean slideValid(Req r) {
        return store.slideValid(r.p("afs_appkey"), r.p("afs_csessionid"), r.p("afs_sig"), r.p("afs_token"));
    }

    /** Code for login by phone: the phone must belong to an account. */
    Resp getCode(Req r) {
        String phone = r.p("username");
        if (!slideValid(r)) return result(false, "滑块验证已失效，请重新验证");
        if (!phone.matches(PHONE)) return result(false, "请输入正确的手机号");
        if (store.accountByMobile(phone) == null) return result(false, "该手机号尚未注册");
        store.sendSms(phone);
        return result(true, "验证码已发送");
    }

    /** Code for the session's user: its own phone, or a free phone to bind. */
    Resp validate(Req r) {
        String phone = r.p("username");
        Store.Session s = r.session();
        if (s == null || s.user == null) return result(false, "登录已过期，请重新登录");
        if (!slideValid(r)) return result(false, "滑块验证已失效，请重新验证");
        if (!phone.matches(PHONE)) return result(false, "请输入正确的手机号");
        Store.Account owner = store.accountByMobile(phone);
        if (owner != null && owner != s.user) return result(false, "该手机号已绑定其他账号");
        store.sendSms(phone);
        return result(true, "验证码已发送");
    }

    Resp abnormalDovalidate(Req r) {
        Store.Session s = r.session();
        if (s == null || s.user == null) return result(false, "登录已过期，请重新登录");
        if (!r.p("username").equals(s.user.mobile)) return result(false, "请输入账号绑定的手机号");
        if (!store.useSms(s.user.mobile, r.p("validate"))) return result(false, "验证码错误或已失效");
        Store.clearAbnormal(s);
        return result(true, "验证成功");
    }

    /** The form token, as plain text, kept in the session. */
    Resp getToken(Req r) {
        Store.Session s = r.session(true);
        s.formToken = Store.randomHex(16);
        return Resp.text(s.formToken);
    }

    Resp mobileBind(Req r) {
        Store.Session s = r.session();
        String phone = r.p("mobile");
        if (s == null || s.user == null) return result(false, "登录已过期，请重新登录");
        if (s.formToken == null || !s.formToken.equals(r.p("_token"))) return result(false, "页面已过期，请刷新后重试");
        if (!phone.matches(PHONE)) return result(false, "请输入正确的手机号");
        Store.Account owner = store.accountByMobile(phone);
        if (owner != null && owner != s.user) return result(false, "该手机号已绑定其他账号");
        if (!store.useSms(phone, r.p("validateCode"))) return result(false, "验证码错误或已失效");
        s.user.mobile = phone;
        Store.clearAbnormal(s);
        return result(true, "手机号绑定成功");
    }

    /** Whether the phone may be bound: true when no account has it. */
    Resp exist(Req r) {
        String phone = r.p("username");
        if (!phone.matches(PHONE)) return result(false, "请输入正确的手机号");
        if (store.accountByMobile(phone) != null) return result(false, "该手机号已被其他账号绑定");
        return result(true, "该手机号可以使用");
    }

    Resp unfreeze(Req r) {
        Store.Session s = r.session();
        if (s == null || s.user == null) return result(false, "登录已过期，请重新登录");
        Store.clearAbnormal(s);
        return result(true, "账号已解冻");
    }

    // ---- courses ----

    Resp liveStatus(Req r) {
        Store.Course c = store.course(r.p("courseId"));
        if (c == null) return answer(false, "1", "课程不存在", null);
        return answer(true, "0", "", map("courseId", c.id, "liveStatus", c.live ? "1" : "0"));
    }

    /** Why the user may not watch the course, or null when it may. */
    private static String denied(Store.Account u, Store.Course c) {
        if (u == null) return "登录已过期，请重新登录";
        if (c == null) return "课程不存在";
        if (!u.courses.contains(c.id)) return "您尚未购买该课程";
        return null;
    }

    Resp playVideo(Req r) {
        Store.Account u = r.user();
        Store.Course c = store.course(r.p("courseId"));
        String why = denied(u, c);
        if (why == null && c.room == null) why = "该课程没有直播间";
        if (why != null) return answer(false, "1", why, null);
        return answer(true, "0", "", map(
                "uid", u.uid, "nickname", u.name, "k", c.room.k, "domain", c.room.domain,
                "roomNumber", c.room.roomNumber, "clientToken", c.room.clientToken, "courseName", c.name,
                "shareUrl", root + "/", "shareContent", "我正在学习《" + c.name + "》", "clockInTime", c.clockInTime,
                "serviceType", "training"));
    }

    /** On error data is the message too: WebViewActivity shows data. */
    Resp replayVideo(Req r) {
        Store.Account u = r.user();
        Store.Course c = store.courseOfReplay(r.p("id"));
        String why = u == null ? "登录已过期，请重新登录" : c == null ? "回放不存在" : denied(u, c);
        if (why != null) return answer(false, "1", why, why);
        return answer(true, "0", "", recording(Store.find(c.replays, r.p("id")), c, u));
    }

    /** Trial clips are open to everyone. On error data is null: the callers parse it as an object at once. */
    Resp auditionVideo(Req r) {
        Store.Course c = store.courseOfAudition(r.p("auditionPath"));
        String lectId = r.p("lectId");
        if (c == null) return answer(false, "1", "试听内容不存在", null);
        if (!lectId.isEmpty() && !lectId.equals("null") && !lectId.equals(c.lectId)) {
            return answer(false, "1", "试听内容与讲师不符", null);
        }
        return answer(true, "0", "", recording(Store.find(c.auditions, r.p("auditionPath")), c, r.user()));
    }

    private Map<String, Object> recording(Store.Recording rec, Store.Course c, Store.Account u) {
        Store.Lecturer l = store.lecturer(c.lectId);
        return map("uid", u == null ? "1000000000" : u.uid, "nickname", u == null ? "游客" : u.name,
                "k", rec.k, "domain", rec.domain, "coursewareNumber", rec.coursewareNumber, "courseName", c.name,
                "lectDetails", l == null ? "" : l.intro, "shareUrl", root + "/",
                "shareContent", "推荐课程《" + c.name + "》", "serviceType", "training");
    }

    Resp courseConf(Req r) {
        Store.Course c = store.course(r.p("courseId"));
        if (c == null) return answer(false, 1, "课程不存在", null);
        Store.Account u = r.user();
        boolean following = u != null && store.follows.contains(u.id + "|" + c.lectId);
        return answer(true, 0, "", map("lectId", c.lectId, "coupindexId", c.coupindexId,
                "isFollow", following ? "1" : "0", "goShopUrl", url(c.goShopUrl), "goticketUrl", url(c.goticketUrl)));
    }

    /** isFollow "1" follows, "0" unfollows; the session's token is checked and a new one answered. */
    Resp follow(Req r) {
        Store.Account u = r.user();
        Store.Session s = r.session();
        String isFollow = r.p("isFollow");
        Store.Lecturer l = store.lecturer(r.p("lectId"));
        String why = u == null ? "登录已过期，请重新登录"
                : s.formToken == null || !s.formToken.equals(r.p("_token")) ? "页面已过期，请刷新后重试"
                : l == null ? "讲师不存在"
                : !isFollow.equals("1") && !isFollow.equals("0") ? "参数错误" : null;
        if (why != null) return Resp.json(map("success", false, "status", "1", "message", why, "token", "", "data", ""));
        if (isFollow.equals("1")) store.follows.add(u.id + "|" + l.id);
        else store.follows.remove(u.id + "|" + l.id);
        s.formToken = Store.randomHex(16);
        return Resp.json(map("success", true, "status", "0", "message", isFollow.equals("1") ? "关注成功" : "已取消关注",
                "token", s.formToken, "data", isFollow));
    }

    /** Study points, once per user and course. */
    Resp accPoints(Req r) {
        Store.Account u = r.user();
        Store.Course c = store.course(r.p("crseId"));
        String why = denied(u, c);
        if (why == null && store.pointRecords.contains(u.id + "|" + c.id)) why = "该课程的学习积分已记录";
        if (why != null) return answer(false, "1", why, null);
        store.pointRecords.add(u.id + "|" + c.id);
        u.points += c.points;
        return answer(true, "0", "学习积分 +" + c.points, map("id", "P" + (++pointsRecordId), "userId", u.id,
                "prodId", c.id, "crseId", c.id, "pointsType", r.p("pointsType"), "sourceType", r.p("sourceType"),
                "points", String.valueOf(c.points)));
    }

    // ---- orders ----

    /** The session user's order, or the reason there is none. */
    private Object userOrder(Req r) {
        Store.Account u = r.user();
        if (u == null) return "登录已过期，请重新登录";
        Store.Order o = store.order(r.p("odrId"));
        return o == null || !o.userId.equals(u.id) ? "订单不存在" : o;
    }

    Resp aliPayInfo(Req r) {
        Object found = userOrder(r);
        if (found instanceof String why) return answer(false, "1", why, null);
        Store.Order o = (Store.Order) found;
        Store.Course c = store.course(o.courseId);
        Store.Pay pay = store.seed.pay;
        String subject = c == null ? "课程订单" : c.name;
        // This is a Base64 SHA-256 digest. Alipay checks a signature made with the merchant's
        // private key instead.
        String signed = "partner=" + pay.alipayPartner + "&seller_id=" + pay.alipaySeller + "&out_trade_no=" + o.odrNo
                + "&subject=" + subject + "&total_fee=" + o.payAmount;
        return answer(true, o.paid ? "44" : "0", o.paid ? "该订单已支付" : "", map(
                "id", o.id, "userId", o.userId, "odrNo", o.odrNo, "payAmount", o.payAmount, "totAmount", o.totAmount,
                "price", o.payAmount, "subject", subject, "body", subject + " 课程费用",
                "partner", pay.alipayPartner, "seller", pay.alipaySeller, "appId", pay.alipayAppId, "mchID", "",
                "notifyUrl", root + "/odr/paySuccess", "returnUrl", root + "/odr/success?odrId=" + o.id,
                "pageUrl", root + "/odr/success?odrId=" + o.id, "status", o.paid ? "1" : "0",
                "alSign", Base64.getEncoder().encodeToString(sha256(signed))));
    }

    Resp weiXinPayInfo(Req r) {
        Object found = userOrder(r);
        if (found instanceof String why) return answer(false, "1", why, null);
        Store.Order o = (Store.Order) found;
        Store.Pay pay = store.seed.pay;
        // The prepay id is made up here. WeChat Pay issues it from its own order call, and this
        // stub never contacts WeChat Pay.
        String prepayId = "wx" + Store.randomHex(14);
        String nonce = Store.randomHex(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature is a plain SHA-256 of this string with no merchant key. WeChat Pay instead
        // requires a signature made with the merchant's API key.
        String signed = "appid=" + pay.wxAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + pay.wxPartnerId + "&prepayid=" + prepayId + "&timestamp=" + timestamp;
        StringBuilder sign = new StringBuilder();
        for (byte b : sha256(signed)) sign.append(String.format("%02X", b));
        return answer(true, o.paid ? "44" : "0", o.paid ? "该订单已支付" : "", map(
                "id", o.id, "userId", o.userId, "odrNo", o.odrNo, "payAmount", o.payAmount, "totAmount", o.totAmount,
                "wxAmount", new BigDecimal(o.payAmount).movePointRight(2).intValue(),
                "appid", pay.wxAppId, "partnerid", pay.wxPartnerId, "prepayid", prepayId, "noncestr", nonce,
                "timestamp", timestamp, "wxPackage", "Sign=WXPay", "wxSign", sign.toString(),
                "status", o.paid ? "1" : "0"));
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- invitations ----

    Resp invitePage(Req r) {
        Store.Account u = r.user();
        if (u == null) return answer(false, 1, "登录已过期，请重新登录", null);
        Store.InviteSettings in = store.seed.invite;
        String link = root + "/register/new?inviter=" + u.id;
        return answer(true, 0, "", map("bgImg", url(in.bgImg), "shareErUrl", link, "inivtUrl", link,
                "shareTit", in.shareTit, "shareText", in.shareText, "shareImg", url(in.shareImg),
                "smsText", in.smsText + link, "myPage", root + "/", "homePage", root + "/"));
    }

    /** The user's invited friends' orders, newest first, in Spring-like pages; pageNum starts at 1. */
    Resp inviteList(Req r) {
        Store.Account u = r.user();
        if (u == null) return answer(false, 1, "登录已过期，请重新登录", null);
        int page = Math.max(1, number(r.p("pageNum"), 1));
        int size = Math.min(50, Math.max(1, number(r.p("pageSize"), 5)));
        List<Store.Invite> all = new ArrayList<>();
        for (Store.Invite i : store.seed.invites) if (i.inviterId.equals(u.id)) all.add(i);
        all.sort(Comparator.comparingLong((Store.Invite i) -> i.payDate).reversed());
        List<Map<String, Object>> content = new ArrayList<>();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) {
            Store.Invite i = all.get(k);
            content.add(map("uname", i.uname, "mobile", i.mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"),
                    "odrNo", i.odrNo, "payDate", i.payDate, "totAmount", i.totAmount, "email", null, "inviteId", u.id));
        }
        int totalPages = (all.size() + size - 1) / size;
        return answer(true, 0, "", map("content", content, "number", page - 1, "size", size,
                "totalPages", totalPages, "totalElements", all.size(), "first", page == 1,
                "last", page >= totalPages, "numberOfElements", content.size(), "sort", null));
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- notifications and push ----

    /** The user's unread notifications: status "0" with items, "1" when there are none. */
    Resp notifications(Req r) {
        Store.Account u = r.user();
        if (u == null) return answer(false, "1", "登录已过期，请重新登录", null);
        List<Map<String, Object>> unread = new ArrayList<>();
        for (Store.Notification n : store.seed.notifications) {
            if (n.userId.equals(u.id) && !n.read) {
                unread.add(map("id", n.id, "appmsgId", n.appmsgId, "userid", n.userId, "content", n.content,
                        "msgType", n.msgType));
            }
        }
        return answer(true, unread.isEmpty() ? "1" : "0", unread.isEmpty() ? "暂无新消息" : "", unread);
    }

    /** msgJson: a JSON array of {id, ...}; the user's notifications named there become read. */
    Resp notificationsRead(Req r) {
        Store.Account u = r.user();
        if (u == null) return answer(false, "1", "登录已过期，请重新登录", null);
        int marked = 0;
        try {
            for (JsonElement e : JsonParser.parseString(r.p("msgJson")).getAsJsonArray()) {
                String id = e.getAsJsonObject().get("id").getAsString();
                for (Store.Notification n : store.seed.notifications) {
                    if (n.id.equals(id) && n.userId.equals(u.id) && !n.read) {
                        n.read = true;
                        marked++;
                    }
                }
            }
        } catch (RuntimeException e) {
            return answer(false, "1", "msgJson 格式错误", null);
        }
        return answer(true, "0", "", marked);
    }

    /** Records the push binding as sent; success when the alias is an account's. */
    Resp bindAccount(Req r) {
        store.bindings.add(new BackendServer.PushBinding(r.p("username"), r.p("deviceId"), r.p("aliStatus"),
                r.p("errorCode"), r.p("errorMsg")));
        boolean known = store.accountByAlias(r.p("username")) != null;
        return answer(known, known ? "0" : "1", known ? "绑定已记录" : "用户不存在", null);
    }
}

// Stand-in for the course platform's backend: the HTTP server answering every path in BaseConstant.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the course platform's backend, listening on 127.0.0.1. State lives in memory,
 * seeded from backend/seed.json; one cookie (SESSIONID) names the session.
 * Start in-process with {@link #start(int)} and end with {@link #stop()}; or run {@link #main(String[])}.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 18931;
    static final String COOKIE = "SESSIONID";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** An answer: status code, content type and body. */
    record Resp(int code, String type, byte[] body) {
        static Resp json(Object o) {
            return new Resp(200, "application/json;charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Resp text(String s) {
            return new Resp(200, "text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(int code, String s) {
            return new Resp(code, "text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One appBindAccount call, as the app sent it. */
    public record PushBinding(String username, String deviceId, String aliStatus, String errorCode, String errorMsg) { }

    interface Handler { Resp handle(Req r) throws Exception; }

    /** One request: its path, its query and form parameters, and its session. */
    static final class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        private final Store store;
        private Store.Session session;
        boolean setCookie;

        Req(HttpExchange ex, byte[] body, Store store) {
            this.store = store;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath();
            path = p == null || p.isEmpty() || p.equals("/") ? "/" : p.replaceAll("/+$", "");
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            List<String> cookies = ex.getRequestHeaders().get("Cookie");
            if (cookies != null) {
                for (String header : cookies) {
                    for (String c : header.split(";")) {
                        String[] kv = c.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].equals(COOKIE) && store.sessions.containsKey(kv[1])) {
                            session = store.sessions.get(kv[1]);
                        }
                    }
                }
            }
        }

        /** Lenient: empty pieces (as in "?&odrId=") are skipped and a bad escape keeps the raw text. */
        private void parse(String query) {
            if (query == null) return;
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        /** A parameter, "" when absent. */
        String p(String name) {
            return params.getOrDefault(name, "").trim();
        }

        /** The session named by the cookie, or null. */
        Store.Session session() {
            return session;
        }

        /** The session named by the cookie, or a new one whose cookie this answer sets. */
        Store.Session session(boolean create) {
            if (session == null && create) {
                session = store.newSession();
                setCookie = true;
            }
            return session;
        }

        /** The logged-in user: the session's user once any abnormal login is cleared. */
        Store.Account user() {
            return session == null || session.pending ? null : session.user;
        }
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String root = "http://localhost:" + http.getAddress().getPort();
        Api api = new Api(store, root);
        Pages pages = new Pages(store, root);

        routes.put("/apis/doLogin", api::login);
        routes.put("/apis/doLoginMobile", api::loginMobile);
        routes.put("/apis/myinfo", api::myinfo);
        routes.put("/login/dovalidate", api::dovalidate);
        routes.put("/apis/loginOnKey", api::oneKeyLogin);
        routes.put("/apis/getCode", api::getCode);
        routes.put("/apis/validate", api::validate);
        routes.put("/apis/abnormaldovalidate", api::abnormalDovalidate);
        routes.put("/apis/getVerityImage", pages::captcha);
        routes.put("/apis/getToken", api::getToken);
        routes.put("/apis/unfreezeAbnormalLogin", api::unfreeze);
        routes.put("/apis/mobileBind", api::mobileBind);
        routes.put("/apis/exist", api::exist);
        routes.put("/apis/crse/getStudentViewUrl", api::liveStatus);
        routes.put("/apis/usr/crseinfo/playVideo", api::playVideo);
        routes.put("/apis/usr/crseinfo/replayVideo", api::replayVideo);
        routes.put("/apis/usr/crseinfo/auditionVideo", api::auditionVideo);
        routes.put("/apis/crse/appGetCrseConf", api::courseConf);
        routes.put("/apis/lect/follow", api::follow);
        routes.put("/apis/points/accPointsRecord", api::accPoints);
        routes.put("/apis/odr/findAliPayInfo", api::aliPayInfo);
        routes.put("/apis/odr/findWeiXinPayInfo", api::weiXinPayInfo);
        routes.put("/apis/invite/pageData", api::invitePage);
        routes.put("/apis/invite/list", api::inviteList);
        routes.put("/apis/msg/getNotification", api::notifications);
        routes.put("/apis/msg/hadGetNotification", api::notificationsRead);
        routes.put("/apis/push/appBindAccount", api::bindAccount);

        routes.put("/", pages::home);
        routes.put("/page/slide", pages::slide);
        routes.put("/page/protocol", pages::protocol);
        routes.put("/page/privacy", pages::privacy);
        routes.put("/page/report", pages::report);
        routes.put("/register/new", pages::register);
        routes.put("/forget/findpwd", pages::forgot);
        routes.put("/forget/userTips", pages::userTips);
        routes.put("/user/msg", pages::userMessages);
        routes.put("/odr/paySuccess", pages::paySuccess);
        routes.put("/odr/success", pages::orderSuccess);

        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        Req req = null;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                req = new Req(ex, body, store);
                Handler h = routes.get(req.path);
                resp = h == null ? Pages.notFound() : h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.html(500, "<!DOCTYPE html><title>500</title><p>服务器内部错误</p>");
        }
        if (req != null && req.setCookie) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + req.session().id + "; Path=/; HttpOnly");
        }
        ex.getResponseHeaders().set("Content-Type", resp.type());
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.code());
        boolean noBody = resp.body().length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(resp.code(), noBody ? -1 : resp.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!noBody) out.write(resp.body());
        }
    }

    /** Seeds fresh state from backend/seed.json and starts listening on 127.0.0.1:port (0 picks a free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, Store.fromSeed());
        server.http.start();
        System.out.println("Course platform stand-in listening on http://localhost:" + server.port() + "/");
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to the phone (used or not), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSmsCodes.get(phone);
        }
    }

    /** The push bindings recorded by appBindAccount, oldest first. */
    public List<PushBinding> bindings() {
        synchronized (store) {
            return new ArrayList<>(store.bindings);
        }
    }

    /** Issues fresh slider values and returns them as the slide page passes them to getSlideData. */
    public String slideDataJson() {
        synchronized (store) {
            return slideJson(store.issueSlide());
        }
    }

    static String slideJson(Store.Slide s) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("afs_appkey", s.appkey());
        m.put("afs_csessionid", s.csessionid());
        m.put("afs_sig", s.sig());
        m.put("afs_token", s.token());
        m.put("afs_scene", s.scene());
        return GSON.toJson(m);
    }

    /** Optional argument: the port (default 18931). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}

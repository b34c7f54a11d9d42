// Stand-in for the course platform's backend: its in-memory state, seeded from seed.json, and its sessions.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** All state of the server. Every access happens while holding this object's lock. */
final class Store {

    // ---- seed data, mutated in place ----

    static final class Account {
        String id, uid, username, password, mobile, alias, name;
        int isAbnormalApp, abnormals;
        long created, loginTime;
        List<String> courses = new ArrayList<>();
        transient String ciphertext;   // per-user secret for ciphertext/phone login, generated at start
        transient String mobileDeviceId;
        transient int points;
    }

    static final class Lecturer { String id, name, intro; }

    static final class Room { String domain, roomNumber, k, clientToken; }

    /** A replay (found by id) or a trial clip (found by path). */
    static final class Recording { String id, path, coursewareNumber, k, domain; }

    static final class Course {
        String id, name, lectId, coupindexId, goShopUrl, goticketUrl;
        boolean live;
        long clockInTime;
        int points;
        Room room;
        List<Recording> replays = new ArrayList<>(), auditions = new ArrayList<>();
    }

    static final class Order { String id, odrNo, userId, courseId, totAmount, payAmount; boolean paid; }

    static final class Pay { String alipayAppId, alipayPartner, alipaySeller, wxAppId, wxPartnerId; }

    static final class InviteSettings { String bgImg, shareTit, shareText, shareImg, smsText; }

    static final class Invite { String inviterId, uname, mobile, odrNo; long payDate; double totAmount; }

    static final class Notification { String id, appmsgId, userId, content, msgType; boolean read; }

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Lecturer> lecturers = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        Pay pay = new Pay();
        InviteSettings invite = new InviteSettings();
        List<Invite> invites = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
    }

    // ---- runtime state ----

    static final class Session {
        final String id;
        Account user;
        boolean pending;      // the user logged in while abnormal and is not yet verified, bound or unfrozen
        String captcha;       // text of the last captcha image
        String formToken;     // the getToken token, checked by mobileBind and FollowLect
        String oneKeyMobile;  // the phone of a one-key token exchange: the carrier proved it, so its login is not held
        Session(String id) { this.id = id; }
    }

    /** The slider values handed to a page, as the page passes them to getSlideData. */
    record Slide(String appkey, String csessionid, String sig, String token, String scene) { }

    static final String SLIDE_APPKEY = "CYRETROAFSKEY";
    private static final SecureRandom RANDOM = new SecureRandom();

    final Seed seed;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> activeSmsCodes = new HashMap<>();   // phone -> code not yet used
    final Map<String, String> lastSmsCodes = new HashMap<>();     // phone -> last code sent
    final Map<String, Slide> slides = new HashMap<>();            // token -> issued slider values
    final Set<String> follows = new HashSet<>();                  // userId + "|" + lectId
    final Set<String> pointRecords = new HashSet<>();             // userId + "|" + courseId
    final List<BackendServer.PushBinding> bindings = new ArrayList<>();

    Store(Seed seed) {
        this.seed = seed;
        for (Account a : seed.accounts) {
            a.ciphertext = randomHex(16);
            if (a.mobile == null) a.mobile = "";
        }
    }

    /** Reads backend/seed.json from the classpath, or else stubs/backend/seed.json from the working directory. */
    static Store fromSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null) in = Files.newInputStream(Path.of("stubs/backend/seed.json"));
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(r, Seed.class));
        }
    }

    // ---- look-ups ----

    Account accountById(String id) {
        for (Account a : seed.accounts) if (a.id.equals(id)) return a;
        return null;
    }

    Account accountByUsername(String username) {
        for (Account a : seed.accounts) if (a.username.equals(username)) return a;
        return null;
    }

    Account accountByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (Account a : seed.accounts) if (mobile.equals(a.mobile)) return a;
        return null;
    }

    Account accountByAlias(String alias) {
        for (Account a : seed.accounts) if (a.alias.equals(alias)) return a;
        return null;
    }

    Course course(String id) {
        for (Course c : seed.courses) if (c.id.equals(id)) return c;
        return null;
    }

    Lecturer lecturer(String id) {
        for (Lecturer l : seed.lecturers) if (l.id.equals(id)) return l;
        return null;
    }

    /** The course holding the replay with this id, or null. */
    Course courseOfReplay(String replayId) {
        for (Course c : seed.courses) for (Recording r : c.replays) if (r.id.equals(replayId)) return c;
        return null;
    }

    /** The course holding the trial clip with this path, or null. */
    Course courseOfAudition(String path) {
        for (Course c : seed.courses) for (Recording r : c.auditions) if (r.path.equals(path)) return c;
        return null;
    }

    static Recording find(List<Recording> list, String idOrPath) {
        for (Recording r : list) if (idOrPath.equals(r.id) || idOrPath.equals(r.path)) return r;
        return null;
    }

    Order order(String id) {
        for (Order o : seed.orders) if (o.id.equals(id)) return o;
        return null;
    }

    // ---- sessions ----

    Session newSession() {
        Session s = new Session(randomHex(16));
        sessions.put(s.id, s);
        return s;
    }

    /** Ends the abnormal-login state of the session's user, on the account and in the session. */
    static void clearAbnormal(Session s) {
        s.user.isAbnormalApp = 0;
        s.user.abnormals = 0;
        s.pending = false;
    }

    // ---- SMS codes: written to the log instead of sent ----

    String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        activeSmsCodes.put(phone, code);
        lastSmsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    boolean useSms(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(activeSmsCodes.get(phone))) return false;
        activeSmsCodes.remove(phone);
        return true;
    }

    // ---- slider values ----

    /** The signature holds '+', '/' and '=', as a real slider's base64 signature does. */
    Slide issueSlide() {
        Slide s = new Slide(SLIDE_APPKEY, "cs" + randomHex(12), "sig+" + randomHex(16) + "/=", "tk" + randomHex(16), "nc_login");
        slides.put(s.token(), s);
        return s;
    }

    /** Whether the request carries slider values this server issued, as issued; the scene is not checked. */
    boolean slideValid(String appkey, String csessionid, String sig, String token) {
        Slide s = slides.get(token);
        return s != null && s.appkey().equals(appkey) && s.csessionid().equals(csessionid) && s.sig().equals(sig);
    }

    // ---- helpers ----

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }
}

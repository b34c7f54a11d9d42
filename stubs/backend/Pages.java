// Stand-in for the course platform's backend: its HTML pages and the captcha image, in their plainest form.
package backend;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/** The pages the app's web views load. In-app links use the app's scheme: cyretro://course/... */
final class Pages {

    private static final String APP = "cyretro://course";
    private final Store store;
    private final String root;

    Pages(Store store, String root) {
        this.store = store;
        this.root = root;
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /** The href is written literally (its values are URL-encoded), so it reads exactly as the app receives it. */
    static String link(String href, String text) {
        String safe = href.replace("\"", "%22").replace("<", "%3C").replace(">", "%3E");
        return "<a href=\"" + safe + "\">" + esc(text) + "</a>";
    }

    static Resp page(int code, String title, String body) {
        return Resp.html(code, "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head>\n<body>\n<h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n");
    }

    static Resp page(String title, String body) {
        return page(200, title, body);
    }

    static Resp notFound() {
        return page(404, "页面不存在", "<p>找不到该页面。</p>");
    }

    private String homeLink() {
        return "<p>" + link(root + "/", "返回首页") + "</p>";
    }

    // ---- home ----

    /** The session user's courses, replays, unpaid orders and the rest; trial clips for everyone. */
    Resp home(Req r) {
        Store.Account u = r.user();
        StringBuilder b = new StringBuilder();
        if (u == null) {
            b.append("<p>您尚未登录。").append(link(APP + "/login", "登录")).append(" ")
                    .append(link(root + "/register/new", "注册")).append("</p>\n");
        } else {
            b.append("<p>你好，").append(esc(u.name)).append("。 ").append(link(APP + "/login", "切换账号")).append(" ")
                    .append(link(APP + "/logout", "退出登录")).append("</p>\n<h2>我的直播课</h2>\n<ul>\n");
            for (String id : u.courses) {
                Store.Course c = store.course(id);
                if (c == null) continue;
                b.append("<li>").append(c.live ? link(APP + "/live?courseId=" + enc(c.id), c.name + "（直播中）")
                        : esc(c.name) + "（未开播）").append("</li>\n");
            }
            b.append("</ul>\n<h2>课程回放</h2>\n<ul>\n");
            for (String id : u.courses) {
                Store.Course c = store.course(id);
                if (c == null) continue;
                for (Store.Recording rec : c.replays) {
                    b.append("<li>").append(link(APP + "/replay?id=" + enc(rec.id) + "&viewType=1", c.name + " 回放"))
                            .append("</li>\n");
                }
            }
            b.append("</ul>\n<h2>待支付订单</h2>\n<ul>\n");
            for (Store.Order o : store.seed.orders) {
                if (!o.userId.equals(u.id) || o.paid) continue;
                Store.Course c = store.course(o.courseId);
                b.append("<li>").append(link(APP + "/pay?fmodrId=" + enc(o.id),
                        "订单 " + o.odrNo + " " + (c == null ? "" : c.name) + " ￥" + o.payAmount)).append("</li>\n");
            }
            b.append("</ul>\n<p>").append(link(APP + "/invite", "邀请好友")).append(" ")
                    .append(link(root + "/user/msg", "我的消息")).append("</p>\n");
        }
        b.append("<h2>免费试听</h2>\n<ul>\n");
        for (Store.Course c : store.seed.courses) {
            for (Store.Recording rec : c.auditions) {
                b.append("<li>").append(link(APP + "/audition?auditionPath=" + enc(rec.path) + "&viewType=1&lectId="
                        + enc(c.lectId), c.name + " 试听")).append("</li>\n");
            }
        }
        b.append("</ul>");
        return page("课程平台", b.toString());
    }

    // ---- slider and captcha ----

    /** Slider check: dragged to the end, the page hands the values issued to this session to the app. */
    Resp slide(Req r) {
        r.session(true);
        String data = BackendServer.slideJson(store.issueSlide());
        return page("滑块验证", "<p>请按住滑块，拖动到最右边</p>\n"
                + "<input type=\"range\" id=\"slider\" min=\"0\" max=\"100\" value=\"0\" style=\"width:100%\">\n"
                + "<p id=\"tip\"></p>\n<script>\nvar slideData = " + data + ";\n"
                + "var slider = document.getElementById('slider');\n"
                + "slider.addEventListener('change', function () {\n"
                + "  if (Number(slider.value) < 100) { slider.value = 0; return; }\n"
                + "  slider.disabled = true;\n"
                + "  document.getElementById('tip').textContent = '验证通过';\n"
                + "  if (window.testInterface) window.testInterface.getSlideData(JSON.stringify(slideData));\n"
                + "});\n</script>");
    }

    /** A PNG of new captcha text kept in the session; 85x40 unless width/height are asked. */
    Resp captcha(Req r) throws IOException {
        Store.Session s = r.session(true);
        s.captcha = Store.randomText(4);
        int w = clamp(r.p("width"), 85, 20, 400), h = clamp(r.p("height"), 40, 10, 200);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, w, h);
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xFFFFFF)).brighter());
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, h * 3 / 4)));
        int x = Math.max(2, (w - g.getFontMetrics().stringWidth(s.captcha)) / 2);
        int y = (h + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
        g.setColor(new Color(0x1F3A93));
        g.drawString(s.captcha, x, y);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Resp(200, "image/png", out.toByteArray());
    }

    private static int clamp(String value, int fallback, int min, int max) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- agreement pages ----

    Resp protocol(Req r) {
        return page("用户协议", "<p>欢迎使用本课程平台。注册或登录即表示您同意遵守本协议：妥善保管账号与密码，"
                + "不得传播课程内容，购买的课程仅限本人学习。</p>\n" + homeLink());
    }

    Resp privacy(Req r) {
        return page("隐私政策", "<p>我们仅为提供课程服务收集您的手机号、设备标识与学习记录，不会向第三方出售您的个人信息。"
                + "您可以随时联系我们查询、更正或删除您的信息。</p>\n" + homeLink());
    }

    // ---- register and forgotten password ----

    Resp register(Req r) {
        Store.Account inviter = store.accountById(r.p("inviter"));
        return page("注册", (inviter == null ? "" : "<p>" + esc(inviter.name) + " 邀请您加入课程平台。</p>\n")
                + "<p>新用户可在首页登录时使用手机验证码登录，未注册的手机号请联系客服开通。</p>\n"
                + "<p>" + link(APP + "/login", "已有账号，去登录") + "</p>\n" + homeLink());
    }

    Resp forgot(Req r) {
        return page("找回密码", "<p>请使用绑定的手机号通过验证码登录，登录后即可重新设置密码。</p>\n"
                + "<p>" + link(root + "/forget/userTips", "查看找回密码说明") + "</p>\n" + homeLink());
    }

    Resp userTips(Req r) {
        return page("找回密码说明", "<p>如手机号已停用，请联系客服核实身份后重置密码。</p>\n" + homeLink());
    }

    // ---- messages, report, pay results ----

    Resp userMessages(Req r) {
        Store.Account u = r.user();
        if (u == null) return page("我的消息", "<p>请先" + link(APP + "/login", "登录") + "。</p>");
        StringBuilder b = new StringBuilder("<ul>\n");
        for (Store.Notification n : store.seed.notifications) {
            if (n.userId.equals(u.id)) {
                b.append("<li>").append(n.read ? "" : "[未读] ").append(esc(n.content)).append("</li>\n");
            }
        }
        return page("我的消息", b.append("</ul>\n").append(homeLink()).toString());
    }

    Resp report(Req r) {
        String reported = r.p("url");
        if (r.method.equals("POST")) {
            System.out.println("Report of " + reported + ": " + r.p("reason"));
            return page("举报", "<p>已收到您的举报，我们会尽快处理。</p>\n" + homeLink());
        }
        return page("举报", "<p>举报页面：" + esc(reported) + "</p>\n"
                + "<form method=\"post\" action=\"" + esc(root + "/page/report") + "\">\n"
                + "<input type=\"hidden\" name=\"url\" value=\"" + esc(reported) + "\">\n"
                + "<label><input type=\"radio\" name=\"reason\" value=\"content\" checked> 内容违规</label><br>\n"
                + "<label><input type=\"radio\" name=\"reason\" value=\"fraud\"> 虚假宣传</label><br>\n"
                + "<button type=\"submit\">提交举报</button>\n</form>\n" + homeLink());
    }

    Resp paySuccess(Req r) {
        return page("支付完成", "<p>支付已提交，订单状态以平台确认为准。</p>\n" + homeLink());
    }

    Resp orderSuccess(Req r) {
        Store.Account u = r.user();
        Store.Order o = store.order(r.p("odrId"));
        if (u == null || o == null || !o.userId.equals(u.id)) return page(404, "订单", "<p>订单不存在。</p>\n" + homeLink());
        Store.Course c = store.course(o.courseId);
        return page("订单 " + o.odrNo, "<p>课程：" + esc(c == null ? "" : c.name) + "</p>\n<p>金额：￥"
                + esc(o.payAmount) + "</p>\n<p>" + (o.paid ? "支付成功，祝您学习愉快！" : "支付结果确认中，请稍后在首页查看。")
                + "</p>\n" + homeLink());
    }
}

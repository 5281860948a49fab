// Local replacement of the app server, for runs and tests (the real server cannot be had).
// An HTTP server on 127.0.0.1 that answers the api/ endpoints the app's code calls through
// api.ApiUrl, in the app's envelope {"status":200,"msg":...,"data":...} (401 = login expired,
// 500 = error; uploads answer {"link":...,"errno":0}). The token comes in the "token" header (or
// "Authorization"). All state lives in memory for the run; the catalogue comes from
// stubs/server/seed.json (or -Dshopserver.seed). SMS codes are written to System.out as
// "SMS <phone> <code>" in place of the SMS gateway, captcha codes as "CAPTCHA <code>". Payment
// gateways answer unpaid until a test calls setPaid. The real-name check passes when its token,
// name and ID number match the check_auth session, unless a test calls setFaceVerified(phone, false).
//   ShopServer server = ShopServer.start(0);  server.url();  server.stop();
// Test hooks: setPaid, setFaceVerified, smsCode, lastCaptcha, addUser. For the IM replacement: imToken,
// imName, setImPoster (red packets and transfers are posted as chat messages), setImTeams (the team
// changes this server makes), team.
package com.example.shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final BigDecimal ZERO = new BigDecimal("0.00");

    /** An answer other than success: {"status":status,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** Success without data: {"status":200,"msg":msg}. */
    record Done(String msg) {
    }

    private interface Handler {
        Object handle(Req r, String tail);
    }

    // ---- state ----------------------------------------------------------------------------

    static final class User {
        long uid;
        String phone, password, nickname, avatar = "", sex = "0", birthday = "";
        String realName = "", idCard = "", payPassword = "", memberId = "", wyToken = "";
        BigDecimal money = ZERO;
        long spreadUid;
        int loginFails;
        boolean needCaptcha, faceVerified = true;
    }

    static final class Bill {
        int id;
        long uid;
        int category, pm;          // pm 1 = income, 0 = expense
        String title, mark, addTime;
        BigDecimal number, balance;
    }

    static final class Payment {
        String id, channel, state = "unpaid";
        long uid;
        BigDecimal amount;
    }

    static final class RedPacket {
        String redid, comment, createTime, groupId, target;
        int kind;                  // 0 one-to-one, 1 team lucky, 2 team exclusive
        long sender, expiresAt;
        BigDecimal total;
        int count;
        final List<BigDecimal> left = new ArrayList<>();
        final List<Map<String, Object>> grabs = new ArrayList<>();
        boolean refunded;
    }

    static final class Transfer {
        String orderId, comment, payTime, receiveTime = "", to;
        long from;
        BigDecimal amount;
        long expiresAt;
        int paid = 1;              // 1 waiting, 2 returned, 3 received
    }

    /** What this server keeps of a team: owner, managers, kicked members, red-packet blacklist. */
    public static final class Team {
        public String owner = "";
        public final Set<String> managers = new LinkedHashSet<>();
        public final Set<String> removed = new LinkedHashSet<>();
        public String redPacketBlacks = "";
    }

    private final JsonObject seed;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha = "";
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    private final List<Map<String, Object>> cart = new ArrayList<>();
    private final List<Map<String, Object>> collects = new ArrayList<>();
    private final Map<String, List<Integer>> orderKeys = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Map<String, Object>> banks = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private final List<Map<String, Object>> userCoupons = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Object[]> uploads = new HashMap<>();
    private final Map<String, String[]> authSessions = new HashMap<>();   // token -> {uid, idNum, name}
    private final Map<String, RedPacket> packets = new LinkedHashMap<>();
    private final Map<String, Transfer> transfers = new LinkedHashMap<>();
    private final Map<String, Team> teams = new HashMap<>();
    private ImPoster imPoster;
    private ImTeams imTeams = (tid, account, type) -> { };
    private int nextId = 1;
    private long nextUid = 100000;

    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    // ---- lifecycle and test hooks -------------------------------------------------------------

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        seed = absolute(JsonParser.parseString(readSeed())).getAsJsonObject();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        }
        JsonObject cs = seed.getAsJsonObject("customerService");
        User service = newUser(cs.get("phone").getAsString(), null);
        service.nickname = cs.get("nickname").getAsString();
        service.wyToken = newToken();
        routes();
        http.createContext("/", this::exchange);
        http.start();
    }

    /** stubs/server/seed.json from the project directory, or the file named by -Dshopserver.seed. */
    private static String readSeed() throws IOException {
        return Files.readString(Path.of(System.getProperty("shopserver.seed", "stubs/server/seed.json")));
    }

    /** The seed with its own image paths ("img/...") turned into links to this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(absolute(x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("img/")) {
            return new JsonPrimitive(url() + e.getAsString());
        }
        return e;
    }

    /** "http://127.0.0.1:PORT/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (also printed as "SMS <phone> <code>"), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The code drawn in the last captcha image. */
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    /** A registered user with this password, and this real name (as after the real-name check) unless empty. */
    public synchronized void addUser(String phone, String password, String realName) {
        newUser(phone, password).realName = realName;
    }

    /** The same, with the ID card number of the real-name check. */
    public synchronized void addUser(String phone, String password, String realName, String idCard) {
        addUser(phone, password, realName);
        byPhone(phone).idCard = idCard;
    }

    /**
     * The payment gateways' report for this user: each of their unpaid recharges becomes paid and
     * is credited to the wallet. Returns how many payments changed.
     */
    public synchronized int setPaid(String phone) {
        int n = 0;
        for (Payment p : payments) {
            User u = users.get(p.uid);
            if (u != null && u.phone.equals(phone) && p.state.equals("unpaid")) {
                p.state = "paid";
                credit(u, p.amount, 2, "余额充值", "充值" + p.amount + "元");
                n++;
            }
        }
        return n;
    }

    /** The face-check stand-in's answer for this user's real-name check. */
    public synchronized void setFaceVerified(String phone, boolean verified) {
        User u = byPhone(phone);
        if (u != null) u.faceVerified = verified;
    }

    /** A notice published by the operators: type 1 account, 2 logistics. */
    public synchronized void addNotice(int type, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("createTime", now());
        seed.getAsJsonArray("notices").add(n);
    }

    /** The IM token of an IM account (accid = uid as text), or null: shared with the IM replacement. */
    public synchronized String imToken(String accid) {
        for (User u : users.values()) {
            if (String.valueOf(u.uid).equals(accid) && !u.wyToken.isEmpty()) return u.wyToken;
        }
        return null;
    }

    /** Takes the chat messages this server posts: sender account, "0" one-to-one / "1" team, session id, attach JSON. */
    public interface ImPoster {
        void post(String from, String sessionType, String sessionId, String attach);
    }

    /** Set by the IM replacement: red packets and transfers are posted through it as custom messages. */
    public synchronized void setImPoster(ImPoster poster) {
        imPoster = poster;
    }

    /** The nickname of an IM account, or null: shared with the IM replacement. */
    public synchronized String imName(String accid) {
        return imToken(accid) == null ? null : users.get(Long.parseLong(accid)).nickname;
    }

    /** Takes the team changes this server makes on the IM: a member's new type ("Owner", "Manager", "Normal"), or null when removed. */
    public interface ImTeams {
        void member(String tid, String account, String type);
    }

    /** Set by the IM replacement, as the real server tells the IM cloud. */
    public synchronized void setImTeams(ImTeams teams) {
        imTeams = teams;
    }

    /** This server's record of a team (owner, managers, removed members, red-packet blacklist). */
    public synchronized Team team(String tid) {
        return teams.computeIfAbsent(tid, k -> new Team());
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(ex);
            String tail = "";
            Handler h = routes.get(r.method + " " + r.path);
            for (String prefix : new String[]{"api/order/computed/", "api/order/create/", "files/", "img/", "pay/"}) {
                if (h == null && r.path.startsWith(prefix)) {
                    h = routes.get(r.method + " " + prefix + "*");
                    tail = r.path.substring(prefix.length());
                }
            }
            Object out;
            if (h == null) {
                out = Map.of("status", 404, "msg", "接口不存在");
            } else {
                try {
                    synchronized (this) {
                        out = h.handle(r, tail);
                    }
                    if (out instanceof Done d) {
                        out = map("status", 200, "msg", d.msg());
                    } else if (!(out instanceof byte[]) && !(out instanceof Raw)) {
                        out = map("status", 200, "msg", "success", "data", out);
                    }
                } catch (Fail f) {
                    out = map("status", f.status, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = map("status", 500, "msg", "服务器错误: " + e);
                }
            }
            byte[] bytes;
            String type;
            if (out instanceof byte[] b) {
                bytes = b;
                type = r.path.endsWith(".png") ? "image/png" : uploadType(r.path);
            } else if (out instanceof Raw raw) {
                bytes = raw.text.getBytes(StandardCharsets.UTF_8);
                type = raw.type;
            } else {
                bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** A body sent as is (uploads' {link, errno}, the payment page). */
    record Raw(String type, String text) {
    }

    private String uploadType(String path) {
        Object[] f = uploads.get(path.substring(path.lastIndexOf('/') + 1));
        return f == null ? "application/octet-stream" : (String) f[1];
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void route(String key, Handler h) {
        routes.put(key, h);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private User me(Req r) {
        Long uid = tokens.get(r.token);
        User u = uid == null ? null : users.get(uid);
        if (u == null) throw new Fail(401, "登录已过期，请重新登录");
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.uid = nextUid++;
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.uid, u);
        return u;
    }

    private static String newToken() {
        byte[] b = new byte[18];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static BigDecimal money(String s, String what) {
        try {
            BigDecimal v = new BigDecimal(s.trim()).setScale(2, RoundingMode.DOWN);
            if (v.signum() <= 0) throw new Fail(500, "请输入正确的" + what);
            return v;
        } catch (NumberFormatException e) {
            throw new Fail(500, "请输入正确的" + what);
        }
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** Checks and uses up the SMS code last sent to this phone. */
    private void checkSms(String phone, String code) {
        if (code.isEmpty()) throw new Fail(500, "请输入验证码");
        if (!code.equals(smsCodes.get(phone))) throw new Fail(500, "验证码错误");
        smsCodes.remove(phone);
    }

    private void sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // No SMS is sent here. The code goes only to System.out and into smsCodes, where a test
        // reads it back through smsCode(phone). A real SMS gateway would deliver it to the handset
        // instead.
        System.out.println("SMS " + phone + " " + code);
    }

    private String login(User u) {
        u.loginFails = 0;
        u.needCaptcha = false;
        String token = newToken();
        tokens.put(token, u.uid);
        return token;
    }

    private Map<String, Object> loginData(String token) {
        return map("token", token);
    }

    private Bill bill(User u, int category, int pm, BigDecimal number, String title, String mark) {
        Bill b = new Bill();
        b.id = nextId++;
        b.uid = u.uid;
        b.category = category;
        b.pm = pm;
        b.number = number;
        b.balance = u.money;
        b.title = title;
        b.mark = mark;
        b.addTime = now();
        bills.add(b);
        return b;
    }

    private void credit(User u, BigDecimal amount, int category, String title, String mark) {
        u.money = u.money.add(amount);
        bill(u, category, 1, amount, title, mark);
    }

    private void debit(User u, BigDecimal amount, int category, String title, String mark) {
        if (u.money.compareTo(amount) < 0) throw new Fail(500, "余额不足");
        u.money = u.money.subtract(amount);
        bill(u, category, 0, amount, title, mark);
    }

    private void checkPayPassword(User u, String pwd) {
        if (u.payPassword.isEmpty()) throw new Fail(500, "请先设置支付密码");
        if (!u.payPassword.equals(pwd)) throw new Fail(500, "支付密码错误");
    }

    private static <T> List<T> page(List<T> all, int limit, int page) {
        if (limit <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + limit));
    }

    private static int num(Object o) {
        return o instanceof Number n ? n.intValue() : Integer.parseInt(String.valueOf(o));
    }

    // ---- routes -------------------------------------------------------------------------------

    private void routes() {
        accountRoutes();
        mallRoutes();
        orderRoutes();
        walletRoutes();
        chatRoutes();
        route("GET files/*", (r, id) -> {
            Object[] f = uploads.get(id);
            if (f == null) throw new Fail(404, "文件不存在");
            return f[2];
        });
        // No image files are stored here. Every catalogue picture and poster is drawn on request
        // by Png.picture from the file name with ".png" removed. Names that start with "banner"
        // get 750 x 300 and all others 400 x 400, so any name under img/ gives an image.
        route("GET img/*", (r, name) -> Png.picture(name.replace(".png", ""),
                name.startsWith("banner") ? 750 : 400, name.startsWith("banner") ? 300 : 400));
        route("GET pay/*", (r, id) -> {
            Payment p = payments.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> new Fail(404, "订单不存在"));
            return new Raw("text/html; charset=utf-8", "<html><body><h3>支付订单 " + p.id + "</h3><p>金额 ￥" + p.amount
                    + "</p><p>状态：" + (p.state.equals("paid") ? "已支付" : "待支付") + "</p></body></html>");
        });
    }

    // ---- accounts, user info, settings ----------------------------------------------------------

    private void accountRoutes() {
        route("POST api/register/verify", (r, t) -> {
            String phone = r.str("phone"), type = r.str("type");
            if (!isPhone(phone)) throw new Fail(500, "请输入正确手机号");
            boolean exists = byPhone(phone) != null;
            if (type.equals("register") && exists) throw new Fail(500, "该手机号已注册");
            if (!type.equals("register") && !exists) throw new Fail(500, "该手机号未注册");
            sendSms(phone);
            return "发送成功";
        });
        route("POST api/register", (r, t) -> {
            String phone = r.str("account"), password = r.str("password");
            if (!isPhone(phone)) throw new Fail(500, "请输入正确手机号");
            if (byPhone(phone) != null) throw new Fail(500, "该手机号已注册");
            if (password.length() < 6) throw new Fail(500, "密码不能少于6位");
            checkSms(phone, r.str("captcha"));
            User u = newUser(phone, password);
            if (!r.str("nickname").isEmpty()) u.nickname = r.str("nickname");
            String spread = r.str("spread");
            if (!spread.isEmpty() && spread.matches("\\d+") && users.containsKey(Long.parseLong(spread))) {
                u.spreadUid = Long.parseLong(spread);
            }
            return "注册成功";
        });
        route("POST api/register/reset", (r, t) -> {
            String phone = r.str("account"), password = r.str("password");
            User u = byPhone(phone);
            if (u == null) throw new Fail(500, "该手机号未注册");
            checkSms(phone, r.str("captcha"));
            if (password.length() < 6) throw new Fail(500, "密码不能少于6位");
            if (password.equals(u.password)) throw new Fail(406, "新密码和旧密码一致");
            u.password = password;
            return true;
        });
        route("POST api/login", (r, t) -> {
            User u = byPhone(r.str("username"));
            if (u == null || u.password == null) throw new Fail(500, "账号不存在");
            if (u.needCaptcha) throw new Fail(410, "请进行安全验证");
            if (!u.password.equals(r.str("password"))) {
                if (++u.loginFails >= seed.get("loginFailuresBeforeCaptcha").getAsInt()) {
                    u.needCaptcha = true;
                    throw new Fail(410, "密码错误次数过多，请进行安全验证");
                }
                throw new Fail(500, "账号或密码错误");
            }
            return loginData(login(u));
        });
        route("POST api/login/mobile", (r, t) -> {
            String phone = r.str("phone"), key = r.str("key");
            User u = byPhone(phone);
            if (u == null) throw new Fail(500, "该手机号未注册");
            if (!key.isEmpty()) {
                String code = captchas.remove(key);
                if (code == null || !code.equalsIgnoreCase(r.str("code"))) throw new Fail(500, "图形验证码错误");
            } else if (u.needCaptcha) {
                throw new Fail(410, "请进行安全验证");
            }
            checkSms(phone, r.str("captcha"));
            return loginData(login(u));
        });
        route("GET api/get_code", (r, t) -> {
            String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 4; i++) code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
            String key = newToken();
            captchas.put(key, code.toString());
            lastCaptcha = code.toString();
            // Unlike a real captcha service, the code is also printed and kept in lastCaptcha, so
            // a test can read it without looking at the image. Each request replaces lastCaptcha,
            // while every key it hands out stays in captchas until login/mobile uses it up.
            System.out.println("CAPTCHA " + lastCaptcha);
            return map("key", key, "img", "data:image/png;base64," + Base64.getEncoder().encodeToString(Png.captcha(lastCaptcha)));
        });
        route("POST api/auth/logout", (r, t) -> {
            me(r);
            tokens.remove(r.token);
            return "退出成功";
        });
        route("POST api/auth/delAccount", (r, t) -> {
            User u = me(r);
            String phone = r.str("phone");
            if (!phone.isEmpty() && !phone.equals(u.phone)) throw new Fail(500, "手机号与当前账号不一致");
            checkSms(u.phone, r.str("captcha"));
            String name = r.str("realName"), idCard = r.str("idCard");
            if (!name.isEmpty() && !(name.equals(u.realName) && idCard.equalsIgnoreCase(u.idCard))) {
                throw new Fail(500, "实名信息不一致");
            }
            users.remove(u.uid);
            tokens.values().removeIf(v -> v == u.uid);
            return "注销成功";
        });
        route("GET api/userinfo", (r, t) -> userInfo(me(r)));
        route("POST api/user/edit", (r, t) -> {
            User u = me(r);
            String nickname = r.str("nickname");
            if (!nickname.isEmpty()) {
                for (User o : users.values()) {
                    if (o != u && o.nickname.equals(nickname)) throw new Fail(408, "昵称已存在");
                }
                u.nickname = nickname;
            }
            if (!r.str("avatar").isEmpty()) u.avatar = r.str("avatar");
            if (!r.str("sex").isEmpty()) u.sex = r.str("sex");
            if (!r.str("birthday").isEmpty()) u.birthday = r.str("birthday");
            return new Done("修改成功");
        });
        route("POST api/user/feedback_add", (r, t) -> {
            User u = me(r);
            if (r.str("content").isEmpty()) throw new Fail(500, "请输入建议");
            feedback.add(map("uid", u.uid, "content", r.str("content"), "contact", r.str("phone"),
                    "image", r.str("image"), "addTime", now()));
            return "提交成功，感谢您的反馈";
        });
        Map<Long, String> goodNums = new HashMap<>();   // uid -> the good number made for the user
        route("GET api/user/create_good_num", (r, t) -> {
            User u = me(r);
            while (!goodNums.containsKey(u.uid)) {
                String n = String.valueOf(10_000_000 + RANDOM.nextInt(90_000_000));
                if (!goodNums.containsValue(n)) goodNums.put(u.uid, n);
            }
            return map("goodNum", goodNums.get(u.uid));
        });
        route("GET api/user/check_goodNum", (r, t) -> {
            User u = me(r);
            String n = r.q("goodNum");
            if (!n.matches("\\d+")) throw new Fail(500, "靓号须为数字");
            boolean taken = goodNums.entrySet().stream().anyMatch(e -> e.getValue().equals(n) && e.getKey() != u.uid)
                    || users.values().stream().anyMatch(o -> o != u && String.valueOf(o.uid).equals(n));
            return map("goodNum", n, "usable", !taken);
        });
        route("POST api/api/upload", (r, t) -> {
            me(r);
            Object[] f = r.filePart();
            if (f == null || ((byte[]) f[2]).length == 0) throw new Fail(500, "请选择文件");
            String name = (String) f[0];
            String id = newToken() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            uploads.put(id, f);
            return new Raw("application/json; charset=utf-8", GSON.toJson(map("link", url() + "files/" + id, "errno", 0)));
        });
        route("GET api/set/pay_password", (r, t) -> {
            User u = me(r);
            String pwd = r.q("paymentPassword");
            if (!pwd.matches("\\d{6}")) throw new Fail(500, "支付密码须为6位数字");
            u.payPassword = pwd;
            return true;
        });
        route("GET api/check_pay_pwd", (r, t) -> {
            checkPayPassword(me(r), r.q("paymentPassword"));
            return new Done("验证成功");
        });
        route("POST api/paypassword/reset", (r, t) -> {
            User u = me(r);
            String phone = r.str("phone");
            if (!phone.equals(u.phone)) throw new Fail(500, "手机号与当前账号不一致");
            checkSms(phone, r.str("captcha"));
            String pwd = r.str("paymentPassword");
            if (!pwd.matches("\\d{6}")) throw new Fail(500, "支付密码须为6位数字");
            u.payPassword = pwd;
            return true;
        });
        route("GET api/version", (r, t) -> seed.get("version"));
        route("GET api/notice/list", (r, t) -> {
            int type = r.qInt("type", 1);
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement n : seed.getAsJsonArray("notices")) if (n.getAsJsonObject().get("type").getAsInt() == type) list.add(n);
            return page(list, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("GET api/wyim/get_customer_info", (r, t) -> {
            me(r);
            User s = byPhone(seed.getAsJsonObject("customerService").get("phone").getAsString());
            return map("uid", s.uid, "nickname", s.nickname, "avatar", s.avatar, "phone", s.phone);
        });
        route("POST api/wyim/create_wyuser", (r, t) -> {
            User u = me(r);
            if (u.wyToken.isEmpty()) u.wyToken = newToken();
            return map("info", map("accid", String.valueOf(u.uid), "token", u.wyToken, "name", u.nickname, "icon", u.avatar));
        });
    }

    private Map<String, Object> userInfo(User u) {
        return map("uid", u.uid, "phone", u.phone, "nickname", u.nickname, "avatar", u.avatar,
                "sex", u.sex, "birthday", u.birthday, "realName", u.realName, "level", 0, "integral", 0,
                "nowMoney", u.money.toPlainString(), "wyToken", u.wyToken,
                "paymentPassword", u.payPassword.isEmpty() ? "" : "******", "memberId", u.memberId,
                "collectCount", count(collects, u, "collect"), "footCount", count(collects, u, "foot"),
                "couponCount", (int) userCoupons.stream().filter(c -> num(c.get("uid")) == u.uid && !Boolean.TRUE.equals(c.get("used"))).count());
    }

    private static int count(List<Map<String, Object>> collects, User u, String category) {
        return (int) collects.stream().filter(c -> num(c.get("uid")) == u.uid && c.get("category").equals(category)).count();
    }

    // ---- catalogue, cart, collects, addresses, coupons -----------------------------------------

    private JsonObject product(int id) {
        JsonObject p = products.get(id);
        if (p == null) throw new Fail(500, "商品不存在");
        return p;
    }

    private String pstr(JsonObject p, String f) {
        return p.get(f).getAsString();
    }

    private boolean pflag(JsonObject p, String f) {
        return p.get(f).getAsBoolean();
    }

    private Map<String, Object> productRow(JsonObject p) {
        return map("id", p.get("id").getAsInt(), "storeName", pstr(p, "storeName"), "image", pstr(p, "image"),
                "price", pstr(p, "price"), "otPrice", pstr(p, "otPrice"), "vipPrice", pstr(p, "vipPrice"),
                "sales", p.get("sales").getAsInt(), "stock", p.get("stock").getAsInt(), "cateId", p.get("cateId").getAsInt(),
                "unitName", pstr(p, "unitName"), "keyword", pstr(p, "keyword"), "isShow", p.has("isShow") ? p.get("isShow").getAsInt() : 1);
    }

    private List<Map<String, Object>> productRows(Predicate<JsonObject> which) {
        return products.values().stream().filter(which).map(this::productRow).collect(Collectors.toList());
    }

    /** Category id and its children's ids. */
    private Set<Integer> categoryIds(String sid) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (!sid.matches("\\d+")) return ids;
        int id = Integer.parseInt(sid);
        ids.add(id);
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                for (JsonElement ch : c.getAsJsonObject().getAsJsonArray("children")) ids.add(ch.getAsJsonObject().get("id").getAsInt());
            }
        }
        return ids;
    }

    /** The skus of a product: unique id, attribute values ("黑色,8GB+128GB"), price, otPrice, stock. */
    private List<Map<String, Object>> skus(JsonObject p) {
        List<Map<String, Object>> list = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("skus").entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            list.add(map("sku", e.getKey(), "unique", p.get("id").getAsInt() + "-" + i++, "price", pstr(s, "price"),
                    "otPrice", pstr(s, "otPrice"), "stock", s.get("stock").getAsInt(), "image", pstr(p, "image"),
                    "productId", p.get("id").getAsInt()));
        }
        return list;
    }

    private Map<String, Object> sku(JsonObject p, String unique) {
        for (Map<String, Object> s : skus(p)) if (s.get("unique").equals(unique)) return s;
        throw new Fail(500, "请选择商品规格");
    }

    private boolean collected(User u, int productId, String category) {
        return u != null && collects.stream().anyMatch(c -> num(c.get("uid")) == u.uid
                && num(c.get("productId")) == productId && c.get("category").equals(category));
    }

    private User optionalMe(Req r) {
        Long uid = tokens.get(r.token);
        return uid == null ? null : users.get(uid);
    }

    /** Reviews of a product; type 0 all, 1 good (4-5 stars), 2 middling (3), 3 poor (1-2). */
    private List<JsonElement> replies(int productId, int type) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("replies")) {
            JsonObject o = e.getAsJsonObject();
            int score = o.get("score").getAsInt();
            boolean fits = type == 0 || (type == 1 && score >= 4) || (type == 2 && score == 3) || (type == 3 && score <= 2);
            if (o.get("productId").getAsInt() == productId && fits) list.add(o);
        }
        return list;
    }

    private void mallRoutes() {
        route("GET api/index", (r, t) -> map("likeInfo", seed.get("banners"),
                "benefit", productRows(p -> pflag(p, "benefit")),
                "seckillList", new ArrayList<>(),
                "combinationList", seed.get("combinations"),
                "firstList", productRows(p -> pflag(p, "first")),
                "bastList", productRows(p -> pflag(p, "best"))));
        route("GET api/category", (r, t) -> seed.get("categories"));
        route("GET api/category/vip", (r, t) -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : seed.getAsJsonArray("categories")) {
                if (c.getAsJsonObject().get("vip").getAsBoolean()) list.add(c);
            }
            return list;
        });
        route("GET api/products", (r, t) -> {
            String keyword = r.q("keyword").trim();
            Set<Integer> cates = categoryIds(r.q("sid"));
            List<JsonObject> list = products.values().stream()
                    .filter(p -> keyword.isEmpty() || pstr(p, "storeName").contains(keyword) || pstr(p, "keyword").contains(keyword))
                    .filter(p -> cates.isEmpty() || cates.contains(p.get("cateId").getAsInt()))
                    .filter(p -> !r.q("isVip").equals("1") || pflag(p, "vip"))
                    .collect(Collectors.toList());
            Comparator<JsonObject> order = null;
            if (!r.q("priceOrder").isEmpty()) order = Comparator.comparing(p -> new BigDecimal(pstr(p, "price")));
            if (!r.q("salesOrder").isEmpty()) order = Comparator.comparingInt(p -> p.get("sales").getAsInt());
            if (order != null) list.sort(r.q("priceOrder").equals("desc") || r.q("salesOrder").equals("desc") ? order.reversed() : order);
            return page(list, r.qInt("limit", 0), r.qInt("page", 1)).stream().map(this::productRow).collect(Collectors.toList());
        });
        route("GET api/product/hot", (r, t) -> {
            List<Map<String, Object>> hot = productRows(p -> pflag(p, "hot"));
            hot.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m.get("sales"))).reversed());
            return page(hot, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("GET api/product/detail", (r, t) -> {
            JsonObject p = product(r.qInt("id", 0));
            int id = p.get("id").getAsInt();
            User u = optionalMe(r);
            if (u != null) {   // footprint
                collects.removeIf(c -> num(c.get("uid")) == u.uid && num(c.get("productId")) == id && c.get("category").equals("foot"));
                collects.add(map("id", nextId++, "uid", u.uid, "productId", id, "category", "foot", "addTime", now()));
            }
            Map<String, Object> store = productRow(p);
            store.put("sliderImage", pstr(p, "image"));
            store.put("sliderImageArr", p.get("sliderImages"));
            store.put("description", pstr(p, "description"));
            store.put("isIntegral", 0);
            store.put("cateId", String.valueOf(p.get("cateId").getAsInt()));
            store.put("userCollect", collected(u, id, "collect"));
            List<Map<String, Object>> attrs = new ArrayList<>();
            int i = 0;
            for (JsonElement a : p.getAsJsonArray("attrs")) {
                JsonObject o = a.getAsJsonObject();
                List<Map<String, Object>> values = new ArrayList<>();
                for (JsonElement v : o.getAsJsonArray("values")) values.add(map("attr", v.getAsString(), "check", false));
                attrs.add(map("id", id * 100 + i++, "productId", id, "attrName", pstr(o, "attrName"), "attrValue", values));
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map<String, Object> s : skus(p)) values.put((String) s.get("sku"), s);
            return map("storeInfo", store, "productAttr", attrs, "productValue", values, "tempName", pstr(p, "tempName"));
        });
        route("GET api/product/poster", (r, t) -> {
            JsonObject p = product(r.qInt("id", 0));
            return url() + "img/poster-" + p.get("id").getAsInt() + ".png";
        });
        route("GET api/reply/config", (r, t) -> {
            int id = product(r.qInt("id", 0)).get("id").getAsInt();
            int sum = replies(id, 0).size(), good = replies(id, 1).size();
            return map("sumCount", sum, "goodCount", good, "inCount", replies(id, 2).size(), "poorCount", replies(id, 3).size(),
                    "replyChance", sum == 0 ? "100%" : (good * 100 / sum) + "%");
        });
        route("GET api/reply/list", (r, t) ->
                page(replies(r.qInt("id", 0), r.qInt("type", 0)), r.qInt("limit", 0), r.qInt("page", 1)));

        route("GET api/cart/list", (r, t) -> {
            User u = me(r);
            List<Map<String, Object>> valid = new ArrayList<>(), invalid = new ArrayList<>();
            for (Map<String, Object> c : cart) {
                if (num(c.get("uid")) != u.uid) continue;
                int stock = num(sku(products.get(num(c.get("productId"))), (String) c.get("unique")).get("stock"));
                (stock > 0 ? valid : invalid).add(cartRow(u, c));
            }
            return map("valid", valid, "invalid", invalid);
        });
        route("GET api/cart/count", (r, t) -> {
            User u = me(r);
            return map("count", cart.stream().filter(c -> num(c.get("uid")) == u.uid).mapToInt(c -> num(c.get("cartNum"))).sum());
        });
        route("POST api/cart/add", (r, t) -> {
            User u = me(r);
            JsonObject p = product(Integer.parseInt(r.str("productId").isEmpty() ? "0" : r.str("productId")));
            Map<String, Object> s = sku(p, r.str("uniqueId"));
            int n = Math.max(1, Integer.parseInt(r.str("cartNum").isEmpty() ? "1" : r.str("cartNum")));
            Map<String, Object> row = cart.stream().filter(c -> num(c.get("uid")) == u.uid && c.get("unique").equals(s.get("unique")))
                    .findFirst().orElse(null);
            int total = n + (row == null ? 0 : num(row.get("cartNum")));
            if (total > num(s.get("stock"))) throw new Fail(500, "该商品库存不足");
            if (row == null) {
                row = map("id", nextId++, "uid", u.uid, "productId", p.get("id").getAsInt(), "unique", s.get("unique"), "cartNum", total);
                cart.add(row);
            } else {
                row.put("cartNum", total);
            }
            return map("cartId", String.valueOf(row.get("id")));
        });
        route("POST api/cart/num", (r, t) -> {
            User u = me(r);
            Map<String, Object> row = myRow(cart, u, r.str("id"), "购物车商品不存在");
            int n = Integer.parseInt(r.str("number").isEmpty() ? "0" : r.str("number"));
            if (n < 1) throw new Fail(500, "商品数量不能小于1");
            JsonObject p = product(num(row.get("productId")));
            if (n > num(sku(p, (String) row.get("unique")).get("stock"))) throw new Fail(500, "该商品库存不足");
            row.put("cartNum", n);
            return true;
        });
        route("POST api/cart/del", (r, t) -> {
            User u = me(r);
            Set<String> ids = ids(r.obj().get("ids"));
            cart.removeIf(c -> num(c.get("uid")) == u.uid && ids.contains(String.valueOf(c.get("id"))));
            return true;
        });

        route("GET api/collect/user", (r, t) -> {
            User u = me(r);
            String category = r.q("type").isEmpty() ? "collect" : r.q("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = collects.size() - 1; i >= 0; i--) {
                Map<String, Object> c = collects.get(i);
                if (num(c.get("uid")) != u.uid || !c.get("category").equals(category)) continue;
                JsonObject p = products.get(num(c.get("productId")));
                Map<String, Object> row = productRow(p);
                row.put("id", c.get("id"));
                row.put("productId", p.get("id").getAsInt());
                row.put("category", category);
                row.put("addTime", c.get("addTime"));
                list.add(row);
            }
            return page(list, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("POST api/collect/add", (r, t) -> {
            User u = me(r);
            String category = r.str("category").isEmpty() ? "collect" : r.str("category");
            for (String id : ids(r.obj().get("ids"))) {
                int pid = product(Integer.parseInt(id)).get("id").getAsInt();
                if (!collected(u, pid, category)) {
                    collects.add(map("id", nextId++, "uid", u.uid, "productId", pid, "category", category, "addTime", now()));
                }
            }
            return new Done("收藏成功");
        });
        route("POST api/collect/dels", (r, t) -> {
            User u = me(r);
            String category = r.str("category").isEmpty() ? "collect" : r.str("category");
            Set<String> ids = ids(r.obj().get(r.obj().has("productId") ? "productId" : "id"));
            collects.removeIf(c -> num(c.get("uid")) == u.uid && c.get("category").equals(category)
                    && ids.contains(String.valueOf(c.get("productId"))));
            return true;
        });
        route("DELETE api/collect/delFoot", (r, t) -> {
            User u = me(r);
            Set<String> ids = ids(r.obj().get("ids"));
            collects.removeIf(c -> num(c.get("uid")) == u.uid && ids.contains(String.valueOf(c.get("id"))));
            return new Done("删除成功");
        });

        route("GET api/address/list", (r, t) -> {
            User u = me(r);
            return page(addresses.stream().filter(a -> num(a.get("uid")) == u.uid).collect(Collectors.toList()),
                    r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("POST api/address/edit", (r, t) -> {
            User u = me(r);
            JsonObject area = r.obj().has("address") && r.obj().get("address").isJsonObject()
                    ? r.obj().getAsJsonObject("address") : new JsonObject();
            if (r.str("realName").isEmpty()) throw new Fail(500, "请填写收货人姓名");
            if (r.str("phone").isEmpty()) throw new Fail(500, "请填写手机号");
            if (r.str("detail").isEmpty()) throw new Fail(500, "请填写详细地址");
            Map<String, Object> a = r.str("id").isEmpty() ? null : myRow(addresses, u, r.str("id"), "地址不存在");
            if (a == null) {
                a = map("id", nextId++, "uid", u.uid);
                addresses.add(a);
            }
            a.put("realName", r.str("realName"));
            a.put("phone", r.str("phone"));
            a.put("province", area.has("province") ? area.get("province").getAsString() : "");
            a.put("city", area.has("city") ? area.get("city").getAsString() : "");
            a.put("district", area.has("district") ? area.get("district").getAsString() : "");
            a.put("cityId", area.has("cityId") ? area.get("cityId").getAsInt() : 0);
            a.put("detail", r.str("detail"));
            a.put("tag", r.str("tag"));
            boolean mine = num(a.getOrDefault("isDefault", 0)) == 1;
            boolean dflt = r.str("isDefault").equals("true") || mine
                    || addresses.stream().noneMatch(x -> num(x.get("uid")) == u.uid && num(x.getOrDefault("isDefault", 0)) == 1);
            if (dflt) addresses.stream().filter(x -> num(x.get("uid")) == u.uid).forEach(x -> x.put("isDefault", 0));
            a.put("isDefault", dflt ? 1 : 0);
            return a;
        });
        route("POST api/address/del", (r, t) -> {
            User u = me(r);
            Map<String, Object> a = myRow(addresses, u, r.str("id"), "地址不存在");
            addresses.remove(a);
            if (num(a.get("isDefault")) == 1) {
                addresses.stream().filter(x -> num(x.get("uid")) == u.uid).findFirst().ifPresent(x -> x.put("isDefault", 1));
            }
            return new Done("删除成功");
        });
        route("GET api/city_list", (r, t) -> cities(seed.getAsJsonArray("cities"), 0));

        route("GET api/coupons", (r, t) -> {
            User u = optionalMe(r);
            int type = r.qInt("type", 1), productId = r.qInt("productId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                JsonObject c = e.getAsJsonObject();
                int forProduct = c.get("productId").getAsInt();
                if (c.get("type").getAsInt() != type || (productId != 0 && forProduct != 0 && forProduct != productId)) continue;
                int id = c.get("id").getAsInt();
                boolean taken = u != null && userCoupons.stream().anyMatch(x -> num(x.get("uid")) == u.uid && num(x.get("couponId")) == id);
                list.add(couponRow(c, id, taken));
            }
            return page(list, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("POST api/coupon/receive", (r, t) -> {
            User u = me(r);
            String cid = r.str("couponId");
            JsonObject c = null;
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                if (String.valueOf(e.getAsJsonObject().get("id").getAsInt()).equals(cid)) c = e.getAsJsonObject();
            }
            if (c == null) throw new Fail(500, "优惠券不存在");
            int id = c.get("id").getAsInt();
            if (userCoupons.stream().anyMatch(x -> num(x.get("uid")) == u.uid && num(x.get("couponId")) == id)) {
                throw new Fail(500, "已领取过该优惠券");
            }
            Map<String, Object> row = couponRow(c, id, true);
            row.put("id", nextId++);
            row.put("couponId", id);
            row.put("uid", u.uid);
            row.put("used", false);
            userCoupons.add(row);
            return row;
        });
    }

    private Map<String, Object> couponRow(JsonObject c, int id, boolean taken) {
        long days = c.get("days").getAsLong();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        return map("id", id, "cname", pstr(c, "cname"), "couponPrice", pstr(c, "couponPrice"), "useMinPrice", pstr(c, "useMinPrice"),
                "type", c.get("type").getAsInt(), "productId", c.get("productId").getAsInt(),
                "startTime", day.format(new Date()), "endTime", day.format(new Date(System.currentTimeMillis() + days * 86_400_000L)),
                "isUse", taken);
    }

    private List<Map<String, Object>> cities(JsonArray list, int pid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            int v = c.get("v").getAsInt();
            Map<String, Object> row = map("v", v, "n", pstr(c, "n"), "pid", pid);
            if (c.has("c")) row.put("c", cities(c.getAsJsonArray("c"), v));
            out.add(row);
        }
        return out;
    }

    /** Ids sent as an array, a set or a comma list. */
    private static Set<String> ids(JsonElement e) {
        Set<String> ids = new LinkedHashSet<>();
        if (e == null || e.isJsonNull()) return ids;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString().trim());
        } else {
            for (String x : e.getAsString().split(",")) if (!x.isBlank()) ids.add(x.trim());
        }
        return ids;
    }

    private static Map<String, Object> myRow(List<Map<String, Object>> rows, User u, String id, String missing) {
        return rows.stream().filter(x -> num(x.get("uid")) == u.uid && String.valueOf(x.get("id")).equals(id))
                .findFirst().orElseThrow(() -> new Fail(500, missing));
    }

    private Map<String, Object> cartRow(User u, Map<String, Object> c) {
        JsonObject p = products.get(num(c.get("productId")));
        Map<String, Object> s = sku(p, (String) c.get("unique"));
        Map<String, Object> info = productRow(p);
        info.put("price", s.get("price"));
        info.put("otPrice", s.get("otPrice"));
        info.put("attrInfo", s);
        info.put("userCollect", collected(u, p.get("id").getAsInt(), "collect"));
        return map("id", c.get("id"), "productId", c.get("productId"), "productAttrUnique", c.get("unique"),
                "cartNum", c.get("cartNum"), "truePrice", s.get("price"), "productInfo", info);
    }

    // ---- orders -------------------------------------------------------------------------------

    private static final String[][] ORDER_STATUS = {
            {"待付款", "等待买家付款"}, {"待发货", "等待商家发货"}, {"待收货", "商家已发货"}, {"待评价", "已收货"}, {"已完成", "交易完成"}};

    /** Prices of a confirmed cart: total, postage, coupon, pay. */
    private Map<String, Object> price(User u, List<Map<String, Object>> rows, String couponId) {
        BigDecimal total = ZERO;
        for (Map<String, Object> row : rows) {
            total = total.add(new BigDecimal((String) row.get("truePrice")).multiply(BigDecimal.valueOf(num(row.get("cartNum")))));
        }
        BigDecimal postage = total.compareTo(new BigDecimal(seed.get("freePostage").getAsString())) >= 0
                ? ZERO : new BigDecimal(seed.get("postage").getAsString());
        BigDecimal coupon = ZERO;
        if (!couponId.isEmpty() && !couponId.equals("0") && !couponId.equals("null")) {
            Map<String, Object> c = myRow(userCoupons, u, couponId, "优惠券不存在");
            if (Boolean.TRUE.equals(c.get("used"))) throw new Fail(500, "优惠券已使用");
            if (total.compareTo(new BigDecimal((String) c.get("useMinPrice"))) < 0) throw new Fail(500, "未达到优惠券使用门槛");
            coupon = new BigDecimal((String) c.get("couponPrice")).min(total);
        }
        BigDecimal pay = total.add(postage).subtract(coupon);
        return map("totalPrice", total.toPlainString(), "payPostage", postage.toPlainString(), "couponPrice", coupon.toPlainString(),
                "payPrice", pay.toPlainString());
    }

    private List<Map<String, Object>> keyRows(User u, String key) {
        List<Integer> ids = orderKeys.get(key);
        if (ids == null) throw new Fail(500, "订单已过期，请刷新当前页面");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> c = myRow(cart, u, String.valueOf(id), "购物车商品已失效，请重新下单");
            rows.add(cartRow(u, c));
        }
        return rows;
    }

    /** The seed sku of a cart row, when it has the row's quantity in stock. */
    private JsonObject stockOf(Map<String, Object> row) {
        String sku = (String) ((Map<?, ?>) ((Map<?, ?>) row.get("productInfo")).get("attrInfo")).get("sku");
        JsonObject s = products.get(num(row.get("productId"))).getAsJsonObject("skus").getAsJsonObject(sku);
        if (num(row.get("cartNum")) > s.get("stock").getAsInt()) throw new Fail(500, "商品库存不足");
        return s;
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        int status = num(o.get("status"));
        Map<String, Object> view = new LinkedHashMap<>(o);
        view.remove("uid");
        view.put("payPrice", new BigDecimal((String) o.get("payPrice")));
        view.put("_status", map("_type", String.valueOf(status), "_title", ORDER_STATUS[status][0], "_msg", ORDER_STATUS[status][1]));
        return view;
    }

    private Map<String, Object> order(User u, String id) {
        return orders.stream().filter(o -> num(o.get("uid")) == u.uid && (o.get("orderId").equals(id) || o.get("unique").equals(id)))
                .findFirst().orElseThrow(() -> new Fail(500, "订单不存在"));
    }

    private void payOrder(User u, Map<String, Object> o) {
        if (num(o.get("status")) != 0) throw new Fail(500, "该订单已支付");
        debit(u, new BigDecimal((String) o.get("payPrice")), 1, "购买商品", "支付订单" + o.get("orderId"));
        o.put("paid", 1);
        o.put("status", 1);
        o.put("payType", "yue");
        o.put("payTime", now());
    }

    private void orderRoutes() {
        route("POST api/order/confirm", (r, t) -> {
            User u = me(r);
            List<Integer> ids = new ArrayList<>();
            for (String id : ids(r.obj().get("cartId"))) {
                Map<String, Object> c = myRow(cart, u, id, "购物车商品不存在");
                ids.add(num(c.get("id")));
            }
            if (ids.isEmpty()) throw new Fail(500, "请选择商品");
            String key = newToken();
            orderKeys.put(key, ids);
            List<Map<String, Object>> rows = keyRows(u, key);
            for (Map<String, Object> row : rows) stockOf(row);
            return map("orderKey", key, "cartInfo", rows, "bargainId", 0, "combinationId", 0);
        });
        route("POST api/order/computed/*", (r, key) -> {
            User u = me(r);
            return map("result", price(u, keyRows(u, key), r.str("couponId")));
        });
        route("POST api/order/create/*", (r, key) -> {
            User u = me(r);
            List<Map<String, Object>> rows = keyRows(u, key);
            Map<String, Object> addr = myRow(addresses, u, r.str("addressId"), "请选择收货地址");
            Map<String, Object> prices = price(u, rows, r.str("couponId"));
            for (Map<String, Object> row : rows) stockOf(row);
            for (Map<String, Object> row : rows) {   // take the stock
                JsonObject p = products.get(num(row.get("productId"))), sku = stockOf(row);
                int n = num(row.get("cartNum"));
                sku.addProperty("stock", sku.get("stock").getAsInt() - n);
                p.addProperty("stock", Math.max(0, p.get("stock").getAsInt() - n));
                p.addProperty("sales", p.get("sales").getAsInt() + n);
            }
            String couponId = r.str("couponId");
            if (!couponId.isEmpty() && !couponId.equals("0") && !couponId.equals("null")) myRow(userCoupons, u, couponId, "").put("used", true);
            cart.removeIf(c -> orderKeys.get(key).contains(num(c.get("id"))));
            orderKeys.remove(key);
            String orderId = "SO" + System.currentTimeMillis() + (nextId % 1000);
            Map<String, Object> o = map("id", nextId++, "orderId", orderId, "unique", key, "uid", u.uid, "cartInfo", rows,
                    "totalNum", rows.stream().mapToInt(x -> num(x.get("cartNum"))).sum(),
                    "totalPrice", prices.get("totalPrice"), "totalPostage", prices.get("payPostage"),
                    "couponPrice", prices.get("couponPrice"), "payPrice", prices.get("payPrice"),
                    "realName", addr.get("realName"), "userPhone", addr.get("phone"),
                    "userAddress", addr.get("province") + " " + addr.get("city") + " " + addr.get("district") + " " + addr.get("detail"),
                    "mark", r.str("mark"), "payType", r.str("payType"), "paid", 0, "status", 0, "createTime", now(), "payTime", "");
            orders.add(o);
            Map<String, Object> result = map("orderId", orderId, "key", key);
            if (r.str("payType").equals("yue")) {
                if (u.money.compareTo(new BigDecimal((String) o.get("payPrice"))) < 0) throw new Fail(5101, "余额不足，订单已生成，请充值后支付");
                payOrder(u, o);
                return map("status", "SUCCESS", "result", result);
            }
            return map("status", "PAY_DEFICIENCY", "result", result);
        });
        route("POST api/order/pay", (r, t) -> {
            User u = me(r);
            Map<String, Object> o = order(u, r.str("orderId"));
            if (!r.str("payType").equals("yue")) throw new Fail(500, "支付通道未开通");
            payOrder(u, o);
            return map("status", "SUCCESS", "result", map("orderId", o.get("orderId"), "key", o.get("unique")));
        });
        route("GET api/order/list", (r, t) -> {
            User u = me(r);
            int type = r.qInt("type", -1);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Map<String, Object> o = orders.get(i);
                if (num(o.get("uid")) == u.uid && (type < 0 || num(o.get("status")) == type)) list.add(orderView(o));
            }
            return page(list, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("GET api/order/detail", (r, t) -> orderView(order(me(r), r.q("key"))));
    }

    // ---- wallet, bank cards, real-name check --------------------------------------------------

    private Map<String, Object> myBank(User u) {
        return banks.stream().filter(b -> num(b.get("uid")) == u.uid).findFirst().orElse(null);
    }

    private Payment newPayment(User u, String channel, String amount) {
        Payment p = new Payment();
        p.id = "pay" + System.currentTimeMillis() + (nextId++ % 1000);
        p.uid = u.uid;
        p.channel = channel;
        p.amount = money(amount, "充值金额");
        payments.add(p);
        return p;
    }

    private void walletRoutes() {
        route("GET api/user/bill", (r, t) -> {
            User u = me(r);
            int type = r.qInt("type", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = bills.size() - 1; i >= 0; i--) {
                Bill b = bills.get(i);
                if (b.uid != u.uid || (type != 0 && b.category != type)) continue;
                list.add(map("id", b.id, "title", b.title, "number", b.number.toPlainString(), "pm", b.pm, "type", b.category,
                        "balance", b.balance.toPlainString(), "mark", b.mark, "addTime", b.addTime));
            }
            return page(list, r.qInt("limit", 0), r.qInt("page", 1));
        });
        route("GET api/recharge/param", (r, t) -> map("rechargeIllus", seed.get("rechargeIllus").getAsString()));
        route("GET api/extract/bank", (r, t) -> map("extractIllus", seed.get("extractIllus").getAsString(),
                "minPrice", seed.get("minExtract").getAsString()));
        route("POST api/recharge/pay", (r, t) -> {
            Payment p = newPayment(me(r), r.str("channel"), r.str("amount"));
            String link = url() + "pay/" + p.id;
            // No payment gateway is contacted. The link and query_url point at this server's own
            // pay/ page, which only shows the amount and state. The payment stays unpaid until a
            // test calls setPaid. The channel is only stored, and expend_type is only echoed back.
            return map("type", r.str("expend_type"), "order_no", p.id, "status", "pending",
                    "data", map("query_url", link, "expend", map("pay_info", link)));
        });
        route("POST api/huifubao/applay/pay", (r, t) -> {
            User u = me(r);
            Map<String, Object> bank = myBank(u);
            if (bank == null || !bank.get("bankCode").equals(r.str("bankCode"))) throw new Fail(500, "请先绑定银行卡");
            Payment p = newPayment(u, "fast_bank", r.str("amount"));
            sendSms((String) bank.get("phone"));   // the bank's confirmation code
            return map("hyTokenId", p.id);
        });
        route("GET api/huifubao/confirm/pay", (r, t) -> {
            User u = me(r);
            Payment p = payments.stream().filter(x -> x.id.equals(r.q("hyTokenId")) && x.uid == u.uid).findFirst()
                    .orElseThrow(() -> new Fail(500, "支付订单不存在"));
            String phone = (String) myBank(u).get("phone");
            if (!r.q("verifyCode").equals(smsCodes.get(phone))) throw new Fail(500, "验证码错误");
            // Unlike a bank's quick payment, the verification code does not complete the charge
            // here. Only setPaid credits the wallet, so this answers success only when setPaid has
            // already marked the payment paid.
            if (!p.state.equals("paid")) throw new Fail(500, "支付未完成，请稍后查看余额");
            smsCodes.remove(phone);
            return new Done("充值成功");
        });
        route("POST api/adapay/create_member", (r, t) -> {
            User u = me(r);
            // No account is opened with a payment provider. The member id is just "M" followed by
            // the uid; it is made on the first call and kept on later ones.
            if (u.memberId.isEmpty()) u.memberId = "M" + u.uid;
            return new Done("开户成功");
        });
        route("GET api/adapay/bank_list", (r, t) -> {
            Map<String, Object> b = myBank(me(r));
            List<Map<String, Object>> list = new ArrayList<>();
            if (b != null) list.add(b);
            return list;
        });
        route("GET api/bind/bankcard", (r, t) -> {
            User u = me(r);
            String no = r.q("accountNo").replace(" ", ""), phone = r.q("bankPreMobile");
            if (u.realName.isEmpty()) throw new Fail(500, "请先实人认证");
            if (!no.matches("\\d{12,19}")) throw new Fail(500, "银行卡号格式不正确");
            if (!isPhone(phone)) throw new Fail(500, "请输入正确的预留手机号");
            if (myBank(u) != null) throw new Fail(500, "请先解绑当前卡，在添加新卡");
            // No bank is asked to confirm the card. Any 12 to 19 digits are accepted for a user
            // who has a real name, and the bank name comes from bankName's fixed table of
            // four-digit prefixes.
            banks.add(map("id", nextId++, "uid", u.uid, "bankCode", no, "bankName", bankName(no), "phone", phone,
                    "realName", u.realName, "addTime", now()));
            return "绑定成功";
        });
        route("POST api/adapay/del_settle_account", (r, t) -> {
            User u = me(r);
            Map<String, Object> b = myBank(u);
            if (b == null || !b.get("bankCode").equals(r.str("bankCode"))) throw new Fail(500, "银行卡不存在");
            banks.remove(b);
            return new Done("解绑成功");
        });
        route("POST api/adapay/appaly_extract", (r, t) -> {
            User u = me(r);
            if (u.realName.isEmpty()) throw new Fail(500, "请先实人认证");
            Map<String, Object> b = myBank(u);
            if (b == null || !b.get("bankCode").equals(r.str("bankCode"))) throw new Fail(500, "请先添加银行卡");
            BigDecimal amount = money(r.str("money"), "提现金额");
            if (amount.compareTo(new BigDecimal(seed.get("minExtract").getAsString())) < 0) {
                throw new Fail(500, "提现金额不能低于" + seed.get("minExtract").getAsString() + "元");
            }
            if (amount.compareTo(u.money) > 0) throw new Fail(500, "提现金额不能大于余额");
            // The wallet is debited at once and the bill says the withdrawal is under review.
            // Nothing in this server reviews it, pays it out to the card or returns the money.
            debit(u, amount, 4, "余额提现", "提现至银行卡" + b.get("bankCode") + "，审核中");
            return "申请提现成功,请等待审核";
        });
        route("POST api/aliyun/check_auth", (r, t) -> {
            User u = me(r);
            String name = r.str("realName").trim(), id = r.str("idCard").trim();
            if (name.isEmpty()) throw new Fail(500, "请输入真实姓名");
            if (!id.matches("\\d{17}[\\dXx]")) throw new Fail(500, "请输入正确的身份证号");
            String token = "auth" + newToken();
            authSessions.put(token, new String[]{String.valueOf(u.uid), id, name});
            // No verification session is opened with a real-name service. The token is made here
            // and only ties the uid, ID number and name together, so that query_auth_result can
            // match them later.
            return token;
        });
        route("GET api/aliyun/query_auth_result", (r, t) -> {
            User u = me(r);
            String[] s = authSessions.get(r.q("verificationToken"));
            if (s == null || !s[0].equals(String.valueOf(u.uid)) || !s[1].equals(r.q("carId")) || !s[2].equals(r.q("name"))) {
                throw new Fail(500, "认证信息不存在，请重新认证");
            }
            // No face is compared here, unlike a real face check. The outcome rests on the user's
            // faceVerified flag, which starts true for every user and changes only through
            // setFaceVerified.
            if (!u.faceVerified) throw new Fail(500, "实人认证未通过");
            authSessions.remove(r.q("verificationToken"));
            u.realName = s[2];
            u.idCard = s[1];
            return new Done("认证成功");
        });
    }

    private static String bankName(String no) {
        Map<String, String> bins = Map.of("6222", "中国工商银行", "6217", "中国建设银行", "6228", "中国农业银行",
                "6225", "招商银行", "6216", "中国银行");
        return bins.getOrDefault(no.substring(0, 4), "银联借记卡");
    }

    // ---- red packets, transfers, teams ---------------------------------------------------------

    private void chatRoutes() {
        route("GET api/red_package/limit", (r, t) -> {
            me(r);
            return seed.get("redPacketLimit");
        });
        route("POST api/wyim/send_red_packet_msg", (r, t) -> sendRedPacket(me(r), r));
        route("GET api/redPacket/get_info", (r, t) -> {
            User u = me(r);
            RedPacket p = packet(r.q("redid"));
            grab(u, p);
            return packetInfo(p);
        });
        route("GET api/get/records", (r, t) -> {
            me(r);
            RedPacket p = packet(r.q("redid"));
            List<Map<String, Object>> list = new ArrayList<>(p.grabs);
            Collections.reverse(list);   // latest first
            return list;
        });
        route("GET api/get/my/records", (r, t) -> {
            User u = me(r);
            String month = r.q("payTime").replace("-", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (RedPacket p : packets.values()) {
                expire(p);
                if (r.q("type").equals("1")) {
                    if (p.sender == u.uid && inMonth(p.createTime, month)) {
                        User s = users.get(p.sender);
                        list.add(map("redid", p.redid, "uid", String.valueOf(p.sender), "nickName", s == null ? "" : s.nickname,
                                "amount", p.total, "totalAmount", p.total, "totalPacket", p.count, "receivedPacket", p.grabs.size(),
                                "type", p.kind, "createTime", p.createTime));
                    }
                } else {
                    for (Map<String, Object> g : p.grabs) {
                        if (g.get("uid").equals(String.valueOf(u.uid)) && inMonth((String) g.get("createTime"), month)) list.add(g);
                    }
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> g) -> (String) g.get("createTime")).reversed());
            return list;
        });
        route("GET api/transfer_info", (r, t) -> {
            me(r);
            Transfer x = transfers.get(r.q("orderId"));
            if (x == null) throw new Fail(500, "转账记录不存在");
            if (x.paid == 1 && System.currentTimeMillis() >= x.expiresAt && users.containsKey(x.from)) {
                x.paid = 2;
                credit(users.get(x.from), x.amount, 14, "转账退回", "转账" + x.orderId + "过期退回");
            }
            return map("orderId", x.orderId, "uid", String.valueOf(x.from), "toUid", x.to, "price", x.amount.toPlainString(),
                    "comment", x.comment, "payTime", x.payTime, "receiveTime", x.receiveTime, "paid", x.paid);
        });
        route("GET api/transfer_receive", (r, t) -> {
            User u = me(r);
            Transfer x = transfers.get(r.q("orderId"));
            if (x == null) throw new Fail(500, "转账记录不存在");
            if (!x.to.equals(String.valueOf(u.uid))) throw new Fail(500, "只有收款人可以收款");
            if (x.paid != 1 || System.currentTimeMillis() >= x.expiresAt) throw new Fail(500, "该转账已无法收款");
            x.paid = 3;
            x.receiveTime = now();
            credit(u, x.amount, 12, "收到转账", "收到转账" + x.orderId);
            return new Done("收款成功");
        });
        route("POST api/redpacket/set_blacks", (r, t) -> {
            me(r);
            JsonElement body = JsonParser.parseString(r.text());
            if (body.isJsonPrimitive()) body = JsonParser.parseString(body.getAsString());   // a JSON string of the object
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                team(e.getKey()).redPacketBlacks = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            }
            return new Done("设置成功");
        });
        route("GET api/redpacket/get_blacks", (r, t) -> {
            me(r);
            return team(r.q("groupId")).redPacketBlacks;
        });
        route("POST api/wy/add_administrators", (r, t) -> {
            me(r);
            String tid = r.str("groupId");
            for (String a : accounts(r.str("members"))) {
                team(tid).managers.add(a);
                // Team changes reach the IM only through the ImTeams callback. Until setImTeams
                // replaces it, that callback does nothing, so only this server's Team record
                // changes.
                imTeams.member(tid, a, "Manager");
            }
            return new Done("设置成功");
        });
        route("POST api/wy/del_administrators", (r, t) -> {
            me(r);
            String tid = r.str("groupId");
            for (String a : accounts(r.str("members"))) {
                team(tid).managers.remove(a);
                imTeams.member(tid, a, "Normal");
            }
            return new Done("设置成功");
        });
        route("POST api/wy/kick_group", (r, t) -> {
            me(r);
            Team team = team(r.str("groupId"));
            for (String a : accounts(r.str("members"))) {
                team.removed.add(a);
                team.managers.remove(a);
                imTeams.member(r.str("groupId"), a, null);
            }
            return new Done("删除成功");
        });
        route("POST api/wy/transfer_manager", (r, t) -> {
            User u = me(r);
            Team team = team(r.str("groupId"));
            String to = accounts(r.str("account")).stream().findFirst().orElseThrow(() -> new Fail(500, "请选择新群主"));
            team.owner = to;
            team.managers.remove(to);
            if (r.str("leave").equals("2")) team.managers.remove(String.valueOf(u.uid));
            imTeams.member(r.str("groupId"), to, "Owner");
            imTeams.member(r.str("groupId"), String.valueOf(u.uid), "Normal");
            return new Done("转让成功");
        });
        // leave, dismiss and join are carried out on the IM; this server keeps its record of the team
        route("POST api/wy/leave_group", (r, t) -> {
            User u = me(r);
            team(groupId(r)).managers.remove(String.valueOf(u.uid));
            return new Done("操作成功");
        });
        route("POST api/wy/del_group", (r, t) -> {
            me(r);
            teams.remove(groupId(r));
            return new Done("操作成功");
        });
        route("POST api/wy/join_group", (r, t) -> {
            me(r);
            team(groupId(r)).removed.removeAll(accounts(r.str("members")));
            return new Done("操作成功");
        });
    }

    private static String groupId(Req r) {
        if (r.str("groupId").isEmpty()) throw new Fail(500, "群不存在");
        return r.str("groupId");
    }

    /** Accounts sent as a JSON array text (["a","b"]) or a comma list. */
    private static List<String> accounts(String s) {
        List<String> out = new ArrayList<>();
        String t = s.trim();
        if (t.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(t).getAsJsonArray()) out.add(e.getAsString());
        } else {
            for (String x : t.split(",")) if (!x.isBlank()) out.add(x.trim());
        }
        return out;
    }

    private static boolean inMonth(String time, String yyyyMM) {
        return yyyyMM.isEmpty() || time.replace("-", "").startsWith(yyyyMM);
    }

    private RedPacket packet(String redid) {
        RedPacket p = packets.get(redid);
        if (p == null) throw new Fail(500, "红包不存在");
        expire(p);
        return p;
    }

    /** After the time limit the unclaimed rest goes back to the sender. */
    private void expire(RedPacket p) {
        if (p.refunded || System.currentTimeMillis() < p.expiresAt || p.left.isEmpty()) return;
        p.refunded = true;
        BigDecimal rest = p.left.stream().reduce(ZERO, BigDecimal::add);
        p.left.clear();
        User s = users.get(p.sender);
        if (s != null) credit(s, rest, 14, "红包退回", "红包" + p.redid + "过期退回");
    }

    /** The caller takes a share when the packet is for them and still has one. */
    private void grab(User u, RedPacket p) {
        String me = String.valueOf(u.uid);
        if (p.left.isEmpty() || p.grabs.stream().anyMatch(g -> g.get("uid").equals(me))) return;
        if (p.kind == 0 && (p.sender == u.uid || !p.target.equals(me))) return;
        if (p.kind == 2 && !p.target.equals(me)) return;
        if (p.kind != 0 && (accounts(team(p.groupId).redPacketBlacks).contains(me) || team(p.groupId).removed.contains(me))) return;
        BigDecimal amount = p.left.remove(0);
        credit(u, amount, 12, "收到红包", "领取红包" + p.redid);
        p.grabs.add(map("redid", p.redid, "uid", me, "nickName", u.nickname, "avatar", u.avatar, "amount", amount,
                "totalAmount", p.total, "createTime", now()));
    }

    private Map<String, Object> packetInfo(RedPacket p) {
        User s = users.get(p.sender);
        BigDecimal left = p.left.stream().reduce(ZERO, BigDecimal::add);
        String paid = p.refunded ? "2" : p.grabs.isEmpty() ? "0" : "1";
        return map("redid", p.redid, "uid", String.valueOf(p.sender), "nickName", s == null ? "" : s.nickname,
                "imgUrl", s == null ? "" : s.avatar, "comment", p.comment, "createTime", p.createTime,
                "totalAmount", p.total, "totalPacket", p.count, "remainingAmount", left, "remainingPacket", p.left.size(),
                "type", p.kind == 1 ? 1 : 0, "groupId", p.groupId, "paid", paid);
    }

    /**
     * send_red_packet_msg: attach is the chat message's JSON {type: 1003 one-to-one, 1004 exclusive,
     * 1005 lucky, 1006 transfer; data: {totalAmount in cents, num, comment, userId, ...}}. The money
     * leaves the wallet; the message, with data.redid and data.time added, goes to the IM poster.
     */
    private Object sendRedPacket(User u, Req r) {
        JsonObject attach = JsonParser.parseString(r.str("attach")).getAsJsonObject();
        int type = attach.get("type").getAsInt();
        JsonObject d = attach.getAsJsonObject("data");
        checkPayPassword(u, r.str("paymentPassword"));
        BigDecimal amount = money(new BigDecimal(d.get("totalAmount").getAsString()).movePointLeft(2).toPlainString(), "金额");
        String comment = d.has("comment") && !d.get("comment").isJsonNull() ? d.get("comment").getAsString() : "";
        String session = r.str("sessionId"), id;
        if (type == 1006) {   // money transfer
            debit(u, amount, 13, "转账", "转账给" + session);
            Transfer x = new Transfer();
            x.orderId = id = "tr" + System.currentTimeMillis() + (nextId++ % 1000);
            x.from = u.uid;
            x.to = session;
            x.amount = amount;
            x.comment = comment;
            x.payTime = now();
            x.expiresAt = System.currentTimeMillis() + seed.get("redPacketHours").getAsLong() * 3_600_000L;
            transfers.put(x.orderId, x);
        } else {
            int kind = type == 1005 ? 1 : type == 1004 ? 2 : 0;
            JsonObject limits = seed.getAsJsonObject("redPacketLimit");
            String limit = limits.get(kind == 1 ? "groupLimit" : kind == 2 ? "ownerLimit" : "personLimit").getAsString();
            if (amount.compareTo(new BigDecimal(limit)) > 0) throw new Fail(500, "红包金额不可超过" + limit + "元");
            int count = kind == 1 ? d.get("num").getAsInt() : 1;
            if (count < 1) throw new Fail(500, "请输入红包个数");
            if (amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(count))) < 0) throw new Fail(500, "单个红包金额不可低于0.01元");
            debit(u, amount, 13, "发出红包", "发红包");
            RedPacket p = new RedPacket();
            p.redid = id = "red" + System.currentTimeMillis() + (nextId++ % 1000);
            p.kind = kind;
            p.sender = u.uid;
            p.total = amount;
            p.count = count;
            p.comment = comment;
            p.groupId = kind == 0 ? "" : session;
            p.target = kind == 0 ? session : kind == 2 ? d.get("userId").getAsString() : "";
            p.createTime = now();
            p.expiresAt = System.currentTimeMillis() + seed.get("redPacketHours").getAsLong() * 3_600_000L;
            // random shares of at least 0.01 that add up to the amount
            int cents = amount.movePointRight(2).intValueExact() - count;
            List<Integer> cuts = new ArrayList<>();
            for (int i = 0; i < count - 1; i++) cuts.add(RANDOM.nextInt(cents + 1));
            cuts.add(0);
            cuts.add(cents);
            cuts.sort(null);
            for (int i = 1; i < cuts.size(); i++) p.left.add(BigDecimal.valueOf(cuts.get(i) - cuts.get(i - 1) + 1, 2));
            packets.put(p.redid, p);
        }
        d.addProperty("redid", id);
        d.addProperty("time", now());
        // Red packets and transfers reach the chat only through the poster set by setImPoster.
        // With none set, the money has still left the sender's wallet and the packet or transfer
        // exists, but no chat message is posted.
        if (imPoster != null) imPoster.post(String.valueOf(u.uid), r.str("type"), session, attach.toString());
        return map("redid", id, "code", 200, "msg", "发送成功");
    }
}

// Stand-in for the app's backend server: one local HTTP server (JDK HttpServer + Gson) serving every endpoint the app
// calls under the URL prefixes that the app's Config (com.taldaro.common.http.Config) derives from fundnews.server,
// answering from the seed files in stubs/server/data and from per-user state kept in memory (accounts, tokens,
// SMS codes, favourites, follows, likes, comments, uploads, logs).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import static stubs.server.Data.b;
import static stubs.server.Data.d;
import static stubs.server.Data.i;
import static stubs.server.Data.s;
import static stubs.server.Data.strs;

public final class StandInServer {
    private static final long TOKEN_TTL_SECONDS = 7L * 24 * 3600;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Data data;
    private final byte[] key = System.getProperty("standin.tokenKey", "stubs.server stand-in token key").getBytes(StandardCharsets.UTF_8);
    private final Random random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);

    // per-user state, in memory
    private final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();   // by username
    private final Map<String, String> smsCodes = new HashMap<String, String>();               // mobile -> unused code
    private final Map<String, String> smsSent = new HashMap<String, String>();                // mobile -> last code sent
    private final Map<String, String> bindings = new HashMap<String, String>();               // "qq:<token>" -> username
    private final Map<String, List<JsonObject>> ops = new HashMap<String, List<JsonObject>>(); // favorites/subscribes/prises/signups
    private final List<JsonObject> comments = new ArrayList<JsonObject>();
    private final List<JsonObject> questions = new ArrayList<JsonObject>();
    private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
    private final List<JsonObject> tipoffs = new ArrayList<JsonObject>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> fileTypes = new HashMap<String, String>();
    private final Map<String, Integer> reads = new HashMap<String, Integer>();
    private final Map<String, Integer> shares = new HashMap<String, Integer>();
    private final List<JsonObject> events = new ArrayList<JsonObject>();
    private final Set<String> failing = new HashSet<String>();                                 // tests: requests to fail

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new Data("http://localhost:" + http.getAddress().getPort() + "/");
        for (JsonElement e : data.users.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            completeUser(u);
            users.put(s(u, "username"), u);
        }
        for (JsonElement e : data.users.getAsJsonArray("questions")) questions.add(dated(e.getAsJsonObject()));
        for (JsonElement e : data.users.getAsJsonArray("feedbacks")) feedbacks.add(dated(e.getAsJsonObject()));
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Starts the server on localhost; port 0 takes a free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            System.out.println("[StandInServer] serving " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://localhost:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this mobile (also logged to stdout), or null. */
    public synchronized String lastSmsCode(String mobile) { return smsSent.get(mobile); }

    /** Reports (tip-offs) received on uc/api/tipoffs, oldest first. */
    public synchronized List<JsonObject> tipoffs() { return new ArrayList<JsonObject>(tipoffs); }

    /** Behaviour-log events received on dc/logs/multiple-log, oldest first. */
    public synchronized List<JsonObject> loggedEvents() { return new ArrayList<JsonObject>(events); }

    /** The seed's app-version list, live: a test may add an entry (e.g. other tendInfo switches) and remove it after. */
    public JsonArray versions() { return data.content.getAsJsonArray("versions"); }

    /** Tests: requests whose path and query contain one of these strings answer 500 (the server failing); none clears it. */
    public synchronized void failRequests(String... parts) {
        failing.clear();
        Collections.addAll(failing, parts);
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[StandInServer] run the app with -Dfundnews.server=" + s.baseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        String method, path, contentType;
        final Map<String, String> q = new HashMap<String, String>();
        byte[] body;
        String auth;
        String[] seg;
        final List<String> args = new ArrayList<String>();

        String q(String k) { return q.get(k); }
        int qi(String k, int def) {
            try { return q.containsKey(k) ? Integer.parseInt(q.get(k)) : def; } catch (NumberFormatException e) { return def; }
        }
        boolean qb(String k) { return "true".equalsIgnoreCase(q.get(k)); }
        JsonElement json() {
            String t = new String(body, StandardCharsets.UTF_8).trim();
            return t.isEmpty() ? new JsonObject() : JsonParser.parseString(t);
        }
        JsonObject obj() { JsonElement e = json(); return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(); }
        /** Matches "a/b/*" against the path; '*' segments are captured into args. */
        boolean is(String m, String pattern) {
            if (!method.equals(m)) return false;
            String[] p = pattern.split("/");
            if (p.length != seg.length) return false;
            args.clear();
            for (int k = 0; k < p.length; k++) {
                if (p[k].equals("*")) args.add(seg[k]);
                else if (!p[k].equals(seg[k])) return false;
            }
            return true;
        }
        String arg(int k) { return args.get(k); }
    }

    private static final class Res {
        final int status;
        final byte[] body;
        final String type;
        Res(int status, byte[] body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    private static Res json(int status, Object o) {
        String t = o instanceof JsonElement ? o.toString() : GSON.toJson(o);
        return new Res(status, t.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }
    private static Res ok(Object o) { return json(200, o); }
    private static Res text(String t) { return new Res(200, t.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8"); }
    private static Res html(String title, String body) {
        String t = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
            + title + "</title></head><body><h2>" + title + "</h2>" + body
            + "<script>if(window.appNativeApi&&appNativeApi.setAppTitle)appNativeApi.setAppTitle(document.title);</script></body></html>";
        return new Res(200, t.getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
    }
    private static Res error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("error", status == 401 ? "Unauthorized" : status == 403 ? "Forbidden" : status == 404 ? "Not Found" : status == 409 ? "Conflict" : "Bad Request");
        o.addProperty("status", String.valueOf(status));
        return json(status, o);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            r.path = path.startsWith("/") ? path.substring(1) : path;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
                r.q.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
            r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String a = ex.getRequestHeaders().getFirst("Authorization");
            if (a == null) a = ex.getRequestHeaders().getFirst("token");
            if (a == null) a = r.q.get("apptoken");
            r.auth = a == null ? null : a.replaceFirst("^(?i)bearer\\s+", "").trim();
            r.body = readAll(ex.getRequestBody());
            String uri = r.path + "?" + raw;
            synchronized (this) {
                res = null;
                for (String f : failing) if (uri.contains(f)) res = error(500, "stand-in server failing");
                if (res == null) res = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = error(400, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(res.status, head || res.body.length == 0 ? -1 : res.body.length);
        OutputStream out = ex.getResponseBody();
        if (!head) out.write(res.body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private Res route(Req r) {
        int slash = r.path.indexOf('/');
        String prefix = slash < 0 ? r.path : r.path.substring(0, slash);
        String rest = slash < 0 ? "" : r.path.substring(slash + 1);
        r.seg = rest.split("/");
        Res res = null;
        if (prefix.equals("gateway")) res = gateway(r);
        else if (prefix.equals("funddata")) res = fundData(r);
        else if (prefix.equals("fundh5")) res = fundH5(r);
        else if (prefix.equals("chnfund")) res = chnFund(r);
        else if (prefix.equals("personcheck") && r.is("POST", "app/personage/check")) res = personageCheck(r);
        else if (prefix.equals("search") && r.is("GET", "web/search")) res = search(r);
        else if (prefix.equals("dc") && r.is("POST", "logs/multiple-log")) res = logUpload(r);
        else if (prefix.equals("scan")) res = scan(r);
        else if (prefix.equals("static") && r.is("GET", "tags.json")) res = tagsMap();
        else if (prefix.equals("images")) res = new Res(200, Bits.png(rest), "image/png");
        else if (prefix.equals("content")) res = content(r);
        else if (prefix.equals("h5")) res = h5(r);
        else if (prefix.equals("media")) res = media(rest);
        else if (prefix.equals("files")) res = file(rest);
        else if (prefix.equals("mobileset")) res = mobileSet(rest);
        return res != null ? res : error(404, "no such endpoint: " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ tokens and users

    private String token(String username, int authType) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", username);
        claims.addProperty("authType", authType);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + TOKEN_TTL_SECONDS);
        String head = Bits.b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String body = Bits.b64(claims.toString());
        return head + "." + body + "." + Bits.sign(key, head + "." + body);
    }

    /** The claims of a token this server signed and that has not expired, else null. */
    private JsonObject claims(String token) {
        if (token == null) return null;
        String[] p = token.replace(' ', '+').split("\\.");
        if (p.length != 3 || !Bits.sign(key, p[0] + "." + p[1]).equals(p[2])) return null;
        try {
            JsonObject c = JsonParser.parseString(Bits.unb64(p[1])).getAsJsonObject();
            return c.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? c : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The account behind the request's token (guests included), else null. */
    private JsonObject user(Req r) {
        JsonObject c = claims(r.auth);
        return c == null ? null : users.get(s(c, "sub"));
    }

    /** The signed-in (non-guest) account behind the request's token, else null. */
    private JsonObject member(Req r) {
        JsonObject u = user(r);
        return u == null || b(u, "anonymous") ? null : u;
    }

    private String name(JsonObject u) { return u == null ? "" : s(u, "username"); }

    private JsonObject byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (JsonObject u : users.values()) if (mobile.equals(s(u, "mobile"))) return u;
        return null;
    }

    private void completeUser(JsonObject u) {
        String name = s(u, "username");
        if (!u.has("accountId")) u.addProperty("accountId", name);
        if (!u.has("fullname")) u.addProperty("fullname", s(u, "mobile", name));
        for (String k : new String[]{"gender", "email", "mobile"}) if (!u.has(k)) u.addProperty(k, "");
        if (!u.has("siteId")) u.addProperty("siteId", data.site());
        if (!u.has("inviteCode")) u.addProperty("inviteCode", Long.toString(Math.abs((long) name.hashCode()), 36).toUpperCase());
        if (!u.has("profile")) { JsonObject p = new JsonObject(); p.addProperty("nickname", s(u, "fullname")); u.add("profile", p); }
        if (!u.has("devices") || u.getAsJsonArray("devices").size() == 0) {
            JsonArray devs = new JsonArray();
            JsonObject dv = new JsonObject();
            dv.addProperty("deviceToken", name);
            dv.addProperty("bundleId", "com.taldaro.reader");
            devs.add(dv);
            u.add("devices", devs);
        }
        if (!u.has("crDate")) u.addProperty("crDate", Data.fmt(System.currentTimeMillis()));
    }

    private JsonObject newUser(String username, String mobile, boolean anonymous, JsonArray devices) {
        JsonObject u = new JsonObject();
        u.addProperty("username", username);
        if (mobile != null) u.addProperty("mobile", mobile);
        u.addProperty("anonymous", anonymous);
        if (devices != null) u.add("devices", devices);
        completeUser(u);
        users.put(username, u);
        return u;
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        return o;
    }

    private boolean checkCode(String mobile, String vcode) {
        String c = mobile == null ? null : smsCodes.get(mobile);
        if (c == null || !c.equals(vcode)) return false;
        smsCodes.remove(mobile);
        return true;
    }

    private JsonObject dated(JsonObject seed) {
        JsonObject o = seed.deepCopy();
        String t = data.time(d(seed, "agoH"));
        o.remove("agoH");
        o.addProperty("crDate", t);
        o.addProperty("modDate", t);
        o.addProperty("timestamp", String.valueOf(data.now - (long) (d(seed, "agoH") * 3600_000L)));
        o.addProperty("siteId", data.site());
        o.addProperty("tenantId", data.site());
        return o;
    }

    private String newId() { return Long.toHexString(System.currentTimeMillis()) + seq.incrementAndGet(); }

    // ------------------------------------------------------------------ gateway (Config.BASE_URL)

    private Res gateway(Req r) {
        Res x = account(r);
        if (x == null) x = userCentre(r);
        if (x == null) x = articleApi(r);
        if (x == null) x = personApi(r);
        if (x == null) x = misc(r);
        return x;
    }

    private Res account(Req r) {
        if (r.is("POST", "auth/sms/sendcode")) {
            JsonObject b = r.obj();
            String mobile = s(b, "mobile", "");
            if (!mobile.matches("1\\d{10}")) return error(400, "手机号码格式错误");
            // The code is only printed to stdout and kept for lastSmsCode, unlike a real SMS
            // gateway, which would deliver it to the phone; no message leaves this process.
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            smsSent.put(mobile, code);
            System.out.println("[StandInServer] SMS code for " + mobile + " (type " + s(b, "type", "0") + "): " + code);
            return text("success");
        }
        if (r.is("POST", "auth/sms")) {
            JsonObject b = r.obj();
            String mobile = s(b, "mobile");
            if (!checkCode(mobile, s(b, "vcode"))) return error(401, "验证码错误");
            JsonObject u = byMobile(mobile);
            if (u == null) u = newUser(mobile, mobile, false, null);
            return text(token(name(u), 1));
        }
        if (r.is("POST", "auth/sms/changepass")) {
            JsonObject b = r.obj();
            String mobile = s(b, "mobile");
            String pw = s(b, "newPassword", "");
            if (pw.isEmpty()) return error(400, "新密码不能为空");
            if (!checkCode(mobile, s(b, "vcode"))) return error(403, "验证码错误");
            JsonObject u = byMobile(mobile);
            if (u == null) u = newUser(mobile, mobile, false, null);
            u.addProperty("password", pw);
            return text("success");
        }
        if (r.is("POST", "auth")) {
            JsonObject b = r.obj();
            if (r.qb("anonymous")) {
                JsonObject u = users.get(s(b, "username", ""));
                if (u == null || !b(u, "anonymous")) return error(401, "未注册的游客");
                return text(token(name(u), -1));
            }
            JsonObject u = byMobile(s(b, "mobile"));
            if (u == null || !s(b, "password", "").equals(s(u, "password"))) return error(401, "用户名或密码错误");
            return text(token(name(u), 1));
        }
        if (r.is("POST", "reg")) {
            JsonObject b = r.obj();
            JsonArray devices = b.has("devices") ? b.getAsJsonArray("devices") : new JsonArray();
            String mobile = s(b, "mobile");
            if (mobile != null) {
                if (byMobile(mobile) != null) return error(409, "手机号已注册");
                JsonObject u = newUser(mobile, mobile, false, devices);
                u.addProperty("accountId", s(b, "accountId", mobile));
                u.addProperty("fullname", s(b, "fullname", mobile));
                return ok(publicUser(u));
            }
            String device = devices.size() > 0 ? s(devices.get(0).getAsJsonObject(), "deviceToken") : null;
            if (device == null || device.isEmpty()) return error(400, "缺少设备标识");
            JsonObject u = users.get(device);
            if (u == null) u = newUser(device, null, true, devices);
            JsonObject v = publicUser(u);
            v.addProperty("accountType", i(b, "accountType"));
            v.addProperty("userType", i(b, "userType"));
            v.addProperty("status", 0);
            v.addProperty("domain", "app");
            v.addProperty("modDate", s(u, "crDate"));
            v.addProperty("registerTime", s(u, "crDate"));
            v.addProperty("tenantId", data.site());
            v.addProperty("inviteCode", r.q("inviteCode") == null ? s(u, "inviteCode") : r.q("inviteCode"));
            return ok(v);
        }
        if (r.is("POST", "reg/*/device")) {
            JsonObject u = users.get(r.arg(0));
            if (u == null) return error(404, "用户不存在");
            JsonObject dev = r.obj();
            JsonArray devs = u.getAsJsonArray("devices");
            for (int k = devs.size() - 1; k >= 0; k--)
                if (s(dev, "deviceToken", "").equals(s(devs.get(k).getAsJsonObject(), "deviceToken"))) devs.remove(k);
            devs.add(dev);
            return text("success");
        }
        if (r.is("POST", "token/refresh")) {
            JsonObject c = claims(r.q("token"));
            if (c == null || !users.containsKey(s(c, "sub"))) return error(401, "token无效或已过期");
            return text(token(s(c, "sub"), i(c, "authType")));
        }
        if (r.is("GET", "auth/wx/access-token")) {
            String code = r.q("code");
            if (code == null || code.isEmpty()) return error(400, "缺少code");
            // No request goes to WeChat here: the openid comes from the code's hashCode, so any
            // non-empty code is accepted and the same code always gives the same openid, unlike
            // WeChat, which rejects codes it did not issue and accepts each code only once.
            String openid = "wx" + Long.toString(Math.abs((long) code.hashCode()), 36);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", "wxat-" + openid);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", "wxrt-" + openid);
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", "union-" + openid);
            o.addProperty("siteId", data.site());
            o.addProperty("exists", bindings.containsKey("wx:" + openid));
            return ok(o);
        }
        if (r.is("POST", "auth/qq") || r.is("POST", "auth/wx") || r.is("POST", "auth/weibo")) return thirdParty(r, r.seg[1]);
        return null;
    }

    /** QQ / WeChat / Weibo sign-in: a bound account signs in; an unbound one needs mobile + SMS code once. */
    private Res thirdParty(Req r, String kind) {
        JsonObject b = r.obj();
        String id = kind.equals("wx") ? s(b, "openid") : kind.equals("weibo") ? s(b, "uid", s(b, "access_token")) : s(b, "access_token");
        if (id == null || id.isEmpty()) return error(400, "缺少授权信息");
        String bindKey = kind + ":" + id;
        JsonObject u = users.get(bindings.get(bindKey));
        if (u == null) {
            String mobile = s(b, "mobile", "");
            if (mobile.isEmpty()) return error(403, "账号未绑定手机号");
            if (!checkCode(mobile, s(b, "vcode"))) return error(403, "验证码错误");
            u = byMobile(mobile);
            if (u == null) u = newUser(mobile, mobile, false, null);
            bindings.put(bindKey, name(u));
        }
        int authType = kind.equals("wx") ? 2 : kind.equals("qq") ? 3 : 4;
        String nick = s(u.getAsJsonObject("profile"), "nickname", name(u));
        JsonObject user = new JsonObject();
        JsonObject o = new JsonObject();
        if (kind.equals("weibo")) {
            user.addProperty("name", nick);
            user.addProperty("profile_image_url", data.img("user/weibo.png"));
            user.addProperty("gender", s(u, "gender", ""));
        } else if (kind.equals("qq")) {
            user.addProperty("nickname", nick);
            user.addProperty("figureurl_qq", data.img("user/qq.png"));
            user.addProperty("gender", s(u, "gender", ""));
        } else {
            user.addProperty("nickname", nick);
            user.addProperty("headimgurl", data.img("user/wx.png"));
        }
        if (!kind.equals("wx")) o.addProperty("access_token", s(b, "access_token", ""));
        o.addProperty("token", token(name(u), authType));
        o.add("user", user);
        return ok(o);
    }

    private Res userCentre(Req r) {
        if (r.is("GET", "uc/api/inetusers/me")) {
            JsonObject u = user(r);
            return u == null ? error(401, "未登录") : ok(publicUser(u));
        }
        if (r.is("PUT", "uc/api/inetusers")) {
            JsonObject u = member(r);
            if (u == null) return error(401, "未登录");
            JsonObject b = r.obj();
            if (b.has("vcode")) {
                String mobile = s(b, "mobile");
                JsonObject other = byMobile(mobile);
                if (other != null && other != u) return error(409, "手机号已经注册过");
                if (!checkCode(mobile, s(b, "vcode"))) return error(403, "验证码错误");
                u.addProperty("mobile", mobile);
                return ok(new JsonPrimitive("success"));
            }
            for (String k : new String[]{"fullname", "email", "gender"}) if (b.has(k)) u.add(k, b.get(k));
            if (b.has("profile")) for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("profile").entrySet()) u.getAsJsonObject("profile").add(e.getKey(), e.getValue());
            if (b.has("setting")) u.add("setting", b.get("setting"));
            return ok(new JsonPrimitive("success"));
        }
        if (r.is("GET", "uc/api/userquestions/username/*")) return ok(mine(questions, r.arg(0)));
        if (r.is("GET", "uc/api/feedbacks/username/*")) return ok(mine(feedbacks, r.arg(0)));
        if (r.is("POST", "uc/api/userquestions") || r.is("POST", "uc/api/feedbacks") || r.is("POST", "uc/api/tipoffs")) {
            JsonObject u = member(r);
            if (u == null) return error(401, "未登录");
            JsonObject b = r.obj();
            String kind = r.seg[2];
            String text = s(b, kind.equals("userquestions") ? "questionContent" : "content", "").trim();
            if (text.isEmpty()) return error(400, "内容不能为空");
            JsonObject o = b.deepCopy();
            long t = System.currentTimeMillis();
            o.addProperty("id", newId());
            o.addProperty("username", name(u));
            o.addProperty("crDate", Data.fmt(t));
            o.addProperty("modDate", Data.fmt(t));
            o.addProperty("timestamp", String.valueOf(t));
            o.addProperty("siteId", data.site());
            o.addProperty("tenantId", data.site());
            o.addProperty("title", text.length() > 20 ? text.substring(0, 20) : text);
            if (!o.has("attachments")) o.add("attachments", new JsonArray());
            String mobile = s(b, "mobile", s(b, "questionMobile", s(u, "mobile", "")));
            o.addProperty("mobile", mobile);
            o.addProperty("questionMobile", mobile);
            (kind.equals("userquestions") ? questions : kind.equals("feedbacks") ? feedbacks : tipoffs).add(o);
            return ok(o);
        }
        if (r.is("GET", "uc/api/inetusers/*/subscribes")) return ok(opList("subscribes", r.arg(0), r.q("targetType")));
        if (r.is("GET", "uc/api/inetusers/*/favorites")) return ok(paged(opList("favorites", r.arg(0), null), r.qi("page", 0), r.qi("size", 20)));
        if (r.is("GET", "prise/api/prises")) {
            String who = r.q("username");
            if (who == null || who.isEmpty()) who = name(user(r));
            return ok(paged(opList("prises", who, r.q("targetType")), r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("POST", "uc/api/subscribes")) return opAdd(r, "subscribes");
        if (r.is("POST", "uc/api/favorites")) return opAdd(r, "favorites");
        if (r.is("POST", "prise/api/prises")) return opAdd(r, "prises");
        if (r.is("POST", "uc/api/signups")) return opAdd(r, "signups");
        if (r.is("DELETE", "uc/api/subscribes/*/*")) return opDelete(r, "subscribes");
        if (r.is("DELETE", "uc/api/favorites/*/*")) return opDelete(r, "favorites");
        if (r.is("DELETE", "prise/api/prises/*/*")) return opDelete(r, "prises");
        if (r.is("POST", "core/api/uploadSingle")) {
            if (member(r) == null) return error(401, "未登录");
            Map<String, Bits.Part> parts = Bits.multipart(r.contentType, r.body);
            Bits.Part id = parts.get("binaryId"), file = parts.get("file");
            if (id == null || file == null) return error(400, "缺少binaryId或file");
            files.put(id.text(), file.data);
            fileTypes.put(id.text(), file.contentType == null ? "application/octet-stream" : file.contentType);
            JsonObject o = new JsonObject();
            o.addProperty("binaryId", id.text());
            o.addProperty("size", file.data.length);
            return ok(o);
        }
        if (r.is("GET", "uc/api/files/*")) {
            byte[] f = files.get(r.arg(0));
            return f == null ? error(404, "文件不存在") : new Res(200, f, fileTypes.get(r.arg(0)));
        }
        return null;
    }

    private List<JsonObject> mine(List<JsonObject> list, String username) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : list) if (username.equals(s(o, "username"))) out.add(o);
        sort(out, "modDate;desc");
        return out;
    }

    // ---- favourites, follows, likes, sign-ups: one generic operation store

    private List<JsonObject> ops(String kind) {
        List<JsonObject> l = ops.get(kind);
        if (l == null) ops.put(kind, l = new ArrayList<JsonObject>());
        return l;
    }

    private List<JsonObject> opList(String kind, String username, String targetType) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : ops(kind))
            if (s(o, "username").equals(username) && (targetType == null || targetType.equals(s(o, "targetType")))) out.add(0, o);
        return out;
    }

    private int opCount(String kind, String targetType, String targetId) {
        int n = 0;
        for (JsonObject o : ops(kind)) if (targetId.equals(s(o, "targetId")) && targetType.equals(s(o, "targetType"))) n++;
        return n;
    }

    private Res opAdd(Req r, String kind) {
        JsonObject u = member(r);
        if (u == null) return error(401, "未登录");
        JsonObject b = r.obj();
        String type = s(b, "targetType", "article"), id = s(b, "targetId", "");
        if (id.isEmpty()) return error(400, "缺少targetId");
        for (JsonObject o : ops(kind))
            if (s(o, "username").equals(name(u)) && s(o, "targetType").equals(type) && s(o, "targetId").equals(id)) return error(409, "已存在");
        JsonObject o = new JsonObject();
        o.addProperty("crDate", Data.fmt(System.currentTimeMillis()));
        o.addProperty("siteId", data.site());
        o.addProperty("id", newId());
        o.addProperty("targetType", type);
        o.addProperty("targetId", id);
        o.addProperty("username", name(u));
        o.addProperty("actionType", kind.substring(0, kind.length() - 1));
        o.addProperty("targetTitle", s(b, "targetTitle", ""));
        o.addProperty("title", s(b, "targetTitle", ""));
        JsonObject extra = b.has("extra") ? b.getAsJsonObject("extra") : new JsonObject();
        JsonObject a = data.articles.get(id);
        if (type.equals("article") && a != null && !extra.has("docId")) {
            extra.addProperty("byliner", s(a, "byliner", "本站记者"));
            extra.addProperty("chnlId", data.chnlId(a));
            extra.addProperty("chnlName", s(a, "ch"));
            extra.addProperty("coverPic", data.thumbs(a).isEmpty() ? "" : data.thumbs(a).get(0));
            extra.addProperty("docId", id);
            extra.addProperty("docPubTime", data.time(d(a, "agoH")));
            extra.addProperty("docType", String.valueOf(i(a, "type")));
            extra.addProperty("listTitle", s(a, "title"));
        }
        o.add("extra", extra);
        ops(kind).add(o);
        return ok(o);
    }

    private Res opDelete(Req r, String kind) {
        JsonObject u = member(r);
        if (u == null) return error(401, "未登录");
        List<JsonObject> l = ops(kind);
        for (int k = 0; k < l.size(); k++) {
            JsonObject o = l.get(k);
            if (s(o, "username").equals(name(u)) && s(o, "targetType").equals(r.arg(0)) && s(o, "targetId").equals(r.arg(1))) {
                l.remove(k);
                return text("");
            }
        }
        return error(404, "不存在");
    }

    private Set<String> followed(JsonObject u, String type) {
        Set<String> ids = new HashSet<String>();
        for (JsonObject o : opList("subscribes", name(u), type)) ids.add(s(o, "targetId"));
        return ids;
    }

    // ------------------------------------------------------------------ articles, tags, channels

    private int[] counts(String id) {
        JsonObject a = data.articles.get(id);
        int cm = 0;
        for (JsonObject c : comments) if (id.equals(s(c, "targetId"))) cm++;
        return new int[]{i(a, "read") + (reads.containsKey(id) ? reads.get(id) : 0), shares.containsKey(id) ? shares.get(id) : 0,
            opCount("prises", "article", id), opCount("favorites", "article", id), cm};
    }

    private JsonObject info(JsonObject a, boolean withContent) { return data.info(a, withContent, counts(s(a, "id"))); }

    private static Set<String> csv(String v) {
        Set<String> out = new HashSet<String>();
        if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** Articles matching the request's filters (chnlId, noChnlId, docType, enableVoice, enablePush, tags, categories). */
    private List<JsonObject> select(Req r, Set<String> onlyTags) {
        Set<String> ch = csv(r.q("chnlId")), noCh = csv(r.q("noChnlId")), types = csv(r.q("docType"));
        Set<String> tags = onlyTags != null ? onlyTags : csv(r.q("tags")), cats = csv(r.q("categories"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : data.articles.values()) {
            String cid = data.chnlId(a), cname = s(a, "ch");
            if (!ch.isEmpty() && !ch.contains(cid) && !ch.contains(cname)) continue;
            if (noCh.contains(cid) || noCh.contains(cname)) continue;
            if (!types.isEmpty() && !types.contains(String.valueOf(i(a, "type")))) continue;
            if (r.qb("enableVoice") && !b(a, "voice")) continue;
            if (r.qb("enablePush") && !b(a, "push")) continue;
            List<String> at = strs(a, "tags");
            if ((onlyTags != null || !tags.isEmpty()) && Collections.disjoint(at, tags)) continue;
            if (!cats.isEmpty()) {
                boolean hit = false;
                for (String t : at) hit |= data.tags.containsKey(t) && cats.contains(s(data.tags.get(t), "cat"));
                if (!hit) continue;
            }
            out.add(info(a, r.qb("plainContent")));
        }
        return out;
    }

    private List<JsonObject> articlePage(Req r, Set<String> onlyTags, String defaultSort) {
        List<JsonObject> l = select(r, onlyTags);
        sort(l, r.q("sort") != null ? r.q("sort") : defaultSort);
        return paged(l, r.qi("page", 0), r.qi("size", 20));
    }

    private int voiceCount(String tagId) {
        int n = 0;
        for (JsonObject a : data.articles.values())
            if (i(a, "type") == 1 && b(a, "voice") && strs(a, "tags").contains(tagId)
                && !"bangdan".equals(s(a, "ch")) && !"gonggao".equals(s(a, "ch"))) n++;
        return n;
    }

    private List<JsonObject> tagList(boolean exclusiveOnly) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject t : data.tags.values())
            if (!exclusiveOnly || i(t, "exclusive") == 1) out.add(data.tag(t, opCount("subscribes", "tag", s(t, "id"))));
        return out;
    }

    private Res articleApi(Req r) {
        if (r.is("GET", "article/api/channels")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            int order = 0;
            for (JsonObject c : data.channelsByName.values()) l.add(data.channel(c, order++));
            sort(l, r.q("sort") != null ? r.q("sort") : "sortWeight");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 100)));
        }
        if (r.is("GET", "article/api/articles")) return ok(articlePage(r, null, "docOrderPri;desc,docPubTime;desc"));
        if (r.is("GET", "article/api/articles/tags") || r.is("GET", "article/api/articles/tagcategory")
            || r.is("GET", "article/api/articles/tagsAndDoctype")) return ok(articlePage(r, null, "docPubTime;desc"));
        if (r.is("GET", "article/api/articles/getSubscribeTagArticle") || r.is("GET", "article/api/articles/user/subscribe/tags")) {
            JsonObject u = user(r);
            return ok(articlePage(r, u == null ? new HashSet<String>() : followed(u, "tag"), "docPubTime;desc"));
        }
        if (r.is("GET", "article/api/articles/getSevenDaysArticle")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject a : data.articles.values()) if (d(a, "agoH") <= 7 * 24) l.add(info(a, false));
            sort(l, "readCount;desc,docPubTime;desc");
            return ok(l.subList(0, Math.min(10, l.size())));
        }
        if (r.is("GET", "article/api/articles/getModifiedArticle")) return ok(articlePage(r, null, "modDate;desc"));
        if (r.is("GET", "article/api/articles/articleWithReadCount")) {
            r.q.put("docType", "7");
            return ok(articlePage(r, null, "readCount;desc"));
        }
        if (r.is("GET", "article/api/articles/getExclusiveTypeArticleOrderByTime") || r.is("GET", "article/api/articles/getExclusiveTypeArticleOrderByReadCount")) {
            final boolean byRead = r.seg[3].endsWith("ReadCount");
            final Map<String, Long> rank = new HashMap<String, Long>();
            for (JsonObject t : data.tags.values()) {
                long v = 0;
                for (JsonObject a : data.articles.values())
                    if (strs(a, "tags").contains(s(t, "id"))) v = byRead ? v + counts(s(a, "id"))[0] : Math.max(v, data.millis(a));
                rank.put(s(t, "id"), v);
            }
            List<JsonObject> l = tagList(true);
            Collections.sort(l, new Comparator<JsonObject>() {
                public int compare(JsonObject x, JsonObject y) { return Long.compare(rank.get(s(y, "id")), rank.get(s(x, "id"))); }
            });
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "article/api/articles/getExclusiveTypeVoiceArticleCount")) {
            JsonArray out = new JsonArray();
            for (JsonObject t : data.tags.values()) if (i(t, "exclusive") == 1) {
                JsonObject m = new JsonObject();
                m.addProperty(s(t, "id"), voiceCount(s(t, "id")));
                out.add(m);
            }
            return ok(out);
        }
        if (r.is("GET", "article/api/articles/getExclusiveTypeVoiceArticleCount/*")) return text(String.valueOf(voiceCount(r.arg(0))));
        if (r.is("GET", "article/api/articles/*")) {
            JsonObject a = data.articles.get(r.arg(0));
            return a == null ? error(404, "文章不存在") : ok(info(a, true));
        }
        if (r.is("POST", "article/api/articles/*/read") || r.is("POST", "article/api/articles/*/share")) {
            String id = r.arg(0);
            if (!data.articles.containsKey(id)) return error(404, "文章不存在");
            Map<String, Integer> m = r.seg[4].equals("read") ? reads : shares;
            m.put(id, (m.containsKey(id) ? m.get(id) : 0) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("docId", id);
            o.addProperty("readCount", counts(id)[0]);
            o.addProperty("shareCount", counts(id)[1]);
            return ok(o);
        }
        if (r.is("GET", "article/api/tags")) {
            List<JsonObject> l = tagList(false);
            if (r.q("exclusiveType") != null) {
                List<JsonObject> f = new ArrayList<JsonObject>();
                for (JsonObject t : l) if (String.valueOf(t.getAsJsonObject("metaInfo").get("ExclusiveType").getAsInt()).equals(r.q("exclusiveType"))) f.add(t);
                l = f;
            }
            sort(l, r.q("sort") != null ? r.q("sort") : "modDate;desc");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "article/api/tags/recommendMoreSubscribe")) {
            JsonObject u = user(r);
            Set<String> mine = u == null ? new HashSet<String>() : followed(u, "tag");
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject t : tagList(false)) if (i(t, "isRecommend") == 1 && !mine.contains(s(t, "id"))) l.add(t);
            sort(l, "subscribeCount;desc");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "article/api/tags/getSubscribeTag")) {
            JsonObject u = user(r);
            List<JsonObject> l = new ArrayList<JsonObject>();
            if (u != null) for (JsonObject o : opList("subscribes", name(u), "tag")) {
                JsonObject t = data.tags.get(s(o, "targetId"));
                if (t != null) l.add(data.tag(t, opCount("subscribes", "tag", s(t, "id"))));
            }
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "article/api/tags/*")) {
            JsonObject t = data.tags.get(r.arg(0));
            return t == null ? error(404, "标签不存在") : ok(data.tag(t, opCount("subscribes", "tag", r.arg(0))));
        }
        if (r.is("GET", "article/api/tagcategorys/all")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : data.categories.values()) out.add(data.category(c));
            return ok(out);
        }
        if (r.is("GET", "article/api/personages/getSubscribePersonage")) {
            JsonObject u = user(r);
            List<JsonObject> l = new ArrayList<JsonObject>();
            if (u != null) for (JsonObject o : opList("subscribes", name(u), "personage")) {
                JsonObject p = data.persons.get(s(o, "targetId"));
                if (p != null) l.add(person(p));
            }
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "comment/api/comments/all")) {
            JsonObject u = user(r);
            return u == null ? error(401, "未登录") : ok(mine(comments, name(u)));
        }
        if (r.is("GET", "comment/api/comments/article/*/all")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject c : comments) if (r.arg(0).equals(s(c, "targetId"))) l.add(c);
            sort(l, "crDate;desc");
            return ok(l);
        }
        if (r.is("POST", "comment/api/comments")) {
            JsonObject u = member(r);
            if (u == null) return error(401, "未登录");
            JsonObject b = r.obj();
            JsonObject a = data.articles.get(s(b, "targetId", ""));
            String text = s(b, "content", "").trim();
            if (a == null) return error(404, "文章不存在");
            if (text.isEmpty()) return error(400, "评论内容不能为空");
            JsonObject c = new JsonObject();
            String t = Data.fmt(System.currentTimeMillis());
            c.addProperty("crDate", t);
            c.addProperty("modDate", t);
            c.addProperty("id", newId());
            c.addProperty("targetType", s(b, "targetType", "article"));
            c.addProperty("targetId", s(a, "id"));
            c.addProperty("content", text);
            c.addProperty("publisher", name(u));
            c.addProperty("username", name(u));
            c.addProperty("publisherFullname", s(u.getAsJsonObject("profile"), "nickname", s(u, "fullname", name(u))));
            JsonObject art = new JsonObject(), m = new JsonObject();
            m.addProperty("listTitle", s(a, "title"));
            art.add("metaInfo", m);
            c.add("article", art);
            comments.add(c);
            return ok(c);
        }
        return null;
    }

    // ------------------------------------------------------------------ persons

    private List<JsonObject> personArticles(String code) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject a : data.articles.values()) if (strs(a, "persons").contains(code)) l.add(a);
        return l;
    }

    private JsonObject person(JsonObject p) {
        String code = s(p, "code");
        int cm = 0;
        List<JsonObject> arts = personArticles(code);
        for (JsonObject a : arts) cm += counts(s(a, "id"))[4];
        return data.person(p, opCount("subscribes", "personage", code), arts.size(), cm);
    }

    private Res personApi(Req r) {
        if (r.is("GET", "personage/api/personages")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject p : data.persons.values()) {
                if (r.q("isPublished") != null && b(p, "published") != r.qb("isPublished")) continue;
                if (r.q("isRecommended") != null && b(p, "recommended") != r.qb("isRecommended")) continue;
                l.add(person(p));
            }
            sort(l, r.q("sort") != null ? r.q("sort") : "modDate;desc");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 20)));
        }
        if (r.is("GET", "personage/api/personages/articles/*")) {
            JsonObject a = data.articles.get(r.arg(0));
            JsonArray out = new JsonArray();
            if (a != null) for (String code : strs(a, "persons")) if (data.persons.containsKey(code)) out.add(person(data.persons.get(code)));
            return ok(out);
        }
        if (r.is("GET", "personage/api/personages/*")) {
            JsonObject p = data.persons.get(r.arg(0));
            return p == null ? error(404, "人物不存在") : ok(person(p));
        }
        if (r.is("GET", "personage/api/personages/*/articles")) {
            String code = r.arg(0);
            Set<String> ch = csv(r.q("chnlId")), types = csv(r.q("docType"));
            String kw = r.q("keyword"), from = r.q("from"), to = r.q("to");
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject a : personArticles(code)) {
                String t = data.time(d(a, "agoH"));
                if (!ch.isEmpty() && !ch.contains(data.chnlId(a))) continue;
                if (!types.isEmpty() && !types.contains(String.valueOf(i(a, "type")))) continue;
                if (kw != null && !matches(a, kw)) continue;
                if (from != null && t.compareTo(from) < 0) continue;
                if (to != null && t.substring(0, Math.min(t.length(), to.length())).compareTo(to) > 0) continue;
                l.add(data.personArticle(code, a));
            }
            sort(l, "crDate;desc");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 50)));
        }
        return null;
    }

    private static boolean matches(JsonObject a, String kw) {
        String k = kw.trim().toLowerCase();
        return !k.isEmpty() && (s(a, "title", "").toLowerCase().contains(k) || s(a, "digest", "").toLowerCase().contains(k));
    }

    // ------------------------------------------------------------------ versions, ads, images

    private Res misc(Req r) {
        if (r.is("GET", "core/api/appversions") || r.is("GET", "core/api/appversions/apptype/*")) {
            String type = r.args.isEmpty() ? r.q("appType") : r.arg(0);
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement e : data.content.getAsJsonArray("versions"))
                if (type == null || type.equals(s(e.getAsJsonObject(), "appType"))) l.add(data.version(e.getAsJsonObject()));
            sort(l, r.q("sort") != null ? r.q("sort") : "current;desc,versionNumber;desc");
            return ok(paged(l, r.qi("page", 0), r.qi("size", 10)));
        }
        if (r.is("GET", "ad/api/ads")) {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.content.getAsJsonArray("ads"))
                if (r.q("status") == null || r.q("status").equals(s(e.getAsJsonObject(), "status"))) out.add(data.ad(e.getAsJsonObject()));
            return ok(out);
        }
        if (r.method.equals("GET") && r.seg.length > 1 && r.seg[0].equals("images")) return new Res(200, Bits.png(r.path), "image/png");
        if (r.is("GET", "was5/web/search")) return search(r);
        return null;
    }

    // ------------------------------------------------------------------ search (Config.SEARCH_URL)

    private Res search(Req r) {
        String word = r.q("searchword");
        Set<String> types = csv(r.q("doctype"));
        String ch = r.q("channelid");
        List<JsonObject> hits = new ArrayList<JsonObject>();
        if (word != null) for (JsonObject a : data.articles.values()) {
            if (!types.isEmpty() && !types.contains(String.valueOf(i(a, "type")))) continue;
            if (ch != null && data.channelsById.containsKey(ch) && !ch.equals(data.chnlId(a))) continue;
            if (matches(a, word)) hits.add(a);
        }
        final String w = word == null ? "" : word.toLowerCase();
        final boolean byTime = "TIME".equalsIgnoreCase(r.q("orderby")) || "-docPubTime".equals(r.q("orderby"));
        Collections.sort(hits, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                if (!byTime) {
                    int tx = s(x, "title").toLowerCase().contains(w) ? 0 : 1, ty = s(y, "title").toLowerCase().contains(w) ? 0 : 1;
                    if (tx != ty) return tx - ty;
                }
                return Double.compare(d(x, "agoH"), d(y, "agoH"));
            }
        });
        int page = Math.max(1, r.qi("page", 1)), per = Math.max(1, r.qi("perpage", 15));
        JsonArray out = new JsonArray();
        for (JsonObject a : paged(hits, page - 1, per)) {
            JsonObject o = new JsonObject();
            JsonObject c = data.channelsByName.get(s(a, "ch"));
            o.addProperty("MetaDataId", s(a, "id"));
            o.addProperty("abstract", s(a, "digest", ""));
            o.addProperty("chnlid", data.chnlId(a));
            o.addProperty("chnlname", c == null ? "" : s(c, "title"));
            o.addProperty("coverPic", data.thumbs(a).isEmpty() ? "" : data.thumbs(a).get(0));
            o.addProperty("docId", s(a, "id"));
            o.addProperty("docPubTime", data.millis(a));
            o.addProperty("docType", String.valueOf(i(a, "type")));
            o.addProperty("listTitle", s(a, "title"));
            o.addProperty("isSpecialDoc", a.has("special") ? String.valueOf(i(a.getAsJsonObject("special"), "isSpecialDoc")) : "0");
            out.add(o);
        }
        JsonObject res = new JsonObject();
        res.add("data", out);
        res.addProperty("total", hits.size());
        res.addProperty("page", page);
        res.addProperty("perpage", per);
        return ok(res);
    }

    // ------------------------------------------------------------------ fund data (Config.FUND_DATA_INTERFACE_BASE_URL etc.)

    private static JsonObject wrap(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("success", true);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }

    private static JsonObject records(List<JsonObject> all, JsonObject body) {
        int pageIndex = Math.max(1, i(body, "pageIndex")), count = body.has("pageCount") ? Math.max(1, i(body, "pageCount")) : 10;
        JsonObject page = new JsonObject();
        JsonArray recs = new JsonArray();
        for (JsonObject o : paged(all, pageIndex - 1, count)) recs.add(o);
        page.add("records", recs);
        page.addProperty("total", all.size());
        page.addProperty("current", pageIndex);
        page.addProperty("size", count);
        page.addProperty("pages", (all.size() + count - 1) / count);
        return page;
    }

    private static double num(JsonObject o, String col) {
        if (o.has(col) && !o.get(col).isJsonNull()) return o.get(col).getAsDouble();
        for (String nested : new String[]{"mfIntervalReturnVo", "mfmIntervalReturnVo"})
            if (o.has(nested) && o.getAsJsonObject(nested).has(col)) return o.getAsJsonObject(nested).get(col).getAsDouble();
        return 0;
    }

    private static void order(List<JsonObject> l, JsonObject body) {
        final String col = s(body, "orderColumn", "intervalReturn12");
        final boolean asc = "asc".equalsIgnoreCase(s(body, "orderCondition"));
        Collections.sort(l, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) { int c = Double.compare(num(x, col), num(y, col)); return asc ? c : -c; }
        });
    }

    /** The seed holds returns in percent (12.36); these endpoints send them as fractions (0.1236), which the app scales back. */
    private static double fraction(JsonObject o, String k) {
        return new java.math.BigDecimal(o.get(k).getAsString()).movePointLeft(2).doubleValue();
    }

    private JsonObject fundRecord(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("secucode", s(f, "secucode"));
        o.addProperty("nameAbbr", s(f, "nameAbbr"));
        o.addProperty("firstClassType", s(f, "firstClassType"));
        return o;
    }

    private Res fundData(Req r) {
        JsonObject body = r.method.equals("POST") ? r.obj() : new JsonObject();
        if (r.is("POST", "api/fund/ranking/get-fund-type-labels")) return ok(wrap(data.fund.get("fundTypes")));
        if (r.is("POST", "api/manager/search/get-manager-quick-selection-labels")) return ok(wrap(data.fund.get("labels")));
        if (r.is("POST", "api/fund/ranking/get-fund-ranking")) {
            Set<String> types = new HashSet<String>(strs(body, "firstClassTypes"));
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject f : data.funds.values()) {
                if (!types.isEmpty() && !types.contains(s(f, "firstClassType"))) continue;
                JsonObject o = fundRecord(f), v = new JsonObject();
                v.addProperty("intervalReturn12", fraction(f, "intervalReturn12"));
                v.addProperty("intervalReturn6", fraction(f, "intervalReturn6"));
                o.add("mfIntervalReturnVo", v);
                l.add(o);
            }
            order(l, body);
            return ok(wrap(records(l, body)));
        }
        if (r.is("POST", "api/fund/information/get-selects")) {
            String kw = s(body, "searchKeyWord", "").trim().toLowerCase();
            List<JsonObject> l = new ArrayList<JsonObject>();
            if (!kw.isEmpty()) for (JsonObject f : data.funds.values())
                if (s(f, "secucode").contains(kw) || s(f, "nameAbbr").toLowerCase().contains(kw)) {
                    JsonObject o = fundRecord(f);
                    o.addProperty("intervalReturn12", fraction(f, "intervalReturn12"));
                    l.add(o);
                }
            return ok(wrap(records(l, body)));
        }
        if (r.is("POST", "api/manager/search/get-managers")) {
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonObject m : data.managers.values()) {
                if (body.has("labelId") && !strs(m, "labels").contains(s(body, "labelId"))) continue;
                JsonObject o = new JsonObject(), v = new JsonObject();
                o.addProperty("managerCode", Long.parseLong(s(m, "managerCode")));
                for (String k : new String[]{"managerName", "company", "companyAbbr", "managerTypeName"}) o.addProperty(k, s(m, k));
                o.addProperty("personalPath", data.base + "images/person/" + s(m, "managerCode") + ".png");
                o.addProperty("annualReturnAll", fraction(m, "annualReturnAll"));
                v.addProperty("intervalReturn12", fraction(m, "intervalReturn12"));
                o.add("mfmIntervalReturnVo", v);
                JsonObject p = data.persons.get(s(m, "managerCode"));
                o.addProperty("isPublished", p != null && b(p, "published"));
                l.add(o);
            }
            order(l, body);
            return ok(wrap(records(l, body)));
        }
        if (r.is("POST", "api/manager/fundManagerInformationVoByOne") || r.is("POST", "api/manager/selectManagerPreferenceMap")) {
            JsonObject m = data.managers.get(s(body, "managerCode", ""));
            if (m == null) {
                JsonObject o = wrap(JsonNull.INSTANCE);
                o.addProperty("code", 404);
                o.addProperty("success", false);
                o.addProperty("msg", "基金经理不存在");
                return ok(o);
            }
            if (r.seg[2].equals("selectManagerPreferenceMap")) return ok(wrap(m.get("preference")));
            JsonObject o = m.deepCopy();
            for (String k : new String[]{"labels", "funds", "preference", "awards", "intervalReturn12", "managerTypeName"}) o.remove(k);
            o.addProperty("id", "m" + s(m, "managerCode"));
            o.addProperty("managerType", s(m, "managerTypeName"));
            for (String k : new String[]{"annualReturnAll", "benchmarkAnnualReturn"}) o.addProperty(k, fraction(m, k));
            o.addProperty("personalPath", data.base + "images/person/" + s(m, "managerCode") + ".png");
            o.addProperty("fundsUnderManagement", String.valueOf(strs(m, "funds").size()));
            o.addProperty("updateTime", data.time(24).substring(0, 10));
            return ok(wrap(o));
        }
        return null;
    }

    /** Person pages on CHN_FUND_BASE_URL: rw/personage/{info,awards,products}?code= */
    private Res chnFund(Req r) {
        if (!r.method.equals("GET") || r.seg.length != 3 || !r.seg[0].equals("rw") || !r.seg[1].equals("personage")) return null;
        String code = r.q("code");
        JsonObject m = code == null ? null : data.managers.get(code);
        if (m == null) return error(404, "人物不存在");
        JsonObject o = new JsonObject();
        o.addProperty("PersonalCode", code);
        String day = data.time(24).substring(0, 10);
        if (r.seg[2].equals("awards")) {
            o.add("awards", m.has("awards") ? m.get("awards") : new JsonArray());
            return ok(o);
        }
        List<JsonObject> funds = new ArrayList<JsonObject>();
        for (String c : strs(m, "funds")) if (data.funds.containsKey(c)) funds.add(data.funds.get(c));
        if (r.seg[2].equals("products")) {
            JsonArray ps = new JsonArray();
            for (JsonObject f : funds) {
                JsonObject p = new JsonObject();
                p.addProperty("secuabbr", s(f, "nameAbbr"));
                p.addProperty("secuCode", s(f, "secucode"));
                p.addProperty("tzlx", s(f, "firstClassType"));
                p.addProperty("rzhbl", s(f, "tenureReturn"));
                p.addProperty("glts", s(f, "days"));
                p.addProperty("nx", String.format(Locale.ROOT, "%.1f", Integer.parseInt(s(f, "days")) / 365.0));
                p.addProperty("typh", s(f, "rank"));
                p.addProperty("dzzl", s(f, "size"));
                p.addProperty("dwjz", s(f, "nav"));
                p.addProperty("hbl1y", String.valueOf(d(f, "intervalReturn12")));
                p.addProperty("rzqsr", s(f, "since"));
                for (String k : new String[]{"jzhblgxrq", "typhgxrq", "jjjlgxrq"}) p.addProperty(k, day);
                ps.add(p);
            }
            o.add("products", ps);
            return ok(o);
        }
        if (r.seg[2].equals("info")) {
            double max = -1e9, min = 1e9, size = 0;
            for (JsonObject f : funds) {
                double v = Double.parseDouble(s(f, "tenureReturn"));
                max = Math.max(max, v);
                min = Math.min(min, v);
                size += Double.parseDouble(s(f, "size"));
            }
            JsonObject p = data.persons.get(code);
            o.addProperty("name", s(m, "managerName"));
            o.addProperty("js", s(m, "background", ""));
            o.addProperty("rzhblmax", funds.isEmpty() ? "--" : String.valueOf(max));
            o.addProperty("rzhblmin", funds.isEmpty() ? "--" : String.valueOf(min));
            o.addProperty("nx", s(m, "experienceTime", ""));
            o.addProperty("zhgm", String.format(Locale.ROOT, "%.2f", size));
            o.addProperty("jjjlgxrq", day);
            o.addProperty("Background", p == null ? s(m, "background", "") : s(p, "bg", ""));
            o.addProperty("pmzg", s(m, "bestRank", "--"));
            o.addProperty("pmzd", s(m, "worstRank", "--"));
            o.addProperty("Jjgs", s(m, "company"));
            return ok(o);
        }
        return null;
    }

    private Res personageCheck(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.json().getAsJsonArray()) {
            JsonObject p = data.persons.get(e.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getAsString());
            o.addProperty("isPublished", p != null && b(p, "published"));
            out.add(o);
        }
        return ok(out);
    }

    /** Fund H5 pages (FUND_DATA_H5_BASE_URL + id), built from the fund data; they talk to the app through appNativeApi. */
    private Res fundH5(Req r) {
        String page = r.seg[0];
        StringBuilder sb = new StringBuilder();
        if (page.equals("fundDetail")) {
            JsonObject f = data.funds.get(r.q("secucode") == null ? "" : r.q("secucode"));
            if (f == null) return error(404, "基金不存在");
            sb.append("<p>").append(s(f, "secucode")).append(" ").append(s(f, "firstClassType")).append("</p><p>单位净值 ").append(s(f, "nav"))
                .append("，近一年 ").append(d(f, "intervalReturn12")).append("%</p>");
            JsonObject m = data.managers.get(s(f, "manager", ""));
            if (m != null) sb.append("<p><a href=\"javascript:appNativeApi.gotoPersonLabelPage('").append(s(m, "managerCode")).append("')\">基金经理：")
                .append(s(m, "managerName")).append("</a></p>");
            sb.append("<p><a id=\"notice\" href=\"javascript:appNativeApi.browseFundNotice('").append(data.base).append("files/notice/")
                .append(s(f, "secucode")).append(".pdf')\">基金公告</a></p>");
            return html(s(f, "nameAbbr"), sb.toString());
        }
        if (page.equals("managerDetail")) {
            JsonObject m = data.managers.get(r.q("managerCode") == null ? "" : r.q("managerCode"));
            if (m == null) return error(404, "基金经理不存在");
            sb.append("<p>").append(s(m, "company")).append("</p><p>").append(s(m, "background", "")).append("</p><p><a href=\"javascript:appNativeApi.gotoPersonLabelPage('")
                .append(s(m, "managerCode")).append("')\">人物专属页</a></p>");
            return html(s(m, "managerName"), sb.toString());
        }
        if (page.equals("fundNotice")) {
            for (JsonObject f : data.funds.values())
                sb.append("<p><a href=\"javascript:appNativeApi.browseFundNotice('").append(data.base).append("files/notice/").append(s(f, "secucode"))
                    .append(".pdf')\">").append(s(f, "nameAbbr")).append(" 定期报告</a></p>");
            return html("基金公告", sb.toString());
        }
        if (page.equals("managerSearch")) {
            for (JsonObject m : data.managers.values())
                sb.append("<p><a href=\"managerDetail?managerCode=").append(s(m, "managerCode")).append("\">").append(s(m, "managerName")).append("</a></p>");
            return html("基金经理", sb.toString());
        }
        List<JsonObject> l = new ArrayList<JsonObject>(data.funds.values());
        order(l, new JsonObject());
        for (JsonObject f : l)
            sb.append("<p><a href=\"fundDetail?secucode=").append(s(f, "secucode")).append("\">").append(s(f, "nameAbbr")).append("</a> ")
                .append(d(f, "intervalReturn12")).append("%</p>");
        return html(page, sb.toString());
    }

    // ------------------------------------------------------------------ content scan, log upload

    private Res scan(Req r) {
        String p = "content-security-api/api/content-verification/";
        JsonObject verdict = new JsonObject();
        if (r.is("POST", p + "image-scan")) {
            Bits.Part file = Bits.multipart(r.contentType, r.body).get("file");
            verdict.addProperty("isPass", file != null && file.data.length > 0);
            verdict.addProperty("message", file != null ? "图片审核通过" : "缺少图片");
            return ok(wrap(verdict));
        }
        if (!r.is("POST", p + "text-scan") && !r.is("POST", p + "app-info-text-scan")) return null;
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) if (e.getValue().isJsonPrimitive()) text.append(e.getValue().getAsString()).append('\n');
        String hit = null;
        for (String w : strs(data.content, "bannedWords")) if (text.indexOf(w) >= 0) { hit = w; break; }
        verdict.addProperty("isPass", hit == null);
        verdict.addProperty("message", hit == null ? "审核通过" : "内容含有违规词：" + hit);
        return ok(wrap(verdict));
    }

    private Res logUpload(Req r) {
        JsonElement e = r.json();
        if (!e.isJsonArray()) return error(400, "需要事件数组");
        for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) events.add(x.getAsJsonObject());
        JsonObject o = wrap(new JsonPrimitive(e.getAsJsonArray().size()));
        return ok(o);
    }

    // ------------------------------------------------------------------ static things: tag map, article bodies, pages, media

    private Res tagsMap() {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonObject t : data.tags.values()) out.add(data.tag2(t, ++order));
        return ok(out);
    }

    private Res content(Req r) {
        JsonObject a = data.articles.get(r.seg[0]);
        if (a == null || !r.method.equals("GET")) return error(404, "文章不存在");
        if (r.seg.length == 1) return ok(data.htmlBean(a));
        if (r.seg.length == 2 && r.seg[1].equals("plain")) return ok(data.voiceBean(a));
        return null;
    }

    private Res h5(Req r) {
        String kind = r.seg[0], id = r.seg.length > 1 ? r.seg[1] : "";
        if ((kind.equals("link") || kind.equals("share")) && data.articles.containsKey(id)) {
            JsonObject a = data.articles.get(id);
            return html(s(a, "title"), data.html(a).isEmpty() ? "<p>" + s(a, "digest", "") + "</p>" : data.html(a));
        }
        if (kind.equals("tag") && data.tags.containsKey(id)) return html(s(data.tags.get(id), "name"), "<p>" + s(data.tags.get(id), "desc", "") + "</p>");
        if (kind.equals("joinus")) return html("加入我们", "<p>" + s(data.content, "joinUs", "") + "</p>");
        if (kind.equals("page")) return html(id, "<p>" + id + "</p>");
        return null;
    }

    private Res media(String rest) {
        if (rest.endsWith(".m3u8")) {
            String list = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n" + data.base + "media/" + rest.replace(".m3u8", ".mp4") + "\n#EXT-X-ENDLIST\n";
            return new Res(200, list.getBytes(StandardCharsets.UTF_8), "application/vnd.apple.mpegurl");
        }
        // A bare MP4 'ftyp' box: enough for a player to recognise the type; there is no picture behind it.
        byte[] ftyp = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
        return new Res(200, ftyp, "video/mp4");
    }

    private Res file(String rest) {
        if (rest.startsWith("notice/") && rest.endsWith(".pdf")) {
            JsonObject f = data.funds.get(rest.substring(7, rest.length() - 4));
            if (f == null) return error(404, "公告不存在");
            return new Res(200, Bits.pdf("Fund notice " + s(f, "secucode"), "Periodic report (stand-in)", "NAV " + s(f, "nav")), "application/pdf");
        }
        if (rest.endsWith(".apk")) return new Res(200, new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, "application/vnd.android.package-archive");
        return null;
    }

    private Res mobileSet(String rest) {
        if (rest.endsWith(".json")) return ok(data.content.get("appConfig"));
        if (rest.endsWith(".js")) {
            boolean dark = rest.contains("dark") || rest.contains("black");
            String css = "<style>body{font-size:17px;line-height:1.7;color:" + (dark ? "#ccc;background:#1e1e1e" : "#333") + "}img{max-width:100%}</style>";
            return new Res(200, css.getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
        }
        return null;
    }

    // ------------------------------------------------------------------ sorting and paging

    private static JsonElement field(JsonObject o, String f) {
        if (o.has(f)) return o.get(f);
        JsonElement m = o.get("metaInfo");
        return m != null && m.isJsonObject() ? m.getAsJsonObject().get(f) : null;
    }

    private static int cmp(JsonElement x, JsonElement y) {
        if (x == null || x.isJsonNull()) return y == null || y.isJsonNull() ? 0 : -1;
        if (y == null || y.isJsonNull()) return 1;
        if (!x.isJsonPrimitive() || !y.isJsonPrimitive()) return 0;
        JsonPrimitive a = x.getAsJsonPrimitive(), b = y.getAsJsonPrimitive();
        if (a.isBoolean() && b.isBoolean()) return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
        try {
            return Double.compare(Double.parseDouble(a.getAsString()), Double.parseDouble(b.getAsString()));
        } catch (NumberFormatException e) {
            return a.getAsString().compareTo(b.getAsString());
        }
    }

    /** Sorts by a "field;desc,field2;asc" parameter; fields are looked up on the item, then on its metaInfo. */
    private static void sort(List<JsonObject> l, String spec) {
        final List<String[]> keys = new ArrayList<String[]>();
        for (String part : spec.split(",")) {
            String[] kv = part.trim().split(";");
            if (!kv[0].isEmpty()) keys.add(new String[]{kv[0], kv.length > 1 ? kv[1].trim().toLowerCase() : "asc"});
        }
        Collections.sort(l, new Comparator<JsonObject>() {
            public int compare(JsonObject x, JsonObject y) {
                for (String[] k : keys) {
                    int c = cmp(field(x, k[0]), field(y, k[0]));
                    if (c != 0) return k[1].equals("desc") ? -c : c;
                }
                return 0;
            }
        });
    }

    private static <T> List<T> paged(List<T> l, int page, int size) {
        long from = (long) Math.max(0, page) * Math.max(0, size);
        if (size <= 0 || from >= l.size()) return new ArrayList<T>();
        return new ArrayList<T>(l.subList((int) from, (int) Math.min(l.size(), from + size)));
    }
}

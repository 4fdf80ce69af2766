/*
 * BackendServer: a small working replacement of the app's own backend (the *.ashx services under
 * /webservice/... and /miniapp/..., plus the ad server /ads/ads.ashx), for local runs and tests.
 * It is NOT the real server. State lives in memory only. Billing never really happens: orders are
 * created but stay unpaid unless a test calls markOrderPaid. WeChat sign-in is always refused (a test
 * binds a WeChat profile with bindWeChat), and the ad server never has an ad. A test can have it serve
 * a file (serveFile: the update APK, a head picture) as the download host would.
 *
 * Run: java -cp gson-2.10.1.jar:<classes> com.lz.server.BackendServer [port]   (prints the base URL)
 *
 * Transport: a minimal HTTP/1.1 loop on a JDK ServerSocket (keep-alive, Content-Length or chunked
 * bodies). Not com.sun.net.httpserver.HttpServer: the JDK's HttpServer answers 400 "Bad request URI" to
 * every request target that starts with "//", and all of the app's URLs do ("https://host//miniapp/...").
 *
 * Conventions (shared/analysis/F_server.md, checked against the callers in src/main/java):
 *  - Requests are form POSTs (x-www-form-urlencoded, UTF-8). GET query parameters are accepted too.
 *    Repeated slashes in the path are folded. Dispatch is by path, then by the form field "action".
 *  - The client's HttpUtil adds the form fields "userid" and "token" to every request. Every call,
 *    except UserReg, AutoLogin, appConfig, VersionCheck, tongji, LoginWeChat, LoginOut and ads, must name a
 *    known user with the matching token.
 *  - Every answer is a JSON object. "status" is a JSON number: 0 = success, 1 = unknown path or action,
 *    bad parameter or refused service, 2 = unknown user or wrong token. Errors carry a plain-ASCII "msg".
 *    Other values are JSON strings (the clients parse them), except kp_cd_sec, expire_min and the
 *    sudoku num/show. Never JSON null. Text that the client URL-decodes is percent-encoded.
 *  - Units: updateUserCj timesec = seconds (2 decimals); updateUserLevel millsec = ms;
 *    updateMrtzSuccess timesec = ms. Answers use the same unit as the request.
 */
package com.lz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private static final int OK = 0, ERR = 1, ERR_USER = 2;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final double BASE_ZZL = 100;

    /** Games whose score is a count (rightcnt), not a time: best = highest. */
    private static final Set<String> COUNT_GAMES = new HashSet<>(Arrays.asList(
            "csdr", "fhtk", "kslx", "kspp", "ktjjf", "sljy", "ssdr", "szkj", "txsj"));
    /** Count games the report shows as totals right/wrong (FragmentBaoGao: participation and ratio). */
    private static final Set<String> SUM_GAMES = new HashSet<>(Arrays.asList(
            "csdr", "fhtk", "kslx", "ktjjf", "ssdr"));
    /** Training items per plan type (ResUtil.getAllMtypeByPlanType without dz and txsj, which the plan screens can't run). */
    private static final Map<String, String[]> PLAN_MODES = new LinkedHashMap<>();
    static {
        PLAN_MODES.put("setfg", new String[]{"jd", "jdan", "dx", "dl", "js", "zm", "cy", "gs", "ss", "zc", "mw"});
        PLAN_MODES.put("jyl", new String[]{"jyds", "xzfk", "szkj", "sljy", "kspp"});
        PLAN_MODES.put("ljl", new String[]{"txbh", "tx_4g", "hnt", "mglx", "zhss", "szhrd"});
        PLAN_MODES.put("fyl", new String[]{"dds", "ysbh", "jsfy", "czys", "yshx", "txdy"});
        PLAN_MODES.put("jsl", new String[]{"ktjjf", "kslx", "ssdr", "fhtk", "szzh", "csdr"});
    }
    /** Stamina scenes (ResUtil.getTlSceneByMtype: Schulte modes and dds use the mtype, others "tl_" + mtype), id/name pairs. */
    private static final String[] SCENES = {
            "jd", "经典舒尔特", "jdan", "简单舒尔特", "dx", "倒序舒尔特", "dl", "打乱舒尔特", "js", "奇数舒尔特",
            "zm", "字母舒尔特", "cy", "成语舒尔特", "gs", "古诗舒尔特", "ss", "速算舒尔特", "zc", "找茬舒尔特",
            "mw", "盲玩舒尔特", "dz", "对战舒尔特", "dds", "打地鼠", "tl_jyds", "记忆大师", "tl_xzfk", "旋转方块",
            "tl_szkj", "数字空间", "tl_sljy", "数量记忆", "tl_kspp", "快速匹配", "tl_txsj", "图形速记",
            "tl_txbh", "图形变换", "tl_tx_4g", "图形数独", "tl_hnt", "汉诺塔", "tl_mglx", "迷宫连线",
            "tl_zhss", "纵横算式", "tl_szhrd", "数字华容道", "tl_ysbh", "颜色变化", "tl_jsfy", "计时反应",
            "tl_czys", "查找颜色", "tl_yshx", "颜色混淆", "tl_txdy", "图形对应", "tl_ktjjf", "看图加减法",
            "tl_kslx", "口算练习", "tl_ssdr", "算数达人", "tl_fhtk", "符号填空", "tl_szzh", "数字之和",
            "tl_csdr", "拆数达人"};
    /** Modes whose intro offers a challenge (IntroWanFanActivity): each has its own stamina scene "<scene>_tz". */
    private static final Set<String> TZ_SCENES = new HashSet<>(Arrays.asList("jd", "jdan", "dx", "dl", "js", "zm", "cy", "gs"));
    /** appConfig's share_text (URL-encoded; ActivityShare decodes it): the app's name and the address IndexActivity builds. */
    private static final String SHARE_TEXT = enc("舒尔特方格：http://www.download.example/down.aspx?pn=com.lz.setfg");
    /** VIP wares: id, name, price, old price, VIP days, canbuy. */
    private static final String[][] WARES = {
            {"1", "月卡会员", "9.9", "19.9", "31", "1"},
            {"2", "季卡会员", "25", "45", "92", "1"},
            {"3", "年卡会员", "88", "188", "366", "1"},
            {"4", "永久会员", "199", "399", "0", "0"}};

    private String lastOrderId = "";

    private static final class User {
        final String id, token;
        String birth = "", xlcntDay = "", vipUntil = "", wxNick = "", wxHead = "";
        int xlcnt = 4, xlcntOld = 4;
        User(String id, String token) { this.id = id; this.token = token; }
        String nick() { return wxNick.isEmpty() ? "user" + id : wxNick; }
        /** saveUserXlcnt takes effect the next day. */
        int xlcntOn(String day) { return day.equals(xlcntDay) ? xlcntOld : xlcnt; }
    }
    private static final class Cj {       // one updateUserCj row; sec == null for count games
        final String user, mtype, lt; final Double sec; final int right, wrong;
        Cj(String user, String mtype, String lt, Double sec, int right, int wrong) {
            this.user = user; this.mtype = mtype; this.lt = lt; this.sec = sec; this.right = right; this.wrong = wrong;
        }
    }
    private static final class Row {      // updateUserLevel (key = mtype|leveltype) or updateMrtzSuccess (key = day)
        final String user, key; final long ms, seq;
        Row(String user, String key, long ms, long seq) { this.user = user; this.key = key; this.ms = ms; this.seq = seq; }
    }
    private static final class Xl {       // updateXlFinish
        final String user, plantype, day, xldata; final double bonus;
        Xl(String user, String plantype, String day, String xldata, double bonus) {
            this.user = user; this.plantype = plantype; this.day = day; this.xldata = xldata; this.bonus = bonus;
        }
    }
    private static final class Order {
        final String id, user, waresid; boolean paid;
        Order(String id, String user, String waresid) { this.id = id; this.user = user; this.waresid = waresid; }
    }

    private final ServerSocket socket;
    private final ExecutorService executor;
    private final Set<Socket> open = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Cj> cjs = new ArrayList<>();
    private final List<Row> levels = new ArrayList<>(), mrtz = new ArrayList<>();
    private final List<Xl> xls = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, Map<String, String>> lastRequests = new LinkedHashMap<>();
    private int nextUserId = 100001;
    private long seq;
    private String latestVersion, latestUrl = "", latestDloadType = "1";
    private final JsonArray lockedPoints = new JsonArray();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}));
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "BackendServer-conn"); t.setDaemon(true); return t; });
        Thread acceptor = new Thread(() -> {   // not a daemon: keeps main() running until stop()
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    open.add(c);
                    executor.execute(() -> serve(c));
                } catch (IOException | RuntimeException e) {
                    // closed by stop(), or a failed accept: the loop condition decides
                }
            }
        }, "BackendServer-accept");
        acceptor.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return socket.getLocalPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        for (Socket c : open) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getBaseUrl());   // the accept thread keeps the JVM running
    }

    // ---- Test-only hooks: for a test's own calls, never reached through HTTP ----

    /** TEST ONLY: marks an order paid (the only way an order becomes paid) and makes its user VIP. */
    public synchronized boolean markOrderPaid(String orderid) {
        Order o = orders.get(orderid);
        if (o == null || o.paid) return false;
        o.paid = true;
        User u = users.get(o.user);
        if (u != null) {
            int days = Integer.parseInt(ware(o.waresid)[4]);
            LocalDate from = LocalDate.now();
            if (!u.vipUntil.isEmpty() && LocalDate.parse(u.vipUntil).isAfter(from)) from = LocalDate.parse(u.vipUntil);
            u.vipUntil = from.plusDays(days == 0 ? 36500 : days).toString();
        }
        return true;
    }

    /** TEST ONLY: the id of the order created last (the app keeps it to itself; a test pays it with markOrderPaid). */
    public synchronized String lastOrderId() { return lastOrderId; }

    /** TEST ONLY: configures a newer app version; versionCheck then offers it to older clients.
     *  dloadtype "1": the client opens the url in a browser; "0": it downloads the APK itself. */
    public synchronized void setLatestVersion(String versionname, String url, String dloadtype) {
        latestVersion = versionname;
        latestUrl = url == null ? "" : url;
        latestDloadType = dloadtype;
    }

    /** TEST ONLY: a GET of this path (e.g. "/app.apk") answers these bytes, as the download host would. */
    public void serveFile(String path, byte[] body) { files.put(path, body); }

    /** TEST ONLY: binds a WeChat profile to a user, as a WeChat sign-in would (the replacement refuses WeChat sign-in). */
    public synchronized void bindWeChat(String userid, String nickname, String headurl) {
        users.get(userid).wxNick = nickname;
        users.get(userid).wxHead = headurl;
    }

    /** TEST ONLY: locks a scene (an mtype, or "setfg"); appConfig then lists it in locked_points. locktype "2" = VIP, "1" = ad. */
    public synchronized void lockScene(String scene, String locktype) {
        lockedPoints.add(o("scene", scene, "locktype", locktype));
    }

    /** TEST ONLY: stored feedback, each {userid, content (decoded text), time}. */
    public synchronized List<Map<String, String>> getFeedbacks() {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> m : feedbacks) l.add(new LinkedHashMap<>(m));
        return l;
    }

    /** TEST ONLY: last form received under an action name (e.g. "updateUserCj") or a folded path
     *  (e.g. "/webservice/base/UserReg.ashx"); null if none. */
    public synchronized Map<String, String> lastRequest(String actionOrPath) {
        Map<String, String> m = lastRequests.get(actionOrPath);
        return m == null ? null : new LinkedHashMap<>(m);
    }

    // ---- HTTP ----

    /** One connection: requests in turn (keep-alive) until the client closes or sends "Connection: close". */
    private void serve(Socket c) {
        try (Socket conn = c) {
            conn.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = conn.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                if (rl.length < 2) return;
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int i = h.indexOf(':');
                    if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? readChunked(in)
                        : readN(in, (int) toLong(headers.containsKey("content-length") ? headers.get("content-length") : "0", 0));
                byte[] file = files.get(rl[1].replaceAll("/{2,}", "/"));
                byte[] json = file != null ? file : GSON.toJson(respond(rl[1], body)).getBytes(StandardCharsets.UTF_8);
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || (rl.length > 2 && "HTTP/1.0".equals(rl[2]));
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (file != null ? "application/octet-stream" : "application/json; charset=utf-8") + "\r\nContent-Length: " + json.length
                        + "\r\n" + (close ? "Connection: close\r\n" : "") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(rl[0])) out.write(json);
                out.flush();
                if (close) return;
            }
        } catch (IOException | RuntimeException e) {
            // the connection ends
        } finally {
            open.remove(c);
        }
    }

    /** Form = query string + x-www-form-urlencoded body; path with repeated slashes folded. */
    private JsonObject respond(String target, byte[] body) {
        try {
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            if (path.startsWith("http://") || path.startsWith("https://")) {   // absolute-form target
                int i = path.indexOf('/', path.indexOf("//") + 2);
                path = i < 0 ? "/" : path.substring(i);
            }
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), form);
            parseForm(new String(body, StandardCharsets.UTF_8), form);
            synchronized (this) {
                return dispatch(dec(path).replaceAll("/{2,}", "/"), form);
            }
        } catch (RuntimeException e) {
            return fail(ERR, "server error " + e.getClass().getSimpleName());
        }
    }

    private JsonObject dispatch(String path, Map<String, String> f) {
        String action = str(f, "action");
        lastRequests.put(path, f);
        if (!action.isEmpty()) lastRequests.put(action, f);
        switch (path) {   // services that need no user
            case "/webservice/base/UserReg.ashx": return userReg();
            case "/webservice/base/AutoLogin.ashx": {
                User u = user(f);
                return u == null ? fail(ERR_USER, "unknown user or wrong token") : ok("userid", u.id, "token", u.token);
            }
            case "/webservice/account/LoginOut.ashx": return ok();   // also right after WriteOff
            case "/webservice/base/LoginWeChat.ashx": return fail(ERR, "WeChat sign-in is not available");
            case "/ads/ads.ashx": return fail(ERR, "no ad");
            case "/webservice/config/appConfig.ashx":
                return "getAppConfig".equals(action) ? appConfig(lockedPoints) : unknownAction(action);
            case "/webservice/base/VersionCheck.ashx":
                return "versionCheck".equals(action) ? versionCheck(f) : unknownAction(action);
            case "/webservice/game/tongji.ashx":   // statistics: accepted, kept only as lastRequest
                return Arrays.asList("addAdTj", "addSCTj", "addTapTj").contains(action) ? ok() : unknownAction(action);
            default:
                break;
        }
        if (!Arrays.asList("/webservice/config/sceneConfig.ashx", "/webservice/account/UserInfo.ashx",
                "/webservice/account/account.ashx", "/webservice/account/LoginOut.ashx", "/miniapp/com/vip/vip.ashx",
                "/miniapp/com/vip/pay/wx/createOrder.ashx", "/miniapp/com/vip/pay/wx/createOrder_qr.ashx",
                "/miniapp/com/vip/pay/wx/queryOrder.ashx", "/miniapp/com/vip/pay/alipay/createOrder.ashx",
                "/miniapp/com/vip/pay/alipay/queryOrder.ashx", "/miniapp/com/feedback.ashx",
                "/miniapp/setfg/setfg.ashx", "/miniapp/yesd/yesd.ashx").contains(path)) {
            return fail(ERR, "unknown path " + safe(path));
        }
        User u = user(f);
        if (u == null) return fail(ERR_USER, "unknown user or wrong token");
        switch (path) {
            case "/webservice/config/sceneConfig.ashx":
                return "queryScenesConfig".equals(action) ? scenesConfig() : unknownAction(action);
            case "/webservice/account/UserInfo.ashx":
                return "getUserInfo".equals(action) ? ok("headurl", enc(u.wxHead), "nickname", enc(u.nick()), "bindwx", u.wxHead.isEmpty() ? "0" : "1") : unknownAction(action);
            case "/webservice/account/account.ashx":
                if (!"WriteOff".equals(action)) return unknownAction(action);
                writeOff(u);
                return ok();
            case "/miniapp/com/vip/vip.ashx":
                if ("getUserVipInfo".equals(action)) {
                    boolean vip = !u.vipUntil.isEmpty() && u.vipUntil.compareTo(today()) >= 0;
                    return ok("isvip", vip ? "1" : "0", "expire_date", vip ? u.vipUntil : "");
                }
                return "getVipWares".equals(action) ? vipWares() : unknownAction(action);
            case "/miniapp/com/vip/pay/wx/createOrder.ashx":
            case "/miniapp/com/vip/pay/wx/createOrder_qr.ashx":
            case "/miniapp/com/vip/pay/alipay/createOrder.ashx":
                return createOrder(u, path, str(f, "waresid"));
            case "/miniapp/com/vip/pay/wx/queryOrder.ashx":
            case "/miniapp/com/vip/pay/alipay/queryOrder.ashx": {
                Order o = orders.get(str(f, "orderid"));
                if (o == null || !o.user.equals(u.id)) return fail(ERR, "unknown order");
                return ok("orderid", o.id, "paystatus", o.paid ? "1" : "0");
            }
            case "/miniapp/com/feedback.ashx":
                return "addFeedback".equals(action) ? addFeedback(u, str(f, "content")) : unknownAction(action);
            case "/miniapp/yesd/yesd.ashx":
                return "queryLevelConfig".equals(action) ? sudokuLevel(f) : unknownAction(action);
            default:
                return setfg(u, action, f);
        }
    }

    // ---- accounts and config ----

    private JsonObject userReg() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        User u = new User(String.valueOf(nextUserId++), hex(b));
        users.put(u.id, u);
        return ok("userid", u.id, "token", u.token);
    }

    private User user(Map<String, String> f) {
        User u = users.get(str(f, "userid"));
        return u != null && u.token.equals(str(f, "token")) ? u : null;
    }

    /** The account and its token stay (the app keeps them and logs in again); its data goes. */
    private void writeOff(User u) {
        users.put(u.id, new User(u.id, u.token));   // birth year, plan intensity, WeChat binding, VIP
        for (Iterator<Cj> i = cjs.iterator(); i.hasNext(); ) if (i.next().user.equals(u.id)) i.remove();
        for (Iterator<Row> i = levels.iterator(); i.hasNext(); ) if (i.next().user.equals(u.id)) i.remove();
        for (Iterator<Row> i = mrtz.iterator(); i.hasNext(); ) if (i.next().user.equals(u.id)) i.remove();
        for (Iterator<Xl> i = xls.iterator(); i.hasNext(); ) if (i.next().user.equals(u.id)) i.remove();
        for (Iterator<Order> i = orders.values().iterator(); i.hasNext(); ) if (i.next().user.equals(u.id)) i.remove();
    }

    private static JsonObject appConfig(JsonArray locked) {
        // No ad platform, nothing locked unless a test locked it, no click statistics; oaid_cert "" lets the app load the user at once.
        return ok("kp_plat_cfg", "", "aw_plat_cfg", "", "qp_plat_cfg", "", "cp_plat_cfg", "",
                "csj_kp_codeid", "", "csj_aw_codeid", "", "csj_qp_codeid", "", "csj_cp_codeid", "", "csj_xxl_codeid", "",
                "gdt_kp_codeid", "", "gdt_aw_codeid", "", "gdt_qp_codeid", "", "gdt_cp_codeid", "", "gdt_bn_codeid", "",
                "kp_cd_sec", 0, "share_text", SHARE_TEXT, "force_active", "0", "show_pay_confirm", "0", "show_smrz_dlg", "0",
                "oaid_cert", "", "tj_points", new JsonArray(), "locked_points", locked, "msg", "");
    }

    private JsonObject versionCheck(Map<String, String> f) {
        String mine = str(f, "versionname");
        if (mine.isEmpty()) mine = str(f, "vername");
        if (mine.isEmpty()) mine = str(f, "version");
        boolean newer = latestVersion != null && compareVersions(latestVersion, mine) > 0;
        // Same versionname as the client's = "already newest"; url "" means there is nothing to download.
        return ok("versionname", newer ? latestVersion : mine, "forceupdate", "0",
                "note", newer ? enc("新版本 " + latestVersion) : "", "url", newer ? enc(latestUrl) : "", "dloadtype", latestDloadType);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(i < x.length ? toLong(x[i], 0) : 0, i < y.length ? toLong(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static JsonObject scenesConfig() {
        JsonArray items = new JsonArray();
        for (int i = 0; i < SCENES.length; i += 2) {
            items.add(scene(SCENES[i], SCENES[i + 1]));
            if (TZ_SCENES.contains(SCENES[i])) items.add(scene(SCENES[i] + "_tz", SCENES[i + 1] + "挑战"));
        }
        return ok("items", items);
    }

    /** Every scene has the same stamina numbers; a challenge scene is a pool of its own (no parent). */
    private static JsonObject scene(String id, String name) {
        return o("scene", id, "scenename", name, "tl_num", "5", "tl_num_zs", "3", "tl_reset_day", "1", "parent_scene", "",
                "max_ad_times", "100", "no_ad_days", "0", "day_max_ad_times", "10");
    }

    // ---- VIP and billing ----

    private static String[] ware(String id) {
        for (String[] w : WARES) if (w[0].equals(id)) return w;
        return null;
    }

    private static JsonObject vipWares() {
        JsonArray items = new JsonArray();
        for (String[] w : WARES) {
            items.add(o("waresid", w[0], "waresname", enc(w[1]), "nprice", w[2], "oprice", w[3], "tag", "",
                    "canbuy", w[5], "buymsg", "1".equals(w[5]) ? "" : enc("暂未开放"), "width_type", "1".equals(w[0]) ? "1" : "0"));
        }
        return ok("items", items);
    }

    /** Creates an order with fake but well-formed payment data; it stays unpaid (only markOrderPaid pays it). */
    private JsonObject createOrder(User u, String path, String waresid) {
        String[] w = ware(waresid);
        if (w == null || !"1".equals(w[5])) return fail(ERR, "ware can not be bought");
        String id = "LZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq);
        orders.put(id, new Order(id, u.id, waresid));
        lastOrderId = id;
        byte[] b = new byte[16];
        random.nextBytes(b);
        String nonce = hex(b), ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (path.endsWith("createOrder_qr.ashx")) {
            return ok("orderid", id, "code_url", enc("weixin://wxpay/bizpayurl?pr=" + nonce.substring(0, 10)), "expire_min", 10);
        }
        if (path.contains("/alipay/")) {
            String biz = GSON.toJson(o("out_trade_no", id, "total_amount", w[2], "subject", w[1], "product_code", "QUICK_MSECURITY_PAY"));
            String raw = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + ts + "&version=1.0&sign=" + md5(id + nonce);
            return ok("orderid", id, "orderStr", enc(raw));
        }
        String appid = "YOUR_WX_APP_ID", partner = "1900000109", prepay = "wx" + ts + nonce.substring(0, 12);
        String sign = md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts).toUpperCase(Locale.ROOT);
        return ok("orderData", o("appid", appid, "partnerid", partner, "prepayid", prepay, "packagevalue", enc("Sign=WXPay"),
                "noncestr", nonce, "timestamp", ts, "sign", sign, "orderid", id));
    }

    private JsonObject addFeedback(User u, String content) {
        String text = dec(content);   // FanKuiActivity URL-encodes the text inside the form value
        if (text.trim().isEmpty()) return fail(ERR, "empty feedback");
        Map<String, String> m = new LinkedHashMap<>();
        m.put("userid", u.id);
        m.put("content", text);
        m.put("time", LocalDateTime.now().toString());
        feedbacks.add(m);
        return ok("msg", enc("提交成功"));
    }

    /** tx_4g level: a random valid 4x4 sudoku (2x2 boxes, so also a Latin square), seeded by the level number. */
    private static JsonObject sudokuLevel(Map<String, String> f) {
        if (!"tx_4g".equals(str(f, "mtype"))) return fail(ERR, "unknown mtype");
        long level = toLong(str(f, "level"), -1);
        Random r = level < 0 ? new Random() : new Random(level * 7919L + 17);
        int[][] base = {{0, 1, 2, 3}, {2, 3, 0, 1}, {1, 0, 3, 2}, {3, 2, 1, 0}};
        List<Integer> digits = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        Collections.shuffle(digits, r);
        int[] rows = bandOrder(r), cols = bandOrder(r);
        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < 16; i++) cells.add(i);
        Collections.shuffle(cells, r);
        Set<Integer> hidden = new HashSet<>(cells.subList(0, 6 + r.nextInt(3)));   // 6..8 blanks to fill
        JsonArray grids = new JsonArray();
        for (int i = 0; i < 4; i++) {
            JsonArray row = new JsonArray();
            for (int j = 0; j < 4; j++) {
                row.add(o("num", digits.get(base[rows[i]][cols[j]]), "show", hidden.contains(i * 4 + j) ? 0 : 1));
            }
            grids.add(row);
        }
        return ok("levelData", o("gtype", "4gong", "grids", grids));
    }

    /** A row (or column) order that keeps 2x2 boxes: swap the two bands and/or the lines within a band. */
    private static int[] bandOrder(Random r) {
        int swapBands = r.nextBoolean() ? 1 : 0;
        int[] p = new int[4];
        for (int band = 0; band < 2; band++) {
            int src = 2 * (band ^ swapBands), in = r.nextBoolean() ? 1 : 0;
            p[2 * band] = src + in;
            p[2 * band + 1] = src + 1 - in;
        }
        return p;
    }

    // ---- setfg.ashx: scores, daily challenge, training plans, report ----

    private JsonObject setfg(User u, String action, Map<String, String> f) {
        String today = today(), mtype = str(f, "mtype"), lt = str(f, "leveltype").isEmpty() ? "0" : str(f, "leveltype");
        switch (action) {
            case "updateUserCj": {
                if (mtype.isEmpty()) return fail(ERR, "missing mtype");
                if (!str(f, "timesec").isEmpty()) {
                    double sec = toDouble(str(f, "timesec"));
                    if (!(sec >= 0)) return fail(ERR, "bad timesec");
                    cjs.add(new Cj(u.id, mtype, lt, sec, 0, (int) toLong(str(f, "wrongcnt"), 0)));
                } else {
                    long right = toLong(str(f, "rightcnt"), -1);
                    if (right < 0) return fail(ERR, "bad rightcnt");
                    cjs.add(new Cj(u.id, mtype, lt, null, (int) right, (int) toLong(str(f, "wrongcnt"), 0)));
                }
                return ok();
            }
            case "queryUserCj": {
                Double best = null;
                Integer bestCnt = null;
                for (Cj c : cjs) {
                    if (!c.user.equals(u.id) || !c.mtype.equals(mtype) || !c.lt.equals(lt)) continue;
                    if (c.sec != null && (best == null || c.sec < best)) best = c.sec;
                    // kspp counts steps: fewer is better
                    if (c.sec == null && (bestCnt == null || ("kspp".equals(mtype) ? c.right < bestCnt : c.right > bestCnt))) bestCnt = c.right;
                }
                if (COUNT_GAMES.contains(mtype)) return ok("rightcnt", bestCnt == null ? "" : String.valueOf(bestCnt));
                return ok("bestcj", best == null ? "" : fmt2(best));
            }
            case "updateUserLevel": {
                long ms = toLong(str(f, "millsec"), -1);
                if (mtype.isEmpty() || ms < 0) return fail(ERR, "bad mtype or millsec");
                String key = mtype + "|" + lt;
                levels.add(new Row(u.id, key, ms, ++seq));
                long sum = 0, n = 0;
                for (Row r : levels) if (r.key.equals(key)) { sum += r.ms; n++; }
                return ok("avg_time", String.valueOf(Math.round((double) sum / n)));   // all uploads of all users
            }
            case "updateMrtzSuccess": {
                long ms = toLong(str(f, "timesec"), -1);
                if (ms < 0) return fail(ERR, "bad timesec");
                Long qw = null, mine = null;   // values before this result, so the client can tell a new record
                for (Row r : mrtz) {
                    if (r.key.equals(today) && (qw == null || r.ms < qw)) qw = r.ms;
                    if (r.user.equals(u.id) && (mine == null || r.ms < mine)) mine = r.ms;
                }
                mrtz.add(new Row(u.id, today, ms, ++seq));
                return ok("qwzj_time", qw == null ? "" : String.valueOf(qw), "wdzj_time", mine == null ? "" : String.valueOf(mine));
            }
            case "queryMrtzToday": {
                List<Row> ranked = mrtzRanking(today);
                Row mine = null;
                long sum = 0;
                for (Row r : ranked) { sum += r.ms; if (r.user.equals(u.id)) mine = r; }
                return ok("tz_success", mine != null ? "1" : "0", "my_time", mine != null ? String.valueOf(mine.ms) : "",
                        "qwzj_time", ranked.isEmpty() ? "" : String.valueOf(ranked.get(0).ms),
                        "player_cnt", String.valueOf(ranked.size()),
                        "avg_time", ranked.isEmpty() ? "" : String.valueOf(Math.round((double) sum / ranked.size())));
            }
            case "queryMrtzRanking": {
                List<Row> ranked = mrtzRanking(today);
                JsonArray items = new JsonArray();
                JsonObject me = o("user_rank", "0", "headurl", "", "nickname", u.nick(), "user_timesec", "");
                for (int i = 0; i < ranked.size(); i++) {
                    Row r = ranked.get(i);
                    if (i < 50) items.add(o("rank", String.valueOf(i + 1), "headurl", "", "nickname", "user" + r.user, "timesec", String.valueOf(r.ms)));
                    if (r.user.equals(u.id)) me = o("user_rank", String.valueOf(i + 1), "headurl", "", "nickname", u.nick(), "user_timesec", String.valueOf(r.ms));
                }
                return ok("items", items, "myinfo", me);
            }
            case "queryZzlRanking": {
                final Map<String, Double> zzl = new LinkedHashMap<>();
                for (String id : users.keySet()) zzl.put(id, zzlOn(id, today));
                List<String> ids = new ArrayList<>(zzl.keySet());
                Collections.sort(ids, (a, b) -> zzl.get(a).equals(zzl.get(b))
                        ? Long.compare(toLong(a, 0), toLong(b, 0)) : Double.compare(zzl.get(b), zzl.get(a)));
                JsonArray items = new JsonArray();
                for (int i = 0; i < ids.size() && i < 50; i++) {
                    items.add(o("rank", String.valueOf(i + 1), "headurl", "", "nickname", "user" + ids.get(i), "zzl", num(zzl.get(ids.get(i)))));
                }
                return ok("items", items, "myinfo", o("user_rank", String.valueOf(ids.indexOf(u.id) + 1), "headurl", "",
                        "nickname", u.nick(), "user_zzl", num(zzl.get(u.id))));
            }
            case "queryXlToday": {
                String plantype = str(f, "plantype");
                if (!PLAN_MODES.containsKey(plantype)) return fail(ERR, "unknown plantype");
                boolean done = xlOn(u.id, plantype, today) != null;
                int need = planModes(u, plantype, today).size();
                return ok("zzl", num(zzlOn(u.id, today)), "zzl_yesterday", num(zzlOn(u.id, LocalDate.now().minusDays(1).toString())),
                        "tlr_rate", tlrRate(u, today), "xldays", String.valueOf(xlDays(u.id, plantype, null).size()),
                        "xl_status", done ? "1" : "0", "xlcnt_need", String.valueOf(need), "xlcnt_finish", done ? String.valueOf(need) : "0");
            }
            case "queryXlModes": {
                String plantype = str(f, "plantype");
                if (!PLAN_MODES.containsKey(plantype)) return fail(ERR, "unknown plantype");
                // difficulty grows with the training days before today, 0..3
                String diff = String.valueOf(Math.min(3, xlDays(u.id, plantype, today).size() / 3));
                JsonArray items = new JsonArray();
                for (String m : planModes(u, plantype, today)) items.add(o("xlmode", m, "difflevel", diff));
                return ok("items", items);
            }
            case "updateXlFinish": {
                String plantype = str(f, "plantype"), xldata = str(f, "xldata");
                if (!PLAN_MODES.containsKey(plantype) || xldata.isEmpty()) return fail(ERR, "bad plantype or xldata");
                xls.add(new Xl(u.id, plantype, today, xldata, "setfg".equals(plantype) ? planBonus(xldata) : 0));
                return ok();
            }
            case "queryXlReport": {
                String plantype = str(f, "plantype").isEmpty() ? "setfg" : str(f, "plantype");
                Xl x = xlOn(u.id, plantype, today);
                JsonArray zzlItems = new JsonArray();
                List<Map.Entry<String, Double>> series = new ArrayList<>(zzlByDay(u.id).entrySet());
                for (Map.Entry<String, Double> e : series.subList(Math.max(0, series.size() - 7), series.size())) {
                    zzlItems.add(o("dtime", e.getKey(), "zzl", num(e.getValue())));
                }
                return ok("plan_finished", x != null ? "1" : "0", "zzl_items", zzlItems, "xldata", x == null ? "" : enc(x.xldata));
            }
            case "queryUserReport": return userReport(u, today);
            case "queryXlYqZzl": {
                JsonArray items = new JsonArray();
                for (int d = 0; d < 21; d++) items.add(o("zzl", num(expectedZzl(d, u.xlcnt))));
                return ok("x_start_name", enc("第1天"), "x_end_name", enc("第21天"), "yq_zzl_items", items);
            }
            case "saveUserXlcnt": {
                long n = toLong(str(f, "xlcnt"), -1);
                if (n < 1 || n > 20) return fail(ERR, "bad xlcnt");
                if (!today.equals(u.xlcntDay)) { u.xlcntOld = u.xlcnt; u.xlcntDay = today; }   // effective tomorrow
                u.xlcnt = (int) n;
                return ok();
            }
            case "saveUserBirth": {
                long y = toLong(str(f, "birth"), -1);
                if (y < 1900 || y > LocalDate.now().getYear()) return fail(ERR, "bad birth");
                u.birth = String.valueOf(y);
                return ok();
            }
            case "queryUserCfg": return ok("birth", u.birth, "xlcnt", String.valueOf(u.xlcnt));
            default: return unknownAction(action);
        }
    }

    /** Each user's best daily-challenge time on a day, fastest first (ties: who got there first). */
    private List<Row> mrtzRanking(String day) {
        Map<String, Row> best = new LinkedHashMap<>();
        for (Row r : mrtz) {
            Row b = best.get(r.user);
            if (r.key.equals(day) && (b == null || r.ms < b.ms)) best.put(r.user, r);
        }
        List<Row> l = new ArrayList<>(best.values());
        Collections.sort(l, (a, b) -> a.ms != b.ms ? Long.compare(a.ms, b.ms) : Long.compare(a.seq, b.seq));
        return l;
    }

    /** Today's items: setfg draws the user's round count (stable for the day); other plans use all their games. */
    private static List<String> planModes(User u, String plantype, String today) {
        List<String> l = new ArrayList<>(Arrays.asList(PLAN_MODES.get(plantype)));
        if (!"setfg".equals(plantype)) return l;
        Collections.shuffle(l, new Random((u.id + "|" + today).hashCode()));
        return l.subList(0, Math.min(l.size(), u.xlcntOn(today)));
    }

    private Xl xlOn(String uid, String plantype, String day) {
        Xl last = null;
        for (Xl x : xls) if (x.user.equals(uid) && x.plantype.equals(plantype) && x.day.equals(day)) last = x;
        return last;
    }

    /** Distinct days with a finished plan (before the given day, or all if null). */
    private Set<String> xlDays(String uid, String plantype, String before) {
        Set<String> days = new TreeSet<>();
        for (Xl x : xls) {
            if (x.user.equals(uid) && x.plantype.equals(plantype) && (before == null || x.day.compareTo(before) < 0)) days.add(x.day);
        }
        return days;
    }

    /**
     * zzl (attention score): starts at 100; each day with a finished setfg plan adds that day's best plan
     * bonus (1..5, faster items give more). Answer: the cumulative value at the end of each such day.
     */
    private TreeMap<String, Double> zzlByDay(String uid) {
        TreeMap<String, Double> bonus = new TreeMap<>();
        for (Xl x : xls) {
            if (!x.user.equals(uid) || !"setfg".equals(x.plantype)) continue;
            Double b = bonus.get(x.day);
            if (b == null || x.bonus > b) bonus.put(x.day, x.bonus);
        }
        TreeMap<String, Double> out = new TreeMap<>();
        double z = BASE_ZZL;
        for (Map.Entry<String, Double> e : bonus.entrySet()) out.put(e.getKey(), z = round2(z + e.getValue()));
        return out;
    }

    private double zzlOn(String uid, String day) {
        Map.Entry<String, Double> e = zzlByDay(uid).floorEntry(day);
        return e == null ? BASE_ZZL : e.getValue();
    }

    /** Per xldata row "mtype|leveltype|cj[|pj]" (cj in seconds): 5 at <= 5 s down to 1 at >= 60 s; the average. */
    private static double planBonus(String xldata) {
        double sum = 0;
        int n = 0;
        for (String row : xldata.split(",")) {
            String[] p = row.split("\\|");
            double cj = p.length >= 3 ? toDouble(p[2]) : Double.NaN;
            if (!(cj >= 0)) continue;
            sum += 1 + 4 * Math.max(0, Math.min(1, (60 - cj) / 55));
            n++;
        }
        return n == 0 ? 1 : round2(sum / n);
    }

    /** Share of peers (same birth year if set, else all other users) whose zzl is below this user's. */
    private String tlrRate(User u, String day) {
        double mine = zzlOn(u.id, day);
        int peers = 0, below = 0;
        for (User o : users.values()) {
            if (o == u || (!u.birth.isEmpty() && !u.birth.equals(o.birth))) continue;
            peers++;
            if (zzlOn(o.id, day) < mine) below++;
        }
        return fmt2(peers == 0 ? 0 : (double) below / peers);
    }

    /** Expected zzl after d training days: 0.5 points per daily round. */
    private static double expectedZzl(int d, int xlcnt) {
        return round2(BASE_ZZL + d * 0.5 * xlcnt);
    }

    private JsonObject userReport(User u, String today) {
        List<Map.Entry<String, Double>> series = new ArrayList<>(zzlByDay(u.id).entrySet());
        JsonArray zzlItems = new JsonArray(), yq = new JsonArray(), dk = new JsonArray(), cjItems = new JsonArray();
        for (int k = Math.max(0, series.size() - 7); k < series.size(); k++) {
            zzlItems.add(o("dtime", series.get(k).getKey(), "zzl", num(series.get(k).getValue())));
            yq.add(o("zzl", num(expectedZzl(k, u.xlcnt))));
        }
        Set<String> days = xlDays(u.id, "setfg", null);
        for (String d : days) dk.add(o("dtime", d));
        // scores per (mtype, leveltype) from the updateUserCj rows
        Map<String, List<Cj>> groups = new LinkedHashMap<>();
        for (Cj c : cjs) {
            if (!c.user.equals(u.id)) continue;
            String key = c.mtype + "|" + c.lt;
            if (!groups.containsKey(key)) groups.put(key, new ArrayList<Cj>());
            groups.get(key).add(c);
        }
        for (List<Cj> g : groups.values()) {
            Cj first = g.get(0), last = g.get(g.size() - 1);
            String best = "", lastcj = "", qw = "", right = "", wrong = "";
            if (SUM_GAMES.contains(first.mtype)) {
                int r = 0, w = 0;
                for (Cj c : g) { r += c.right; w += c.wrong; }
                right = String.valueOf(r);
                wrong = String.valueOf(w);
            } else if (COUNT_GAMES.contains(first.mtype)) {
                right = String.valueOf(bestCount(g));
                lastcj = String.valueOf(last.right);
                qw = String.valueOf(bestCount(sameKey(first)));
            } else {
                best = bestTime(g);
                lastcj = last.sec == null ? "" : fmt2(last.sec);
                qw = bestTime(sameKey(first));
            }
            cjItems.add(o("mtype", first.mtype, "leveltype", first.lt, "playtimes", String.valueOf(g.size()), "bestcj", best,
                    "lastcj", lastcj, "rightcnt", right, "wrongcnt", wrong, "qw_bestcj", qw));
        }
        double topZzl = BASE_ZZL;
        for (String id : users.keySet()) topZzl = Math.max(topZzl, zzlOn(id, today));
        return ok("zzl", num(zzlOn(u.id, today)), "xldays", String.valueOf(days.size()), "tlr_rate", tlrRate(u, today),
                "age", u.birth.isEmpty() ? "" : String.valueOf(LocalDate.now().getYear() - Integer.parseInt(u.birth)),
                "qwzj_tips", enc("全网最高专注力 " + num(topZzl)), "dk_items", dk, "zzl_items", zzlItems,
                "yq_zzl_items", yq, "cj_items", cjItems);
    }

    private List<Cj> sameKey(Cj k) {
        List<Cj> l = new ArrayList<>();
        for (Cj c : cjs) if (c.mtype.equals(k.mtype) && c.lt.equals(k.lt)) l.add(c);
        return l;
    }

    private static int bestCount(List<Cj> l) {
        int b = 0;
        for (Cj c : l) if (c.sec == null) b = Math.max(b, c.right);
        return b;
    }

    private static String bestTime(List<Cj> l) {
        Double b = null;
        for (Cj c : l) if (c.sec != null && (b == null || c.sec < b)) b = c.sec;
        return b == null ? "" : fmt2(b);
    }

    // ---- helpers ----

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) j.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) j.addProperty((String) kv[i], (Number) v);
            else j.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return j;
    }

    /** status 0 with the given fields. Numbers become JSON numbers, so callers pass strings where the spec says so. */
    private static JsonObject ok(Object... kv) {
        JsonObject j = new JsonObject();
        j.addProperty("status", OK);
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) j.add(e.getKey(), e.getValue());
        return j;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject j = new JsonObject();
        j.addProperty("status", status);
        j.addProperty("msg", msg);
        return j;
    }

    private static JsonObject unknownAction(String action) {
        return fail(ERR, action.isEmpty() ? "missing action" : "unknown action " + safe(action));
    }

    /** Plain ASCII without % or + (safe for clients that URL-decode). */
    private static String safe(String s) {
        return s.replaceAll("[^A-Za-z0-9_./-]", "_");
    }

    private static String str(Map<String, String> f, String k) {
        String v = f.get(k);
        return v == null ? "" : v.trim();
    }

    private static long toLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static double round2(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String fmt2(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number string with at most 2 decimals and no trailing zeros ("102.5", "100"). */
    private static String num(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
        }
    }

    /** A CRLF- or LF-terminated line (ISO-8859-1), or null at end of stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return bo.size() == 0 ? null : bo.toString("ISO-8859-1");
            if (b != '\r') bo.write(b);
        }
        return bo.toString("ISO-8859-1");
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[Math.max(0, n)];
        for (int off = 0, r; off < b.length; off += r) {
            if ((r = in.read(b, off, b.length - off)) < 0) throw new IOException("body cut short");
        }
        return b;
    }

    private static byte[] readChunked(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        while (true) {
            String size = readLine(in);
            if (size == null) throw new IOException("body cut short");
            int n = Integer.parseInt(size.split(";")[0].trim(), 16);
            if (n == 0) break;
            bo.write(readN(in, n));
            readLine(in);
        }
        for (String t = readLine(in); t != null && !t.isEmpty(); t = readLine(in)) {
            // trailer headers: ignored
        }
        return bo.toByteArray();
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

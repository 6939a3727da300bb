// Stand-in for the app's backend: the real server behind api/DriverApi.java (driverapi/, walletapi/, logapi/) can't be
// had, so this small HTTP server on 127.0.0.1 answers those endpoints in the app's envelope
// ({"msg":{"code":1,"text":"…"},"respMap":…}; 1 = ok, 100 = not audited, 101 = kicked out, 0 = refused with a reason),
// keeping its state in memory (drivers, SMS codes, tokens, rides, wallets, messages, red envelopes, uploads, version)
// and computing every answer from what it was sent and from that state. Its SMS gateway is stdout
// ("SMS to <phone>: <code>"). It also plays the passenger and the operator, whom no app here plays (bookRide,
// cancelRide, payRide, changeDestination, postMessage, sendRedEnvelope), and pushes what they do to the driver through
// the Tencent IM stand-in as Service/PushMessageHandler decodes it: sender "evgeekadmin", one text element holding the
// base64 of {"code":"<n>","msg":{…}}.
package com.zalrolin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {
    public static final String ADMIN = "evgeekadmin";
    static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final long DISPATCH_WINDOW = 60 * 1000L;        // a smart-dispatch offer is good this long after its push
    static final double EMPTY_DRIVING_COMPENSATION = 5.0;  // paid when the passenger cancels after the driver arrived

    static final String[] REG_KEYS = {"idCardFrontPic", "idCardBackPic", "drivingCertPic", "travelCertPic", "carPic",
            "vciPic", "tciPic", "netCarCertPic", "netTaxiTranPic", "carno", "carvender", "fmodel", "fcolor", "ownername",
            "regtime", "driname", "cardno", "firstIssueDate", "regcitycode", "regcityname"};
    // initial, city, adcode, permit ("1" open, "2" not yet open)
    static final String[][] CITIES = {{"B", "北京", "110100", "1"}, {"C", "成都", "510100", "1"},
            {"C", "重庆", "500100", "1"}, {"C", "长沙", "430100", "1"}, {"G", "广州", "440100", "1"},
            {"H", "杭州", "330100", "1"}, {"N", "南京", "320100", "1"}, {"Q", "青岛", "370200", "2"},
            {"S", "上海", "310100", "1"}, {"S", "深圳", "440300", "1"}, {"S", "苏州", "320500", "1"},
            {"T", "天津", "120100", "1"}, {"W", "武汉", "420100", "1"}, {"X", "西安", "610100", "1"},
            {"X", "厦门", "350200", "2"}, {"Z", "郑州", "410100", "2"}};
    // plate prefix, company id, company name
    static final String[][] TAXI_COMPANIES = {{"京B", "TC1101", "北京首汽出租汽车分公司"},
            {"京B", "TC1102", "北京银建出租汽车有限公司"}, {"沪", "TC3101", "上海大众出租汽车公司"},
            {"沪", "TC3102", "上海强生出租汽车公司"}, {"粤A", "TC4401", "广州市白云出租汽车集团"},
            {"粤B", "TC4403", "深圳市鹏程出租汽车公司"}, {"粤B", "TC4404", "深圳市特区出租汽车公司"},
            {"浙A", "TC3301", "杭州大众出租汽车公司"}};

    private final HttpServer http;
    private final ExecutorService workers;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] imSecret = new byte[32];
    private final Map<String, Driver> drivers = new LinkedHashMap<>();   // by phone
    private final Map<String, String> tokens = new HashMap<>();          // token → phone
    private final Map<String, String> staleTokens = new HashMap<>();     // token → phone, once the phone signed in again
    private final Map<String, Ride> rides = new LinkedHashMap<>();       // by orderid, oldest first
    private final Map<String, String[]> codes = new HashMap<>();         // purpose:phone → {code, expiry}
    private final Map<String, String> lastCodes = new HashMap<>();       // phone → the last code sent to it
    private final Map<String, Long> pwdVerified = new HashMap<>();       // phone → when its reset code was checked
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> ads = new ArrayList<>();
    private final List<Map<String, Object>> activities = new ArrayList<>();
    private final Map<String, Object> version = new LinkedHashMap<>();
    private final List<String> down = new ArrayList<>();                 // endpoints answering an error for now
    private final java.util.Set<String> held = new java.util.HashSet<>();  // paths whose answers wait for release()
    private int seq;

    static final class Refusal extends RuntimeException {
        final int code;
        final Object resp;

        Refusal(int code, String text, Object resp) {
            super(text);
            this.code = code;
            this.resp = resp;
        }
    }

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        workers = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(workers);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        random.nextBytes(imSecret);
        files.put("share.png", png(0x3A8EE6));
        publishVersion(0, "", "", false, new byte[0]);                  // nothing published yet
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Stand-in backend listening on " + server.url());
    }

    // ---------------------------------------------------------------- the passenger's and the operator's side

    /** A passenger books a ride with this driver (who must be online and take this kind of order): os02, push code 4;
     *  a ride dispatched by hand is the driver's already (os03). */
    public synchronized String bookRide(String driverPhone, String rider, String riderTel, String fromName,
                                        double fromLat, double fromLng, String toName, double toLat, double toLng,
                                        long appointAt, boolean smartDispatch) {
        Driver d = knownDriver(driverPhone);
        if (!"a0".equals(d.currstate)) {
            throw new IllegalStateException("driver " + driverPhone + " is not online (state " + d.currstate + ")");
        }
        if (("realTime".equals(d.orderType) && appointAt > 0) || ("appointTime".equals(d.orderType) && appointAt <= 0)) {
            throw new IllegalStateException("driver " + driverPhone + " takes only " + d.orderType + " orders");
        }
        long now = now();
        int n = ++seq;
        String orderid = "GQWL" + time("yyMMddHHmmss", now) + String.format(Locale.US, "%04d", n % 10000);
        Ride x = new Ride(n, orderid, Driver.hex(), d.phone, rider, riderTel, fromName, fromLat, fromLng, toName,
                toLat, toLng, appointAt, smartDispatch, d.taxi() ? "2" : "1", now);
        x.pushedAt = now;
        if (!smartDispatch) {
            x.state = "os03";                               // dispatched by hand: the ride is the driver's already
        }
        rides.put(orderid, x);
        int distance = d.fixAt > 0 ? (int) Math.round(Ride.meters(d.lat, d.lng, fromLat, fromLng)) : 0;
        push(d, "4", x.offer(d.accid, distance));
        return orderid;
    }

    /** bookRide for a ride now, dispatched by the system (smart dispatch). */
    public String bookRide(String driverPhone, String rider, String riderTel, String fromName, double fromLat,
                           double fromLng, String toName, double toLat, double toLng) {
        return bookRide(driverPhone, rider, riderTel, fromName, fromLat, fromLng, toName, toLat, toLng, 0, true);
    }

    /** The passenger cancels (os02..os04 → os07, push code 3); after the driver arrived the driver is compensated. */
    public synchronized void cancelRide(String orderId) {
        Ride x = knownRide(orderId);
        if (!Arrays.asList("os02", "os03", "os04").contains(x.state)) {
            throw new IllegalStateException("ride " + orderId + " can't be cancelled in state " + x.state);
        }
        Driver d = drivers.get(x.driverPhone);
        long now = now();
        boolean arrived = "os04".equals(x.state);
        x.state = "os07";
        if (arrived) {
            x.compensation = EMPTY_DRIVING_COMPENSATION;
            d.record("07", "空驶补偿", x.compensation, x.orderid, "乘客取消订单 " + x.orderid, 2, now);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("changeTime", time("yyyy-MM-dd HH:mm:ss", now));
        m.put("orderId", x.orderid);
        m.put("orderState", x.state);
        m.put("orderType", x.ordertype);
        m.put("payMethod", "");
        m.put("payState", "");
        m.put("payType", "");
        m.put("haveMoney", arrived ? "1" : "0");
        push(d, "3", m);
    }

    /** The passenger pays a finished ride (ps01 → ps02; the driver's income record is settled): push code 11. */
    public synchronized void payRide(String orderId) {
        Ride x = knownRide(orderId);
        if (!"os06".equals(x.state) || !"ps01".equals(x.paystate)) {
            throw new IllegalStateException("ride " + orderId + " has nothing to pay (" + x.state + " " + x.paystate + ")");
        }
        Driver d = drivers.get(x.driverPhone);
        x.paystate = "ps02";
        for (Map<String, Object> r : d.records) {
            if (x.orderid.equals(r.get("orderId")) && "06".equals(r.get("tradeType"))) {
                r.put("fetchStatus", 2);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", x.orderid);
        push(d, "11", m);
    }

    /** The passenger changes the destination of an unfinished ride: push code 8. */
    public synchronized void changeDestination(String orderId, String toName, double toLat, double toLng) {
        Ride x = knownRide(orderId);
        if (!x.unfinished()) {
            throw new IllegalStateException("ride " + orderId + " is over (" + x.state + ")");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", x.orderid);
        m.put("changeId", Driver.hex());
        m.put("srcDaddr", x.daddr);
        m.put("srcDest", x.dlng + "," + x.dlat);
        x.daddr = toName;
        x.dlat = toLat;
        x.dlng = toLng;
        m.put("daddr", x.daddr);
        m.put("dest", x.dlng + "," + x.dlat);
        m.put("pushTime", time("yyyy-MM-dd HH:mm:ss", now()));
        push(drivers.get(x.driverPhone), "8", m);
    }

    /** The operator posts a system message (HTML content) to every driver: push code 6. Returns its noticeid. */
    public synchronized String postMessage(String title, String content) {
        return postMessage(null, title, content);
    }

    /** postMessage to one driver (phone), or to every driver (null). */
    public synchronized String postMessage(String phone, String title, String content) {
        String noticeid = Driver.hex();
        long now = now();
        for (Driver d : phone == null ? drivers.values() : Collections.singletonList(knownDriver(phone))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("noticeid", noticeid);
            m.put("title", title);
            m.put("content", content);
            String text = content.replaceAll("<[^>]*>", "").trim();
            m.put("remark", text.length() > 50 ? text.substring(0, 50) + "…" : text);
            m.put("time", time("yyyy-MM-dd HH:mm", now));
            m.put("source", "系统消息");
            m.put("sender", ADMIN);
            m.put("sendername", "平台");
            m.put("noticetype", "1");
            m.put("noticetypename", "系统消息");
            m.put("type", "1");
            m.put("flag", "0");
            m.put("messageType", 1);
            d.messages.add(0, m);
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("noticeid", noticeid);
            note.put("title", title);
            push(d, "6", note);
        }
        return noticeid;
    }

    /** A red envelope for the driver from a referred passenger or driver: push code 10. Returns its redPacketId. */
    public synchronized String sendRedEnvelope(String driverPhone, String fromPhone, boolean fromPassenger,
                                               double money, String typeName) {
        Driver d = knownDriver(driverPhone);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("redPacketId", Driver.hex());
        p.put("recomPhone", fromPhone);
        p.put("recomType", fromPassenger ? "0" : "1");
        p.put("refPhone", d.phone);
        p.put("redPacketMoney", Ride.money(money));
        p.put("packetTypeName", typeName);
        p.put("createTime", String.valueOf(now()));
        p.put("orderId", "");
        p.put("avatar", "");
        p.put("opened", false);
        d.packets.add(0, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redPacket", String.valueOf(d.unopenedPackets()));
        push(d, "10", m);
        return (String) p.get("redPacketId");
    }

    // ---------------------------------------------------------------- for tests and the run

    /** The last SMS code sent to this phone (login, password reset or bank card). */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Sets a driver's audit state: auditSta01 under review, 02 rejected, 03 passed (new drivers), 04 unregistered, 05 unregistered taxi driver. */
    public synchronized void setAuditState(String phone, String state) {
        knownDriver(phone).audit = state;
    }

    public synchronized String auditState(String phone) {
        return knownDriver(phone).audit;
    }

    /** The registration details the driver submitted so far (the uploaded pictures as their URLs). */
    public synchronized Map<String, String> registration(String phone) {
        return new LinkedHashMap<>(knownDriver(phone).reg);
    }

    /** The locations the driver uploaded under this order id ("" = with no order), oldest first, each {lat, lng}. */
    public synchronized List<double[]> uploadedLocations(String phone, String orderId) {
        List<double[]> uploaded = knownDriver(phone).uploads.get(orderId);
        return uploaded == null ? new ArrayList<double[]>() : new ArrayList<>(uploaded);
    }

    public synchronized String orderState(String orderId) {
        return knownRide(orderId).state;
    }

    /** The star the driver gave the ride's passenger (0: not rated). */
    public synchronized int rating(String orderId) {
        return knownRide(orderId).star;
    }

    /** How many times the driver's app told the ride's passenger it is calling (driverOrder/callPass). */
    public synchronized int passengerCalls(String orderId) {
        return knownRide(orderId).calls;
    }

    /** How many too-late push notices (order/receivePushInfo) the driver's app sent for the ride. */
    public synchronized int pushNotices(String orderId) {
        return knownRide(orderId).pushNotices.size();
    }

    /** How many diagnostic lines (logapi/logInfo) the driver's app has sent. */
    public synchronized int logLines(String phone) {
        return knownDriver(phone).logLines;
    }

    /** The id of the driver's refusal of this ride (null when it was not refused). */
    public synchronized String refuseId(String orderId) {
        return knownRide(orderId).refuseId;
    }

    public synchronized String walletBalance(String phone) {
        return Ride.money(knownDriver(phone).balance);
    }

    /** A system message's read flag for this driver ("0" unread, "1" read); null once the driver deleted it. */
    public synchronized String messageFlag(String phone, String noticeId) {
        for (Map<String, Object> m : knownDriver(phone).messages) {
            if (noticeId.equals(m.get("noticeid"))) {
                return (String) m.get("flag");
            }
        }
        return null;
    }

    /** Binds a bank card to the driver's wallet (its reserved phone gets the unbinding code). Returns the card id. */
    public synchronized String bindBankCard(String phone, String bankName, String cardNo, String cardPhone) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", Driver.hex());
        card.put("bankName", bankName);
        card.put("cardNo", cardNo);
        card.put("phone", cardPhone);
        card.put("bankLogoUrl", "");
        Driver d = knownDriver(phone);
        d.bankCard = card;
        d.bankCardChecked = false;
        return (String) card.get("id");
    }

    /** Publishes an app version; versionCode 0 means none (the app's UpdateDialogBuilder then offers nothing). */
    public synchronized void publishVersion(int versionCode, String versionName, String updateLog, boolean force,
                                            byte[] apk) {
        String name = "going-" + versionCode + ".apk";
        files.put(name, apk);
        version.put("versioncode", String.valueOf(versionCode));
        version.put("versionname", versionName);
        version.put("updatelog", updateLog);
        version.put("isforceupdate", force ? 1 : 0);
        version.put("size", apk.length);
        version.put("state", versionCode > 0 ? "1" : "0");
        version.put("prebaselinecode", "");
        version.put("downurl", versionCode > 0 ? url() + "files/" + name : "");
    }

    /** An ad shown on the home screen (AppConfig.advPage). */
    public synchronized void addAd(String title, String linkUrl) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("title", title);
        ad.put("adUrl", image(title));
        ad.put("isLink", linkUrl == null || linkUrl.isEmpty() ? "0" : "1");
        ad.put("linkUrl", linkUrl == null ? "" : linkUrl);
        ads.add(ad);
    }

    /** An activity in the activities list (version/getActivityInfo). */
    public synchronized void addActivity(String title, String linkUrl) {
        Map<String, Object> act = new LinkedHashMap<>();
        act.put("title", title);
        act.put("imaUrl", image(title));
        act.put("isLink", linkUrl == null || linkUrl.isEmpty() ? "0" : "1");
        act.put("linkUrl", linkUrl == null ? "" : linkUrl);
        activities.add(act);
    }

    /** Makes an endpoint (e.g. "driverapi/version/getActivityInfo") answer an error, as a busy backend does, or answer again. */
    public synchronized void setDown(String path, boolean isDown) {
        down.remove(path);
        if (isDown) {
            down.add(path);
        }
    }

    /** Holds back the answers to this path (e.g. "walletapi/queryWalletBalance") until it is released. */
    public synchronized void hold(String path) {
        held.add(path);
    }

    public synchronized void release(String path) {
        held.remove(path);
        notifyAll();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Request r = new Request(ex);
            Map<String, Object> answer;
            int status = 200;
            synchronized (this) {
                while (held.contains(r.path)) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
                try {
                    answer = answer(r);
                } catch (Refusal f) {
                    answer = envelope(f.code, f.getMessage(), f.resp);
                    status = f.code == 404 ? 404 : 200;
                }
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(envelope(500, "服务器异常：" + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = "application/octet-stream";
        synchronized (this) {
            if ("/".equals(path)) {             // the self-check's network probe; the H5 ranking page (RankFragment: /#/index_rankings)
                body = ranking().getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                body = files.get(name);
                String guess = URLConnection.guessContentTypeFromName(name);
                type = guess != null ? guess : type;
            } else if (path.startsWith("/share/")) {
                for (Driver d : drivers.values()) {
                    if (path.substring("/share/".length()).equals(d.refcode())) {
                        body = ("<html><head><meta charset=\"utf-8\"><title>推荐注册</title></head><body><h3>" + d.name()
                                + " 邀请您加入</h3><p>推荐码：" + d.refcode() + "</p></body></html>")
                                .getBytes(StandardCharsets.UTF_8);
                        type = "text/html; charset=utf-8";
                    }
                }
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, body);
        }
    }

    /** The ranking of the drivers by finished orders, most first. */
    private String ranking() {
        final Map<String, Integer> finished = new HashMap<>();
        for (Driver d : drivers.values()) {
            finished.put(d.phone, 0);
        }
        for (Ride x : rides.values()) {
            if ("os06".equals(x.state)) {
                finished.put(x.driverPhone, finished.get(x.driverPhone) + 1);
            }
        }
        List<Driver> list = new ArrayList<>(drivers.values());
        Collections.sort(list, new java.util.Comparator<Driver>() {
            @Override
            public int compare(Driver a, Driver b) {
                return finished.get(b.phone) - finished.get(a.phone);
            }
        });
        StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>排行榜</title></head><body>"
                + "<h3>完单排行榜</h3><ol>");
        for (Driver d : list) {
            sb.append("<li>").append(d.name()).append(" ").append(finished.get(d.phone)).append("单</li>");
        }
        return sb.append("</ol></body></html>").toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    private Map<String, Object> answer(Request r) {
        check(!down.contains(r.path), "系统繁忙，请稍后再试");
        switch (r.path) {
            // sign-in and account
            case "driverapi/verify/sendSMSCode":
                sendCode("login", r.get("phone"));
                return ok("验证码已发送");
            case "driverapi/login/loginBySMS":
                return login(r);
            case "driverapi/getuserinfo":
                return ok("成功", driver(r).user());
            case "driverapi/driverInfo/sendUpdatePwdCode":
                check(r.get("phone").isEmpty() || drivers.containsKey(r.get("phone")), "该手机号未注册");
                sendCode("pwd", r.get("phone"));
                return ok("验证码已发送");
            case "driverapi/driverInfo/pwd/checkVerifyCode":
                return checkPasswordCode(r);
            case "driverapi/driverInfo/updatePwd":
                return updatePassword(r);
            case "driverapi/driverInfo/uploadAvatorPic": {
                Driver d = driver(r);
                d.avatarPic = store(r);
                return ok("上传成功", map("avatarPic", d.avatarPic));
            }
            case "driverapi/driverInfo/getStatisInfo":
                return statis(driver(r));
            case "driverapi/driverInfo/getPromotionInfo": {
                Driver d = driver(r);
                return ok("成功", map("refcode", d.refcode(), "promotionUrl", url() + "share/" + d.refcode()));
            }
            case "driverapi/driverInfo/getShareMessage": {
                Driver d = driver(r);
                return ok("成功", map("shareMessage", d.name() + "邀请您一起出行，注册时填写推荐码 " + d.refcode()
                        + "，" + url() + "share/" + d.refcode()));
            }
            case "driverapi/driverInfo/getDriverConfigLogin":
                return config(signedIn(r));
            case "driverapi/version/getVersionInfo":
                return ok("成功", new LinkedHashMap<>(version));
            case "driverapi/version/getActivityInfo":
                driver(r);
                return ok("成功", map("list", new ArrayList<>(activities)));
            case "logapi/logInfo": {
                Driver d = signedIn(r);
                int n = list(r.get("logList")).size();
                if (d != null) {
                    d.logLines += n;
                }
                return ok("已收到" + n + "条日志");
            }
            // registration
            case "driverapi/driverInfo/getAllCity":
                return cities(r);
            case "driverapi/driverInfo/infoPic": {
                Map<String, Object> info = new LinkedHashMap<>();
                Driver d = driver(r);
                for (String key : REG_KEYS) {
                    info.put(key, d.reg.containsKey(key) ? d.reg.get(key) : "");
                }
                return ok("成功", info);
            }
            case "driverapi/driverInfo/uploadPic": {
                Driver d = driver(r);
                String url = store(r);
                String type = r.get("type", "key");
                if (Arrays.asList(REG_KEYS).contains(type) && type.endsWith("Pic")) {
                    d.reg.put(type, url);
                }
                return ok("上传成功", map("url", url));
            }
            case "driverapi/driverInfo/updateInfo":
                return updateInfo(r);
            case "driverapi/driverInfo/getTaxiCompany": {
                driver(r);
                String pre = r.get("carNoPre");
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] c : TAXI_COMPANIES) {
                    if (pre.isEmpty() || c[0].startsWith(pre) || pre.startsWith(c[0])) {
                        list.add(map("companyId", c[1], "companyName", c[2]));
                    }
                }
                return ok("成功", list);
            }
            case "driverapi/driverInfo/taxiReg":
                return taxiRegister(r);
            case "driverapi/getCarInfo": {
                Driver d = driver(r);
                return ok("成功", map("cardno", d.reg.get("cardno"), "firstTakeDriverCard", d.reg.get("firstIssueDate"),
                        "driverCardDate", d.reg.get("firstIssueDate"), "carno", d.reg.get("carno"),
                        "fmodel", d.reg.get("fmodel"), "carOwner", d.reg.get("ownername")));
            }
            // online state, home
            case "driverapi/updateCurrState":
                return updateState(r);
            case "driverapi/currState":
                return ok("成功", map("driver", map("currstate", driver(r).currstate)));
            case "driverapi/driverInfo/getDriverState": {
                Driver d = driver(r);
                return ok("成功", map("takeOrderFlag", Driver.AUDIT_PASSED.equals(d.audit) ? "1" : "0", "blackList", "1"));
            }
            case "driverapi/driverInfo/updateOrderType": {
                Driver d = driver(r);
                String type = r.get("orderType");
                check(Arrays.asList("realTime", "appointTime", "all").contains(type), "听单类型不正确");
                d.orderType = type;
                return ok("设置成功");
            }
            case "driverapi/driverIncomeDetail":
                return home(driver(r));
            case "driverapi/uploadDriverLocation":
                return uploadLocation(r);
            // rides
            case "driverapi/order/receivePush": {
                ride(driver(r), r);
                return ok("成功", map("sysTime", now(), "intervalTime", DISPATCH_WINDOW));
            }
            case "driverapi/order/receivePushInfo":
                ride(driver(r), r).pushNotices.add(new HashMap<>(r.fields));
                return ok("已记录");
            case "driverapi/tokeorder": {
                Driver d = driver(r);
                Ride x = ride(d, r);
                step(x, "os02", "os03");
                locate(d, point(r.get("coordinate")));
                return ok("接单成功");
            }
            case "driverapi/refuseOrderState": {
                Ride x = ride(driver(r), r);
                step(x, "os02", "os09");
                x.refuseId = Driver.hex();
                x.refuseReason = x.smart && now() - x.pushedAt > DISPATCH_WINDOW ? "超时未接单" : "司机拒单";
                return ok("拒单成功");
            }
            case "driverapi/queryRefuseInfo":
                return refusal(r);
            case "driverapi/reachsource": {
                Driver d = driver(r);
                step(ride(d, r), "os03", "os04");
                locate(d, point(r.get("coordinate")));
                return ok("已到达上车点，请等待乘客");
            }
            case "driverapi/driverOrder/callPass": {
                Ride x = ride(driver(r), r);
                check("os03".equals(x.state) || "os04".equals(x.state), stateText(x));
                x.calls++;
                return ok("已通知乘客");
            }
            case "driverapi/getontransport": {
                Ride x = ride(driver(r), r);
                step(x, "os04", "os05");
                x.getOnAt = now();
                double[] p = point(r.get("coordinate"));
                if (p != null) {
                    x.track.add(p);
                }
                return ok("乘客已上车，开始计费");
            }
            case "driverapi/endService": {
                Ride x = ride(driver(r), r);
                check("os05".equals(x.state), stateText(x));
                endTrip(x, point(r.get("coordinate")));
                return ok("服务已结束，请确认账单");
            }
            case "driverapi/getOrderCheckInfo": {
                Ride x = ride(driver(r), r);
                check("os05".equals(x.state), stateText(x));
                fees(x, r.get("fee"));
                return ok("成功", x.bill(now()));
            }
            case "driverapi/reachdest": {
                Driver d = driver(r);
                Ride x = ride(d, r);
                check("os05".equals(x.state), stateText(x));
                fees(x, r.get("fee"));
                String lat = r.get("reachDestLatitude");
                String lng = r.get("reachDestLongitude");
                endTrip(x, lat.isEmpty() || lng.isEmpty() ? null
                        : new double[]{amount(lat, "坐标不正确"), amount(lng, "坐标不正确")});
                finish(d, x);
                return ok("账单已确认");
            }
            case "driverapi/endOrderByTaxi": {
                Driver d = driver(r);
                Ride x = ride(d, r);
                check("os05".equals(x.state), stateText(x));
                double fare = amount(r.get("orderMoney"), "请输入正确的金额");
                check(fare > 0, "请输入正确的金额");
                x.meterFare = Ride.round(fare, 2);
                endTrip(x, null);
                finish(d, x);
                return ok("成功", x.income(now()));
            }
            case "driverapi/evaluateTrip": {
                Ride x = ride(driver(r), r);
                check("os06".equals(x.state), "订单未完成，不能评价");
                check(x.star == 0, "已评价过该订单");
                long star = number(r.get("star"), 0);
                check(star >= 1 && star <= 5, "请选择星级");
                x.star = (int) star;
                return ok("评价成功");
            }
            case "driverapi/driverOrder/cancel": {
                Ride x = ride(driver(r), r);
                check("os03".equals(x.state) || "os04".equals(x.state), stateText(x));
                check(!r.get("cancelReason").isEmpty(), "请选择取消原因");
                x.cancelReason = r.get("cancelReason");
                x.state = "os03".equals(x.state) ? "os13" : "os12";
                return ok("订单已取消");
            }
            case "driverapi/queryOrderByCondtion":
                return orders(r);
            case "driverapi/getorderdetail": {
                Driver d = driver(r);
                return ok("成功", map("order", ride(d, r).bean(d.name(), now()), "assess", new LinkedHashMap<>()));
            }
            case "driverapi/driverOrder/driverIncome": {
                Ride x = ride(driver(r), r);
                return ok("成功", map("remindFlag", "ps01".equals(x.paystate) && !x.reminded ? 1 : 0,
                        "driverIncome", x.income(now())));
            }
            case "driverapi/driverOrder/remindPaymentMsg": {
                Ride x = ride(driver(r), r);
                check("ps01".equals(x.paystate), "os06".equals(x.state) ? "乘客已支付" : stateText(x));
                check(!x.reminded, "已提醒过乘客");
                x.reminded = true;
                return ok("已提醒乘客支付");
            }
            // messages
            case "driverapi/sysMsg/querySysMsg":
                return ok("成功", map("list", page(driver(r).messages, r, 10)));
            case "driverapi/sysMsg/readSysmsg": {
                Driver d = driver(r);
                List<String> ids = Arrays.asList(r.get("noticeIds", "noticeId").split(","));
                int n = 0;
                for (Map<String, Object> m : d.messages) {
                    if (ids.contains(m.get("noticeid"))) {
                        m.put("flag", "1");
                        n++;
                    }
                }
                check(n > 0, "消息不存在");
                return ok("已读");
            }
            case "driverapi/sysMsg/delSysMsg": {
                Driver d = driver(r);
                String id = r.get("noticeId", "noticeIds");
                int before = d.messages.size();
                for (int i = d.messages.size() - 1; i >= 0; i--) {
                    if (id.isEmpty() || id.equals(d.messages.get(i).get("noticeid"))) {
                        d.messages.remove(i);
                    }
                }
                check(id.isEmpty() || d.messages.size() < before, "消息不存在");
                return ok("删除成功");
            }
            // red envelopes
            case "driverapi/activity/getPacketList":
            case "driverapi/activity/getFinishPacket":
            case "driverapi/activity/getRedPacketList":
                return packets(driver(r), r);
            case "driverapi/activity/receiveRedPacket":
                return openPacket(driver(r), r.get("redPacketId"));
            case "driverapi/activity/getPromotionMoney": {
                Driver d = driver(r);
                return ok("成功", map("promotionMoney", Ride.money(d.income("05", 0, Long.MAX_VALUE))));
            }
            // wallet
            case "walletapi/queryWalletBalance": {
                Driver d = driver(r);
                check(r.get("accid").isEmpty() || d.accid.equals(r.get("accid")), "账户不存在");
                return ok("成功", d.walletInfo(now()));
            }
            case "walletapi/queryWalletLog":
                return ok("成功", map("list", page(wallet(r).records, r, 10)));
            case "walletapi/record/orderDetail":
                return recordBill(r);
            case "walletapi/outMoney/canOutMoney":
                return ok("成功", map("canOutMoney", wallet(r).canOutMoney()));
            case "walletapi/wallet/txMoney":
                return withdraw(r);
            case "walletapi/OutMoneyAccount/queryOutMoneyAccount":
                return ok("成功", map("outMoneyAccount", wallet(r).outAccount,
                        "remark", "每日可提现一次，提现金额不超过可提现余额（未支付订单的收入不可提现）"));
            case "walletapi/OutMoneyAccount/addOutMoneyAccount":
            case "walletapi/OutMoneyAccount/updateOutMoneyAccount":
                return saveOutAccount(r, r.path.endsWith("addOutMoneyAccount"));
            case "walletapi/bankCard/getPhoneVerifyCode": {
                Driver d = driver(r);
                check(d.bankCard != null, "未绑定银行卡");
                check(r.get("phone").equals(d.bankCard.get("phone")), "手机号与银行卡预留手机号不一致");
                sendCode("bank", r.get("phone"));
                return ok("验证码已发送", map("phone", r.get("phone")));
            }
            case "walletapi/bankCard/checkPhoneVerifyCode": {
                Driver d = driver(r);
                check(d.bankCard != null, "未绑定银行卡");
                check(!r.get("code").isEmpty(), "请输入验证码");
                check(codeMatches("bank", r.get("phone"), r.get("code")), "验证码错误");
                d.bankCardChecked = true;
                return ok("验证成功", map("phone", r.get("phone"), "checkResult", "1"));
            }
            case "walletapi/bankCard/unBindBankCard": {
                Driver d = driver(r);
                check(d.bankCard != null && d.bankCard.get("id").equals(r.get("id")), "银行卡不存在");
                check(d.bankCardChecked, "请先验证手机号");
                d.bankCard = null;
                d.bankCardChecked = false;
                return ok("解绑成功");
            }
            default:
                throw new Refusal(404, "接口不存在：" + r.path, null);
        }
    }

    // ---------------------------------------------------------------- sign-in and account

    private void sendCode(String purpose, String phone) {
        check(!phone.isEmpty(), "请输入手机号");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + phone, new String[]{code, String.valueOf(now() + CODE_LIFETIME)});
        lastCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    /** Whether this is the code last sent to the phone for this purpose and still valid; a matching code is used up. */
    private boolean codeMatches(String purpose, String phone, String code) {
        String[] sent = codes.get(purpose + ":" + phone);
        boolean ok = sent != null && sent[0].equals(code) && Long.parseLong(sent[1]) >= now();
        if (ok) {
            codes.remove(purpose + ":" + phone);
        }
        return ok;
    }

    private Map<String, Object> login(Request r) {
        String phone = r.get("phone");
        String code = r.get("code", "verifyCode");
        check(!phone.isEmpty(), "请输入手机号");
        check(!code.isEmpty(), "请输入验证码");
        check(codeMatches("login", phone, code), "验证码错误");
        Driver d = drivers.get(phone);
        if (d == null) {
            d = new Driver(phone);
            drivers.put(phone, d);
        }
        if (d.token != null) {
            tokens.remove(d.token);
            staleTokens.put(d.token, phone);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        d.token = String.format("%032x", new java.math.BigInteger(1, bytes));
        tokens.put(d.token, phone);
        long expire = now() / 1000 + 180 * 24 * 3600;
        d.imSig = Base64.getEncoder().encodeToString((expire + ":" + hmac(d.imId + ":" + expire))
                .getBytes(StandardCharsets.UTF_8));
        return ok("登录成功", map("token", d.token, "identifier", d.imId, "sign", d.imSig, "accid", d.accid));
    }

    private Map<String, Object> checkPasswordCode(Request r) {
        String phone = r.get("phone");
        check(!phone.isEmpty(), "请输入手机号");
        check(drivers.containsKey(phone), "该手机号未注册");
        check(!r.get("verifyCode", "code").isEmpty(), "请输入验证码");
        boolean ok = codeMatches("pwd", phone, r.get("verifyCode", "code"));
        if (ok) {
            pwdVerified.put(phone, now());
        }
        return ok(ok ? "验证成功" : "验证码错误", map("checkResult", ok ? "1" : "0"));
    }

    private Map<String, Object> updatePassword(Request r) {
        Driver d = drivers.get(r.get("phone"));
        check(d != null, "该手机号未注册");
        String pwd = r.get("newPwd");
        check(pwd.length() >= 6 && pwd.length() <= 14, "密码长度为6-14位");
        if (r.fields.containsKey("oldPwd")) {
            // no password yet (signed in by SMS only): the first change sets it
            check(d.password == null || d.password.equals(r.get("oldPwd")), "原密码错误");
        } else {
            Long checkedAt = pwdVerified.remove(d.phone);
            check(checkedAt != null && now() - checkedAt < CODE_LIFETIME, "请先验证手机号");
        }
        d.password = pwd;
        return ok("密码修改成功");
    }

    private Map<String, Object> statis(Driver d) {
        java.util.Set<String> riders = new java.util.HashSet<>();
        for (Ride x : rides.values()) {
            if (x.driverPhone.equals(d.phone) && "os06".equals(x.state)) {
                riders.add(x.ridertel);
            }
        }
        java.util.Set<String> passengers = new java.util.HashSet<>();
        java.util.Set<String> driversReferred = new java.util.HashSet<>();
        for (Map<String, Object> p : d.packets) {
            ("0".equals(p.get("recomType")) ? passengers : driversReferred).add((String) p.get("recomPhone"));
        }
        return ok("成功", map("collectionCount", String.valueOf(riders.size()),
                "recomPassCount", String.valueOf(passengers.size()),
                "recomDriverCount", String.valueOf(driversReferred.size())));
    }

    private Map<String, Object> config(Driver d) {
        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        String greet = hour >= 5 && hour < 11 ? "早上好" : hour >= 11 && hour < 13 ? "中午好"
                : hour >= 13 && hour < 18 ? "下午好" : "晚上好";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("advPage", new ArrayList<>(ads));
        String name = d == null ? null : d.reg.get("driname");
        m.put("greet", name == null || name.isEmpty() ? greet : greet + "，" + name.substring(0, 1) + "师傅");
        m.put("logOpen", "0");
        m.put("shareTitle", d == null ? "一起出行" : d.name() + "邀请您一起出行");
        m.put("shareContent", d == null ? "注册即可乘车" : "注册时填写推荐码 " + d.refcode());
        m.put("sharelinkUrl", d == null ? url() : url() + "share/" + d.refcode());
        m.put("shareThumbnail", url() + "files/share.png");
        return ok("成功", m);
    }

    // ---------------------------------------------------------------- registration

    private Map<String, Object> cities(Request r) {
        driver(r);
        String name = r.get("cityname");
        String code = r.get("citycode");
        Map<String, List<Map<String, Object>>> groups = new TreeMap<>();
        String[] located = null;
        for (String[] c : CITIES) {
            if (!groups.containsKey(c[0])) {
                groups.put(c[0], new ArrayList<Map<String, Object>>());
            }
            groups.get(c[0]).add(map("city", c[1], "citycode", c[2], "permit", c[3], "isIndex", false));
            boolean sameCode = code.length() >= 4 && c[2].startsWith(code.substring(0, 4));
            if (located == null && (sameCode || (!name.isEmpty() && name.startsWith(c[1])))) {
                located = c;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> g : groups.entrySet()) {
            list.add(map("index", g.getKey(), "list", g.getValue()));
        }
        return ok("成功", map("list", list, "city", located != null ? located[1] : name,
                "citycode", located != null ? located[2] : code, "openFlag", located != null ? located[3] : "2"));
    }

    private Map<String, Object> updateInfo(Request r) {
        Driver d = driver(r);
        String step = r.get("commitStatus");
        if ("0".equals(step)) {
            check(!r.get("driname").isEmpty(), "请输入姓名");
            check(r.get("cardno").matches("\\d{17}[\\dXx]"), "身份证号格式不正确");
            check(!r.get("firstIssueDate").isEmpty(), "请选择初次领证日期");
        } else if ("1".equals(step)) {
            check(r.get("carno").matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}"), "车牌号格式不正确");
            check(!r.get("fmodel").isEmpty(), "请选择车型");
            check(!r.get("ownername").isEmpty(), "请输入车辆所有人");
            check(!r.get("regtime").isEmpty(), "请选择车辆注册日期");
        } else {
            throw refuse("提交步骤不正确");
        }
        for (String key : REG_KEYS) {
            if (r.fields.containsKey(key)) {
                d.reg.put(key, r.get(key));
            }
        }
        if ("1".equals(step)) {
            d.audit = Driver.AUDIT_PENDING;
            return ok("提交成功，请等待审核");
        }
        return ok("保存成功");
    }

    private Map<String, Object> taxiRegister(Request r) {
        Driver d = driver(r);
        String[] company = null;
        for (String[] c : TAXI_COMPANIES) {
            if (c[1].equals(r.get("companyId"))) {
                company = c;
            }
        }
        check(company != null, "请选择出租车公司");
        check(!r.get("name").isEmpty(), "请输入姓名");
        String carNo = r.get("carNo").toUpperCase(Locale.US);
        check(carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}"), "车牌号格式不正确");
        check(carNo.startsWith(company[0]), "车牌号与出租车公司所在地不符");
        d.reg.put("driname", r.get("name"));
        d.reg.put("carno", carNo);
        d.companyId = company[1];
        d.audit = Driver.AUDIT_PENDING;
        return ok("提交成功，请等待审核");
    }

    // ---------------------------------------------------------------- online state, home, location

    private Map<String, Object> updateState(Request r) {
        Driver d = driver(r);
        String state = r.get("state");
        check("a0".equals(state) || "a6".equals(state), "状态不正确");
        Map<String, Object> resp = map("idcardstate", d.audit);
        if ("a0".equals(state) && !Driver.AUDIT_PASSED.equals(d.audit)) {
            String text = Driver.AUDIT_PENDING.equals(d.audit) ? "资料审核中，请耐心等待"
                    : Driver.AUDIT_REJECTED.equals(d.audit) ? "资料审核未通过" : "请先完成注册";
            throw new Refusal(100, text, resp);
        }
        d.currstate = state;
        return ok("a0".equals(state) ? "听单中" : "已收车", resp);
    }

    private Map<String, Object> home(Driver d) {
        long now = now();
        long today = Driver.dayStart(now, 0);
        int finished = 0;
        Ride open = null;
        for (Ride x : rides.values()) {
            if (!x.driverPhone.equals(d.phone)) {
                continue;
            }
            if ("os06".equals(x.state) && x.finishedAt >= today) {
                finished++;
            }
            if (x.unfinished() && !"os02".equals(x.state)) {
                open = x;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("todayOrderNum", String.valueOf(finished));
        m.put("orderIncome", Ride.money(d.income("06", today, Long.MAX_VALUE)));
        m.put("promotionIncome", Ride.money(d.income("05", today, Long.MAX_VALUE)));
        m.put("todayIncome", Ride.money(d.income(today, Long.MAX_VALUE)));
        m.put("redPacketCount", String.valueOf(d.unopenedPackets()));
        m.put("orderType", d.orderType);
        m.put("noFinishOrder", open == null ? null : open.bean(d.name(), now));
        return ok("成功", m);
    }

    private Map<String, Object> uploadLocation(Request r) {
        Driver d = driver(r);
        Ride x = rides.get(r.get("orderId", "orderid"));
        boolean onBoard = x != null && x.driverPhone.equals(d.phone) && "os05".equals(x.state) && x.endAt == 0;
        int n = 0;
        for (Object o : list(r.get("locationList"))) {
            double[] p = point(o);
            if (p != null) {
                locate(d, p);
                List<double[]> uploaded = d.uploads.get(r.get("orderId", "orderid"));
                if (uploaded == null) {
                    uploaded = new ArrayList<>();
                    d.uploads.put(r.get("orderId", "orderid"), uploaded);
                }
                uploaded.add(p);
                if (onBoard) {
                    x.track.add(p);
                }
                n++;
            }
        }
        return ok("已上传" + n + "个位置");
    }

    private void locate(Driver d, double[] p) {
        if (p != null) {
            d.lat = p[0];
            d.lng = p[1];
            d.fixAt = now();
        }
    }

    // ---------------------------------------------------------------- rides

    private static String stateText(Ride x) {
        switch (x.state) {
            case "os06":
                return "订单已完成";
            case "os07":
                return "乘客已取消订单";
            case "os09":
                return "订单已拒绝";
            case "os12":
            case "os13":
                return "订单已取消";
            default:
                return "订单状态已变更";
        }
    }

    private static void step(Ride x, String from, String to) {
        check(from.equals(x.state), stateText(x));
        x.state = to;
    }

    private void endTrip(Ride x, double[] last) {
        if (x.endAt == 0) {
            if (last != null) {
                x.track.add(last);
            }
            x.endAt = now();
        }
    }

    private void fees(Ride x, String json) {
        if (json.isEmpty()) {
            return;
        }
        Map<?, ?> fee;
        try {
            fee = gson.fromJson(json, Map.class);
        } catch (JsonSyntaxException e) {
            throw refuse("费用格式不正确");
        }
        check(fee != null, "费用格式不正确");
        double[] v = new double[3];
        String[] keys = {"bridgeFee", "pakingFee", "otherFee"};
        for (int i = 0; i < keys.length; i++) {
            Object o = fee.get(keys[i]);
            v[i] = o instanceof Number ? ((Number) o).doubleValue() : o == null ? 0 : amount(o.toString(), "费用格式不正确");
            check(v[i] >= 0, "费用不能小于0");
        }
        x.bridgeFee = Ride.round(v[0], 2);
        x.pakingFee = Ride.round(v[1], 2);
        x.otherFee = Ride.round(v[2], 2);
    }

    /** The bill is confirmed: os06, not paid yet (ps01); the driver's income goes to the wallet, unsettled. */
    private void finish(Driver d, Ride x) {
        long now = now();
        x.state = "os06";
        x.paystate = "ps01";
        x.finishedAt = now;
        d.record("06", "订单收入", x.driverIncome(now), x.orderid, "订单 " + x.orderid + " " + x.saddr + " → " + x.daddr,
                1, now);
    }

    private Map<String, Object> refusal(Request r) {
        Driver d = driver(r);
        Ride x = ride(d, r);
        check(x.refuseId != null, "该订单没有拒单记录");
        check(r.get("refuseid", "refuseId").isEmpty() || x.refuseId.equals(r.get("refuseid", "refuseId")), "拒单记录不存在");
        return ok("成功", map("refuseOrder", map("orderid", x.orderid, "driname", d.name(), "reason", x.refuseReason,
                "fileids", ""), "fileInfo", new ArrayList<>()));
    }

    private Map<String, Object> orders(Request r) {
        Driver d = driver(r);
        String finishState = r.get("finishState");
        List<String> states = r.get("orderstate").isEmpty() ? null : Arrays.asList(r.get("orderstate").split(","));
        List<Map<String, Object>> all = new ArrayList<>();
        long now = now();
        for (Ride x : rides.values()) {
            boolean wanted = x.driverPhone.equals(d.phone) && (states == null || states.contains(x.state))
                    && (finishState.isEmpty() || x.unfinished() == "0".equals(finishState));
            if (wanted) {
                all.add(0, x.bean(d.name(), now));
            }
        }
        return ok("成功", map("total", all.size(), "list", page(all, r, 10)));
    }

    // ---------------------------------------------------------------- red envelopes

    private Map<String, Object> packets(Driver d, Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        int total;
        if (r.path.endsWith("getPacketList")) {                 // not opened yet, one by one
            for (Map<String, Object> p : d.packets) {
                if (!Boolean.TRUE.equals(p.get("opened"))) {
                    list.add(p);
                }
            }
            total = list.size();
        } else {
            // getFinishPacket: opened ones summed per sender and kind; getRedPacketList: all per sender
            boolean finished = r.path.endsWith("getFinishPacket");
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : d.packets) {
                boolean opened = Boolean.TRUE.equals(p.get("opened"));
                if (finished && !opened) {
                    continue;
                }
                String key = p.get("recomPhone") + (finished ? "|" + p.get("packetTypeName") : "");
                Map<String, Object> g = groups.get(key);
                if (g == null) {
                    g = new LinkedHashMap<>(p);
                    g.put("totalMoney", "0.00");
                    g.put("redPacketNum", "0");
                    g.put("remainRedPacket", "0");
                    groups.put(key, g);
                }
                if (opened) {
                    g.put("totalMoney", Ride.money(Double.parseDouble((String) g.get("totalMoney"))
                            + Double.parseDouble((String) p.get("redPacketMoney"))));
                } else {
                    if ("0".equals(g.get("redPacketNum"))) {        // the one the app opens: the newest waiting
                        g.put("redPacketId", p.get("redPacketId"));
                        g.put("redPacketMoney", p.get("redPacketMoney"));
                    }
                    g.put("redPacketNum", String.valueOf(Integer.parseInt((String) g.get("redPacketNum")) + 1));
                }
            }
            list.addAll(groups.values());
            total = list.size();                                 // getRedPacketList: the referred customers
        }
        return ok("成功", map("total", total, "list", page(list, r, 20)));
    }

    private Map<String, Object> openPacket(Driver d, String id) {
        for (Map<String, Object> p : d.packets) {
            if (p.get("redPacketId").equals(id)) {
                check(!Boolean.TRUE.equals(p.get("opened")), "红包已领取");
                p.put("opened", true);
                double money = Double.parseDouble((String) p.get("redPacketMoney"));
                d.record("05", "红包", money, "", p.get("packetTypeName") + " 来自 " + p.get("recomPhone"), 2, now());
                return ok("领取成功，" + Ride.money(money) + "元已存入钱包");
            }
        }
        throw refuse("红包不存在");
    }

    // ---------------------------------------------------------------- wallet

    private Driver wallet(Request r) {
        Driver d = driver(r);
        check(r.get("walletId").isEmpty() || d.walletId.equals(r.get("walletId")), "钱包不存在");
        return d;
    }

    private Map<String, Object> recordBill(Request r) {
        Driver d = driver(r);
        for (Map<String, Object> record : d.records) {
            if (record.get("logId").equals(r.get("logId"))) {
                Ride x = rides.get(record.get("orderId"));
                check(x != null, "该记录没有订单");
                return ok("成功", x.bill(now()));
            }
        }
        throw refuse("记录不存在");
    }

    private Map<String, Object> withdraw(Request r) {
        Driver d = driver(r);
        long now = now();
        check(r.get("fromUser").isEmpty() || d.accid.equals(r.get("fromUser")), "账户不存在");
        check(d.outAccount != null && d.outAccount.get("outMoneyAccountId").equals(r.get("toUser")), "请先设置提现账号");
        double money = amount(r.get("tradeMoney"), "请输入正确的提现金额");
        check(money > 0 && Ride.round(money, 2) == money, "请输入正确的提现金额");
        check(money <= d.canOutMoney(), "可提现金额不足");
        check(!d.withdrewToday(now), "今日已提现，请明日再来");
        d.lastWithdrawAt = now;
        Map<String, Object> record = d.record("02", "提现", -money, "",
                "提现到支付宝 " + d.outAccount.get("outMoneyAccount"), 2, now);
        return ok("提现申请已提交", map("recordId", record.get("recordId"), "tradeMoney", Ride.money(money),
                "balance", Ride.money(d.balance)));
    }

    private Map<String, Object> saveOutAccount(Request r, boolean add) {
        Driver d = wallet(r);
        check(!r.get("outMoneyAccount").isEmpty(), "请输入支付宝账号");
        check(!r.get("outMoneyAccountName").isEmpty(), "请输入真实姓名");
        check(add ? d.outAccount == null : d.outAccount != null, add ? "已设置提现账号" : "尚未设置提现账号");
        if (add) {
            d.outAccount = new LinkedHashMap<>();
            d.outAccount.put("outMoneyAccountId", Driver.hex());
            d.outAccount.put("walletId", d.walletId);
        }
        d.outAccount.put("outMoneyAccount", r.get("outMoneyAccount"));
        d.outAccount.put("outMoneyAccountName", r.get("outMoneyAccountName"));
        d.outAccount.put("outMoneyAccountType", r.get("outMoneyAccountType").isEmpty() ? "1" : r.get("outMoneyAccountType"));
        return ok(add ? "保存成功" : "修改成功");
    }

    // ---------------------------------------------------------------- helpers

    private Driver driver(Request r) {
        Driver d = signedIn(r);
        if (d != null) {
            return d;
        }
        if (r.token != null && staleTokens.containsKey(r.token)) {
            throw new Refusal(101, "您的账号已在其他设备登录，请重新登录", null);
        }
        throw new Refusal(101, "登录已失效，请重新登录", null);
    }

    private Driver signedIn(Request r) {
        String phone = r.token == null ? null : tokens.get(r.token);
        return phone == null ? null : drivers.get(phone);
    }

    private Ride ride(Driver d, Request r) {
        Ride x = rides.get(r.get("orderid", "orderId"));
        check(x != null && x.driverPhone.equals(d.phone), "订单不存在");
        return x;
    }

    private Driver knownDriver(String phone) {
        Driver d = drivers.get(phone);
        if (d == null) {
            throw new IllegalArgumentException("no driver has signed in with phone " + phone);
        }
        return d;
    }

    private Ride knownRide(String orderId) {
        Ride x = rides.get(orderId);
        if (x == null) {
            throw new IllegalArgumentException("no ride " + orderId);
        }
        return x;
    }

    /** Stores the request's (first) uploaded file and answers the URL this server serves it under. */
    private String store(Request r) {
        check(!r.files.isEmpty() && r.files.get(0).data.length > 0, "请选择图片");
        Request.Part part = r.files.get(0);
        int dot = part.filename.lastIndexOf('.');
        String name = "f" + (++seq) + (dot >= 0 ? part.filename.substring(dot).toLowerCase(Locale.US) : ".jpg");
        files.put(name, part.data);
        return url() + "files/" + name;
    }

    private String image(String title) {
        String name = "img" + (++seq) + ".png";
        files.put(name, png(title.hashCode() & 0xFFFFFF));
        return url() + "files/" + name;
    }

    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(imSecret, "HmacSHA256"));
            return String.format("%064x", new java.math.BigInteger(1, mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends {"code":code,"msg":msg} to the driver's IM identifier as PushMessageHandler reads it. */
    private boolean push(Driver d, String code, Map<String, Object> msg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code);
        data.put("msg", msg);
        String json = gson.toJson(data);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        TIMMessage message = new TIMMessage();
        message.setSender(ADMIN);
        message.addElement(elem);
        boolean delivered = TIMManager.getInstance().deliver(d.imId, message);
        System.out.println("push to " + d.imId + (delivered ? "" : " (not delivered: not signed in to IM)") + ": " + json);
        return delivered;
    }

    private List<?> list(String json) {
        if (json.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<?> list = gson.fromJson(json, List.class);
            return list == null ? Collections.emptyList() : list;
        } catch (JsonSyntaxException e) {
            throw refuse("数据格式不正确");
        }
    }

    /** {latitude, longitude} of a DriverLocation (a JSON string or an already parsed map); null when it has none. */
    private double[] point(Object o) {
        if (o instanceof String) {
            if (((String) o).isEmpty()) {
                return null;
            }
            try {
                o = gson.fromJson((String) o, Map.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
        if (!(o instanceof Map)) {
            return null;
        }
        Object lat = ((Map<?, ?>) o).get("latitude");
        Object lng = ((Map<?, ?>) o).get("longitude");
        if (!(lat instanceof Number) || !(lng instanceof Number)
                || (((Number) lat).doubleValue() == 0 && ((Number) lng).doubleValue() == 0)) {
            return null;
        }
        return new double[]{((Number) lat).doubleValue(), ((Number) lng).doubleValue()};
    }

    private static <T> List<T> page(List<T> all, Request r, int defaultSize) {
        long num = Math.max(1, number(r.get("pageNum"), 1));
        long size = Math.max(1, number(r.get("pageSize"), defaultSize));
        long from = (num - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static long number(String s, long empty) {
        try {
            return s.isEmpty() ? empty : Long.parseLong(s);
        } catch (NumberFormatException e) {
            throw refuse("参数格式不正确：" + s);
        }
    }

    private static double amount(String s, String text) {
        try {
            double v = Double.parseDouble(s);
            check(!Double.isNaN(v) && !Double.isInfinite(v), text);
            return v;
        } catch (NumberFormatException e) {
            throw refuse(text);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(String pattern, long t) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> envelope(int code, String text, Object resp) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", map("code", code, "text", text));
        if (resp != null) {
            m.put("respMap", resp);
        }
        return m;
    }

    private static Map<String, Object> ok(String text, Object resp) {
        return envelope(1, text, resp);
    }

    private static Map<String, Object> ok(String text) {
        return envelope(1, text, null);
    }

    private static Refusal refuse(String text) {
        return new Refusal(0, text, null);
    }

    private static void check(boolean ok, String text) {
        if (!ok) {
            throw refuse(text);
        }
    }
}

// Stand-in for the app's backend (see StandInServer): one driver's account as the stand-in server keeps it — sign-in
// (token, IM identifier and sig, password), audit and online state, registration and car data, wallet and its records,
// withdraw account, bank card, system messages and red envelopes.
package com.zalrolin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Driver {

    static final String AUDIT_PENDING = "auditSta01";
    static final String AUDIT_REJECTED = "auditSta02";
    static final String AUDIT_PASSED = "auditSta03";
    static final String AUDIT_UNREGISTERED = "auditSta04";

    final String phone;
    final String accid = hex();
    final String walletId = hex();
    final String imId;
    String token;
    String imSig;
    String password;
    String avatarPic = "";
    String audit = AUDIT_PASSED;
    String currstate = "a6";
    String orderType = "all";
    String companyId;
    final Map<String, String> reg = new LinkedHashMap<>();
    double balance;
    long lastWithdrawAt;
    final List<Map<String, Object>> records = new ArrayList<>();     // newest first
    Map<String, Object> outAccount;
    Map<String, Object> bankCard;
    boolean bankCardChecked;
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> packets = new ArrayList<>();
    double lat;
    double lng;
    long fixAt;
    final Map<String, List<double[]>> uploads = new LinkedHashMap<>();   // order id ("" = none) → uploaded {lat, lng}
    int logLines;

    Driver(String phone) {
        this.phone = phone;
        this.imId = "sj" + phone;
    }

    static String hex() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    String name() {
        String name = reg.get("driname");
        return name == null || name.isEmpty() ? "司机" + phone.substring(Math.max(0, phone.length() - 4)) : name;
    }

    boolean taxi() {
        return companyId != null;
    }

    String refcode() {
        return accid.substring(0, 6);
    }

    /** Bean.Response.User: {account: Account}. */
    Map<String, Object> user() {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("accid", accid);
        account.put("phone", phone);
        account.put("driname", name());
        account.put("nicker", name());
        account.put("avatarPic", avatarPic);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("account", account);
        return user;
    }

    /** Adds a wallet record (Bean.Response.WalletRecord) and moves the balance by money. */
    Map<String, Object> record(String tradeType, String tradeTypeCN, double money, String orderId, String remark,
                               int fetchStatus, long now) {
        balance = Ride.round(balance + money, 2);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("recordId", hex());
        r.put("logId", hex());
        r.put("walletId", walletId);
        r.put("walletType", "1");
        r.put("tradeType", tradeType);
        r.put("tradeTypeCN", tradeTypeCN);
        r.put("changeMoney", Ride.money(money));
        r.put("balance", Ride.money(balance));
        r.put("createTime", String.valueOf(now));
        r.put("orderId", orderId == null ? "" : orderId);
        r.put("remark", remark);
        r.put("extendInfo", "");
        r.put("fetchStatus", fetchStatus);
        records.add(0, r);
        return r;
    }

    /** Money that came in (all but withdrawals) between from and to. */
    double income(long from, long to) {
        double sum = 0;
        for (Map<String, Object> r : records) {
            long t = Long.parseLong((String) r.get("createTime"));
            double money = Double.parseDouble((String) r.get("changeMoney"));
            if (t >= from && t < to && money > 0) {
                sum += money;
            }
        }
        return Ride.round(sum, 2);
    }

    double income(String tradeType, long from, long to) {
        double sum = 0;
        for (Map<String, Object> r : records) {
            long t = Long.parseLong((String) r.get("createTime"));
            if (t >= from && t < to && tradeType.equals(r.get("tradeType"))) {
                sum += Double.parseDouble((String) r.get("changeMoney"));
            }
        }
        return Ride.round(sum, 2);
    }

    /** The balance less the income of rides not paid yet (records of tradeType 06 still at fetchStatus 1). */
    double canOutMoney() {
        double pending = 0;
        for (Map<String, Object> r : records) {
            if ("06".equals(r.get("tradeType")) && Integer.valueOf(1).equals(r.get("fetchStatus"))) {
                pending += Double.parseDouble((String) r.get("changeMoney"));
            }
        }
        return Math.max(0, Ride.round(balance - pending, 2));
    }

    boolean withdrewToday(long now) {
        return lastWithdrawAt >= dayStart(now, 0);
    }

    /** Bean.Response.WalletInfo. */
    Map<String, Object> walletInfo(long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        long monday = dayStart(now, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        boolean can = !withdrewToday(now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("walletId", walletId);
        m.put("balance", Ride.money(balance));
        m.put("todayIncome", Ride.money(income(dayStart(now, 0), Long.MAX_VALUE)));
        m.put("yesterdayIncome", Ride.money(income(dayStart(now, -1), dayStart(now, 0))));
        m.put("weekIncome", Ride.money(income(monday, Long.MAX_VALUE)));
        m.put("flag", can ? "1" : "0");
        m.put("txTime", StandInServer.time("yyyy-MM-dd", can ? now : dayStart(now, 1)));
        return m;
    }

    int unopenedPackets() {
        int n = 0;
        for (Map<String, Object> p : packets) {
            if (!Boolean.TRUE.equals(p.get("opened"))) {
                n++;
            }
        }
        return n;
    }

    static long dayStart(long t, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}

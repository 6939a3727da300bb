// Stand-in for the app's backend (see StandInServer): one ride (order) — who booked it, where from and where to, its
// state (os02 new → os03 taken → os04 at the pick-up → os05 on board → os06 finished, or os07/os09/os12/os13), the track
// driven on board, the extra fees, and the fare worked out from them by the tariff below.
package com.zalrolin.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ride {

    // tariff: start price covers START_KM, then per km; per minute on board; long-distance and night surcharges per km
    static final double START_PRICE = 10.0;
    static final double START_KM = 3.0;
    static final double PRICE_PER_KM = 2.3;
    static final double PRICE_PER_MIN = 0.4;
    static final double LONG_KM = 15.0;
    static final double LONG_PRICE_PER_KM = 1.15;
    static final double NIGHT_PRICE_PER_KM = 0.8;
    static final double COMMISSION = 0.1;           // the platform's share of the fare (not of the extra fees)

    final int seq;
    final String orderid;
    final String id;
    final String driverPhone;
    final String rider;
    final String ridertel;
    final boolean reserve;
    final boolean smart;
    final long createdAt;
    final long shuttleAt;
    final String ordertype;                         // "1" 网约车, "2" 出租车 (a taxi driver's ride)

    String saddr;
    String daddr;
    double slat;
    double slng;
    double dlat;
    double dlng;

    String state = "os02";
    String paystate = "";
    long pushedAt;
    long getOnAt;
    long endAt;
    long finishedAt;
    final List<double[]> track = new ArrayList<>();
    double bridgeFee;
    double pakingFee;
    double otherFee;
    double meterFare = -1;                          // a taxi's meter, when it ends by endOrderByTaxi
    double compensation;                            // 空驶补偿 when the passenger cancels after the driver arrived
    int star;
    boolean reminded;
    String refuseId;
    String refuseReason;
    String cancelReason;
    int calls;
    final List<Map<String, String>> pushNotices = new ArrayList<>();

    Ride(int seq, String orderid, String id, String driverPhone, String rider, String ridertel, String saddr,
         double slat, double slng, String daddr, double dlat, double dlng, long appointAt, boolean smart,
         String ordertype, long now) {
        this.seq = seq;
        this.orderid = orderid;
        this.id = id;
        this.driverPhone = driverPhone;
        this.rider = rider;
        this.ridertel = ridertel;
        this.saddr = saddr;
        this.slat = slat;
        this.slng = slng;
        this.daddr = daddr;
        this.dlat = dlat;
        this.dlng = dlng;
        this.reserve = appointAt > 0;
        this.shuttleAt = appointAt > 0 ? appointAt : now;
        this.smart = smart;
        this.ordertype = ordertype;
        this.createdAt = now;
    }

    boolean unfinished() {
        return "os02".equals(state) || "os03".equals(state) || "os04".equals(state) || "os05".equals(state);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kilometres driven on board: the track's length, or the straight line from source to destination without one. */
    double km() {
        if (track.size() < 2) {
            return round(meters(slat, slng, dlat, dlng) / 1000.0, 1);
        }
        double m = 0;
        for (int i = 1; i < track.size(); i++) {
            m += meters(track.get(i - 1)[0], track.get(i - 1)[1], track.get(i)[0], track.get(i)[1]);
        }
        return round(m / 1000.0, 1);
    }

    long minutes(long now) {
        if (getOnAt == 0) {
            return 0;
        }
        long end = endAt > 0 ? endAt : now;
        return (long) Math.ceil((end - getOnAt) / 60000.0);
    }

    boolean night() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getOnAt > 0 ? getOnAt : createdAt);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour >= 23 || hour < 5;
    }

    double fare(long now) {
        if (meterFare >= 0) {
            return meterFare;
        }
        double km = km();
        double fare = START_PRICE + Math.max(0, km - START_KM) * PRICE_PER_KM + minutes(now) * PRICE_PER_MIN
                + Math.max(0, km - LONG_KM) * LONG_PRICE_PER_KM + (night() ? km * NIGHT_PRICE_PER_KM : 0);
        return round(fare, 2);
    }

    double fees() {
        return round(bridgeFee + pakingFee + otherFee, 2);
    }

    /** What the passenger pays: 0 for a ride that did not end with a trip. */
    double actualMoney(long now) {
        return "os06".equals(state) ? round(fare(now) + fees(), 2) : 0;
    }

    double serviceMoney(long now) {
        return "os06".equals(state) ? round(fare(now) * COMMISSION, 2) : 0;
    }

    /** What the driver earns: the trip less the platform's share, plus any 空驶补偿. */
    double driverIncome(long now) {
        return round(actualMoney(now) - serviceMoney(now) + compensation, 2);
    }

    /** Bean.Response.MarchOrder: the bill, item by item. */
    Map<String, Object> bill(long now) {
        double km = km();
        double longKm = Math.max(0, round(km - LONG_KM, 1));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", orderid);
        m.put("path", String.valueOf(km));
        m.put("totalTime", String.valueOf(minutes(now)));
        m.put("startPrice", money(meterFare >= 0 ? meterFare : START_PRICE));
        m.put("pathDistancePrice", money(meterFare >= 0 ? 0 : Math.max(0, km - START_KM) * PRICE_PER_KM));
        m.put("timePrice", money(meterFare >= 0 ? 0 : minutes(now) * PRICE_PER_MIN));
        m.put("nightDistance", String.valueOf(night() ? km : 0.0));
        m.put("nightPrice", money(meterFare < 0 && night() ? km * NIGHT_PRICE_PER_KM : 0));
        m.put("longDistance", String.valueOf(longKm));
        m.put("longDistancePrice", money(meterFare >= 0 ? 0 : longKm * LONG_PRICE_PER_KM));
        m.put("awardPrice", money(0));
        m.put("bridgeFee", money(bridgeFee));
        m.put("pakingFee", money(pakingFee));
        m.put("otherFee", money(otherFee));
        m.put("serviceMoney", money(0));
        m.put("totalPrice", money(fare(now) + fees()));
        return m;
    }

    /** Bean.Response.TaxiOrderAmount: the money of a ride, the driver's side of it. */
    Map<String, Object> income(long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actualMoney", money(actualMoney(now)));
        m.put("driverMoney", money(actualMoney(now) - serviceMoney(now)));
        m.put("emptyDrivingMoney", money(compensation));
        m.put("serviceMoney", money(serviceMoney(now)));
        return m;
    }

    /** Bean.Response.OrderBean: the ride in lists and details. */
    Map<String, Object> bean(String driname, long now) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderid", orderid);
        m.put("id", id);
        m.put("driname", driname);
        m.put("rider", rider);
        m.put("ridertel", ridertel);
        m.put("saddr", saddr);
        m.put("source", slng + "," + slat);
        m.put("daddr", daddr);
        m.put("dest", dlng + "," + dlat);
        m.put("ordertime", StandInServer.time("yyyy-MM-dd HH:mm:ss", createdAt));
        m.put("shuttletime", StandInServer.time("yyyy-MM-dd HH:mm", shuttleAt));
        m.put("reserver", reserve ? "1" : "0");
        m.put("ordertype", ordertype);
        m.put("orderstate", state);
        m.put("paystate", paystate);
        m.put("actualMoney", money(actualMoney(now)));
        m.put("advanceMoney", money(0));
        m.put("comm", "");
        m.put("dataType", 1);
        return m;
    }

    /** Bean.Response.OrderResponse: the ride as pushed to the driver (push code 4). */
    Map<String, Object> offer(String accid, int distance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", seq);
        m.put("orderid", orderid);
        m.put("msgType", "order");
        m.put("accid", accid);
        m.put("rider", rider);
        m.put("ridertel", ridertel);
        m.put("memphone", ridertel);
        m.put("saddr", saddr);
        m.put("source", slng + "," + slat);
        m.put("daddr", daddr);
        m.put("dest", dlng + "," + dlat);
        m.put("reserver", reserve ? "1" : "0");
        m.put("shuttletime", StandInServer.time("yyyy-MM-dd HH:mm", shuttleAt));
        m.put("orderTime", StandInServer.time("yyyy-MM-dd HH:mm", createdAt));
        m.put("dispatchtype", smart ? "1" : "0");
        m.put("pushTime", pushedAt);
        m.put("distance", String.valueOf(distance));
        m.put("ordertype", ordertype);
        m.put("ordertypeCN", "2".equals(ordertype) ? "出租车" : "网约车");
        m.put("advanceMoney", money(0));
        m.put("comm", "");
        m.put("logFlag", "0");
        return m;
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", round(v, 2));
    }
}

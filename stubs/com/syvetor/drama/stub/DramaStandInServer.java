package com.syvetor.drama.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for the app's drama server (the real one can't be had; its host, paths and envelope keys are hidden).
 *
 * A loopback HTTP server (plain JDK, 127.0.0.1, a free port) that answers the drama client's requests from a
 * small catalogue: one user's state in the shape the client parses (UserInfo3's visible field names: config with
 * the drama lists, balance, withdraw steps, watch records, level, tickets). The debug server-host preference
 * (AppPrefs' cache value, read by DeviceInfoCollector.getServerHost in debug builds) points the client at
 * {@link #baseUrl()}.
 *
 * The client names every endpoint path and every envelope key with hidden (empty) strings, so all requests arrive
 * alike and the answer's keys are the empty key the client reads: every POST is answered with
 * {"": user state}, the state computed afresh from the catalogue (server time, today's date stamp, tickets left).
 */
public class DramaStandInServer {

    /** The envelope key the client reads its data under (a hidden string, empty in this build). */
    static final String ENVELOPE_KEY = "";

    private final HttpServer server;
    private final Catalogue catalogue;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private DramaStandInServer(HttpServer server, Catalogue catalogue) {
        this.server = server;
        this.catalogue = catalogue;
    }

    /** Starts a server on 127.0.0.1 at a free port, serving the given catalogue. */
    public static DramaStandInServer start(Catalogue catalogue) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DramaStandInServer standIn = new DramaStandInServer(server, catalogue);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    /** The host the client's server-host preference takes, with the trailing slash its url building needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The request lines (method and path) received so far. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        readAll(exchange.getRequestBody());
        byte[] body;
        int status = 200;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                body = new JSONObject().put(ENVELOPE_KEY, catalogue.userState(System.currentTimeMillis()))
                        .toString().getBytes(StandardCharsets.UTF_8);
            } else {
                status = 405;
                body = new byte[0];
            }
        } catch (JSONException e) {
            status = 500;
            body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A drama list of the home page: its type, name, and the drama ids it leaves out. */
    public static class DramaList {
        final int type;
        final String name;
        final List<String> excludeIds;

        public DramaList(int type, String name, List<String> excludeIds) {
            this.type = type;
            this.name = name;
            this.excludeIds = excludeIds;
        }
    }

    /** A watch record: the drama, the last episode seen, and the episodes unlocked and finished. */
    public static class WatchRecord {
        final String dramaId;
        final int lastEpisode;
        final String unlocked;
        final String finished;

        public WatchRecord(String dramaId, int lastEpisode, String unlocked, String finished) {
            this.dramaId = dramaId;
            this.lastEpisode = lastEpisode;
            this.unlocked = unlocked;
            this.finished = finished;
        }
    }

    /** A member commodity on offer: its id, name, first-period price and pay types (1 WeChat, 2 Alipay). */
    public static class MemberGoods {
        final String commodityId;
        final String name;
        final String firstPrice;
        final int[] payTypes;

        public MemberGoods(String commodityId, String name, String firstPrice, int... payTypes) {
            this.commodityId = commodityId;
            this.name = name;
            this.firstPrice = firstPrice;
            this.payTypes = payTypes;
        }
    }

    /** One user's data the server answers from. */
    public static class Catalogue {
        public final List<DramaList> dramaLists = new ArrayList<>();
        public final List<WatchRecord> watchRecords = new ArrayList<>();
        public String userMode = "";
        public int dramaSourceType = 1;
        public boolean newUser = true;
        public int withdrawGuide;
        public int userLevel = 1;
        public long userExp;
        public int ticketsUsed;
        public int ticketsTotal = 5;
        public double balance;
        public double withdrawRatio = 100;
        public int globalUnlockEpisode = 3;
        public double viewFinishEpisodeRatio = 0.9;
        /** Withdraw steps: amount and the user level each needs. */
        public final List<double[]> withdrawSteps = new ArrayList<>();
        /** The member commodities on offer (none: no member info in the answer). */
        public final List<MemberGoods> memberGoods = new ArrayList<>();
        /** The user's member type (userMemberInfo.memberType): 0 none, 20 a paid member. */
        public volatile int memberType;
        /** The radar red packet of the earn-progress config (DramaConfig.radarRedpackBean), or none. */
        public JSONObject radarRedpack;

        JSONObject userState(long now) throws JSONException {
            JSONObject state = new JSONObject();
            state.put("currTime", now);
            state.put("userMode", userMode);
            state.put("realUserMode", userMode);
            state.put("dramaSourceType", dramaSourceType);
            state.put("newUser", newUser);
            state.put("withdrawGuide", withdrawGuide);
            state.put("userLevel", userLevel);
            state.put("userExp", userExp);
            state.put("currMovieTicket", Math.max(0, ticketsTotal - ticketsUsed));
            state.put("totalMovieTicket", ticketsTotal);
            state.put("viewOrder", watchRecords.size());

            JSONObject balanceInfo = new JSONObject();
            balanceInfo.put("balance", balance);
            balanceInfo.put("showBalance", String.valueOf(balance));
            balanceInfo.put("userWithdrawInfo", new JSONObject().put("configId", 1).put("withdrawRatio", withdrawRatio));
            state.put("balanceInfo", balanceInfo);

            JSONArray withdrawInfos = new JSONArray();
            for (int i = 0; i < withdrawSteps.size(); i++) {
                double[] step = withdrawSteps.get(i);
                withdrawInfos.put(new JSONObject()
                        .put("withdrawId", String.valueOf(i + 1))
                        .put("amount", String.valueOf(step[0]))
                        .put("type", 3)
                        .put("ord", i)
                        .put("withdrawStatus", 0)
                        .put("withdrawConditions", new JSONArray().put(
                                new JSONObject().put("conditionType", 4).put("targetNum", (int) step[1]))));
            }
            state.put("withdrawInfos", withdrawInfos);

            JSONArray records = new JSONArray();
            for (int i = 0; i < watchRecords.size(); i++) {
                WatchRecord record = watchRecords.get(i);
                records.put(new JSONObject()
                        .put("id", record.dramaId)
                        .put("lastViewNo", record.lastEpisode)
                        .put("lastViewTime", String.valueOf(now))
                        .put("unLockEpisodes", new JSONArray().put(record.unlocked))
                        .put("finishEpisodes", record.finished == null ? new JSONArray() : new JSONArray().put(record.finished))
                        .put("viewOrder", i + 1));
            }
            state.put("viewDramaDetails", records);

            JSONArray typeConfigs = new JSONArray();
            for (int i = 0; i < dramaLists.size(); i++) {
                DramaList list = dramaLists.get(i);
                typeConfigs.put(new JSONObject()
                        .put("type", list.type)
                        .put("typeName", list.name)
                        .put("ord", i)
                        .put("excludeIds", new JSONArray(list.excludeIds))
                        .put("specialIdxConfigs", new JSONArray()));
            }
            JSONObject config = new JSONObject();
            config.put("dramaTypeConfigs", typeConfigs);
            config.put("unlockEpisodeConfigInfo", new JSONObject().put("globalUnlockEpisode", globalUnlockEpisode)
                    .put("specialUnlockConfigs", new JSONArray()));
            config.put("viewFinishEpisodeRatio", viewFinishEpisodeRatio);
            config.put("lvConfigs", new JSONArray().put(new JSONObject().put("lv", userLevel)
                    .put("startExp", 0).put("endExp", userExp + 100)));
            state.put("configInfo", config);

            state.put("userStatisticalData", new JSONObject().put("dataTime", now));
            state.putOpt("radarRedpackBean", radarRedpack);

            if (!memberGoods.isEmpty()) {
                JSONArray goods = new JSONArray();
                for (MemberGoods item : memberGoods) {
                    JSONArray payTypes = new JSONArray();
                    for (int payType : item.payTypes) {
                        payTypes.put(payType);
                    }
                    goods.put(new JSONObject()
                            .put("commodityId", item.commodityId)
                            .put("commodityName", item.name)
                            .put("firstPrice", item.firstPrice)
                            .put("payTypes", payTypes)
                            .put("defaultPayType", item.payTypes.length > 0 ? item.payTypes[0] : 0));
                }
                state.put("memberInfo", new JSONObject()
                        .put("memberGoodsConfigs", goods)
                        .put("carouselDramas", new JSONArray())
                        .put("userMemberInfo", new JSONObject().put("memberType", memberType)));
            }
            return state;
        }
    }
}

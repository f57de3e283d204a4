// Stand-in for the app's backend, which cannot be had: my clients' JD welfare jobs, gift box
// sales, trial rewards, the business licence audit, PK challenges, the campus water machines and
// the nearby stores.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Collections (seeded from the data file, changed by the writes):
 * <ul>
 * <li>"jdJobs" {jobId, jobName}; "jdCycles" {ruleId, jobId, name, jobTimeStr, timeScopeStr,
 * isProcessing, status, statusStr}, newest first; "jdLinks" {linkId, memberId, jobId, ruleId,
 * clickUrl, receiveDate, status 1 unused / 2 used}; "jdCycleClients" {memberId (the owner),
 * clientId, jobId, ruleId, quantity}. jdJob/applyUrls gives the member a new link in the job's
 * running cycle.</li>
 * <li>family/getBigOrderStock answers the member's own stock (path data); bigOrder/openingLevel
 * (memberId, type vip|supervisor) takes one from it, raises the client's level and logs it in
 * "bigOrderAuthorizations" {memberId, clientId, type 1 gift box / 2 set meal, typeCount,
 * authorizeDate}, read by family/getBigOrderAuthorizeHistory.</li>
 * <li>"trialRules" {ruleId, name, ruleUrl}; "trialAchievements" {ruleId, memberId, ...totals};
 * "trialSales" {ruleId, memberId (the owner), clientId, quantity, saleMoneyStr, rewardMoneyStr},
 * answered by profitSale/siblingAchievement filtered by vipType and keyWord.</li>
 * <li>"businessLicenses" {memberId, status 1 waiting / 2 failed / 3 passed, remark, ...}: written
 * by accountAuth/submitAudit with a photo (a real-name audit without one marks the member's
 * autoAuthStatus 1), read by accountAuth/getBusinessLivenseStatus.</li>
 * <li>"pkActivities" {activityId, type, lifeCycle}; PK challenges live in "challenges" (see
 * MoreRules): challenge/addPkChallenge stakes lucky points (score/getScore),
 * challenge/joinPkChallenge takes someone's waiting challenge and challenge/cancelPkChallenge
 * gives a waiting one's points back.</li>
 * <li>"highSchoolUsers" {memberId}; "waterMachines" {schoolCode, machineCode, machineType,
 * jumpUrl}; "machineBindings" {memberId, schoolCode, machineCode, machineType}; the water cards
 * "cloudDrinkCards" (see waterCards).</li>
 * <li>"nearStores" {memberId, storeName, headImage, phone, province, city, address, lng, lat,
 * images}: store/getNearByStoreList sorts them by distance from (lag, lat).</li>
 * </ul>
 */
final class ClientsRules extends RuleSet {

    ClientsRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        jdJobs();
        bigOrders();
        trials();
        audits();
        challenges();
        waterMachines();
        waterCards();
        nearStores();
    }

    // ---- JD welfare jobs

    private void jdJobs() {
        r.mine("jdJob/getJdJobs", c -> ok(Json.copies(s.all("jdJobs"))));
        r.mine("jdJob/achievement", c -> {
            JsonObject cycle = cycle(c.param("jobId"), c.param("ruleId"));
            return cycle == null ? fail("暂无活动") : ok(cycle.deepCopy());
        });
        r.mine("jdJob/getHistoryCycles", c -> ok(page(c, where("jdCycles", eq(c, "jobId", "jobId")), "datas")));
        r.mine("jdJob/getJdJobUrls", c -> {
            JsonObject cycle = cycle(c.param("jobId"), c.param("ruleId"));
            String ruleId = cycle == null ? null : Json.text(cycle, "ruleId");
            int status = c.intParam("status", 0);
            List<JsonObject> rows = filter(mineIn(c, "jdLinks"), o -> eq(c, "jobId", "jobId").test(o)
                    && ruleId != null && ruleId.equals(Json.text(o, "ruleId"))
                    && (status == 0 || status == Json.number(o, "status", 1)));
            Collections.reverse(rows);
            return ok(page(c, rows, "datas"));
        });
        r.mine("jdJob/applyUrls", c -> {
            JsonObject cycle = null;
            for (JsonObject o : where("jdCycles", eq(c, "jobId", "jobId"))) {
                if (Json.number(o, "isProcessing", 0) == 1) {
                    cycle = o;
                    break;
                }
            }
            if (c.param("jobId") == null || cycle == null) {
                return fail("当前没有进行中的活动");
            }
            String id = s.newId();
            s.coll("jdLinks").add(Json.object("linkId", id, "memberId", c.userId(), "jobId", c.param("jobId"),
                    "ruleId", Json.text(cycle, "ruleId"), "clickUrl", r.server.baseUrl() + "files/page-jd-link-" + id,
                    "receiveDate", now().substring(0, 10), "status", 1));
            return ok();
        });
        r.mine("jdJob/getCycleClientList", c -> {
            JsonObject cycle = cycle(c.param("jobId"), c.param("ruleId"));
            String ruleId = cycle == null ? null : Json.text(cycle, "ruleId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mineIn(c, "jdCycleClients")) {
                JsonObject client = s.user("id", Json.text(o, "clientId"));
                if (client != null && ruleId != null && ruleId.equals(Json.text(o, "ruleId"))) {
                    JsonObject row = clientRow(c, client);
                    row.addProperty("quantity", Json.number(o, "quantity", 0));
                    rows.add(row);
                }
            }
            return ok(page(c, rows, "datas"));
        });
    }

    /**
     * The cycle of the rule, or with no rule the job's running cycle (else its newest).
     */
    private JsonObject cycle(String jobId, String ruleId) {
        if (ruleId != null) {
            return s.find("jdCycles", "ruleId", ruleId);
        }
        List<JsonObject> cycles = s.findAll("jdCycles", "jobId", jobId);
        for (JsonObject o : cycles) {
            if (Json.number(o, "isProcessing", 0) == 1) {
                return o;
            }
        }
        return cycles.isEmpty() ? null : cycles.get(0);
    }

    // ---- gift boxes and set meals sold by phone

    private void bigOrders() {
        r.mine("family/getBigOrderStock", c -> ok(stock(c).deepCopy()));
        r.mine("bigOrder/searchClient", c -> {
            JsonObject client = s.user("phone", c.param("phone"));
            if (client == null) {
                return fail("该手机号未注册");
            }
            if (c.userId().equals(Json.text(client, "id"))) {
                return fail("不能给自己开通");
            }
            return ok(Json.object("memberId", Json.text(client, "id"), "headImage", Json.text(client, "avatar"),
                    "nickName", Json.text(client, "nickname"), "phone", Json.text(client, "phone"), "msgInfo", null));
        });
        r.mine("bigOrder/checkOpenCount", c -> {
            boolean had = !filter(mineIn(c, "bigOrderAuthorizations"), o -> c.param("memberId") != null
                    && c.param("memberId").equals(Json.text(o, "clientId"))
                    && Json.number(o, "type", 0) == typeOf(c.param("type"))).isEmpty();
            return ok(Json.object("isMax", had ? 1 : 0, "msgInfo", had ? "该客户已开通过，继续开通将没有增值奖励" : null));
        });
        r.mine("bigOrder/openingLevel", c -> {
            JsonObject client = s.user("id", c.param("memberId"));
            int type = typeOf(c.param("type"));
            if (client == null) {
                return fail("客户不存在");
            }
            if (type == 0) {
                return fail("请选择礼盒或套餐");
            }
            JsonObject stock = stock(c);
            String field = type == 1 ? "surplusVipNum" : "surplusSpecialtyNum";
            long left = Json.number(stock, field, 0);
            if (left <= 0) {
                return fail(type == 1 ? "礼盒库存不足" : "套餐库存不足");
            }
            stock.addProperty(field, left - 1);
            int level = type == 1 ? 1 : 2;
            if (Json.number(client, "vipType", 0) < level) {
                client.addProperty("vipType", level);
            }
            s.coll("bigOrderAuthorizations").add(Json.object("memberId", c.userId(), "clientId", Json.text(client, "id"),
                    "type", type, "typeCount", 1, "authorizeDate", now()));
            return new Routes.Reply(0, type == 1 ? "零售成功" : "批售成功", null);
        });
        r.mine("family/getBigOrderAuthorizeHistory", c -> {
            List<JsonObject> rows = new ArrayList<>();
            int vip = 0;
            int supervisor = 0;
            for (JsonObject o : mineIn(c, "bigOrderAuthorizations")) {
                JsonObject client = s.user("id", Json.text(o, "clientId"));
                int type = (int) Json.number(o, "type", 1);
                if (type == 1) {
                    vip += Json.number(o, "typeCount", 1);
                } else {
                    supervisor += Json.number(o, "typeCount", 1);
                }
                rows.add(0, Json.object("headUrl", client == null ? null : Json.text(client, "avatar"),
                        "nickName", client == null ? null : Json.text(client, "nickname"),
                        "phone", client == null ? null : Json.text(client, "phone"),
                        "type", type, "typeCount", Json.number(o, "typeCount", 1),
                        "authorizeDate", Json.text(o, "authorizeDate")));
            }
            return ok(Routes.page(c, rows, "datas", Json.object("vipCount", vip, "supervisorCount", supervisor)));
        });
    }

    private static int typeOf(String type) {
        return "vip".equals(type) ? 1 : "supervisor".equals(type) ? 2 : 0;
    }

    /**
     * The member's stock, kept in the member's own path data.
     */
    private JsonObject stock(Call c) {
        JsonElement own = s.userPath(c.user, "family/getBigOrderStock");
        if (own == null || !own.isJsonObject()) {
            own = Json.object("surplusVipNum", 0, "surplusSpecialtyNum", 0, "platformsAwardOrderNum", 0);
            s.putUserPath(c.user, "family/getBigOrderStock", own);
        }
        return own.getAsJsonObject();
    }

    // ---- trial rewards

    private void trials() {
        r.mine("profitSale/rule", c -> ok(Json.object("datas", Json.copies(s.all("trialRules")))));
        r.mine("profitSale/achievement", c -> {
            for (JsonObject o : mineIn(c, "trialAchievements")) {
                if (eq(c, "ruleId", "ruleId").test(o)) {
                    return ok(o.deepCopy());
                }
            }
            return ok(Json.object("saleMoneyStr", "0.00", "rewardMoneyStr", "0.00", "selfSaleCount", "0", "teamSaleCount", "0"));
        });
        r.mine("profitSale/siblingAchievement", c -> {
            String vipType = c.param("vipType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : mineIn(c, "trialSales")) {
                JsonObject client = s.user("id", Json.text(o, "clientId"));
                if (client == null || !eq(c, "ruleId", "ruleId").test(o)
                        || vipType != null && !vipType.equals(Json.text(client, "vipType"))) {
                    continue;
                }
                JsonObject row = clientRow(c, client);
                row.addProperty("quantity", Json.number(o, "quantity", 0));
                row.addProperty("saleMoneyStr", Json.text(o, "saleMoneyStr"));
                row.addProperty("rewardMoneyStr", Json.text(o, "rewardMoneyStr"));
                rows.add(row);
            }
            rows = filter(rows, contains(c, "keyWord", "nickName", "noteName", "phone"));
            return ok(page(c, rows, "datas"));
        });
    }

    /**
     * A client as the member's lists show it, with the member's note name for him.
     */
    private JsonObject clientRow(Call c, JsonObject client) {
        String id = Json.text(client, "id");
        JsonObject notes = c.user.has("noteNames") ? c.user.getAsJsonObject("noteNames") : new JsonObject();
        int vipType = (int) Json.number(client, "vipType", 0);
        return Json.object("memberId", id, "nickName", Json.text(client, "nickname"), "noteName", Json.text(notes, id),
                "headImage", Json.text(client, "avatar"), "phone", Json.text(client, "phone"),
                "vipType", vipType, "vipTypeStr", vipTypeStr(c, vipType));
    }

    private String vipTypeStr(Call c, int vipType) {
        JsonElement types = pathData(c, "user/getVipTypeInfo");
        if (types != null && types.isJsonArray()) {
            for (JsonObject t : Json.objects(types.getAsJsonArray())) {
                if (Json.number(t, "vipType", -1) == vipType) {
                    return Json.text(t, "vipTypeStr");
                }
            }
        }
        return "C" + vipType;
    }

    // ---- account audits (real name, business licence)

    private void audits() {
        r.mine("accountAuth/submitAudit", c -> {
            if (c.param("manageName") == null || c.param("idCard") == null) {
                return fail("请填写姓名和身份证号");
            }
            if (!useCode(c.param("phone"), c.param("checkNumber"))) {
                return fail("验证码错误");
            }
            if (c.param("photoUrl") == null) {
                c.user.addProperty("autoAuthStatus", 1);
                return ok();
            }
            if (c.param("bankId") == null || c.param("bankAccount") == null) {
                return fail("请填写对公账户");
            }
            JsonObject bank = null;
            JsonElement banks = s.path("bank/list");
            if (banks != null && banks.isJsonArray()) {
                for (JsonObject b : Json.objects(banks.getAsJsonArray())) {
                    if (c.param("bankId").equals(Json.text(b, "bankId"))) {
                        bank = b;
                    }
                }
            }
            for (JsonObject o : mineIn(c, "businessLicenses")) {
                s.remove("businessLicenses", o);
            }
            s.coll("businessLicenses").add(Json.object("memberId", c.userId(), "status", 1, "remark", null,
                    "photoUrl", c.param("photoUrl"), "manageName", c.param("manageName"), "idCard", c.param("idCard"),
                    "bankId", c.param("bankId"), "bankName", bank == null ? null : Json.text(bank, "bankName"),
                    "bankAccount", c.param("bankAccount"), "phone", c.param("phone"), "time", now()));
            return ok();
        });
        r.mine("accountAuth/getBusinessLivenseStatus", c -> {
            List<JsonObject> mine = mineIn(c, "businessLicenses");
            if (mine.isEmpty()) {
                return fail("您还没有提交营业执照");
            }
            return ok(Json.object("businessLivenseBean", mine.get(mine.size() - 1).deepCopy()));
        });
    }

    // ---- PK challenges: the writes and the member's own (the lists in MoreRules)

    private void challenges() {
        r.mine("challenge/addPkChallenge", c -> {
            String activityId = c.param("activityId");
            JsonObject activity = s.find("pkActivities", "activityId", activityId);
            int pkScore = c.intParam("pkScore", 0);
            if (activity == null) {
                return fail("活动不存在");
            }
            if (pkScore <= 0) {
                return fail("请设置挑战积分");
            }
            if (running(c, activityId) != null) {
                return fail("您已有进行中的挑战");
            }
            if (!takeScore(c, pkScore)) {
                return fail("幸运积分不足");
            }
            JsonObject pk = Json.object("memberId", c.userId(), "nickName", Json.text(c.user, "nickname"),
                    "headImage", Json.text(c.user, "avatar"), "startPoint", 0, "endPoint", 0, "pkMemberId", null,
                    "pkNickName", null, "pkHeadImage", null, "pkStartPoint", 0, "pkEndPoint", 0, "pkScore", pkScore,
                    "winMemberId", null);
            JsonObject challenge = Json.object("challengeId", s.newId(), "activityId", activityId, "memberId", c.userId(),
                    "nickName", Json.text(c.user, "nickname"), "headImage", Json.text(c.user, "avatar"),
                    "type", Json.number(activity, "type", 2), "lifeCycle", Json.number(activity, "lifeCycle", 24),
                    "target", null, "score", pkScore * 2, "pkScore", pkScore, "activityStatus", 1, "pkStatus", 0,
                    "startDate", now(), "endDate", null, "expiresDate", null, "pkDetail", pk);
            s.coll("challenges").add(challenge);
            return ok(challenge.deepCopy());
        });
        r.mine("challenge/joinPkChallenge", c -> {
            JsonObject challenge = s.find("challenges", "challengeId", c.param("challengeId"));
            if (challenge == null || Json.number(challenge, "pkStatus", 0) != 0) {
                return fail("该挑战已被应战");
            }
            if (c.userId().equals(Json.text(challenge, "memberId"))) {
                return fail("不能应战自己发起的挑战");
            }
            if (running(c, Json.text(challenge, "activityId")) != null) {
                return fail("您已有进行中的挑战");
            }
            int pkScore = (int) Json.number(challenge, "pkScore", 0);
            if (!takeScore(c, pkScore)) {
                return fail("幸运积分不足");
            }
            JsonObject pk = challenge.has("pkDetail") && challenge.get("pkDetail").isJsonObject()
                    ? challenge.getAsJsonObject("pkDetail") : new JsonObject();
            pk.addProperty("pkMemberId", c.userId());
            pk.addProperty("pkNickName", Json.text(c.user, "nickname"));
            pk.addProperty("pkHeadImage", Json.text(c.user, "avatar"));
            pk.addProperty("pkScore", pkScore);
            challenge.add("pkDetail", pk);
            long lifeCycle = Json.number(challenge, "lifeCycle", 24);
            challenge.addProperty("pkStatus", 1);
            challenge.addProperty("startDate", now());
            challenge.addProperty("expiresDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new java.util.Date(System.currentTimeMillis() + lifeCycle * 3600_000L)));
            return ok(challenge.deepCopy());
        });
        // Cancelling a waiting challenge gives the staked points back.
        r.mine("challenge/cancelPkChallenge", c -> {
            JsonObject challenge = s.find("challenges", "challengeId", c.param("challengeId"));
            if (challenge == null || !c.userId().equals(Json.text(challenge, "memberId"))) {
                return fail("挑战不存在");
            }
            if (Json.number(challenge, "pkStatus", 0) != 0) {
                return fail("挑战已开始，无法取消");
            }
            challenge.addProperty("pkStatus", 3);
            takeScore(c, -(int) Json.number(challenge, "pkScore", 0));
            return ok();
        });
        // The member's waiting or running challenge in the activity; without one, the activity
        // itself (activityStatus 0), from which a challenge can be started.
        r.mine("challenge/checkChallenge", c -> {
            JsonObject mine = running(c, c.param("activityId"));
            if (mine != null) {
                return ok(mine);
            }
            JsonObject activity = s.find("pkActivities", "activityId", c.param("activityId"));
            if (activity == null) {
                return fail("活动不存在");
            }
            return ok(Json.object("activityId", Json.text(activity, "activityId"), "type", Json.number(activity, "type", 2),
                    "lifeCycle", Json.number(activity, "lifeCycle", 24), "activityStatus", 0));
        });
    }

    /**
     * The member's challenge in the activity that is waiting (pkStatus 0) or running (1), as
     * starter or as taker.
     */
    private JsonObject running(Call c, String activityId) {
        for (JsonObject o : s.all("challenges")) {
            long pkStatus = Json.number(o, "pkStatus", 0);
            boolean mine = c.userId().equals(Json.text(o, "memberId")) || c.userId().equals(Json.text(o, "pkDetail.pkMemberId"));
            if (mine && (pkStatus == 0 || pkStatus == 1) && activityId != null && activityId.equals(Json.text(o, "activityId"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Takes the lucky points from score/getScore (negative points give them back); false when
     * there are not enough.
     */
    private boolean takeScore(Call c, int points) {
        JsonElement score = s.userPath(c.user, "score/getScore");
        if (score == null || !score.isJsonObject()) {
            return false;
        }
        long total = Json.number(score.getAsJsonObject(), "totalScore", 0);
        if (total < points) {
            return false;
        }
        score.getAsJsonObject().addProperty("totalScore", total - points);
        return true;
    }

    // ---- campus water machines

    private void waterMachines() {
        r.on("cloudDrink/checkHighSchoolUser", c -> c.user != null && !mineIn(c, "highSchoolUsers").isEmpty()
                ? ok() : fail("非高校用户"));
        r.mine("cloudDrink/checkHighSchoolBind", c -> {
            JsonObject machine = machine(c);
            if (machine == null) {
                return fail("未找到该售水机");
            }
            if (binding(c) == null) {
                return fail("您还没有绑定该售水机");
            }
            return ok(Json.object("jumpUrl", Json.text(machine, "jumpUrl")));
        });
        r.mine("cloudDrink/machineBindCard", c -> {
            JsonObject machine = machine(c);
            if (machine == null) {
                return fail("未找到该售水机");
            }
            if (mineIn(c, "highSchoolUsers").isEmpty()) {
                return fail("非高校用户不能绑定售水机");
            }
            if (binding(c) == null) {
                s.coll("machineBindings").add(Json.object("memberId", c.userId(), "schoolCode", c.param("schoolCode"),
                        "machineCode", c.param("machineCode"), "machineType", c.param("machineType"), "time", now()));
            }
            return new Routes.Reply(0, "绑定成功", Json.object("jumpUrl", Json.text(machine, "jumpUrl")));
        });
    }

    // ---- cloud-drink water cards: "cloudDrinkCards" {cardCode, status 0 new / 1 active, memberId
    // and bindType (1 the member, 2 a parent) once active}. The card's drink page is served under
    // /files/.

    private void waterCards() {
        r.mine("cloudDrink/activationCard", c -> {
            JsonObject card = s.find("cloudDrinkCards", "cardCode", c.param("cardCode"));
            if (card == null) {
                return fail("水卡不存在");
            }
            if (Json.number(card, "status", 0) == 1) {
                return fail(3003, "该水卡已激活");
            }
            card.addProperty("status", 1);
            card.addProperty("memberId", c.userId());
            card.addProperty("bindType", "2".equals(c.param("type")) ? 2 : 1);
            card.addProperty("activeDate", now());
            return ok(Json.object("requestUrl", drinkPage(card)));
        });
        r.mine("cloudDrink/checkBind", c -> {
            List<JsonObject> cards = filter(mineIn(c, "cloudDrinkCards"), o -> Json.number(o, "status", 0) == 1);
            return ok(cards.isEmpty() ? Json.object("hadBind", 0)
                    : Json.object("hadBind", 1, "requestUrl", drinkPage(cards.get(0))));
        });
    }

    /**
     * The URL of the card's drink page, a small page of the card kept among the served files.
     */
    private String drinkPage(JsonObject card) {
        String id = "page-cloud-drink-" + Json.text(card, "cardCode");
        if (s.file(id) == null) {
            String html = "<html><head><meta charset=\"utf-8\"><title>云饮水</title></head><body><p>水卡 "
                    + Json.text(card, "cardCode") + "</p><p>激活时间 " + Json.text(card, "activeDate") + "</p></body></html>";
            s.putFile(id, html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            s.coll("uploads").add(Json.object("id", id, "contentType", "text/html; charset=utf-8",
                    "memberId", Json.text(card, "memberId"), "time", now()));
        }
        return r.server.baseUrl() + "files/" + id;
    }

    private JsonObject machine(Call c) {
        for (JsonObject o : s.all("waterMachines")) {
            if (eq(c, "schoolCode", "schoolCode").test(o) && eq(c, "machineCode", "machineCode").test(o)
                    && eq(c, "machineType", "machineType").test(o) && c.param("machineCode") != null) {
                return o;
            }
        }
        return null;
    }

    private JsonObject binding(Call c) {
        for (JsonObject o : mineIn(c, "machineBindings")) {
            if (eq(c, "schoolCode", "schoolCode").test(o) && eq(c, "machineCode", "machineCode").test(o)
                    && eq(c, "machineType", "machineType").test(o)) {
                return o;
            }
        }
        return null;
    }

    // ---- nearby stores

    private void nearStores() {
        r.on("store/getNearByStoreList", c -> {
            double lng = decimalParam(c, "lag");
            double lat = decimalParam(c, "lat");
            boolean located = lng != 0 || lat != 0;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : where("nearStores", eq(c, "province", "province").and(eq(c, "city", "city")))) {
                JsonObject row = o.deepCopy();
                double km = located ? km(lat, lng, Json.decimal(o, "lat", 0), Json.decimal(o, "lng", 0)) : 0;
                row.addProperty("km", km);
                row.addProperty("distance", located ? String.format(Locale.ROOT, "%.1fkm", km) : null);
                rows.add(row);
            }
            rows.sort((a, b) -> Double.compare(Json.decimal(a, "km", 0), Json.decimal(b, "km", 0)));
            return ok(page(c, rows, "datas"));
        });
        r.on("store/getNearByStoreDetail", c -> one(c, "nearStores", "memberId", "memberId", "门店"));
    }

    private static double decimalParam(Call c, String name) {
        try {
            return c.param(name) == null ? 0 : Double.parseDouble(c.param(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Great-circle distance in kilometres.
     */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

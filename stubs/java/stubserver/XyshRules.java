// Stand-in for the app's backend, which cannot be had: the credit-life (xysh) rules, and the card
// BIN check that the app asks of an outside host.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Credit-life answers. The credit-life envelope varies by call (XYSHCommonResult: success, code,
 * resCode), so some answers put their data's members at the top of the envelope ("flat").
 * Collections: "xyshUsers" (XyshUser fields plus memberId and snBindCount), "xyshCards" (card
 * fields plus memberId and cardType credit/debit), "xyshCardBins" (bin, bank, cardType DC/CC:
 * the card-BIN answers), "xyshSnCodes", "xyshAppraisals", "xyshApplyBanks", "xyshApplyTags",
 * "xyshApplyTopics", "xyshApplyCards" (ApplyCreditCardItem fields plus bankId, tagIds,
 * topicIds), "xyshApplications", "xyshChannels" (ChannelItem fields plus channelType: 1
 * repayment, 2 quick pay), "xyshChannelBanks" (channelId, type, bank and limits), "xyshOrders"
 * (quick-pay orders), "xyshPlans" (repayment plans: tranSts 0 preview, 1 running, 2 done, 3
 * failed, 4 ended), "xyshChannelAuths", "xyshRealName". SMS codes are the settings' smsCode.
 */
final class XyshRules extends RuleSet {
    /**
     * Transactions a plan runs per day at most.
     */
    private static final int MAX_PER_DAY = 3;

    XyshRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        profile();
        cards();
        sn();
        appraisal();
        applyCards();
        quickPay();
        plans();
        realName();
        channelAuth();
        areaAndBanks();
    }

    // ---- areas and banks of the real-name steps (by name, from the region and bank data)

    private JsonArray names(String path, String parentField, String parentId) {
        JsonArray out = new JsonArray();
        JsonElement rows = s.path(path);
        if (rows != null && rows.isJsonArray()) {
            for (JsonObject row : Json.objects(rows.getAsJsonArray())) {
                if (parentField == null || String.valueOf(parentId).equals(Json.text(row, parentField))) {
                    out.add(Json.text(row, "name"));
                }
            }
        }
        return out;
    }

    private String idOfName(String path, String name) {
        JsonElement rows = s.path(path);
        if (rows != null && rows.isJsonArray()) {
            for (JsonObject row : Json.objects(rows.getAsJsonArray())) {
                if (name.equals(Json.text(row, "name"))) {
                    return Json.text(row, "id");
                }
            }
        }
        return null;
    }

    private void areaAndBanks() {
        r.on("api/getArea", c -> {
            String prov = c.param("prov");
            String city = c.param("city");
            if (prov == null) {
                return ok(names("region/getProvinceList", null, null));
            }
            if (city == null) {
                return ok(names("region/getCityList", "provinceId", idOfName("region/getProvinceList", prov)));
            }
            return ok(names("region/getDistinctList", "cityId", idOfName("region/getCityList", city)));
        });
        r.on("api/bankCNAPS", c -> {
            JsonArray out = new JsonArray();
            JsonElement banks = s.path("bank/list");
            if (banks != null && banks.isJsonArray()) {
                for (JsonObject bank : Json.objects(banks.getAsJsonArray())) {
                    out.add(Json.object("bankName", Json.text(bank, "bankName")));
                }
            }
            return ok(out);
        });
    }

    // ---- helpers

    private static Routes.Reply flat(int code, String message, JsonObject data) {
        return new Routes.Reply(code, message, data, true);
    }

    /**
     * An answer read as a map of strings (newBankAdd, changeBankInfo): its members only at the
     * top.
     */
    private static Routes.Reply top(String message, String resCode) {
        Routes.Reply reply = new Routes.Reply(0, message, Json.object("resCode", resCode, "resMsg", message), true);
        reply.topOnly = true;
        return reply;
    }

    private String smsCode() {
        return Json.text(s.settings(), "smsCode");
    }

    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /**
     * The user's credit-life profile, made from the login user on first use.
     */
    private JsonObject profile(Call c) {
        JsonObject profile = s.find("xyshUsers", "memberId", c.userId());
        if (profile == null) {
            profile = Json.object("memberId", c.userId(), "usrNo", "XY" + c.userId(),
                    "usrTel", Json.text(c.user, "phone"), "idNm", "", "usrLvl", 0, "usrLvlName", "普通会员",
                    "remark", "", "rlAuthFlag", "0", "wxCardUrl", "", "isShow", 0, "snBindCount", 0);
            s.coll("xyshUsers").add(profile);
        }
        return profile;
    }

    private List<JsonObject> myCards(Call c, String cardType) {
        return filter(mineIn(c, "xyshCards"), o -> cardType == null || cardType.equals(Json.text(o, "cardType")));
    }

    private JsonObject myCard(Call c, String cardNo) {
        for (JsonObject o : mineIn(c, "xyshCards")) {
            if (cardNo != null && cardNo.equals(Json.text(o, "cardNo"))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject cardBean(JsonObject card) {
        JsonObject out = card.deepCopy();
        out.remove("memberId");
        return out;
    }

    // ---- profile and WeChat card

    private void profile() {
        r.mine("api/getUserInfo", c -> {
            JsonObject out = profile(c).deepCopy();
            out.remove("memberId");
            out.remove("snBindCount");
            return ok(out);
        });
        r.mine("api/getWxCardInfo", c -> ok(Json.object("wxCardUrl", Json.text(profile(c), "wxCardUrl"),
                "isShow", Json.number(profile(c), "isShow", 0))));
        // Moves the member to the level "user/getMoveTag" offers (moveTag true), once.
        r.mine("user/moveCcpayVip", c -> {
            JsonElement tag = s.userPath(c.user, "user/getMoveTag");
            if (tag == null || !tag.isJsonObject() || !"true".equals(Json.text(tag.getAsJsonObject(), "moveTag"))) {
                return fail("暂无可迁移的等级");
            }
            profile(c).addProperty("usrLvlName", Json.text(tag.getAsJsonObject(), "endVipStr"));
            tag.getAsJsonObject().addProperty("moveTag", false);
            return ok();
        });
        r.mine("api/addWxCard", c -> {
            String url = c.param("wxCardUrl");
            if (url == null) {
                return fail("请先选择微信个人二维码");
            }
            JsonObject profile = profile(c);
            profile.addProperty("wxCardUrl", url);
            profile.addProperty("isShow", c.intParam("isShow", 0));
            return new Routes.Reply(0, "保存成功", null);
        });
    }

    // ---- bank cards and the card-BIN check

    private void cards() {
        // The outside card-BIN check (ccdcapi.alipay.com/validateAndCacheCardInfo.json): the bank's
        // abbreviation and DC (debit) or CC (credit) of the longest matching BIN.
        r.on("validateAndCacheCardInfo.json", c -> {
            String cardNo = c.param("cardNo");
            JsonObject best = null;
            if (cardNo != null && cardNo.matches("[0-9]{15,19}")) {
                for (JsonObject bin : s.all("xyshCardBins")) {
                    String prefix = Json.text(bin, "bin");
                    if (prefix != null && cardNo.startsWith(prefix)
                            && (best == null || prefix.length() > Json.text(best, "bin").length())) {
                        best = bin;
                    }
                }
            }
            if (best == null) {
                return flat(0, "success", Json.object("validated", false, "stat", "ok", "key", cardNo));
            }
            return flat(0, "success", Json.object("validated", true, "stat", "ok", "key", cardNo,
                    "bank", Json.text(best, "bank"), "cardType", Json.text(best, "cardType")));
        });
        r.mine("api/cardInfoGet", c -> {
            String cardType = "1".equals(c.param("cardType")) ? "debit" : "credit";
            JsonArray list = new JsonArray();
            for (JsonObject card : myCards(c, cardType)) {
                list.add(cardBean(card));
            }
            return flat(1, "success", Json.object("resCode", "0", "resMsg", "查询成功",
                    "usrName", Json.text(profile(c), "idNm"), "bankInfList", list));
        });
        r.mine("api/new/newBankAdd", c -> {
            String cardNo = c.param("bankCardNo");
            String phone = c.param("phone");
            String bankName = c.param("bankName");
            String type = c.param("bankCardType");
            if (cardNo == null || phone == null || bankName == null) {
                return top("请填写完整信息", "0001");
            }
            boolean credit = "credit".equals(type);
            if (credit && (c.param("billDate") == null || c.param("repayDate") == null)) {
                return top("请选择账单日和还款日", "0001");
            }
            if (myCard(c, cardNo) != null) {
                return top("该卡已添加", "0002");
            }
            JsonObject card = Json.object("memberId", c.userId(), "cardNo", cardNo, "bankName", bankName,
                    "resTel", phone, "cardType", credit ? "credit" : "debit", "planStatus", "0");
            if (credit) {
                card.addProperty("billDate", c.param("billDate"));
                card.addProperty("repayDate", c.param("repayDate"));
            }
            s.coll("xyshCards").add(card);
            return top("添加成功", "0000");
        });
        r.mine("api/new/changeBankInfo", c -> {
            JsonObject card = myCard(c, c.param("bankCardNo"));
            if (card == null) {
                return top("银行卡不存在", "0003");
            }
            if (c.param("phone") != null) {
                card.addProperty("resTel", c.param("phone"));
            }
            if (c.param("bankName") != null) {
                card.addProperty("bankName", c.param("bankName"));
            }
            if (c.param("billDate") != null) {
                card.addProperty("billDate", c.param("billDate"));
            }
            if (c.param("repayDate") != null) {
                card.addProperty("repayDate", c.param("repayDate"));
            }
            return top("修改成功", "0000");
        });
        r.mine("api/new/deleteBankInfo", c -> {
            JsonObject card = myCard(c, c.param("bankCardNo"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            if ("1".equals(Json.text(card, "planStatus"))) {
                return fail("该卡有执行中的还款计划，不能删除");
            }
            s.remove("xyshCards", card);
            return new Routes.Reply(0, "删除成功", null);
        });
    }

    // ---- smart-terminal SN codes

    private void sn() {
        r.mine("api/sn/getBindData", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : mineIn(c, "xyshSnCodes")) {
                list.add(Json.object("snCode", Json.text(o, "snCode")));
            }
            return ok(Json.object("count", Json.number(profile(c), "snBindCount", 0), "list", list));
        });
        r.mine("api/sn/bindSnCode", c -> {
            String sn = c.param("snCode");
            JsonObject profile = profile(c);
            long count = Json.number(profile, "snBindCount", 0);
            if (sn == null) {
                return fail("请输入正确的SN码");
            }
            if (count <= 0) {
                return fail("绑码次数不足");
            }
            if (s.find("xyshSnCodes", "snCode", sn) != null) {
                return fail("该SN码已被绑定");
            }
            s.coll("xyshSnCodes").add(Json.object("memberId", c.userId(), "snCode", sn, "time", now()));
            profile.addProperty("snBindCount", count - 1);
            return new Routes.Reply(0, "绑定成功", null);
        });
    }

    // ---- credit-card appraisal

    private void appraisal() {
        r.mine("api/product/creditCardAppraisalSendMsg", c -> {
            if (c.param("bankCard") == null || c.param("mobile") == null || c.param("name") == null
                    || c.param("idCard") == null) {
                return fail("请填写完整信息");
            }
            String serial = "AP" + s.newId();
            s.coll("xyshAppraisals").add(Json.object("memberId", c.userId(), "serialNumber", serial,
                    "bankCard", c.param("bankCard"), "mobile", c.param("mobile"), "name", c.param("name"),
                    "idCard", c.param("idCard"), "verified", false));
            return ok(new JsonPrimitive(serial));
        });
        r.mine("api/product/msgVerify", c -> {
            JsonObject appraisal = s.find("xyshAppraisals", "serialNumber", c.param("serialNumber"));
            if (appraisal == null || !c.userId().equals(Json.text(appraisal, "memberId"))) {
                return fail("请先获取验证码");
            }
            if (!String.valueOf(c.param("identifyingCode")).equals(smsCode())) {
                return fail("验证码错误");
            }
            String orderNo = "AO" + s.newId();
            appraisal.addProperty("verified", true);
            appraisal.addProperty("orderNo", orderNo);
            return ok(new JsonPrimitive(orderNo));
        });
        r.mine("api/product/getAppraisalResult", c -> {
            JsonObject appraisal = s.find("xyshAppraisals", "serialNumber", c.param("serialNumber"));
            if (appraisal == null || !c.userId().equals(Json.text(appraisal, "memberId"))
                    || !String.valueOf(c.param("orderNo")).equals(Json.text(appraisal, "orderNo"))) {
                return fail("请先完成短信验证");
            }
            String url = r.server.baseUrl() + "files/page-appraisal-" + Json.text(appraisal, "serialNumber");
            appraisal.addProperty("productResult", url);
            appraisal.addProperty("createTime", now());
            return ok(new JsonPrimitive(url));
        });
        r.mine("api/creditCardAppraisal/getCreditCardAppraisalByUserNo", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : mineIn(c, "xyshAppraisals")) {
                if (Json.text(o, "productResult") != null) {
                    list.add(Json.object("productResult", Json.text(o, "productResult"), "name", Json.text(o, "name"),
                            "bankCard", Json.text(o, "bankCard"), "createTime", Json.text(o, "createTime")));
                }
            }
            return ok(list);
        });
    }

    // ---- credit-card applications (envelope {code, result})

    private static Routes.Reply result(JsonElement result) {
        JsonObject data = new JsonObject();
        data.add("result", result);
        return flat(0, "success", data);
    }

    private static boolean listed(JsonObject row, String field, String wanted) {
        if (wanted == null) {
            return true;
        }
        JsonElement values = row.get(field);
        if (values == null || !values.isJsonArray()) {
            return false;
        }
        for (String id : wanted.split(",")) {
            for (JsonElement v : values.getAsJsonArray()) {
                if (id.trim().equals(v.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void applyCards() {
        r.on("apply/applycard/getBankList", c -> result(Json.array(s.all("xyshApplyBanks"))));
        r.on("apply/applycard/getBankTags", c -> result(Json.array(s.all("xyshApplyTags"))));
        r.on("apply/applycard/getBankTopics", c -> result(Json.array(s.all("xyshApplyTopics"))));
        r.on("apply/applycard/getBankAisle", c -> {
            String bankIds = c.param("bankIds");
            List<JsonObject> rows = filter(s.all("xyshApplyCards"), o ->
                    (bankIds == null || java.util.Arrays.asList(bankIds.split(",")).contains(Json.text(o, "bankId")))
                            && listed(o, "tagIds", c.param("tagIds")) && listed(o, "topicIds", c.param("topicIds")));
            return result(Json.copies(rows));
        });
        r.mine("apply/applycard/applyCreditCard", c -> {
            if (c.param("name") == null || c.param("idCard") == null || c.param("mobile") == null) {
                return flat(1, "请填写完整信息", new JsonObject());
            }
            JsonObject bank = s.find("xyshApplyBanks", "stationChannelId", c.param("stationChannelId"));
            if (bank == null) {
                return flat(1, "该卡暂不可申请", new JsonObject());
            }
            String id = s.newId();
            s.coll("xyshApplications").add(Json.object("id", id, "memberId", c.userId(), "stationChannelId",
                    c.param("stationChannelId"), "bankCode", c.param("bankCode"), "name", c.param("name"),
                    "idCard", c.param("idCard"), "mobile", c.param("mobile"), "time", now()));
            JsonArray urls = new JsonArray();
            urls.add(Json.object("url", Json.text(bank, "applyUrl")));
            return result(urls);
        });
    }

    // ---- quick payment (收款)

    /**
     * The channel that a pay route belongs to: repay/gftqPay/... is GftqPay and so on.
     */
    private JsonObject channelOfRoute(String route) {
        for (JsonObject channel : s.all("xyshChannels")) {
            if (route.equalsIgnoreCase(Json.text(channel, "channelShortName"))) {
                return channel;
            }
        }
        return null;
    }

    private JsonObject newOrder(Call c, JsonObject channel, double amount, String payCard, String intoCard) {
        double fee = money(amount * Json.decimal(channel, "channelRate", 0) / 100 + Json.decimal(channel, "serviceCharge", 0));
        JsonObject order = Json.object("memberId", c.userId(), "orderId", "QP" + s.newId(),
                "channelShortName", Json.text(channel, "channelShortName"), "channelName", Json.text(channel, "channelName"),
                "txnAmt", money(amount), "feeAmt", fee, "repayAmt", money(amount - fee),
                "txnCardNo", payCard, "clrCardNo", intoCard, "txnSts", "0", "executeDate", "", "payTime", "");
        s.coll("xyshOrders").add(order);
        return order;
    }

    private static JsonObject orderBean(JsonObject order) {
        return Json.object("orderId", Json.text(order, "orderId"), "txnAmt", Json.decimal(order, "txnAmt", 0),
                "repayAmt", Json.decimal(order, "repayAmt", 0), "feeAmt", Json.decimal(order, "feeAmt", 0),
                "executeDate", Json.text(order, "executeDate"), "txnSts", Json.text(order, "txnSts"));
    }

    private static void finishOrder(JsonObject order) {
        String time = now();
        order.addProperty("txnSts", "2");
        order.addProperty("executeDate", time);
        order.addProperty("payTime", time);
    }

    /**
     * A pay request's cards and amount, or the reason they are refused.
     */
    private String checkPay(Call c, double amount, String payCard, String intoCard) {
        JsonObject pay = myCard(c, payCard);
        JsonObject into = myCard(c, intoCard);
        if (pay == null || !"credit".equals(Json.text(pay, "cardType"))) {
            return "扣款卡不存在";
        }
        if (into == null || !"debit".equals(Json.text(into, "cardType"))) {
            return "到账卡不存在";
        }
        if (amount < 200) {
            return "交易金额不能低于200元";
        }
        return null;
    }

    private void quickPay() {
        r.on("api/paymentChannel/getPaymentChannelList", c -> {
            String type = c.param("channelType");
            List<JsonObject> rows = filter(s.all("xyshChannels"), o -> type == null || type.equals(Json.text(o, "channelType")));
            return ok(Json.copies(rows));
        });
        r.on("api/payCommon/getSupportBank", c -> ok(Json.copies(filter(s.all("xyshChannelBanks"),
                eq(c, "channelId", "channelId").and(eq(c, "type", "type"))))));
        r.mine("repay/ctfPay/bindCheck", c -> {
            JsonObject channel = channelOfRoute(String.valueOf(c.param("channelNo")));
            if (channel == null) {
                return fail(2, "通道不存在");
            }
            JsonObject credit = myCard(c, c.param("creditCardNo"));
            JsonObject debit = myCard(c, c.param("debitCardNo"));
            if (credit == null || debit == null) {
                return fail(2, "请先添加扣款卡和到账卡");
            }
            return new Routes.Reply(1, "校验通过", null);
        });
        for (String route : new String[]{"gftqPay", "ctfPay"}) {
            r.mine("repay/" + route + "/pay", c -> {
                JsonObject channel = channelOfRoute(route);
                double amount = Json.decimal(Json.object("v", c.param("payMoney")), "v", 0);
                String refused = checkPay(c, amount, c.param("payBankCard"), c.param("intoBankCard"));
                if (channel == null || refused != null) {
                    return fail(refused == null ? "通道不存在" : refused);
                }
                JsonObject order = newOrder(c, channel, amount, c.param("payBankCard"), c.param("intoBankCard"));
                return new Routes.Reply(0, "验证码已发送", new JsonPrimitive(Json.text(order, "orderId")));
            });
            r.mine("repay/" + route + "/payConfirm", c -> {
                JsonObject order = null;
                for (JsonObject o : mineIn(c, "xyshOrders")) {
                    if (String.valueOf(c.param("orderId")).equals(Json.text(o, "orderId"))) {
                        order = o;
                    }
                }
                if (order == null || !"0".equals(Json.text(order, "txnSts"))) {
                    return fail("订单不存在");
                }
                if (!String.valueOf(c.param("smCode")).equals(smsCode())) {
                    return fail("验证码错误");
                }
                finishOrder(order);
                return ok(orderBean(order));
            });
        }
        // SqPay answers success as code 1, so its refusals answer code 2.
        r.mine("repay/sqPay/sendPaySmsCode", c -> {
            JsonObject card = myCard(c, c.param("creditCardNo"));
            if (card == null) {
                return fail(2, "扣款卡不存在");
            }
            return new Routes.Reply(1, "验证码已发送", new JsonPrimitive("ccpay"));
        });
        r.mine("repay/sqPay/pay", c -> {
            JsonObject channel = channelOfRoute("sqPay");
            double amount = Json.decimal(Json.object("v", c.param("payMoney")), "v", 0);
            String refused = checkPay(c, amount, c.param("payBankCard"), c.param("intoBankCard"));
            if (channel == null || refused != null) {
                return fail(2, refused == null ? "通道不存在" : refused);
            }
            if (!String.valueOf(c.param("smsCode")).equals(smsCode())) {
                return fail(2, "验证码错误");
            }
            JsonObject order = newOrder(c, channel, amount, c.param("payBankCard"), c.param("intoBankCard"));
            finishOrder(order);
            return new Routes.Reply(1, "扣款成功", orderBean(order));
        });
        r.mine("api/getTxnJnlVos", c -> {
            String year = c.param("year");
            String month = c.param("month");
            String prefix = year == null || month == null ? null
                    : String.format("%s-%02d", year, Integer.parseInt(month.trim()));
            JsonArray list = new JsonArray();
            for (JsonObject o : mineIn(c, "xyshOrders")) {
                String payTime = Json.text(o, "payTime");
                if (payTime == null || payTime.isEmpty() || (prefix != null && !payTime.startsWith(prefix))) {
                    continue;
                }
                list.add(Json.object("tranId", Json.text(o, "orderId"), "txnAmt", Json.decimal(o, "txnAmt", 0),
                        "feeAmt", Json.decimal(o, "feeAmt", 0), "clrCardNo", Json.text(o, "clrCardNo"),
                        "txnCardNo", Json.text(o, "txnCardNo"), "channelName", Json.text(o, "channelName"),
                        "payTime", payTime, "txnSts", Json.text(o, "txnSts")));
            }
            return ok(list);
        });
    }

    // ---- repayment plans

    private static long dayStart(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void plans() {
        r.mine("api/repayPlan/payPlanCreate", c -> {
            double amount = Json.decimal(Json.object("v", c.param("payBackAmount")), "v", 0);
            double frozen = Json.decimal(Json.object("v", c.param("frozenAmount")), "v", 0);
            int planType = c.intParam("planType", 0);
            JsonObject card = myCard(c, c.param("cardNo"));
            JsonObject channel = s.find("xyshChannels", "paymentChannelId", c.param("repaymentChannelId"));
            if (card == null || !"credit".equals(Json.text(card, "cardType"))) {
                return fail("信用卡不存在");
            }
            if (channel == null) {
                return fail("请先选择通道！");
            }
            if (amount < 200 || frozen <= 0) {
                return fail("还款金额不能小于200，启动资金须大于0");
            }
            if (planType == 1 && myCard(c, c.param("debitCardNo")) == null) {
                return fail("请选择到账储蓄卡");
            }
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            try {
                if (c.param("startDate") != null) {
                    start.setTime(dayFormat.parse(c.param("startDate")));
                }
                if (c.param("endDate") != null) {
                    end.setTime(dayFormat.parse(c.param("endDate")));
                }
            } catch (ParseException e) {
                return fail("日期格式不正确");
            }
            int days = Math.max(1, (int) ((dayStart(end) - dayStart(start)) / 86400000L) + 1);
            int rounds = Math.max(1, (int) Math.ceil(amount / frozen));
            int perDay = Math.min(MAX_PER_DAY, (rounds + days - 1) / days);
            double rate = Json.decimal(channel, "channelRate", 0);
            double charge = Json.decimal(channel, "serviceCharge", 0);
            String planNo = "PL" + s.newId();

            JsonArray records = new JsonArray();
            JsonArray detailDays = new JsonArray();
            double totalFee = 0;
            double left = money(amount);
            Calendar day = (Calendar) start.clone();
            int round = 0;
            String lastDay = dayFormat.format(day.getTime());
            while (round < rounds) {
                JsonArray jnls = new JsonArray();
                JsonArray items = new JsonArray();
                String date = dayFormat.format(day.getTime());
                for (int i = 0; i < perDay && round < rounds; i++, round++) {
                    double part = round == rounds - 1 ? left : money(amount / rounds);
                    left = money(left - part);
                    double fee = money(part * rate / 100 + charge);
                    totalFee += fee;
                    String tranId = planNo + "-" + (round + 1);
                    String consumeAt = String.format("%s %02d:00", date, 9 + i * 3);
                    String repayAt = planType == 1 ? null : String.format("%s %02d:30", date, 10 + i * 3);
                    double txnAmt = planType == 1 ? part : money(part + fee);
                    double backAmt = planType == 1 ? money(part - fee) : part;
                    jnls.add(Json.object("tranId", tranId, "tranSts", "0", "excuteTime", consumeAt, "repayTime", repayAt,
                            "txnAmt", txnAmt, "paybackAmt", backAmt, "planType", planType));
                    items.add(Json.object("tranId", tranId, "txnSts", "0", "planExcuteTime", consumeAt, "repayTime", repayAt,
                            "txnAmt", txnAmt, "payBackAmt", backAmt, "payType", planType));
                }
                records.add(Json.object("excuteTime", dayStart(day), "listTxnJnls", jnls));
                detailDays.add(Json.object("txnDt", date, "datas", items));
                lastDay = date;
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            String startDate = dayFormat.format(start.getTime());
            JsonObject createItem = Json.object("planNo", planNo, "startDate", startDate, "endDate", lastDay,
                    "repayAmount", money(amount), "pounDage", money(totalFee), "listTranRecords", records);
            JsonObject detail = Json.object("startDt", startDate, "endDt", lastDay, "consumeAmount", money(amount),
                    "feeAmt", money(totalFee), "frozenAmt", money(frozen), "payType", planType, "payBackDetail", detailDays);
            s.coll("xyshPlans").add(Json.object("memberId", c.userId(), "planNo", planNo, "cardNo", c.param("cardNo"),
                    "debitCardNo", c.param("debitCardNo"), "channelId", c.param("repaymentChannelId"), "payType", planType,
                    "startDate", startDate, "endDate", lastDay, "repayAmount", money(amount), "feeAmt", money(totalFee),
                    "frozenAmt", money(frozen), "tranSts", "0", "detail", detail));
            return ok(createItem);
        });
        r.mine("api/repayPlan/payBackPlanConfirm", c -> {
            JsonObject plan = myPlan(c, c.param("planNo"));
            if (plan == null || !"0".equals(Json.text(plan, "tranSts"))) {
                return fail("还款计划不存在");
            }
            JsonObject card = myCard(c, Json.text(plan, "cardNo"));
            if (card == null) {
                return fail("信用卡不存在");
            }
            if ("1".equals(Json.text(card, "planStatus"))) {
                return fail("该卡已有执行中的还款计划");
            }
            plan.addProperty("tranSts", "1");
            plan.addProperty("createTime", now());
            card.addProperty("planStatus", "1");
            return new Routes.Reply(0, "计划已提交", null);
        });
        r.mine("api/terminatePayBackPlan", c -> {
            JsonObject plan = myPlan(c, c.param("planNo"));
            if (plan == null || !"1".equals(Json.text(plan, "tranSts"))) {
                return fail("没有执行中的还款计划");
            }
            plan.addProperty("tranSts", "4");
            JsonObject card = myCard(c, Json.text(plan, "cardNo"));
            if (card != null) {
                card.addProperty("planStatus", "0");
            }
            return new Routes.Reply(0, "计划已终止", null);
        });
        r.mine("api/profit/newPayBackPlanStatusQuery", c -> {
            String tranSts = c.param("tranSts");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject plan : mineIn(c, "xyshPlans")) {
                String sts = Json.text(plan, "tranSts");
                if ("0".equals(sts) || !String.valueOf(c.param("cardNo")).equals(Json.text(plan, "cardNo"))
                        || (tranSts != null && !tranSts.equals(sts))) {
                    continue;
                }
                JsonObject row = plan.deepCopy();
                row.remove("detail");
                row.remove("memberId");
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", slice(c, rows));
            out.addProperty("total", rows.size());
            return ok(out);
        });
        r.mine("api/payBackPlanListNew", c -> {
            JsonObject plan = myPlan(c, c.param("planNo"));
            if (plan == null) {
                return fail("还款计划不存在");
            }
            return flat(0, "success", progress(plan));
        });
        r.mine("api/getTodayPayStatus", c -> {
            JsonObject plan = myPlan(c, c.param("planNo"));
            if (plan == null) {
                return fail("还款计划不存在");
            }
            String date = c.param("planExcuteTime");
            boolean done = true;
            double received = 0;
            for (JsonObject day : Json.objects(progress(plan).getAsJsonArray("payBackDetail"))) {
                if (date == null || !date.equals(Json.text(day, "txnDt"))) {
                    continue;
                }
                for (JsonObject item : Json.objects(day.getAsJsonArray("datas"))) {
                    if ("2".equals(Json.text(item, "txnSts"))) {
                        received += Json.decimal(item, "payBackAmt", 0);
                    } else {
                        done = false;
                    }
                }
            }
            return ok(Json.object("todayStatus", done ? 0 : 1, "todayAmount", money(received)));
        });
    }

    private JsonObject myPlan(Call c, String planNo) {
        for (JsonObject plan : mineIn(c, "xyshPlans")) {
            if (planNo != null && planNo.equals(Json.text(plan, "planNo"))) {
                return plan;
            }
        }
        return null;
    }

    /**
     * The plan's days as they stand now: a running plan's transactions whose time has passed are
     * done.
     */
    private static JsonObject progress(JsonObject plan) {
        JsonObject detail = plan.getAsJsonObject("detail").deepCopy();
        boolean running = "1".equals(Json.text(plan, "tranSts")) || "2".equals(Json.text(plan, "tranSts"));
        String nowText = today("yyyy-MM-dd HH:mm");
        for (JsonObject day : Json.objects(detail.getAsJsonArray("payBackDetail"))) {
            for (JsonObject item : Json.objects(day.getAsJsonArray("datas"))) {
                String at = Json.text(item, "planExcuteTime");
                if (running && at != null && at.compareTo(nowText) <= 0) {
                    item.addProperty("txnSts", "2");
                }
            }
        }
        return detail;
    }

    // ---- real-name authentication

    private void realName() {
        r.mine("api/userPersonRelauth", c -> {
            String name = c.param("usrName");
            String idNo = c.param("idNo");
            if (name == null || idNo == null) {
                return flat(0, "请填写姓名和身份证号", Json.object("resCode", "01", "resMsg", "请填写姓名和身份证号"));
            }
            if (!idNo.matches("[0-9]{17}[0-9Xx]")) {
                return flat(0, "身份证号格式不正确", Json.object("resCode", "01", "resMsg", "身份证号格式不正确"));
            }
            JsonArray parts = new JsonArray();
            for (Call.Upload file : c.files) {
                String id = s.newId();
                s.putFile(id, file.bytes);
                parts.add(Json.object("field", file.field, "id", id));
            }
            if (parts.size() < 3) {
                return flat(0, "请上传身份证照片", Json.object("resCode", "01", "resMsg", "请上传身份证照片"));
            }
            for (JsonObject old : mineIn(c, "xyshRealName")) {
                s.remove("xyshRealName", old);
            }
            s.coll("xyshRealName").add(Json.object("memberId", c.userId(), "usrName", name, "idNo", idNo,
                    "usrTel", c.param("usrTel"), "files", parts, "time", now()));
            return flat(0, "提交成功", Json.object("resCode", "00", "resMsg", "提交成功"));
        });
        r.mine("api/userBankRelauth", c -> {
            List<JsonObject> submitted = mineIn(c, "xyshRealName");
            if (submitted.isEmpty()) {
                return flat(0, "请先上传身份证信息", Json.object("resCode", "01", "resMsg", "请先上传身份证信息"));
            }
            String cardNo = c.param("bankNumber");
            if (cardNo == null || c.param("bankNm") == null || c.param("resTel") == null) {
                return flat(0, "请填写完整的银行卡信息", Json.object("resCode", "01", "resMsg", "请填写完整的银行卡信息"));
            }
            JsonObject id = submitted.get(0);
            id.addProperty("bankNumber", cardNo);
            id.addProperty("bankNm", c.param("bankNm"));
            id.addProperty("area", String.format("%s %s %s", c.param("prov"), c.param("city"), c.param("zone")));
            JsonObject profile = profile(c);
            profile.addProperty("idNm", Json.text(id, "usrName"));
            profile.addProperty("rlAuthFlag", "1");
            if (myCard(c, cardNo) == null) {
                s.coll("xyshCards").add(Json.object("memberId", c.userId(), "cardNo", cardNo, "bankName", c.param("bankNm"),
                        "resTel", c.param("resTel"), "cardType", "debit", "planStatus", "0"));
            }
            return flat(0, "实名认证成功", Json.object("resCode", "00", "resMsg", "实名认证成功"));
        });
    }

    // ---- channel authentication

    private JsonObject channelAuth(Call c, String channelNo, String cardNo) {
        for (JsonObject o : mineIn(c, "xyshChannelAuths")) {
            if (String.valueOf(channelNo).equals(Json.text(o, "channelNo")) && String.valueOf(cardNo).equals(Json.text(o, "creditCardNo"))) {
                return o;
            }
        }
        return null;
    }

    private void channelAuth() {
        r.mine("repay/authChannel/merchantIn", c -> {
            if (channelOfRoute(String.valueOf(c.param("channelNo"))) == null) {
                return fail("通道不存在");
            }
            JsonObject card = myCard(c, c.param("creditCardNo"));
            if (card == null || !"credit".equals(Json.text(card, "cardType"))) {
                return fail("信用卡不存在");
            }
            if (c.param("cardCvv") == null || c.param("cardExpire") == null || c.param("province") == null) {
                return fail("请填写完整信息");
            }
            JsonObject auth = channelAuth(c, c.param("channelNo"), c.param("creditCardNo"));
            if (auth == null) {
                auth = Json.object("memberId", c.userId(), "channelNo", c.param("channelNo"), "creditCardNo", c.param("creditCardNo"));
                s.coll("xyshChannelAuths").add(auth);
            }
            auth.addProperty("state", "merchantIn");
            auth.addProperty("province", c.param("province"));
            auth.addProperty("city", c.param("city"));
            return ok(new JsonObject());
        });
        r.mine("repay/authChannel/sendSMS", c -> {
            JsonObject auth = channelAuth(c, c.param("channelNo"), c.param("creditCardNo"));
            return auth == null ? fail("请先提交通道认证信息") : new Routes.Reply(0, "验证码已发送", null);
        });
        r.mine("repay/authChannel/cardOpen", c -> {
            JsonObject auth = channelAuth(c, c.param("channelNo"), c.param("creditCardNo"));
            if (auth == null) {
                return fail("请先提交通道认证信息");
            }
            if (!String.valueOf(c.param("smsCode")).equals(smsCode())) {
                return fail("验证码错误");
            }
            auth.addProperty("state", "open");
            return new Routes.Reply(0, "认证成功", null);
        });
    }
}

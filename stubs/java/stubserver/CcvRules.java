// Stand-in for the app's backend, which cannot be had: the CCV wallet's limits, daily chart and
// miner activation, and the review detail of an original course.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Works on the user's own path data: "ccv/getCcvAccountInfo" (address, bi), "ccv/getTransCcvLog"
 * (items: createTime, amout, typeStr, ...), "ccv/getCcvCycleInfo", "ccv/getLimitInfo" (the limit
 * settings: allowBi, biRaise, isRaise, monthCount, serviceFee, biInfo, pageId) and
 * "course/getCourseAuditList" (items).
 */
final class CcvRules extends RuleSet {
    /**
     * The log kind of a transfer out, as ccv/transferCcv writes it.
     */
    private static final String TRANSFER_OUT = "转出";
    /**
     * The log kind of daily mining income, which the daily chart adds up.
     */
    private static final String MINING = "挖矿收益";

    CcvRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.mine("ccv/getLimitInfo", this::limitInfo);
        r.mine("ccv/getDayCcvDataByMonth", this::dayData);
        r.mine("ccv/activationCcv", this::activate);
        r.mine("course/getAuditCourseDetail", this::courseDetail);
    }

    private JsonObject own(Call c, String path) {
        JsonElement e = s.userPath(c.user, path);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private JsonArray logItems(Call c) {
        JsonObject log = own(c, "ccv/getTransCcvLog");
        return log != null && log.has("items") ? log.getAsJsonArray("items") : new JsonArray();
    }

    /**
     * CCVOutInfo: the balance from the account, the allowance capped by the balance, and the
     * transfers left this month (monthCount less this month's transfers in the log).
     */
    private Routes.Reply limitInfo(Call c) {
        JsonObject account = own(c, "ccv/getCcvAccountInfo");
        if (account == null) {
            return fail("CCV账户未开通");
        }
        JsonObject limit = own(c, "ccv/getLimitInfo");
        if (limit == null) {
            limit = new JsonObject();
        }
        double bi = Json.decimal(account, "bi", 0);
        double allow = Math.min(bi, Json.decimal(limit, "allowBi", bi));
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int used = 0;
        for (JsonObject row : Json.objects(logItems(c))) {
            String time = Json.text(row, "createTime");
            if (TRANSFER_OUT.equals(Json.text(row, "typeStr")) && time != null && time.startsWith(month)) {
                used++;
            }
        }
        long left = Math.max(0, Json.number(limit, "monthCount", 0) - used);
        JsonObject out = Json.object("bi", plain(bi), "allowBi", plain(allow),
                "biInfo", Json.text(limit, "biInfo"), "biRaise", Json.text(limit, "biRaise"),
                "isRaise", Json.number(limit, "isRaise", 0), "pageId", Json.text(limit, "pageId"),
                "serviceFee", Json.text(limit, "serviceFee"), "monthRaiseSurplusCount", left,
                "monthInfo", "本月剩余转账次数" + left + "次");
        return ok(out);
    }

    /**
     * ChartCCVData of a month ("yyyy-MM"): the mining income of the log added up by day.
     */
    private Routes.Reply dayData(Call c) {
        String month = c.param("month");
        if (month == null || !month.matches("\\d{4}-\\d{2}")) {
            return fail("月份格式错误");
        }
        Map<String, Double> days = new TreeMap<>();
        for (JsonObject row : Json.objects(logItems(c))) {
            String time = Json.text(row, "createTime");
            if (MINING.equals(Json.text(row, "typeStr")) && time != null && time.startsWith(month) && time.length() >= 10) {
                double amount;
                try {
                    amount = Double.parseDouble(String.valueOf(Json.text(row, "amout")).replace("+", ""));
                } catch (NumberFormatException e) {
                    continue;
                }
                days.merge(time.substring(0, 10), amount, Double::sum);
            }
        }
        JsonArray values = new JsonArray();
        for (Map.Entry<String, Double> e : days.entrySet()) {
            values.add(Json.object("date", e.getKey(), "ccv", e.getValue()));
        }
        JsonObject chart = own(c, "ccv/getDayCcvDataByMonth");
        String template = chart != null && Json.text(chart, "templateId") != null ? Json.text(chart, "templateId") : "ccvDayChart";
        JsonObject out = new JsonObject();
        out.addProperty("templateId", template);
        out.add("values", values);
        return ok(out);
    }

    /**
     * Activates the cloud miner: a 30-day personal cycle starts today.
     */
    private Routes.Reply activate(Call c) {
        JsonObject cycle = own(c, "ccv/getCcvCycleInfo");
        if (cycle == null) {
            cycle = new JsonObject();
            s.putUserPath(c.user, "ccv/getCcvCycleInfo", cycle);
        }
        if (Json.number(cycle, "isCcvActive", 0) != 0) {
            return fail("矿机已激活");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar cal = Calendar.getInstance();
        String start = day.format(cal.getTime());
        cal.add(Calendar.DAY_OF_MONTH, 29);
        String end = day.format(cal.getTime());
        cycle.addProperty("isCcvActive", 1);
        cycle.addProperty("haveCurrentCycle", 1);
        cycle.add("profitModel", Json.object("timeCycle", start + "至" + end, "time", start + "至" + end,
                "cycleLevel", "0", "cycleSurplusDays", 30, "totalProfit", "0", "meCcvMoney", "0",
                "directMoney", "0", "teamMoney", "0"));
        return ok();
    }

    /**
     * CCVAuditCourseResult of one of the user's courses.
     */
    private Routes.Reply courseDetail(Call c) {
        String id = c.param("courseId");
        JsonObject list = own(c, "course/getCourseAuditList");
        if (id != null && list != null && list.has("items")) {
            for (JsonObject row : Json.objects(list.getAsJsonArray("items"))) {
                if (id.equals(Json.text(row, "courseId"))) {
                    JsonObject out = row.deepCopy();
                    out.addProperty("audioImg", Json.text(row, "videoCover"));
                    return ok(out);
                }
            }
        }
        return fail("课程不存在");
    }

    private static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}

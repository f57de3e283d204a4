// Stand-in for the app's backend, which cannot be had: the member's JinJuKun points, daily
// dividend, money-back lists and recommended clients.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/**
 * Writes of the user screens, kept in the user's own path data:
 * <ul>
 * <li>kin/scoreTransfer (score): moves points from pointScore into the JinJuKun total (bi) of
 * "account/getGftInfo" and logs the transfer first in "kin/getScoreTransferLog".</li>
 * <li>balance/getDayProfit: collects today's dividend of "balance/getDayProfitStatus" once
 * (status 1 afterwards).</li>
 * <li>newRetail/getRefundMoneyList (type, hideCompleted): the money-back rows of the type;
 * hideCompleted=1 leaves out the completed ones (status 1).</li>
 * <li>family/getAwardClientList: the user's direct members (users whose referrer is the user) as
 * client rows, paged; family/searchClientList (keyword): those whose nickname, note name or phone
 * contain the keyword.</li>
 * </ul>
 */
final class UserAreaRules extends RuleSet {

    UserAreaRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.mine("kin/scoreTransfer", this::scoreTransfer);
        r.mine("balance/getDayProfit", this::getDayProfit);
        r.mine("newRetail/getRefundMoneyList", c -> {
            JsonElement data = pathData(c, "newRetail/getRefundMoneyList");
            if (data == null || !data.isJsonObject()) {
                return ok(Routes.page(c, new java.util.ArrayList<>(), "datas"));
            }
            List<JsonObject> rows = Json.objects(data.getAsJsonObject().getAsJsonArray("items"));
            rows = filter(rows, eq(c, "type", "type"));
            if (c.intParam("hideCompleted", 0) == 1) {
                rows = filter(rows, o -> Json.number(o, "status", 0) != 1);
            }
            return ok(Routes.page(c, rows, "datas"));
        });
        r.mine("family/getAwardClientList", c -> ok(Routes.page(c, clientRows(c), "datas")));
        r.mine("family/searchClientList", c -> ok(Routes.page(c,
                filter(clientRows(c), contains(c, "keyword", "nickName", "noteName", "phone")), "datas")));
    }

    private List<JsonObject> clientRows(Call c) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        JsonObject notes = c.user.has("noteNames") ? c.user.getAsJsonObject("noteNames") : new JsonObject();
        for (JsonObject u : Json.objects(s.users())) {
            if (!c.userId().equals(Json.text(u, "referrerMemberId"))) {
                continue;
            }
            String id = Json.text(u, "id");
            rows.add(Json.object("memberId", id, "nickName", Json.text(u, "nickname"), "noteName", Json.text(notes, id),
                    "headImage", Json.text(u, "avatar"), "phone", Json.text(u, "phone"),
                    "memberTypeStr", "C" + Json.number(u, "vipType", 0)));
        }
        return rows;
    }

    private Routes.Reply scoreTransfer(Call c) {
        BigDecimal score;
        try {
            score = new BigDecimal(c.param("score").trim());
        } catch (RuntimeException e) {
            return fail("请输入积分数额");
        }
        if (score.signum() <= 0) {
            return fail("请输入正确的积分数额");
        }
        JsonElement account = s.userPath(c.user, "account/getGftInfo");
        if (account == null || !account.isJsonObject()) {
            return fail("账户不存在");
        }
        JsonObject a = account.getAsJsonObject();
        BigDecimal points = amount(a, "pointScore");
        if (score.compareTo(points) > 0) {
            return fail("积分不足");
        }
        a.addProperty("pointScore", points.subtract(score).stripTrailingZeros().toPlainString());
        a.addProperty("bi", amount(a, "bi").add(score).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

        JsonElement log = s.userPath(c.user, "kin/getScoreTransferLog");
        if (log == null || !log.isJsonObject()) {
            log = Json.object("@list", "datas", "items", new JsonArray());
            s.putUserPath(c.user, "kin/getScoreTransferLog", log);
        }
        JsonArray items = log.getAsJsonObject().getAsJsonArray("items");
        JsonArray newer = new JsonArray();
        newer.add(Json.object("score", score.stripTrailingZeros().toPlainString(), "createDate", now(), "statusStr", "积分转入"));
        newer.addAll(items);
        log.getAsJsonObject().add("items", newer);
        return ok();
    }

    private Routes.Reply getDayProfit(Call c) {
        JsonElement status = s.userPath(c.user, "balance/getDayProfitStatus");
        if (status == null || !status.isJsonObject()) {
            return fail("暂无可领取的收益");
        }
        JsonObject day = status.getAsJsonObject();
        if (Json.number(day, "status", 0) == 1) {
            return fail("今日收益已领取");
        }
        if (Json.number(day, "money", 0) <= 0) {
            return fail("暂无可领取的收益");
        }
        day.addProperty("status", 1);
        day.addProperty("msg", "领取成功");
        return ok(day.deepCopy());
    }

    private static BigDecimal amount(JsonObject o, String field) {
        String text = Json.text(o, field);
        try {
            return text == null ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

// Stand-in for the app's backend, which cannot be had: the live area's rules that the other rule sets leave
// out (payout account and withdrawal of the live store, opening live rights for other members and
// their gift packs, likes, follows and the push reports).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collections: "alipayAccounts" (memberId, alipayUser, alipayAccount), "liveWithdrawals"
 * (memberId, alipayAccount, money in cents, createDate), "liveRecharges" (memberId, money in
 * cents, createDate), "liveGiftBags" (memberId,
 * targetMemberId, phone, createDate) and "liveFollows" (memberId, anchorId, createDate). The rights a member may still give are
 * the counters of the member's "live/getUserAuthorizeLevelInfo" (surplusSupervisorNum,
 * surplusVipNum) and "live/getAuthorizeUserInfo" (surplusAuthorizeNum) data; each opening is a row
 * of the member's "live/getLiveAuthorizeList" items, and a VIP or supervisor opening the level of
 * the opened member's "liveUsers" row.
 */
final class LiveAreaRules extends RuleSet {
    LiveAreaRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.mine("liveStore/getAlipayAccount", c -> {
            String alipayUser = c.param("alipayUser");
            String account = c.param("alipayAccount");
            if (account == null || account.isEmpty()) {
                return fail("请输入支付宝账号");
            }
            JsonObject row = s.find("alipayAccounts", "memberId", c.userId());
            if (row == null) {
                row = Json.object("memberId", c.userId());
                s.coll("alipayAccounts").add(row);
            }
            row.addProperty("alipayUser", alipayUser);
            row.addProperty("alipayAccount", account);
            return ok(Json.object("alipayUser", alipayUser, "alipayAccount", account, "totalMoney", 0));
        });
        r.mine("liveStore/withdraw", c -> {
            JsonObject account = s.find("alipayAccounts", "memberId", c.userId());
            if (account == null || !String.valueOf(c.param("alipayAccount")).equals(Json.text(account, "alipayAccount"))) {
                return fail("请先绑定支付宝账号");
            }
            long money = c.intParam("money", 0);
            if (money <= 0) {
                return fail("请输入提现金额");
            }
            s.coll("liveWithdrawals").add(Json.object("memberId", c.userId(), "alipayAccount",
                    Json.text(account, "alipayAccount"), "money", money, "createDate", now()));
            return ok();
        });
        // The member's gift recharges (type 1) and withdrawals (type 2), newest first.
        r.mine("live/getRechargeRecordsList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String coll : new String[]{"liveRecharges", "liveWithdrawals"}) {
                int type = coll.equals("liveRecharges") ? 1 : 2;
                for (JsonObject o : mineIn(c, coll)) {
                    rows.add(Json.object("payDate", Json.text(o, "createDate"), "typeStr", type == 1 ? "礼物充值" : "提现",
                            "payMoney", Json.number(o, "money", 0), "type", type));
                }
            }
            rows.sort((a, b) -> Json.text(b, "payDate").compareTo(Json.text(a, "payDate")));
            return ok(page(c, filter(rows, eq(c, "type", "type")), "datas"));
        });
        r.mine("live/opening", c -> {
            JsonObject target = s.user("id", c.param("memberId"));
            if (target == null) {
                return fail("用户不存在");
            }
            String type = c.param("searchType");
            String counter = "vip".equals(type) ? "surplusVipNum" : "surplusSupervisorNum";
            // The opened right is the level of the member's live profile (liveLevelStr of "liveUsers").
            // A member holding that level or a higher one (督导 ranks above VIP) is refused.
            String level = "vip".equals(type) ? "VIP" : "督导";
            JsonObject profile = s.find("liveUsers", "memberId", Json.text(target, "id"));
            String held = profile == null ? null : Json.text(profile, "liveLevelStr");
            if (level.equals(held) || "督导".equals(held)) {
                return fail("该会员已开通" + held);
            }
            JsonElement info = s.userPath(c.user, "live/getUserAuthorizeLevelInfo");
            if (info == null || !info.isJsonObject() || Json.number(info.getAsJsonObject(), counter, 0) <= 0) {
                return fail("剩余次数不足");
            }
            JsonObject counts = info.getAsJsonObject();
            counts.addProperty(counter, Json.number(counts, counter, 0) - 1);
            if (profile == null) {
                profile = Json.object("memberId", Json.text(target, "id"), "nickName", Json.text(target, "nickname"),
                        "headImage", Json.text(target, "avatar"), "shopkeeper", s.find("stores", "memberId", Json.text(target, "id")) != null);
                s.coll("liveUsers").add(profile);
            }
            profile.addProperty("liveLevelStr", level);
            JsonObject record = recordOpening(s, c.user, target, type);
            return ok(Json.object("memberId", Json.text(record, "memberId"), "nickName", Json.text(record, "nickName"),
                    "headImage", Json.text(record, "headImage"), "phone", Json.text(record, "phone")));
        });
        // A like of a room counts for its anchor (likeNum of the anchor's "liveUsers" row).
        r.mine("live/addLike", c -> {
            JsonObject room = s.find("liveRooms", "liveId", c.param("liveId"));
            JsonObject anchor = room == null ? null : s.find("liveUsers", "memberId", Json.text(room, "memberId"));
            if (anchor == null) {
                return fail("直播间不存在");
            }
            anchor.addProperty("likeNum", Json.number(anchor, "likeNum", 0) + 1);
            return ok();
        });
        // Following (status 1) or unfollowing (0) an anchor: a "liveFollows" row, and the
        // anchor's fansNum.
        r.mine("live/followAnchor", c -> {
            JsonObject anchor = s.find("liveUsers", "memberId", c.param("memberId"));
            if (anchor == null) {
                return fail("主播不存在");
            }
            JsonObject follow = null;
            for (JsonObject o : mineIn(c, "liveFollows")) {
                if (c.param("memberId").equals(Json.text(o, "anchorId"))) {
                    follow = o;
                }
            }
            boolean on = c.intParam("status", 0) == 1;
            if (on && follow == null) {
                s.coll("liveFollows").add(Json.object("memberId", c.userId(), "anchorId", c.param("memberId"), "createDate", now()));
                anchor.addProperty("fansNum", Json.number(anchor, "fansNum", 0) + 1);
            } else if (!on && follow != null) {
                s.remove("liveFollows", follow);
                anchor.addProperty("fansNum", Math.max(0, Json.number(anchor, "fansNum", 0) - 1));
            }
            return ok();
        });
        // The pushing anchor reports every 30 s that the push still runs: the room keeps the time.
        r.mine("live/sendOutLine", c -> {
            JsonObject room = s.find("liveRooms", "pushUrl", c.param("pushUrl"));
            if (room == null || !c.userId().equals(Json.text(room, "memberId"))) {
                return fail("直播间不存在");
            }
            room.addProperty("pushReportTime", now());
            return ok();
        });
        // A gift pack for a member whom the giver opened as VIP, once per member: a
        // "liveGiftBags" row.
        r.mine("live/giveGiftBag", c -> {
            JsonObject target = s.user("phone", c.param("phone"));
            if (target == null) {
                return fail("用户不存在");
            }
            String targetId = Json.text(target, "id");
            boolean opened = false;
            JsonElement list = s.userPath(c.user, "live/getLiveAuthorizeList");
            if (list != null && list.isJsonObject() && list.getAsJsonObject().has("items")) {
                for (JsonObject o : Json.objects(list.getAsJsonObject().getAsJsonArray("items"))) {
                    opened |= targetId.equals(Json.text(o, "memberId")) && "vip".equals(Json.text(o, "searchType"));
                }
            }
            if (!opened) {
                return fail("只能给您开通的VIP会员赠送礼包");
            }
            if (s.find("liveGiftBags", "targetMemberId", targetId) != null) {
                return fail("该会员已获赠礼包");
            }
            s.coll("liveGiftBags").add(Json.object("memberId", c.userId(), "targetMemberId", targetId,
                    "phone", Json.text(target, "phone"), "createDate", now()));
            return ok();
        });
    }

    /**
     * Adds the opening of the target's rights (searchType supervisor, vip or anchor) to the
     * giver's records, newest first.
     */
    static JsonObject recordOpening(Store s, JsonObject giver, JsonObject target, String type) {
        JsonObject record = Json.object("memberId", Json.text(target, "id"), "nickName", Json.text(target, "nickname"),
                "headImage", Json.text(target, "avatar"), "phone", Json.text(target, "phone"),
                "createDate", now(), "searchType", type);
        JsonElement list = s.userPath(giver, "live/getLiveAuthorizeList");
        if (list == null || !list.isJsonObject()) {
            list = Json.object("@list", "list", "items", new JsonArray());
            s.putUserPath(giver, "live/getLiveAuthorizeList", list);
        }
        JsonArray items = list.getAsJsonObject().getAsJsonArray("items");
        JsonArray reordered = new JsonArray();
        reordered.add(record);
        reordered.addAll(items);
        list.getAsJsonObject().add("items", reordered);
        return record;
    }

    /**
     * Puts the province names beside the province ids of a freight template (its excluded area
     * and each rule), as the template list answers them, and marks a new template as used by no
     * product.
     */
    static void withProvinceNames(Store s, JsonObject template) {
        if (!template.has("associateProductStatus")) {
            template.addProperty("associateProductStatus", 0);
        }
        JsonElement area = template.get("notSendArea");
        if (area != null && area.isJsonObject()) {
            addNames(s, area.getAsJsonObject());
        }
        JsonElement rules = template.get("freightList");
        if (rules != null && rules.isJsonArray()) {
            for (JsonObject rule : Json.objects(rules.getAsJsonArray())) {
                addNames(s, rule);
            }
        }
    }

    private static void addNames(Store s, JsonObject holder) {
        JsonElement ids = holder.get("provinceIdList");
        JsonArray names = new JsonArray();
        JsonElement provinces = s.path("region/getProvinceList");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                String name = id.getAsString();
                if (provinces != null && provinces.isJsonArray()) {
                    for (JsonObject p : Json.objects(provinces.getAsJsonArray())) {
                        if (id.getAsString().equals(Json.text(p, "id"))) {
                            name = Json.text(p, "name");
                        }
                    }
                }
                names.add(name);
            }
        }
        holder.add("provinceNameList", names);
    }
}

// Stand-in for the app's backend, which cannot be had: the new-retail (store owner) paths.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * New retail: the store owner's clients, the store's comments, the store's refund tabs and the
 * matching of an upgrade order.
 * <ul>
 * <li>family/getClientList: the user's clients (users whose referrer is the user), each with its
 * note name, level text and the code of its latest order from the user's store;</li>
 * <li>order/getStoreCommentList: comments on the products of the user's store; type 1 good
 * (descScore 4 or more), 2 middle (3), 3 bad (2 or less);</li>
 * <li>order/getStoreOrderRefundList: with mode onnOrder the type is the tab of the store's
 * after-sales list: "0" applied (refundStatus 1), "1" goods to be sent back (2, no parcel yet),
 * "2" goods on their way back (2, parcel entered), "3" to be refunded (money-only refunds, type
 * "2", still open: no goods come back, the refund is what is left), empty all; otherwise type is
 * the refund type;</li>
 * <li>product/getUp: matches the user one gift of the upper store (the user's
 * product/getUpProductHappyBuy data, else the first store of "happyBuyStores" not the user's):
 * an order waiting for payment, whose code the store data then carries;</li>
 * <li>product/getUpProductHappyBuy: the user's upper-store card, empty for a user without one;</li>
 * <li>newRetail/homePage: the user's benefits (the user's own data) with the figures of the month
 * asked (month yyyy-MM, rows of "newRetailMonths"; none that month answers zeros);</li>
 * <li>newRetail/getExpectedScore: the shopping points of the checkout, one a whole yuan of what
 * it charges for the goods (realPay less freight, in yuan), shown to a logged-in user when there
 * are any.</li>
 * </ul>
 */
final class RetailRules extends RuleSet {
    RetailRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.mine("family/getClientList", this::clients);
        r.mine("order/getStoreCommentList", this::storeComments);
        r.mine("order/getStoreOrderRefundList", this::storeRefunds);
        r.mine("product/getUp", this::matchUpgradeOrder);
        // The upper store's card is the user's own data; a user without one gets an empty card.
        r.mine("product/getUpProductHappyBuy", c -> {
            JsonElement own = s.userPath(c.user, "product/getUpProductHappyBuy");
            return ok(own != null ? own : new JsonObject());
        });
        r.mine("newRetail/homePage", c -> {
            JsonElement own = s.userPath(c.user, "newRetail/homePage");
            if (own == null || !own.isJsonObject()) {
                return fail(Routes.NOT_FOUND, "暂无数据: " + c.path);
            }
            JsonObject out = own.getAsJsonObject().deepCopy();
            JsonObject month = null;
            for (JsonObject o : mineIn(c, "newRetailMonths")) {
                if (String.valueOf(c.param("month")).equals(Json.text(o, "month"))) {
                    month = o;
                }
            }
            out.addProperty("newRetailProfitMoney", month == null ? "0.00" : Json.text(month, "newRetailProfitMoney"));
            out.addProperty("newRetailConsumeStock", month == null ? 0 : Json.number(month, "newRetailConsumeStock", 0));
            out.addProperty("preferredAreaProfitMoney", month == null ? "0.00" : Json.text(month, "preferredAreaProfitMoney"));
            out.addProperty("preferredAreaConsumeStock", month == null ? 0 : Json.number(month, "preferredAreaConsumeStock", 0));
            return ok(out);
        });
        r.on("newRetail/getExpectedScore", c -> {
            double goods;
            try {
                goods = Double.parseDouble(String.valueOf(c.param("realPay")))
                        - (c.param("freight") == null ? 0 : Double.parseDouble(c.param("freight")));
            } catch (NumberFormatException e) {
                return fail("金额有误");
            }
            long score = expectedScore(goods);
            return ok(Json.object("showScoreFlag", c.user != null && score > 0 ? 1 : 0, "score", String.valueOf(score)));
        });
    }

    /**
     * The shopping points of goods worth the yuan: one a whole yuan.
     */
    static long expectedScore(double yuan) {
        return Math.max(0, (long) Math.floor(yuan + 1e-9));
    }

    private Routes.Reply clients(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject notes = c.user.has("noteNames") && c.user.get("noteNames").isJsonObject()
                ? c.user.getAsJsonObject("noteNames") : new JsonObject();
        for (JsonObject u : Json.objects(s.users())) {
            if (!c.userId().equals(Json.text(u, "referrerMemberId"))) {
                continue;
            }
            if (c.param("vipType") != null && !c.param("vipType").equals(Json.text(u, "vipType"))) {
                continue;
            }
            String id = Json.text(u, "id");
            String orderCode = null;
            String latest = "";
            for (JsonObject o : s.all("orders")) {
                if (id.equals(Json.text(o, "orderMain.memberId")) && c.userId().equals(Json.text(o, "storeUser.memberId"))) {
                    String date = String.valueOf(Json.text(o, "orderMain.createDate"));
                    if (orderCode == null || date.compareTo(latest) > 0) {
                        orderCode = Json.text(o, "orderMain.orderCode");
                        latest = date;
                    }
                }
            }
            rows.add(Json.object("memberId", id, "headImage", Json.text(u, "avatar"),
                    "nickName", Json.text(u, "nickname"), "noteName", Json.text(notes, id),
                    "phone", Json.text(u, "phone"), "vipTypeStr", "C" + Json.number(u, "vipType", 0) + "用户",
                    "orderCode", orderCode));
        }
        return ok(page(c, rows, "datas"));
    }

    private Routes.Reply storeComments(Call c) {
        Set<String> productIds = new HashSet<>();
        for (JsonObject sku : s.all("skus")) {
            if (c.userId().equals(Json.text(sku, "storeOwnerMemberId"))) {
                productIds.add(Json.text(sku, "productId"));
            }
        }
        String type = c.param("type");
        List<JsonObject> rows = where("productComments", o -> {
            if (!productIds.contains(Json.text(o, "productId"))) {
                return false;
            }
            long score = Json.number(o, "descScore", 0);
            if ("1".equals(type)) {
                return score >= 4;
            }
            if ("2".equals(type)) {
                return score == 3;
            }
            if ("3".equals(type)) {
                return score <= 2;
            }
            return true;
        });
        return ok(page(c, rows));
    }

    private Routes.Reply storeRefunds(Call c) {
        List<JsonObject> mine = mineIn(c, "refunds", "storeMemberId");
        String type = c.param("type");
        if (!"onnOrder".equals(c.param("mode"))) {
            return ok(page(c, filter(mine, eq(c, "type", "type"))));
        }
        List<JsonObject> rows = filter(mine, o -> {
            if (type == null) {
                return true;
            }
            long status = Json.number(o, "refundStatus", 0);
            JsonObject order = s.find("orders", "orderMain.orderCode", Json.text(o, "apiRefundOrderBean.orderCode"));
            boolean parcel = order != null && Json.text(order, "refundOrder.refundGoodsExpressCode") != null;
            switch (type) {
                case "0":
                    return status == 1;
                case "1":
                    return status == 2 && !parcel;
                case "2":
                    return status == 2 && parcel;
                case "3":
                    return (status == 1 || status == 2) && "2".equals(Json.text(o, "type"));
                default:
                    return false;
            }
        });
        return ok(page(c, rows));
    }

    private Routes.Reply matchUpgradeOrder(Call c) {
        JsonElement own = s.userPath(c.user, "product/getUpProductHappyBuy");
        JsonObject card = own != null && own.isJsonObject() ? own.getAsJsonObject() : null;
        if (card != null && Json.text(card, "orderCode") != null && !Json.text(card, "orderCode").isEmpty()) {
            return fail("您已有待支付的升级订单");
        }
        JsonObject store = card == null ? null : s.find("happyBuyStores", "pushId", Json.text(card, "pushId"));
        if (store == null) {
            for (JsonObject o : s.all("happyBuyStores")) {
                if (!c.userId().equals(Json.text(o, "memberId"))) {
                    store = o;
                    break;
                }
            }
        }
        if (store == null || !store.has("skuIds") || store.getAsJsonArray("skuIds").size() == 0) {
            return fail("暂无可匹配的升级订单");
        }
        JsonObject sku = s.find("skus", "skuId", store.getAsJsonArray("skuIds").get(0).getAsString());
        if (sku == null) {
            return fail("暂无可匹配的升级订单");
        }
        JsonObject owner = s.user("id", Json.text(store, "memberId"));
        long money = Json.number(sku, "retailPrice", 0);
        String orderCode = "D" + s.newId();
        JsonObject main = Json.object(
                "orderCode", orderCode,
                "status", 1,
                "orderStatusStr", "待付款",
                "orderType", 5,
                "memberId", c.userId(),
                "nickName", Json.text(c.user, "nickname"),
                "createDate", now(),
                "lessTime", 30 * 60 * 1000,
                "totalProductMoney", money,
                "freight", 0,
                "totalMoney", money,
                "payMoney", money,
                "giveUpRefund", 0);
        JsonObject line = ShopRules.cartItem(sku, 1);
        line.addProperty("storeName", Json.text(store, "storeName"));
        s.coll("orders").add(Json.object(
                "orderMain", main,
                "products", Json.array(java.util.Collections.singletonList(line)),
                "storeUser", Json.object("memberId", Json.text(store, "memberId"),
                        "storeName", Json.text(store, "storeName"),
                        "phone", owner == null ? null : Json.text(owner, "phone")),
                "upMember", Json.object("nickName", owner == null ? null : Json.text(owner, "nickname"),
                        "headImage", owner == null ? null : Json.text(owner, "avatar"),
                        "phone", owner == null ? null : Json.text(owner, "phone")),
                "memberProfitBean", Json.object("profitMoney", OrderRules.commission(money, 0), "status", -1)));
        JsonObject newCard = card == null ? Json.object("storeName", Json.text(store, "storeName"),
                "storeImage", Json.text(store, "storeImage"), "pushId", Json.number(store, "pushId", 0),
                "totalCount", store.getAsJsonArray("skuIds").size(), "lessTime", 30 * 60 * 1000) : card.deepCopy();
        newCard.addProperty("orderCode", orderCode);
        s.putUserPath(c.user, "product/getUpProductHappyBuy", newCard);
        return ok(Json.object("orderCode", orderCode));
    }
}

// Stand-in for the app's backend, which cannot be had: checkout, pay and refund paths of the
// shopping screens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Refunds (the "refunds" collection): the detail, seen by the buyer and the seller; the buyer's
 * parcel of returned goods; the seller refunding after the goods came back. The checkout: the pay
 * types offered (settings.payTypes, else balance, shopping vouchers, Alipay and WeChat), the
 * points an order earns or uses (the skus' goldFishShoppingScore, goldFishConsumeScore and
 * exchangeEnergyIntegral, per unit), the coupons an order reaches, and the hash-rate check of a
 * CCV order (the member's "ccv/getCcvCycleInfo": isCcvActive, haveCurrentCycle,
 * firstOrderIfReachLimit; the order may not exceed settings.maxHashrateMoney cents when set). My
 * comments: the products of my received orders with their comment state, and adding a comment or
 * its follow-up ("productComments").
 */
final class ShopAreaRules extends RuleSet {
    ShopAreaRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.mine("refund/getRefundDetail", c -> {
            JsonObject refund = s.find("refunds", "apiRefundOrderBean.refundId", c.param("refundId"));
            String me = c.userId();
            if (refund == null || !(me.equals(Json.text(refund, "storeMemberId"))
                    || me.equals(Json.text(refund, "apiRefundOrderBean.memberId")))) {
                return fail("退款申请不存在");
            }
            return ok(refund);
        });
        r.on("payConfig/getNewPayTypeList", c -> {
            JsonObject settings = s.settings();
            if (settings.has("payTypes")) {
                return ok(settings.get("payTypes").deepCopy());
            }
            JsonArray types = new JsonArray();
            types.add(Json.object("payType", 5, "payName", "余额支付"));
            types.add(Json.object("payType", 11, "payName", "购物券支付"));
            types.add(Json.object("payType", 2, "payName", "支付宝支付"));
            types.add(Json.object("payType", 6, "payName", "微信支付"));
            return ok(types);
        });
        r.on("order/getCurrentOrderScore", c -> ok(Json.object(
                "goldFishShoppingScore", String.valueOf(perUnit(c, "goldFishShoppingScore")),
                "goldFishConsumeScore", String.valueOf(perUnit(c, "goldFishConsumeScore")))));
        r.on("order/getExchangeEnergyIntegral", c -> ok(Json.object(
                "exchangeEnergyIntegral", String.valueOf(perUnit(c, "exchangeEnergyIntegral")))));
        r.mine("coupon/getOrderCouponList", c -> {
            long total = 0;
            Set<String> productIds = new HashSet<>();
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
                if (sku != null) {
                    total += Json.number(sku, "retailPrice", 0) * Math.max(1, Json.number(item, "amount", 1));
                    productIds.add(Json.text(sku, "productId"));
                }
            }
            final long orderTotal = total;
            return ok(Json.array(where("coupons", o -> Json.number(o, "minMoney", 0) <= orderTotal
                    && (Json.text(o, "productId") == null || Json.text(o, "productId").isEmpty()
                    || productIds.contains(Json.text(o, "productId"))))));
        });
        r.mine("order/checkMaxHashrate", c -> {
            JsonObject cycle = s.userPath(c.user, "ccv/getCcvCycleInfo") != null
                    && s.userPath(c.user, "ccv/getCcvCycleInfo").isJsonObject()
                    ? s.userPath(c.user, "ccv/getCcvCycleInfo").getAsJsonObject() : new JsonObject();
            long total = 0;
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
                if (sku != null) {
                    total += Json.number(sku, "retailPrice", 0) * Math.max(1, Json.number(item, "amount", 1));
                }
            }
            long max = Json.number(s.settings(), "maxHashrateMoney", 0);
            boolean bigger = max > 0 && total > max;
            return ok(Json.object(
                    "hadOpenCycle", Json.number(cycle, "haveCurrentCycle", 0),
                    "isCcvActive", Json.number(cycle, "isCcvActive", 0),
                    "firstOrderIfReachLimit", Json.number(cycle, "firstOrderIfReachLimit", 1),
                    "isBiggerThenMax", bigger ? 1 : 0,
                    "ccvActiveDesc", "激活矿机后方可下单",
                    "ccvActiveInfo", "激活矿机后，购买算力产品可获得<font color=\"#f51861\">CCV</font>收益",
                    "firstCcvOrderMoneyDesc", "首单需达到最低算力金额",
                    "msgInfo", bigger ? "本单算力超过上限<font color=\"#f51861\">" + (max / 100) + "元</font>" : ""));
        });
        r.mine("product/getMyCommentList", c -> {
            List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject order : mineIn(c, "orders", "orderMain.memberId")) {
                if (Json.number(order, "orderMain.status", 0) != 4) {
                    continue;
                }
                String orderCode = Json.text(order, "orderMain.orderCode");
                for (JsonObject p : Json.objects(order.getAsJsonArray("products"))) {
                    JsonObject comment = myComment(c, orderCode, Json.text(p, "productId"));
                    int status = comment == null ? 0 : comment.has("addToComment") && comment.get("addToComment").isJsonObject() ? 2 : 1;
                    rows.add(Json.object("orderCode", orderCode, "productId", Json.text(p, "productId"),
                            "skuId", Json.text(p, "skuId"), "skuName", Json.text(p, "name"),
                            "productImage", Json.text(p, "thumb"), "properties", Json.text(p, "properties"),
                            "quantity", Json.number(p, "amount", 1), "realPrice", Json.number(p, "retailPrice", 0),
                            "marketPrice", Json.number(p, "marketPrice", 0), "commentStatus", status,
                            "deleteStatus", comment == null ? 0 : Json.number(comment, "deleteStatus", 0)));
                }
            }
            return ok(page(c, rows));
        });
        r.mine("product/getMyProductComment", c -> {
            JsonObject comment = myComment(c, c.param("orderCode"), c.param("productId"));
            JsonArray list = new JsonArray();
            if (comment != null) {
                list.add(comment);
            }
            return ok(list);
        });
        r.mine("product/addComment", c -> {
            String orderCode = c.param("orderCode");
            String productId = c.param("productId");
            if (c.param("content") == null) {
                return fail("请输入评价内容");
            }
            JsonObject order = s.find("orders", "orderMain.orderCode", orderCode);
            if (order == null || !c.userId().equals(Json.text(order, "orderMain.memberId"))
                    || Json.number(order, "orderMain.status", 0) != 4) {
                return fail("订单还不能评价");
            }
            JsonObject comment = myComment(c, orderCode, productId);
            if (comment == null) {
                String properties = null;
                for (JsonObject p : Json.objects(order.getAsJsonArray("products"))) {
                    if (String.valueOf(productId).equals(Json.text(p, "productId"))) {
                        properties = Json.text(p, "properties");
                    }
                }
                int score = c.intParam("descScore", 50);
                s.coll("productComments").add(Json.object("productId", productId, "memberId", c.userId(),
                        "orderCode", orderCode, "nickName", Json.text(c.user, "nickname"),
                        "headImage", Json.text(c.user, "avatar"), "phone", Json.text(c.user, "phone"),
                        "content", c.param("content"), "reply", "", "commentDate", now(), "properties", properties,
                        "deleteStatus", 0, "descScore", score, "expressScore", score, "serveScore", score));
                Json.put(order, "orderMain.commented", 1);
                return ok();
            }
            if (Json.number(comment, "deleteStatus", 0) == 1 || (comment.has("addToComment") && comment.get("addToComment").isJsonObject())) {
                return fail("不能再追评");
            }
            comment.add("addToComment", Json.object("content", c.param("content"), "reply", "",
                    "commentDate", now(), "day", 0));
            return ok();
        });
        r.mine("cart/getList", c -> {
            List<JsonObject> stores = new java.util.ArrayList<>();
            for (JsonObject row : mineIn(c, "carts")) {
                JsonObject sku = s.find("skus", "skuId", Json.text(row, "skuId"));
                if (sku == null) {
                    continue;
                }
                JsonObject item = ShopRules.cartItem(sku, Math.max(1, Json.number(row, "amount", 1)));
                item.addProperty("liveId", Json.text(row, "liveId"));
                JsonObject store = null;
                for (JsonObject st : stores) {
                    if (String.valueOf(Json.text(sku, "storeId")).equals(Json.text(st, "id"))) {
                        store = st;
                    }
                }
                if (store == null) {
                    store = Json.object("id", Json.text(sku, "storeId"), "name", Json.text(sku, "storeName"),
                            "bigBill", false, "products", new JsonArray());
                    stores.add(store);
                }
                store.getAsJsonArray("products").add(item);
            }
            return ok(Json.array(stores));
        });
        r.mine("cart/delete", c -> {
            List<String> skuIds = c.listParam("skuIds");
            if (skuIds.isEmpty()) {
                return fail("请选择商品");
            }
            for (JsonObject row : mineIn(c, "carts")) {
                if (skuIds.contains(Json.text(row, "skuId"))) {
                    s.remove("carts", row);
                }
            }
            return ok();
        });
        r.mine("cart/updateAmount", c -> {
            int amount = c.intParam("amount", 0);
            JsonObject sku = s.find("skus", "skuId", c.param("skuId"));
            if (sku == null || amount < 1) {
                return fail("数量有误");
            }
            if (sku.has("stock") && Json.number(sku, "stock", 0) < amount) {
                return fail("库存不足");
            }
            for (JsonObject row : mineIn(c, "carts")) {
                if (String.valueOf(c.param("skuId")).equals(Json.text(row, "skuId"))) {
                    row.addProperty("amount", amount);
                    return ok();
                }
            }
            return fail("购物车中没有该商品");
        });
        // Seckill exchange tickets ("exchangeTickets": ticketId, memberId, title, orderCode,
        // createDate, status 0 open / 1 exchanged) and lottery winners ("lotteryWinners").
        r.mine("instant/checkSeckillOrderRelation", c -> {
            for (JsonObject t : mineIn(c, "exchangeTickets")) {
                if (Json.number(t, "status", 0) == 0) {
                    return ok(Json.object("status", 1, "message", ""));
                }
            }
            return ok(Json.object("status", 0, "message", "您暂无可兑换的秒杀订单"));
        });
        r.mine("instant/getExchangeTicketList", c -> ok(page(c, mineIn(c, "exchangeTickets"))));
        r.mine("instant/exchangeTicket", c -> {
            for (JsonObject t : mineIn(c, "exchangeTickets")) {
                if (String.valueOf(c.param("ticketId")).equals(Json.text(t, "ticketId"))) {
                    if (Json.number(t, "status", 0) != 0) {
                        return fail("该券已兑换");
                    }
                    t.addProperty("status", 1);
                    return ok();
                }
            }
            return fail("兑换券不存在");
        });
        r.on("lottery/getWinnerList", c -> ok(page(c, s.all("lotteryWinners"))));
        r.mine("refund/getMyRefundList", c -> ok(page(c, mineIn(c, "refunds", "apiRefundOrderBean.memberId"))));
        r.mine("refund/addRefundGoodsExpress", c -> {
            JsonObject refund = s.find("refunds", "apiRefundOrderBean.refundId", c.param("refundId"));
            if (refund == null || !c.userId().equals(Json.text(refund, "apiRefundOrderBean.memberId"))) {
                return fail("退款申请不存在");
            }
            if (c.param("expressName") == null || c.param("expressCode") == null) {
                return fail("请填写快递公司和快递单号");
            }
            JsonObject order = s.find("orders", "orderMain.orderCode", Json.text(refund, "apiRefundOrderBean.orderCode"));
            if (order == null) {
                return fail("订单不存在");
            }
            Json.put(order, "refundOrder.refundGoodsExpressName", c.param("expressName"));
            Json.put(order, "refundOrder.refundGoodsExpressCode", c.param("expressCode"));
            return ok();
        });
        r.mine("refund/receiveRefundGoods", c -> {
            JsonObject refund = null;
            for (JsonObject o : mineIn(c, "refunds", "storeMemberId")) {
                if (String.valueOf(c.param("orderCode")).equals(Json.text(o, "apiRefundOrderBean.orderCode"))) {
                    refund = o;
                }
            }
            if (refund == null) {
                return fail("退款申请不存在");
            }
            int status = (int) Json.number(refund, "refundStatus", 0);
            if (status == 3 || status == 4) {
                return fail("退款申请已处理");
            }
            JsonObject order = s.find("orders", "orderMain.orderCode", c.param("orderCode"));
            long money = c.param("refundMoney") == null ? 0 : Long.parseLong(c.param("refundMoney"));
            if (order == null || money <= 0 || money > Json.number(order, "orderMain.payMoney", 0)) {
                return fail("退款金额有误");
            }
            refund.addProperty("refundStatus", "4");
            Json.put(order, "refundOrder.refundStatus", 4);
            Json.put(order, "refundOrder.refundMoney", money);
            OrderRules.refundToBuyer(s, order, money);
            if (c.param("remark") != null) {
                Json.put(order, "refundOrder.refundRemark", c.param("remark"));
            }
            Json.put(order, "orderMain.status", 0);
            Json.put(order, "orderMain.orderStatusStr", OrderRules.statusText(0));
            return ok();
        });
    }

    /**
     * The sum over the order's products of the sku's per-unit value of the field times the amount.
     */
    private long perUnit(Call c, String field) {
        long total = 0;
        for (JsonObject item : Json.objects(c.bodyArray("products"))) {
            JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
            if (sku != null) {
                total += Json.number(sku, field, 0) * Math.max(1, Json.number(item, "amount", 1));
            }
        }
        return total;
    }

    private JsonObject myComment(Call c, String orderCode, String productId) {
        for (JsonObject o : mineIn(c, "productComments")) {
            if (String.valueOf(orderCode).equals(Json.text(o, "orderCode"))
                    && String.valueOf(productId).equals(Json.text(o, "productId"))) {
                return o;
            }
        }
        return null;
    }
}

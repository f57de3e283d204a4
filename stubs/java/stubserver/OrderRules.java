// Stand-in for the app's backend, which cannot be had: orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Orders are the "orders" collection, in the Order bean's shape: orderMain {orderCode, status,
 * orderType, memberId (the buyer), totalMoney, ...}, products [...], storeUser {memberId (the
 * seller), storeName}. Status: 0 closed, 1 waiting for payment, 2 paid (waiting for dispatch),
 * 3 dispatched, 4 received; refunds use refundOrder.refundStatus. Order lists need a login: the
 * buyer's lists are the user's own orders, the store (seller) lists the orders of the user's
 * store; orderStatus filters by status (missing, empty or -1: all), keyword by code, name or
 * contact. Stores are the "stores" collection (Store fields plus memberId), refunds the "refunds"
 * collection (RefundsOrder fields plus storeMemberId, type and refundStatus).
 */
final class OrderRules extends RuleSet {
    OrderRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.known("order/add", "groupOrder/add", "groupOrder/addJoinGroup");
        r.mine("order/add", this::create);
        r.mine("groupOrder/add", this::create);
        r.mine("groupOrder/addJoinGroup", this::create);

        r.mine("order/getOrderByCode", this::detail);
        r.mine("order/orderDetail", this::detail);
        r.mine("order/bigBillOrderDetail", this::detail);
        r.mine("order/checkOrderToPay", c -> {
            JsonObject order = visible(c);
            if (order == null) {
                return fail("订单不存在");
            }
            return status(order) == 1 ? ok() : fail("订单状态已变更，无法支付");
        });
        r.mine("order/checkOrderPayStatus", c -> {
            JsonObject order = visible(c);
            if (order == null) {
                return fail("订单不存在");
            }
            return status(order) >= 2 ? ok(Json.object("orderCode", code(order), "status", status(order)))
                    : fail("订单未支付");
        });

        r.mine("order/getAllOrderList", c -> ok(page(c, bought(c, o -> true))));
        r.mine("order/getOrderListByStatus", c -> ok(page(c, bought(c, buyerTab(c)))));
        r.mine("order/getGiftOrderListByStatus", c -> ok(page(c, bought(c,
                statusIs(c).and(o -> Json.number(o, "orderMain.orderType", 0) == 5)))));
        r.mine("order/getSaleOrderList", c -> ok(page(c, sold(c, saleTab(c)))));
        r.mine("order/getStoreOrderList", c -> ok(page(c, sold(c, statusIs(c).and(keyword(c))))));
        r.mine("order/orderList", c -> ok(page(c, sold(c, statusIs(c)))));
        r.mine("order/orderSearch", c -> ok(page(c, sold(c, keyword(c)))));
        r.mine("order/getStoreBigOrderList", c -> ok(page(c, sold(c, statusIs(c).and(this::isBigBill)))));
        r.mine("order/orderBigBillSearch", c -> ok(page(c, sold(c, keyword(c).and(this::isBigBill)))));

        r.mine("order/getOrderCount", c -> ok(counts(bought(c, o -> true))));
        r.mine("order/getOrderStatusCount", c -> ok(counts(sold(c, o -> true))));
        r.mine("order/getStoreGrade", c -> {
            JsonObject store = s.find("stores", "memberId", c.userId());
            return store == null ? fail("您还没有店铺") : ok(store);
        });
        r.mine("order/getOrderProfit", c -> {
            JsonObject order = visible(c);
            if (order == null) {
                return fail("订单不存在");
            }
            return ok(order.has("memberProfitBean") ? order.get("memberProfitBean")
                    : Json.object("profitMoney", Json.number(order, "profitMoney", 0), "status", 0));
        });

        r.mine("order/dispatch", c -> {
            JsonObject order = s.find("orders", "orderMain.orderCode", c.param("orderCode"));
            if (order == null || !c.userId().equals(Json.text(order, "storeUser.memberId"))) {
                return fail("订单不存在");
            }
            if (status(order) != 2) {
                return fail("订单不是待发货状态");
            }
            if (c.param("expressCode") == null) {
                return fail("请输入快递单号");
            }
            Json.put(order, "orderMain.status", 3);
            Json.put(order, "orderMain.orderStatusStr", statusText(3));
            Json.put(order, "orderMain.expressName", c.param("expressName"));
            Json.put(order, "orderMain.expressCode", c.param("expressCode"));
            Json.put(order, "orderMain.shipDate", now());
            return ok();
        });
        r.mine("order/cancel", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) != 1) {
                return fail("只有待付款的订单可以取消");
            }
            Json.put(order, "orderMain.status", 0);
            Json.put(order, "orderMain.orderStatusStr", statusText(0));
            restock(order);
            return ok();
        });
        r.mine("order/finish", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) != 3) {
                return fail("订单还未发货");
            }
            Json.put(order, "orderMain.status", 4);
            Json.put(order, "orderMain.orderStatusStr", statusText(4));
            Json.put(order, "orderMain.receiptDate", now());
            Json.put(order, "memberProfitBean.status", 1);
            return ok();
        });
        r.mine("order/giveUpRefund", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            Json.put(order, "orderMain.giveUpRefund", 1);
            Json.put(order, "memberProfitBean.status", 1);
            return ok();
        });
        r.mine("order/unfreezeOrder", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            if (Json.number(order, "memberProfitBean.status", 0) == 1) {
                return fail("订单已解冻");
            }
            Json.put(order, "orderMain.giveUpRefund", 1);
            Json.put(order, "memberProfitBean.status", 1);
            return ok();
        });

        r.mine("pay/payByBalance", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) != 1) {
                return fail("订单状态已变更，无法支付");
            }
            String sent;
            try {
                sent = new String(java.util.Base64.getDecoder().decode(String.valueOf(c.param("password"))),
                        java.nio.charset.StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return fail("支付密码错误");
            }
            if (!passwordMatches(sent, Json.text(c.user, "payPassword"))) {
                return fail("支付密码错误");
            }
            JsonElement balanceData = s.userPath(c.user, "balance/get");
            long money = Json.number(order, "orderMain.payMoney", 0);
            if (balanceData == null || !balanceData.isJsonObject()
                    || Json.number(balanceData.getAsJsonObject(), "availableBalance", 0) < money) {
                return fail("余额不足");
            }
            JsonObject balance = balanceData.getAsJsonObject();
            balance.addProperty("availableBalance", Json.number(balance, "availableBalance", 0) - money);
            Json.put(order, "orderMain.status", 2);
            Json.put(order, "orderMain.orderStatusStr", statusText(2));
            Json.put(order, "orderMain.payTypeStr", "余额支付");
            Json.put(order, "orderMain.payType", c.intParam("payType", 0));
            Json.put(order, "orderMain.payDate", now());
            Json.put(order, "memberProfitBean.status", 0);
            return ok();
        });

        // Refunds: refundStatus 1 applied, 2 goods to be returned, 3 refused, 4 refunded.
        r.mine("refund/apply", c -> {
            JsonObject order = own(c);
            if (order == null) {
                return fail("订单不存在");
            }
            if (status(order) < 2 || status(order) > 4) {
                return fail("该订单不能申请退款");
            }
            if (order.has("refundOrder") && order.get("refundOrder").isJsonObject()
                    && Json.number(order, "refundOrder.refundStatus", 0) == 1) {
                return fail("退款申请处理中");
            }
            String refundId = s.newId();
            order.add("refundOrder", Json.object("refundId", refundId, "refundType", c.intParam("refundType", 1),
                    "refundStatus", 1, "refundReason", c.param("refundReason"),
                    "applyRefundMoney", Json.number(order, "orderMain.payMoney", 0), "refundMoney", 0));
            s.coll("refunds").add(Json.object("apiRefundOrderBean", Json.object("refundId", refundId,
                    "orderCode", code(order), "memberId", c.userId(), "nickName", Json.text(c.user, "nickname")),
                    "storeMemberId", Json.text(order, "storeUser.memberId"), "type", c.param("refundType"),
                    "refundStatus", "1"));
            return ok();
        });
        r.mine("refund/agreeRefundMoney", c -> refundStep(c, refundById(c), 4));
        r.mine("refund/agreeRefundGoods", c -> {
            JsonObject refund = null;
            for (JsonObject o : mineIn(c, "refunds", "storeMemberId")) {
                if (String.valueOf(c.param("orderCode")).equals(Json.text(o, "apiRefundOrderBean.orderCode"))) {
                    refund = o;
                }
            }
            return refundStep(c, refund, 2);
        });
        r.mine("refund/finishRefund", c -> refundStep(c, refundById(c), 4));
        r.mine("refund/refuseRefund", c -> {
            JsonObject refund = refundById(c);
            Routes.Reply reply = refundStep(c, refund, 3);
            if (reply.code == 0) {
                JsonObject order = s.find("orders", "orderMain.orderCode", Json.text(refund, "apiRefundOrderBean.orderCode"));
                if (order != null) {
                    Json.put(order, "refundOrder.refundRemark", c.param("refuseReason"));
                }
            }
            return reply;
        });

        r.mine("order/getStoreRefundList", c -> ok(page(c, filter(refunds(c), eq(c, "refundStatus", "refundStatus")))));
        r.mine("order/calcOrderVouchersList", c -> {
            // The user's pick-up vouchers for the skus of the order, and their total.
            List<String> skuIds = new ArrayList<>();
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                skuIds.add(Json.text(item, "skuId"));
            }
            List<JsonObject> usable = filter(mineIn(c, "vouchers"), o -> skuIds.contains(Json.text(o, "skuId"))
                    && Json.number(o, "used", 0) == 0);
            long total = 0;
            for (JsonObject v : usable) {
                total += Json.number(v, "cost", 0);
            }
            return ok(Json.object("list", Json.array(usable), "totalBean", Json.object("totalCost", total)));
        });
    }

    // ---- creating

    private Routes.Reply create(Call c) {
        JsonObject body = c.bodyObject();
        JsonArray items = c.bodyArray("products");
        if (items.size() == 0) {
            return fail("请选择商品");
        }
        JsonObject address = null;
        for (JsonObject o : mineIn(c, "addresses")) {
            if (eq(c, "addressId", "addressId").test(o)) {
                address = o;
            }
        }
        if (address == null || c.param("addressId") == null) {
            return fail("请选择收货地址");
        }
        JsonArray products = new JsonArray();
        long productMoney = 0;
        long freight = 0;
        JsonObject firstSku = null;
        for (JsonObject item : Json.objects(items)) {
            JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
            if (sku == null) {
                return fail("商品不存在");
            }
            long amount = Math.max(1, Json.number(item, "amount", 1));
            if (sku.has("stock") && Json.number(sku, "stock", 0) < amount) {
                return fail(Json.text(sku, "name") + " 库存不足");
            }
            if (firstSku == null) {
                firstSku = sku;
            }
            JsonObject line = ShopRules.cartItem(sku, amount);
            line.addProperty("storeName", Json.text(sku, "storeName"));
            products.add(line);
            productMoney += Json.number(sku, "retailPrice", 0) * amount;
            freight += Json.number(sku, "shippingPrice", 0);
        }
        // As the checkout counts it: the goods less the VIP reduction of type 41 goods and the
        // member discount (not in group buys), less 10 cents a score point and the coupon (not
        // below 0), plus the freight, less the pick-up vouchers sent.
        long vipReduce = 0;
        double energy = 0;
        for (JsonObject item : Json.objects(items)) {
            JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
            long amount = Math.max(1, Json.number(item, "amount", 1));
            if (Json.number(sku, "productType", 0) == 41 && Json.number(c.user, "gradeType", 0) > 0) {
                vipReduce += Json.number(sku, "vipReduceMoney", 0) * amount;
            }
            energy += Json.decimal(sku, "countRateExc", 0) * amount;
        }
        long ratioMoney = c.path.startsWith("groupOrder/") ? 0 : productMoney * memberRatio(c) / 100;
        long score = Math.max(0, c.intParam("score", 0));
        long goods = productMoney - vipReduce - ratioMoney - score * 10;
        long discount = 0;
        if (c.param("couponId") != null) {
            JsonObject coupon = s.find("coupons", "couponId", c.param("couponId"));
            if (coupon == null) {
                return fail("优惠券不存在");
            }
            discount = Math.min(Math.max(0, goods), Json.number(coupon, "cost", 0));
        }
        List<JsonObject> vouchers = sentVouchers(c, items);
        long voucherMoney = 0;
        for (JsonObject v : vouchers) {
            voucherMoney += Json.number(v, "cost", 0);
        }
        for (JsonObject item : Json.objects(items)) {
            JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
            if (sku.has("stock")) {
                sku.addProperty("stock", Json.number(sku, "stock", 0) - Math.max(1, Json.number(item, "amount", 1)));
            }
            sku.addProperty("sales", Json.number(sku, "sales", 0) + Math.max(1, Json.number(item, "amount", 1)));
        }
        long total = Math.max(0, goods - discount + freight - voucherMoney);
        String orderCode = "D" + s.newId();
        for (JsonObject v : vouchers) {
            v.addProperty("used", 1);
            v.addProperty("orderCode", orderCode);
        }
        JsonObject main = Json.object(
                "orderCode", orderCode,
                "status", total == 0 ? 2 : 1,
                "orderStatusStr", statusText(total == 0 ? 2 : 1),
                "orderType", c.intParam("orderType", 0),
                "memberId", c.userId(),
                "nickName", Json.text(c.user, "nickname"),
                "createDate", now(),
                "contact", Json.text(address, "contacts"),
                "phone", Json.text(address, "phone"),
                "provinceName", Json.text(address, "provinceName"),
                "cityName", Json.text(address, "cityName"),
                "districtName", Json.text(address, "districtName"),
                "detail", Json.text(address, "detail"),
                "buyerRemark", Json.text(body, "remark"),
                "totalProductMoney", productMoney,
                "freight", freight,
                "discountCoupon", discount,
                "discountMoney", ratioMoney + vipReduce,
                "score", score,
                "voucherMoney", voucherMoney,
                // The points the checkout shows: none when pick-up vouchers pay a part.
                "energyIntegralStr", energyText(voucherMoney > 0 ? 0 : energy),
                "totalMoney", total,
                "payMoney", total,
                "giveUpRefund", 0);
        if (c.param("groupCode") != null) {
            main.addProperty("groupCode", c.param("groupCode"));
        }
        JsonObject order = Json.object(
                "orderMain", main,
                "products", products,
                "storeUser", Json.object("memberId", Json.text(firstSku, "storeOwnerMemberId"),
                        "storeName", Json.text(firstSku, "storeName")),
                "storeName", Json.text(firstSku, "storeName"),
                "nickName", Json.text(c.user, "nickname"),
                "virOrder", Json.object("orderNo", "", "status", 0, "url", "", "useEndDate", ""),
                "vipDto", Json.object("upVip", 0),
                "memberProfitBean", Json.object("profitMoney", commission(total, freight), "status", total == 0 ? 0 : -1),
                "goldFishConsumeScore", "0", "goldFishShoppingScore", "0");
        s.coll("orders").add(order);
        // Bought items leave the cart.
        for (JsonObject item : Json.objects(items)) {
            for (JsonObject row : mineIn(c, "carts")) {
                if (String.valueOf(Json.text(item, "skuId")).equals(Json.text(row, "skuId"))) {
                    s.remove("carts", row);
                }
            }
        }
        return ok(Json.object("orderCode", orderCode, "isPay", total == 0 ? "1" : "0"));
    }

    /**
     * The user's unused pick-up vouchers that the order sends (vouchers: [{goodsId}]) for its goods.
     */
    private List<JsonObject> sentVouchers(Call c, JsonArray items) {
        List<String> goodsIds = new ArrayList<>();
        for (JsonObject v : Json.objects(c.bodyArray("vouchers"))) {
            goodsIds.add(Json.text(v, "goodsId"));
        }
        List<String> skuIds = new ArrayList<>();
        for (JsonObject item : Json.objects(items)) {
            skuIds.add(Json.text(item, "skuId"));
        }
        return filter(mineIn(c, "vouchers"), o -> goodsIds.contains(Json.text(o, "goodsId"))
                && skuIds.contains(Json.text(o, "skuId")) && Json.number(o, "used", 0) == 0);
    }

    /**
     * The member discount in percent for the user's grade (sysConfig/getMemberRatio).
     */
    private long memberRatio(Call c) {
        JsonElement ratios = pathData(c, "sysConfig/getMemberRatio");
        if (ratios == null || !ratios.isJsonArray()) {
            return 0;
        }
        for (JsonObject r : Json.objects(ratios.getAsJsonArray())) {
            if (Json.number(r, "gradeType", -1) == Json.number(c.user, "gradeType", 0)) {
                return Math.max(0, Json.number(r, "ratio", 0));
            }
        }
        return 0;
    }

    /**
     * The store's commission on an order, as the seed's orders have it: 5 % of the total less
     * the freight, rounded down.
     */
    static long commission(long total, long freight) {
        return Math.max(0, total - freight) * 5 / 100;
    }

    /**
     * Points as the app writes them: at most 4 decimals, no trailing zeros.
     */
    static String energyText(double points) {
        java.math.BigDecimal d = new java.math.BigDecimal(String.valueOf(points))
                .setScale(4, java.math.RoundingMode.DOWN).stripTrailingZeros();
        return d.signum() == 0 ? "0" : d.toPlainString();
    }

    // ---- reading

    private Routes.Reply detail(Call c) {
        JsonObject order = visible(c);
        if (order != null && Json.text(order, "orderMain.energyIntegralStr") == null) {
            // Orders of the seed: the points of their goods.
            double energy = 0;
            for (JsonObject p : Json.objects(order.getAsJsonArray("products"))) {
                JsonObject sku = s.find("skus", "skuId", Json.text(p, "skuId"));
                energy += sku == null ? 0 : Json.decimal(sku, "countRateExc", 0) * Json.number(p, "amount", 1);
            }
            Json.put(order, "orderMain.energyIntegralStr", energyText(energy));
        }
        return order == null ? fail("订单不存在") : ok(order);
    }

    /**
     * The order named by orderCode if the user bought or sold it.
     */
    private JsonObject visible(Call c) {
        JsonObject order = s.find("orders", "orderMain.orderCode", c.param("orderCode"));
        if (order == null) {
            return null;
        }
        String me = c.userId();
        return me.equals(Json.text(order, "orderMain.memberId")) || me.equals(Json.text(order, "storeUser.memberId"))
                ? order : null;
    }

    private JsonObject own(Call c) {
        JsonObject order = s.find("orders", "orderMain.orderCode", c.param("orderCode"));
        return order != null && c.userId().equals(Json.text(order, "orderMain.memberId")) ? order : null;
    }

    private List<JsonObject> bought(Call c, Predicate<JsonObject> test) {
        return newestFirst(filter(mineIn(c, "orders", "orderMain.memberId"), test));
    }

    private List<JsonObject> sold(Call c, Predicate<JsonObject> test) {
        return newestFirst(filter(mineIn(c, "orders", "storeUser.memberId"), test));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> String.valueOf(Json.text(b, "orderMain.createDate"))
                .compareTo(String.valueOf(Json.text(a, "orderMain.createDate"))));
        return out;
    }

    private static Predicate<JsonObject> statusIs(Call c) {
        String wanted = c.param("orderStatus");
        return o -> wanted == null || "-1".equals(wanted) || wanted.equals(Json.text(o, "orderMain.status"));
    }

    /**
     * The buyer's tab: the statuses 1 to 4 themselves, or the new-retail tabs' codes (mode
     * onnOrder): 12 待付款 (status 1), 10 待确认 (dispatched, waiting for the buyer to confirm
     * receipt: status 3); 2 待发货 and 3 待收货 are the statuses themselves.
     */
    private static Predicate<JsonObject> buyerTab(Call c) {
        String wanted = c.param("orderStatus");
        String status = "12".equals(wanted) ? "1" : "10".equals(wanted) ? "3" : wanted;
        return o -> status == null || "-1".equals(status) || status.equals(Json.text(o, "orderMain.status"));
    }

    /**
     * The sales tabs (type) from the commission's state (memberProfitBean.status: -1 not paid, 0
     * paid and frozen, 1 unfrozen by order/finish, order/giveUpRefund or order/unfreezeOrder):
     * "1" not paid, "2" paid and still frozen, "3" paid and unfrozen; empty all.
     */
    private static Predicate<JsonObject> saleTab(Call c) {
        String type = c.param("type");
        return o -> {
            boolean paid = status(o) >= 2 && status(o) <= 4;
            boolean unfrozen = Json.number(o, "memberProfitBean.status", 0) == 1;
            if ("1".equals(type)) {
                return status(o) == 1;
            }
            if ("2".equals(type)) {
                return paid && !unfrozen;
            }
            if ("3".equals(type)) {
                return paid && unfrozen;
            }
            return true;
        };
    }

    private static Predicate<JsonObject> keyword(Call c) {
        String k = c.param("keyword");
        if (k == null) {
            return o -> true;
        }
        return o -> {
            if (String.valueOf(Json.text(o, "orderMain.orderCode")).contains(k)
                    || String.valueOf(Json.text(o, "orderMain.contact")).contains(k)
                    || String.valueOf(Json.text(o, "orderMain.phone")).contains(k)) {
                return true;
            }
            for (JsonObject p : Json.objects(o.has("products") ? o.getAsJsonArray("products") : null)) {
                if (String.valueOf(Json.text(p, "name")).contains(k)) {
                    return true;
                }
            }
            return false;
        };
    }

    private boolean isBigBill(JsonObject order) {
        return Json.number(order, "orderMain.bigBill", 0) == 1;
    }

    private static int status(JsonObject order) {
        return (int) Json.number(order, "orderMain.status", -1);
    }

    private static String code(JsonObject order) {
        return Json.text(order, "orderMain.orderCode");
    }

    private static JsonObject counts(List<JsonObject> orders) {
        int waitPay = 0;
        int waitShip = 0;
        int hasShip = 0;
        int waitComment = 0;
        int afterSales = 0;
        for (JsonObject o : orders) {
            switch (status(o)) {
                case 1:
                    waitPay++;
                    break;
                case 2:
                    waitShip++;
                    break;
                case 3:
                    hasShip++;
                    break;
                case 4:
                    if (Json.number(o, "orderMain.commented", 0) == 0) {
                        waitComment++;
                    }
                    break;
                default:
                    break;
            }
            if (o.has("refundOrder") && o.get("refundOrder").isJsonObject()
                    && Json.number(o, "refundOrder.refundStatus", 0) > 0) {
                afterSales++;
            }
        }
        return Json.object("waitPay", waitPay, "waitShip", waitShip, "hasShip", hasShip,
                "waitComment", waitComment, "afterSales", afterSales);
    }

    private JsonObject refundById(Call c) {
        for (JsonObject o : mineIn(c, "refunds", "storeMemberId")) {
            if (String.valueOf(c.param("refundId")).equals(Json.text(o, "apiRefundOrderBean.refundId"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Moves the seller's refund to the status; a refunded order is closed with the money refunded.
     */
    private Routes.Reply refundStep(Call c, JsonObject refund, int to) {
        if (refund == null) {
            return fail("退款申请不存在");
        }
        int now = (int) Json.number(refund, "refundStatus", 0);
        if (now == 3 || now == 4) {
            return fail("退款申请已处理");
        }
        refund.addProperty("refundStatus", String.valueOf(to));
        JsonObject order = s.find("orders", "orderMain.orderCode", Json.text(refund, "apiRefundOrderBean.orderCode"));
        if (order != null) {
            Json.put(order, "refundOrder.refundStatus", to);
            if (to == 4) {
                Json.put(order, "refundOrder.refundMoney", Json.number(order, "refundOrder.applyRefundMoney", 0));
                refundToBuyer(s, order, Json.number(order, "refundOrder.applyRefundMoney", 0));
                Json.put(order, "orderMain.status", 0);
                Json.put(order, "orderMain.orderStatusStr", statusText(0));
            }
        }
        return ok();
    }

    /**
     * Puts the refunded money back on the buyer's balance (availableBalance of "balance/get").
     */
    static void refundToBuyer(Store s, JsonObject order, long money) {
        JsonObject buyer = s.user("id", Json.text(order, "orderMain.memberId"));
        if (buyer == null) {
            return;
        }
        JsonElement balance = s.userPath(buyer, "balance/get");
        if (balance == null || !balance.isJsonObject()) {
            balance = Json.object("availableGold", 0, "goldenAvlTicket", 0, "availableBalance", 0);
            s.putUserPath(buyer, "balance/get", balance);
        }
        JsonObject b = balance.getAsJsonObject();
        b.addProperty("availableBalance", Json.number(b, "availableBalance", 0) + money);
    }

    private List<JsonObject> refunds(Call c) {
        return filter(mineIn(c, "refunds", "storeMemberId"), eq(c, "type", "type"));
    }

    private void restock(JsonObject order) {
        for (JsonObject p : Json.objects(order.getAsJsonArray("products"))) {
            JsonObject sku = s.find("skus", "skuId", Json.text(p, "skuId"));
            if (sku != null && sku.has("stock")) {
                sku.addProperty("stock", Json.number(sku, "stock", 0) + Json.number(p, "amount", 1));
            }
        }
    }

    /**
     * The text the order screens show for a status.
     */
    static String statusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "待发货";
            case 3:
                return "已发货";
            case 4:
                return "已完成";
            default:
                return "已关闭";
        }
    }
}

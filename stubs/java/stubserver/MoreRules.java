// Stand-in for the app's backend, which cannot be had: uploads, live rooms, red envelopes, CCV
// transfers, PK challenges and freight templates.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Collections: "uploads" (kept files, served under /files/ID), "liveRooms" (LiveRoom fields plus
 * skuIds, jkpSkuIds and explainSkuId), "liveUsers" (LiveUser fields plus memberId),
 * "liveAudience" ({liveId} plus LiveUser fields), "liveCoupons" (LiveCoupon fields plus liveId),
 * "redEnvelopes", "liveClicks", "challenges" (Challenge fields plus activityId),
 * "shippingTemplates" (QueryShippingTemplate rows plus storeId). A user's gold balance is the
 * availableGold of the user's "balance/get" data, the CCV balance the bi of "ccv/getCcvAccountInfo"
 * and the CCV log the items of "ccv/getTransCcvLog".
 */
final class MoreRules extends RuleSet {
    MoreRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        uploads();
        live();
        ccv();
        challenges();
        shippingTemplates();
        liveStore();
        world();
    }

    // ---- global purchase: "worldGoods" (CatgoryItemEntity fields, prices in cents, plus postFee
    // in cents) and "worldOrders" (OrderEntity fields, amounts in cents; orderStatus 0 waiting for
    // payment, 3 paid and waiting for dispatch, 4 dispatched, 5 received). The category "home" is
    // the selection of all goods.

    private void world() {
        r.on("world/searchGoods", c -> ok(page(c, where("worldGoods", o -> {
            String category = c.param("categoryId");
            boolean inCategory = category == null || "home".equals(category) || category.equals(Json.text(o, "categoryId"))
                    || category.equals(Json.text(o, "primaryCategoryId")) || category.equals(Json.text(o, "secondaryCategoryId"));
            return inCategory && contains(c, "searchKey", "skuName", "brandName").test(o);
        }))));
        r.on("world/getGoodsDetail", c -> one(c, "worldGoods", "itemId", "itemId", "商品"));
        r.mine("world/getPostFee", c -> {
            JsonObject goods = s.find("worldGoods", "itemId", c.param("itemId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            if (c.param("addressId") == null) {
                return fail("请选择收货地址");
            }
            int quantity = Math.max(1, c.intParam("quantity", 1));
            // postFee is answered in yuan, as text; taxFee in cents.
            return ok(Json.object("postFee", String.format("%.2f", Json.number(goods, "postFee", 0) / 100.0),
                    "tax", Json.decimal(goods, "tax", 0), "taxFee", taxFee(goods, quantity)));
        });
        r.mine("world/addOrder", c -> {
            JsonObject address = null;
            for (JsonObject o : mineIn(c, "addresses")) {
                if (eq(c, "addressId", "addressId").test(o)) {
                    address = o;
                }
            }
            if (address == null || c.param("addressId") == null) {
                return fail("请选择收货地址");
            }
            JsonArray items = c.bodyArray("item");
            if (items.size() == 0) {
                return fail("请选择商品");
            }
            JsonObject first = Json.objects(items).get(0);
            JsonObject goods = s.find("worldGoods", "itemId", Json.text(first, "itemId"));
            if (goods == null) {
                return fail("商品不存在");
            }
            int count = (int) Math.max(1, Json.number(first, "quantity", 1));
            if (count > Json.number(goods, "stockQuantity", 0)) {
                return fail("库存不足");
            }
            long price = Json.number(goods, "price", 0);
            long shipping = Json.number(goods, "postFee", 0);
            long taxFee = taxFee(goods, count);
            double energy = 0;
            try {
                energy = Math.min(100, Double.parseDouble(Json.text(goods, "energyIntegralStr")) * count);
            } catch (RuntimeException e) {
                energy = 0;
            }
            goods.addProperty("stockQuantity", Json.number(goods, "stockQuantity", 0) - count);
            JsonObject order = Json.object("merchantOrderNo", "W" + s.newId(), "memberId", c.userId(),
                    "orderStatus", 0, "statusStr", "待付款", "itemId", Json.text(goods, "itemId"),
                    "skuId", Json.text(goods, "itemId"), "skuName", Json.text(goods, "skuName"),
                    "properties", Json.text(goods, "attr"), "mainImagesUrl", Json.text(goods, "mainImagesUrl"),
                    "nationName", Json.text(goods, "nationName"), "price", price, "count", count,
                    "totalPrice", price * count, "shippingFee", shipping, "tax", Json.decimal(goods, "tax", 0),
                    "taxFee", taxFee, "actualPrice", price * count + shipping + taxFee,
                    "energyIntegralStr", energy, "payType", "wechat", "payTypeStr", "微信支付",
                    "recName", Json.text(address, "contacts"), "telephone", Json.text(address, "phone"),
                    "phone", Json.text(address, "phone"), "provinceName", Json.text(address, "provinceName"),
                    "cityName", Json.text(address, "cityName"), "regionName", Json.text(address, "districtName"),
                    "detail", Json.text(address, "detail"), "createDate", now(), "refundStatus", 0);
            s.coll("worldOrders").add(order);
            return ok(order);
        });
        r.mine("world/getOrderList", c -> ok(page(c, filter(mineIn(c, "worldOrders"), eq(c, "status", "orderStatus")))));
        r.mine("world/getOrderDetal", c -> {
            for (JsonObject o : mineIn(c, "worldOrders")) {
                if (eq(c, "merchantOrderNo", "merchantOrderNo").test(o) && c.param("merchantOrderNo") != null) {
                    return ok(o);
                }
            }
            return fail("订单不存在");
        });
        r.mine("world/received", c -> {
            for (JsonObject o : mineIn(c, "worldOrders")) {
                if (eq(c, "merchantOrderNo", "merchantOrderNo").test(o) && c.param("merchantOrderNo") != null) {
                    if (Json.number(o, "orderStatus", 0) != 4) {
                        return fail("订单还未发货");
                    }
                    o.addProperty("orderStatus", 5);
                    o.addProperty("statusStr", "已完成");
                    o.addProperty("receiptDate", now());
                    return ok();
                }
            }
            return fail("订单不存在");
        });
    }

    /**
     * The import tax of the goods, in cents: price times quantity times the tax rate.
     */
    private static long taxFee(JsonObject goods, int quantity) {
        return Math.round(Json.number(goods, "price", 0) * quantity * Json.decimal(goods, "tax", 0));
    }

    // ---- live store (provider) applications: "liveStoreApplies" rows, one per member. Live orders
    // (goodsType 1 opening a member as anchor, 2 the store deposit) are "liveOrders" rows, priced by
    // settings.liveAuthorizePrice and settings.liveStoreDeposit (cents) and paid by live/payOrder.

    private void liveStore() {
        r.mine("live/addAuthorizeOrder", c -> {
            // The opening screen sends the found member's id in this field.
            JsonObject target = s.user("phone", c.param("phone"));
            if (target == null) {
                target = s.user("id", c.param("phone"));
            }
            if (target == null) {
                return fail("用户不存在");
            }
            return ok(liveOrder(c, 1, Json.number(s.settings(), "liveAuthorizePrice", 0), Json.text(target, "id")));
        });
        r.mine("liveStore/payLiveStoreDeposit", c -> {
            JsonObject apply = s.find("liveStoreApplies", "memberId", c.userId());
            if (apply == null) {
                return fail("请先提交入驻申请");
            }
            return ok(liveOrder(c, 2, Json.number(s.settings(), "liveStoreDeposit", 0), null));
        });
        r.mine("live/payOrder", c -> {
            JsonObject order = s.find("liveOrders", "orderCode", c.param("orderCode"));
            if (order == null || !c.userId().equals(Json.text(order, "memberId"))) {
                return fail("订单不存在");
            }
            if (Json.number(order, "status", 0) != 1) {
                return fail("订单已支付");
            }
            String sent = c.param("password");
            String decoded = null;
            try {
                decoded = new String(Base64.getDecoder().decode(String.valueOf(sent)), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // sent as plain text
            }
            String stored = Json.text(c.user, "payPassword");
            if (!passwordMatches(sent, stored) && !passwordMatches(decoded, stored)) {
                return fail("支付密码错误");
            }
            JsonObject balance = balance(c);
            long money = Json.number(order, "money", 0);
            if (balance == null || Json.number(balance, "availableBalance", 0) < money) {
                return fail("余额不足");
            }
            balance.addProperty("availableBalance", Json.number(balance, "availableBalance", 0) - money);
            order.addProperty("status", 2);
            order.addProperty("payDate", now());
            if (Json.number(order, "goodsType", 0) == 1) {
                JsonObject target = s.user("id", Json.text(order, "targetMemberId"));
                if (target != null) {
                    target.addProperty("isLiveAnchor", 1);
                    JsonElement info = s.userPath(c.user, "live/getAuthorizeUserInfo");
                    if (info != null && info.isJsonObject()) {
                        info.getAsJsonObject().addProperty("surplusAuthorizeNum",
                                Math.max(0, Json.number(info.getAsJsonObject(), "surplusAuthorizeNum", 0) - 1));
                    }
                    LiveAreaRules.recordOpening(s, c.user, target, "anchor");
                }
            } else {
                JsonObject apply = s.find("liveStoreApplies", "memberId", c.userId());
                if (apply != null) {
                    apply.addProperty("applyForType", 4);
                    if (s.find("stores", "memberId", c.userId()) == null) {
                        JsonObject store = Json.object("storeId", s.newId(), "memberId", c.userId(),
                                "storeName", Json.text(apply, "storeName"), "negativeComment", 0, "warningCount", 5);
                        s.coll("stores").add(store);
                        apply.addProperty("storeId", Json.text(store, "storeId"));
                    }
                }
            }
            return ok();
        });
        r.mine("liveStore/getStoreInfo", c -> {
            JsonObject store = s.find("stores", "memberId", c.userId());
            if (store == null) {
                return fail("您还没有店铺");
            }
            JsonObject out = Json.object("storeId", Json.text(store, "storeId"), "storeName", Json.text(store, "storeName"),
                    "existFlag", 1);
            return ok(out);
        });
        r.mine("liveStore/getVerifyStatus", c -> {
            JsonObject apply = s.find("liveStoreApplies", "memberId", c.userId());
            // applyForType 0: never applied.
            return ok(Json.object("liveStoreBean", apply == null ? Json.object("applyForType", 0)
                    : Json.object("applyForType", Json.number(apply, "applyForType", 1),
                    "mchInId", Json.text(apply, "mchInId"), "reason", Json.text(apply, "reason"))));
        });
        // existFlag 0: the member has a store, whose name prefills the application; 1: none.
        r.mine("liveStore/checkStoreExist", c -> {
            JsonObject store = s.find("stores", "memberId", c.userId());
            return ok(store == null ? Json.object("existFlag", 1) : Json.object("existFlag", 0,
                    "storeId", Json.text(store, "storeId"), "storeName", Json.text(store, "storeName")));
        });
        r.mine("liveStore/getApplyInfo", c -> {
            JsonObject apply = s.find("liveStoreApplies", "mchInId", c.param("mchInId"));
            return apply == null ? fail("申请不存在") : ok(Json.object("applyBean", apply));
        });
        r.mine("liveStore/checkApplyField", c -> {
            for (String f : new String[]{"storeName", "provinceName", "cityName", "addr", "phone"}) {
                if (c.param(f) == null) {
                    return fail("请填写完整的店铺信息");
                }
            }
            // The applicant's own store keeps its name; only another member's store counts.
            for (JsonObject store : s.findAll("stores", "storeName", c.param("storeName"))) {
                if (!c.userId().equals(Json.text(store, "memberId"))) {
                    return fail("店铺名称已存在");
                }
            }
            return ok();
        });
        r.mine("liveStore/signApply", c -> {
            JsonObject apply = s.find("liveStoreApplies", "memberId", c.userId());
            if (apply == null) {
                apply = Json.object("mchInId", s.newId(), "memberId", c.userId());
                s.coll("liveStoreApplies").add(apply);
            }
            Json.merge(apply, c.bodyObject());
            // The application as the screens read it back (ApplyInfoEntity).
            JsonObject body = c.bodyObject();
            apply.addProperty("storeBusinessProvince", Json.text(body, "provinceName"));
            apply.addProperty("storeBusinessCity", Json.text(body, "cityName"));
            apply.addProperty("storeBusinessArea", Json.text(body, "districtName"));
            apply.addProperty("storeBusinessAddr", Json.text(body, "addr"));
            apply.addProperty("applyForType", 1);
            apply.addProperty("applyDate", now());
            return ok(apply);
        });
        r.mine("liveStore/saveProduct", c -> {
            JsonObject row = c.bodyObject().deepCopy();
            row.addProperty("productId", s.newId());
            row.addProperty("memberId", c.userId());
            s.coll("liveStoreProducts").add(row);
            return ok();
        });
        r.mine("liveStore/updateProduct", c -> {
            JsonObject row = s.find("liveStoreProducts", "productId", Json.text(c.bodyObject(), "productId"));
            if (row == null || !c.userId().equals(Json.text(row, "memberId"))) {
                return fail("商品不存在");
            }
            Json.merge(row, c.bodyObject());
            return ok();
        });
    }

    // ---- uploads

    private void uploads() {
        r.on("upload/uploadImage", this::upload);
        r.on("upload/uploadImageNew", this::upload);
    }

    private Routes.Reply upload(Call c) {
        if (c.files.isEmpty()) {
            return fail("请选择文件");
        }
        Call.Upload file = c.files.get(0);
        String id = s.newId();
        String url = r.server.baseUrl() + "files/" + id;
        s.putFile(id, file.bytes);
        JsonObject row = Json.object("id", id, "url", url, "imgUrl", url, "fileName", file.fileName,
                "contentType", file.contentType, "size", file.bytes.length, "memberId", c.userId(), "time", now());
        s.coll("uploads").add(row);
        return ok(Json.object("url", url, "imgUrl", url));
    }

    // ---- live

    private void live() {
        r.known("live/addLive", "vhall/updateLive");
        r.mine("live/addLive", c -> {
            JsonObject body = c.bodyObject();
            String liveId = s.newId();
            JsonObject room = Json.object("liveId", liveId, "memberId", c.userId(),
                    "nickName", Json.text(c.user, "nickname"), "status", body.has("forecastTime")
                            && Json.text(body, "forecastTime") != null && !Json.text(body, "forecastTime").isEmpty() ? 4 : 0,
                    "onlineStatus", 1, "pushUrl", pushUrl(liveId), "createDate", now());
            Json.merge(room, roomFields(body));
            s.coll("liveRooms").add(room);
            return ok(Json.object("liveId", liveId, "memberId", c.userId(), "pushUrl", Json.text(room, "pushUrl")));
        });
        r.mine("vhall/updateLive", c -> {
            JsonObject room = myRoom(c, Json.text(c.bodyObject(), "liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            Json.merge(room, roomFields(c.bodyObject()));
            return ok(Json.object("liveId", Json.text(room, "liveId"), "memberId", c.userId(), "pushUrl", Json.text(room, "pushUrl")));
        });
        r.on("live/getLive", c -> one(c, "liveRooms", "liveId", "liveId", "直播间"));
        // Without a status the lives are listed without the notices (status 4).
        r.on("live/getLiveList", c -> {
            List<JsonObject> rows = where("liveRooms", eq(c, "memberId", "memberId").and(eq(c, "status", "status"))
                    .and(o -> c.param("status") != null || Json.number(o, "status", 0) != 4));
            List<JsonObject> newest = new ArrayList<>(rows);
            newest.sort((a, b) -> String.valueOf(Json.text(b, "createDate")).compareTo(String.valueOf(Json.text(a, "createDate"))));
            return ok(page(c, newest));
        });
        r.mine("live/startLive", c -> {
            JsonObject room = myRoom(c, c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            room.addProperty("status", 1);
            room.addProperty("startTime", now());
            return ok(Json.object("liveId", Json.text(room, "liveId"), "memberId", c.userId(), "pushUrl", Json.text(room, "pushUrl")));
        });
        r.mine("live/refreshPushUrl", c -> {
            JsonObject room = myRoom(c, c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            room.addProperty("pushUrl", pushUrl(Json.text(room, "liveId")) + "?v=" + s.newId());
            return ok(Json.object("liveId", Json.text(room, "liveId"), "memberId", c.userId(), "pushUrl", Json.text(room, "pushUrl")));
        });
        r.mine("live/stopLive", c -> {
            JsonObject room = myRoom(c, c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            room.addProperty("status", 2);
            room.addProperty("endTime", now());
            return ok();
        });
        r.mine("live/deleteLiveBroadcast", c -> {
            JsonObject room = myRoom(c, c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            s.remove("liveRooms", room);
            return ok();
        });
        r.mine("live/updateLiveBroadcast", c -> {
            JsonObject room = myRoom(c, c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            room.addProperty("onlineStatus", c.intParam("onlineStatus", 1));
            return ok();
        });

        r.on("live/getLiveSkus", c -> {
            JsonObject room = s.find("liveRooms", "liveId", c.param("liveId"));
            return room == null ? fail("直播间不存在") : ok(page(c, Json.objects(skusOf(room))));
        });
        r.mine("live/productList", c -> ok(page(c, where("skus", eq(c, "memberId", "storeOwnerMemberId")
                .and(o -> c.userId().equals(Json.text(o, "storeOwnerMemberId")))))));
        r.mine("live/addLiveSkuRelation", c -> relate(c, c.param("skuId"), true));
        r.mine("live/removeLiveSkuRelation", c -> relate(c, c.param("skuId"), false));
        r.mine("live/addLiveSkuRelations", c -> {
            JsonObject body = c.bodyObject();
            JsonObject room = myRoom(c, Json.text(body, "liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            for (String list : new String[]{"skuIds", "jkpSkuIds"}) {
                if (body.has(list) && body.get(list).isJsonArray()) {
                    for (JsonElement id : body.getAsJsonArray(list)) {
                        addUnique(room, list, id.getAsString());
                    }
                }
            }
            return ok();
        });
        r.mine("live/addLiveSkuId", c -> explain(c, c.param("skuId")));
        r.mine("live/addLiveJiKaoPuSkuId", c -> explain(c, c.param("skuId")));
        r.mine("live/deleteLiveSkuId", c -> explain(c, null));
        r.on("live/getLiveSku", c -> {
            JsonObject room = s.find("liveRooms", "liveId", c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            String skuId = Json.text(room, "explainSkuId");
            JsonObject sku = skuId == null ? null : s.find("skus", "skuId", skuId);
            if (sku == null && skuId != null) {
                sku = s.find("jkpGoods", "itemId", skuId);
            }
            // No product being explained: an empty skuId.
            return ok(sku == null ? Json.object("skuId", "") : sku);
        });
        r.mine("live/clickShareOrGoods", c -> {
            s.coll("liveClicks").add(Json.object("liveId", c.param("liveId"), "type", c.param("type"),
                    "goodsId", c.param("goodsId"), "memberId", c.userId(), "time", now()));
            return ok();
        });
        r.on("live/getLiveAudienceList", c -> ok(page(c, where("liveAudience", eq(c, "liveId", "liveId")))));
        r.on("live/getLiveUserInfo", c -> one(c, "liveUsers", "memberId", "memberId", "主播"));

        r.on("live/getAllLiveCouponByLiveId", c -> ok(Json.array(where("liveCoupons", eq(c, "liveId", "liveId")))));
        r.mine("live/sendLiveCoupon", c -> {
            JsonObject coupon = null;
            for (JsonObject o : where("liveCoupons", eq(c, "liveId", "liveId"))) {
                if (String.valueOf(c.param("couponId")).equals(Json.text(o, "couponId"))) {
                    coupon = o;
                }
            }
            if (coupon == null) {
                return fail("优惠券不存在");
            }
            int num = c.intParam("num", 0);
            if (num <= 0 || num > Json.number(coupon, "stock", 0)) {
                return fail("优惠券库存不足");
            }
            coupon.addProperty("stock", Json.number(coupon, "stock", 0) - num);
            JsonObject sent = coupon.deepCopy();
            sent.addProperty("sendId", s.newId());
            sent.addProperty("sendNum", num);
            s.coll("liveCouponSends").add(sent);
            return ok(sent);
        });

        r.mine("live/sendRedEnvelopes", c -> {
            JsonObject room = s.find("liveRooms", "liveId", c.param("liveId"));
            if (room == null) {
                return fail("直播间不存在");
            }
            int num = c.intParam("num", 0);
            long money = c.intParam("money", 0);
            if (num <= 0 || money < num) {
                return fail("红包金额或个数不正确");
            }
            // Sending asks for the login password.
            if (!passwordMatches(c.param("password"), Json.text(c.user, "password"))) {
                return fail("密码错误");
            }
            JsonObject balance = balance(c);
            if (balance == null || Json.number(balance, "availableGold", 0) < money) {
                return fail("余额不足");
            }
            balance.addProperty("availableGold", Json.number(balance, "availableGold", 0) - money);
            JsonObject red = Json.object("redEnvelopesId", s.newId(), "liveId", c.param("liveId"),
                    "memberId", c.userId(), "sendNum", num, "sendMoney", money, "receiveNum", 0, "receiveMoney", 0,
                    "password", c.param("password"), "createDate", now(), "status", 1, "receives", new JsonArray());
            s.coll("redEnvelopes").add(red);
            return ok(Json.object("redEnvelopesId", Json.text(red, "redEnvelopesId"), "createDate", Json.text(red, "createDate"),
                    "receiveMoney", 0, "status", 1));
        });
        r.mine("live/receiveRedEnvelopes", c -> {
            JsonObject red = s.find("redEnvelopes", "redEnvelopesId", c.param("redEnvelopesId"));
            if (red == null) {
                return fail("红包不存在");
            }
            for (JsonObject got : Json.objects(red.getAsJsonArray("receives"))) {
                if (c.userId().equals(Json.text(got, "memberId"))) {
                    return ok(Json.object("redEnvelopesId", Json.text(red, "redEnvelopesId"), "createDate", Json.text(got, "createDate"),
                            "receiveMoney", Json.number(got, "receiveMoney", 0), "status", 1));
                }
            }
            long left = Json.number(red, "sendNum", 0) - Json.number(red, "receiveNum", 0);
            if (left <= 0) {
                // Status 2: none left.
                return ok(Json.object("redEnvelopesId", Json.text(red, "redEnvelopesId"), "createDate", Json.text(red, "createDate"),
                        "receiveMoney", 0, "status", 2));
            }
            long moneyLeft = Json.number(red, "sendMoney", 0) - Json.number(red, "receiveMoney", 0);
            long share = left == 1 ? moneyLeft : moneyLeft / left;
            JsonObject got = Json.object("memberId", c.userId(), "nickName", Json.text(c.user, "nickname"),
                    "headImage", Json.text(c.user, "avatar"), "receiveMoney", share, "createDate", now());
            red.getAsJsonArray("receives").add(got);
            red.addProperty("receiveNum", Json.number(red, "receiveNum", 0) + 1);
            red.addProperty("receiveMoney", Json.number(red, "receiveMoney", 0) + share);
            JsonObject balance = balance(c);
            if (balance != null) {
                balance.addProperty("availableGold", Json.number(balance, "availableGold", 0) + share);
            }
            return ok(Json.object("redEnvelopesId", Json.text(red, "redEnvelopesId"), "createDate", now(),
                    "receiveMoney", share, "status", 1));
        });
        r.on("live/getLiveRedEnvelopesDetailList", c -> {
            JsonObject red = s.find("redEnvelopes", "redEnvelopesId", c.param("redEnvelopesId"));
            if (red == null) {
                return fail("红包不存在");
            }
            List<JsonObject> receives = Json.objects(red.getAsJsonArray("receives"));
            long mine = 0;
            for (JsonObject got : receives) {
                if (c.userId() != null && c.userId().equals(Json.text(got, "memberId"))) {
                    mine = Json.number(got, "receiveMoney", 0);
                }
            }
            JsonObject ex = Json.object("receiveDetail", Json.object("receiveMoney", mine),
                    "redEnvelopesSend", Json.object("sendNum", Json.number(red, "sendNum", 0),
                            "receiveNum", Json.number(red, "receiveNum", 0),
                            "sendMoney", Json.number(red, "sendMoney", 0),
                            "receiveMoney", Json.number(red, "receiveMoney", 0)));
            return ok(Routes.page(c, receives, "list", ex));
        });
        r.on("live/getLiveRedEnvelopesList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject red : where("redEnvelopes", eq(c, "liveId", "liveId"))) {
                long mine = 0;
                for (JsonObject got : Json.objects(red.getAsJsonArray("receives"))) {
                    if (c.userId() != null && c.userId().equals(Json.text(got, "memberId"))) {
                        mine = Json.number(got, "receiveMoney", 0);
                    }
                }
                boolean left = Json.number(red, "receiveNum", 0) < Json.number(red, "sendNum", 0);
                rows.add(Json.object("redEnvelopesId", Json.text(red, "redEnvelopesId"), "createDate", Json.text(red, "createDate"),
                        "receiveMoney", mine, "status", left ? 1 : 2, "sendNum", Json.number(red, "sendNum", 0),
                        "sendMoney", Json.number(red, "sendMoney", 0)));
            }
            return ok(page(c, rows));
        });
        // Banned (muted) members of a room: "liveBanned" rows {liveId, memberId}.
        r.mine("live/addLiveBanned", c -> {
            if (myRoom(c, c.param("liveId")) == null) {
                return fail("直播间不存在");
            }
            if (s.user("id", c.param("memberId")) == null) {
                return fail("用户不存在");
            }
            if (banned(c) == null) {
                s.coll("liveBanned").add(Json.object("liveId", c.param("liveId"), "memberId", c.param("memberId"), "time", now()));
            }
            return ok();
        });
        r.mine("live/removeLiveBanned", c -> {
            JsonObject row = banned(c);
            if (myRoom(c, c.param("liveId")) == null || row == null) {
                return fail("该用户未被禁言");
            }
            s.remove("liveBanned", row);
            return ok();
        });
        r.on("live/getLiveBannedList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : where("liveBanned", eq(c, "liveId", "liveId"))) {
                JsonObject u = s.user("id", Json.text(b, "memberId"));
                if (u != null) {
                    rows.add(Json.object("memberId", Json.text(u, "id"), "nickName", Json.text(u, "nickname"),
                            "headImage", Json.text(u, "avatar")));
                }
            }
            return ok(page(c, rows));
        });
        r.on("live/searchMember", c -> {
            JsonObject user = s.user("phone", c.param("phone"));
            return user == null ? fail("用户不存在") : ok(Json.object("memberId", Json.text(user, "id"),
                    "nickName", Json.text(user, "nickname"), "headImage", Json.text(user, "avatar"),
                    "phone", Json.text(user, "phone")));
        });
    }

    private JsonObject liveOrder(Call c, int goodsType, long money, String targetMemberId) {
        JsonObject order = Json.object("orderCode", "L" + s.newId(), "memberId", c.userId(), "goodsType", goodsType,
                "money", money, "targetMemberId", targetMemberId, "status", 1, "createDate", now());
        s.coll("liveOrders").add(order);
        return order;
    }

    private JsonObject banned(Call c) {
        for (JsonObject b : where("liveBanned", eq(c, "liveId", "liveId"))) {
            if (String.valueOf(c.param("memberId")).equals(Json.text(b, "memberId"))) {
                return b;
            }
        }
        return null;
    }

    private static String pushUrl(String liveId) {
        return "rtmp://127.0.0.1/live/" + liveId;
    }

    private static JsonObject roomFields(JsonObject body) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"startTime", "title", "liveDoc", "liveImage", "livePassword", "livePasswordDecode",
                "forecastTime", "skuIds", "jkpSkuIds"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                out.add(f, body.get(f).deepCopy());
            }
        }
        return out;
    }

    private JsonObject myRoom(Call c, String liveId) {
        JsonObject room = s.find("liveRooms", "liveId", liveId);
        return room != null && c.userId().equals(Json.text(room, "memberId")) ? room : null;
    }

    private JsonArray skusOf(JsonObject room) {
        JsonArray out = new JsonArray();
        if (room.has("skuIds") && room.get("skuIds").isJsonArray()) {
            for (JsonElement id : room.getAsJsonArray("skuIds")) {
                JsonObject sku = s.find("skus", "skuId", id.getAsString());
                if (sku != null) {
                    out.add(sku);
                }
            }
        }
        return out;
    }

    private static void addUnique(JsonObject room, String list, String id) {
        if (!room.has(list) || !room.get(list).isJsonArray()) {
            room.add(list, new JsonArray());
        }
        JsonArray ids = room.getAsJsonArray(list);
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return;
            }
        }
        ids.add(id);
    }

    private Routes.Reply relate(Call c, String skuId, boolean add) {
        JsonObject room = myRoom(c, c.param("liveId"));
        if (room == null) {
            return fail("直播间不存在");
        }
        if (skuId == null || s.find("skus", "skuId", skuId) == null) {
            return fail("商品不存在");
        }
        if (add) {
            addUnique(room, "skuIds", skuId);
            return ok();
        }
        JsonArray ids = room.has("skuIds") ? room.getAsJsonArray("skuIds") : new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).getAsString().equals(skuId)) {
                ids.remove(i);
                return ok();
            }
        }
        return fail("商品不在直播间");
    }

    private Routes.Reply explain(Call c, String skuId) {
        JsonObject room = myRoom(c, c.param("liveId"));
        if (room == null) {
            return fail("直播间不存在");
        }
        room.addProperty("explainSkuId", skuId);
        return ok();
    }

    private JsonObject balance(Call c) {
        JsonElement b = s.userPath(c.user, "balance/get");
        return b != null && b.isJsonObject() ? b.getAsJsonObject() : null;
    }

    // ---- CCV

    private void ccv() {
        r.mine("ccv/transferCcv", c -> {
            Routes.Reply check = checkPay(c);
            if (check != null) {
                return check;
            }
            if (c.param("toAddress") == null) {
                return fail("请输入转入地址");
            }
            return moveCcv(c, "转出", c.param("toAddress"));
        });
        r.mine("course/saveAuditRecord", this::saveCourse);
        r.mine("course/checkHaveAuditCourse", c -> {
            JsonElement list = s.userPath(c.user, "course/getCourseAuditList");
            if (list != null && list.isJsonObject() && list.getAsJsonObject().has("items")) {
                for (JsonObject o : Json.objects(list.getAsJsonObject().getAsJsonArray("items"))) {
                    if (Json.number(o, "status", 0) == 1) {
                        return fail("您有课程正在审核中，请等待审核结果");
                    }
                }
            }
            return ok();
        });
        r.mine("ccv/checkCcvExcess", c -> {
            JsonElement account = s.userPath(c.user, "ccv/getCcvAccountInfo");
            if (account == null || !account.isJsonObject()) {
                return fail("CCV账户未开通");
            }
            double amount;
            try {
                amount = Double.parseDouble(String.valueOf(c.param("amount")));
            } catch (NumberFormatException e) {
                return fail("请输入正确的数量");
            }
            boolean allow = amount > 0 && amount <= Json.decimal(account.getAsJsonObject(), "bi", 0);
            return ok(Json.object("isAllow", allow ? 1 : 0, "msg", allow ? "" : "CCV余额不足"));
        });
        r.mine("ccv/transCcvToPoint", c -> {
            Routes.Reply check = checkPay(c);
            if (check != null) {
                return check;
            }
            Routes.Reply moved = moveCcv(c, "兑换积分", null);
            if (moved.code == 0) {
                creditCcm(c);
            }
            return moved;
        });
    }

    /**
     * The SMS code (blockchain/sendTransCode) and the Base64 pay password; null when both pass.
     */
    private Routes.Reply checkPay(Call c) {
        if (!useCode(Json.text(c.user, "phone"), c.param("checkNumber"))) {
            return fail("验证码错误");
        }
        String sent;
        try {
            sent = new String(Base64.getDecoder().decode(String.valueOf(c.param("payPwd"))), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return fail("支付密码错误");
        }
        if (!passwordMatches(sent, Json.text(c.user, "payPassword"))) {
            return fail("支付密码错误");
        }
        return null;
    }

    private Routes.Reply moveCcv(Call c, String what, String toAddress) {
        JsonElement accountData = s.userPath(c.user, "ccv/getCcvAccountInfo");
        if (accountData == null || !accountData.isJsonObject()) {
            return fail("CCV账户未开通");
        }
        JsonObject account = accountData.getAsJsonObject();
        double amount;
        try {
            amount = Double.parseDouble(String.valueOf(c.param("amount")));
        } catch (NumberFormatException e) {
            return fail("请输入正确的数量");
        }
        double balance = Json.decimal(account, "bi", 0);
        if (amount <= 0 || amount > balance) {
            return fail("CCV余额不足");
        }
        // A transfer costs the fee its form shows (serviceFee of "ccv/getLimitInfo"), paid in CCM
        // (pointScore of "account/getGftInfo").
        JsonElement limit = toAddress == null ? null : pathData(c, "ccv/getLimitInfo");
        double charge = limit != null && limit.isJsonObject() ? Json.decimal(limit.getAsJsonObject(), "serviceFee", 0) : 0;
        String fee = charge > 0 ? Json.text(limit.getAsJsonObject(), "serviceFee") : "0";
        JsonElement gft = s.userPath(c.user, "account/getGftInfo");
        double points = gft != null && gft.isJsonObject() ? Json.decimal(gft.getAsJsonObject(), "pointScore", 0) : 0;
        if (points < charge) {
            return fail("CCM不足，无法支付手续费");
        }
        if (charge > 0) {
            gft.getAsJsonObject().addProperty("pointScore", java.math.BigDecimal.valueOf(points)
                    .subtract(java.math.BigDecimal.valueOf(charge)).stripTrailingZeros().toPlainString());
        }
        account.addProperty("bi", String.valueOf(balance - amount));
        logCcv(c.user, Json.object("createTime", now(), "amout", "-" + amount,
                "typeStr", what, "fee", fee, "owner", Json.text(account, "address"), "target", toAddress));
        if (toAddress != null) {
            // A transfer shows in the whole network's detail and reaches the wallet it names.
            JsonElement network = s.path("ccv/getCcvWholeNetworkDetail");
            if (network == null || !network.isJsonObject()) {
                network = Json.object("@list", "datas", "items", new JsonArray());
                s.putPath("ccv/getCcvWholeNetworkDetail", network);
            }
            network.getAsJsonObject().getAsJsonArray("items").add(Json.object("transDate", now(), "fee", fee,
                    "ownerAddress", Json.text(account, "address"), "toAddress", toAddress, "amountStr", String.valueOf(amount)));
            for (JsonObject u : Json.objects(s.users())) {
                JsonElement to = s.userPath(u, "ccv/getCcvAccountInfo");
                if (to != null && to.isJsonObject() && toAddress.equals(Json.text(to.getAsJsonObject(), "address"))) {
                    to.getAsJsonObject().addProperty("bi", String.valueOf(Json.decimal(to.getAsJsonObject(), "bi", 0) + amount));
                    logCcv(u, Json.object("createTime", now(), "amout", "+" + amount, "typeStr", "转入", "fee", "0",
                            "owner", Json.text(account, "address"), "target", toAddress));
                }
            }
        }
        return ok();
    }

    /**
     * Adds a row to the user's CCV log.
     */
    private void logCcv(JsonObject user, JsonObject row) {
        JsonElement log = s.userPath(user, "ccv/getTransCcvLog");
        if (log == null || !log.isJsonObject() || !log.getAsJsonObject().has("items")) {
            log = Json.object("@list", "datas", "items", new JsonArray());
            s.putUserPath(user, "ccv/getTransCcvLog", log);
        }
        log.getAsJsonObject().getAsJsonArray("items").add(row);
    }

    /**
     * Credits the CCM that converted CCV gives (amount times settings.ccvPointRate) to the points
     * (pointScore) of the user's "account/getGftInfo".
     */
    private void creditCcm(Call c) {
        JsonElement gft = s.userPath(c.user, "account/getGftInfo");
        if (gft == null || !gft.isJsonObject()) {
            gft = Json.object("bi", "0.00", "consumeScore", "0", "pointScore", "0");
            s.putUserPath(c.user, "account/getGftInfo", gft);
        }
        java.math.BigDecimal ccm = new java.math.BigDecimal(c.param("amount").trim())
                .multiply(java.math.BigDecimal.valueOf(Json.decimal(s.settings(), "ccvPointRate", 0)));
        java.math.BigDecimal points = new java.math.BigDecimal(String.valueOf(Json.decimal(gft.getAsJsonObject(), "pointScore", 0)));
        gft.getAsJsonObject().addProperty("pointScore", points.add(ccm).stripTrailingZeros().toPlainString());
    }

    // ---- original courses: "courses" rows (CCVCourseAuditList rows plus memberId); status 1 in
    // review. The user's course list is the user's "course/getCourseAuditList" data.

    private Routes.Reply saveCourse(Call c) {
        if (c.param("title") == null) {
            return fail("请输入课程标题");
        }
        JsonElement list = s.userPath(c.user, "course/getCourseAuditList");
        JsonArray rows;
        if (list != null && list.isJsonObject() && list.getAsJsonObject().has("items")) {
            rows = list.getAsJsonObject().getAsJsonArray("items");
        } else {
            JsonObject made = Json.object("@list", "datas", "items", new JsonArray());
            s.putUserPath(c.user, "course/getCourseAuditList", made);
            rows = made.getAsJsonArray("items");
        }
        JsonObject course = null;
        for (JsonObject o : Json.objects(rows)) {
            if (c.param("courseId") != null && c.param("courseId").equals(Json.text(o, "courseId"))) {
                course = o;
            }
        }
        if (course == null) {
            course = Json.object("courseId", s.newId(), "browseCount", 0, "commentCount", 0, "createDate", now());
            rows.add(course);
        }
        course.addProperty("title", c.param("title"));
        course.addProperty("type", c.intParam("type", 1));
        course.addProperty("status", 1);
        course.addProperty("thumbUrl", c.param("courseBg"));
        course.addProperty("audioBackground", c.param("playBg"));
        course.addProperty("audioUrl", c.param("fileUrl"));
        course.addProperty("audioSecond", c.intParam("audioSecond", 0));
        course.addProperty("videoCover", c.param("videoCover"));
        return new Routes.Reply(0, "success", Json.object("courseId", Json.text(course, "courseId")), true);
    }

    // ---- PK challenges (the writes in ClientsRules)

    private void challenges() {
        r.on("challenge/getPkChallengeList", c -> {
            int min = c.intParam("minScore", Integer.MIN_VALUE);
            int max = c.intParam("maxScore", Integer.MAX_VALUE);
            return ok(Json.array(where("challenges", eq(c, "activityId", "activityId").and(o -> {
                long score = Json.number(o, "pkScore", 0);
                return score >= min && score <= max && Json.number(o, "pkStatus", 0) == 0;
            }))));
        });
        r.on("challenge/getChallenge", c -> one(c, "challenges", "challengeId", "challengeId", "挑战"));
    }

    // ---- freight templates

    private void shippingTemplates() {
        r.mine("shippingTemplate/queryShippingTemplateList", c -> {
            JsonObject page = Routes.page(c, where("shippingTemplates", eq(c, "storeId", "storeId")), "datas");
            return ok(page);
        });
        r.mine("shippingTemplate/addShippingTemplate", c -> {
            JsonObject row = c.bodyObject().deepCopy();
            if (Json.text(row, "templateName") == null) {
                return fail("请输入模板名称");
            }
            row.addProperty("templateId", s.newId());
            row.addProperty("memberId", c.userId());
            LiveAreaRules.withProvinceNames(s, row);
            s.coll("shippingTemplates").add(row);
            return ok(row);
        });
        r.mine("shippingTemplate/editShippingTemplate", c -> {
            JsonObject row = s.find("shippingTemplates", "templateId", c.param("templateId"));
            if (row == null) {
                return fail("模板不存在");
            }
            Json.merge(row, c.bodyObject());
            LiveAreaRules.withProvinceNames(s, row);
            return ok(row);
        });
        r.mine("shippingTemplate/deleteShippingTemplate", c -> {
            JsonObject row = s.find("shippingTemplates", "templateId", c.param("templateId"));
            if (row == null) {
                return fail("模板不存在");
            }
            if (Json.number(row, "associateProductStatus", 0) == 1) {
                return fail("模板已关联商品，无法删除");
            }
            s.remove("shippingTemplates", row);
            return ok();
        });
    }
}

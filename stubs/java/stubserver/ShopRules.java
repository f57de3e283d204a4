// Stand-in for the app's backend, which cannot be had: products, favourites, cart, addresses,
// coupons and freight.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collections: "skus" (SkuInfo fields), "products" (Product fields, skus: [{skuId}]),
 * "productComments" (ProductComment fields plus productId, memberId), "coupons" (Coupon fields plus
 * productId, empty for every product, and minMoney), "collects" and "viewRecords"
 * ({memberId, skuId}), "carts" ({memberId, skuId, amount}), "memberSkus" (a member's gift
 * listings: {memberId, skuId, stock, status}), "newerSkus" ({memberId, skuId}), "addresses"
 * (Address fields plus memberId, isDefault). A sku's shippingPrice is its freight, its
 * noSendProvinceIds the provinces it does not ship to, and categoryId/categoryName its top
 * category (category/getTopCategory), which product/search matches too.
 */
final class ShopRules extends RuleSet {
    ShopRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.on("product/getSkuById", c -> {
            JsonObject sku = s.find("skus", "skuId", c.param("skuId"));
            return sku == null ? fail("商品不存在") : ok(withFav(c, sku));
        });
        r.mine("product/getSkuByMemberSkuId", c -> {
            JsonObject listing = s.find("memberSkus", "id", c.param("memberSkuId"));
            JsonObject sku = listing == null ? s.find("skus", "skuId", c.param("memberSkuId"))
                    : s.find("skus", "skuId", Json.text(listing, "skuId"));
            return sku == null ? fail("商品不存在") : ok(withListing(withFav(c, sku), listing));
        });
        r.on("product/getDetailById", c -> one(c, "products", "productId", "productId", "产品"));
        r.on("product/getListBySkuIds", c -> ok(skus(c.listParam("skuIds"))));
        r.on("product/getProductsSkus", c -> {
            Set<String> wanted = new HashSet<>(c.listParam("skuIds"));
            JsonArray out = new JsonArray();
            for (JsonObject listing : where("memberSkus", eq(c, "memberId", "memberId"))) {
                JsonObject sku = s.find("skus", "skuId", Json.text(listing, "skuId"));
                if (sku != null && (wanted.isEmpty() || wanted.contains(Json.text(sku, "skuId")))) {
                    out.add(withListing(sku.deepCopy(), listing));
                }
            }
            return ok(out);
        });
        r.on("product/getProductComment", c -> ok(page(c, where("productComments",
                eq(c, "productId", "productId").and(o -> Json.number(o, "deleteStatus", 0) == 0)))));
        r.mine("product/deleteMyProductComment", c -> {
            for (JsonObject o : mineIn(c, "productComments")) {
                if (eq(c, "productId", "productId").test(o) && eq(c, "orderCode", "orderCode").test(o)) {
                    o.addProperty("deleteStatus", 1);
                    return ok();
                }
            }
            return fail("评价不存在");
        });
        r.on("product/search", c -> ok(page(c, searchSkus(c, false))));
        r.on("product/searchPush", c -> ok(page(c, searchSkus(c, true))));
        r.mine("product/addViewRecord", c -> {
            String skuId = c.param("skuId");
            if (s.find("skus", "skuId", skuId) == null) {
                return fail("商品不存在");
            }
            for (JsonObject o : mineIn(c, "viewRecords")) {
                if (skuId.equals(Json.text(o, "skuId"))) {
                    s.remove("viewRecords", o);
                    break;
                }
            }
            s.coll("viewRecords").add(Json.object("memberId", c.userId(), "skuId", skuId, "time", now()));
            return ok();
        });
        r.mine("product/getViewHistory", c -> {
            List<String> ids = new ArrayList<>();
            List<JsonObject> records = mineIn(c, "viewRecords");
            for (int i = records.size() - 1; i >= 0; i--) {
                ids.add(Json.text(records.get(i), "skuId"));
            }
            return ok(Json.object("datas", skus(ids)));
        });
        r.mine("product/joinProduct", c -> {
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                String skuId = Json.text(item, "skuId");
                if (s.find("skus", "skuId", skuId) == null) {
                    return fail("商品不存在");
                }
                JsonObject listing = myListing(c, skuId);
                if (listing == null) {
                    listing = Json.object("id", s.newId(), "memberId", c.userId(), "skuId", skuId);
                    s.coll("memberSkus").add(listing);
                }
                Json.merge(listing, item);
            }
            return ok();
        });
        r.mine("product/editProduct", c -> {
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                JsonObject listing = myListing(c, Json.text(item, "skuId"));
                if (listing == null) {
                    return fail("商品未上架");
                }
                Json.merge(listing, item);
            }
            return ok();
        });
        r.mine("product/getNewerSkuDetail", c -> {
            List<JsonObject> mine = mineIn(c, "newerSkus");
            JsonObject sku = mine.isEmpty() ? null : s.find("skus", "skuId", Json.text(mine.get(0), "skuId"));
            if (sku == null) {
                // No newer product: an empty skuId tells the screen there is none.
                return ok(Json.object("skuId", ""));
            }
            // The points it returns, as the checkout counts them (newRetail/getExpectedScore).
            JsonObject out = withFav(c, sku);
            out.addProperty("energyIntegralStr", String.valueOf(RetailRules.expectedScore(Json.number(sku, "retailPrice", 0) / 100.0)));
            return ok(out);
        });
        r.mine("product/cancelNewerSku", c -> {
            List<JsonObject> mine = mineIn(c, "newerSkus");
            if (mine.isEmpty()) {
                return fail("没有新人专区商品");
            }
            for (JsonObject o : mine) {
                s.remove("newerSkus", o);
            }
            return ok();
        });
        r.on("product/getNewRetailSkuList", c -> ok(page(c, where("skus",
                o -> Json.number(o, "isNewRetail", 0) == 1 && eq(c, "type", "newRetailType").test(o)))));
        r.on("product/getUpProduct", c -> ok(page(c, where("skus", o -> Json.number(o, "isUpgrade", 0) == 1))));
        r.on("product/getProList", c -> {
            JsonObject store = s.find("happyBuyStores", "pushId", c.param("pushId"));
            List<String> ids = new ArrayList<>();
            if (store != null && store.has("skuIds")) {
                for (JsonElement e : store.getAsJsonArray("skuIds")) {
                    ids.add(e.getAsString());
                }
            }
            return ok(page(c, Json.objects(skus(ids))));
        });

        r.known("collect/addCollect", "collect/delCollect");
        r.mine("collect/addCollect", c -> {
            String skuId = c.param("skuId");
            if (s.find("skus", "skuId", skuId) == null) {
                return fail("商品不存在");
            }
            if (myCollect(c, skuId) == null) {
                s.coll("collects").add(Json.object("memberId", c.userId(), "skuId", skuId, "time", now()));
            }
            return ok(collectPage(c));
        });
        r.mine("collect/delCollect", c -> {
            JsonObject row = myCollect(c, c.param("skuId"));
            if (row == null) {
                return fail("未收藏该商品");
            }
            s.remove("collects", row);
            return ok(collectPage(c));
        });
        r.mine("collect/getCollectList", c -> ok(collectPage(c)));

        r.mine("cart/getListBySkuIds", c -> {
            // Groups the chosen skus by store, with the amounts in the user's cart (1 when the sku
            // is bought without the cart).
            List<JsonObject> stores = new ArrayList<>();
            for (String skuId : c.listParam("skuIds")) {
                JsonObject sku = s.find("skus", "skuId", skuId);
                if (sku == null) {
                    continue;
                }
                JsonObject item = cartItem(sku, amountInCart(c, skuId));
                String storeId = Json.text(sku, "storeId");
                JsonObject store = null;
                for (JsonObject st : stores) {
                    if (String.valueOf(storeId).equals(Json.text(st, "id"))) {
                        store = st;
                    }
                }
                if (store == null) {
                    store = Json.object("id", storeId, "name", Json.text(sku, "storeName"), "bigBill", false,
                            "products", new JsonArray());
                    stores.add(store);
                }
                store.getAsJsonArray("products").add(item);
            }
            return ok(Json.array(stores));
        });
        r.mine("cart/add", c -> {
            String skuId = c.param("skuId");
            if (s.find("skus", "skuId", skuId) == null) {
                return fail("商品不存在");
            }
            int amount = Math.max(1, c.intParam("amount", 1));
            JsonObject row = myCart(c, skuId);
            if (row == null) {
                s.coll("carts").add(Json.object("memberId", c.userId(), "skuId", skuId, "amount", amount,
                        "liveId", c.param("liveId")));
            } else {
                row.addProperty("amount", Json.number(row, "amount", 0) + amount);
            }
            return ok();
        });

        r.mine("cart/getTotal", c -> {
            long total = 0;
            for (JsonObject row : mineIn(c, "carts")) {
                total += Json.number(row, "amount", 0);
            }
            return ok(new com.google.gson.JsonPrimitive(total));
        });

        r.mine("address/getDefault", c -> {
            List<JsonObject> mine = mineIn(c, "addresses");
            for (JsonObject o : mine) {
                if (Json.number(o, "isDefault", 0) == 1) {
                    return ok(o);
                }
            }
            return mine.isEmpty() ? fail("请添加收货地址") : ok(mine.get(0));
        });
        r.mine("address/getList", c -> ok(Json.array(mineIn(c, "addresses"))));
        r.mine("address/saveIdentityCard", c -> {
            for (JsonObject o : mineIn(c, "addresses")) {
                if (eq(c, "addressId", "addressId").test(o) && c.param("addressId") != null) {
                    if (c.param("identityCard") == null) {
                        return fail("请输入身份证号");
                    }
                    o.addProperty("identityCard", c.param("identityCard"));
                    return ok();
                }
            }
            return fail("地址不存在");
        });

        r.on("coupon/getProductCouponList", c -> ok(Json.array(where("coupons", o -> {
            String productId = Json.text(o, "productId");
            return productId == null || productId.isEmpty() || productId.equals(c.param("productId"));
        }))));
        r.mine("coupon/automaticChooseCoupon", c -> {
            // The coupon worth most among those the order reaches (minMoney) and that apply to
            // one of its products or to every product.
            long total = 0;
            Set<String> productIds = new HashSet<>();
            for (JsonObject item : Json.objects(c.bodyArray("products"))) {
                JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
                if (sku != null) {
                    total += Json.number(sku, "retailPrice", 0) * Math.max(1, Json.number(item, "amount", 1));
                    productIds.add(Json.text(sku, "productId"));
                }
            }
            JsonObject best = null;
            for (JsonObject coupon : s.all("coupons")) {
                String productId = Json.text(coupon, "productId");
                boolean applies = productId == null || productId.isEmpty() || productIds.contains(productId);
                if (applies && Json.number(coupon, "minMoney", 0) <= total
                        && (best == null || Json.number(coupon, "cost", 0) > Json.number(best, "cost", 0))) {
                    best = coupon;
                }
            }
            return ok(best);
        });

        r.mine("freight/calculate", this::freight);
    }

    private JsonObject withFav(Call c, JsonObject sku) {
        JsonObject out = sku.deepCopy();
        out.addProperty("isFav", c.user != null && myCollect(c, Json.text(sku, "skuId")) != null ? 1 : 0);
        return out;
    }

    private static JsonObject withListing(JsonObject sku, JsonObject listing) {
        if (listing != null) {
            if (listing.has("stock")) {
                sku.add("stock", Json.typed(Json.text(listing, "stock"), sku.get("stock")));
            }
            if (listing.has("status")) {
                sku.add("status", Json.typed(Json.text(listing, "status"), sku.get("status")));
            }
        }
        return sku;
    }

    /**
     * The skus with these ids, in the order asked; unknown ids are left out.
     */
    private JsonArray skus(List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject sku = s.find("skus", "skuId", id);
            if (sku != null) {
                out.add(sku);
            }
        }
        return out;
    }

    private List<JsonObject> searchSkus(Call c, boolean pushOnly) {
        return where("skus", contains(c, "keyword", "name", "desc", "storeName", "categoryName")
                .and(o -> !pushOnly || Json.number(o, "canPush", 0) == 1)
                .and(o -> Json.number(o, "status", 1) == 1));
    }

    private JsonObject myListing(Call c, String skuId) {
        for (JsonObject o : mineIn(c, "memberSkus")) {
            if (skuId != null && skuId.equals(Json.text(o, "skuId"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject myCollect(Call c, String skuId) {
        for (JsonObject o : mineIn(c, "collects")) {
            if (skuId != null && skuId.equals(Json.text(o, "skuId"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject collectPage(Call c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : mineIn(c, "collects")) {
            ids.add(Json.text(o, "skuId"));
        }
        return page(c, Json.objects(skus(ids)));
    }

    private JsonObject myCart(Call c, String skuId) {
        for (JsonObject o : mineIn(c, "carts")) {
            if (skuId != null && skuId.equals(Json.text(o, "skuId"))) {
                return o;
            }
        }
        return null;
    }

    private long amountInCart(Call c, String skuId) {
        JsonObject row = myCart(c, skuId);
        return row == null ? 1 : Math.max(1, Json.number(row, "amount", 1));
    }

    static JsonObject cartItem(JsonObject sku, long amount) {
        JsonObject item = new JsonObject();
        for (String f : new String[]{"skuId", "productId", "name", "thumb", "properties", "storeId", "productType",
                "isEnjoyDividends", "retailPrice", "marketPrice", "vipReduceMoney", "goldenTicket", "ticket",
                "shippingPrice", "countRateExc", "activityTag", "activityTagNew"}) {
            if (sku.has(f)) {
                item.add(f, sku.get(f).deepCopy());
            }
        }
        item.addProperty("amount", amount);
        return item;
    }

    /**
     * Freight of an order: the sum of each sku's shippingPrice; code 2 (with notSendProductIds)
     * when a sku does not ship to the address's province.
     */
    private Routes.Reply freight(Call c) {
        JsonObject address = null;
        for (JsonObject o : mineIn(c, "addresses")) {
            if (eq(c, "addressId", "addressId").test(o)) {
                address = o;
            }
        }
        if (address == null) {
            return new Routes.Reply(2, "请选择收货地址",
                    Json.object("freight", 0, "msg", "请选择收货地址", "notSendProductIds", new JsonArray()));
        }
        String province = Json.text(address, "provinceId");
        long freight = 0;
        JsonArray notSend = new JsonArray();
        for (JsonObject item : Json.objects(c.bodyArray("products"))) {
            JsonObject sku = s.find("skus", "skuId", Json.text(item, "skuId"));
            if (sku == null) {
                continue;
            }
            freight += Json.number(sku, "shippingPrice", 0);
            if (sku.has("noSendProvinceIds") && sku.get("noSendProvinceIds").isJsonArray()) {
                for (JsonElement p : sku.getAsJsonArray("noSendProvinceIds")) {
                    if (p.getAsString().equals(province)) {
                        notSend.add(Json.text(sku, "skuId"));
                    }
                }
            }
        }
        if (notSend.size() > 0) {
            String msg = "部分商品不支持配送到" + Json.text(address, "provinceName");
            return new Routes.Reply(2, msg, Json.object("freight", freight, "msg", msg, "notSendProductIds", notSend));
        }
        return ok(Json.object("freight", freight, "msg", "", "notSendProductIds", notSend));
    }
}

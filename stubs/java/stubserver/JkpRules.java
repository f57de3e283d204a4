// Stand-in for the app's backend, which cannot be had: the JKP coupon mall (Taobao, Pinduoduo
// and JD goods).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Platform goods are the "jkpGoods" collection (JKPPlatformGoodsDetail fields plus catType, catId
 * for the channel and categoryId); Taobao-style products for the smart search are "tkProducts"
 * (TkProduct fields); each user's JKP level is a row of "jkpLevels". The platform lists page by a
 * cursor: pageOffset is the page number (from 1) and ex.minId names the next page. Categories,
 * channels, apps and banners are path data.
 */
final class JkpRules extends RuleSet {
    JkpRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.on("jkp/getGoodsListByCatId", c -> cursorPage(c, filter(platformGoods(c),
                eq(c, "catId", "catId"))));
        r.on("jkp/getGoodsListByCategoryId", c -> {
            String category = c.param("categoryId");
            boolean all = category == null || "0".equals(category);
            return cursorPage(c, filter(platformGoods(c), all ? o -> true : eq(c, "categoryId", "categoryId")));
        });
        r.on("jkp/searchGoods", c -> cursorPage(c, filter(platformGoods(c),
                contains(c, "keyword", "itemTitle", "goodsDesc"))));
        r.on("jkp/getGoodsDetail", c -> {
            String itemId = c.param("itemId");
            String goodsSign = c.param("goodsSign");
            // Pinduoduo goods are named by their goodsSign (their itemId is empty), the others
            // by itemId.
            boolean bySign = goodsSign != null && !goodsSign.isEmpty();
            for (JsonObject o : platformGoods(c)) {
                if (bySign ? goodsSign.equals(Json.text(o, "goodsSign"))
                        : itemId != null && !itemId.isEmpty() && itemId.equals(Json.text(o, "itemId"))) {
                    return ok(o);
                }
            }
            return fail("商品已失效");
        });

        r.mine("jkp/checkPddHadAuth", c -> ok(Json.object("isBind", Json.number(c.user, "pddIsBind", 0))));
        r.mine("jkp/pddAuthorize", c -> {
            JsonElement urls = s.path("jkp/pddAuthorize");
            if (urls == null) {
                return fail("暂不支持拼多多授权");
            }
            // The stand-in has no Pinduoduo to come back from, so asking for the authorization
            // completes it.
            c.user.addProperty("pddIsBind", 1);
            return ok(urls);
        });

        r.mine("user/checktkLevelStatus", c -> ok(level(c)));
        r.mine("user/tkLevelTransform", c -> {
            JsonObject level = level(c);
            if (Json.number(level, "isUp", 0) != 1) {
                return fail("当前无可转换的等级");
            }
            Json.put(level, "memberTkBean.jkpLevel", Json.number(level, "upLevel", Json.number(level, "memberTkBean.jkpLevel", 0)));
            level.addProperty("isUp", 0);
            return ok(level);
        });

        r.on("tkproduct/getRelationInfo", c -> {
            // Code 1 sends the app to login; code 0 means the Taobao account is authorized.
            if (c.user == null) {
                return fail(1, "请先登录");
            }
            String relation = Json.text(c.user, "relationId");
            return relation == null ? fail(2, "淘宝未授权") : ok(Json.object("relationId", relation));
        });
        r.mine("tkproduct/saveRelationId", c -> {
            if (c.param("sessionKey") == null) {
                return fail("授权失败");
            }
            c.user.addProperty("relationId", c.param("sessionKey"));
            return ok();
        });
        r.on("tkPage/getActivityUrl", c -> one(c, "jkpActivities", "activityId", "activityId", "活动"));

        r.on("tkproduct/superSearch", this::superSearch);
        r.on("tkproduct/getUrl", c -> one(c, "tkProducts", "originId", "itemId", "商品"));
        r.on("tkproduct/goodsDetail", c -> one(c, "tkProducts", "goodsId", "itemId", "商品"));
        r.on("tkProductNew/getGoodsListByCategory", c -> ok(page(c,
                where("tkProducts", eq(c, "categoryId", "categoryId")), "datas")));
    }

    private List<JsonObject> platformGoods(Call c) {
        return where("jkpGoods", eq(c, "catType", "catType"));
    }

    /**
     * {datas: the page's rows, ex: {minId: the next page}}.
     */
    private Routes.Reply cursorPage(Call c, List<JsonObject> rows) {
        JsonObject out = page(c, rows, "datas");
        int page = Json.number(out, "page", 1) > 0 ? (int) Json.number(out, "page", 1) : 1;
        out.add("ex", Json.object("minId", String.valueOf(page + 1)));
        return ok(out);
    }

    private JsonObject level(Call c) {
        JsonObject level = s.find("jkpLevels", "memberId", c.userId());
        if (level == null) {
            level = Json.object("memberId", c.userId(), "isUp", 0, "memberTkBean", Json.object("jkpLevel", 0));
            s.coll("jkpLevels").add(level);
        }
        return level;
    }

    /**
     * A pasted link or item id finds one product (searchType "2"); other text searches the titles
     * (searchType "1", page and pagesize).
     */
    private Routes.Reply superSearch(Call c) {
        String para = c.param("para");
        if (para == null) {
            return fail("请输入搜索内容");
        }
        for (JsonObject o : s.all("tkProducts")) {
            String itemId = Json.text(o, "itemId");
            String shortUrl = Json.text(o, "couponShortUrl");
            if ((itemId != null && (para.equals(itemId) || para.contains("id=" + itemId)))
                    || (shortUrl != null && para.contains(shortUrl))) {
                return ok(Json.object("searchType", "2", "data", o));
            }
        }
        List<JsonObject> found = where("tkProducts", contains(c, "para", "title"));
        return ok(Json.object("searchType", "1", "resultList", slice(c, found)));
    }
}

// Backend stand-in for the shop endpoints: categories, goods of a category, goods detail (with evaluations, ads,
// specs and SKUs), collect toggle, seckill reminder, arrival notice, add to cart.
// Collections (seed/shop.json): categories (with children), goods (specList, skuList with stock; isShow "2" = off the
// shelf; seckillId for seckill goods), goodsBanners, evaluations {goodsId, nickname, avatar, star, content, createTime},
// addresses {userId, reciverName, ..., isDefault}, shippingFees {areap, fee}, carts {id, userId, goodsId, skuId, num}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

class ShopApi {

    static void register(StubServer s) {
        // A seckill without an end time runs for two more hours from the start.
        for (JsonElement e : s.list("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods.has("seckillId") && text(goods, "seckillEndTime").isEmpty()) {
                goods.addProperty("seckillEndTime", time(2 * 60 * 60 * 1000L));
            }
        }

        s.route("goodsCategory/queryHomeCategory", req -> s.list("categories"));

        s.route("goods/queryGoodsByCategoryId", req -> {
            String categoryId = req.need("categoryId");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("goods")) {
                JsonObject goods = e.getAsJsonObject();
                if (categoryId.equals(text(goods, "categoryId")) && !"2".equals(text(goods, "isShow"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("goodsId", text(goods, "id"));
                    row.addProperty("goodsName", text(goods, "goodsName"));
                    row.addProperty("picture", text(goods, "picture"));
                    row.addProperty("price", text(goods, "price"));
                    row.addProperty("sales", goods.get("realSales").getAsInt());
                    row.addProperty("giveTicket", goods.get("giverFishTicket").getAsInt());
                    JsonArray evaluations = evaluations(s, text(goods, "id"));
                    int good = 0;
                    for (JsonElement ev : evaluations) {
                        if (ev.getAsJsonObject().get("star").getAsInt() >= 4) good++;
                    }
                    row.addProperty("highPraiseRate", evaluations.size() == 0 ? "100" : String.valueOf(good * 100 / evaluations.size()));
                    list.add(row);
                }
            }
            return list;
        });

        s.route("goods/queryGoodsById", req -> {
            JsonObject goods = s.find("goods", "id", req.need("id"));
            if (goods == null || "2".equals(text(goods, "isShow"))) throw new ApiException(400, "商品已下架");
            JsonObject user = optionalUser(req);
            JsonObject detail = goods.deepCopy();
            detail.addProperty("stock", stock(goods));
            JsonArray evaluations = evaluations(s, text(goods, "id"));
            detail.addProperty("evaluateCount", evaluations.size());
            JsonArray preview = new JsonArray();
            for (int i = 0; i < Math.min(2, evaluations.size()); i++) preview.add(evaluations.get(i));
            detail.add("evaluateList", preview);
            detail.add("bannerGoodsVOS", s.list("goodsBanners"));
            detail.addProperty("isCollection", user != null && collection(s, user, text(goods, "id")) != null ? 1 : 0);
            detail.addProperty("goodsNotice", user != null && notice(s, user, text(goods, "id")) != null ? "1" : "0");
            JsonObject address = user == null ? null : defaultAddress(s, user);
            detail.addProperty("addressId", address == null ? "" : text(address, "id"));
            detail.addProperty("defaultAddress", address == null ? "" : addressText(address));
            return detail;
        });

        // type 1 = goods; a second call cancels.
        s.route("collection/addOrCancel", req -> {
            JsonObject user = req.user();
            JsonObject goods = s.find("goods", "id", req.need("id"));
            if (goods == null) throw new ApiException(400, "商品不存在");
            JsonObject row = collection(s, user, text(goods, "id"));
            if (row != null) {
                s.list("collections").remove(row);
                req.setMsg("已取消收藏");
            } else {
                row = new JsonObject();
                row.addProperty("id", s.nextId());
                row.addProperty("userId", text(user, "id"));
                row.addProperty("type", req.param("type") == null ? "1" : req.param("type"));
                row.addProperty("goodsId", text(goods, "id"));
                s.list("collections").add(row);
                req.setMsg("收藏成功");
            }
            return null;
        });

        s.route("seckill/remind", req -> {
            JsonObject user = req.user();
            String seckillId = req.need("seckillId");
            if (s.find("goods", "seckillId", seckillId) == null) throw new ApiException(400, "秒杀活动不存在");
            JsonObject row = null;
            for (JsonElement e : s.list("reminds")) {
                JsonObject remind = e.getAsJsonObject();
                if (text(user, "id").equals(text(remind, "userId")) && seckillId.equals(text(remind, "seckillId"))) row = remind;
            }
            if (row != null) {
                s.list("reminds").remove(row);
                req.setMsg("已取消提醒");
            } else {
                row = new JsonObject();
                row.addProperty("userId", text(user, "id"));
                row.addProperty("seckillId", seckillId);
                s.list("reminds").add(row);
                req.setMsg("设置提醒成功，开抢前会通知您");
            }
            return null;
        });

        s.route("goodsNotice/goodsNotice", req -> {
            JsonObject user = req.user();
            JsonObject goods = s.find("goods", "id", req.need("goodsId"));
            if (goods == null) throw new ApiException(400, "商品不存在");
            JsonObject row = notice(s, user, text(goods, "id"));
            if (row != null) {
                s.list("notices").remove(row);
                req.setMsg("已取消到货通知");
            } else {
                row = new JsonObject();
                row.addProperty("userId", text(user, "id"));
                row.addProperty("goodsId", text(goods, "id"));
                s.list("notices").add(row);
                req.setMsg("到货后会通知您");
            }
            return null;
        });

        // The same goods and spec again adds to the row's quantity, within the stock.
        s.route("cart/add", req -> {
            JsonObject user = req.user();
            JsonObject goods = shelfGoods(s, req.need("goodsId"));
            JsonObject sku = sku(goods, req.need("skuId"));
            int num = req.intParam("num", 1);
            if (num < 1) throw new ApiException(400, "请选择数量");
            JsonObject row = null;
            for (JsonElement e : s.list("carts")) {
                JsonObject cart = e.getAsJsonObject();
                if (text(user, "id").equals(text(cart, "userId")) && text(goods, "id").equals(text(cart, "goodsId"))
                        && text(sku, "id").equals(text(cart, "skuId"))) row = cart;
            }
            int total = num + (row == null ? 0 : row.get("num").getAsInt());
            if (total > sku.get("stock").getAsInt()) throw new ApiException(400, "库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.nextId());
                row.addProperty("userId", text(user, "id"));
                row.addProperty("goodsId", text(goods, "id"));
                row.addProperty("skuId", text(sku, "id"));
                s.list("carts").add(row);
            }
            row.addProperty("num", total);
            req.setMsg("加入购物车成功");
            return null;
        });
    }

    /** The user of the request's token, or null when logged out. */
    static JsonObject optionalUser(Request req) {
        try {
            return req.user();
        } catch (ApiException e) {
            return null;
        }
    }

    /** Goods on the shelf by id; otherwise code 400. */
    static JsonObject shelfGoods(StubServer s, String id) {
        JsonObject goods = s.find("goods", "id", id);
        if (goods == null || "2".equals(text(goods, "isShow"))) throw new ApiException(400, "商品已下架");
        return goods;
    }

    /** The goods' SKU by id; otherwise code 400. */
    static JsonObject sku(JsonObject goods, String skuId) {
        for (JsonElement e : goods.getAsJsonArray("skuList")) {
            if (skuId.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        throw new ApiException(400, "请选择商品规格");
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("skuList")) stock += e.getAsJsonObject().get("stock").getAsInt();
        return stock;
    }

    static JsonArray evaluations(StubServer s, String goodsId) {
        JsonArray list = new JsonArray();
        JsonArray all = s.list("evaluations");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (goodsId.equals(text(all.get(i).getAsJsonObject(), "goodsId"))) list.add(all.get(i));
        }
        return list;
    }

    static JsonObject defaultAddress(StubServer s, JsonObject user) {
        for (JsonElement e : s.list("addresses")) {
            JsonObject address = e.getAsJsonObject();
            if (text(user, "id").equals(text(address, "userId")) && "1".equals(text(address, "isDefault"))) return address;
        }
        return null;
    }

    static String addressText(JsonObject address) {
        return text(address, "areap") + text(address, "areac") + text(address, "areax") + text(address, "detailedAddress");
    }

    /** Shipping for one order to that address: the fee of its province, free elsewhere. */
    static BigDecimal shipping(StubServer s, JsonObject address) {
        if (address != null) {
            for (JsonElement e : s.list("shippingFees")) {
                if (text(address, "areap").equals(text(e.getAsJsonObject(), "areap"))) return money(text(e.getAsJsonObject(), "fee"));
            }
        }
        return money("0");
    }

    private static JsonObject collection(StubServer s, JsonObject user, String goodsId) {
        for (JsonElement e : s.list("collections")) {
            JsonObject row = e.getAsJsonObject();
            if (text(user, "id").equals(text(row, "userId")) && goodsId.equals(text(row, "goodsId"))) return row;
        }
        return null;
    }

    private static JsonObject notice(StubServer s, JsonObject user, String goodsId) {
        for (JsonElement e : s.list("notices")) {
            JsonObject row = e.getAsJsonObject();
            if (text(user, "id").equals(text(row, "userId")) && goodsId.equals(text(row, "goodsId"))) return row;
        }
        return null;
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String time(long offset) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
    }
}

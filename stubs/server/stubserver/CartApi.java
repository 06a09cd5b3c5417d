// Backend stand-in for the cart and checkout endpoints: cart list, quantity, delete; the confirm-order quote and its
// shipping per address; the user's addresses; creating orders from one goods, a seckill (its result is polled) or cart
// rows. Created orders go into s.list("orders") in the orders area's shape (orderStatus 1 = to pay, 2 = paid/to ship).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.ShopApi.money;
import static stubserver.ShopApi.text;

class CartApi {

    static void register(StubServer s) {
        // Names, pictures, prices and the shelf state come from the goods as they are now.
        s.route("cart/list", req -> {
            String userId = text(req.user(), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("carts")) {
                JsonObject cart = e.getAsJsonObject();
                if (!userId.equals(text(cart, "userId"))) continue;
                JsonObject row = cart.deepCopy();
                JsonObject goods = s.find("goods", "id", text(cart, "goodsId"));
                if (goods != null) {
                    row.addProperty("goodsName", text(goods, "goodsName"));
                    row.addProperty("goodsPicture", text(goods, "picture"));
                    row.addProperty("isShow", text(goods, "isShow"));
                    for (JsonElement k : goods.getAsJsonArray("skuList")) {
                        if (text(cart, "skuId").equals(text(k.getAsJsonObject(), "id"))) {
                            row.addProperty("price", text(k.getAsJsonObject(), "price"));
                            row.addProperty("skuName", text(k.getAsJsonObject(), "skuName"));
                        }
                    }
                } else {
                    row.addProperty("isShow", "2");
                }
                list.add(row);
            }
            return list;
        });

        s.route("cart/addNum", req -> {
            JsonObject cart = cartRow(s, req, req.need("id"));
            int num = req.intParam("num", 0);
            if (num < 1) throw new ApiException(400, "数量不能少于1件");
            JsonObject goods = ShopApi.shelfGoods(s, text(cart, "goodsId"));
            if (num > ShopApi.sku(goods, text(cart, "skuId")).get("stock").getAsInt()) throw new ApiException(400, "库存不足");
            cart.addProperty("num", num);
            return null;
        });

        s.route("cart/delete", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : req.need("ids").split(",")) rows.add(cartRow(s, req, id));
            for (JsonObject row : rows) s.list("carts").remove(row);
            req.setMsg("删除成功");
            return null;
        });

        s.route("address/queryAddress", req -> {
            String userId = text(req.user(), "id");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                if (userId.equals(text(e.getAsJsonObject(), "userId"))) list.add(e);
            }
            return list;
        });

        // Deleting the default address makes the user's next one the default.
        s.route("address/deleteAddress", req -> {
            JsonObject user = req.user();
            JsonObject address = address(s, req, req.need("id"));
            s.list("addresses").remove(address);
            if ("1".equals(text(address, "isDefault"))) {
                for (JsonElement e : s.list("addresses")) {
                    if (text(user, "id").equals(text(e.getAsJsonObject(), "userId"))) {
                        e.getAsJsonObject().addProperty("isDefault", "1");
                        break;
                    }
                }
            }
            req.setMsg("删除成功");
            return null;
        });

        // The quote: goods rows, goods money, and the default address with its shipping.
        s.route("order/confirmOrder", req -> {
            List<Item> items = items(s, req);
            JsonObject address = ShopApi.defaultAddress(s, req.user());
            JsonObject quote = new JsonObject();
            JsonArray list = new JsonArray();
            for (Item item : items) {
                list.add(item.row());
            }
            quote.add("list", list);
            quote.addProperty("payMoney", goodsMoney(items).toPlainString());
            quote.addProperty("shippingMoney", ShopApi.shipping(s, address).toPlainString());
            quote.addProperty("addressId", address == null ? "" : text(address, "id"));
            quote.addProperty("addressDetail", address == null ? "" : ShopApi.addressText(address));
            quote.addProperty("userName", address == null ? "" : text(address, "reciverName"));
            quote.addProperty("mobile", address == null ? "" : text(address, "reciverTelephone"));
            return quote;
        });

        // The shipping fee to the chosen address.
        s.route("order/confirmChangeAddress", req -> {
            items(s, req);
            return ShopApi.shipping(s, address(s, req, req.need("addressId"))).toPlainString();
        });

        s.route("order/singleAdd", req -> created(createOrder(s, req, req.param("addressId"), req.param("buyerMessage"), items(s, req), 0)));

        s.route("order/add", req -> {
            List<Item> items = items(s, req);
            JsonObject order = createOrder(s, req, req.param("addressId"), req.param("buyerMessage"), items, 0);
            for (Item item : items) s.list("carts").remove(item.cart);
            return created(order);
        });

        // A seckill order is queued; order/checkSeckillOrder answers "2" (in progress) once, then creates it ("1").
        s.route("order/addSeckillOrder", req -> {
            List<Item> items = items(s, req);
            if (!items.get(0).goods.has("seckillId")) throw new ApiException(400, "该商品不是秒杀商品");
            address(s, req, req.need("addressId"));
            JsonObject pending = new JsonObject();
            pending.addProperty("userId", text(req.user(), "id"));
            for (String key : new String[]{"goodsId", "skuId", "num", "addressId", "buyerMessage"}) {
                pending.addProperty(key, req.param(key) == null ? "" : req.param(key));
            }
            if (pending.get("num").getAsString().isEmpty()) {
                pending.addProperty("num", "1");
            }
            pending.addProperty("checks", 0);
            s.list("seckillOrders").add(pending);
            req.setMsg("排队抢购中");
            return null;
        });

        s.route("order/checkSeckillOrder", req -> {
            String userId = text(req.user(), "id");
            JsonObject pending = null;
            for (JsonElement e : s.list("seckillOrders")) {
                JsonObject row = e.getAsJsonObject();
                if (userId.equals(text(row, "userId")) && req.need("goodsId").equals(text(row, "goodsId"))) pending = row;
            }
            JsonObject result = new JsonObject();
            if (pending == null) {
                result.addProperty("status", "0");
            } else if (pending.get("checks").getAsInt() == 0) {
                pending.addProperty("checks", 1);
                result.addProperty("status", "2");
            } else {
                s.list("seckillOrders").remove(pending);
                List<Item> items = new ArrayList<>();
                items.add(item(s, text(pending, "goodsId"), text(pending, "skuId"), pending.get("num").getAsInt(), null));
                JsonObject order = createOrder(s, req, text(pending, "addressId"), text(pending, "buyerMessage"), items, 1);
                result.addProperty("status", "1");
                result.addProperty("orderId", text(order, "id"));
            }
            return result;
        });
    }

    /** One goods line of a quote or order: the goods, its SKU, the quantity and the cart row it came from (or null). */
    private static class Item {
        JsonObject goods;
        JsonObject sku;
        int num;
        JsonObject cart;

        BigDecimal total() {
            return money(text(sku, "price")).multiply(new BigDecimal(num));
        }

        JsonObject row() {
            JsonObject row = new JsonObject();
            row.addProperty("goodsId", text(goods, "id"));
            row.addProperty("skuId", text(sku, "id"));
            row.addProperty("goodsName", text(goods, "goodsName"));
            row.addProperty("goodsPicture", text(goods, "picture"));
            row.addProperty("skuName", text(sku, "skuName"));
            row.addProperty("price", text(sku, "price"));
            row.addProperty("num", num);
            return row;
        }
    }

    /** The goods of the request: cart rows by cartIds, else goodsId, skuId and num; each on the shelf and in stock. */
    private static List<Item> items(StubServer s, Request req) {
        List<Item> items = new ArrayList<>();
        String cartIds = req.param("cartIds");
        if (cartIds != null && !cartIds.isEmpty()) {
            for (String id : cartIds.split(",")) {
                JsonObject cart = cartRow(s, req, id);
                items.add(item(s, text(cart, "goodsId"), text(cart, "skuId"), cart.get("num").getAsInt(), cart));
            }
        } else {
            items.add(item(s, req.need("goodsId"), req.need("skuId"), req.intParam("num", 1), null));
        }
        return items;
    }

    private static Item item(StubServer s, String goodsId, String skuId, int num, JsonObject cart) {
        Item item = new Item();
        item.goods = ShopApi.shelfGoods(s, goodsId);
        item.sku = ShopApi.sku(item.goods, skuId);
        item.num = num;
        item.cart = cart;
        if (num < 1) throw new ApiException(400, "请选择数量");
        if (num > item.sku.get("stock").getAsInt()) throw new ApiException(400, text(item.goods, "goodsName") + "库存不足");
        return item;
    }

    private static BigDecimal goodsMoney(List<Item> items) {
        BigDecimal total = money("0");
        for (Item item : items) total = total.add(item.total());
        return total;
    }

    /** Takes the stock, writes the order (to pay, or paid when it costs nothing) and returns it. */
    private static JsonObject createOrder(StubServer s, Request req, String addressId, String buyerMessage, List<Item> items, int orderType) {
        JsonObject address = address(s, req, addressId == null ? "" : addressId);
        BigDecimal goodsMoney = goodsMoney(items);
        BigDecimal shipping = ShopApi.shipping(s, address);
        BigDecimal payMoney = goodsMoney.add(shipping);
        JsonObject order = new JsonObject();
        String id = s.nextId();
        order.addProperty("id", id);
        order.addProperty("userId", text(req.user(), "id"));
        order.addProperty("orderNo", "YW" + System.currentTimeMillis() + id);
        order.addProperty("orderStatus", payMoney.signum() == 0 ? 2 : 1);
        order.addProperty("orderType", orderType);
        JsonArray list = new JsonArray();
        for (Item item : items) {
            item.sku.addProperty("stock", item.sku.get("stock").getAsInt() - item.num);
            JsonObject row = item.row();
            row.addProperty("id", s.nextId());
            list.add(row);
        }
        order.add("list", list);
        order.addProperty("goodsMoney", goodsMoney.toPlainString());
        order.addProperty("shippingMoney", shipping.doubleValue());
        order.addProperty("payMoney", payMoney.toPlainString());
        order.addProperty("createTime", ShopApi.time(0));
        order.addProperty("orderTime", ShopApi.time(0));
        order.addProperty("receiverName", text(address, "reciverName"));
        order.addProperty("receiverMobile", text(address, "reciverTelephone"));
        order.addProperty("addressDetail", ShopApi.addressText(address));
        order.addProperty("sellerMemo", buyerMessage == null ? "" : buyerMessage);
        order.addProperty("paymentType", "");
        order.addProperty("shippingNumber", "");
        s.list("orders").add(order);
        req.setMsg("下单成功");
        return order;
    }

    private static JsonObject created(JsonObject order) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "id"));
        data.addProperty("orderNo", text(order, "orderNo"));
        data.addProperty("payMoney", text(order, "payMoney"));
        return data;
    }

    private static JsonObject cartRow(StubServer s, Request req, String id) {
        JsonObject cart = s.find("carts", "id", id);
        if (cart == null || !text(req.user(), "id").equals(text(cart, "userId"))) throw new ApiException(400, "购物车商品不存在");
        return cart;
    }

    private static JsonObject address(StubServer s, Request req, String id) {
        JsonObject address = s.find("addresses", "id", id);
        if (address == null || !text(req.user(), "id").equals(text(address, "userId"))) throw new ApiException(400, "请选择收货地址");
        return address;
    }
}

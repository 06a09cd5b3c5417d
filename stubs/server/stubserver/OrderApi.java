// Backend stand-in for the order endpoints: the user's orders by status with paging, detail, cancel, delete,
// confirm receipt, buy again (into the cart), refund list and detail, evaluation. Orders live in s.list("orders").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.ShopApi.text;

class OrderApi {
    // orderStatus: 0 cancelled, 1 to pay, 2 to ship, 3 to receive, 4 to evaluate, 5 done, 7 refunding, 8 after-sale done

    static void register(StubServer s) {
        // A seeded order waiting for payment without a createTime was just placed: its 30-minute window runs from now.
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (status(order) == 1 && (!order.has("createTime") || order.get("createTime").getAsString().isEmpty())) {
                order.addProperty("createTime", ShopApi.time(-5 * 60 * 1000L));
                order.addProperty("orderTime", order.get("createTime").getAsString());
            }
        }

        // orderStatus 0 lists every order of statuses 0-5, any other value only that status; newest first.
        s.route("order/list", req -> {
            String userId = req.user().get("id").getAsString();
            int orderStatus = req.intParam("orderStatus", 0);
            JsonArray all = new JsonArray();
            JsonArray orders = s.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                int status = status(order);
                if (userId.equals(order.get("userId").getAsString())
                        && (orderStatus == 0 ? status <= 5 : status == orderStatus)) {
                    all.add(order);
                }
            }
            return req.page(all);
        });

        s.route("order/queryByOrderId", req -> detail(own(s, req)));

        s.route("order/cancel", req -> {
            JsonObject order = own(s, req);
            need(order, 1);
            order.addProperty("orderStatus", 0);
            req.setMsg("订单已取消");
            return null;
        });

        s.route("order/delete", req -> {
            JsonObject order = own(s, req);
            if (status(order) != 0 && status(order) != 5) throw new ApiException(400, "该订单不能删除");
            s.list("orders").remove(order);
            req.setMsg("订单已删除");
            return null;
        });

        s.route("order/chargeGoods", req -> {
            JsonObject order = own(s, req);
            need(order, 3);
            order.addProperty("orderStatus", 4);
            req.setMsg("已确认收货");
            return null;
        });

        // The order's goods go into the user's cart; a row of the same goods and spec gets the quantity added.
        s.route("order/buyAgain", req -> {
            JsonObject order = own(s, req);
            String userId = req.user().get("id").getAsString();
            for (JsonElement e : order.getAsJsonArray("list")) {
                JsonObject goods = e.getAsJsonObject();
                JsonObject row = null;
                for (JsonElement c : s.list("carts")) {
                    JsonObject cart = c.getAsJsonObject();
                    if (userId.equals(text(cart, "userId")) && text(goods, "goodsId").equals(text(cart, "goodsId"))
                            && text(goods, "skuId").equals(text(cart, "skuId"))) {
                        row = cart;
                    }
                }
                if (row != null) {
                    row.addProperty("num", row.get("num").getAsInt() + goods.get("num").getAsInt());
                } else {
                    row = new JsonObject();
                    row.addProperty("id", s.nextId());
                    row.addProperty("userId", userId);
                    for (String key : new String[]{"goodsId", "skuId", "goodsName", "goodsPicture", "price", "skuName"}) {
                        row.addProperty(key, text(goods, key));
                    }
                    row.addProperty("num", goods.get("num").getAsInt());
                    row.addProperty("isShow", "1");
                    s.list("carts").add(row);
                }
            }
            req.setMsg("已加入购物车");
            return null;
        });

        s.route("order/queryRefundOrderList", req -> {
            String userId = req.user().get("id").getAsString();
            JsonArray list = new JsonArray();
            JsonArray orders = s.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (userId.equals(order.get("userId").getAsString()) && status(order) >= 7) {
                    list.add(order);
                }
            }
            return list;
        });

        s.route("order/refundDetails", req -> {
            JsonObject order = own(s, req);
            if (status(order) < 7) throw new ApiException(400, "该订单没有退货");
            return detail(order);
        });

        // evaluateList: [{goodsId, skuName, star 1-5, content}], one per goods of the order.
        s.route("order/addEvaluate", req -> {
            JsonObject order = own(s, req);
            need(order, 4);
            JsonObject user = req.user();
            JsonArray list = JsonParser.parseString(req.need("evaluateList")).getAsJsonArray();
            if (list.size() == 0) throw new ApiException(400, "请评价商品");
            for (JsonElement e : list) {
                int star = e.getAsJsonObject().get("star").getAsInt();
                if (star < 1 || star > 5) throw new ApiException(400, "请给商品评分");
            }
            for (JsonElement e : list) {
                JsonObject item = e.getAsJsonObject();
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("id", s.nextId());
                evaluation.addProperty("orderId", order.get("id").getAsString());
                evaluation.addProperty("goodsId", text(item, "goodsId"));
                evaluation.addProperty("userId", user.get("id").getAsString());
                evaluation.addProperty("nickname", text(user, "nickname"));
                evaluation.addProperty("avatar", text(user, "avatar"));
                evaluation.addProperty("skuName", text(item, "skuName"));
                evaluation.addProperty("star", item.get("star").getAsInt());
                evaluation.addProperty("content", text(item, "content"));
                evaluation.addProperty("createTime", ShopApi.time(0));
                s.list("evaluations").add(evaluation);
            }
            order.addProperty("orderStatus", 5);
            req.setMsg("评价成功");
            return null;
        });
    }

    /** The order named by the id parameter, when it is the requesting user's. */
    private static JsonObject own(StubServer s, Request req) {
        String userId = req.user().get("id").getAsString();
        JsonObject order = s.find("orders", "id", req.need("id"));
        if (order == null || !userId.equals(order.get("userId").getAsString())) {
            throw new ApiException(400, "订单不存在");
        }
        return order;
    }

    private static void need(JsonObject order, int status) {
        if (status(order) != status) throw new ApiException(400, "订单状态已变化，请刷新");
    }

    private static int status(JsonObject order) {
        return order.get("orderStatus").getAsInt();
    }

    /** The order as the detail screens read it: the goods also under orderGoodsDetailsVOList. */
    private static JsonObject detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        detail.add("orderGoodsDetailsVOList", order.get("list").deepCopy());
        return detail;
    }

}

// Backend stand-in for the commission wallet: the commission balance, the points categories and goods (paged), the
// points order paid from the commission, the commission withdrawal and binding a WeChat openId to the account.
// Collections (seed/wallet.json): integralCategories, integralGoods (in the shop's goods shape; they are also put into
// s.list("goods"), so the shop's goods detail and the cart area's quote and shipping endpoints serve them), withdrawals.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static stubserver.ShopApi.money;
import static stubserver.ShopApi.text;

class WalletApi {

    static void register(StubServer s) {
        for (JsonElement e : s.list("integralGoods")) s.list("goods").add(e);

        // 获取余额: the user's commission
        s.route("account/queryAccountInfo", req -> text(req.user(), "commission"));

        s.route("goodsCategory/queryFirstCategory", req -> s.list("integralCategories"));

        s.route("goods/queryIntegralByCategoryId", req -> {
            String categoryId = req.need("categoryId");
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("integralGoods")) {
                JsonObject goods = e.getAsJsonObject();
                if (categoryId.equals(text(goods, "categoryId")) && !"2".equals(text(goods, "isShow"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("goodsId", text(goods, "id"));
                    row.addProperty("goodsName", text(goods, "goodsName"));
                    row.addProperty("picture", text(goods, "picture"));
                    row.addProperty("price", text(goods, "price"));
                    all.add(row);
                }
            }
            return req.page(all);
        });

        // 积分商品兑换: the goods money comes out of the commission at once; the order then waits for its shipping
        // (payMoney, paid on the pay screen), or waits for shipment when the shipping is free.
        s.route("order/integralAdd", req -> {
            JsonObject user = req.user();
            if (s.find("integralGoods", "id", req.need("goodsId")) == null) throw new ApiException(400, "该商品不能兑换");
            JsonObject goods = ShopApi.shelfGoods(s, req.need("goodsId"));
            JsonObject sku = ShopApi.sku(goods, req.need("skuId"));
            int num = req.intParam("num", 1);
            if (num < 1) throw new ApiException(400, "请选择数量");
            if (num > sku.get("stock").getAsInt()) throw new ApiException(400, "库存不足");
            JsonObject address = s.find("addresses", "id", req.param("addressId") == null ? "" : req.param("addressId"));
            if (address == null || !text(user, "id").equals(text(address, "userId"))) throw new ApiException(400, "请选择收货地址");
            BigDecimal goodsMoney = money(text(sku, "price")).multiply(new BigDecimal(num));
            BigDecimal commission = money(text(user, "commission"));
            if (goodsMoney.compareTo(commission) > 0) throw new ApiException(400, "佣金不足");
            BigDecimal shipping = ShopApi.shipping(s, address);
            user.addProperty("commission", commission.subtract(goodsMoney).toPlainString());
            sku.addProperty("stock", sku.get("stock").getAsInt() - num);

            JsonObject order = new JsonObject();
            String id = s.nextId();
            order.addProperty("id", id);
            order.addProperty("userId", text(user, "id"));
            order.addProperty("orderNo", "YW" + System.currentTimeMillis() + id);
            order.addProperty("orderStatus", shipping.signum() == 0 ? 2 : 1);
            order.addProperty("orderType", 2);
            JsonArray list = new JsonArray();
            JsonObject row = new JsonObject();
            row.addProperty("id", s.nextId());
            row.addProperty("goodsId", text(goods, "id"));
            row.addProperty("skuId", text(sku, "id"));
            row.addProperty("goodsName", text(goods, "goodsName"));
            row.addProperty("goodsPicture", text(goods, "picture"));
            row.addProperty("skuName", text(sku, "skuName"));
            row.addProperty("price", text(sku, "price"));
            row.addProperty("num", num);
            list.add(row);
            order.add("list", list);
            order.addProperty("goodsMoney", goodsMoney.toPlainString());
            order.addProperty("shippingMoney", shipping.doubleValue());
            order.addProperty("payMoney", shipping.toPlainString());
            order.addProperty("createTime", ShopApi.time(0));
            order.addProperty("orderTime", ShopApi.time(0));
            order.addProperty("receiverName", text(address, "reciverName"));
            order.addProperty("receiverMobile", text(address, "reciverTelephone"));
            order.addProperty("addressDetail", ShopApi.addressText(address));
            order.addProperty("sellerMemo", req.param("buyerMessage") == null ? "" : req.param("buyerMessage"));
            order.addProperty("paymentType", "1");
            order.addProperty("shippingNumber", "");
            s.list("orders").add(order);

            req.setMsg("兑换成功");
            JsonObject data = new JsonObject();
            data.addProperty("orderId", id);
            data.addProperty("orderNo", text(order, "orderNo"));
            data.addProperty("payMoney", shipping.toPlainString());
            return data;
        });

        // 佣金提现: type "1" Alipay to accountNum, "2" WeChat to the account bound through user/bindOpenId
        s.route("withdraw/withdrawApply", req -> {
            JsonObject user = req.user();
            BigDecimal money;
            try {
                money = new BigDecimal(req.need("money"));
            } catch (NumberFormatException e) {
                throw new ApiException(400, "请输入正确的提现金额");
            }
            if (money.scale() > 2) throw new ApiException(400, "请输入正确的提现金额");
            String type = req.need("type");
            String account;
            if ("1".equals(type)) {
                account = req.need("accountNum");
            } else {
                if (!"1".equals(text(user, "isBindThirdAccount"))) throw new ApiException(400, "请先绑定微信");
                account = text(user, "openId");
            }
            if (money.signum() <= 0) throw new ApiException(400, "提现金额必须大于0");
            BigDecimal commission = money(text(user, "commission"));
            if (money.compareTo(commission) > 0) throw new ApiException(400, "可提现佣金不足");
            user.addProperty("commission", commission.subtract(money).setScale(2).toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", s.nextId());
            withdrawal.addProperty("userId", text(user, "id"));
            withdrawal.addProperty("money", money.setScale(2).toPlainString());
            withdrawal.addProperty("type", type);
            withdrawal.addProperty("account", account);
            withdrawal.addProperty("createTime", ShopApi.time(0));
            s.list("withdrawals").add(withdrawal);
            req.setMsg("提现申请已提交");
            return null;
        });

        // 绑定微信: the openId of the WeChat sign-in goes to the logged-in account, whose mobile must be the one given
        s.route("user/bindOpenId", req -> {
            JsonObject user = req.user();
            String openId = req.need("openId");
            if (!req.need("mobile").equals(text(user, "mobile"))) throw new ApiException(400, "手机号与当前账号不一致");
            user.addProperty("openId", openId);
            user.addProperty("isBindThirdAccount", "1");
            req.setMsg("绑定成功");
            return null;
        });
    }
}

// Backend stand-in: the fish-farm endpoints (settlement application, a shop's pits and tickets per day, publishing
// fishing info, the shop wallet with its flow records and withdrawals). Seed dates are written as {today}, {today-1}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.ShopApi.text;

class FishFarmApi {
    private static final Pattern DAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    static void register(StubServer s) {
        for (String key : new String[]{"fishPits", "fishTickets", "shopFlowRecords"}) {
            for (JsonElement e : s.list(key)) resolveDays(e.getAsJsonObject());
        }

        // the current user's application (or shop); none yet gives no data
        s.route("shop/queryShopByShopId", req -> s.find("fishShops", "userId", text(req.user(), "id")));

        s.route("shop/shopApply", req -> {
            JsonObject user = req.user();
            JsonObject shop = s.find("fishShops", "userId", text(user, "id"));
            if (shop != null && "1".equals(text(shop, "certificationStatus"))) throw new ApiException(400, "资料审核中，请耐心等待");
            if (shop != null && "2".equals(text(shop, "certificationStatus"))) throw new ApiException(400, "您已入驻");
            if (shop == null) {
                shop = new JsonObject();
                shop.addProperty("id", s.nextId());
                shop.addProperty("userId", text(user, "id"));
                shop.addProperty("money", "0.00");
                shop.addProperty("withdrawAbleMoney", "0.00");
                s.list("fishShops").add(shop);
            }
            shop.addProperty("username", req.param("username"));
            shop.addProperty("idCard", req.need("idCard"));
            shop.addProperty("mobile", req.param("mobile"));
            shop.addProperty("idCardFront", req.need("cardFrond"));
            shop.addProperty("idCardContrary", req.need("cardContrary"));
            shop.addProperty("img", req.need("shopImg"));
            shop.addProperty("businessLicense", req.param("businessLicense"));
            shop.addProperty("certificationStatus", "1");
            user.addProperty("userType", 1);
            req.setMsg("提交成功，请等待审核");
            return null;
        });

        s.route("shopPit/fishTicket", req -> {
            JsonObject shop = ownShop(s, req, req.need("shopId"));
            String day = req.need("fishTime");
            JsonArray list = new JsonArray();
            int sum = 0;
            for (JsonElement e : s.list("fishPits")) {
                JsonObject pit = e.getAsJsonObject();
                if (!text(pit, "shopId").equals(text(shop, "id"))) continue;
                if (day.compareTo(text(pit, "fishTime").substring(0, 10)) < 0 || day.compareTo(text(pit, "fishEndTime").substring(0, 10)) > 0) continue;
                int num = 0;
                for (JsonElement t : s.list("fishTickets")) {
                    JsonObject ticket = t.getAsJsonObject();
                    if (text(ticket, "pitId").equals(text(pit, "id")) && text(ticket, "fishTime").equals(day)) num += ticket.get("num").getAsInt();
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", text(pit, "id"));
                row.addProperty("pitName", text(pit, "pitName"));
                row.addProperty("ticketNum", num);
                row.add("isStopSell", pit.get("isStopSell"));
                list.add(row);
                sum += num;
            }
            JsonObject data = new JsonObject();
            data.addProperty("ticketSum", String.valueOf(sum));
            data.add("list", list);
            return data;
        });

        s.route("shopPit/publishFishing", req -> {
            JsonObject shop = ownShop(s, req, req.need("shopId"));
            JsonObject pit = new JsonObject();
            pit.addProperty("id", s.nextId());
            pit.addProperty("shopId", text(shop, "id"));
            for (String key : new String[]{"pitName", "seatCnt", "giveWater", "price", "fishTime", "fishEndTime", "fishType",
                    "fishAmount", "fishPrice", "playWay", "fishRule", "fishImg"}) {
                pit.addProperty(key, req.need(key));
            }
            pit.addProperty("isStopSell", 0);
            s.list("fishPits").add(pit);
            req.setMsg("发布成功");
            return null;
        });

        s.route("shopAccount/queryAccountInfo", req -> {
            JsonObject shop = userShop(s, req);
            JsonObject data = new JsonObject();
            data.addProperty("money", text(shop, "money"));
            data.addProperty("withdrawAbleMoney", text(shop, "withdrawAbleMoney"));
            return data;
        });

        // one page of the shop's flow records of the day dateTime (all days without it), newest first
        s.route("shopAccount/queryShopBillDetailById", req -> {
            JsonObject shop = userShop(s, req);
            String day = req.param("dateTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("shopFlowRecords")) {
                JsonObject row = e.getAsJsonObject();
                if (text(row, "shopId").equals(text(shop, "id")) && (day == null || text(row, "createTime").startsWith(day))) rows.add(row);
            }
            rows.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return req.page(all);
        });

        // type "1" Alipay to accountNo, "2" WeChat (bound account or the openId sent)
        s.route("withdraw/applyWithdraw", req -> {
            JsonObject user = req.user();
            JsonObject shop = userShop(s, req);
            BigDecimal money = new BigDecimal(req.need("money"));
            String type = req.need("type");
            String account = "1".equals(type) ? req.need("accountNo") : req.param("openId");
            if ("2".equals(type) && account == null && !"1".equals(text(user, "isBindThirdAccount"))) throw new ApiException(400, "请先绑定微信");
            if (money.signum() <= 0) throw new ApiException(400, "提现金额必须大于0");
            BigDecimal withdrawAble = new BigDecimal(text(shop, "withdrawAbleMoney"));
            if (money.compareTo(withdrawAble) > 0) throw new ApiException(400, "可提现金额不足");
            shop.addProperty("withdrawAbleMoney", withdrawAble.subtract(money).setScale(2).toPlainString());
            shop.addProperty("money", new BigDecimal(text(shop, "money")).subtract(money).setScale(2).toPlainString());
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject record = new JsonObject();
            record.addProperty("id", s.nextId());
            record.addProperty("shopId", text(shop, "id"));
            record.addProperty("remark", "提现");
            record.addProperty("money", money.negate().setScale(2).toPlainString());
            record.addProperty("createTime", now);
            s.list("shopFlowRecords").add(record);
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", s.nextId());
            withdrawal.addProperty("userId", text(user, "id"));
            withdrawal.addProperty("shopId", text(shop, "id"));
            withdrawal.addProperty("money", money.setScale(2).toPlainString());
            withdrawal.addProperty("type", type);
            withdrawal.addProperty("account", account);
            withdrawal.addProperty("createTime", now);
            s.list("shopWithdrawals").add(withdrawal);
            req.setMsg("提现申请已提交");
            return null;
        });
    }

    /** The approved shop of the current user. */
    private static JsonObject userShop(StubServer s, Request req) {
        JsonObject shop = s.find("fishShops", "userId", text(req.user(), "id"));
        if (shop == null || !"2".equals(text(shop, "certificationStatus"))) throw new ApiException(400, "您还不是入驻商家");
        return shop;
    }

    /** The shop with that id, when it is the current user's approved shop. */
    private static JsonObject ownShop(StubServer s, Request req, String shopId) {
        JsonObject shop = userShop(s, req);
        if (!text(shop, "id").equals(shopId)) throw new ApiException(403, "无权操作该店铺");
        return shop;
    }

    /** Replaces {today}, {today-N}, {today+N} in the object's texts with that day (yyyy-MM-dd). */
    private static void resolveDays(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString()) continue;
            Matcher m = DAY.matcher(e.getValue().getAsString());
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                Calendar day = Calendar.getInstance();
                day.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
                m.appendReplacement(out, new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            }
            m.appendTail(out);
            o.addProperty(e.getKey(), out.toString());
        }
    }
}

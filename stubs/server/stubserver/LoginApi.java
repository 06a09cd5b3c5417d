// Backend stand-in: log in, the current user's profile, order badges and rule texts (see StubServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginApi {

    static void register(StubServer s) {
        // 手机密码登录: the user's profile plus a new session token
        s.route("user/login", req -> {
            JsonObject user = s.find("users", "mobile", req.param("mobile"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                throw new ApiException(500, "账号或密码错误");
            }
            JsonObject data = profile(user);
            data.addProperty("token", s.login(user));
            return data;
        });
        s.route("user/queryUser", req -> profile(req.user()));
        // 我的 订单数量: the user's orders counted by orderStatus (1 to pay, 2 to ship, 3 to receive, 4 to evaluate)
        s.route("order/queryMyOrderNotRead", req -> {
            String userId = req.user().get("id").getAsString();
            int[] counts = new int[5];
            for (JsonElement e : s.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                int status = order.get("orderStatus").getAsInt();
                if (userId.equals(order.get("userId").getAsString()) && status >= 1 && status <= 4) counts[status]++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("unPayCnt", counts[1]);
            data.addProperty("unDeliver", counts[2]);
            data.addProperty("unReceiver", counts[3]);
            data.addProperty("unEvaluation", counts[4]);
            return data;
        });
        // 规则说明: the HTML text under its configName
        s.route("instruction/queryRule", req -> {
            JsonObject rule = s.find("rules", "configName", req.need("configName"));
            if (rule == null) throw new ApiException(500, "规则不存在");
            JsonObject data = new JsonObject();
            data.add(rule.get("configName").getAsString(), rule.get("content"));
            return data;
        });
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return data;
    }
}

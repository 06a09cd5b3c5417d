// Backend stand-in: one request's parameters (query, form, JSON or multipart body), files and session.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final StubServer server;
    private final String token;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, List<byte[]>> files = new HashMap<>();
    String msg = "操作成功";

    Request(StubServer server, String token, String query, String contentType, byte[] body) {
        this.server = server;
        this.token = token;
        parseUrlEncoded(query);
        String type = contentType == null ? "" : contentType;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9), body);
        }
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits the body at each boundary; a part with a filename is a file, one without is a field. */
    private void parseMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = between(head, "name=\"");
            if (head.contains("filename=\"")) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int from = text.indexOf(start) + start.length();
        return text.substring(from, text.indexOf('"', from));
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
    }

    /** The text of a required parameter; a missing one is answered with code 400. */
    public String need(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new ApiException(400, "缺少参数" + name);
        return value;
    }

    /** The first file sent under that form name, or null. */
    public byte[] file(String name) {
        return files.containsKey(name) ? files.get(name).get(0) : null;
    }

    /** Every file sent, in order, under that form name. */
    public List<byte[]> files(String name) {
        return files.getOrDefault(name, new ArrayList<>());
    }

    /** The user whose token came with the request; without one the answer is code 401. */
    public JsonObject user() {
        JsonObject user = token == null ? null : server.userByToken(token);
        if (user == null) throw new ApiException(401, "请先登录");
        return user;
    }

    /** One page (pageNo, pageSize; 1 and 10 by default) of the rows, with their total. */
    public JsonObject page(JsonArray all) {
        int pageNo = Math.max(1, intParam("pageNo", 1));
        int pageSize = Math.max(1, intParam("pageSize", 10));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) records.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("current", pageNo);
        page.addProperty("size", pageSize);
        return page;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

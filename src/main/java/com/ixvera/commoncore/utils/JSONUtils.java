/*
 * Wraps one shared Gson instance to turn JSON text into beans or typed lists and back, and to read
 * single top-level values. The parsing helpers catch every exception, print its stack trace, and
 * return null (beans and lists) or "" (getNoteJson) instead of throwing.
 */
package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 解析工具类（Gson）
 */
public class JSONUtils {

    /**
     * Gson is thread-safe, so this one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * JSON 数组转实体列表，解析失败返回 null
     */
    public static <T> List<T> jsonString2Beans(String json, Class<T> cls) {
        try {
            // TypeToken.getParameterized builds the List<cls> type at runtime. A plain List.class
            // loses the element type to erasure and leaves the elements as maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON 对象转实体，解析失败返回 null
     */
    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取 JSON 对象中 key 对应的数组并转为实体列表，解析失败返回 null
     */
    public static <T> List<T> parserArray(String json, String key, Class<T> cls) {
        try {
            // Throws if the text is not a JSON object. A missing key gives a null element, and
            // Gson turns that into a null list.
            JsonElement array = JsonParser.parseString(json).getAsJsonObject().get(key);
            return GSON.fromJson(array, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 取 JSON 对象顶层 key 的值的文本：字符串取内容，数字取原文，null 或不存在返回 ""
     */
    public static String getNoteJson(String json, String key) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement element = object.get(key);
            if (element == null || element.isJsonNull()) {
                return "";
            }
            if (element.isJsonPrimitive()) {
                // getAsString gives a string's content without quotes and a number's or boolean's
                // text; for example, 12 becomes "12".
                return element.getAsString();
            }
            // Objects and arrays come back as their JSON text.
            return element.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

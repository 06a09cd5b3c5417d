/*
 * Checks whether a string is null or empty; text made only of whitespace counts as non-empty.
 */
package com.ixvera.commoncore.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null 或空字符串返回 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}

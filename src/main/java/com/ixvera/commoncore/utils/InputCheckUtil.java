/*
 * Checks phone numbers, email addresses and ID card numbers against regular expressions that must
 * match the whole string; every check returns false for null.
 */
package com.ixvera.commoncore.utils;

/**
 * 输入校验工具类
 */
public class InputCheckUtil {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 身份证号：18 位（17 位数字 + 数字或 X）或 15 位数字
     */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && (idCard.matches("\\d{17}[\\dXx]") || idCard.matches("\\d{15}"));
    }
}

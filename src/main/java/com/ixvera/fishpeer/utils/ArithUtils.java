/*
 * Formats money and counts with BigDecimal, so rounding happens on decimal digits rather than on
 * binary doubles. Every String input goes through toDecimal, which turns null, empty or unparsable
 * text into zero instead of throwing. All money results carry exactly two decimals with HALF_UP
 * rounding.
 */
package com.ixvera.fishpeer.utils;

import com.ixvera.commoncore.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、数量计算与格式化
 */
public class ArithUtils {

    /**
     * 保留两位小数，null、空或非数字返回 "0.00"
     */
    public static String saveSecond(String number) {
        return toDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String saveSecond(double number) {
        // BigDecimal.valueOf uses the double's shortest decimal text. So 2.675 is read as "2.675"
        // and rounds to "2.68", where new BigDecimal(2.675) would carry the binary error.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两数相加，保留两位小数
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 数量显示：一万以下原样，一万及以上如 12345 → "1.2万"
     */
    public static String showNumber(int number) {
        if (number < 10000) {
            return "" + number;
        }
        // One decimal is kept with RoundingMode.DOWN, so 19999 gives "1.9万" and never rounds up to
        // "2.0万".
        return new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    private static BigDecimal toDecimal(String number) {
        if (StringUtils.isEmpty(number)) {
            return BigDecimal.ZERO;
        }
        try {
            // trim lets " 12.5 " parse. Text such as "abc" falls into the catch below and becomes
            // zero.
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}

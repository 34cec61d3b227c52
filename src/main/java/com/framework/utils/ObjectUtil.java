/*
 * Formats a number as text with exactly two decimals.
 */
package com.framework.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ObjectUtil {

    /**
     * 保留两位小数，四舍五入
     */
    public static String getTwoDecimal(double value) {
        // valueOf goes through the double's shortest decimal string, so 2.675 rounds to "2.68" and
        // not "2.67"; toPlainString keeps exponent notation out of the result.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}

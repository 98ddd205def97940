/*
 * Does decimal arithmetic on numbers held as strings. Each operation first strips thousands commas
 * and trailing fractional zeros through trimDecimalZeros, then maps an empty result to "0" and
 * parses both operands as BigDecimal, so no binary floating-point rounding enters. The result
 * comes back as a string. Text that BigDecimal cannot parse, such as letters, throws
 * NumberFormatException, and a null operand throws NullPointerException inside trimDecimalZeros.
 */
package com.torritor.mixture.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    /**
     * 移除小数点后预留的零,去掉多余的0
     * 例如 12.1200转为12.12, 12.100转为12.1
     */
    public static String trimDecimalZeros(String value) {
        // Commas are removed only when the first one sits past position 0. Example: "1,234.500"
        // becomes "1234.500" here and "1234.5" after the next step.
        if (value.indexOf(",") > 0) {
            value = value.replaceAll(",", "");
        }
        // Zeros are stripped only when a point appears after the first character, so "1200" keeps
        // its zeros, while "12.00" loses them and then its point, giving "12".
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");//去掉多余的0
            value = value.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return value;
    }

    /**
     * 两个数相乘
     * 防止运算结果出现e的情况
     */
    public static String multiplyDecimals(String multiplicand, String multiplier) {
        String multiplicandTempt = trimDecimalZeros(multiplicand);
        String multiplierTempt = trimDecimalZeros(multiplier);

        if (TextUtils.isEmpty(multiplicandTempt)) {
            multiplicandTempt = "0";
        }
        if (TextUtils.isEmpty(multiplierTempt)) {
            multiplierTempt = "0";
        }
        BigDecimal decimalOne = new BigDecimal(multiplicandTempt);
        BigDecimal decimalTwo = new BigDecimal(multiplierTempt);
        // toPlainString keeps the product out of exponent form. Example: "12.100" times "2" is
        // computed as 12.1 times 2 and returns "24.2".
        return decimalOne.multiply(decimalTwo).toPlainString();
    }

    /**
     * 减法
     */
    public static String subtractDecimals(String subtracted, String minuend) {
        String subtractedTempt = trimDecimalZeros(subtracted);
        String minuendTempt = trimDecimalZeros(minuend);

        if (TextUtils.isEmpty(subtractedTempt)) {
            subtractedTempt = "0";
        }
        if (TextUtils.isEmpty(minuendTempt)) {
            minuendTempt = "0";
        }
        BigDecimal decimalOne = new BigDecimal(subtractedTempt);
        BigDecimal decimalTwo = new BigDecimal(minuendTempt);
        // Returns the first operand minus the second. Unlike the other methods this uses toString,
        // so "0.0000001" minus "0" comes back as "1E-7".
        return decimalOne.subtract(decimalTwo).toString();
    }

    /**
     * 加法
     */
    public static String addDecimals(String addend, String aug) {
        String addendTempt = trimDecimalZeros(addend);
        String augTempt = trimDecimalZeros(aug);

        if (TextUtils.isEmpty(addendTempt)) {
            addendTempt = "0";
        }
        if (TextUtils.isEmpty(augTempt)) {
            augTempt = "0";
        }
        BigDecimal decimalOne = new BigDecimal(addendTempt);
        BigDecimal decimalTwo = new BigDecimal(augTempt);
        return decimalOne.add(decimalTwo).toPlainString();
    }

    /**
     * 两个数相乘,保持精度
     * 防止运算结果出现e的情况
     */
    public static String multiplyDecimalsScaled(String multiplicand, String multiplier, int scale) {
        String multiplicandTempt = trimDecimalZeros(multiplicand);
        String multiplierTempt = trimDecimalZeros(multiplier);

        if (TextUtils.isEmpty(multiplicandTempt)) {
            multiplicandTempt = "0";
        }
        if (TextUtils.isEmpty(multiplierTempt)) {
            multiplierTempt = "0";
        }
        BigDecimal decimalOne = new BigDecimal(multiplicandTempt);
        BigDecimal decimalTwo = new BigDecimal(multiplierTempt);
        // Rounds half away from zero to the given scale. Example: "1.25" times "1.1" is 1.375,
        // which at scale 2 becomes "1.38".
        return decimalOne.multiply(decimalTwo).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

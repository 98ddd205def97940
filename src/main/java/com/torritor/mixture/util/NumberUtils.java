/*
 * Parses numeric strings after StringUtils.stripCurrencySymbols has removed currency signs, commas
 * and trailing zeros, and returns 0 for null or empty input.
 */
package com.torritor.mixture.util;

import android.text.TextUtils;

public class NumberUtils {

    public static float parseFloatOrZero(String content) {
        content = StringUtils.stripCurrencySymbols(content);
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // stripCurrencySymbols already drops a trailing dot when the dot sits past index 0. This
        // branch therefore mostly handles a dot at index 0: "." becomes ".0" and parses as 0.
        String substring = content.substring(content.length() - 1, content.length());
        float v;
        if (substring.equals(".")) {
            v = Float.parseFloat((content + "0").replace(",", ""));
        } else {
            v = Float.parseFloat(content.replace(",", ""));
        }
        return v;
    }

    public static int parseIntOrZero(String content) {
        content = StringUtils.stripCurrencySymbols(content);
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        // Content that is still not an integer after stripping, such as "3.5", makes parseInt
        // throw NumberFormatException.
        return Integer.parseInt(content);
    }

    /**
     * 通过Integer.parseInt 转换字符串为Integer类型
     */
    public static int parseInteger(String string) {
        return Integer.parseInt(string);
    }

}

package com.torritor.mixture.util;

public class NumberUtils2 {
    /**
     * 通过Integer.parseInt 转换字符串为Integer类型
     */
    public static int parseInteger(String string) {
        return Integer.parseInt(string);
    }

}

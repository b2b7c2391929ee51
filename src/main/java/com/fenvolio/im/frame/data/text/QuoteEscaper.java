/*
 * Swaps double and single quotes for fixed text markers and back again. A null input becomes an
 * empty string when escaping but stays null when unescaping.
 */
package com.fenvolio.im.frame.data.text;

/**
 * 用来转义引号
 */
public class QuoteEscaper {
    // 转义，即双引号和单引号转义
    public static String escapeQuotes(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("\"","&9184").replace("'", "&9185");
    }

    // 去转义，即双引号和单引号反转义
    public static String unescapeQuotes(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&9184", "\"").replace("&9185", "'");
    }
}

/*
 * Number-to-text helpers built on DecimalFormat, plus a cleanup that collapses repeated line
 * feeds.
 */
package com.ixnevel.mockexam.utils;

import java.text.DecimalFormat;

public class FormatUtils {


    public static String formatPlayTime(double time) {
        // The pattern forces at least two integer digits and no fraction: 5 gives "05" and 125
        // gives "125".
        DecimalFormat e = new DecimalFormat("#####00");
        String nvaluestr = e.format(time);
        return nvaluestr;
    }

    public static String formatPrice(String price) {
        double d = 0;
        try {
            // Any parse failure, including null or non-numeric text, leaves d at 0, so "abc"
            // formats as "0.00".
            d = Double.parseDouble(price);
        } catch (Exception e) {
        }

        return formatPrice(d);
    }

    public static String removeLineFeed(String formatString) {
        // trim also removes line feeds at both ends before the scan.
        StringBuilder json = new StringBuilder(formatString.trim());
        boolean isLineFeed = false;
        boolean lastLineFeed = false;
        // The loop walks backwards and deletes a '\n' whenever the character just after it,
        // already visited, is also '\n', so each run keeps one: "a\n\n\nb" becomes "a\nb".
        // Deleting at i shifts only visited characters, so lower indexes stay valid.
        for (int i = json.length() - 1; i >= 0; --i) {
            isLineFeed = json.charAt(i) == '\n';
            if (isLineFeed && lastLineFeed) {
                json.deleteCharAt(i);
            }
            lastLineFeed = isLineFeed;
        }
        return json.toString();
    }

    /**
     * 格式化两位小数
     */
    public static String formatPrice(double price) {
        // 3.456 gives "3.46". No grouping is applied, so 1234567.8 gives "1234567.80".
        DecimalFormat e = new DecimalFormat("#####0.00");
        String nvaluestr = e.format(price);
        return nvaluestr;
    }

}

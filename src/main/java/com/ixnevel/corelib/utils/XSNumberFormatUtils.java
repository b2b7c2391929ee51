/*
 * stringFormatDouble is the one parser, and the float and int forms narrow its result, so every
 * bad input ends as 0. getNumberDecimalDigits and spaceCount throw on null, while isNumber returns
 * false for it.
 */
package com.ixnevel.corelib.utils;

/**
 * Lenient number parsing for the score and time strings of the server, which may be empty, null
 * or carry decimals ("85.0").
 */
public class XSNumberFormatUtils {

    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Unparsable text gives 0.
     */
    public static double stringFormatDouble(String value) {
        try {
            // trim allows " 85 ", and both null and "abc" throw inside the try and give 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float stringFormatFloat(String value) {
        return (float) stringFormatDouble(value);
    }

    /**
     * Decimals are cut off: "85.6" gives 85.
     */
    public static int stringFormatInt(String value) {
        // The cast cuts toward zero, so "-3.7" gives -3.
        return (int) stringFormatDouble(value);
    }

    /**
     * The number of digits after the decimal point: "85.5" gives 1, "85" gives 0.
     */
    public static int getNumberDecimalDigits(String value) {
        int dot = value.indexOf('.');
        // Counts every character after the first dot, so "85.50" gives 2, trailing zeros included.
        return dot < 0 ? 0 : value.length() - dot - 1;
    }

    public static boolean isNumber(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // A sign or a dot makes the result false, so "-1" and "1.5" are not numbers.
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The number of spaces the text starts with.
     */
    public static int spaceCount(String value) {
        int count = 0;
        while (count < value.length() && value.charAt(count) == ' ') {
            count++;
        }
        return count;
    }

    /**
     * Writes 1 to 99 in Chinese numerals, e.g. 3 as "三", 12 as "十二" and 20 as "二十".
     */
    public static String DigitsTotCN(int number) {
        if (number < 10) {
            // Covers 0 to 9 only; a negative number throws ArrayIndexOutOfBoundsException.
            return CN_DIGITS[number];
        }
        int tens = number / 10;
        int ones = number % 10;
        // Tens of 1 drop the leading digit, so 15 gives "十五"; 100 or more makes tens 10 or higher,
        // which indexes past the table and throws.
        return (tens == 1 ? "" : CN_DIGITS[tens]) + "十" + (ones == 0 ? "" : CN_DIGITS[ones]);
    }
}

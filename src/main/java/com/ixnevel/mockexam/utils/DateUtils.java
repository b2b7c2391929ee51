/*
 * Turns a duration in seconds into clock text by splitting it into hours, minutes and seconds,
 * each padded to two digits by FormatUtils.formatPlayTime. TPTime joins the parts with colons, and
 * parseTime puts 分 after minutes and 秒 after seconds.
 */
package com.ixnevel.mockexam.utils;

public class DateUtils {
    public static String TPTime(double time) {
        StringBuilder time1 = new StringBuilder();
        int min = 0;
        // The int cast drops fractions, so 65.9 gives second 5.
        int second = (int) (time % 60);
        int hour = 0;
        min = (int) ((time / 60) % 60);
        // Hours are computed only past 59 minutes. For example, 3725 gives hour 1, min 2 and
        // second 5, so the result is "01:02:05". 125 gives "02:05" with no hour part.
        if ((time / 60) > 59) {
            hour = (int) ((time / 60) / 60);
        }
        if (hour > 0) {
            time1.append(FormatUtils.formatPlayTime(hour));
            time1.append(":");
        }
        time1.append(FormatUtils.formatPlayTime(min)).append(":");
        time1.append(FormatUtils.formatPlayTime(second));
        return time1.toString();
    }

    public static String parseTime(double time) {
        StringBuilder time1 = new StringBuilder();
        int min = 0;
        int second = (int) (time % 60);
        int hour = 0;
        min = (int) ((time / 60) % 60);
        if ((time / 60) > 59) {
            hour = (int) ((time / 60) / 60);
        }
        if (hour > 0) {
            time1.append(FormatUtils.formatPlayTime(hour));
            time1.append(":");
        }
        // For 125 this builds "02分05秒".
        time1.append(FormatUtils.formatPlayTime(min)).append("分");
        time1.append(FormatUtils.formatPlayTime(second)).append("秒");
        return time1.toString();
    }
}

/*
 * HTML font-tag templates, one per named color, for use with String.format; the %s slot takes the
 * text, and the hex value in each tag sets its color.
 */
package com.ixnevel.corelib.core;

import androidx.annotation.Keep;

/**
 * 颜色配置
 */
@Keep
public class ColorConfig {
    public static String mYellowFormat = "<font color='#EC8F03'>%s</font>";
    public static String mBlueFormat = "<font color='#67A800'>%s</font>";
    public static String mGreenFormat = "<font color='#3EB1FF'>%s</font>";
    public static String mRedFormat = "<font color='#FF696E'>%s</font>";
    public static String mGrayFormat = "<font color='#333333'>%s</font>";
}

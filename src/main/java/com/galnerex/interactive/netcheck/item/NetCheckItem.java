/*
 * Mutable display data for one network check row, bound by NetCheckItemDelegate.
 */
package com.galnerex.interactive.netcheck.item;

import android.graphics.drawable.Drawable;

public class NetCheckItem {
    public static final int NORMAL_TYPE = 0;
    public static final int DOING_TYPE = 1;
    public static final int FAIL_TYPE = 2;

    public Drawable leftDrawable;
    public Drawable rightDrawable;
    public String title;
    public String des;
    /**
     * Chooses the row's text colours in the delegate.
     */
    public int type = NORMAL_TYPE;
}

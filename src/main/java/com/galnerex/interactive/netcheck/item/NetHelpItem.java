/*
 * Plain holder for one help row: two icon resource ids and two lines of text.
 */
package com.galnerex.interactive.netcheck.item;

public class NetHelpItem {
    public int iconRes;
    public int posIconRes;
    public String des1;
    public String des2;

    /**
     * Fills all four fields in one call and stores the arguments as given, with no checks.
     */
    public static NetHelpItem create(int iconRes, int posIconRes, String des1, String des2) {
        final NetHelpItem helpItem = new NetHelpItem();
        helpItem.iconRes = iconRes;
        helpItem.posIconRes = posIconRes;
        helpItem.des1 = des1;
        helpItem.des2 = des2;
        return helpItem;
    }
}

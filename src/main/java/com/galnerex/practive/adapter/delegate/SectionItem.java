/*
 * Holds a section heading's text and a colour resource id, which SectionTitleDelegate resolves and
 * paints as the heading's background.
 */
package com.galnerex.practive.adapter.delegate;

public class SectionItem {
    public String title;
    public int    colorRes;

    private SectionItem(String title, int colorRes) {
        this.title = title;
        this.colorRes = colorRes;
    }

    public static SectionItem create(String title, int colorRes) {
        return new SectionItem(title, colorRes);
    }
}

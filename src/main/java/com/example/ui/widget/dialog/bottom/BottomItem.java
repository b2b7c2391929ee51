/*
 * Holds the id, title and icon of one entry in the bottom dialog. addMenu fills these from menu
 * items, and click callbacks receive the instance.
 */
package com.example.ui.widget.dialog.bottom;

import android.graphics.drawable.Drawable;

public class BottomItem {
    private int id;
    private String title;
    private Drawable icon;

    /**
     * Leaves id at 0 and title and icon null until the setters are called.
     */
    public BottomItem() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public BottomItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

/*
 * An immutable pair of a flag and a position, both final and set only by the constructor; only
 * postion, spelt as it stands, has a getter.
 */
package com.fenvolio.im.v3.bean;

/**
 * A blank of a fill-in-the-blank answer was acted on: selected or removed (true), or picked for a
 * photo (false), at the given position.
 */
public class BlankItemEventBusBean {
    private final boolean selected;
    private final int postion;

    public BlankItemEventBusBean(boolean selected, int postion) {
        this.selected = selected;
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}

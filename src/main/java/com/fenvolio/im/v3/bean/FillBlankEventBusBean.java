/*
 * Immutable event that names a blank by position, an image by index, and the blank's image list;
 * all three are final and set once in the constructor.
 */
package com.fenvolio.im.v3.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * An image of a fill-in-the-blank answer was tapped: the blank, the image's index and the blank's images.
 */
public class FillBlankEventBusBean {
    private final int position;
    private final int index;
    /**
     * The list reference is stored as given, not copied, so later changes by the sender show
     * through getList.
     */
    private final List<ImageItem> list;

    public FillBlankEventBusBean(int position, int index, List<ImageItem> list) {
        this.position = position;
        this.index = index;
        this.list = list;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public List<ImageItem> getList() {
        return list;
    }
}

/*
 * Carries a list of image items, a position, a suffix string and an edit flag together in one
 * object, built by a constructor that takes all four.
 */
package com.fenvolio.im.v3.bean;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public class ShowImgEventBusBean {
    private int pos;
    private List<ImageItem> imageItems;
    private String  suffix;
    private boolean allowEdit;//是否允许编辑

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * here. pos is stored without a range check against the list.
     */
    public ShowImgEventBusBean(int pos,List<ImageItem> imageItems,String suffix,boolean allowEdit) {
        this.pos = pos;
        this.imageItems = imageItems;
        this.suffix=suffix;
        this.allowEdit=allowEdit;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public int getPos() {
        return pos;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}

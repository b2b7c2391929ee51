/*
 * Stands in for ImagePicker's (com.lzy.imagepicker, served by no registry) ImageItem: one image of
 * the device's media store, handed between the picker screens and the app as a Serializable.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    /** Two items are the same image when their paths are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        // Compares the path only, case-sensitively; ImagePicker's version ignores case and also
        // requires equal addTime.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

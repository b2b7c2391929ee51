/*
 * Holds one display entry: two int values for background and image, a name and a LiveTag value.
 * All four are set at construction, and the setters can replace each one later.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.livecast.LiveTag;

import java.io.Serializable;

public class NetSchoolBean implements Serializable {

    private int background;
    private int image;
    private String name;
    private LiveTag enumZixue;

    /**
     * Takes every field in one call without checking any argument, so name and enumZixue may be
     * null.
     */
    public NetSchoolBean(int background, int image, String name, LiveTag enumZixue) {
        this.background = background;
        this.image = image;
        this.name = name;
        this.enumZixue = enumZixue;
    }

    public int getBackground() {
        return background;
    }

    public LiveTag getEnumZixue() {
        return enumZixue;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setEnumZixue(LiveTag enumZixue) {
        this.enumZixue = enumZixue;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}

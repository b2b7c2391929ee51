/*
 * Carries the image upload answer as public code and msg fields and a list of stored url pairs.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The chat image upload answer: code 1 means stored, list holds the stored image's urls.
 */
public class UploadImgResultBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Package-private with no getter of its own, so outside this package it is reached only
     * through getFirstOne.
     */
    List<ImageUrl> list;

    /**
     * @return the first stored image, or null when none was stored
     */
    public ImageUrl getFirstOne() {
        // Both checks matter: a null list and an empty list each give null instead of an
        // exception.
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class ImageUrl implements Serializable {

        /**
         * The same two url names as BodyBean's image fields, so they can be copied across one to
         * one.
         */
        public String smallurl;
        public String bigurl;
    }
}

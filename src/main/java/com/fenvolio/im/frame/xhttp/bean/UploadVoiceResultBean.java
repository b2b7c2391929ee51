/*
 * Carries the voice upload answer as public code and msg fields and a list of plain url strings.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The chat voice upload answer: code 1 means stored, list holds the stored file's url.
 */
public class UploadVoiceResultBean implements Serializable {

    public int code;
    public String msg;
    /**
     * Package-private with no getter of its own, so outside this package it is reached only
     * through getFirstOne.
     */
    List<String> list;

    /**
     * @return the url of the first stored file, or null when none was stored
     */
    public String getFirstOne() {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * The getter hands out the list itself, which stays null until something assigns the field.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

/**
 * The answer to an upload: the urls of the stored files, in the order they were sent.
 */
public class AttachBean extends SuperBean {

    List<String> attachUrl;

    public List<String> getAttachUrl() {
        return attachUrl;
    }
}

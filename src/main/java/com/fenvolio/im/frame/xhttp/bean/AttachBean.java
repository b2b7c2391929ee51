package com.fenvolio.im.frame.xhttp.bean;

/**
 * The answer to an upload: the url of the stored file.
 */
public class AttachBean extends SuperBean {

    String attachUrl;

    public String getAttachUrl() {
        return attachUrl;
    }
}

/*
 * Serializable, with public fields and no accessors; any of them may be null.
 */
package com.fenvolio.im.frame.xmpp.bean;

import java.io.Serializable;

/**
 * The class show post a show reminder is about.
 */
public class ShowBean implements Serializable {
    public String showId;
    public String showHint;
    public String picUrl;
}

/*
 * Pairs a jid string with a flag. The flag's field is isNotice, but its accessors isNotice and
 * setNotice make bean tools call the property notice.
 */
package com.fenvolio.im.v3.bean;

import java.io.Serializable;

public class LiveBackOneBean implements Serializable {

    private String jid;
    private boolean isNotice;

    public String getJid() {
        return jid;
    }

    public boolean isNotice() {
        return isNotice;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setNotice(boolean notice) {
        isNotice = notice;
    }
}

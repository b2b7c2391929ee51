/*
 * Holds the answer for a binding: data carries the bound child's jid and name, read through
 * getters.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class BindBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String childJid;
        String childName;

        public String getChildJid() {
            return childJid;
        }

        public String getChildName() {
            return childName;
        }
    }
}

/*
 * Holds both an int slot and a String slot; nothing here marks which one is filled, so the reader
 * picks by the item that id names.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * One value of a study form: id names the item, the value is a number or a text.
 */
public class ValueForm implements Serializable {

    int id;
    int intValue;
    String strValue;

    public int getId() {
        return id;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getStrValue() {
        return strValue;
    }
}

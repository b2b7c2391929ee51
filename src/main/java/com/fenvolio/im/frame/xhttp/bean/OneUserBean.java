/*
 * Serializable wrapper for one UserData; getData returns null until setData is called.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class OneUserBean extends SuperBean implements Serializable{


    UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}

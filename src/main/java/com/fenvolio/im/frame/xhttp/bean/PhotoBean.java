/*
 * Holds a user's photo link as the single string userPhoto inside data; it is null when absent.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class PhotoBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String userPhoto;

        public String getUserPhoto() {
            return userPhoto;
        }
    }
}

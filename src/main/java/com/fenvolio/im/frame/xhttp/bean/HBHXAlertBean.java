/*
 * Holds an int count and a url text inside data. count stays 0 and url stays null when the answer
 * lacks them.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class HBHXAlertBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        int count;
        String url;

        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }
    }
}

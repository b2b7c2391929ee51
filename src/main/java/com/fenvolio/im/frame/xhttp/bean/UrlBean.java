/*
 * Wraps a server answer whose data part holds a single video url.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class UrlBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}

package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class CameraFileBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<AttachUrlData> attachUrlList;

        public List<AttachUrlData> getAttachUrlList() {
            return attachUrlList;
        }
    }

    /**
     * One stored photo of the paper: its url.
     */
    public static class AttachUrlData implements Serializable {

        String attachUrl;

        public String getAttachUrl() {
            return attachUrl;
        }
    }
}

package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class CameraFileBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<AttachBean> attachUrlList;

        public List<AttachBean> getAttachUrlList() {
            return attachUrlList;
        }
    }
}

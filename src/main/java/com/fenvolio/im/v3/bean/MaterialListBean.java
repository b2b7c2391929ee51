/*
 * Response whose data lists textbooks, each a long materialId with a display name. There are no
 * setters, so entries come only from parsing.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * The textbooks of a textbook version.
 */
public class MaterialListBean extends SuperBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long materialId;
        private String materialName;

        public long getMaterialId() {
            return materialId;
        }

        public String getMaterialName() {
            return materialName;
        }
    }
}

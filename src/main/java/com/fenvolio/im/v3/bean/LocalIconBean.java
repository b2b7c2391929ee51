/*
 * Response whose nested type is called DataEntity, not DataBean as in the sibling responses, and
 * carries a single iconUrl string.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Result of uploading the user's icon.
 */
public class LocalIconBean extends SuperBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String iconUrl;

        public String getIconUrl() {
            return iconUrl;
        }
    }
}

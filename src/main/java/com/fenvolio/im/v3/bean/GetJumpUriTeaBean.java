/*
 * Response whose nested data object carries one string, access_url, read through getAccess_url;
 * neither level has setters.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * The address to open for a task of an outside module.
 */
public class GetJumpUriTeaBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_url;

        public String getAccess_url() {
            return access_url;
        }
    }
}

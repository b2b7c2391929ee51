/*
 * Response whose nested data holds one int status. Nothing here limits its values, so callers
 * decide what status numbers other than 2 mean.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * Processing state of a submitted task (status 2: the server is still processing it).
 */
public class GetTaskStatusBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}

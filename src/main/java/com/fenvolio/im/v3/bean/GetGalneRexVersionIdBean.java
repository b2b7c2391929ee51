/*
 * Response whose nested data object holds one int, galneRexVersionId. Neither level has a setter,
 * so values arrive only through parsing.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * The English module textbook version of a task.
 */
public class GetGalneRexVersionIdBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int galneRexVersionId;

        public int getGalneRexVersionId() {
            return galneRexVersionId;
        }
    }
}

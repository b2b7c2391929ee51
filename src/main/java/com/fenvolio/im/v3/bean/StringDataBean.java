/*
 * Response whose data is one bare string, which getData returns as parsed.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * A response whose data is one string.
 */
public class StringDataBean extends SuperBean {
    private String data;

    public String getData() {
        return data;
    }
}

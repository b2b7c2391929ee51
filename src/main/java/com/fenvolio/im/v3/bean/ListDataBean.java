/*
 * Response whose data is a bare list of strings with no nested object; getData returns the parsed
 * list itself.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * A response whose data is a list of strings (e.g. the addresses of uploaded files).
 */
public class ListDataBean extends SuperBean {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

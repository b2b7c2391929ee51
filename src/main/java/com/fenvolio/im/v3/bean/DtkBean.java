/*
 * Wraps a response whose data is a bare list of TaskListBean entries, with no nested data object.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import java.util.List;

/**
 * The tasks of a task reminder.
 */
public class DtkBean extends SuperBean {
    private List<TaskListBean> data;

    public List<TaskListBean> getData() {
        return data;
    }
}

/*
 * Here data is a bare list of GroupRecordItem, with no wrapper object around it.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

/**
 * The history of a group chat room, oldest first.
 */
public class GroupRecordBean extends SuperBean {

    List<GroupRecordItem> data;

    public List<GroupRecordItem> getData() {
        return data;
    }
}

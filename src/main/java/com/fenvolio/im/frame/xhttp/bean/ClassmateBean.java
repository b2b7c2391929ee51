/*
 * Holds the groups of a class as a list of FriendGroupData inside data. Each group carries its own
 * userList, so members are read group by group.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The groups (with their members) of one class.
 */
public class ClassmateBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        List<FriendGroupData> groupList;

        public List<FriendGroupData> getGroupList() {
            return groupList;
        }
    }
}

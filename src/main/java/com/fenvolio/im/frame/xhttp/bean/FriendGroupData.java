/*
 * Holds a group's id, name, subject name, count and users. Only groupNum can be changed after
 * filling.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of users in a contact list (a friend group, or a group of a class).
 */
public class FriendGroupData implements Serializable {

    String groupId;
    String groupName;
    String subjectName;
    /**
     * A stored count, not userList.size(). If the list's contents change, setGroupNum must be
     * called to keep the two in step.
     */
    int groupNum;
    List<UserData> userList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public List<UserData> getUserList() {
        return userList;
    }
}

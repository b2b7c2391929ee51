package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * A group (of a class, or a chat group). A GroupData with only a name serves as a section
 * title in group lists.
 */
public class GroupData implements Serializable {

    String groupId;
    String groupName;

    /**
     * Whether the group is ticked in a choice list.
     */
    public transient boolean isChoice;

    public GroupData() {
    }

    public GroupData(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}

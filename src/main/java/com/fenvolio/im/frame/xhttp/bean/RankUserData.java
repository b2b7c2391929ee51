/*
 * Holds one row of a ranking: name, photo, group, place and points. rankPoint is kept as text, so
 * any arithmetic on it needs a parse first.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

/**
 * A student's place in a ranking, with the points behind it.
 */
public class RankUserData implements Serializable {

    String userName;
    String photo;
    String groupName;
    int rankNum;
    String rankPoint;
    int isHandling;

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * groupName is the only field with a setter, so callers can replace a row's group label after
     * it arrives; every other field stays as filled.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRankNum() {
        return rankNum;
    }

    public String getRankPoint() {
        return rankPoint;
    }

    public int getIsHandling() {
        return isHandling;
    }
}

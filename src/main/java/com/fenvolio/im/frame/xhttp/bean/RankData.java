/*
 * Groups the RankUserData rows of one ranking under a group's id, name and groupNum; nothing can
 * be set from outside the package.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ranking of one group of a class (or of the whole class when it has no group).
 */
public class RankData implements Serializable {

    String groupId;
    String groupName;
    int groupNum;
    List<RankUserData> userRankList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupNum() {
        return groupNum;
    }

    /**
     * Returned as stored, so its order and a null list are whatever filled the field; nothing here
     * sorts it.
     */
    public List<RankUserData> getUserRankList() {
        return userRankList;
    }
}

/*
 * Holds the friend-list answer: an int fansNum and groupList, the friend groups, each a
 * FriendGroupData carrying its users. Both sit inside data.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class FriendListBean extends SuperBean {

    FriendListData data;

    public FriendListData getData() {
        return data;
    }

    public static class FriendListData implements Serializable {

        int fansNum;
        List<FriendGroupData> groupList;

        public int getFansNum() {
            return fansNum;
        }

        public List<FriendGroupData> getGroupList() {
            return groupList;
        }
    }
}

/*
 * Carries the groups of a class and a flat list of users. data holds classGroupList
 * (ClassGroupItem: id, name and member count) and userList (ClassGroupUser: id, name and photo).
 * Both item types carry a transient choice flag that only its setter changes. That flag is never
 * part of the sent data and reads false after Java deserialization.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ClassGroupBean extends SuperBean {

    ClassGroupData data;

    public ClassGroupData getData() {
        return data;
    }

    public static class ClassGroupData implements Serializable {

        List<ClassGroupItem> classGroupList;
        List<ClassGroupUser> userList;

        public List<ClassGroupItem> getClassGroupList() {
            return classGroupList;
        }

        /**
         * Swaps in a whole new list reference rather than editing the current list.
         */
        public void setClassGroupList(List<ClassGroupItem> classGroupList) {
            this.classGroupList = classGroupList;
        }

        public List<ClassGroupUser> getUserList() {
            return userList;
        }
    }

    public static class ClassGroupItem implements Serializable {

        String groupId;
        String groupName;
        /**
         * The member count is stored as received, not counted from userList.
         */
        int groupUserNum;
        transient boolean choice;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupUserNum() {
            return groupUserNum;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }

    public static class ClassGroupUser implements Serializable {

        /**
         * The user's id, kept under the name sxUserId.
         */
        String sxUserId;
        String userName;
        String userPhoto;
        transient boolean choice;

        public String getSxUserId() {
            return sxUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }
}

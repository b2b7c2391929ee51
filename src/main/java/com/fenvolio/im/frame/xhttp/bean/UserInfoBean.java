/*
 * Carries the profile answer for one user: name, nickname, child, phone, place, school, queue and
 * subject strings, plus int codes for sex, grade, user type and the relation flags. Every value is
 * read-only here; the data part is the only object exposed.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class UserInfoBean extends SuperBean {

    Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        String uName;
        String uPhoto;
        String nickName;
        String childName;
        String phone;
        String province;
        String city;
        String schoolName;
        String schoolIp;
        String queueName;
        String subjectStr;
        int sex;
        int gradeId;
        int userType;
        int isOtherUser;
        int isFriend;
        /**
         * The same two blocking flags as UserData's block and isBlocked, also as ints, so values
         * copy across without conversion.
         */
        int block;
        int isBlocked;

        /**
         * The lower-case u after get follows the field name uName as written; getuPhoto follows
         * the same pattern.
         */
        public String getuName() {
            return uName;
        }

        public String getuPhoto() {
            return uPhoto;
        }

        public String getNickName() {
            return nickName;
        }

        public String getChildName() {
            return childName;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolIp() {
            return schoolIp;
        }

        public String getQueueName() {
            return queueName;
        }

        public String getSubjectStr() {
            return subjectStr;
        }

        public int getSex() {
            return sex;
        }

        public int getGradeId() {
            return gradeId;
        }

        public int getUserType() {
            return userType;
        }

        /**
         * isOtherUser and isFriend are int codes, read as numbers, not booleans.
         */
        public int getIsOtherUser() {
            return isOtherUser;
        }

        public int getIsFriend() {
            return isFriend;
        }

        public int getBlock() {
            return block;
        }

        public int getIsBlocked() {
            return isBlocked;
        }
    }
}

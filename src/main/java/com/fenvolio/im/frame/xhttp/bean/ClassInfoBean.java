/*
 * Holds the details of one class: an invitationCode text and three UserData lists for teachers,
 * students and parents, all reached through data. Lists the answer leaves out stay null.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ClassInfoBean extends SuperBean {

    ClassInfoData data;

    public ClassInfoData getData() {
        return data;
    }

    public static class ClassInfoData implements Serializable {

        String invitationCode;
        List<UserData> teacherList;
        List<UserData> studentList;
        /**
         * The parent list keeps the spelling partentList, and its getter matches that spelling.
         */
        List<UserData> partentList;

        public String getInvitationCode() {
            return invitationCode;
        }

        public List<UserData> getTeacherList() {
            return teacherList;
        }

        public List<UserData> getStudentList() {
            return studentList;
        }

        public List<UserData> getPartentList() {
            return partentList;
        }
    }
}

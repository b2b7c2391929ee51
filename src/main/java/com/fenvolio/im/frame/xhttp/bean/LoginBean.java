/*
 * Carries a LoginData record of account details in the public data field. LoginData and its nested
 * IdentityData are non-static Serializable inner classes. Most fields are public and read or
 * written directly; only isHorizontal and jid also have accessor methods.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends SuperBean implements Serializable {


    public LoginData data;

    public class LoginData implements Serializable {


        public String accessToken ;
        public int    childBind ;
        public String childCode ;
        public String childJid  ;
        public String childName ;
        public String city      ;
        public int    classCircleFlag ;
        public String  expires   ;
        public int     gradeId   ;
        public int hasClass ;
        public int hbhxFlag ;
        /**
         * Each IdentityData pairs an int type with a jid. Because IdentityData is nested inside
         * LoginData, each instance needs an enclosing LoginData.
         */
        public List<IdentityData> identityList ;
        public String  jid  ;
        public String onlineTestUrl ;
        public String otherSign ;
        public String photo ;
        public String  realName ;
        public int     schoolId ;
        public String schoolName ;
        public int sex ;
        public int   squareFlag ;
        public int stuHasClass ;
        public String userName ;
        public String ygId ;
        /**
         * The account type: 1/2 teacher, 3/4 student, 6 parent.
         */
        public int uType;
        /**
         * One declaration creates four public ints, and each starts at 0.
         */
        public int isFiveFour, source, shouldComplete,isHasLink;//source手机注册类型 1,未激活用户 2，已激活用户
    /**
     * Two public String fields declared together; both are null until assigned.
     */
    public String vodLessonUrl,liveLessonUrl;
        public int isHorizontal;
        public String tigasePwd;



        public int getIsHorizontal() {
            return isHorizontal;
        }

        public String getJid() {
            return jid;
        }

        public void setIsHorizontal(int isHorizontal) {
            this.isHorizontal = isHorizontal;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public class IdentityData implements Serializable{
            public int type ;
             public String jid  ;
        }


    }


}

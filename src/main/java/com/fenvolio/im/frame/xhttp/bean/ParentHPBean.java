/*
 * Wraps a ParentHPData holding two strings and three ints, each with a plain getter and setter.
 * ParentHPData is Serializable and, as a non-static inner class, is tied to an enclosing
 * ParentHPBean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;

public class ParentHPBean extends SuperBean {


    ParentHPData data;

    public ParentHPData getData() {
        return data;
    }

    public void setData(ParentHPData data) {
        this.data = data;
    }

    public class ParentHPData implements Serializable {


        String childInfoHint;
        String childName;
        /**
         * isBindChild is stored as an int, so an unset value reads 0 and any integer that is set
         * is kept as is.
         */
        int isBindChild;
        /**
         * schUnFinTaskNum and webUnFinTaskNum are separate counts. Nothing here sums or checks
         * them, including for negative values.
         */
        int schUnFinTaskNum;
        int webUnFinTaskNum;


        public String getChildInfoHint() {
            return childInfoHint;
        }

        public String getChildName() {
            return childName;
        }

        public int getIsBindChild() {
            return isBindChild;
        }

        public int getSchUnFinTaskNum() {
            return schUnFinTaskNum;
        }

        public int getWebUnFinTaskNum() {
            return webUnFinTaskNum;
        }

        public void setChildInfoHint(String childInfoHint) {
            this.childInfoHint = childInfoHint;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public void setIsBindChild(int isBindChild) {
            this.isBindChild = isBindChild;
        }

        public void setSchUnFinTaskNum(int schUnFinTaskNum) {
            this.schUnFinTaskNum = schUnFinTaskNum;
        }

        public void setWebUnFinTaskNum(int webUnFinTaskNum) {
            this.webUnFinTaskNum = webUnFinTaskNum;
        }
    }
}

/*
 * Wraps a StudyFormData with three lists: date entries, state entries that each carry their own
 * list of ValueForm, and a top-level list of ValueForm. DateStrData mixes accessor-backed fields
 * with the public fields size, height and isChoice, which have no accessors. StudyFormData,
 * DateStrData and StateInfoData are non-static inner classes, so each instance needs an enclosing
 * ParentStudyFormBean.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class ParentStudyFormBean extends SuperBean {

    StudyFormData data;

    public StudyFormData getData() {
        return data;
    }

    public void setData(StudyFormData data) {
        this.data = data;
    }

    public class StudyFormData implements Serializable {

        List<DateStrData> dateStrList;
        List<StateInfoData> stateInfoList;
        /**
         * Same element type as StateInfoData.valueInfoList, so one ValueForm list shape appears
         * both at the top level and inside each state entry.
         */
        List<ValueForm> valueInfoList;

        public List<DateStrData> getDateStrList() {
            return dateStrList;
        }


        public List<StateInfoData> getStateInfoList() {
            return stateInfoList;
        }

        public List<ValueForm> getValueInfoList() {
            return valueInfoList;
        }

        public void setDateStrList(List<DateStrData> dateStrList) {
            this.dateStrList = dateStrList;
        }

        public void setStateInfoList(List<StateInfoData> stateInfoList) {
            this.stateInfoList = stateInfoList;
        }

        public void setValueInfoList(List<ValueForm> valueInfoList) {
            this.valueInfoList = valueInfoList;
        }
    }

    public class DateStrData implements Serializable {

        String dateStr1;
        String dateStr2;

        /**
         * isEmpty is an int kept exactly as set; an unset value reads 0.
         */
        int isEmpty;
        String tag;

        public String getDateStr1() {
            return dateStr1;
        }

        public String getDateStr2() {
            return dateStr2;
        }

        public int getIsEmpty() {
            return isEmpty;
        }

        public String getTag() {
            return tag;
        }

        public void setDateStr1(String dateStr1) {
            this.dateStr1 = dateStr1;
        }

        public void setDateStr2(String dateStr2) {
            this.dateStr2 = dateStr2;
        }

        public void setIsEmpty(int isEmpty) {
            this.isEmpty = isEmpty;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * size, height and isChoice are public and are set directly, not through setters. isChoice
         * starts false, and the two ints start at 0.
         */
        public int size;

        public int height;

        public boolean isChoice = false;


    }

    public class StateInfoData implements Serializable {

        List<ValueForm> valueInfoList;

        public List<ValueForm> getValueInfoList() {
            return valueInfoList;
        }

        public void setValueInfoList(List<ValueForm> valueInfoList) {
            this.valueInfoList = valueInfoList;
        }
    }


}

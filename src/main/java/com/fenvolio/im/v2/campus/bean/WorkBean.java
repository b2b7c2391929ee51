/*
 * Models the JSON reply of the work list request, which Gson reads by field name. The reply holds
 * result and msg, then data with classTypeList, whose entries carry classType, joinState,
 * schoolName and a subjectList of CourseBean. Each level offers objectFromData to parse that level
 * alone from a JSON string, and every level is Serializable.
 */
package com.fenvolio.im.v2.campus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class WorkBean implements Serializable {

    /**
     * Null when the reply has no data key, since Gson leaves missing fields at their default.
     */
    private DataEntity data;
    private String msg;
    /**
     * WorkRequestCallback treats a value above 0 as success and anything else as failure.
     */
    private int result;

    public static WorkBean objectFromData(String str) {

        // Creates a new Gson on each call; null input yields null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(str, WorkBean.class);
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Static nested, so Gson can create it without an outer WorkBean instance.
     */
    public static class DataEntity implements Serializable {
        private List<ClassTypeListEntity> classTypeList;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public List<ClassTypeListEntity> getClassTypeList() {
            return classTypeList;
        }

        public void setClassTypeList(List<ClassTypeListEntity> classTypeList) {
            this.classTypeList = classTypeList;
        }

        public static class ClassTypeListEntity implements Serializable {

            private int classType;
            private int joinState;
            private String schoolName;
            private List<CourseBean> subjectList;

            public static ClassTypeListEntity objectFromData(String str) {

                return new Gson().fromJson(str, ClassTypeListEntity.class);
            }

            public int getClassType() {
                return classType;
            }

            public int getJoinState() {
                return joinState;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public List<CourseBean> getSubjectList() {
                return subjectList;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public void setJoinState(int joinState) {
                this.joinState = joinState;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public void setSubjectList(List<CourseBean> subjectList) {
                this.subjectList = subjectList;
            }


        }
    }


}

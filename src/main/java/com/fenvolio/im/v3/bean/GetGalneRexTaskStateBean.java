/*
 * Holds a task state under data: an isDone code, a galneRexAuth flag, a task type string, task,
 * paper and result identifiers, a name and a creation time. The class only stores these; nothing
 * here derives or checks one field from another.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

public class GetGalneRexTaskStateBean extends SuperBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int code, not a boolean; an unset field reads 0.
         */
        private int isDone;
        private boolean galneRexAuth;
        private String galneRexTaskType;
        private long ssPaperId;
        /**
         * Held as a String while ssTaskId and ssPaperId are longs, so compare it with equals, not
         * numerically.
         */
        private String ssResultId;
        /**
         * Kept as raw text; nothing here parses it into a date.
         */
        private String ssTaskCreateTime;
        private long ssTaskId;
        private String ssTaskName;

        public int getIsDone() {
            return isDone;
        }

        public String getGalneRexTaskType() {
            return galneRexTaskType;
        }

        public long getSsPaperId() {
            return ssPaperId;
        }

        public String getSsResultId() {
            return ssResultId;
        }

        public String getSsTaskCreateTime() {
            return ssTaskCreateTime;
        }

        public long getSsTaskId() {
            return ssTaskId;
        }

        public String getSsTaskName() {
            return ssTaskName;
        }

        /**
         * The boolean accessor is named isGalneRexAuth, so bean tools see the property as
         * galneRexAuth.
         */
        public boolean isGalneRexAuth() {
            return galneRexAuth;
        }

        public void setIsDone(int isDone) {
            this.isDone = isDone;
        }

        public void setGalneRexAuth(boolean galneRexAuth) {
            this.galneRexAuth = galneRexAuth;
        }

        public void setGalneRexTaskType(String galneRexTaskType) {
            this.galneRexTaskType = galneRexTaskType;
        }

        public void setSsPaperId(long ssPaperId) {
            this.ssPaperId = ssPaperId;
        }

        public void setSsResultId(String ssResultId) {
            this.ssResultId = ssResultId;
        }

        public void setSsTaskCreateTime(String ssTaskCreateTime) {
            this.ssTaskCreateTime = ssTaskCreateTime;
        }

        public void setSsTaskId(long ssTaskId) {
            this.ssTaskId = ssTaskId;
        }

        public void setSsTaskName(String ssTaskName) {
            this.ssTaskName = ssTaskName;
        }
    }
}

/*
 * Holds three task counts, grouped in a TaskCountData kept under data. The counts are plain ints,
 * and no total is derived from them.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;

public class HomeTaskCountBean extends SuperBean{

    /**
     * Null until setData is called, so check it before reading the counts.
     */
    private TaskCountData data;

    public TaskCountData getData() {
        return data;
    }

    public void setData(TaskCountData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing HomeTaskCountBean. An
     * unset count reads 0.
     */
    public class TaskCountData implements Serializable{

        private int beCompletedCount;
        private int beMarkCount;
        private int notBeginCount;

        public int getBeCompletedCount() {
            return beCompletedCount;
        }

        public int getBeMarkCount() {
            return beMarkCount;
        }

        public int getNotBeginCount() {
            return notBeginCount;
        }

        public void setBeCompletedCount(int beCompletedCount) {
            this.beCompletedCount = beCompletedCount;
        }

        public void setBeMarkCount(int beMarkCount) {
            this.beMarkCount = beMarkCount;
        }

        public void setNotBeginCount(int notBeginCount) {
            this.notBeginCount = notBeginCount;
        }
    }
}

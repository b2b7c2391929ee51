/*
 * Records when a paper began: data pairs a long beginTime with the paper and task ids it belongs
 * to.
 */
package com.fenvolio.im.v3.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

public class PaperTimeBean extends SuperBean {
    /**
     * Null until setData is called. An unset beginTime inside reads 0, the same as a real value of
     * zero.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long beginTime;
        private long paperId;
        private long taskId;

        public long getBeginTime() {
            return beginTime;
        }

        public long getPaperId() {
            return paperId;
        }

        public long getTaskId() {
            return taskId;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setPaperId(long paperId) {
            this.paperId = paperId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }
    }
}

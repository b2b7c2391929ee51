/*
 * Response holder for a marking-task check. Its Serializable payload holds an allotment reference
 * string, an int marking status and a message, and it stays null until setData is called.
 */
package com.fenvolio.im.mvp.correcttask.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;

public class CheckMarkTaskBean extends SuperBean {

    private CheckMarkTaskData data;

    public CheckMarkTaskData getData() {
        return data;
    }

    public void setData(CheckMarkTaskData data) {
        this.data = data;
    }

    public static class CheckMarkTaskData implements Serializable {

        /**
         * Held as a String, so no numeric parsing happens in this class.
         */
        private String correctAllotRef;
        private int markingStatus;
        private String msg;

        public String getCorrectAllotRef() {
            return correctAllotRef;
        }

        public void setCorrectAllotRef(String correctAllotRef) {
            this.correctAllotRef = correctAllotRef;
        }

        public int getMarkingStatus() {
            return markingStatus;
        }

        public void setMarkingStatus(int markingStatus) {
            this.markingStatus = markingStatus;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}

/*
 * Data holder handed to YangAboutContract.View2.showAboutInfo. Its data part carries the
 * evaluateLink and reportLink strings and an integer isHasLink, next to the fields inherited from
 * SuperBean. The outer and inner classes both implement Serializable.
 */
package com.fenvolio.im.mvp.login.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

import java.io.Serializable;

public class YangAboutBean extends SuperBean implements Serializable{

    public class YangBean implements Serializable{
        private String evaluateLink;
        private int isHasLink;
        private String reportLink;

        public String getEvaluateLink() {
            return evaluateLink;
        }

        public int getIsHasLink() {
            return isHasLink;
        }

        public String getReportLink() {
            return reportLink;
        }

        public void setEvaluateLink(String evaluateLink) {
            this.evaluateLink = evaluateLink;
        }

        public void setIsHasLink(int isHasLink) {
            this.isHasLink = isHasLink;
        }

        public void setReportLink(String reportLink) {
            this.reportLink = reportLink;
        }
    }

    /**
     * The single nested payload; Gson leaves it null when the parsed JSON has no data field.
     */
    private YangBean data;

    public YangBean getData() {
        return data;
    }

    public void setData(YangBean data) {
        this.data = data;
    }
}

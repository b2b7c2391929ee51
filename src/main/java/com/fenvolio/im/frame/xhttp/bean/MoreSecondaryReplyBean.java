/*
 * Wraps a MoreSecondaryReplyData holding a page number and a list of SecondaryReplyData. Values go
 * through plain getters and setters, and the data field stays null until setData is called.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

public class MoreSecondaryReplyBean  extends SuperBean{
    MoreSecondaryReplyData data;

    public MoreSecondaryReplyData getData() {
        return data;
    }

    public void setData(MoreSecondaryReplyData data) {
        this.data = data;
    }

    public class MoreSecondaryReplyData{

        /**
         * pageNum is an int, so a value that was never set reads 0.
         */
        int pageNum;

        List<SecondaryReplyData> secondaryReplyList;

        public int getPageNum() {
            return pageNum;
        }

        public List<SecondaryReplyData> getSecondaryReplyList() {
            return secondaryReplyList;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setSecondaryReplyList(List<SecondaryReplyData> secondaryReplyList) {
            this.secondaryReplyList = secondaryReplyList;
        }
    }
}

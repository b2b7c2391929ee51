/*
 * Wraps a MoreReplyData page of replies: a page number, two counters, a UserData and a list of
 * ReplyData. The getters return stored values as they are, except getContentLimit, which
 * substitutes a default.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.util.List;

public class MoreReplyBean extends SuperBean {

    MoreReplyData data;

    public MoreReplyData getData() {
        return data;
    }

    public void setData(MoreReplyData data) {
        this.data = data;
    }

    public class MoreReplyData{
        int contentLimit;
        int lookNum;
        int pageNum;
        UserData userInfo;
        List<ReplyData> userReplyList;
        /**
         * Unlike its sibling fields, this one is private and starts at 1, so an instance that was
         * never set reads 1.
         */
        private int viewEach = 1;


        public int getContentLimit() {
            // A stored 0 is treated as unset and replaced by 500. For example, an unset value
            // gives 500, setContentLimit(300) gives 300, and a negative value is returned as is.
            return contentLimit==0?500:contentLimit;
        }

        public int getLookNum() {
            return lookNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        public UserData getUserInfo() {
            return userInfo;
        }

        public List<ReplyData> getUserReplyList() {
            return userReplyList;
        }

        public int getViewEach() {
            return viewEach;
        }

        public void setContentLimit(int contentLimit) {
            this.contentLimit = contentLimit;
        }

        public void setLookNum(int lookNum) {
            this.lookNum = lookNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setUserInfo(UserData userInfo) {
            this.userInfo = userInfo;
        }

        public void setUserReplyList(List<ReplyData> userReplyList) {
            this.userReplyList = userReplyList;
        }

        public void setViewEach(int viewEach) {
            this.viewEach = viewEach;
        }
    }
}

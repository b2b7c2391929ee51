/*
 * Holds one page of notices: a pageNum and a list of NoticeListData entries. Each entry has a
 * title, time, url and user name, all as text.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean extends SuperBean {

    NoticeData data;

    public NoticeData getData() {
        return data;
    }

    public static class NoticeData implements Serializable {

        int pageNum;
        List<NoticeListData> noticeList;

        public int getPageNum() {
            return pageNum;
        }

        public List<NoticeListData> getNoticeList() {
            return noticeList;
        }

        public static class NoticeListData implements Serializable {

            String noticeTitle;
            /**
             * Kept as text, so it is shown as received; sorting or comparing needs parsing first.
             */
            String noticeTime;
            String noticeUrl;
            String userName;

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public String getNoticeTime() {
                return noticeTime;
            }

            public String getNoticeUrl() {
                return noticeUrl;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}

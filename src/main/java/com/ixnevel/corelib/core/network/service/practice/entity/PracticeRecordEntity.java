/*
 * Holds one page of items in data, next to a total count.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

import java.util.List;

/**
 * A page of the practice records.
 */
public class PracticeRecordEntity {
    public int total;
    public List<PracticeRecordItemBean> data;

    public static class PracticeRecordItemBean {
        public String id;
        public int category;
        public String aname;
        /**
         * score and endDate are kept as the strings received and are not parsed here.
         */
        public String score;
        public String endDate;
    }
}

/*
 * Carries the rank response's data: rank, costTime and stuNum, read through getters only. Each
 * stays 0 when the data does not set it, so a 0 rank can mean missing data.
 */
package com.fenvolio.im.v3.answer.bean;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;

/**
 * The student's rank after submitting an answer sheet.
 */
public class RankBean extends SuperBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int rank;
        private long costTime;
        private int stuNum;

        public int getRank() {
            return rank;
        }

        public long getCostTime() {
            return costTime;
        }

        public int getStuNum() {
            return stuNum;
        }
    }
}

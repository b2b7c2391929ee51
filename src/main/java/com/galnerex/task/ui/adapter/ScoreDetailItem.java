/*
 * Plain holder of a category number, a score string and a status, which RecordDetailHeadHandler
 * reads to draw its header.
 */
package com.galnerex.task.ui.adapter;

public class ScoreDetailItem {

    public int category;
    public String score;
    public int status;

    public ScoreDetailItem(int category, String score, int status) {
        this.category = category;
        this.score = score;
        this.status = status;
    }
}

/*
 * Built in app code through its constructor. Here score is an int, while PracticeSubmitEntity
 * keeps it as a string.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * The score of one practice record.
 */
public class XSPracticeCompleteWorkScoreDetailEntity {
    public String recordId;
    public int category;
    public int score;

    public XSPracticeCompleteWorkScoreDetailEntity(String recordId, int category, int score) {
        this.recordId = recordId;
        this.category = category;
        this.score = score;
    }
}

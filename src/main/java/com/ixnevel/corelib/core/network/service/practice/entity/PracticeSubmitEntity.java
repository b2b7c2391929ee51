/*
 * All four fields are strings, including score and category, kept as sent.
 */
package com.ixnevel.corelib.core.network.service.practice.entity;

/**
 * The answer to a submitted practice: its record, category, score and remark.
 */
public class PracticeSubmitEntity {
    public String recordId;
    public String category;
    public String score;
    public String memo;
}

/*
 * Pairs a phone's text with a decimal score.
 */
package com.ixnevel.corelib.core.network.service.task.entity;

/**
 * A phone of an evaluated word and its score.
 */
public class XSPhoneScoreEntity {
    public String achar;
    public double score;
}

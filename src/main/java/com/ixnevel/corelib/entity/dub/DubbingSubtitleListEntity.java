/*
 * Every value, including times and scores, is a string; sentenceDetailList holds the detail
 * objects for the line.
 */
package com.ixnevel.corelib.entity.dub;

import com.ixnevel.corelib.entity.SentenceDetail;
import java.util.List;

/**
 * A dubbed line of a saved dubbing, with its texts, times and scores.
 */
public class DubbingSubtitleListEntity {
    public String id;
    public String average;
    public String testResult;
    public String engText;
    public String chText;
    public String beginTime;
    public String endTime;
    public String score;
    public List<SentenceDetail> sentenceDetailList;
}

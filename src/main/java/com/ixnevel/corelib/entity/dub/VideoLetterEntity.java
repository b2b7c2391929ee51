package com.ixnevel.corelib.entity.dub;

import com.ixnevel.corelib.entity.SentenceDetail;
import java.util.ArrayList;

/**
 * A line of a video to dub: its texts and times, and the user's recording and score of it.
 */
public class VideoLetterEntity {
    public String vsubtitleId;
    public String engText;
    public String checkText;
    public String chText;
    public String testResult;
    public String dubbingName;
    public String dubbingPath;
    public String dubbingType;
    public String dubbingPathAll;
    public String jsonString;
    public String overall;
    public long beginTime;
    public long endTime;
    public boolean isEvaluation;
    public boolean isMyPlay;
    public boolean isPlayClick;
    public boolean isRecordPlayClick;
    public ArrayList<SentenceDetail> sentenceDetails;
}

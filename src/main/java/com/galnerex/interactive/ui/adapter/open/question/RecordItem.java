/*
 * Model for one voice answer row. localPath holds the current recording file and is replaced on
 * each new recording; durationSec sets the record button's progress time.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;
import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;

public class RecordItem {
    public AnswerDetailPresenter helper;
    public OpenQuestionPresenter playback;
    public int durationSec;
    public String text = "";
    public String localPath = "";
    public String note = "";
    public String remoteUrl;
    public String title;
}

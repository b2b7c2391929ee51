/*
 * Model for the stem row: text, background color, optional local audio file and picture URL.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;

public class QuestionStemItem {
    public OpenQuestionPresenter playback;
    public String stem;
    public String audioPath;
    public int color;
    public String picUrl;
}

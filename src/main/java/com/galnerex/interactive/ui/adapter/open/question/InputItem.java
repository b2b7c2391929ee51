/*
 * Model for one text input row; content is read on bind and overwritten on every edit.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;

public class InputItem {
    public String title;
    public String hint = "";
    public OpenQuestionPresenter playback;
    public String content;
}

/*
 * Holds one image answer row: its chosen image path, text fields and the presenter consulted for
 * recording and playback state.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;

public class ImageItem2 {
    public String name;
    public String remark;
    public OpenQuestionPresenter recorder;
    public String text = "";
    public String imagePath = "";
    public String extra = "";
}

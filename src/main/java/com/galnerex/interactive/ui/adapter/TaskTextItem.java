/*
 * Plain data for one text-task row.
 */
package com.galnerex.interactive.ui.adapter;

import android.text.Spanned;

import com.galnerex.interactive.ui.answer.RecordPresenter;

import java.util.List;

public class TaskTextItem {
    /**
     * A negative value means the row is not scored yet; TextTaskItemHandler shows scoreText and
     * the score only for 0 or above.
     */
    public int score = -1;

    public String audioPath;
    public List<String> audioPaths;
    public String subtitle;
    public RecordPresenter engine;
    public String text;
    public boolean evaluated;
    public int position;
    public Spanned scoreText;
    public List<String> words;
}

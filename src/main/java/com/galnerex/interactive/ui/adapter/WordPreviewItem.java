/*
 * Row data read by WordPreviewDelegate. An empty errorTip shows the row as untested, audioUrls
 * must be non-null when bound, and actions carries out playback, recording and scoring for the
 * row.
 */
package com.galnerex.interactive.ui.adapter;

import android.text.Spanned;

import com.galnerex.interactive.ui.answer.PracticePresenter;

import java.util.List;

/**
 * 单词预览列表项的数据
 */

public class WordPreviewItem {

    // 音频的地址
    public String audioPath;
    public List<String> tags;
    // 单词
    public String word;
    // 音标
    public Spanned phone;
    // 得分
    public String score;
    public String errorTip;
    public String label;
    // 音频链接
    public List<String> audioUrls;
    // 是否展开
    public boolean expanded;
    public String remark;
    public PracticePresenter actions;
}

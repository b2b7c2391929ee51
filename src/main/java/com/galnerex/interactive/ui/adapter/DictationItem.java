/*
 * Row data for one dictation item; DictationItemDelegate copies the user's edits into answer as
 * they are typed.
 */
package com.galnerex.interactive.ui.adapter;

/**
 * 听写列表项的数据
 */

public class DictationItem {


    // 音频链接
    public String audioPath;
    public String text;
    // 用户输入的内容/答案
    public String answer;
    // 是否出于编辑状态
    public boolean editable;
    public String sentence;
}

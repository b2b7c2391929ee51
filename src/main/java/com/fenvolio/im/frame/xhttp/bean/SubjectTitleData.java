/*
 * All three fields are public, with no getters or constructor, so a question is built by assigning
 * them directly.
 */
package com.fenvolio.im.frame.xhttp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A quiz question: its text, its answers and the index of the right one.
 */
public class SubjectTitleData implements Serializable {

    public String title;
    public List<SubjectAnswerData> answer;
    public int right_num;
}

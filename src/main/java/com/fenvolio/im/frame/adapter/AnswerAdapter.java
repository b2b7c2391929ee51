/*
 * ListView adapter that shows each SubjectAnswerData's content in the platform's
 * simple_list_item_1 row. setData swaps the whole list and triggers a redraw.
 */
package com.fenvolio.im.frame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.frame.xhttp.bean.SubjectAnswerData;

import java.util.List;

/**
 * The answer choices of the current quiz question, one text row each.
 */
public class AnswerAdapter extends BaseAdapter {
    private List<SubjectAnswerData> answers;
    private final LayoutInflater inflater;

    public AnswerAdapter(List<SubjectAnswerData> answers, Context context) {
        this.answers = answers;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show after the next
     * notify.
     */
    public void setData(List<SubjectAnswerData> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return answers == null ? 0 : answers.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, so callers must pass a position below getCount.
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not survive setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast below relies on;
            // convertView is reused when the list recycles rows.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(answers.get(position).content);
        return convertView;
    }
}

/*
 * Fills a grid with one text cell per subject, naming each through GradeSubjectUtils from its
 * subject id and coloring it blue when its choice flag is set and gray otherwise. The list given
 * to the constructor is kept by reference, so changes to it show after notifyDataSetChanged.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.List;

public class SubjectAdapter extends ArrayAdapter {

    List<ClassData.SubjectListData> subjects;

    public SubjectAdapter(Context context, List<ClassData.SubjectListData> subjects) {
        // Resource id 0 is not used for inflation, because getView is overridden and inflates its
        // own layout.
        super(context, 0, subjects);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            // Inflated against the parent without attaching, so the grid's layout params apply; no
            // holder is kept, so the text view is looked up on every bind.
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.v2_item_grid_scroe_subject, parent, false);
        }

        ClassData.SubjectListData subject = subjects.get(position);

        TextView subjectBtn = ((TextView) convertView.findViewById(R.id.subject_btn));

        subjectBtn.setText(GradeSubjectUtils.SubjectNames.subjectName(subject.getSubjectId()));

        // Both branches set background and text color, so a recycled cell matches its own
        // subject's flag.
        if(subject.isChoise()){
            subjectBtn.setBackgroundResource(R.drawable.v2_br_subject_circle_blue_15);
            subjectBtn.setTextColor(getContext().getResources().getColor(R.color.white));
        }else {
            subjectBtn.setBackgroundResource(R.drawable.v2_br_subject_circle_gray_15);
            subjectBtn.setTextColor(getContext().getResources().getColor(R.color.f1));
        }



        return convertView;

    }

}

/*
 * Fills a grid with one cell per subject, showing a short subject name that GradeSubjectUtils
 * derives from the subject id, together with the subject's time hint. Cells are recycled, but no
 * holder is stored, so the text views are looked up again on every bind.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.NetSchoolBean;
import com.fenvolio.im.grade.GradeSubjectUtils;

import java.util.List;

public class SubjectGridAdapter extends ArrayAdapter {
    List<NetSchoolBean.Subject> subjects;
    public SubjectGridAdapter(Context context, List<NetSchoolBean.Subject> subjects) {
        // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter's
        // default view creation is never used.
        super(context, 0, subjects);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        // Reads the same list object that was handed to the superclass, so both see the same
        // items.
        return subjects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.v2_item_grid_subject_2, parent,false);
        }

        NetSchoolBean.Subject subject = subjects.get(position);

        //科目名称
        TextView nameText = (TextView)convertView.findViewById(R.id.subject_txt);
        //学习时间提示
        TextView timeText = (TextView)convertView.findViewById(R.id.subject_time);

        nameText.setText(GradeSubjectUtils.subjectShortName(subject.getSubjectId()));
        timeText.setText(subject.getTimeHint());

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when items are reordered.
        return position;
    }
}

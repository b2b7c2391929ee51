/*
 * Lists subjects, each row one line joining a grade name and a subject name looked up from the
 * entry's ids. The adapter keeps its own copy of the entries; addSubjects appends and setSubjects
 * replaces, and both redraw the list. getSubjects exposes the held list. The file also declares
 * ResourceSelectionListener, a callback pair for chosen resources or a chosen link.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectListAdapter extends BaseAdapter {

    private List<SubLessonBean.SubLessonData.SubjectListData> subjects;
    private LayoutInflater inflater;

    /**
     * Copies subjectList one entry at a time; a null list throws.
     */
    public SubjectListAdapter(Context context, List<SubLessonBean.SubLessonData.SubjectListData> subjectList) {
        inflater = LayoutInflater.from(context);
        subjects = new ArrayList<>();
        for ( SubLessonBean.SubLessonData.SubjectListData item : subjectList ) {
            subjects.add(item);
        }
    }

    public void addSubjects(List<SubLessonBean.SubLessonData.SubjectListData> tree) {
        subjects.addAll(tree);
        notifyDataSetChanged();
    }

    /**
     * Builds a new list instead of clearing the old one, so lists taken earlier from getSubjects
     * stop tracking the adapter.
     */
    public void setSubjects(List<SubLessonBean.SubLessonData.SubjectListData> items) {
        subjects = new ArrayList<>();
        for (SubLessonBean.SubLessonData.SubjectListData item : items) {
            subjects.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (subjects != null) {
            return subjects.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_teacherclass, null);
            holder = new SubjectViewHolder();
            holder.classNameView = (TextView) convertView.findViewById(R.id.class_name);

            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();
        }
        SubLessonBean.SubLessonData.SubjectListData subject = subjects.get(position);
        // Each id goes through Integer.valueOf before lookup. The two names are joined with no
        // separator, grade first.
        holder.classNameView.setText(GradeSubjectUtils.gradeName(Integer.valueOf(subject.getGradetId())) + GradeSubjectUtils.subjectName(Integer.valueOf(subject.getSubjectId())));

        return convertView;
    }

    public List<SubLessonBean.SubLessonData.SubjectListData> getSubjects() {
        return subjects;
    }

    class SubjectViewHolder {
        public TextView classNameView;
    }

    /**
     * Callbacks declared here: onResourcesSelected receives the chosen resources together with a
     * position, and onUrlSelected receives a link URL.
     */
    public interface ResourceSelectionListener {

        void onResourcesSelected(List<ResourcesData> resources, int position);

        void onUrlSelected(String linkUrl);
    }
}

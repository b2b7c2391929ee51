/*
 * Backs a list of teacher lessons, each labelled by a grade name followed by a subject name, both
 * looked up from the lesson's ids. The adapter keeps its own copy of the list. setLessons replaces
 * that copy and appendLessons extends it, and each then triggers a redraw. A selected name set by
 * the caller decides which rows show the indicator. The check compares that name with each row's
 * computed label, not with an id.
 */
package com.fenvolio.im.f.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师课程列表适配器
 */
public class LessonTeacherAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SubLessonBean.SubLessonData.SubjectListData> lessons;
    private String selectedName;

    public LessonTeacherAdapter(Context context,
                                List<SubLessonBean.SubLessonData.SubjectListData> lessons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copies into a fresh list so later changes to the caller's list don't alter the rows; a
        // null argument throws in the loop.
        this.lessons = new ArrayList<SubLessonBean.SubLessonData.SubjectListData>();
        for (SubLessonBean.SubLessonData.SubjectListData item : lessons) {
            this.lessons.add(item);
        }
    }

    /**
     * Only stores the name; the caller must call notifyDataSetChanged for rows already on screen
     * to update.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public String getSelectedName() {
        return this.selectedName;
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int i) {
        return lessons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids don't stay attached to a lesson across setLessons
        // or appends.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LessonViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if (null == view) {
            view = inflater.inflate(R.layout.v2_item_list_lesson_teacher, null);
            holder = new LessonViewHolder();
            holder.lessonName = (TextView) view.findViewById(R.id.tv_name);
            holder.indicator = view.findViewById(R.id.indicator);
            view.setTag(holder);
        } else {
            holder = (LessonViewHolder) view.getTag();
        }

        // Both branches set visibility because a recycled row may still show the indicator from
        // its earlier position; lessons with identical labels are all marked.
        if (null != selectedName && selectedName.equals(getLessonName(i))) {
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
        }


        holder.lessonName.setText(getLessonName(i));
        return view;
    }

    public void appendLessons(List<SubLessonBean.SubLessonData.SubjectListData> subjects) {
        // Adds in place to the same list object that getLessons returns.
        lessons.addAll(subjects);
        this.notifyDataSetChanged();
    }

    public void setLessons(List<SubLessonBean.SubLessonData.SubjectListData> subjects) {
        // Builds a new list instead of clearing, so a list obtained earlier from getLessons no
        // longer reflects the adapter.
        lessons = new ArrayList<SubLessonBean.SubLessonData.SubjectListData>();
        for (SubLessonBean.SubLessonData.SubjectListData item : subjects) {
            lessons.add(item);
        }
        this.notifyDataSetChanged();
    }

    public List<SubLessonBean.SubLessonData.SubjectListData> getLessons() {
        return lessons;
    }

    private String getLessonName(int i) {
        SubLessonBean.SubLessonData.SubjectListData lesson = lessons.get(i);
        // The label is plain concatenation with no separator between grade and subject.
        return GradeSubjectUtils.gradeName(lesson.getGradetId()) +
                GradeSubjectUtils.subjectName(lesson.getSubjectId());
    }

    class LessonViewHolder {
        private TextView lessonName;
        private View indicator;
    }

}

/*
 * Lists lessons with title, teacher, subtitle and a cached picture, picking the picture's
 * background from the lesson's target type. The constructor and setLessons copy the given lessons
 * into a private list, and getLessons returns that list itself. Each bind sets every field of the
 * row, so recycled rows do not keep stale text or backgrounds.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

import java.util.ArrayList;
import java.util.List;

public class LessonListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<LessonList> lessons;

    /**
     * Replaces rather than appends: with [A, B] shown, setLessons([C]) leaves one row; a null
     * argument throws in the loop.
     */
    public void setLessons(List<LessonList> lessons){
        this.lessons = new ArrayList<>();

        for(LessonList l:lessons){
            this.lessons.add(l);
        }

        notifyDataSetChanged();
    }

    public LessonListAdapter( List<LessonList> lessons,Context context) {

        inflater = LayoutInflater.from(context);
        this.lessons = new ArrayList<>();

        for(LessonList l:lessons){
            this.lessons.add(l);
        }

    }

    @Override
    public int getCount() {
        if(lessons != null) {
            return lessons.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {

        public TextView teacher;
        public TextView grade;
        public TextView name;
        public ImageView picture;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_video_item,null);
            vh = new ViewHolder2();

            vh.name = (TextView) convertView.findViewById(R.id.vl_name);
            vh.teacher = (TextView) convertView.findViewById(R.id.vl_teacher);
            vh.grade = (TextView) convertView.findViewById(R.id.vl_grade);
            vh.picture = (ImageView) convertView.findViewById(R.id.vl_pic);

            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        final  LessonList inf = lessons.get(position);

        vh.name.setText(inf.getTargetTitle());
        vh.teacher.setText(inf.getTeacher());
        // The grade field shows getSubTitle.
        vh.grade.setText(inf.getSubTitle());

        ImageLoaderHelper.displayCached(inf.getPic(),vh.picture);


        // Target type 1 gets the podcast item drawable behind the picture and any other type, such
        // as 0 or 2, gets plain white; both branches set the background so a recycled row does not
        // keep the other one.
        if(inf.getTargetType() == 1){
            vh.picture.setBackgroundResource(R.drawable.v2_podcast_homepage_item_bg);
        }else {
            vh.picture.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.white));
        }



        return convertView;
    }

    public List<LessonList> getLessons() {
        return lessons;
    }
}

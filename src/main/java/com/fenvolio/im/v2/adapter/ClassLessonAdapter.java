/*
 * Feeds a lesson grid whose first cell is an add card: index 0 of the lesson list holds null, and
 * real lessons start at index 1. The constructor inserts that null into the list it is given,
 * setLessons rebuilds a new list starting with null, and addLessons appends after the existing
 * entries. getView draws the add background for position 0 and the lesson name for every other
 * cell.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassLessonBean;

import java.util.ArrayList;
import java.util.List;

public class ClassLessonAdapter extends ArrayAdapter {

    private LayoutInflater inflater;

    private List<ClassLessonBean.ClassLessonData.ClassLessonList> lessons;

    private Context context;

    public ClassLessonAdapter( Context context,List<ClassLessonBean.ClassLessonData.ClassLessonList> lessons) {
        super(context, 0, lessons);
        inflater = LayoutInflater.from(context);
        // The caller's own list is kept and changed, so after construction it also starts with the
        // null placeholder.
        this.lessons = lessons;
        // position 0 is reserved for the "add" card
        this.lessons.add(0,null);
        this.context = context;
    }

    public void addLessons(List<ClassLessonBean.ClassLessonData.ClassLessonList> data) {
        this.lessons.addAll(data);
        notifyDataSetChanged();
    }

    public  void setLessons(List<ClassLessonBean.ClassLessonData.ClassLessonList> data) {

        // With data [L1, L2] the new list is [null, L1, L2] and getCount returns 3.
        lessons = new ArrayList<>();
        lessons.add(0,null);

        for(ClassLessonBean.ClassLessonData.ClassLessonList cl:data){
            lessons.add(cl);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the lesson.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {
        private LinearLayout card;
        private TextView name;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_grid_lesson_teacher,null);
            vh = new ViewHolder2();

            vh.name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.card = (LinearLayout) convertView.findViewById(R.id.ll_card);

            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
            // Clears the name so a recycled cell that lands on position 0 does not keep an earlier
            // lesson's name.
            vh.name.setText(null);
        }

        // Position 0 is never looked up in lessons, since that entry is the null placeholder.
        if(position ==0){
            vh.card.setBackgroundResource(R.drawable.v2_content_course_card_add);
        }else {
            vh.card.setBackgroundResource(R.drawable.v2_btn_selector_img_select_class);
            ClassLessonBean.ClassLessonData.ClassLessonList ci = lessons.get(position);
            vh.name.setText(ci.getLessonName());
        }

        return convertView;
    }

    public List<ClassLessonBean.ClassLessonData.ClassLessonList> getLessons() {
        return lessons;
    }
}

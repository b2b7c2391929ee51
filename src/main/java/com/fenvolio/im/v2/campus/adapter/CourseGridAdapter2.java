/*
 * Lays out a grid of course cells and opens TopicListActivity2 when one of the paired cells is
 * tapped. setCourses installs the list, getCount maps it to cell positions, and getView inflates a
 * new cell on every call. With exactly three courses, the last two share one combined cell, so
 * only two positions exist; any other size gives one cell per course. The paired cells' listeners
 * read this adapter's activity and type fields when clicked.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class CourseGridAdapter2 extends BaseAdapter {
    /**
     * Package-visible because the click listeners read it when a cell is tapped.
     */
    Activity activity;
    /**
     * Stays 0 when the one-argument constructor is used; it is forwarded as the type extra.
     */
    int type;
    private LayoutInflater inflater;
    private List<CourseBean> courses;

    public CourseGridAdapter2(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from((activity));
    }

    public CourseGridAdapter2(Activity activity, int topicType) {
        this.activity = activity;
        this.type = topicType;
        inflater = LayoutInflater.from((activity));
    }


    @Override
    public int getCount() {
        // A null list becomes empty here, and getView indexes courses directly, relying on this
        // having run first.
        if (courses == null) {
            courses = new ArrayList<CourseBean>();
        }

        // With three courses, position 0 shows course 0 alone and position 1 shows courses 1 and 2
        // together, so only two positions are reported.
        if (courses.size() == 3) {
            return 2;
        }
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        // With three courses, position 1 returns only course 1, which is the left half of the
        // combined cell.
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder2 holder2 = null;
        com.fenvolio.im.v2.campus.adapter.CourseGridAdapter2.ThreeItemHolder2 holder3 = null;


        // Cell sizes derive from the screen width: on a 1080 px wide screen, cells are 360 px tall
        // and the left half of the combined cell is 540 px wide.
        int screen_width = ScreenUtils.getScreenWidth((Context) activity);
        // Only position 1 of a three-course list takes the combined layout; convertView is always
        // replaced by a fresh inflation, so no holder is ever reused.
        if (courses.size() == 3 && position == 1) {  //会显示3个
            convertView = inflater.inflate(R.layout.v2_campus_fragment_study_item_size_three, null);
            holder3 = new ThreeItemHolder2();
            holder3.leftIconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures_three_left);
            holder3.leftNameView = (TextView) convertView.findViewById(R.id.study_item_text_name111_three_left);

            holder3.rightIconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures_three_right);
            holder3.rightNameView = (TextView) convertView.findViewById(R.id.study_item_text_name_three_right);
            holder3.leftLayout = (LinearLayout) convertView.findViewById(R.id.study_item_lin_three_left);
            holder3.rightLayout = (LinearLayout) convertView.findViewById(R.id.study_item_lin_three_right);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screen_width / 2, screen_width / 3);
            holder3.leftLayout.setLayoutParams(layoutParams1);

            CourseBean leftSubject = courses.get(1);
            final CourseBean rightSubject = courses.get(2);
            // 添加点击事件，进入课程的话题列表
            holder3.leftLayout.setOnClickListener(new com.fenvolio.im.v2.campus.adapter.SubjectTopicClickListener2(this, leftSubject));
            // Each half gets a listener bound to its own course, and only the combined cell has
            // listeners at all.
            holder3.rightLayout.setOnClickListener(new com.fenvolio.im.v2.campus.adapter.SubjectTopicRightClickListener2(this, rightSubject));

            // Names are set without the empty check that single cells use.
            holder3.leftNameView.setText(leftSubject.getSubjectName());
            holder3.rightNameView.setText(rightSubject.getSubjectName());

            if (!TextUtils.isEmpty(leftSubject.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(leftSubject.getSubjectIcon(), holder3.leftIconView);
            }
            if (!TextUtils.isEmpty(rightSubject.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(rightSubject.getSubjectIcon(), holder3.rightIconView);
            }

        } else {

            convertView = inflater.inflate(R.layout.v2_campus_fragment_study_item, null);
            holder2 = new ItemHolder2();
            holder2.iconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures);
            holder2.nameView = (TextView) convertView.findViewById(R.id.study_item_text_name111);
            holder2.name2View = (TextView) convertView.findViewById(R.id.study_item_text_name2);
            holder2.layout = (LinearLayout) convertView.findViewById(R.id.study_item_lin);

            // Single cells span the full column width at the same height of one third of the
            // screen width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screen_width / 3);
            holder2.layout.setLayoutParams(layoutParams);


            // More than four cells shows nameView, otherwise name2View; both get the same text, so
            // only visibility differs. Three courses give a count of 2, so name2View is shown.
            if (getCount() > 4) {
                holder2.nameView.setVisibility(View.VISIBLE);
                holder2.name2View.setVisibility(View.GONE);
            } else {
                holder2.nameView.setVisibility(View.GONE);
                holder2.name2View.setVisibility(View.VISIBLE);
            }

            // In this branch the position equals the course index: position 0 when there are three
            // courses, otherwise any index up to size minus 1.
            final CourseBean c = courses.get(position);

            if (!TextUtils.isEmpty(c.getSubjectName())) {
                holder2.nameView.setText(c.getSubjectName());
                holder2.name2View.setText(c.getSubjectName());
            }
            if (!TextUtils.isEmpty(c.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(c.getSubjectIcon(), holder2.iconView);
            }


        }

        return convertView;
    }

    /**
     * References for a single cell; both name views are kept so the count rule can pick one.
     */
    static class ItemHolder2 {
        public ImageView iconView;
        public TextView nameView;
        public TextView name2View;
        public LinearLayout layout;
    }

    /**
     * References for the combined cell's left and right halves.
     */
    static class ThreeItemHolder2 {
        public ImageView leftIconView;
        public TextView leftNameView;

        public ImageView rightIconView;
        public TextView rightNameView;

        public LinearLayout leftLayout;
        public LinearLayout rightLayout;
    }


}

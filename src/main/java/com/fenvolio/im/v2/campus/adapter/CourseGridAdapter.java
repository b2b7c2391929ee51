/*
 * Feeds a course grid, one course per cell, except that exactly three courses become two cells:
 * the first course alone, then courses two and three side by side in a split cell. setCourses
 * swaps the list and refreshes, getCount reports the reduced count, and getView picks the single
 * or split layout by the same rule. Only the split cells get click listeners, which open the topic
 * list using this adapter's activity and type.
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

public class CourseGridAdapter extends BaseAdapter {


    /**
     * Used to inflate cells and read the screen width, and read directly by the two click
     * listeners to start the topic screen.
     */
    Activity activity;
    //课程数组
    private List<CourseBean> courses;
    /**
     * Sent as the "type" extra when a split cell is tapped; stays 0 when the one-argument
     * constructor is used.
     */
    int type;


    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        this.notifyDataSetChanged();
    }

    public CourseGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public CourseGridAdapter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }


    @Override
    public int getCount() {
        // getItem and getView index the list without a null check, so this replacement is what
        // lets an adapter with no list set report zero cells.
        if (courses == null) {
            courses = new ArrayList<>();
        }
        // 3门课程时第2、3门合并在同一行显示
        return courses.size() == 3 ? 2 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        // With three courses, position 1 returns only the second course, although that cell also
        // shows the third.
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;
        CourseThreeViewHolder thHolder;
        View view;
        LinearLayout.LayoutParams linearParams;
        // Both layouts size cells from the full screen width, not from the parent's width.
        int width = ScreenUtils.getScreenWidth((Context) activity);

        // Reached only with exactly three courses, where getCount reports 2; position 0 takes the
        // else branch and shows course 0 alone.
        if(courses.size() == 3 && position == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.v2_campus_fragment_study_item_size_three, null);
            thHolder = new CourseThreeViewHolder();

            thHolder.leftImage = (ImageView) view.findViewById(R.id.study_item_img_coures_three_left);
            thHolder.leftName = (TextView) view.findViewById(R.id.study_item_text_name111_three_left);
            thHolder.rightImage = (ImageView) view.findViewById(R.id.study_item_img_coures_three_right);
            thHolder.rightName = (TextView) view.findViewById(R.id.study_item_text_name_three_right);

            thHolder.leftLayout = (LinearLayout) view.findViewById(R.id.study_item_lin_three_left);
            thHolder.rightLayout = (LinearLayout) view.findViewById(R.id.study_item_lin_three_right);

            //宽度等于屏幕的一半，高度等于屏幕宽度的1/3
            linearParams = new LinearLayout.LayoutParams(width / 2, width / 3);
            // Only the left half gets explicit params; on a 1080 px wide screen it becomes 540 by
            // 360 px, and the right half keeps whatever size its layout gives it.
            thHolder.leftLayout.setLayoutParams(linearParams);

            // Indexes 1 and 2 are fixed because this branch exists only for the three-course case.
            CourseBean leftCourse =  courses.get(1);
            CourseBean rightCourse =  courses.get(2);

            // Each listener holds its course object from this bind, while type and activity are
            // read from the adapter at tap time.
            thHolder.leftLayout.setOnClickListener(new CourseLeftClickListener(this, leftCourse));
            thHolder.rightLayout.setOnClickListener(new CourseRightClickListener(this, rightCourse));

            thHolder.leftName.setText(leftCourse.getSubjectName());
            thHolder.rightName.setText(rightCourse.getSubjectName());

            //绑定图标
            if(!TextUtils.isEmpty(leftCourse.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(leftCourse.getSubjectIcon(), thHolder.leftImage);
            }
            if(!TextUtils.isEmpty(rightCourse.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(rightCourse.getSubjectIcon(), thHolder.rightImage);
            }

        } else {
            // convertView is ignored and a fresh view is inflated on every call, so the holder is
            // local and never stored as a tag.
            view = LayoutInflater.from(activity).inflate(R.layout.v2_campus_fragment_study_item, null);
            holder = new CourseViewHolder();

            holder.image = (ImageView) view.findViewById(R.id.study_item_img_coures);

            holder.name = (TextView) view.findViewById(R.id.study_item_text_name111);
            holder.name2 = (TextView) view.findViewById(R.id.study_item_text_name2);
            holder.layout = (LinearLayout) view.findViewById(R.id.study_item_lin);

            //高度等于屏幕宽度的1/3
            linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width / 3);
            holder.layout.setLayoutParams(linearParams);

            //tv显示
            if (getCount() > 4) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name2.setVisibility(View.GONE);
            } else {
                holder.name.setVisibility(View.GONE);
                holder.name2.setVisibility(View.VISIBLE);
            }


            CourseBean course =  courses.get(position);
            // Both labels get the same text, so the visibility choice above alone decides which
            // one is seen.
            if (!TextUtils.isEmpty(course.getSubjectName())) {
                holder.name.setText(course.getSubjectName());
                holder.name2.setText(course.getSubjectName());
            }

            //绑定图标
            if(!TextUtils.isEmpty(course.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(course.getSubjectIcon(), holder.image);
            }

        }

        return view;
    }

    /**
     * Returns the list object held by the adapter, which is an empty list rather than null once
     * getCount has run.
     */
    public List<CourseBean> getCourses() {
        return this.courses;
    }



    /**
     * Views of a single-course cell; filled on each getView call and dropped with it.
     */
    static class CourseViewHolder {

        //图标
        public ImageView image;
        //名称
        public TextView name;
        public TextView name2;
        public LinearLayout layout;
    }

    /**
     * Views of the split cell, one image, name and container per half.
     */
    static class CourseThreeViewHolder {

        //图标
        public ImageView leftImage;
        //名称
        public TextView leftName;

        public LinearLayout leftLayout;

        //图标
        public ImageView rightImage;
        //名称
        public TextView rightName;
        public LinearLayout rightLayout;
    }
}

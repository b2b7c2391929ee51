/*
 * Lays out a grid of course cells, each carrying a badge for its unfinished count, and opens
 * TopicListActivity when a paired cell is tapped. setCourses installs the list, getCount maps it
 * to positions, and getView inflates a fresh cell on every call. With exactly three courses, the
 * last two share one combined cell at position 1, giving two positions; any other size gives one
 * cell per course. The paired cells' listeners read this adapter's activity and type fields when
 * clicked.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class CourseGridAdapter3 extends BaseAdapter {
    /**
     * Package-visible because TopicListClickListener and TopicListRightClickListener read it when
     * a cell is tapped.
     */
    Activity activity;
    /**
     * Stays 0 when the one-argument constructor is used; it is passed on as the type extra.
     */
    int type;
    private LayoutInflater inflater;
    private List<CourseBean> courses;

    public CourseGridAdapter3(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from((activity));
    }

    public CourseGridAdapter3(Activity activity, int topicType) {
        this.activity = activity;
        this.type = topicType;
        inflater = LayoutInflater.from((activity));
    }


    @Override
    public int getCount() {
        // A null list becomes empty here, and getView relies on this having run before it reads
        // courses.size().
        if (courses == null) {
            courses = new ArrayList<CourseBean>();
        }

        // Three courses collapse to two positions: course 0 alone, then courses 1 and 2 side by
        // side.
        if (courses.size() == 3) {
            return 2;
        }
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        // With three courses, position 1 returns only course 1, the left half of the combined
        // cell.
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
        ItemHolder holder2 = null;
        ThreeItemHolder holder3 = null;


        // Heights are one third of the screen width, and the left half of the combined cell is
        // half the width; on 1080 px that gives 360 px tall and 540 px wide.
        int screen_width = ScreenUtils.getScreenWidth((Context) activity);
        // Only position 1 of a three-course list is combined; every call inflates a new view and
        // ignores convertView.
        if (courses.size() == 3 && position == 1) {  //会显示3个
            convertView = inflater.inflate(R.layout.v2_campus_fragment_study_item_size_three_old, null);
            holder3 = new ThreeItemHolder();
            holder3.leftIconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures_three_left);
            holder3.leftNameView = (TextView) convertView.findViewById(R.id.study_item_text_name111_three_left);

            holder3.rightIconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures_three_right);
            holder3.rightNameView = (TextView) convertView.findViewById(R.id.study_item_text_name_three_right);
            holder3.leftLayout = (LinearLayout) convertView.findViewById(R.id.study_item_lin_three_left);
            holder3.rightLayout = (LinearLayout) convertView.findViewById(R.id.study_item_lin_three_right);

            // 未完成数
            holder3.rightBadgeLayout = (RelativeLayout) convertView.findViewById(R.id.coures_three_right_rel_icon_red);
            // Each half has its own badge container and count text, filled separately below.
            holder3.leftBadgeLayout = (RelativeLayout) convertView.findViewById(R.id.coures_three_left_rel_icon_red);
            holder3.leftBadgeView = (TextView) convertView.findViewById(R.id.coures_three_left_tv_icon_red);
            holder3.rightBadgeView = (TextView) convertView.findViewById(R.id.coures_three_right_tv_icon_red);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(screen_width / 2, screen_width / 3);
            holder3.leftLayout.setLayoutParams(layoutParams1);

            CourseBean leftSubject = courses.get(1);
            final CourseBean rightSubject = courses.get(2);
            // 添加点击事件，进入课程的话题列表
            holder3.leftLayout.setOnClickListener(new com.fenvolio.im.v2.campus.adapter.TopicListClickListener(this, leftSubject));
            // The right half gets its own listener bound to course 2, and the left half is bound
            // to course 1.
            holder3.rightLayout.setOnClickListener(new com.fenvolio.im.v2.campus.adapter.TopicListRightClickListener(this, rightSubject));

            holder3.leftNameView.setText(leftSubject.getSubjectName());
            holder3.rightNameView.setText(rightSubject.getSubjectName());

            // Badge rule: a count of 0 or below hides the badge with INVISIBLE, which keeps its
            // space; 1 to 99 show the number, so 7 shows 7; 100 or more shows 99+.
            if(leftSubject.getUnfinishedNum() > 0) {
                holder3.leftBadgeLayout.setVisibility(View.VISIBLE);
                if(leftSubject.getUnfinishedNum() < 100) {
                    holder3.leftBadgeView.setText(leftSubject.getUnfinishedNum() + "");
                } else {
                    holder3.leftBadgeView.setText("99+");
                }
            } else {
                holder3.leftBadgeLayout.setVisibility(View.INVISIBLE);
            }

            // The right course follows the same badge rule on its own views.
            if (rightSubject.getUnfinishedNum() > 0) {
                holder3.rightBadgeLayout.setVisibility(View.VISIBLE);
                if(rightSubject.getUnfinishedNum() < 100) {
                    holder3.rightBadgeView.setText(rightSubject.getUnfinishedNum() + "");
                } else {
                    holder3.rightBadgeView.setText("99+");
                }
            } else {
                holder3.rightBadgeLayout.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(leftSubject.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(leftSubject.getSubjectIcon(), holder3.leftIconView);
            }
            if (!TextUtils.isEmpty(rightSubject.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(rightSubject.getSubjectIcon(), holder3.rightIconView);
            }

        } else {

            // Single cells take the full column width, with a height of one third of the screen
            // width.
            convertView = inflater.inflate(R.layout.v2_campus_fragment_study_item_old, null);
            holder2 = new ItemHolder();
            holder2.iconView = (ImageView) convertView.findViewById(R.id.study_item_img_coures);
            holder2.nameView = (TextView) convertView.findViewById(R.id.study_item_text_name111);
            holder2.name2View = (TextView) convertView.findViewById(R.id.study_item_text_name2);
            holder2.badgeView = (TextView) convertView.findViewById(R.id.study_item_tv_icon_red);
            holder2.layout = (LinearLayout) convertView.findViewById(R.id.study_item_lin);
            holder2.badgeLayout = (RelativeLayout) convertView.findViewById(R.id.study_item_rel_icon_red);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screen_width / 3);
            holder2.layout.setLayoutParams(layoutParams);


            // More than four cells shows nameView, otherwise name2View; three courses yield a
            // count of 2, so name2View is shown.
            if (getCount() > 4) {
                holder2.nameView.setVisibility(View.VISIBLE);
                holder2.name2View.setVisibility(View.GONE);
            } else {
                holder2.nameView.setVisibility(View.GONE);
                holder2.name2View.setVisibility(View.VISIBLE);
            }

            // Here the position is the course index: position 0 when there are three courses,
            // otherwise any index below the size.
            final CourseBean c = courses.get(position);

            if (!TextUtils.isEmpty(c.getSubjectName())) {
                holder2.nameView.setText(c.getSubjectName());
                holder2.name2View.setText(c.getSubjectName());
            }

            // Single cells use the same badge rule, so 150 unfinished shows 99+.
            if (c.getUnfinishedNum() > 0) {
                holder2.badgeLayout.setVisibility(View.VISIBLE);
                if(c.getUnfinishedNum() < 100) {
                    holder2.badgeView.setText(c.getUnfinishedNum() + "");
                } else {
                    holder2.badgeView.setText("99+");
                }
            } else {
                holder2.badgeLayout.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(c.getSubjectIcon())) {
                ImageLoaderHelper.displayUrl(c.getSubjectIcon(), holder2.iconView);
            }


        }

        return convertView;
    }

    /**
     * References for a single cell, including its badge container and count text.
     */
    static class ItemHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView name2View;
        public LinearLayout layout;
        public TextView badgeView;
        public RelativeLayout badgeLayout;
    }

    /**
     * References for both halves of the combined cell, each with its own badge.
     */
    static class ThreeItemHolder {
        public ImageView leftIconView;
        public TextView leftNameView;

        public ImageView rightIconView;
        public TextView rightNameView;

        public LinearLayout leftLayout;
        public LinearLayout rightLayout;

        public RelativeLayout leftBadgeLayout;
        public RelativeLayout rightBadgeLayout;

        public TextView leftBadgeView;
        public TextView rightBadgeView;

    }
}

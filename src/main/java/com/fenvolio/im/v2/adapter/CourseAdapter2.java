/*
 * Binds a list of CourseBean items to list rows and reuses recycled rows through a view holder
 * stored in each row's tag. The list comes from the constructor or from setCourses, which also
 * refreshes the view. Each row shows the class hint and the date hint, plus a red dot when the
 * course has unfinished items.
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
import com.fenvolio.im.v2.campus.bean.CourseBean;

import java.util.List;

public class CourseAdapter2 extends BaseAdapter {
    private final Context context;
    /**
     * The list is held by reference, not copied, so the caller's later changes to it appear on the
     * next refresh. The one-argument constructor leaves it null, so setCourses must supply a list
     * before the adapter is asked for its count.
     */
    List<CourseBean> courses;

    public CourseAdapter2(Context context) {
        this(context, null);
    }

    public CourseAdapter2(Context context, List<CourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseBean course = courses.get(position);
        CourseViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but with attachToRoot false applies the root layout params
            // from the XML and leaves it to the list view to add the row.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.v2_campus_fragment_study_netschool_item, parent, false);

            holder = new CourseViewHolder();
            holder.subjectText = (TextView) convertView.findViewById(R.id.tv_subject);
            holder.dateHintText = (TextView) convertView.findViewById(R.id.tv_data_hint);
            holder.redDot = (ImageView) convertView.findViewById(R.id.iv_red_dot);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }
        holder.subjectText.setText(course.getClassHint());
        holder.dateHintText.setText(course.getDateHint());
        // Any positive unfinished count, such as 3, shows the dot, and 0 or a negative count hides
        // it with GONE; both branches always set the visibility, so a dot left over from a
        // recycled row is cleared.
        if(course.getUnfinishedNum() > 0) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class CourseViewHolder {
        public TextView subjectText;
        public TextView dateHintText;
        public ImageView redDot;
    }
}

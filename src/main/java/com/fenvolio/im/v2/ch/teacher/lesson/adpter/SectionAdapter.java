/*
 * Backs the nested list inside one chapter row: each element of lessons is a section group, and
 * that section's own lesson list gives the knowledge-point children. Taps on a section title or a
 * knowledge point become lesson id strings sent to listener, which ChapterAdapter passes in as
 * itself. Taps on the arrow area go to ChapterToggleListener, which also reads and clears
 * firstExpand. Counts treat a null or empty list as zero entries, so a section without lessons
 * shows no children and no arrow.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.List;

/**
 * 第二级列表适配器
 */

public class SectionAdapter extends BaseExpandableListAdapter {

    /**
     * Read directly by LessonClickListener and SectionLessonClickListener to look up ids.
     */
    List<StandardLessonListBean.DataBean.LessonListBeanXX.LessonListBeanX> lessons;

    OnSectionLessonClickListener listener;

    Context context;

    /**
     * Shared by every section of this adapter and only ever set to false, by
     * ChapterToggleListener; it stays false until ChapterAdapter rebinds the row with a new
     * adapter.
     */
    boolean firstExpand = true;

    public SectionAdapter(List<StandardLessonListBean.DataBean.LessonListBeanXX.LessonListBeanX> list, Context context, OnSectionLessonClickListener listener) {
        lessons = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does no empty check, so it assumes the section has
        // lessons.
        return lessons.get(groupPosition).getLessonList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LessonViewHolder holder = null;
        // Rows are recycled through the tag holder, in the same way as the other adapters.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.v313_exlv_knowledge_point, null);
            holder = new LessonViewHolder();
            //课程名
            holder.pointText = convertView
                    .findViewById(R.id.tv_point);
            holder.container = convertView.findViewById(R.id.ll);

            convertView.setTag(holder);
        } else {
            holder = (LessonViewHolder) convertView.getTag();
        }

        // The whole container takes the tap, since isChildSelectable returns false.
        holder.container.setOnClickListener(new SectionLessonClickListener(this, groupPosition, childPosition));

        holder.pointText.setText(lessons.get(groupPosition).getLessonList().get(childPosition).getLessonName());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (CommonUtils.isListEmpty(lessons))
            return 0;

        // For example, a section whose lesson list holds 3 knowledge points gives 3, and one whose
        // list is null or empty gives 0.
        return CommonUtils.isListEmpty(lessons.get(groupPosition).getLessonList()) ? 0 :
                lessons.get(groupPosition).getLessonList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return lessons.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return CommonUtils.isListEmpty(lessons) ? 0 : lessons.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SectionViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.v313_exlv_section, null);
            holder = new SectionViewHolder();
            //课程名
            holder.titleText = convertView.findViewById(R.id.tv_section);
            //箭头icon
            holder.arrowIcon = convertView.findViewById(R.id.iv_section);
            holder.titleLayout = convertView.findViewById(R.id.tv_rl);
            holder.iconLayout = convertView.findViewById(R.id.iv_rl);

            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        // Replaced on each bind because groupPosition can change when a row is recycled.
        holder.titleLayout.setOnClickListener(new LessonClickListener(this, groupPosition));

        // 小节下没有课时时隐藏箭头
        if (!CommonUtils.isListEmpty(lessons.get(groupPosition).getLessonList())) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }

        // Set whatever the arrow's visibility is, so the icon area of a section without lessons
        // still takes taps.
        holder.iconLayout.setOnClickListener(new ChapterToggleListener(this, parent, groupPosition, holder, isExpanded));

        holder.titleText.setText(lessons.get(groupPosition).getLessonName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Knowledge-point taps are handled by the container listener set in getChildView.
        return false;
    }

    public interface OnSectionLessonClickListener {
        void onLessonClick(String lessonId);
    }

    /**
     * The fields are package-visible so that ChapterToggleListener can change arrowIcon.
     */
    public class SectionViewHolder {
        TextView titleText;
        ImageView arrowIcon;
        RelativeLayout titleLayout;
        RelativeLayout iconLayout;
    }

    public class LessonViewHolder {
        TextView pointText;
        LinearLayout container;
    }
}

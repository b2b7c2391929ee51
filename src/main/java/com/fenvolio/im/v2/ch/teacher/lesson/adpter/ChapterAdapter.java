/*
 * Drives the top level of a three-level course outline: each element of lessons is a chapter row,
 * and each chapter gets exactly one child row that holds a nested ExpandableListView run by a
 * SectionAdapter over that chapter's lesson list. A tap on a chapter title, a section title or a
 * knowledge point ends as a lesson id string passed to the OnLessonClickListener given to the
 * constructor. Section-level taps reach that listener through this adapter's onLessonClick. Only
 * the arrow areas change expansion, because GroupClickBlocker swallows the nested list's own group
 * clicks.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.StandardLessonListBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.List;

/**
 * 课程章节阐述的列表s适配器
 */

//第一级
public class ChapterAdapter extends BaseExpandableListAdapter implements SectionAdapter.OnSectionLessonClickListener {

    // 课时
    List<StandardLessonListBean.DataBean.LessonListBeanXX> lessons;
    /**
     * Used to inflate rows, and read by ChildToggleClickListener to load the arrow drawables.
     */
    Context context;
    /**
     * Read directly by GroupTitleClickListener as well as by onLessonClick, so it must be set
     * before any row is tapped.
     */
    OnLessonClickListener listener;

    public ChapterAdapter(List<StandardLessonListBean.DataBean.LessonListBeanXX> list, Context context, OnLessonClickListener listener){
        lessons = list;
        this.context=context;
        this.listener = listener;

    }

    //点击了第N节课时
    @Override
    public void onLessonClick(String lessonId) {
        // Receives taps from every nested SectionAdapter, since each one is built with this
        // adapter as its listener, and forwards the id unchanged.
        listener.onLessonClick(lessonId);
    }

    //二级列表数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount is always 1, so childPosition is 0 here and this returns the chapter's
        // first section.
        return lessons.get(groupPosition).getLessonList().get(childPosition);
    }

    //二级列表ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //二级列表单个视图展示
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //item界面子视图控制器 优化
        ChildViewHolder holder=null;
        if (convertView==null) {
            // A row is inflated only when no recycled view is offered; the holder kept in the tag
            // lets later binds skip findViewById.
            convertView = View.inflate(context,
                    R.layout.v313_exlv_second, null);
            holder=new ChildViewHolder();
            holder.childList = convertView
                    .findViewById(R.id.child_exListView);
            convertView.setTag(holder);
        }
        else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // A new SectionAdapter is made on every bind, so its firstExpand flag starts again as true
        // each time this row is rebound.
        SectionAdapter sectionAdapter = new SectionAdapter(lessons.get(groupPosition).getLessonList(), context, this);
        holder.childList.setAdapter(sectionAdapter);

        // Without this the nested list would expand or collapse a section on any tap of its row,
        // not just on its arrow.
        holder.childList.setOnGroupClickListener(new GroupClickBlocker(this));

        return convertView;
    }

    //二级列表组的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // 当为第一级列表时，只有一个子列表，因此返回值始终为1
        return 1;
    }

    //一级列表数据
    @Override
    public Object getGroup(int groupPosition) {
        return lessons.get(groupPosition);
    }

    //一级列表数量
    @Override
    public int getGroupCount() {
        return lessons.size();
    }

    //一级列表ID
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //一级列表单个视图展示
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        //列表界面控制器 优化
        ChapterViewHolder holder=null;
        if (convertView==null) {
            convertView = View.inflate(context, R.layout.v313_exlv_chapter, null);
            holder=new ChapterViewHolder();
            //课程名
            holder.titleText = convertView.findViewById(R.id.tv_chapter);
            //箭头icon
            holder.arrowIcon = convertView.findViewById(R.id.iv_chapter);
            holder.titleLayout=convertView.findViewById(R.id.tv_rl);
            holder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.iv_rl);

            convertView.setTag(holder);
        }else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        // A new listener is attached on each bind because a recycled row may now show a different
        // groupPosition.
        holder.titleLayout.setOnClickListener(new GroupTitleClickListener(this, groupPosition));

        // 课程名下没有课时时隐藏箭头
        if(CommonUtils.isListEmpty(lessons.get(groupPosition).getLessonList())){
            holder.arrowIcon.setVisibility(View.GONE);
        }else{
            holder.arrowIcon.setVisibility(View.VISIBLE);
            // The listener keeps isExpanded as it was at this bind, so a tap collapses a chapter
            // drawn expanded and expands one drawn collapsed.
            holder.iconLayout.setOnClickListener(new ChildToggleClickListener(this,
                    isExpanded, parent, groupPosition, holder));
        }
        holder.titleText.setText(lessons.get(groupPosition).getLessonName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The fields are package-visible so that ChildToggleClickListener can swap arrowIcon directly.
     */
    public class ChapterViewHolder{
        TextView titleText;
        ImageView arrowIcon;
        RelativeLayout titleLayout;
        RelativeLayout iconLayout;
    }

    public class ChildViewHolder{
        ExpandableListView childList;
    }

    /**
     * Ids arrive as text made by String.valueOf from whatever getLessonId returns.
     */
    public interface OnLessonClickListener{
        void onLessonClick(String lessonId);
    }
}

/*
 * Expands or collapses a section group in the nested list when its arrow area is tapped, and swaps
 * the arrow between the expand and collapse drawables. The first tap handled for a given
 * SectionAdapter always expands and clears that adapter's firstExpand flag. Later taps go by the
 * isExpanded value stored when the row was bound.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fenvolio.im.R;

/**
 * 二级列表箭头点击事件，展开或折叠三级列表
 */

class ChapterToggleListener implements View.OnClickListener{

    final SectionAdapter adapter;
    final ViewGroup parent;
    final int groupPosition;
    final SectionAdapter.SectionViewHolder holder;
    final boolean isExpanded;

    ChapterToggleListener(SectionAdapter adapter, ViewGroup parent, int groupPosition, SectionAdapter.SectionViewHolder holder, boolean isExpanded) {
        this.adapter = adapter;
        this.parent = parent;
        this.groupPosition = groupPosition;
        this.holder = holder;
        this.isExpanded = isExpanded;
    }

    @Override
    public void onClick(View v) {
        // firstExpand belongs to the SectionAdapter, not to one group, so only the first tap on
        // any of its sections takes this branch.
        if(adapter.firstExpand){
            //第一次点击直接展开
            ((ExpandableListView)parent).expandGroup(groupPosition);
            holder.arrowIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.v3_shouqi));
            adapter.firstExpand = false;
        }else {
            if (isExpanded) {
                ((ExpandableListView) parent).collapseGroup(groupPosition);
                holder.arrowIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.v3_zhankai));
            } else {
                ((ExpandableListView) parent).expandGroup(groupPosition);
                holder.arrowIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.v3_shouqi));
            }
        }
    }
}

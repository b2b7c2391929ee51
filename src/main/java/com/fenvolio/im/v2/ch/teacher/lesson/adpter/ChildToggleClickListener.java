/*
 * Expands or collapses a chapter group in the outer list when its arrow area is tapped, based on
 * the isExpanded state stored when ChapterAdapter bound the row, and shows the matching arrow
 * drawable.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.fenvolio.im.R;

/**
 * 一级列表箭头点击事件，展开或折叠二级列表
 */

class ChildToggleClickListener implements View.OnClickListener{

    final ChapterAdapter adapter;
    final boolean isExpanded;
    final ViewGroup parent;
    final int groupPosition;
    final ChapterAdapter.ChapterViewHolder holder;

    ChildToggleClickListener(ChapterAdapter adapter, boolean isExpanded, ViewGroup parent, int groupPosition, ChapterAdapter.ChapterViewHolder holder) {
        this.adapter = adapter;
        this.isExpanded = isExpanded;
        this.parent = parent;
        this.groupPosition = groupPosition;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // parent is the ViewGroup handed to getGroupView and is cast here to ExpandableListView,
        // so the adapter must be attached to one.
        if(isExpanded){
            //展开状态时 点击后折叠
            ((ExpandableListView)parent).collapseGroup(groupPosition);
            holder.arrowIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.v3_zhankai));
        }else{
            ((ExpandableListView)parent).expandGroup(groupPosition);
            holder.arrowIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.v3_shouqi));
        }
    }
}

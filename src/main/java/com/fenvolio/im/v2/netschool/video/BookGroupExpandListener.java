/*
 * Keeps one book version group open at a time: when a group expands, every other group in the list
 * is collapsed.
 */
package com.fenvolio.im.v2.netschool.video;

import android.widget.ExpandableListView;

/**
 * 课本分组展开监听器
 */
class BookGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    BookGroupExpandListener(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
        int groupCount = activity.listView.getExpandableListAdapter()
                .getGroupCount();
        for (int i = 0; i < groupCount; i++)
        {
            // The group that just expanded is skipped; collapsing it here would close the group
            // the user just opened.
            if (i != groupPosition)
            {
                activity.listView.collapseGroup(i);
            }
        }
    }
}

/*
 * Reacts to a book tapped in the expandable version list. It records the chosen version, hands the
 * book to ChooseBookActivity.chooseBook, and marks the tapped group and child as selected so the
 * adapter redraws the highlight.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.ExpandableListView;

import com.fenvolio.im.frame.xhttp.bean.BookBean;

/**
 * 课本子项点击事件监听器
 */
class BookChildClickListener implements ExpandableListView.OnChildClickListener
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    BookChildClickListener(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id)
    {
        BookBean.BookBeanData.BookVersionData.BookData package_ =
                activity.bookVersions.get(groupPosition)
                .getBookList().get(childPosition);
        // The version id is taken from the group, not from the book, so it always matches the
        // version row that the tapped book sits under.
        activity.bookVersionId = activity.bookVersions.get(groupPosition)
                .getBookVersionId();
        ChooseBookActivity.chooseBook(activity, package_);
        activity.adapter.setSelectedGroup(groupPosition);
        activity.adapter.setSelectedChild(childPosition);
        activity.adapter.notifyDataSetChanged();
        // Returning true marks the click as handled.
        return true;
    }
}

/*
 * Feeds a two-level expandable list in which each group is a book version and each child is one
 * book from that version's book list. The caller owns the selection: it stores a group index and a
 * child index through the setters, and getChildView compares both with the row being bound to show
 * the indicator and highlight colour on that one child. Group rows swap their arrow image by
 * expansion state. Both row kinds reuse recycled views through holders kept in the view tag.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.BookBean;

import java.util.List;

/**
 * 教辅目录选择
 */

public class BookChooserAdapter extends BaseExpandableListAdapter {
    /**
     * Both start at -1, which no row position matches, so nothing is highlighted until the caller
     * sets a selection; the setters only store the value, so the list shows a change only after
     * the caller notifies a data change.
     */
    private int selectedChild = -1, selectedGroup = -1;
    private List<BookBean.BookBeanData.BookVersionData> bookVersions;
    private Context context;

    public BookChooserAdapter(Context context, List<BookBean.BookBeanData.BookVersionData> bookVersions){
        this.context = context;
        this.bookVersions = bookVersions;
    }

    public int getSelectedGroup() {
        return selectedGroup;
    }

    public int getSelectedChild() {
        return selectedChild;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bookVersions.get(groupPosition).getBookList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A fresh row is inflated and its views are cached in a holder stored as the tag; a
        // recycled row gets the holder back from its tag, so both branches leave childViewHolder
        // set.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v211_item_choose_book_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.bookNameView = (TextView)convertView.findViewById(R.id.txt_book);
            childViewHolder.indicatorView = convertView.findViewById(R.id.indicator);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder)convertView.getTag();
        }
        childViewHolder.bookNameView.setText(bookVersions.get(groupPosition).getBookList().get(childPosition).getBookName());
        // A match needs both indices, so child 2 of group 0 stays plain when the selection is
        // group 1, child 2. Both branches set visibility and colour because a recycled row may
        // still carry the previous row's highlight.
        if (selectedGroup == groupPosition && selectedChild == childPosition) {
            childViewHolder.indicatorView.setVisibility(View.VISIBLE);
            childViewHolder.bookNameView.setTextColor(context.getResources().getColor(R.color.f6));
        } else {
            childViewHolder.indicatorView.setVisibility(View.GONE);
            childViewHolder.bookNameView.setTextColor(context.getResources().getColor(R.color.f2));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Yields 0 when the list, the group entry or its book list is null, so such a group
        // expands to nothing instead of failing.
        return bookVersions != null && bookVersions.get(groupPosition) != null && bookVersions.get(groupPosition).getBookList() != null ? bookVersions.get(groupPosition).getBookList().size(): 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the version name string, not the version object.
        return bookVersions.get(groupPosition).getBookVersionName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return bookVersions.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.v211_item_choose_book_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.versionNameView = (TextView)convertView.findViewById(R.id.txt_version);
            groupViewHolder.arrowView = (ImageView)convertView.findViewById(R.id.img_arrow);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder = (GroupViewHolder)convertView.getTag();
        }
        groupViewHolder.versionNameView.setText(bookVersions.get(groupPosition).getBookVersionName());
        // The arrow points up while the group is expanded and down otherwise, set on every bind so
        // a recycled group row never keeps a stale arrow.
        if(isExpanded){
            groupViewHolder.arrowView.setImageResource(R.drawable.v2_teacher_book_item_arrow_up);
        }else {
            groupViewHolder.arrowView.setImageResource(R.drawable.v2_teacher_book_item_arrow_down);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setSelectedGroup(int selectedGroup) {
        this.selectedGroup = selectedGroup;
    }

    public void setSelectedChild(int selectedChild) {
        this.selectedChild = selectedChild;
    }

    class GroupViewHolder {
        public TextView versionNameView;
        public ImageView arrowView;
    }

    class ChildViewHolder {
        public TextView bookNameView;
        public View indicatorView;
    }
}

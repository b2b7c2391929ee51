/*
 * Lists score groups, each row showing the group's name above a grid of its members' names. On
 * every bind the grid gets a new UserNameAdapter made from the group's user list, so a recycled
 * row never keeps the previous group's names. The adapter holds its own copy of the groups;
 * addGroups appends and setGroups replaces, and both redraw the list.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ScoreGroupAdapter extends BaseAdapter {

    private List<ClassData.ScoreGroup> groups;
    private LayoutInflater inflater;

    /**
     * Copies groupList so the caller's list stays separate; a null groupList throws.
     */
    public ScoreGroupAdapter(List<ClassData.ScoreGroup> groupList, Context context) {
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
        for ( ClassData.ScoreGroup item : groupList ) {
            groups.add(item);
        }
    }

    public void addGroups(List<ClassData.ScoreGroup> tree) {
        groups.addAll(tree);
        notifyDataSetChanged();
    }

    /**
     * Replaces the groups with a fresh copy, so a list returned earlier by getGroups no longer
     * follows the adapter.
     */
    public void setGroups(List<ClassData.ScoreGroup> items) {
        groups = new ArrayList<>();
        for (ClassData.ScoreGroup item : items) {
            groups.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (groups != null) {
            return groups.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_test_form, null);
            holder = new GroupViewHolder();
            holder.groupNameView = (TextView) convertView.findViewById(R.id.txt_group_name);
            holder.gridView = (GridView) convertView.findViewById(R.id.grid_view);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ClassData.ScoreGroup group = groups.get(position);
        holder.groupNameView.setText(group.getGroupName());
        // The new child adapter copies the group's users, so a change to that user list shows only
        // at the next bind of this row. inflater.getContext() reuses the context the inflater was
        // built from.
        UserNameAdapter adapter = new UserNameAdapter(group.getUserList(), inflater.getContext());
        holder.gridView.setAdapter(adapter);

        return convertView;
    }

    public List<ClassData.ScoreGroup> getGroups() {
        return groups;
    }

    class GroupViewHolder {
        public TextView groupNameView;
        public GridView gridView;
    }
}

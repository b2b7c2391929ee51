/*
 * Shows groups as rows with a name and a check box. Each bind sets the check box from the group's
 * isChoice field, and the adapter adds no listener to it. Changing a selection therefore means
 * updating the GroupData and redrawing.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.GroupData;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {
	private List<GroupData> groups;
	private LayoutInflater inflater;

	/**
	 * Copies the given entries so later changes to the caller's list do not alter the rows; a null
	 * list throws.
	 */
	public GroupAdapter(List<GroupData> groups, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.groups = new ArrayList<GroupData>();
		for (GroupData group : groups) {
			this.groups.add(group);
		}
	}

	/**
	 * Appends to the current copy and redraws.
	 */
	public void addGroups(List<GroupData> groups) {
		this.groups.addAll(groups);
		this.notifyDataSetChanged();
	}

	/**
	 * Swaps in a fresh copy, leaving a list earlier returned by getGroups unchanged.
	 */
	public void setGroups(List<GroupData> groups) {
		this.groups = new ArrayList<GroupData>();
		for (GroupData group : groups) {
			this.groups.add(group);
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if (groups != null) {
			return groups.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return groups.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.v2_item_list_task_class_group, null);
			holder = new GroupViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.txt_group);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.group_box);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		GroupData group = groups.get(position);
		// Set on every bind so a recycled row does not keep the previous group's check state.
		holder.checkBox.setChecked(group.isChoice);
		holder.title.setText(group.getGroupName());
		return convertView;
	}

	/**
	 * Returns the live list, so the isChoice values read from it are the ones drawn.
	 */
	public List<GroupData> getGroups() {
		return groups;
	}

	class GroupViewHolder {
		public TextView title;
		public CheckBox checkBox;
	}
}

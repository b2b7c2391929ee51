/*
 * Shows class groups as list rows, each with the group's name and member count, backed by the
 * adapter's own list of items. The constructor and setGroups fill that list with a copy of the
 * caller's list, while addGroups appends to it in place. getView reuses each row's holder and
 * shows row 0 as a placeholder only. getGroups hands out the live list, so outside changes reach
 * the rows on the next redraw.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ClassGroupBean.ClassGroupItem> groups;

	/**
	 * Copies originData item by item, so later changes to the caller's list do not reach the rows.
	 * A null originData throws in the loop.
	 */
	public ClassGroupAdapter2(List<ClassGroupBean.ClassGroupItem> originData, Context context) {
		inflater = LayoutInflater.from(context);
		groups = new ArrayList<ClassGroupBean.ClassGroupItem>();
		for (ClassGroupBean.ClassGroupItem data : originData) {
			groups.add(data);
		}
	}

	/**
	 * Appends to the current list, unlike setGroups, which replaces it with a copy.
	 */
	public void addGroups(List<ClassGroupBean.ClassGroupItem> datas) {
		// A null datas makes addAll throw, and the list is left unchanged.
		this.groups.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Swaps in a new list rather than clearing the old one, so a list obtained earlier from
	 * getGroups no longer feeds the rows.
	 */
	public void setGroups(List<ClassGroupBean.ClassGroupItem> datas) {
		this.groups = new ArrayList<ClassGroupBean.ClassGroupItem>();
		for (ClassGroupBean.ClassGroupItem data : datas) {
			groups.add(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (groups != null) {
			return groups.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID is just the position, so it changes for an item when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GroupViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_list_class_group, null);
			viewHolder = new GroupViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txt_item_1);
			viewHolder.countView = (TextView) convertView.findViewById(R.id.txt_item_2);
			viewHolder.firstEmptyView = convertView.findViewById(R.id.first_empty_view);
			viewHolder.itemView = convertView.findViewById(R.id.item_view);
			// The holder is stored as the tag, and the else branch reads it back for recycled
			// rows, so findViewById runs only once per inflated row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}

		final ClassGroupBean.ClassGroupItem data = groups.get(position);

		viewHolder.nameView.setText(data.getGroupName());
		viewHolder.countView.setText(String.valueOf(data.getGroupUserNum()));
		// Row 0 always shows only the empty placeholder view. Its group name and count are bound
		// but stay hidden, and recycled rows are reset in the else branch.
		if (position == 0) {
			viewHolder.itemView.setVisibility(View.GONE);
			viewHolder.firstEmptyView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.itemView.setVisibility(View.VISIBLE);
			viewHolder.firstEmptyView.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Returns the adapter's own list, not a copy, so edits through it show only after
	 * notifyDataSetChanged.
	 */
	public List<ClassGroupBean.ClassGroupItem> getGroups() {
		return groups;
	}

	class GroupViewHolder {
		public TextView nameView;
		public TextView countView;
		public View firstEmptyView;
		public View itemView;
	}
}

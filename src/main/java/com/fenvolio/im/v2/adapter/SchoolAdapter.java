/*
 * List adapter that shows one school name per row from a private copy of the school list.
 * setSchools swaps in a fresh copy and redraws, and getSchools returns that same copy by
 * reference.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<SchoolBean.SchoolData.SchoolItemData> schools;

	/**
	 * Copies the given list item by item; a null list throws here.
	 */
	public SchoolAdapter(List<SchoolBean.SchoolData.SchoolItemData> originData, Context context) {
		inflater = LayoutInflater.from(context);
		schools = new ArrayList<SchoolBean.SchoolData.SchoolItemData>();
		for (SchoolBean.SchoolData.SchoolItemData data : originData) {
			schools.add(data);
		}
	}

	/**
	 * Builds a new list rather than clearing the old one, so a list taken earlier through
	 * getSchools no longer tracks the adapter.
	 */
	public void setSchools(List<SchoolBean.SchoolData.SchoolItemData> datas) {
		this.schools = new ArrayList<SchoolBean.SchoolData.SchoolItemData>();
		for (SchoolBean.SchoolData.SchoolItemData data : datas) {
			schools.add(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (schools != null) {
			return schools.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The holder is made once per new row and read back from the tag when a row is recycled.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SchoolViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_list_school, null);
			viewHolder = new SchoolViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.schoolName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SchoolViewHolder) convertView.getTag();
		}

		final SchoolBean.SchoolData.SchoolItemData data = schools.get(position);
		// Uses the item's name field directly; a null name leaves the text view empty.
		viewHolder.nameView.setText(data.schoolName);

		return convertView;
	}

	public List<SchoolBean.SchoolData.SchoolItemData> getSchools() {
		return schools;
	}

	class SchoolViewHolder {
		public TextView nameView;
	}
}

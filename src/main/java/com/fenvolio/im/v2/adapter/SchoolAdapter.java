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
	 * The incoming list is copied, so later changes by the caller do not affect the rows. A null
	 * originData throws.
	 */
	public SchoolAdapter(List<SchoolBean.SchoolData.SchoolItemData> originData, Context context) {
		inflater = LayoutInflater.from(context);
		schools = new ArrayList<SchoolBean.SchoolData.SchoolItemData>();
		for (SchoolBean.SchoolData.SchoolItemData data : originData) {
			schools.add(data);
		}
	}

	/**
	 * Replaces the list with a fresh copy before redrawing, so the caller's list is never aliased.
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
	public Object getItem(int arg0) {

		return schools.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		final SchoolViewHolder viewHolder;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.v2_item_list_school, null);
			viewHolder = new SchoolViewHolder();
			viewHolder.nameView = (TextView) arg1.findViewById(R.id.schoolName);
			arg1.setTag(viewHolder);
		} else {
			viewHolder = (SchoolViewHolder) arg1.getTag();
		}

		final SchoolBean.SchoolData.SchoolItemData data = schools.get(arg0);
		// Reads the schoolName field directly rather than through a getter.
		viewHolder.nameView.setText(data.schoolName);

		return arg1;
	}

	public List<SchoolBean.SchoolData.SchoolItemData> getSchools() {
		return schools;
	}

	class SchoolViewHolder {
		public TextView nameView;
	}
}

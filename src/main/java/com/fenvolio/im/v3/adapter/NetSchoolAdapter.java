/*
 * Shows net school entries, each with an icon and a name, read from the caller's list without
 * copying it. The viewType field picks the row layout when a row is inflated. The default value 1
 * uses item_netschool and also paints the entry's background behind the icon. Any other value uses
 * item_netschool_v2 with no background.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.NetSchoolBean;

import java.util.List;

public class NetSchoolAdapter extends BaseAdapter {
	private Context context;
	private List<NetSchoolBean> netSchools;
	/**
	 * Set only by the constructors, so recycled rows always match the layout chosen when they were
	 * inflated.
	 */
	private int viewType = 1;

	private class ViewHolder2 {
		private ImageView iconView;
		private TextView nameView;

	}

	public NetSchoolAdapter(Context context, List<NetSchoolBean> netSchools) {
		this.context = context;
		this.netSchools = netSchools;
	}

	@Override
	public int getCount() {
		// Reads the caller's list directly, so changes to it show after notifyDataSetChanged.
		return this.netSchools.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 viewHolder = null;
		if (null == convertView) {
			if (viewType == 1) {
				convertView = LinearLayout.inflate(context,
						R.layout.item_netschool, null);
			} else {
				convertView = LinearLayout.inflate(context,
						R.layout.item_netschool_v2, null);
			}

			viewHolder = new ViewHolder2();
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.img_icon);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tex_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder2) convertView.getTag();
		}

		// The background is painted only for layout 1. Rows of the other layout only get an image
		// and a name.
		if (viewType == 1) {
			viewHolder.iconView.setBackgroundResource(netSchools.get(position)
					.getBackground());
		}

		viewHolder.iconView.setImageResource(netSchools.get(position)
				.getImage());
		viewHolder.nameView.setText(netSchools.get(position).getName());
		return convertView;
	}

	@Override
	public NetSchoolBean getItem(int position) {
		return netSchools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Same as the two-argument constructor but also selects the row layout.
	 */
	public NetSchoolAdapter(Context context, List<NetSchoolBean> netSchools,
			int viewType) {
		this.context = context;
		this.netSchools = netSchools;
		this.viewType = viewType;
	}
	
}

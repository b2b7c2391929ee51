/*
 * Shows a list of activity entries, each row with a time label, an optional picture, an optional
 * delete control and a title. The adapter keeps its own copy of the entries: the constructor and
 * setActivities fill a fresh copy, and addActivities appends to the current one. getView reads the
 * entry before each row, so the time label appears only once for consecutive rows that share a
 * time. Rows get a delete control only when a listener was supplied at construction.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.xhttp.bean.ActivityBean.ActivityData.ActivityListData;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter {
	private List<ActivityListData> activities;
	private LayoutInflater inflater;
	/**
	 * Package-visible; when null, getView hides the delete control on every row.
	 */
	ActivityDeleteListener listener;

	public ActivityAdapter(List<ActivityListData> activities, Context context,
			ActivityDeleteListener listener) {
		this.inflater = LayoutInflater.from(context);

		this.listener = listener;

		// Copies the entries so later changes to the caller's list do not alter the rows; a null
		// list throws here.
		this.activities = new ArrayList<ActivityListData>();
		for (ActivityListData activity : activities) {
			this.activities.add(activity);
		}
	}

	/**
	 * Builds a fresh copy instead of clearing the old one, so a list earlier returned by
	 * getActivities keeps its old entries.
	 */
	public void setActivities(List<ActivityListData> activities) {
		this.activities = new ArrayList<ActivityListData>();
		for (ActivityListData activity : activities) {
			this.activities.add(activity);
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if (activities != null) {
			return activities.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return activities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder;
		if (convertView == null) {
			// Passing no parent means the layout attributes on the row's XML root are not applied.
			convertView = inflater.inflate(R.layout.v2_item_list_activity, null);
			holder = new ActivityViewHolder();
			holder.picLayout = convertView.findViewById(R.id.img_view_br);
			holder.deleteView = convertView.findViewById(R.id.view_del);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.img_view);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.txt_time);

			// The holder stored in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}
		ActivityListData data = activities.get(position);

		holder.timeView.setText(data.getActivityTime());

		// A null or empty picture address collapses the picture area; otherwise the cached loader
		// fills picView.
		if (data.getActivityPic() != null
				&& data.getActivityPic().length() != 0) {
			holder.picLayout.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayCached(data.getActivityPic(),
					holder.picView);
		} else {
			holder.picLayout.setVisibility(View.GONE);

		}
		if (listener == null) {
			holder.deleteView.setVisibility(View.GONE);
		} else {
			// A new click handler carrying this position is set on every bind, replacing the one a
			// recycled row held for its previous position.
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setOnClickListener(new ActivityDeleteClickListener(this,position));
		}
		// only the first item of a run with the same time shows the time
		if (position != 0
				&& data.getActivityTime().equals(
						activities.get(position - 1).getActivityTime())) {
			// For example, times A, A, B show labels on rows 0 and 2 only; a null time on any row
			// after the first throws at equals.
			holder.timeView.setVisibility(View.GONE);
		} else {
			holder.timeView.setVisibility(View.VISIBLE);
		}

		// Type 1 titles start with an inline image: Html.fromHtml hands the img src to
		// FaceHelper's image getter, and append then adds a space and the title.
		if (data.getActivityType() == 1) {
			Spanned spanned = Html.fromHtml("<img src='2131232269' align='center'/>",
					FaceHelper.imageGetter(inflater.getContext()), null);
			holder.titleView.setText(spanned);
			holder.titleView.append(" " + data.getActivitTitle());
		} else {
			// Other types get the plain title, which also replaces any image left by an earlier
			// type-1 bind on a recycled row.
			holder.titleView.setText(data.getActivitTitle());
		}
		return convertView;
	}

	class ActivityViewHolder {
		public View picLayout;
		public View deleteView;

		public ImageView picView;

		public TextView titleView;
		public TextView timeView;
	}

	/**
	 * Appends after the existing rows and redraws; the time check then compares the first new
	 * entry with the last old one.
	 */
	public void addActivities(List<ActivityListData> activities) {
		this.activities.addAll(activities);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live internal list, so changes made through it show after the next redraw.
	 */
	public List<ActivityListData> getActivities() {
		return activities;
	}
	/**
	 * Receives the position of the row whose delete control was clicked.
	 */
	public interface ActivityDeleteListener{
		public void onDelete(int position);
	}
}

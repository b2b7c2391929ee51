/*
 * Backs a list of activity notices. The constructor and updateItems copy the given beans into a
 * private list, addItems appends to it, and getView binds each row from that list through a
 * ViewHolder2 stored as the row's tag. Each row shows a time, an optional picture, a title that
 * may start with an inline image, and a delete button that appears only when an OnDeleteListener
 * was given. A row's time label is hidden when it equals the previous row's time, so consecutive
 * activities at the same time share one heading.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private List<ActivityBean.ActivityData.ActivityListData> items;

	/**
	 * When this is null, rows get no delete button. Otherwise each button is wired through a
	 * PositionClickListener built with this adapter and the row position.
	 */
	OnDeleteListener listener;

	public interface OnDeleteListener {

		public void onDelete(int position);
	}

	public ActivityAdapter(
			List<ActivityBean.ActivityData.ActivityListData> items,
			Context context, OnDeleteListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;

		// Copies the elements one by one, so later changes to the caller's list do not reach the
		// adapter. A null argument throws in the loop.
		this.items = new ArrayList<ActivityBean.ActivityData.ActivityListData>();

		for (ActivityBean.ActivityData.ActivityListData data : items) {
			this.items.add(data);
		}

	}

	/**
	 * Builds a fresh list instead of clearing the old one, so a list obtained earlier from
	 * getItems keeps the old contents.
	 */
	public void updateItems(List<ActivityBean.ActivityData.ActivityListData> items) {
		this.items = new ArrayList<ActivityBean.ActivityData.ActivityListData>();
		for (ActivityBean.ActivityData.ActivityListData data : items) {
			this.items.add(data);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			LayoutInflater factory = inflater;
			convertView = factory
					.inflate(R.layout.v3_item_list_class_notice, null);
			holder = new ViewHolder2();
			holder.deleteView = convertView.findViewById(R.id.view_del);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_view);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txt_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.txt_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		ActivityBean.ActivityData.ActivityListData data = items.get(position);

		/**
		 * 时间安排显示
		 */
		holder.timeView.setText(data.getActivityTime());
		/**
		 * 图片显示
		 */
		if (data.getActivityPic() == null || data.getActivityPic().length() == 0) {
			// The image is cleared before hiding the view, so a recycled row does not keep the
			// previous item's picture. INVISIBLE still keeps the space the picture takes.
			holder.imageView.setImageResource(R.color.transparent);
			holder.imageView.setVisibility(View.INVISIBLE);
		}else {
			ImageLoaderHelper.displayCached(data.getActivityPic(), holder.imageView);
			holder.imageView.setVisibility(View.VISIBLE);
		}
		/**
		 * 删除按钮显示
		 */
		if (listener == null) {
			// With no listener the button is GONE and takes no space in the row.
			holder.deleteView.setVisibility(View.GONE);
		} else {
			holder.deleteView.setVisibility(View.VISIBLE);
			// A new listener is attached on every bind, so a recycled row's button reports the
			// position it now shows, not the position it was created for.
			holder.deleteView
					.setOnClickListener(new PositionClickListener(this, position));
		}
		/**
		 * 时间隐藏显示
		 */
		if (position == 0) {
			holder.timeView.setVisibility(View.VISIBLE);
		} else {

			String last = items.get(position - 1).getActivityTime();
			String current = data.getActivityTime();
			if (current.equals(last)) {
				holder.timeView.setVisibility(View.GONE);
			} else {
				holder.timeView.setVisibility(View.VISIBLE);
			}
		}


		/**
		 * 图片文字显示
		 */
		if(data.getActivityType()==1){//是否插入图片
			// The title starts with an inline image built by Html.fromHtml with FaceHelper's image
			// getter. The title text is then appended after a space.
			holder.titleView.setText(
					Html.fromHtml("<img src='2131232269' align='center'/>",
								   FaceHelper.imageGetter(inflater.getContext()),
								   null));
			holder.titleView.append(" "+data.getActivitTitle());
		}else {//不插图片
			holder.titleView.setText(data.getActivitTitle());
		}


		return convertView;
	}

	class ViewHolder2 {
		public ImageView imageView;
		public TextView titleView;
		public TextView timeView;
		public View deleteView;
	}

	public void addItems(List<ActivityBean.ActivityData.ActivityListData> items) {
		// Appends to the existing list object without copying the argument and refreshes the rows.
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live internal list, so changes made through it need notifyDataSetChanged before
	 * they show.
	 */
	public List<ActivityBean.ActivityData.ActivityListData> getItems() {
		return items;
	}

}

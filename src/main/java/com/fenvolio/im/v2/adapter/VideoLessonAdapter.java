/*
 * Shows video lessons as list rows with title, hint text and a cached picture, and highlights each
 * lesson whose isChoice flag is true. The adapter keeps its own list, filled with a copy of the
 * caller's list by the constructor and by setLessons, which also redraws. getView reuses each
 * row's holder and sets colours in both selection states so recycled rows stay correct. getLessons
 * returns that same list, so flags changed through it appear after the next notifyDataSetChanged.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class VideoLessonAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TopicBean.TopicData.LessonData> lessons;

	/**
	 * The incoming list is copied, so later changes by the caller do not affect the rows. A null
	 * originData throws.
	 */
	public VideoLessonAdapter(List<TopicBean.TopicData.LessonData> originData, Context context) {
		inflater = LayoutInflater.from(context);
		lessons = new ArrayList<TopicBean.TopicData.LessonData>();
		for (TopicBean.TopicData.LessonData data : originData) {
			lessons.add(data);
		}
	}

	/**
	 * Replaces the list with a copy before redrawing. The selection state comes from each item's
	 * isChoice flag.
	 */
	public void setLessons(List<TopicBean.TopicData.LessonData> datas) {
		this.lessons = new ArrayList<TopicBean.TopicData.LessonData>();
		for (TopicBean.TopicData.LessonData data : datas) {
			lessons.add(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (lessons != null) {
			return lessons.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		return lessons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ID equals the position, so it is not stable across setLessons calls.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LessonViewHolder viewHolder;
		// Inflation and the four findViewById lookups happen only for a new row. A recycled row
		// gets its holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_list_video_lesson, null);
			viewHolder = new LessonViewHolder();
			viewHolder.itemView = convertView.findViewById(R.id.item_view);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.vl_name);
			viewHolder.hintView = (TextView) convertView.findViewById(R.id.vl_hint);
			viewHolder.picView = (ImageView) convertView.findViewById(R.id.vl_pic);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LessonViewHolder) convertView.getTag();
		}

		// position must lie between 0 and getCount() minus 1, or get throws.
		final TopicBean.TopicData.LessonData data = lessons.get(position);

		viewHolder.nameView.setText(data.getTargetTitle());
		viewHolder.hintView.setText(data.getTargetHint());

		ImageLoaderHelper.displayCached(data.getPic(),
				viewHolder.picView);

		// Both branches set the background and text colours together, so a recycled row never
		// keeps the highlight from a previously selected lesson.
		if (data.isChoice()) {
			// setBackgroundColor swaps out the selector drawable used for unselected rows, which
			// is why the else branch sets that drawable again.
			viewHolder.itemView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.v2_4aacee));
			viewHolder.nameView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
			viewHolder.hintView.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
		} else {
			viewHolder.itemView.setBackgroundResource(R.drawable.btn_selector_white_to_gray);
			viewHolder.nameView.setTextColor(inflater.getContext().getResources().getColor(R.color.main_text_black));
			viewHolder.hintView.setTextColor(inflater.getContext().getResources().getColor(R.color.main_text_gray));
		}

		return convertView;

	}

	/**
	 * Returns the live list rather than a copy, so callers that change an item's isChoice must
	 * call notifyDataSetChanged to see it.
	 */
	public List<TopicBean.TopicData.LessonData> getLessons() {
		return lessons;
	}

	/**
	 * Caches the row's views. itemView receives the background colour, and the two text views
	 * receive the text colours.
	 */
	class LessonViewHolder {
		public TextView nameView;
		public TextView hintView;
		public ImageView picView;
		public View itemView;
	}
}

/*
 * Shows recommended videos as rows with a title and a cover picture loaded through the cached
 * image loader. The constructor and setVideos copy entries in, and addVideos appends them. Each
 * bind hides the row's info area.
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
import com.fenvolio.im.frame.xhttp.bean.RecommendVideoBean.RecommendVideoData.VideoData;

import java.util.ArrayList;
import java.util.List;

public class RecommendVideoAdapter extends BaseAdapter {
	private List<VideoData> videos;
	private LayoutInflater inflater;

	/**
	 * Copies the entries so later changes to the caller's list do not alter the rows; a null list
	 * throws.
	 */
	public RecommendVideoAdapter(List<VideoData> videos, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.videos = new ArrayList<VideoData>();
		for (VideoData video : videos) {
			this.videos.add(video);
		}
	}

	/**
	 * Appends after the existing rows and redraws.
	 */
	public void addVideos(List<VideoData> video) {
		this.videos.addAll(video);
		this.notifyDataSetChanged();
	}

	/**
	 * Swaps in a fresh copy, so a list earlier returned by getVideos keeps its old entries.
	 */
	public void setVideos(List<VideoData> videos) {
		this.videos = new ArrayList<VideoData>();
		for (VideoData video : videos) {
			this.videos.add(video);
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if (videos != null) {
			return videos.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return videos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout attributes on the row's XML root are not
			// applied.
			convertView = inflater.inflate(
					R.layout.v2_podcast_fragment_content_item, null);
			holder = new RecommendViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.podcast_frgment_content_item_tv_title);

			holder.infoView = convertView.findViewById(R.id.info_view);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.podcast_frgment_content_item_img);

			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}
		VideoData data = videos.get(position);
		// Hidden on every bind, so this list never shows the layout's info area.
		holder.infoView.setVisibility(View.GONE);

		holder.titleView.setText(data.getVideoTitle());

		ImageLoaderHelper.displayCached(data.getVideoPic(), holder.picView);
		return convertView;
	}

	/**
	 * Returns the live internal list, not a copy.
	 */
	public List<VideoData> getVideos() {
		return videos;
	}

	class RecommendViewHolder {

		public TextView titleView;
		public View infoView;
		public ImageView picView;
	}

}

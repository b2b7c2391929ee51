/*
 * Shows a grid of resource images, drawn either as one large image per cell or as framed
 * thumbnails, depending on a flag fixed at construction. Both constructors copy the given list,
 * and setResources swaps in a new copy. getView binds each resource's address through the cached
 * image loader into whichever image view the flag selects.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

import java.util.ArrayList;
import java.util.List;

public class AnswerGridAdapter extends BaseAdapter {
	private List<ResourcesData> resources;
	private LayoutInflater inflater;

	/**
	 * Fixed for the adapter's life; true draws each cell into oneImageView, false into the framed
	 * imageView.
	 */
	private boolean singleImage = false;

	public AnswerGridAdapter(List<ResourcesData> resources, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.resources = new ArrayList<ResourcesData>();
		for (ResourcesData resource : resources) {
			this.resources.add(resource);
		}
	}
	/**
	 * Same as the two-argument constructor apart from storing the flag; a null list throws in the
	 * copy loop.
	 */
	public AnswerGridAdapter(List<ResourcesData> resources, Context context,boolean singleImage ) {
		this.singleImage=singleImage;
		this.inflater = LayoutInflater.from(context);
		this.resources = new ArrayList<ResourcesData>();
		for (ResourcesData resource : resources) {
			this.resources.add(resource);
		}
	}

	/**
	 * Builds a fresh copy, so a list earlier returned by getResources2 is left unchanged; a null
	 * argument throws.
	 */
	public void setResources(List<ResourcesData> resources) {
		this.resources = new ArrayList<ResourcesData>();
		for (ResourcesData resource : resources) {
			this.resources.add(resource);
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		if (resources != null) {
			return resources.size();
		}
		return 0;
	}

	public Object getItem(int position) {
		return resources.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, final ViewGroup parent) {
		AnswerViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.v2_item_grid_task_answer, null);
			holder = new AnswerViewHolder();
			holder.frameView = convertView.findViewById(R.id.frame_view);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.img_view);
			holder.oneImageView = (ImageView) convertView
					.findViewById(R.id.one_img);

			convertView.setTag(holder);
		} else {
			holder = (AnswerViewHolder) convertView.getTag();
		}
		ResourcesData resource = resources.get(position);
		// Both branches set the visibility of all three views, so each cell shows exactly one
		// image whatever the layout's defaults are.
		if(singleImage){
			holder.oneImageView.setVisibility(View.VISIBLE);
			holder.frameView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
			ImageLoaderHelper.displayCached(
					resource.getResourceUrl(), holder.oneImageView);
		}else{
			holder.oneImageView.setVisibility(View.GONE);
			holder.frameView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayCached(
					resource.getResourceUrl(), holder.imageView);
			// The frame gets its line color on every framed bind.
			holder.frameView.setBackgroundColor(inflater.getContext()
					.getResources().getColor(R.color.v2_line_d9));
		}

		return convertView;
	}

	/**
	 * Returns the live internal list, not a copy.
	 */
	public List<ResourcesData> getResources2() {
		return resources;
	}

	class AnswerViewHolder {

		public View frameView;
		public ImageView imageView;
		public ImageView oneImageView;
	}
}

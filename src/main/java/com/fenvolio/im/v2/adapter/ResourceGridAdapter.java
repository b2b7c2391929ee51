/*
 * Grid adapter that shows each ResourcesData as one image, loaded from its resource URL through
 * ImageLoaderHelper's cached display. The constructor and setResources copy the given list, so the
 * adapter does not follow later changes to the caller's list. getResources returns that internal
 * copy.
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

/**
 * 图片适配器
 * 
 */
public class ResourceGridAdapter extends BaseAdapter {
	private List<ResourcesData> resources;

	private LayoutInflater inflater;

	public ResourceGridAdapter(List<ResourcesData> list, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.resources = new ArrayList<ResourcesData>();
		for (ResourcesData resourcesData : list) {
			this.resources.add(resourcesData);
		}
	}

	/**
	 * Swaps in a fresh copy and redraws; iterating a null list throws.
	 */
	public void setResources(List<ResourcesData> list) {
		resources = new ArrayList<ResourcesData>();
		for (ResourcesData resourcesData : list) {
			resources.add(resourcesData);
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return resources != null ? resources.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return resources.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.v2_item_grid_show, null);
			holder = new ResourceViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_view);
			// The holder is stored on the tag so recycled cells reuse the looked-up ImageView.
			convertView.setTag(holder);

		} else {
			holder = (ResourceViewHolder) convertView.getTag();
		}
		ResourcesData resourcesData = resources.get(position);
		// Every bind loads the current URL into the ImageView, so a recycled cell does not keep
		// the previous resource's picture.
		ImageLoaderHelper.displayCached(resourcesData.getResourceUrl(),
				holder.imageView);

		return convertView;
	}

	class ResourceViewHolder {
		public ImageView imageView;
	}

	public List<ResourcesData> getResources() {
		return resources;
	}
}

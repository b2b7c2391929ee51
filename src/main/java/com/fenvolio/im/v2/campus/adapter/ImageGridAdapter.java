/*
 * Shows a post's image URLs as grid cells, with every cell sized by the width and height given
 * through setItemWidth and setItemHeight. Both sizes need to be set before the grid binds. getView
 * applies them to each cell's image together with a scale type chosen by how many images the list
 * holds. Both fields stay 0 until their setters run.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——粉丝主页——图片九宫格适配器
 */

public class ImageGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> images;
	private int itemWidth;
	private int itemHeight;

	public ImageGridAdapter(Context context) {

		this.inflater = LayoutInflater.from(context);
	}

	public void setImages(List<String> images) {

		this.images = images;
		notifyDataSetChanged();
	}

	public void setItemWidth(int itemWidth) {

		this.itemWidth = itemWidth;
	}

	@Override
	public int getCount() {

		// A null list becomes an empty one, so the grid shows no cells before setImages is called.
		if (images == null) {

			images = new ArrayList<>();
		}

		return images.size();
	}

	@Override
	public Object getItem(int position) {

		return images.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ImageGridViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.v2_campus_fragment_dynamic_gridview_item, null);
			holder = new ImageGridViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.dynamic_homepage_item_gridView_item_img);
			view.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) view.getTag();
		}

		String item = images.get(i);

		if (!TextUtils.isEmpty(item)){

			// The width and height go into the image's own layout params and are applied again
			// through setLayoutParams. Every cell of one grid therefore gets the same size.
			ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
			layoutParams.height = itemHeight;
			layoutParams.width = itemWidth;

			// A single image keeps its aspect ratio and is drawn from the start of its cell. With
			// several images, each one is stretched to fill its square cell.
			if (images.size() == 1) {

				holder.image.setScaleType(ImageView.ScaleType.FIT_START);
			}else {

				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
			}
			holder.image.setLayoutParams(layoutParams);

			ImageLoaderHelper.displayCached(item, holder.image);
		}

		return view;
	}

	public void setItemHeight(int itemHeight) {

		this.itemHeight = itemHeight;
	}

	class ImageGridViewHolder {

		public ImageView image;
	}
}

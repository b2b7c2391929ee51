/*
 * Pages through a list of picked images, each a zoomable PhotoView that the ImagePicker
 * singleton's image loader fills, sized to the screen. Taps and long presses go to
 * ImagePageTapListener and ImageLongClickListener; both receive this adapter and so can reach its
 * public listener. Because getItemPosition always returns POSITION_NONE, calling setItems and then
 * notifyDataSetChanged rebuilds every page.
 */
package com.fenvolio.im.v3.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePageAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * The empty initial list is replaced by the list passed to the constructor.
     */
    private ArrayList<ImageItem> items = new ArrayList<>();
    private int screenWidth;
    private int screenHeight;
    private ImagePicker imagePicker;
    public PhotoEventListener listener;


    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> items) {
        this.activity = activity;
        this.items = items;
        // The screen size is read once here and used as the target size for every image load
        // afterwards.
        DisplayMetrics dm = Utils.getScreenPix(activity);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        imagePicker = ImagePicker.getInstance();
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect the pages shown.
     */
    public ArrayList<ImageItem> getItems() {
        return this.items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh view is created for each page, so destroyed pages are not reused.
        PhotoView photoView = new PhotoView(activity);

        ImageItem imageItem = items.get(position);
        imagePicker.getImageLoader().displayImage(activity, imageItem.path, photoView, screenWidth, screenHeight);

        photoView.setOnPhotoTapListener(new ImagePageTapListener(this));

        // The long-press listener captures this page's index so that onLongPress can report it.
        photoView.setOnLongClickListener(new ImageLongClickListener(this, position));

        container.addView(photoView);
        return photoView;
    }

    /**
     * Does not notify the pager; the caller must call notifyDataSetChanged for the new list to
     * show.
     */
    public void setItems(ArrayList<ImageItem> items) {
        this.items = items;
    }

    public void setListener(PhotoEventListener listener) {
        this.listener = listener;
    }

    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重建所有页面。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Callbacks for a tap with its coordinates, a long press with the page index, and a page
     * change.
     */
    public interface PhotoEventListener {
        public void onPhotoTap(View view, float x, float y);

        void onLongPress(int position);

        void onPageChanged(int position);
    }
}

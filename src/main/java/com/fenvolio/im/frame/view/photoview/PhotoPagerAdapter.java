/*
 * Feeds a ViewPager one zoomable PhotoView per PhotoItem and loads each image either over the
 * network or from a file. Each page gets three handlers that keep this adapter and the page
 * position. A photo tap and a view tap both reach listener.onItemClick, and a long press reaches
 * onItemLongClick. The list passed in is stored as given, not copied, and getItems returns that
 * same list.
 */
package com.fenvolio.im.frame.view.photoview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fenvolio.im.frame.util.ImageLoaderHelper;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {

    public PhotoPagerAdapter(List<PhotoItem> items, PageActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private List<PhotoItem> items;
    /**
     * Package-private because the handlers read it when a gesture arrives, not when the page is
     * built.
     */
    PageActionListener listener;

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());


        if (items.get(position).url.contains("http")) {
            //如果是网络文件，则以网络的方式加载图片
            ImageLoaderHelper.displayWithDrawable(items.get(position).url, items.get(position).placeholder, photoView);
        } else {
            //否则以文件的方式加载
            ImageLoaderHelper.displayFileWithDrawable(items.get(position).url, items.get(position).placeholder, photoView);
        }

        // The position is fixed when the page is created, so the callbacks report the index the
        // page had at that moment.
        photoView.setOnPhotoTapListener(new PhotoTapHandler(this, position));
        photoView.setOnViewTapListener(new ViewTapHandler(this, position));
        photoView.setOnLongClickListener(new LongClickHandler(this, position));

        // PagerAdapter requires the page view to be added here. The same view is returned as the
        // key that isViewFromObject and destroyItem receive.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the PhotoView returned by instantiateItem, so removing it undoes the
        // addView.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<PhotoItem> getItems() {
        return items;
    }


    /**
     * A mutable entry. selected always starts false, and the one-argument constructor leaves
     * placeholder null.
     */
    public static class PhotoItem {
        public String url;
        public boolean selected;
        public Drawable placeholder;

        public PhotoItem(String url) {
            this.url = url;
            this.selected = false;
        }

        public PhotoItem(String url, Drawable placeholder) {
            this.url = url;
            this.selected = false;
            this.placeholder = placeholder;
        }
    }

    public interface PageActionListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}

/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each page object is the view
 * itself, added to the container when the page is instantiated and removed when it is destroyed.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.adpter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 课程ViewPager的适配器
 */

public class LessonVPAdapter extends PagerAdapter {
    private List<View> views;
    /**
     * The list is kept as given, so its size and order set the pages.
     */
    public LessonVPAdapter(List<View> views){
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the view as the page key is what lets isViewFromObject match pages by
        // identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}

/*
 * Pager adapter over a fixed list of pre-built views. Each page is attached to the container when
 * the pager asks for it and detached when the pager destroys it, and the view object itself serves
 * as the page key.
 */
package com.fenvolio.im.v3.activity.introduce;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdater extends PagerAdapter {
    private List<View> pageViews;

    public ViewPagerAdater(List<View> pageViews) {
        super();
        this.pageViews = pageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);

    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int pos) {
        // The stored view is added again after destroyItem removed it; it must have no parent at
        // this point, or addView throws.
        View v = pageViews.get(pos);
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }
}

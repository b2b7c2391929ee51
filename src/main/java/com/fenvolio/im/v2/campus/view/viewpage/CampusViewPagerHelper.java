/*
 * Glue between a ViewPager, its fragment list and a CViewPageHeadView. The constructor registers
 * the helper as a page listener. Every scroll moves the head view to position plus offset and,
 * like selection and state changes, is forwarded to the optional PageChangeListener. Color and
 * page count are stored here and pushed to the head view whenever it is set, so those setters may
 * come in any order. Pages appear only after setFragmentManager installs the adapter.
 */
package com.fenvolio.im.v2.campus.view.viewpage;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the schoolyard pages into the pager once the fragment manager is given, moves the tab line
 * with the pager and passes the paging on to the page change listener.
 */
public class CampusViewPagerHelper implements ViewPager.OnPageChangeListener {

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private CViewPageHeadView headView;
    /**
     * Stays 0, a fully transparent color, until setIndicatorColor is called.
     */
    private int indicatorColor;
    private PageChangeListener pageChangeListener;

    public CampusViewPagerHelper(Context context, ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        if (headView != null) {
            headView.setIndicatorColor(color);
        }
    }

    public void setHeadView(CViewPageHeadView headView) {
        this.headView = headView;
        headView.setIndicatorColor(indicatorColor);
        headView.setPageCount(fragments.size());
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // The list is kept as passed, not copied, and the adapter reads this field on every call,
        // so it always sees the list set last.
        this.fragments = fragments;
        if (headView != null) {
            headView.setPageCount(fragments.size());
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    public void setPageChangeListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (headView != null) {
            // For example, page 1 dragged halfway gives 1.5, which places the bar half over the
            // second tab and half over the third. Selection alone does not move the bar.
            headView.setPosition(position + positionOffset);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}

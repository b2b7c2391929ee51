/*
 * Reads a list of image URLs from the intent, builds its layout in code and shows one BigImageView
 * per URL in a ViewPager, with a white "n/count" label on top. The adapter creates each page with
 * the Fresco view factory and starts its load at once, and pages the pager discards have their
 * load cancelled. A click on any page finishes the activity. The page-change listener keeps the
 * label in step with the pager.
 */
package com.example.ui.widget.preview;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.bigimage.loader.impl.FrescoImageViewFactory;
import com.example.ui.widget.preview.view.BigImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the pictures of a question ("xs_preview_urls"), one page each, zoomable;
 * a tap closes it.
 */
@Route(path = "/ui/activity_preview")
public class PreviewActivity extends Activity {

    /**
     * Intent key for an ArrayList of image URL strings.
     */
    public static final String EXTRA_URLS = "xs_preview_urls";

    TextView indexView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list becomes an empty one, so getCount is 0 and the label stays blank instead
        // of the code failing on null.
        final List<String> pages = urls == null ? new ArrayList<>() : urls;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PreviewPagerAdapter(pages));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        root.addView(indexView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        // The label is set once by hand for the first page, because onPageSelected fires only when
        // the page changes.
        showIndex(0, pages.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position, pages.size());
            }
        });
    }

    void showIndex(int position, int count) {
        // Positions count from 0, so the third of five pages shows 3/5.
        indexView.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    private class PreviewPagerAdapter extends PagerAdapter {
        private final List<String> urls;

        PreviewPagerAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the view itself, since instantiateItem returns the page.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BigImageView page = new BigImageView(container.getContext());
            page.setViewFactory(new FrescoImageViewFactory());
            page.setOnClickListener(v -> finish());
            container.addView(page);
            // The position doubles as the loader's request index, so destroyItem cancels the page
            // by the same number. No thumbnail is given.
            page.showImage(position, null, Uri.parse(urls.get(position)));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            BigImageView page = (BigImageView) object;
            // The load is cancelled before the page is removed, so the loader stops work for a
            // page that is no longer on screen.
            page.cancel();
            container.removeView(page);
        }
    }
}

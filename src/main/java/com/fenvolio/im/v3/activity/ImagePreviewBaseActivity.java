/*
 * Shows a swipeable, full-screen preview of the images passed in the intent, opening at the
 * requested one. onCreate reads the list and start position, binds the views and hands the list to
 * an ImagePageAdapter. Page taps reach the abstract toggleTopBar through ImagePreviewPageCallback,
 * and page changes go through ImagePreviewPageChangeListener. Both get this activity and so share
 * imageItems, currentPosition and the views. The inner StatusBarTint paints the window's status
 * bar for subclasses.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.ImagePageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Pages through the images of extra "extra_image_items", starting at "selected_image_position",
 * with a top bar that counts them and a panel that saves the one shown. Subclasses decide what a
 * tap on an image does to the bars.
 */
public abstract class ImagePreviewBaseActivity extends AppCompatActivity {

    protected View contentView;
    protected View topBar;
    /**
     * Created with the activity, so subclasses can use it in their own onCreate, before or after
     * calling super.
     */
    protected StatusBarTint tintManager = new StatusBarTint();
    TextView countText;
    View savePanel;
    ViewPager viewPager;
    ArrayList<ImageItem> imageItems;
    int currentPosition;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_image_preview);
        // The extra is read as a raw Serializable, hence the unchecked cast that the annotation
        // silences.
        imageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        // A missing extra becomes an empty list, so the adapter and the count text below still
        // work; the count then reads position 1 of 0.
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        // With no position extra, the preview starts at the first image.
        currentPosition = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);

        contentView = findViewById(R.id.content);
        topBar = findViewById(R.id.top_bar);
        countText = findViewById(R.id.tv_des);
        savePanel = findViewById(R.id.tv_save);
        viewPager = findViewById(R.id.viewpager);
        topBar.findViewById(R.id.btn_back).setOnClickListener(new ImagePreviewCloseClickListener(this));

        ImagePageAdapter adapter = new ImagePageAdapter(this, imageItems);
        adapter.setListener(new ImagePreviewPageCallback(this));
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without the scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
        // The listener is added only after the initial setCurrentItem, so that first jump is never
        // reported to it.
        viewPager.addOnPageChangeListener(new ImagePreviewPageChangeListener(this));
        // The position is zero-based, hence the +1: a start position of 2 in a list of 5 fills the
        // format with 3 and 5.
        countText.setText(getString(R.string.ip_preview_image_count, currentPosition + 1, imageItems.size()));
    }

    /**
     * A tap on the image shown.
     */
    public abstract void toggleTopBar();

    /**
     * Colours the status bar behind the top bar.
     */
    protected class StatusBarTint {
        public void setStatusBarTintResource(int colorRes) {
            // ContextCompat.getColor resolves the colour resource against this activity before it
            // is applied to the window's status bar.
            getWindow().setStatusBarColor(ContextCompat.getColor(ImagePreviewBaseActivity.this, colorRes));
        }
    }
}

/*
 * Opens the image preview with three images and start position 1. It checks the pager, the
 * one-based counter, which image was loaded, and that the picking controls are hidden. The
 * ImagePicker singleton's loader is replaced with one that records paths instead of drawing, so
 * loads can be seen without any image files. That loader stays set on the singleton after the
 * test.
 */
package com.fenvolio.im.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Preview of picked or answered images (job 49): starts at the tapped image and counts them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewOnlyActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Only the path is set; the recording loader below reads nothing else.
     */
    private static ImageItem image(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    @Test
    public void opensAtTheTappedImageCountsThePagesAndClosesOnBack() {
        List<String> shown = new ArrayList<>();
        // The loader records its path argument and ignores the activity, view, width and height.
        ImagePicker.getInstance().setImageLoader((activity, path, view, width, height) -> shown.add(path));
        ArrayList<ImageItem> images = new ArrayList<>();
        images.add(image("/sdcard/a.jpg"));
        images.add(image("/sdcard/b.jpg"));
        images.add(image("/sdcard/c.jpg"));
        // The extras are the image list and the index of the tapped image, 1 here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewOnlyActivity.class)
                .putExtra("extra_image_items", images)
                .putExtra("selected_image_position", 1);

        PreviewOnlyActivity activity = Robolectric.buildActivity(PreviewOnlyActivity.class, intent).setup().get();

        TextView count = activity.findViewById(R.id.tv_des);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: index 1 of 3 images shows "2/3".
        assertEquals("2/3", count.getText().toString());
        // The tapped image's path must reach the loader when the activity opens.
        assertTrue(shown.contains("/sdcard/b.jpg"));
        // Preview only: nothing to confirm and no bottom bar.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_bar).getVisibility());

        pager.setCurrentItem(2);
        // Moving the pager updates the counter: index 2 gives "3/3".
        assertEquals("3/3", count.getText().toString());

        activity.findViewById(R.id.btn_back).performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Shows images either in a pager overlay inside the layout (showGlance) or by starting the image
 * picker's preview activity (openPreview). The single-path helpers wrap a path, optionally with a
 * drawable, into a one-item list shown at index 0. Both showGlance and openPreview drop items
 * whose ready flag is set and shift the start index to match. The overlay shares its views and
 * currentPosition with PreviewOverlayListener, PreviewPageListener and SaveImageClickListener,
 * which change them as the user taps, pages and saves.
 */
package com.fenvolio.im.frame.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.view.photoview.PhotoPagerAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewView {

View glanceView;
Activity activity;
ViewPager viewPager;
/**
 * Index of the page being shown. It is set on open, updated by PreviewPageListener, and read by
 * SaveImageClickListener to pick the file to copy.
 */
int currentPosition;
TextView numberText;
View saveButton;

/**
 * The activity's layout must contain the ilu_ views; they are looked up once here and reused by
 * every later call.
 */
public ImagePreviewView(Activity activity) {
    this.activity = activity;
    this.glanceView = activity.findViewById(R.id.ilu_glance_view);
    this.viewPager = (ViewPager) activity.findViewById(R.id.ilu_view_pager);
    this.numberText = (TextView) activity.findViewById(R.id.ilu_num_txt);
    this.saveButton = activity.findViewById(R.id.ilu_img_save);
}

public void showImage(String path) {

    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
    image.path = path;
    images.add(image);
    showGlance(images, 0);

}

public void openPreviewImage(String path)
{
    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
    image.path = path;
    images.add(image);
    openPreview(images, 0);
}

public void showImageWithDrawable(String path, Drawable drawable) {

    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
    image.path = path;
    image.drawable = drawable;
    images.add(image);
    showGlance(images, 0);

}

public void openPreviewImageWithDrawable(String path, Drawable drawable)
{
    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
    ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
    image.path = path;
    image.drawable = drawable;
    images.add(image);
    openPreview(images, 0);

}

public void showImages(int position, List<String> pathList) {
    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
    for (String string : pathList) {
        ImageCompressor.ImageInfo2 image = new ImageCompressor.ImageInfo2();
        image.path = string;
        images.add(image);
    }
    showGlance(images, position);
}

/**
* 打开预览图
*/
public void openPreview(List<ImageCompressor.ImageInfo2> imageInfos, int position) {
    // Items marked ready are left out, so the position passed on is shifted back by the number of
    // ready items before it.
    currentPosition = position;
    ArrayList<ImageItem> imageList = new ArrayList<>();
    int selected = position;
    for (int i = 0; i < imageInfos.size(); i++) {
        ImageCompressor.ImageInfo2 imageInfo2 = imageInfos.get(i);
        if (!imageInfo2.ready) {

            ImageItem imageItem=new ImageItem();
            imageItem.path=imageInfo2.path;
            imageList.add(imageItem);
        } else if (i < position) {
            selected--;
        }
    }
    Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    intent.putExtra("extra_image_items", imageList);
    intent.putExtra("selected_image_position", selected);
    intent.putExtra("extra_from_items", true);
    // The result comes back to the activity's onActivityResult with code 1003; the zero transition
    // below removes the opening animation.
    activity.startActivityForResult(intent, 1003);
    activity.overridePendingTransition(0, 0);
}

/**
* 显示预览图
*/
public void showGlance(List<ImageCompressor.ImageInfo2> imageInfos, int position) {
    currentPosition = position;
    glanceView.setVisibility(View.VISIBLE);


    List images = new ArrayList();
    // Same shift as openPreview: with items A(ready), B, C and position 2, the pager holds B and
    // C, starts at index 1 and shows "2/2".
    int selected = position;
    for (int i = 0; i < imageInfos.size(); i++) {
        ImageCompressor.ImageInfo2 image = imageInfos.get(i);
        if (!image.ready) {
            images.add(new PhotoPagerAdapter.PhotoItem(image.path, image.drawable));
        } else if (i < position) {
            selected--;
        }
    }
    if (images.size() == 1) {
        numberText.setVisibility(View.GONE);
    } else {
        numberText.setVisibility(View.VISIBLE);
    }
    // Each call installs a new adapter and listeners, replacing those from any earlier showing;
    // the page listener gets the filtered list so its count matches the pager.
    viewPager.setAdapter(new PhotoPagerAdapter(images, new PreviewOverlayListener(this)));
    viewPager.setOnPageChangeListener(new PreviewPageListener(this, images));
    numberText.setText((selected + 1) + "/" + images.size());
    viewPager.setCurrentItem(selected);
    // The save listener receives the unfiltered imageInfos list and indexes it with
    // currentPosition.
    saveButton.setOnClickListener(new SaveImageClickListener(this, imageInfos));
}

public boolean isGlanceShowing() {
    return glanceView.getVisibility() == View.VISIBLE;
}

public void hideGlance() {
    glanceView.setVisibility(View.GONE);
}
}

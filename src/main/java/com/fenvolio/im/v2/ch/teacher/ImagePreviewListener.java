/*
 * Opens the picker library's preview-and-delete screen for the single image at activity.imagePath,
 * wrapped as a one-item ImageItem list starting at position 0.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;

class ImagePreviewListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ImagePreviewListener(ActivityCreateActivity a){this.activity=a;}
            @Override
            public void onClick(View v) {
                ArrayList<ImageItem> imageItems=new ArrayList<>();
                ImageItem imageItem=new ImageItem();
                imageItem.path=activity.imagePath;
                imageItems.add(imageItem);
                Intent previewIntent = new Intent(activity, ImagePreviewDelActivity.class);
                previewIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                previewIntent.putExtra("extra_image_items", imageItems);
                previewIntent.putExtra("selected_image_position", 0);
                previewIntent.putExtra("extra_from_items",true);
                // It is launched from the host Activity with request code 1003, so the result
                // comes back to that activity under that code. The zero transition pairs with
                // FLAG_ACTIVITY_NO_ANIMATION so no animation plays.
                activity.getActivity().startActivityForResult(previewIntent, 1003);
                activity.getActivity().overridePendingTransition(0,0);
            }
}

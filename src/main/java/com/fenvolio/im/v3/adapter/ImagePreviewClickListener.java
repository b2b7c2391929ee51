/*
 * Handles a tap on one image in a reply. It turns every resource in the adapter into an ImageItem
 * that points at the "_1.jpg" variant of its URL, and stores the list as the ImagePicker
 * selection. It then opens PreviewOnlyActivity for result with request code 1003 at the tapped
 * position, without a transition animation. The adapter's context must be an AppCompatActivity, or
 * the casts throw ClassCastException.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v3.activity.PreviewOnlyActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final ReplyImgAdapter.ViewHolder holder;
    final int position;

    ImagePreviewClickListener(ReplyImgAdapter.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ImageItem> items = new ArrayList<>();

        for (ResourcesData photo : holder.adapter.items) {
            ImageItem item = new ImageItem();
            // String.replace changes every ".jpg" occurrence, so ".../a.jpg" becomes
            // ".../a_1.jpg"; a URL with no ".jpg" is left as it is.
            item.path = photo.getResourceUrl().replace(".jpg", "_1.jpg");
            items.add(item);
        }
        ImagePicker.getInstance().setSelectedImages(items);
        Intent intent = new Intent(holder.adapter.context, PreviewOnlyActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION matches overridePendingTransition(0, 0)
        // below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", items);
        // The index points into the list built above, which keeps the adapter's order, so it
        // matches the tapped thumbnail.
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        ((AppCompatActivity) holder.adapter.context).startActivityForResult(intent, 1003);
        ((AppCompatActivity) holder.adapter.context).overridePendingTransition(0, 0);
    }
}

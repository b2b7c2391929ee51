/*
 * Reacts to ImagePageAdapter photo events. A tap toggles the top bar, a page change shows the save
 * panel bound to that page, and a long press shows a short toast.
 */
package com.fenvolio.im.v3.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.fenvolio.im.v3.adapter.ImagePageAdapter;

class ImagePreviewPageCallback implements ImagePageAdapter.PhotoEventListener {
    final ImagePreviewBaseActivity activity;

    ImagePreviewPageCallback(ImagePreviewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.toggleTopBar();
    }

    @Override
    public void onPageChanged(int position) {
        activity.savePanel.setVisibility(View.VISIBLE);
        // Each page change replaces the panel's listener, so a click saves the page shown most
        // recently.
        activity.savePanel.setOnClickListener(new ImagePreviewItemClickListener(this, position));

        // hide the save panel again after three seconds
        new Handler().postDelayed(new ImagePreviewHideRunnable(this), 3000L);
    }

    @Override
    public void onLongPress(int position) {
        Toast.makeText(activity, "点击", Toast.LENGTH_SHORT).show();
    }
}

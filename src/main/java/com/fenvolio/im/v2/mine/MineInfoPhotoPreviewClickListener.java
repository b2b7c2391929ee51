/*
 * Avatar preview click handler. It shows the big photo view and reads the stored photo URL from
 * preferences. It builds a larger variant by inserting a size suffix before the last dot. It
 * displays the stored URL at once and then posts an AvatarLoadRunnable that carries the larger
 * URL.
 */
package com.fenvolio.im.v2.mine;

import android.os.Handler;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Shows the enlarged avatar: the stored photo first, then a larger variant after a short delay.
 */
class MineInfoPhotoPreviewClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoPhotoPreviewClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bigPhotoView.setVisibility(View.VISIBLE);
        // An empty string is used when no photo has been stored yet.
        String photoUrl = PreferenceUtils.getString2(activity.getActivity(), "photo", "");
        String photoUrlLarge = "";
        // With no "." in the URL, lastIndexOf returns -1, insert throws, and photoUrlLarge stays
        // empty.
        try {
            StringBuffer buffer = new StringBuffer(photoUrl);
            // insert the size suffix before the file extension
            int index = photoUrl.lastIndexOf(".");
            // Example: ".../a.jpg" becomes ".../a_480_480.jpg".
            buffer.insert(index, "_480_480");
            photoUrlLarge = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The current photo is shown at once so the view is not blank while the large one loads.
        ImageLoaderHelper.displayWithSizes(photoUrl, activity.bigPhotoView, R.drawable.v2_img_user_default_s, R.drawable.v2_img_user_default_s);
        // The 200 ms delay lets the small image be displayed before the large load starts.
        new Handler().postDelayed(new AvatarLoadRunnable(this, photoUrlLarge), 200);
    }

}

/*
 * Shows the enlarged profile photo when the avatar is clicked. It derives a scaled URL from the
 * original photo URL, then loads the original and afterwards the scaled URL into the same big
 * photo view.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.UserInfoBean;

class PhotoLoadClickListener implements View.OnClickListener {
    final UserInfoCallback parent;
    final UserInfoBean bean;

    PhotoLoadClickListener(UserInfoCallback parent, UserInfoBean bean) {
        this.parent = parent;
        this.bean = bean;
    }
    @Override
    public void onClick(View view) {
        parent.activity.bigPhotoView.setVisibility(View.VISIBLE);

        String originalPhotoUrl = bean.getData().getuPhoto();
        String scaledPhotoUrl = "";
        try {
            // the large version of the photo carries a "_480_480" suffix before the extension
            StringBuffer buffer = new StringBuffer(originalPhotoUrl);
            // For "a/b/p.jpg" the last dot is at index 5, giving "a/b/p_480_480.jpg". A null URL
            // or one with no dot (index -1) throws, so the scaled URL stays "".
            int dotPosition = originalPhotoUrl.lastIndexOf(".");
            scaledPhotoUrl = buffer.insert(dotPosition, "_480_480").toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoaderHelper.displayWithSizes(originalPhotoUrl ,parent.activity.bigPhotoView, R.drawable.v2_img_user_default_s, R.drawable.v2_img_user_default_s);
        // This second load targets the same view as the first, using whatever URL the block above
        // produced, empty when derivation failed.
        ImageLoaderHelper.displayWithSizes(scaledPhotoUrl ,parent.activity.bigPhotoView, 0, R.drawable.v2_img_user_default_s);
    }
}

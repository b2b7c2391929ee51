/*
 * Opens a full-screen view of the avatar. On a click it returns the profile screen to its resting
 * state, copies the avatar view into a bitmap and passes that bitmap to ViewAvatarActivity in the
 * intent extras.
 */
package com.fenvolio.im.v3.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.v3.mine.photo.ViewAvatarActivity;

class AvatarClickListener implements View.OnClickListener{

    final MineActivity activity;

    AvatarClickListener(MineActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.registerLoginReceiver();
        // The drawing cache has to be on before it can be read. The copy is taken before the cache
        // is turned off, because turning it off drops the cached bitmap.
        activity.photoImg.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(activity.photoImg.getDrawingCache());
        Intent intent = new Intent(activity.getApplicationContext(), ViewAvatarActivity.class);
        Bundle arguments = new Bundle();
        arguments.putParcelable("photo_img", bm);
        intent.putExtras(arguments);
        activity.photoImg.setDrawingCacheEnabled(false);
        activity.startActivity(intent);
    }
}

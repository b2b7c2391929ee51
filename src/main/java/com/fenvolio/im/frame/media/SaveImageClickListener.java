/*
 * Copies the image at the preview's current position into the pictures directory under a
 * millisecond-timestamp name. It then hides the save button and shows a toast with the new path.
 * Last, it broadcasts a media-scan request so the gallery lists the new file.
 */
package com.fenvolio.im.frame.media;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;
import java.util.List;

class SaveImageClickListener implements View.OnClickListener {

final List items;
final ImagePreviewView owner;

SaveImageClickListener(ImagePreviewView owner, List items) {
    this.owner = owner;
    this.items = items;
}

@Override
public void onClick(View v) {
    String filePath = FileUtils.getPicturePath() + System.currentTimeMillis() + ".jpg";
    // items holds ImageInfo2 objects, so the raw List element is cast to read its path.
    FileUtils.copyFile(((ImageCompressor.ImageInfo2) items.get(owner.currentPosition)).path, filePath);
    owner.saveButton.setVisibility(View.GONE);
    ToastUtils2.showShortToast(owner.activity, owner.activity.getResources().getString(R.string.x20) + filePath);

    // 最后通知图库更新
    Uri data = FileUtils.getFileUri(new File(filePath));
    owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
}
}

/*
 * Saves a received image by copying its file out of the image loader's disk cache into the picture
 * directory under a millisecond-timestamp name. It then hides the save button, shows the saved
 * path and asks the media scanner to index the file.
 */
package com.fenvolio.im.frame.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;

/**
 * 保存已缓存的图片（收到的图片）
 *
 *
 */
class SaveCachedImageClickListener implements View.OnClickListener {
    final ImageLoadListener holder;

    SaveCachedImageClickListener(ImageLoadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        String filePath = FileUtils.getPicturePath();
        new File(filePath).mkdirs();

        // Looked up by message.bigurl, not by the loaded URI; this listener is only installed
        // after a load completes.
        File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(holder.message.bigurl);

        filePath += System.currentTimeMillis() + ".jpg";

        FileUtils.copyFile(file.getAbsolutePath(), filePath);
        holder.chatActivity.saveImageButton.setVisibility(View.GONE);

        ToastUtils2.showShortToast(holder.chatActivity.getSelf(), "图片已保存至" + filePath);

        Uri uri = FileUtils.getFileUri(new File(filePath));

        // The scan broadcast lets gallery apps find the new file.
        holder.chatActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}

/*
 * Saves a chat message's full-size image from the image loader's disk cache into the picture
 * directory. It creates the directory, copies the cached file under a name built from the current
 * time in milliseconds, hides the save button, toasts the target path and asks the media scanner
 * to index the new file.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;

class SaveCachedImageClickListener implements View.OnClickListener {
    final ChatImageLoadListener loadListener;

    SaveCachedImageClickListener(ChatImageLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onClick(View v) {
        String picturePath = FileUtils.getPicturePath();

        new File(picturePath).mkdirs();

        // 从图片缓存中取出大图文件
        File srcImage = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache()
                .get(loadListener.message.bigurl);

        String targetPath =
                picturePath + System.currentTimeMillis() + ".jpg";

        FileUtils.copyFile(srcImage.getAbsolutePath(), targetPath);

        loadListener.fragment.saveImageButton.setVisibility(View.GONE);

        ToastUtils2.showShortToast(loadListener.fragment.getActivity(),
                "图片已保存至" + targetPath);

        Uri uri = FileUtils.getFileUri(new File(targetPath));

        loadListener.fragment.getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}

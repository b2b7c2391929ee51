/*
 * Picker result handler for an image row. It points the item at the file under CutActivity's
 * avatar path, then tells the presenter which position was chosen and starts the answer audio.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.graphics.Bitmap;

import com.ixnevel.corelib.ui.CutActivity;
import com.ixnevel.corelib.utils.PictureSelectUtils;

import java.io.File;

final class PhotoSelectedCallback implements PictureSelectUtils.EpzPictureSelectedCallback {
  @Override
  public void onPictureSelectedCallback(Bitmap bitmap, File file) {
    final String path = CutActivity.getAvatarPath(adapter.activity) + CutActivity.AVATAR_PATH;
    item.imagePath = "file://" + path;
    item.recorder.onQuestionSelected(position);
    item.recorder.playAnswerAudio();
  }

  public static PictureSelectUtils.EpzPictureSelectedCallback create(ImageItemAdapter adapter,ImageItem2 item, int position) {
    return new PhotoSelectedCallback(adapter,item,position);
  }

  private final ImageItemAdapter adapter;
  private final ImageItem2 item;
  private final int position;
  private PhotoSelectedCallback(ImageItemAdapter adapter, ImageItem2 item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
}

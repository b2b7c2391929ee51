/*
 * Click handler for an image row's change button. It refuses to open the photo picker while the
 * row's presenter reports recording or playback, and shows a centered toast instead. Otherwise it
 * opens the picker with a PhotoSelectedCallback bound to the same adapter, item and position.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.View;

import com.ixnevel.corelib.utils.PictureSelectUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.ViewUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

final class ChangePicClickListener implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    // Recording is checked before playback, so if both flags are set only the recording toast
    // appears.
    if (item.recorder.getRecording()) {
      ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_recording));
      return;
    }
    if (item.recorder.getPlaying()) {
      ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_playing));
      return;
    }
    PictureSelectUtils.EpzPictureSelectedCallback call =
        PhotoSelectedCallback.create(adapter, item, position);
    // Default options; nothing is customized here.
    PictureSelectUtils.Options options = new PictureSelectUtils.Options();
    ViewUtils.selectPhoto(adapter.activity, call,options);
  }

  private final int position;

  private final ImageItemAdapter adapter;
  private final ImageItem2 item;

    private ChangePicClickListener(ImageItemAdapter adapter, ImageItem2 item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
  }

    public static View.OnClickListener create(ImageItemAdapter adapter,ImageItem2 item, int position) {
      return new ChangePicClickListener(adapter,item,position);
  }
}

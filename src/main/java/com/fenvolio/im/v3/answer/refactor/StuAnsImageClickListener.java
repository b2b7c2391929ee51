/*
 * Forwards taps on one answer row's image grid to the adapter's listener, and does nothing when no
 * listener is set. The constructor's position is the row; onItemClick's position is the tapped
 * image.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class StuAnsImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final StuAnsAdapter.ViewHolder holder;
    final ImagePickerAdapter3By3 picker;
    final int position;

    StuAnsImageClickListener(StuAnsAdapter.ViewHolder holder, ImagePickerAdapter3By3 picker, int position) {
        this.holder = holder;
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (holder.adapter.listener != null) {
            // Question type 12 sends the picker's items directly in a hide event; other types send
            // row index, image index and image type 1, and the listener looks the images up
            // itself.
            if (holder.adapter.questionType == 12) {
                holder.adapter.listener.onImageHide(
                        new ShowImgEventBusBean(position, picker.getSelectedItems(), "_1", false));
            } else {
                holder.adapter.listener.onAnswerChanged(this.position, position, 1);
            }
        }
    }

    @Override
    public void onAddClick() {}
}

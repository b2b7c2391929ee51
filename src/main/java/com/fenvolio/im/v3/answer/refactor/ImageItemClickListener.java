/*
 * Routes taps on a picked image in one answer row to the row adapter's listener, as an image
 * preview for question type 12 and as an answer change tied to the group and child indices for
 * other types.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class ImageItemClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final StuAnsAdapter.ViewHolder holder;
    final ImagePickerAdapter3By3 adapter;
    final int groupIndex;
    final int childIndex;

    ImageItemClickListener(StuAnsAdapter.ViewHolder holder, ImagePickerAdapter3By3 adapter, int groupIndex, int childIndex) {
        this.holder = holder;
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps are dropped when the row adapter has no listener attached.
        if (holder.adapter.listener != null) {
            if (holder.adapter.questionType == 12) {
                // The preview opens at the tapped position over every item the image adapter
                // currently holds as selected.
                holder.adapter.listener.onImageShow(new ShowImgEventBusBean(position, adapter.getSelectedItems(), "_1", false));
            } else {
                holder.adapter.listener.onAnswerChanged(groupIndex, position, childIndex);
            }
        }
    }
}

/*
 * Sends a tap on an image in the student-answer picker to the adapter's listener as a
 * ShowImgEventBusBean holding the tapped position, the picker's selected images and the string
 * "_1". With no listener set the tap does nothing, and taps on the add tile are always ignored.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class FillBlankStuImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankStuAnsAdapter adapter;
    final ImagePickerAdapter3By3 picker;

    FillBlankStuImageClickListener(FillBlankStuAnsAdapter adapter, ImagePickerAdapter3By3 picker) {
        this.adapter = adapter;
        this.picker = picker;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (adapter.listener != null) {
            adapter.listener.show2(new ShowImgEventBusBean(position, picker.getSelectedItems(), "_1", false));
        }
    }

    @Override
    public void onAddClick() {
    }
}

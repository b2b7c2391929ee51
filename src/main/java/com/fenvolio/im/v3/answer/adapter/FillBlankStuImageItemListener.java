/*
 * Turns a tap on a student-answer image into a show2 call on the adapter's listener, passing the
 * position, the picker's current selection and "_1". The tap is dropped when no listener is set,
 * and the add tile has no effect.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class FillBlankStuImageItemListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankStuAnsAdapter adapter;
    final ImagePickerAdapter3By3 picker;

    FillBlankStuImageItemListener(FillBlankStuAnsAdapter adapter, ImagePickerAdapter3By3 picker) {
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

/*
 * Passes a tap on a thumbnail in the three-by-three image picker to the fill-blank adapter's
 * callback. The callback gets a ShowImgEventBusBean holding the tapped position, the picker's
 * selected images and null as its third value.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class FillBlankAnsImageListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankAnsAdapter adapter;
    final ImagePickerAdapter3By3 picker;

    FillBlankAnsImageListener(FillBlankAnsAdapter adapter, ImagePickerAdapter3By3 picker) {
        this.adapter = adapter;
        this.picker = picker;
    }

    @Override
    public void onItemClick(View v, int position) {
        // callback is read without a null check, so it has to be set before any image can be
        // tapped; taps on the add tile are ignored.
        adapter.callback.show2(new ShowImgEventBusBean(position, picker.getSelectedItems(), null, false));
    }
    @Override
    public void onAddClick() {
    }
}

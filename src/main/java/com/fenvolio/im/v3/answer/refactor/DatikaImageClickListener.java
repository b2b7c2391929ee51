/*
 * Opens the fragment's image preview at the tapped position over the picker's currently selected
 * items, with no suffix and editing off; taps on the add tile are ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;

class DatikaImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final DatikaBaseFragment fragment;
    final ImagePickerAdapter3By3 picker;

    DatikaImageClickListener(DatikaBaseFragment fragment, ImagePickerAdapter3By3 picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.openImagePreview(position, picker.getSelectedItems(), null, false);
    }

    @Override
    public void onAddClick() {}
}

/*
 * Opens a preview of the tapped image from the given list. A tap on the add button does nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;

import java.util.ArrayList;

class DatikaImagePickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final DatikaBaseFragment fragment;
    final ArrayList images;
    DatikaImagePickListener(DatikaBaseFragment fragment, ArrayList images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void onAddClick() {}

    @Override
    public void onItemClick(View root, int position) {
        // Passes null and false where SubjectiveImageClickListener passes "_1" and the fragment's
        // isEditable() result.
        fragment.openImagePreview(position, images, null, false);
    }
}

/*
 * Opens a preview of the tapped attachment in items, passing "_1" and whether the fragment is
 * editable. The add button does nothing here.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;

import java.util.List;

class SubjectiveImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final SubjectiveFragment fragment;
    final List items;

    SubjectiveImageClickListener(SubjectiveFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override public void onAddClick() {}

    @Override public void onItemClick(View root, int position) {
        fragment.openImagePreview(position, items, "_1", fragment.isEditable());
    }
}

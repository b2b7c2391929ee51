/*
 * Opens a preview of the fill-blank answer images when a thumbnail in the 3-by-3 picker grid is
 * tapped; tapping the add slot does nothing here.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

class FillBlankImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankFragment fragment;
    final ImagePickerAdapter3By3 adapter;

    FillBlankImageClickListener(FillBlankFragment fragment, ImagePickerAdapter3By3 adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The preview starts at the tapped position within the adapter's current selection, and
        // allows editing only when the fragment is editable.
        List<ImageItem> picList = adapter.getSelectedItems();
        //打开预览
        fragment.openImagePreview(position, picList, "_1", fragment.isEditable());
        // After the preview opens, the fragment's image action callback is told with -1.
        fragment.imageActionCallback.onPickerOpen(-1);
    }

    @Override
    public void onAddClick() {

    }
}

/*
 * Routes events from FillBlankNewAdapter to the fragment's image actions. A whole-answer event
 * opens the image preview and then the picker for its index. Each per-blank event first scrolls
 * the blank list to the item's position and then opens the camera or the preview for that
 * position.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.BlankItemEventBusBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;

class FillBlankItemEventListener implements FillBlankNewAdapter.OnBlankEventListener {
    final FillBlankFragment fragment;

    FillBlankItemEventListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void onFillBlankUpdated(FillBlankEventBusBean eventData) {
        // The preview is editable only when the fragment reports isEditable().
        fragment.openImagePreview(eventData.getPosition(), eventData.getList(),
                "_1", fragment.isEditable());
        fragment.imageActionCallback.onPickerOpen(eventData.getIndex());
    }

    @Override
    public void onBlankItemUpdated(BlankItemEventBusBean eventData) {
        // The scroll runs first, so the item is on screen before the camera action starts.
        fragment.byBlankList.scrollToPosition(eventData.getPostion());
        fragment.imageActionCallback.onCameraOpen(eventData.getPostion());
    }

    @Override
    public void onBlankItemRemoved(BlankItemEventBusBean eventData) {
        fragment.byBlankList.scrollToPosition(eventData.getPostion());
        fragment.imageActionCallback.onPreviewOpen(eventData.getPostion());
    }
}

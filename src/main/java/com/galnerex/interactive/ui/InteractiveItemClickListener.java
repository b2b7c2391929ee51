/*
 * Handles taps on the interactive list. After a fast-click check it requests the record-audio
 * permission, and an item reaches mCoreHandler only once that permission is granted. Textbook
 * items go to onDownloadItemSelected and all others to onItemSelected; long clicks do nothing.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.ixnevel.corelib.utils.PermissionUtils;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.answer.TaskDetailPresenter;

class InteractiveItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<Object> {
    final InteractiveActivity activity;

    InteractiveItemClickListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    // Runs once the recording permission has been granted for the clicked item.
    static void onRecordPermissionGranted(InteractiveItemClickListener owner, Object item) {
        // The adapter passes plain Objects, so anything that is not an InteractiveItem is ignored.
        if (!(item instanceof InteractiveItem)) {
            return;
        }

        InteractiveItem interactiveItem = (InteractiveItem) item;
        if (interactiveItem.isTextBook) {
            owner.activity.mCoreHandler.onDownloadItemSelected(interactiveItem);
        } else {
            owner.activity.mCoreHandler.onItemSelected(interactiveItem);
        }
    }

    @Override
    public void onClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object item, int position) {
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // The tapped item is captured in the callback so it can still be routed once permission is
        // granted.
        PermissionUtils.getInstance().requestPermission(activity, InteractivePermissionCallback.create(this, item), "android.permission.RECORD_AUDIO");
    }


    @Override
    public void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, Object dataObj, int position) {

    }
}

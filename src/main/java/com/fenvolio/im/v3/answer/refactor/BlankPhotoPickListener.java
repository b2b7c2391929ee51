/*
 * Routes image-grid actions to the FillBlankAdapter listener in the same way as
 * BlankImageClickListener, but for one entry of extraBlankItems.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemEventBusBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;

class BlankPhotoPickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankAdapter adapter;
    final int position;
    BlankPhotoPickListener(FillBlankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAddClick() {
        // An add tap sends a BlankItemEventBusBean with false and this entry's position. Nothing
        // is sent when no listener is set.
        if (adapter.listener != null) {
            adapter.listener.onBlankItemChanged(new BlankItemEventBusBean(false, position));
        }
    }

    @Override
    public void onItemClick(View root, int pos) {
        if (adapter.listener != null) {
            // Here position indexes extraBlankItems rather than blankItems, and pos is the tapped
            // image within that entry's list.
            adapter.listener.onFillBlankEvent(new FillBlankEventBusBean(position, pos, adapter.extraBlankItems.get(position).getBlankImglist()));
        }
    }
}

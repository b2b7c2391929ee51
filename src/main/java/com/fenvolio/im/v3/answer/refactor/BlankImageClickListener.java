/*
 * Routes image-grid actions for one blank in FillBlankAdapter to the adapter's listener, and takes
 * the blank's images from blankItems.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemEventBusBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;

class BlankImageClickListener implements ImagePickerAdapter3By3.PickerActionListener {
    final FillBlankAdapter adapter;
    final int position;
    BlankImageClickListener(FillBlankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAddClick() {
        // An add tap becomes a BlankItemEventBusBean flagged false with this blank's position.
        // Nothing is sent without a listener.
        if (adapter.listener != null) {
            adapter.listener.onBlankItemChanged(new BlankItemEventBusBean(false, position));
        }
    }

    @Override
    public void onItemClick(View root, int pos) {
        if (adapter.listener != null) {
            // An image tap carries the blank position, the tapped index pos and that blank's image
            // list, so position must be a valid index into blankItems.
            adapter.listener.onFillBlankEvent(new FillBlankEventBusBean(position, pos, adapter.blankItems.get(position).getBlankImglist()));
        }
    }
}

/*
 * Forwards an image-preview request from a view holder's image widget to the listener of that
 * holder's adapter, and does nothing when no listener is set.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.ShowImgEventBusBean;
import com.fenvolio.im.v3.utils.ShowImgListener;

class ImageShowCallback implements ShowImgListener {
    final StuAnsAdapter.ViewHolder holder;

    ImageShowCallback(StuAnsAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void show2(ShowImgEventBusBean showImgEventBusBean) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onImageShow(showImgEventBusBean);
        }
    }
}

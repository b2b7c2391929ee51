/*
 * Forwards a long press on an image page to the adapter's listener with the page position. It
 * returns true in both branches, so the long press is consumed even when no listener is set.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {

    final ImagePageAdapter adapter;
    final int position;

    ImageLongClickListener(ImagePageAdapter a,int p) {
        adapter = a;
        position = p;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onLongPress(position);
            return true;
        }
        return true;
    }


}

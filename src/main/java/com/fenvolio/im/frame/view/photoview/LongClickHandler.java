/*
 * Forwards a long press on a pager page to the adapter's listener as onItemLongClick, passing the
 * page's position.
 */
package com.fenvolio.im.frame.view.photoview;

import android.view.View;

class LongClickHandler implements View.OnLongClickListener {
    final PhotoPagerAdapter adapter;
    final int position;

    LongClickHandler(PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.listener.onItemLongClick(position);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}

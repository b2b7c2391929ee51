/*
 * Handles a tap on one grid thumbnail: it asks ImgCardListActivity to toggle that image, stores
 * the answer in the adapter and shows it on the checkbox.
 */
package com.fenvolio.im.frame.album.adapter;

import android.view.View;

import com.fenvolio.im.frame.album.ImgCardListActivity;

/**
 * item click.
 */
class ImageClickListener implements View.OnClickListener {

    final ImageGridAdapter gridAdapter;
    final ImageGridAdapter.ViewHolder2 holder;
    final int position;


    /**
     * Init.
     * @param gridAdapter GridAdapter
     * @param holder ViewHolder2
     * @param position position
     */
    ImageClickListener(ImageGridAdapter gridAdapter, ImageGridAdapter.ViewHolder2 holder, int position) {
        this.gridAdapter = gridAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the box before changing it, so toggleSelection gets the old state; the cast
        // requires the adapter's context to be ImgCardListActivity.
        holder.checkBox.setChecked(gridAdapter.setChecked(position, 
                ((ImgCardListActivity) gridAdapter.context).toggleSelection(position, holder.checkBox.isChecked())));

    }
}

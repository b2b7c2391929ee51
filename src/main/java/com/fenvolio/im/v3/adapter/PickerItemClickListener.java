/*
 * Routes a click on a picker cell either to onAddClick or to onItemClick with the cell's position.
 * The choice depends on whether the adapter can still add pictures.
 */
package com.fenvolio.im.v3.adapter;

import android.view.View;

class PickerItemClickListener implements View.OnClickListener {

    final ImagePickerAdapter3By3.SelectedPicViewHolder holder;
    final int position;

    PickerItemClickListener(ImagePickerAdapter3By3.SelectedPicViewHolder h,int p) {
        holder = h;
        position = p;
    }

    /**
     * Example: if getItemCount returns 4 and canAddMore is true, position 3 calls onAddClick and
     * positions 0 to 2 call onItemClick. With canAddMore false, all four positions call
     * onItemClick.
     */
    @Override
    public void onClick(View v) {
        // the last cell is the add button when adding is possible
        if (holder.adapter.canAddMore()
                && position == holder.adapter.getItemCount() - 1) {
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onAddClick();
            }
        } else {
            if (holder.adapter.listener != null) {
                holder.adapter.listener.onItemClick(v,position);
            }
        }
    }

}

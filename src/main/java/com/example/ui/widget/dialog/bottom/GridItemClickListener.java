/*
 * Passes a click on a grid cell to the adapter's listener, with the dialog and the cell's item.
 * The listener is read at click time, so later changes apply.
 */
package com.example.ui.widget.dialog.bottom;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final BottomDialogBuilder.BottomDialog.BottomAdapter adapter;
    final BottomItem item;

    GridItemClickListener(BottomDialogBuilder.BottomDialog.BottomAdapter adapter, BottomItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(adapter.dialog, item);
        }
    }
}

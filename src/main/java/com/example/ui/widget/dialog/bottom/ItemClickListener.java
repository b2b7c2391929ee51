/*
 * Handles clicks on cells of a horizontal linear list by passing the dialog and the bound item to
 * the adapter's listener. Nothing happens when there is no listener.
 */
package com.example.ui.widget.dialog.bottom;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BottomDialogBuilder.BottomDialog.BottomAdapter adapter;
    final BottomItem item;

    ItemClickListener(BottomDialogBuilder.BottomDialog.BottomAdapter adapter, BottomItem item) {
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

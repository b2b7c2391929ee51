/*
 * Passes a click on a vertical list row to the adapter's current listener, with the dialog and the
 * row's item. Nothing happens while no listener is set.
 */
package com.example.ui.widget.dialog.bottom;

import android.view.View;

class DividerItemClickListener implements View.OnClickListener {
    final BottomDialogBuilder.BottomDialog.BottomAdapter adapter;
    final BottomItem item;

    DividerItemClickListener(BottomDialogBuilder.BottomDialog.BottomAdapter adapter, BottomItem item) {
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

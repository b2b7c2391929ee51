/*
 * Callback for a tapped item. It receives the showing dialog, for example to dismiss it.
 */
package com.example.ui.widget.dialog.bottom;

import android.app.Dialog;

public interface OnItemClickListener {
    void onItemClick(Dialog dialog, BottomItem item);
}

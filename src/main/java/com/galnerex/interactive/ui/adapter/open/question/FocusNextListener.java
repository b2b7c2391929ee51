/*
 * Editor-action handler for the input rows that moves focus to the next focusable view below; it
 * always returns true, so the action is consumed even when no view is found.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class FocusNextListener implements TextView.OnEditorActionListener {

  final InputItemAdapter owner;

  FocusNextListener(InputItemAdapter owner) {
    this.owner = owner;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    View view = v.focusSearch(View.FOCUS_DOWN);
    if (view != null) {
      view.requestFocus(View.FOCUS_DOWN);
    }
    return true;
  }
}

/*
 * Editor-action handler for dictation inputs. On any IME action it moves focus to the nearest
 * focusable view below, if there is one, and returns true so the action counts as consumed.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class FocusNextEditorListener implements TextView.OnEditorActionListener {
    final DictationItemDelegate owner;

    FocusNextEditorListener(DictationItemDelegate owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        View nexView = v.focusSearch(View.FOCUS_DOWN);
        if (nexView != null) {
            nexView.requestFocus(View.FOCUS_DOWN);
        }
        return true;
    }
}

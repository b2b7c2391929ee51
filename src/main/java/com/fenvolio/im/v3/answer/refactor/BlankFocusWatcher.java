/*
 * Attaches the blank's text watcher only while its edit box has focus and removes it when focus
 * leaves, so each field writes to its item only while the user is typing in it.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.TextWatcher;
import android.view.View;

class BlankFocusWatcher implements View.OnFocusChangeListener {
    final FillBlankNewAdapter adapter;
    final FillBlankNewAdapter.BlankViewHolder holder;
    final TextWatcher watcher;

    BlankFocusWatcher(FillBlankNewAdapter adapter, FillBlankNewAdapter.BlankViewHolder holder, TextWatcher watcher) {
        this.adapter = adapter;
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reads the edit box's current focus rather than the hasFocus argument.
        if (holder.answerEdit.hasFocus()) {
            holder.answerEdit.addTextChangedListener(watcher);
        } else {
            holder.answerEdit.removeTextChangedListener(watcher);
        }
    }
}

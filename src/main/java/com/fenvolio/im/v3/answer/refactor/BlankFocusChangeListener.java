/*
 * Attaches the blank's text watcher to its answer field only while that field has focus, and
 * detaches it when focus leaves.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.TextWatcher;
import android.view.View;

class BlankFocusChangeListener implements View.OnFocusChangeListener {
    final FillBlankAdapter adapter;
    final FillBlankAdapter.FillBlankViewHolder holder;
    final TextWatcher watcher;
    BlankFocusChangeListener(FillBlankAdapter adapter, FillBlankAdapter.FillBlankViewHolder holder, TextWatcher watcher) {
        this.adapter = adapter;
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Because the watcher is tied to focus, text set while the field is unfocused, such as
        // during rebinding, never reaches the watcher.
        if (holder.answerEdit.hasFocus()) {
            holder.answerEdit.addTextChangedListener(watcher);
        } else {
            holder.answerEdit.removeTextChangedListener(watcher);
        }
    }
}

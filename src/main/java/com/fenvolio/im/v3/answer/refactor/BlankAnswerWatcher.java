/*
 * Copies the text typed into one blank's edit box into the adapter's matching blank item, and
 * marks the item unhandled when the text differs from the stored answer.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class BlankAnswerWatcher implements TextWatcher {
    final FillBlankNewAdapter adapter;
    final FillBlankNewAdapter.BlankViewHolder holder;
    final int position;

    BlankAnswerWatcher(FillBlankNewAdapter adapter, FillBlankNewAdapter.BlankViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("textWatcher", holder.getAdapterPosition() + s.toString());
        // Only typing in the focused field updates the item, so text set during binding is
        // ignored.
        if (holder.answerEdit.hasFocus()) {
            // The comparison runs before setStuAnswer, so it is against the previously stored
            // text.
            if (!s.toString().equals(adapter.blankItems.get(position).getStuAnswer()))
                adapter.blankItems.get(position).setAnswerUnhandled(true);
            else
                adapter.blankItems.get(position).setAnswerUnhandled(false);
            adapter.blankItems.get(position).setStuAnswer(s.toString());
        }
    }
}

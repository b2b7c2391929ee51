/*
 * Copies typed text from a blank's answer field into the matching item of the adapter's
 * blankItems. It also marks the item unhandled when the text differs from the stored answer.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class BlankTextWatcher implements TextWatcher {
    final FillBlankAdapter adapter;
    final FillBlankAdapter.FillBlankViewHolder holder;
    final int position;
    BlankTextWatcher(FillBlankAdapter adapter, FillBlankAdapter.FillBlankViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Logs the holder's current adapter position, which can differ from the position captured
        // at construction once items move.
        Log.e("textWatcher", "" + holder.getAdapterPosition());
        // Edits made while the field has no focus, such as text set by code, are ignored.
        if (holder.answerEdit.hasFocus()) {
            // The comparison uses stuAnswer before it is overwritten. With stored "a" and new text
            // "ab", the flag becomes true, and stuAnswer then becomes "ab", so the next edit is
            // compared with "ab".
            if (!s.toString().equals(adapter.blankItems.get(position).getStuAnswer())) {
                adapter.blankItems.get(position).setAnswerUnhandled(true);
            } else {
                adapter.blankItems.get(position).setAnswerUnhandled(false);
            }
            adapter.blankItems.get(position).setStuAnswer(s.toString());
        }
    }
}

/*
 * Forwards each blank edit in the summary view to updateChildAnswer on the item it was built for,
 * with one watcher made per bound item.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import com.example.ui.widget.summary.XSSummaryTestView;

final class AnswerTextWatcher implements XSSummaryTestView.BlankTextListener {

    private final XSInteractiveItemCompleteSentenceEntity entity;

    private AnswerTextWatcher(XSInteractiveItemCompleteSentenceEntity entity) {
        this.entity = entity;
    }

    public static XSSummaryTestView.BlankTextListener of(XSInteractiveItemCompleteSentenceEntity entity) {
        return new AnswerTextWatcher(entity);
    }

    @Override
    public void onTextChanged(int index, String title) {
        // The index must follow the children's order.
        this.entity.updateChildAnswer(index, title);
    }
}

/*
 * Declares the screen callbacks for completing sentences: showing the sentence text, moving
 * highlight and scroll between items, showing item scores and progress, enabling submission and
 * advancing to the next sentence.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;

public interface CompleteSentenceView extends IUIOption {

    void showCompleteText(String contentText);

    /**
     * highlightItem, scrollToItem and updateCompleteSentence each take both the previous and the
     * new index, so the screen can update both positions in one call.
     */
    void highlightItem(int lastIndex, int index);

    void scrollToItem(int lastIndex, int index);

    void submitWork(boolean canSubmit);

    void moveToNext();

    void showItemScore(int viewIndex, int result);

    void goNextSentence();

    void setCompleteProgress(int curIndex, int maxIndex);

    void updateCompleteItem(XSInteractiveItemCompleteSentenceEntity item);

    void setCompleteIndex(int index);

    void updateCompleteSentence(XSInteractiveCompleteSentenceEntity xsInteractiveSentenceEntity, int lastIndex, int newIndex);

    void isLastSentence();

    void dismissDialog();


}

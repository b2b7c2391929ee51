/*
 * Declares the screen callbacks for re-evaluation: listing text items, marking one item's score or
 * state, updating the shown texts, opening a preview or dialog, showing messages and signalling
 * completion.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.TaskTextItem;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.List;

public interface ReEvalView extends IUIOption {
    void showReEvalDialog();

    void reEvalComplete();

    void setReEvalIndex(int adapterIndex);

    void showReEvalMessage(String msg);

    void showReEvalItems(List<TaskTextItem> array);

    /**
     * setReEvalItemScore and updateReEvalScore both carry an index plus score; the latter names
     * its index as an adapter position.
     */
    void setReEvalItemScore(int index, int resultScore);

    void setReEvalItemState(int index, boolean unable);

    void updateReEvalText(String offlineText, String wordText);

    void showReEvalPreview(PreviewCacheEntity cache);

    void updateReEvalScore(int adapterIndex, int resultScore);
}

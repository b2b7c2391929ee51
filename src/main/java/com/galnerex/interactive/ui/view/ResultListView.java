/*
 * Declares the screen callbacks for a result list of dictation items: showing items, title and a
 * header with mode, word, score and evaluation flags, plus empty, error, loading, start and end
 * states.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.DictationItem;

import java.util.List;

public interface ResultListView extends IUIOption {
    void showResultEmpty();

    void showResultEnd();

    void showResultError();

    void showResultItems(List<DictationItem> items);

    void showResultLoading();

    void showResultStart();

    void updateResultHeader(String modeName, String word, int scoreInt, boolean evaluating, boolean showScore);

    void showResultTitle(String modeName);
}

/*
 * Declares the screen callbacks for a choose-answer exercise: enabling choices, showing empty,
 * error, loading and start states, listing finish-sentence entries and refreshing a single choice
 * item by index and position.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.ui.adapter.choose.answer.ChooseAnswerItem;

import java.util.List;

public interface ChooseAnswerView extends IUIOption {
    void setChooseEnabled(boolean canOpe);

    void dismissDialog();

    void showChooseEmpty();

    void showChooseError();

    void showFinishSentences(List<XSFinishSentenceEntity> completeSentences);

    void updateChooseItem(ChooseAnswerItem item, int itemIndex, int position, boolean choose);

    void showChooseLoading();

    void showChooseStart();
}

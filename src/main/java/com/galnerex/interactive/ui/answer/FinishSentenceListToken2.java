/*
 * Gson type token for a List of XSFinishSentenceEntity that also holds a reference to a
 * FinishSentencePresenter passed in at construction.
 */
package com.galnerex.interactive.ui.answer;

import com.google.gson.reflect.TypeToken;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

import java.util.List;

class FinishSentenceListToken2 extends TypeToken<List<XSFinishSentenceEntity>> {
    final FinishSentencePresenter presenter;

    FinishSentenceListToken2(FinishSentencePresenter finishSentencePresenter) {
        this.presenter = finishSentencePresenter;
    }
}

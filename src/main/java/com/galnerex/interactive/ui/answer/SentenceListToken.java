/*
 * Subclassing TypeToken captures List<XSFinishSentenceEntity>, so Gson can decode a JSON array
 * into that list type.
 */
package com.galnerex.interactive.ui.answer;

import com.google.gson.reflect.TypeToken;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

import java.util.List;

class SentenceListToken extends TypeToken<List<XSFinishSentenceEntity>> {
    final ChoosePresenter owner;

    SentenceListToken(ChoosePresenter owner) {
        this.owner = owner;
    }
}

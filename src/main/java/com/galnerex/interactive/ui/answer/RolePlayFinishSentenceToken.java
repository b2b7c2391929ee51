/*
 * Gson type token for List<XSFinishSentenceEntity>. Subclassing keeps the generic argument, so
 * parsing yields typed entities rather than raw maps.
 */
package com.galnerex.interactive.ui.answer;

import com.google.gson.reflect.TypeToken;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;

import java.util.List;

class RolePlayFinishSentenceToken extends TypeToken<List<XSFinishSentenceEntity>> {
    final AnswerSubmitPresenter outer;

    RolePlayFinishSentenceToken(AnswerSubmitPresenter outer) {
        this.outer = outer;
    }
}

/*
 * Passes the LocalSubmitQuestionBean type to Gson for AnswerSheetActivity. Subclassing TypeToken
 * keeps the type argument at runtime.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.google.gson.reflect.TypeToken;

class LocalSubmitTypeToken extends TypeToken<LocalSubmitQuestionBean> {
    final AnswerSheetActivity activity;

    LocalSubmitTypeToken(AnswerSheetActivity activity) {
        this.activity = activity;
    }
}

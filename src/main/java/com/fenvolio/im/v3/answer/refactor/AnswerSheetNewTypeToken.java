/*
 * Passes the LocalSubmitQuestionBean type to Gson. Subclassing TypeToken keeps the type argument
 * at runtime.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.google.gson.reflect.TypeToken;

class AnswerSheetNewTypeToken extends TypeToken<LocalSubmitQuestionBean> {
    final AnswerSheetNewActivity activity;

    AnswerSheetNewTypeToken(AnswerSheetNewActivity activity) {
        this.activity = activity;
    }
}

/*
 * Subclass of Gson's TypeToken for LocalSubmitQuestionBean, tied to BoardNewActivity; the
 * subclassing keeps the type argument readable at runtime.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.google.gson.reflect.TypeToken;

class NewLocalSubmitQuestionTypeToken extends TypeToken<LocalSubmitQuestionBean> {

    final BoardNewActivity activity;

    NewLocalSubmitQuestionTypeToken(BoardNewActivity activity) {
        this.activity = activity;
    }
}

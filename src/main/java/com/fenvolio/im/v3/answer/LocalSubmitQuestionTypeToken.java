/*
 * Subclass of Gson's TypeToken; the subclassing is what lets Gson read the LocalSubmitQuestionBean
 * type argument at runtime.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.google.gson.reflect.TypeToken;

class LocalSubmitQuestionTypeToken extends TypeToken<LocalSubmitQuestionBean> {

    final BoardActivity activity;

    LocalSubmitQuestionTypeToken(BoardActivity activity) {
        this.activity = activity;
    }
}

/*
 * View2 exposes only the host Activity; Presenter submits feedback as a content string plus a
 * userMask string.
 */
package com.fenvolio.im.mvp.login.contract;

import android.app.Activity;

import com.fenvolio.im.base.mvp.view.BaseView;

public interface YanguanContract {

    interface View2<T> extends BaseView<T> {

        Activity getActivity();
    }

    interface Presenter{
        void submitFeedback(String content, String userMask);
    }
}

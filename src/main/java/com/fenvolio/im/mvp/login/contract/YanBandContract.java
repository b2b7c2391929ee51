/*
 * View2 exposes a user name, an email address and the host Activity; Presenter binds an account
 * from a name and a password.
 */
package com.fenvolio.im.mvp.login.contract;

import android.app.Activity;

import com.fenvolio.im.base.mvp.view.BaseView;

public interface YanBandContract {

    interface View2<T> extends BaseView<T>{
        String getUserName();

        String getEmailAddress();

        Activity getActivity();

    }

    interface Presenter{
        void bindAccount(String useName, String password);
    }
}

/*
 * Lifecycle contract for presenters bound to an MvpView type.
 */
package com.fenvolio.im.mvp.presenter;

import com.fenvolio.im.mvp.view.MvpView;

public interface Presenter< V extends MvpView> {

    void detachView();

    void attachView();
}

package com.fenvolio.im.base.mvp.view;

/**
 * A view of the login screens: it builds its widgets and is handed its presenter T.
 */
public interface BaseView<T> {

    void initView();

    void setPresenter(T presenter);
}

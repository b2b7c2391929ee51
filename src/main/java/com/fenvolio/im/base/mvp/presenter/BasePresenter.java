package com.fenvolio.im.base.mvp.presenter;

/**
 * A presenter of the login screens, which acts on its view.
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}

package com.fenvolio.im.base.mvp.presenter;

/**
 * A presenter of the login screens, which acts on its view.
 */
public class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Called by the screen once its view is ready; the presenters here load on their own calls.
     */
    public void start() {
    }

    /**
     * Lets go of the view when the screen goes away, so late answers find no view.
     */
    public void detach() {
        view = null;
    }
}

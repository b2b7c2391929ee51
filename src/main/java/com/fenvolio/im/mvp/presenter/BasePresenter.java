/*
 * Base MVP presenter that keeps its view weakly and exposes it in the public view field only
 * between attachView and detachView. Loading helpers use the application context.
 */
package com.fenvolio.im.mvp.presenter;

import com.fenvolio.im.mvp.view.MvpView;
import com.fenvolio.im.frame.C2HW_Application;
import com.example.ui.widget.dialog.LoadingDialog;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends MvpView> implements Presenter<V> {

    private WeakReference<V> viewRef;
    public V view;

    public BasePresenter(V view) {
        viewRef = new WeakReference<V>(view);

    }

    @Override
    public void detachView() {
        // Only the strong field is cleared; getView can still return the view until it is
        // collected.
        view = null;
    }

    @Override
    public void attachView() {
        view = getView();
    }

    public V getView() {
        return viewRef.get();
    }

    protected void showLoading() {
        LoadingDialog.show(C2HW_Application.getAppContext());
    }

    protected void hideLoading() {
        LoadingDialog.dismiss();
    }
}

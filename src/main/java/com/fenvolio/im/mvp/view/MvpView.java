/*
 * View contract with a setup hook and a display method for T data.
 */
package com.fenvolio.im.mvp.view;

public interface MvpView<T> {

    void initView();

    void showData(T data);
}

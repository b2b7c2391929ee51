/*
 * Callback through which the dialog factories deliver a chosen value to the caller.
 */
package com.fenvolio.im.v3.widget.dialog;

public interface ResultCallback<T> {
    void onResult(T result);
}

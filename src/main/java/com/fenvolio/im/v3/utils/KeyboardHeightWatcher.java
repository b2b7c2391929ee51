/*
 * Reports when an Activity's soft keyboard opens or closes by watching global layouts of its decor
 * view. The constructor registers a KeyboardLayoutListener that reads rootView, lastHeight and
 * listener from this object. attach builds a watcher and then sets the listener, so any layout
 * that runs before that point only updates lastHeight.
 */
package com.fenvolio.im.v3.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher{
    View rootView;

    /**
     * Visible window height from the last accepted layout; 0 means no baseline has been recorded
     * yet.
     */
    int lastHeight;
    OnKeyboardChangeListener listener;

    public KeyboardHeightWatcher(Activity activity){
        rootView = activity.getWindow().getDecorView();
        ViewTreeObserver mainTreeObserver = rootView.getViewTreeObserver();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
        mainTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    private void setListener(OnKeyboardChangeListener listener){
        this.listener = listener;
    }

    public static void attach(Activity activity,OnKeyboardChangeListener listener){
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public interface OnKeyboardChangeListener{

        void onKeyboardHidden(int keyboardSize);

        void onKeyboardShown(int keyboardSize);

    }

}

/*
 * Consumes the search key for the task reminder dialog by returning true. It returns false for
 * every other key, so normal handling continues.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TaskRemindKeyListener implements DialogInterface.OnKeyListener {

    final TaskRemindDialog.Builder builder;

    TaskRemindKeyListener(TaskRemindDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // consume the search key
        if(keyCode == KeyEvent.KEYCODE_SEARCH){
            return true;
        }else{
            return false;
        }
    }

}

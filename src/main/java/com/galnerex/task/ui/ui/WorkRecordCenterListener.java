/*
 * Toolbar title tap handler for XSWorkRecordActivity: it posts bus event 60000100, the type that
 * the activity's onEventHandler answers by showing the spinner and reloading the first page.
 */
package com.galnerex.task.ui.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;

/*package*/ class WorkRecordCenterListener implements SToolBar.OnCenterClickListener {
    /*package*/ final XSWorkRecordActivity activity;
    /*package*/ WorkRecordCenterListener(XSWorkRecordActivity x) {
        this.activity = x;
    }

    @Override
    public void onClick(View v) {
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(60000100));
    }
}

/*
 * Declares the screen callbacks for the task control area: binding the task detail and item
 * listener, enabling or resetting controls, and showing download, progress, low-storage, empty,
 * start and end states plus messages.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.adapter.TaskDetail;

public interface ControlView extends IUIOption {
    void dismissDownloadDialog();

    void setControlAdapter(TaskDetail taskDetail);

    void setControlListener(InteractiveItem adapterGroups);

    void resetControl();

    void setControlEnabled(boolean canControl);

    void showProgressDialog();

    void showControlMessage(String s);

    void showControlEmpty();

    void showLowStorageDialog();

    void showControlDialog();

    void hideControlDialog();

    void showControlStart();

    void showControlEnd();
}

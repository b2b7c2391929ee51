/*
 * Callback for a list screen that receives network-check items to display.
 */
package com.galnerex.interactive.netcheck.callback2;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

import java.util.List;

public interface NetCheckListView extends IUIOption {

    void showNetItems(List items);
}

/*
 * Callbacks for a network-check screen: the item list, progress position, an error message, and a
 * failed or completed end state.
 */
package com.galnerex.interactive.netcheck.callback2;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.galnerex.interactive.netcheck.item.NetCheckItem;

import java.util.List;

public interface NetCheckView extends IUIOption {

    void showItems(List<NetCheckItem> items);

    void showProgress(int position);

    void showError(String msg);

    void showCheckFailed();

    void showCheckComplete();
}

/*
 * Marker view interface that adds no methods to IUIOption.
 */
package com.galnerex.task.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

public interface TaskMarkerView extends IUIOption {
}

/*
 * Adds no methods; it only gives IUIOption a distinct type in this package.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;

public interface InteractiveView extends IUIOption {

}

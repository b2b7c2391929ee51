/*
 * Presenter for the unfinished-work view that adds nothing to what XSCommonPresenter provides.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.galnerex.task.ui.view.UnfinishedWorkView;

public class EmptyTaskPresenter extends XSCommonPresenter<UnfinishedWorkView> {

}

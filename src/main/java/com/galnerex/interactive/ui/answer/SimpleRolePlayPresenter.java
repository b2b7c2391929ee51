/*
 * Presenter for EmptyView that adds nothing to the shared base presenter.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.galnerex.interactive.ui.view.EmptyView;

public class SimpleRolePlayPresenter extends XSCommonPresenter<EmptyView> {

}

/*
 * Starts the about-info request: shows the loading dialog on the view's activity, then fires the
 * request with an AboutInfoCallback bound to this presenter, which dismisses the dialog and
 * delivers the result to the view.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.base.mvp.presenter.BasePresenter;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.mvp.login.contract.YangAboutContract;
import com.example.ui.widget.dialog.LoadingDialog;

public class AboutPresenter extends BasePresenter<YangAboutContract.View2> implements YangAboutContract.Presenter {

    public AboutPresenter(YangAboutContract.View2 view) {
        super(view);
    }

    @Override
    public void loadAboutInfo() {
        LoadingDialog.showLoading(view.getActivity2());
        HttpRequests.querySquareClassCircleConfig(view.getActivity2(), new AboutInfoCallback(this));
    }
}

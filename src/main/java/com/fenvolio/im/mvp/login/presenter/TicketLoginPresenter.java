/*
 * Turns a scanned string into a ticket login. Text starting with the aixueticket prefix is cut and
 * passed to LoginFlowManager; anything else toasts a retry message.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.base.mvp.presenter.BasePresenter;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.login.contract.YanguanContract;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;

public class TicketLoginPresenter extends BasePresenter<YanguanContract.View2> implements YanguanContract.Presenter {

    public TicketLoginPresenter(YanguanContract.View2 view) {
        super(view);
    }

    @Override
    public void submitFeedback(String uType, String openId) {
        if (uType.startsWith("aixueticket")) {
            // The prefix is 11 characters, so substring(12) also drops the character after it; for
            // example, aixueticket:ABC yields ABC. The input must be at least 12 characters long.
            String ticket = uType.substring(12);
            LoginFlowManager.getInstance().loginWithCredentials(view.getActivity(), ticket, "", "","",  openId);
        } else {
            ToastUtils2.showShortToast(view.getActivity(), "识别错误，请重试");
        }

    }
}

/*
 * Validates the account form and passes it to the shared LoginFlowManager singleton for a
 * credentials login carrying the caller's uType and openId.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.R;
import com.fenvolio.im.base.mvp.presenter.BasePresenter;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.login.contract.YanBandContract;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;

public class AccountLoginPresenter extends BasePresenter<YanBandContract.View2> implements YanBandContract.Presenter {

    public AccountLoginPresenter(YanBandContract.View2 view) {
        super(view);
    }

    @Override
    public void bindAccount(String uType, String openId) {
        String username = view.getUserName();
        String password = view.getEmailAddress();
        // Checks run in this order, and the first failure toasts its message and stops: network,
        // empty user name, spaces in the user name, empty password, spaces in the password. The
        // password is whatever view.getEmailAddress returns.
        if (!NetworkUtils.isNetworkConnected(view.getActivity())) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.no_net);
        } else if (username.length() == 0) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.login_fail_name_empty);
        } else if (StringUtils.containsSpace(username)) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.login_fail_name_has_spacing);
        } else if (password.length() == 0) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.login_fail_pwd_empty);
        } else if (StringUtils.containsSpace(password)) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.login_fail_pwd_has_spacing);
        } else {

            // The fifth argument is always an empty string here. The argument order puts uType
            // before the user name and password, and openId last.
            LoginFlowManager.getInstance().loginWithCredentials(view.getActivity(), uType, username, password,"",openId);
        }

    }

}

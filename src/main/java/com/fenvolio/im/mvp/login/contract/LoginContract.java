/*
 * Declares the MVP pair for the login screen. View2 is what the presenter may ask of the screen:
 * the typed account and password, the host Activity and a loading toggle. Presenter gathers the
 * operations the screen drives, from credential and third-party login to protocol checks,
 * verification codes, saving login data and wiring the input views and login button.
 */
package com.fenvolio.im.mvp.login.contract;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvolio.im.base.mvp.view.BaseView;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface LoginContract {

    interface View2<T> extends BaseView<T>{



        String getAccount();

        String getPassword();

        Activity getActivity();

        void showLoading(boolean isShow);

    }


    interface Presenter{
        int getLoginType();
        void initView();
        void loginWithCredentials(String username, String loginMethod, String password, String type);
        void getProtocol();
        void checkProtocol();
        void sendVerifyCode(String Account, String isVoice);

        void rememberAccount(String userName, String type);
        void login(Activity activity, String oauthType, String swithDomain, String oauth_token);

        void saveLoginInfo(LoginBean loginData);

        /**
         * Takes the Umeng share API and a SHARE_MEDIA platform, so third-party authorization runs
         * through that SDK.
         */
        void authorizeThirdParty(SHARE_MEDIA type, UMShareAPI umShareAPI);


        /**
         * 初始化登录界面上的输入控件
         * @param accountEdit
         * @param passwordEdit
         * @param clearIcon
         */
        void bindInputViews(EditText accountEdit, EditText passwordEdit, ImageView clearIcon);

        /**
         * 绑定登录按钮
         * @param accountEdit
         * @param passwordEdit
         * @param loginButton
         */
        void bindLoginButton(String accountEdit, String passwordEdit,Button loginButton);

        void clearInput();

        /**
         * 检查登录按钮是否可用
         */
        boolean validateInput(EditText accountEdit, EditText passwordEdit);

    }

}

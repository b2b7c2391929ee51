/*
 * Drives the login screen: it checks and submits account-and-password logins, phone-code requests,
 * third-party OAuth and password changes, then routes the user once login is done. Input comes
 * from the View2 contract's activity, its intent extras and the EditText widgets passed in.
 * Requests go out through HttpRequests, ApiRequests, ApiRequests2, AuthApi and UMShareAPI, and
 * each gets a small handler object built with this presenter. Fields shared across calls include
 * appMode, which getLoginType sets and bindInputViews reads; urlResult, which clearInput checks
 * before opening the URL dialog; the intent-derived loginType, fromSource, packageName and
 * launcherData; and dialogs that are created lazily and then reused.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolio.im.R;
import com.fenvolio.im.base.mvp.presenter.BasePresenter;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.request.CountdownTask;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.mvp.login.contract.LoginContract;
import com.fenvolio.im.mvp.login.dialog.ChangeNetDialog;
import com.fenvolio.im.mvp.login.dialog.CheckPwdDialog;
import com.fenvolio.im.mvp.login.dialog.ChooseIdentityDialog;
import com.fenvolio.im.mvp.login.dialog.ErrPwdDialog;
import com.fenvolio.im.mvp.login.dialog.ForgetPwdDialog;
import com.fenvolio.im.v2.ch.activities.CompleteParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteTeacherInfoActivity;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.AppUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.ixnevel.corelib.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class LoginPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {
    /**
     * Created on the first showLoginTipDialog call and reused after that; its callback is replaced
     * on every call, so it acts on the most recent bean.
     */
    CheckPwdDialog loginTipDialog;
    /**
     * At most one countdown is kept: bindLoginButton stops the previous task before it creates a
     * new one.
     */
    CountdownTask countDownTask;
    /**
     * Holds the ForgetPwdDialog; it is built once, and its listener is set only at that point.
     */
    ForgetPwdDialog protocolDialog;
    /**
     * Reused identity chooser; showAccountDialog replaces its lists only when the new ones are
     * non-null, so earlier lists stay otherwise.
     */
    ChooseIdentityDialog accountSelectDialog;
    List<LoginBean.LoginData.IdentityData> identities;

    /**
     * Stays -1 until an intent supplies a "type" extra in bindInputViews or handleNewIntent.
     */
    int loginType = -1;
    boolean loginFlag = false;
    String phone;
    /**
     * showUrlDialog iterates over this directly, so it must be non-null there; clearInput checks
     * it and requests the config instead when it is null.
     */
    BUrlResultData urlResult;
    List<PhoneVaildateBean.PhoneVaildateData.UserData> userList;

    /**
     * Extra key under which routeAfterLogin hands the login data to the profile-completion
     * activity.
     */
    public static final String USER_DATA_KEY = "tag_user_data";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";

    /**
     * Set only by getLoginType; bindInputViews picks the UI variant from it right after calling
     * that method.
     */
    int appMode;
    String fromSource;        //判断是从哪里调回来的
    String packageName;
    LauncherGalneRexBean launcherData;

    public LoginPresenter(LoginContract.View2 view) {
        super(view);
    }

    /**
     * 服务协议
     */
    @Override
    public void getProtocol() {
        // The response is handled by ProtocolConfigHandler, which holds this presenter.
        ApiRequests2.getProtocolConfig(C2HW_Application.getAppContext(), new ProtocolConfigHandler(this));
    }

    /**
     * 获取登录模式
     */
    @Override
    public int getLoginType() {
        // A default of -1 means nothing is stored yet; the first call saves 0, so later calls read
        // back 0 unless something else writes "app_mode".
        appMode = PreferenceUtils.getInt2(C2HW_Application.getAppContext(), "app_mode", -1);
        if (appMode == -1) {
            PreferenceUtils.putInt(C2HW_Application.getAppContext(), "app_mode", 0);
            appMode = 0;
        }
        return appMode;
    }

    /**
     * 发送新密码
     */
    @Override
    public void sendVerifyCode(String newPwd, String surePwd) {
        // The change is sent only when both entries match exactly; the current user's jid picks
        // the account, and newPwd is also given to the handler.
        if (newPwd.equals(surePwd)) {
            String userName = UserInfoUtil.getJid(C2HW_Application.getAppContext());
            HttpRequests.changePasswordByJid(view.getActivity(), userName, newPwd, new ProgressResultHandler(this, newPwd));
        } else {
            ToastUtils2.showShortToast(C2HW_Application.getAppContext(), "确认密码与新密码不一致");
        }
    }

    /*检查是否有域名设置get*/

    @Override
    public void checkProtocol() {
        // The result goes to UrlConfigHandler; clearInput calls this whenever urlResult is still
        // null.
        ApiRequests2.getUrlConfig(C2HW_Application.getAppContext(), new UrlConfigHandler(this));
    }

    /*域名设置弹框*/
    public void showUrlDialog() {
        // Adds one option per item with id 0 or 1; items with any other id get no option, so the
        // dialog can open with no options.
        final ChangeNetDialog dialog = new ChangeNetDialog(view.getActivity(), R.style.AlertDialogCustom);
        for (final BUrlResultData.UrlItem item : urlResult.getItems()) {
            if (item.getItemId() == 0) {
                dialog.addOption(item.getItemDesc(), new ModeZeroCallback(this, item));
            } else if (item.getItemId() == 1) {
                dialog.addOption(item.getItemDesc(), new ModeOneCallback(this, item));
            }
        }
        dialog.show();
    }

    /**
     * 忘记密码弹框
     */
    @Override
    public void showForgetPwdDialog() {
        // Built once; later calls just show the same instance again.
        if (protocolDialog == null) {
            protocolDialog = new ForgetPwdDialog(view.getActivity(), R.style.AlertDialogCustom);
            protocolDialog.setListener(new ForgetPwdCallback(this));
        }
        protocolDialog.show();
    }

    /**
     * 校验密码
     */
    private void checkUserInfo(final String password, final LoginBean bean) {
        // Both the password and the bean reach PasswordChangeCallback, wrapped in an ApiCallback.
        AuthApi.fetchUserByPassword(password, new ApiCallback(new PasswordChangeCallback(this, password, bean)));
    }

    //校验密码弹框
    final void showLoginTipDialog(final LoginBean bean) {
        if (loginTipDialog == null) {
            loginTipDialog = new CheckPwdDialog(view.getActivity(), R.style.AlertDialogCustom);
        }
        // The callback is reset on each call, even when the dialog already exists, so it never
        // keeps an older bean.
        loginTipDialog.setCallback(new LoginSuccessCallback(this, bean));

        loginTipDialog.showIfHidden();
    }

    /**
     * Handles three intent-driven cases in order: the "state" launcher hand-off, the
     * "is_other_enter" auto-fill and login, and then the UI mode from the stored app mode.
     */
    @Override
    public void bindInputViews(final EditText usernameView, final EditText passwordView, ImageView photo) {

        // 智慧课堂
        if (view.getActivity().getIntent().getBooleanExtra("state", false)) {
            String intentFrom = PreferenceUtils.getString2(view.getActivity(), "is_from_launcher", "");
            String packageName = PreferenceUtils.getString2(view.getActivity(), "launcher_package", "");

            // Only when the stored source is exactly "launcher" is the stored package launched;
            // any other value, including the "" default, shows the login_by_other dialog instead.
            if (intentFrom.equals("launcher")) {
                if (AppUtils.isAppInstalled(view.getActivity(), packageName)) {

                    AppUtils.launchApp(view.getActivity(), packageName);
                    PreferenceUtils.putBoolean(view.getActivity(), "is_from_other_login", false);
                } else {
                    ToastUtils.show("没有安装智慧课堂");
                }

                // The flag is cleared whether or not the app was installed, so this launch branch
                // runs once for each time the flag is set.
                PreferenceUtils.putString(view.getActivity(), "is_from_launcher", "");

            } else {
                new CommonDialog.DialogBuilder(view.getActivity()).setTitle("").setMessage(R.string.login_by_other)
                        .setPositiveButton(R.string.dialog_choice_y, new DialogCancelListener(this))
                        .create().show();

            }
        }

        if (view.getActivity().getIntent().getBooleanExtra("is_other_enter", false)) {
            Intent intent = view.getActivity().getIntent();
            String userName = intent.getStringExtra("name");
            String pwd = intent.getStringExtra("pwd");
            // These fields are overwritten from the intent, and missing extras turn them into null
            // or -1.
            loginType = intent.getIntExtra("type", -1);
            fromSource = intent.getStringExtra("from");
            packageName = intent.getStringExtra("packageName");
            launcherData = (LauncherGalneRexBean) intent.getSerializableExtra("data");

            usernameView.setText(userName);
            passwordView.setText(pwd);
            // Login is posted 50 ms later on a Handler bound to the calling thread's Looper, after
            // the fields have been filled.
            new Handler().postDelayed(new LoginRunnable(this, userName, pwd), 50);
        }

        // appMode has to be refreshed here because the branch below reads the field, not a return
        // value.
        getLoginType();

        //根据适配器预先显示一个界面
        //1代表智分     0代表新教育
        if (appMode == 1) {
            view.showLoading(false);
        } else if (0 == appMode) {//增加新教育ui
            view.showLoading(true);
        }
        loadPhoto(photo);

    }

    /**
     * Opens the URL dialog when the config is already loaded; otherwise it requests the config
     * first.
     */
    @Override
    public void clearInput() {
        if (urlResult != null) {
            showUrlDialog();
        } else {
            checkProtocol();
        }
    }

    /**
     * 登录后跳转：需要完善资料时进入对应身份的完善页面
     *
     * @param vo :data
     */
    public void routeAfterLogin(LoginBean vo) {
        // Returns silently when either the bean or its data is null, so no navigation happens.
        if (vo == null) return;
        if (vo.data == null) return;
        if (vo.data.shouldComplete == 1) {
            Intent intent = new Intent();
            // uType 1 or 2 opens the teacher page, 3 or 4 the student page, and 6 the parent page;
            // any other value leaves the intent without a target class.
            switch (vo.data.uType) {
                case 1:
                case 2://老师
                    intent.setClass(view.getActivity(), CompleteTeacherInfoActivity.class);
                    break;
                case 3:
                case 4://学生
                    intent.setClass(view.getActivity(), CompleteStudentInfoActivity.class);
                    break;
                case 6://家长
                    intent.setClass(view.getActivity(), CompleteParentInfoActivity.class);
                    break;
            }
            intent.putExtra(USER_DATA_KEY, vo.data);
            view.getActivity().startActivity(intent);
        } else {
            // With no completion needed, mode 0 fetches the protocol config and any other mode
            // navigates by the stored uType, which defaults to 3.
            if (getLoginType() == 0) {
                getProtocol();
            } else {
                RequestHandle.navigate(view.getActivity(), PreferenceUtils.getInt2(view.getActivity(), "uType", 3));
            }
        }
    }

    public void loadPhoto(ImageView photo) {
        // login() writes "" to "photo", so after each login attempt no avatar loads here until the
        // preference is written again.
        String imgUrl = PreferenceUtils.getString2(C2HW_Application.getAppContext(), "photo", null);
        if (!StringUtils.isEmpty(imgUrl)) {
            Glide.with(C2HW_Application.getAppContext()).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.v3_common_portrait)).into(photo);
        }
    }

    /**
     * 获取账号密码，点击登录校验到底有没有账号密码
     */
    private boolean fillSavedAccount(EditText usernameView, EditText passwordView) {
        // Any non-zero "is_other" skips filling and returns false.
        int isother = PreferenceUtils.getInt2(C2HW_Application.getAppContext(), "is_other", 0);
        boolean save_account_state = false;
        if (isother == 0) {
            String userName = PreferenceUtils.getString2(C2HW_Application.getAppContext(), "user_name", null);
            if (!StringUtils.isEmpty(userName)) {
                usernameView.setText(userName);
            }
            String passWord = UserInfoUtil.getPassword(C2HW_Application.getAppContext());

            if (!StringUtils.isEmpty(passWord)) {
                passwordView.setText(passWord);
            }
            // True only when both values are non-empty; for example, a stored name with an empty
            // password gives false, though the name field is still filled.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(passWord)) {
                // 密码和用户名都记住了
                save_account_state = true;
            } else {
                // 密码和用户名没有都记住
                save_account_state = false;
            }
        }
        return save_account_state;
    }

    /**
     * 判断是否自动登陆
     */
    @Override
    public boolean validateInput(EditText usernameView, EditText passwordView) {
        boolean save_state = false;
        // The fields are filled before the intent flag is checked, so they are populated even when
        // auto-login ends up false.
        save_state = fillSavedAccount(usernameView, passwordView);
        return view.getActivity().getIntent().getBooleanExtra("auto_login", false) && save_state;
    }

    @Override
    public void login(Activity activity, final String username, String password, String type) {
        // The username, the cleared photo and the password are all saved before any validation, so
        // even input that is then rejected is stored.
        PreferenceUtils.putString(activity, "user_name", username);
        PreferenceUtils.putString(activity, "photo", "");
        UserInfoUtil.savePassword(password, activity);
        // Checks run in order (network, empty name, spaces in name, empty password, spaces in
        // password), and the first one that fails shows its toast and stops.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils2.showShortToastResource(activity, R.string.no_net);
            return;
        }

        if (username.length() == 0) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_name_empty);
            return;
        }
        if (StringUtils.containsSpace(username)) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_name_has_spacing);
            return;
        }

        if (password.length() == 0) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_pwd_empty);
            return;
        }

        if (StringUtils.containsSpace(password)) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_pwd_has_spacing);
            return;
        }

        // The loading dialog opens only after every check has passed; LoginHandler receives the
        // activity along with this presenter.
        LoadingDialog.showLoading(view.getActivity());
        HttpRequests.login(activity, username, password, type, new LoginHandler(this, activity));

    }

    @Override
    public void saveLoginInfo(LoginBean bean) {
        LoadingDialog.showLoading(view.getActivity());
        // Shows loading, then asks AuthApi for user info, and CheckPwdHandler gets the bean.
        AuthApi.getUserInfo(new ApiCallback(new CheckPwdHandler(this, bean)));
    }

    /**
     * 身份选择
     */
    private void showAccountDialog(
            List<PhoneVaildateBean.PhoneVaildateData.UserData> users,
            List<LoginBean.LoginData.IdentityData> identities) {
        if (accountSelectDialog == null) {
            accountSelectDialog = new ChooseIdentityDialog(view.getActivity(), R.style.AlertDialogCustom);
        }
        // Null lists are skipped rather than cleared, so the dialog keeps whatever was set
        // earlier.
        if (users != null)
            accountSelectDialog.setUserList(users);
        if (identities != null)
            accountSelectDialog.setIdentityList(identities);
        accountSelectDialog.setListener(new ChooseCallback(this));
        accountSelectDialog.show();
    }

    private void showMessageDialog(String message) {
        // A new dialog is built on every call, unlike the cached dialogs above.
        ErrPwdDialog errPwDialog = new ErrPwdDialog(view.getActivity(), R.style.AlertDialogCustom);
        errPwDialog.setMessage(message, new LoginCallbackAdapter(this));
        errPwDialog.show();
    }

    @Override
    public void bindLoginButton(final String phoneNumber, String vcode, final Button loginButton) {
        if (countDownTask != null) {
            countDownTask.stopCountdown();
        }
        // The countdown starts before the length check, so even a rejected number starts the
        // button countdown.
        countDownTask = new CountdownTask(loginButton, C2HW_Application.getAppContext());
        countDownTask.execute();
        // Only exactly 11 characters is accepted: "1380013800" (10) shows a toast, and no loading
        // screen or request follows.
        if (phoneNumber.length() != 11) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.input_phone_right);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(view.getActivity());
        ApiRequests.sendPhoneCode(view.getActivity(), phoneNumber, vcode, null, new SendValidateCallback(this));
    }

    @Override
    public void rememberAccount(String phoneNumber, String vcode) {
        // The number is saved before the length check, so a rejected number still replaces the
        // previous one.
        phone = phoneNumber;
        if (phoneNumber.length() != 11) {
            ToastUtils2.showShortToastResource(view.getActivity(), R.string.input_phone_right);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(view.getActivity());
        ApiRequests2.checkPhoneCode(view.getActivity(), phoneNumber, vcode, new ValidatePhoneCallback(this));
    }

    /**
     * 账号密码登陆
     */
    public void loginWithName(String username, String password, String type) {
        login(view.getActivity(), username, password, type);
    }

    @Override
    public void authorizeThirdParty(SHARE_MEDIA platform, final UMShareAPI umShareAPI) {
        // WeChat is checked by the package name from resources and QQ by a helper; other platforms
        // go straight to OAuth.
        if (platform == SHARE_MEDIA.WEIXIN) {
            if (!AppInfoUtils.isPackageInstalled(view.getActivity(), view.getActivity().getString(R.string.pkg_name_wx))) {
                Toast.makeText(view.getActivity(), R.string.please_install_wx, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (platform == SHARE_MEDIA.QQ) {
            if (!AppInfoUtils.isQqInstalled(view.getActivity())) {
                Toast.makeText(view.getActivity(), "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        LoadingProgressHelper.startLoadingActivity(view.getActivity());
        // The listener gets the UMShareAPI instance and platform, so the result can be handled for
        // the same platform.
        umShareAPI.doOauthVerify(view.getActivity(), platform, new ThirdPartyAuthListener(this, umShareAPI, platform));
    }


    @Override
    public void loginWithCredentials(String openId, String nickname, String type, String uType) {
        Activity activity = view.getActivity();
        // openId, nickname and type go to both the request and OtherLoginHandler, while uType goes
        // only to the request.
        HttpRequests.loginByThirdParty(activity, openId, nickname, type, uType, new OtherLoginHandler(this, activity, openId, nickname, type));
    }

    public void handleNewIntent(Intent intent, EditText userView, EditText pwdView) {

        String userName = intent.getStringExtra("name");
        String passWord = intent.getStringExtra("pwd");
        String uType = intent.getStringExtra("uType");
        // These fields are overwritten before the branch below, so even a third-party or empty
        // intent replaces them.
        fromSource = intent.getStringExtra("from");
        packageName = intent.getStringExtra("packageName");
        loginType = intent.getIntExtra("type", -1);
        launcherData = (LauncherGalneRexBean) intent.getSerializableExtra("data");

        // An empty name or password switches to third-party login; it runs only if openId,
        // nickName and oType are all non-empty, and otherwise the method does nothing more.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(passWord)) {


            //微信,QQ密码登录
            String openId = intent.getStringExtra("openId");
            String nickname = intent.getStringExtra("nickName");
            String type = intent.getStringExtra("oType");
            // Reads the same "uType" extra as uType above, so both hold the same value.
            String uTypes = intent.getStringExtra("uType");
            if (!StringUtils.isEmpty(openId) && !StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(type)) {
                loginWithCredentials(openId, nickname, type, uTypes);
            }
            return;
        }
        userView.setText(userName);
        pwdView.setText(passWord);
        // The "uType" extra is passed as login's type argument.
        login(view.getActivity(), userName, passWord, uType);
        Log.i("mj====", "onNewIntent: ");
    }
}

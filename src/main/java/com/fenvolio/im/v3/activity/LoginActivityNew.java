/*
 * Runs the whole login screen. Credentials typed here, passed in by another app, or saved from an
 * earlier session are checked locally, stored in preferences, and sent through HttpRequests.login.
 * The result comes back through callback objects and ends in handleLoginResponse, which either
 * opens an info-completion screen or hands off through RequestHandle.navigate. OAuth logins
 * through UMShareAPI take the same path via loginWithOpenId. Three lazily built dialogs (forgot
 * password with identity choice, network-mode choice, forced password update) share view fields
 * with the main screen. The fields phoneUsers, identityUsers, appMode and the launcher extras
 * decide which branch a click or response takes.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;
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
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.mvp.login.QRScannerActivity;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;
import com.fenvolio.im.v2.ch.activities.CompleteOtherParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteOtherStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteOtherTeacherInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteTeacherInfoActivity;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;
import com.fenvolio.im.v3.utils.AppUtils;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.SpaceInputFilter;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.ixnevel.corelib.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

/**
 * 登录页  登录的逻辑处理类
 * */
public class LoginActivityNew extends SuperPhoneVerification implements View.OnClickListener {

    /**
     * Sections of the forgot-password dialog, bound in initForgetPwdViews; picking a phone
     * identity in onClick hides chooseLayout and shows alterLayout.
     */
    LinearLayout rootLayout, alterLayout, chooseLayout;
    /**
     * forgetPwdLayout is bound by initForgetPwdViews and checkPwdLayout by initCheckPwdViews, so
     * each stays null until its dialog is first built.
     */
    LinearLayout forgetPwdLayout, checkPwdLayout;
    /**
     * 登录之前的一般控件
     */
    ImageView userIcon;
    /**
     * Main login inputs; every text change re-runs updateLoginButtonState, and onClick reads them
     * again when re-logging in with a chosen identity.
     */
    EditText usernameEdit, passwordEdit;
    /**
     * Clear buttons for the two main inputs, handled by commonClickListener; the password one is
     * shown or hidden only on focus changes.
     */
    ImageView usernameDelIcon, passwordDelIcon;
    private Button loginButton, registerButton, forgetPwdButton, changeNetButton;
    private ImageButton loginByWxButton, loginByQqButton, loginByXlButton, loginByZxingButton;
    private View otherLoginView;

    /**
     * 忘记密码流程需要使用到的控件
     */
    private EditText phoneEdit, validateEdit;
    /**
     * Reset-step fields of the forgot-password dialog; confirmButton is enabled only while both
     * hold non-blank text.
     */
    EditText verifyEdit, forgetPwdEdit;
    private View delPhoneView, delValidateView;
    View delVerifyView, delForgetPwdView;
    private View checkPwdView;
    /**
     * Show/hide toggles that keep their state in the view tag: Integer 1 means plain text is
     * shown, and any other tag, including none, means masked.
     */
    ImageView forgetPwdShowIcon, verifyShowIcon, checkPwdShowIcon, checkPwdNewShowIcon;
    private ImageView dialogIcon;

    /**
     * Forgot-password and password-update buttons; nextButton and validateButton are handed to
     * bindVerificationForm, and confirmButton starts disabled.
     */
    Button nextButton, confirmButton, validateButton, checkPwdUpdateButton;
    Button studentButton, teacherButton, parentButton;

    /**
     * Identity rows in the forgot-password dialog; showIdentityOptions hides all three and then
     * reveals one per matching user type.
     */
    private View studentView, teacherView, parentView;
    /**
     * Raw identity type codes copied from identityUsers, kept so that types 1 and 2 (or 3 and 4)
     * stay distinct when re-logging in; 0 until filled.
     */
    private int studentType, teacherType, parentType;//用户类型
    /**
     * Jids taken from phoneUsers; onClick saves the one behind the tapped button.
     */
    private String studentJid, teacherJid, parentJid;

    /**
     * Views of the forced password-update dialog and of the error dialog, all bound on first
     * build.
     */
    private TextView errMsgView, checkPwdTipsView, checkPwdExitView, checkPwdContentView, pwdLevel1View, pwdLevel2View, pwdLevel3View;
    private ImageButton choiceCloseButton;
    /**
     * Buttons of the error dialog, re-bound every time showErrPwdDialog builds a new dialog.
     */
    private Button transformCityButton, confirmErrButton;

    EditText checkPwdEdit, checkPwdNewEdit;//更新密码界面输入框

    /**
     * forgetPwdDialog, changeNetDialog and checkPwdDialog are built once and then reused until set
     * back to null; errPwdDialog is built anew on every call.
     */
    AlertDialog errPwdDialog, forgetPwdDialog, changeNetDialog, checkPwdDialog;
    /**
     * When non-null, the identity chooser belongs to the forgot-password flow: a tap saves that
     * identity's jid and moves to the reset step.
     */
    List<PhoneVaildateBean.PhoneVaildateData.UserData> phoneUsers;
    /**
     * When non-null, a tap in the identity chooser restarts login with the current credentials and
     * the chosen type.
     */
    List<LoginBean.LoginData.IdentityData> identityUsers;
    int isHorizontal;//是否开启横屏

    private View forgetPwdView;
    private View changeNetView;
    /**
     * Must be non-null before the network-mode dialog is first built, because initChoiceDialog
     * iterates its items.
     */
    BUrlResultData urlResultData;
    /**
     * Set by submitForm from the phone field; holds exactly 11 characters once the request is
     * sent.
     */
    String phoneNumber;

    int pendingMode;
    /**
     * Type codes kept as strings; USER_TYPE_THREE is parsed to 3 and used as the default whenever
     * the "uType" preference is missing.
     */
    public static final String USER_TYPE_ONE = "1";
    public static final String USER_TYPE_TWO = "2";
    public static final String USER_TYPE_THREE = "3";
    /**
     * Network mode, 0 or 1, persisted under "app_mode"; mode 0 shows the register, forgot-password
     * and other-login controls, and routeAfterLogin uses the fuller navigate overload for it.
     */
    int appMode;
    /**
     * Created in onCreate, before any OAuth button or onActivityResult can use it.
     */
    UMShareAPI shareApi = null;
    /**
     * Platform of the last OAuth attempt; onActivityResult revokes this platform's authorization
     * when the completion screen returns cancelled.
     */
    SHARE_MEDIA shareMedia;


    /**
     * Request code used by startOtherCompleteInfo and checked in onActivityResult;
     * REQUEST_CODE_SECOND is not read by this class.
     */
    private static final int REQUEST_CODE_COMPLETE_INFO = 1;
    private static final int REQUEST_CODE_SECOND = 2;
    public static final String TAG_USER_DATA = "tag_user_data";
    /**
     * One-shot flag: onResume clears it and schedules LoginPreloadTask one second later, so the
     * task runs once per time the flag is set.
     */
    boolean resumeTaskPending;
    private Button firstChoiceButton,lastChoiceButton;
    /**
     * Launcher context captured from the incoming intent in onCreate or onNewIntent and forwarded
     * unchanged to RequestHandle.navigate; loginType stays -1 when no "type" extra came in.
     */
    private LauncherGalneRexBean galneRexBean;
    private String launchFrom,launcherPackage;
    private int loginType=-1;
    boolean pendingFlag = false;

    /**
     * Fills the username and password fields from preferences as a side effect, then reports
     * whether both were found. It returns true only when "is_other" is 0 and both values are
     * non-empty; for example, a stored name with no saved password fills the name field and
     * returns false.
     */
    private boolean hasSavedCredentials()
    {
        Context context = getApplicationContext();

        int loginIsOther = PreferenceUtils.getInt2(context, "is_other", 0);

        // A non-zero "is_other" flag skips the prefill entirely, leaving the fields untouched.
        if(loginIsOther == 0)
        {
            String username = PreferenceUtils.getString2(getApplicationContext(),
                    "login_user_name", null);

            // "login_user_name" is tried first, and "user_name", which saveLoginData also writes,
            // is the fallback.
            if (StringUtils.isEmpty(username)) {
                username = PreferenceUtils.getString2(getApplicationContext(), "user_name", null);
            }
            if (!StringUtils.isEmpty(username)) {
                usernameEdit.setText(username);
            }

            String password = UserInfoUtil.getPassword(getApplicationContext());

            if (!StringUtils.isEmpty(password)) {
                passwordEdit.setText(password);
            }

            // Null and empty are treated alike here, so a missing preference gives false.
            if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            {
                return false;
            }else
            {
                return true;
            }
        }else
        {
            return false;
        }

    }

    /**
     * Auto-login needs both the "auto_login" extra and saved credentials. The clicked button runs
     * its own network and spacing checks before any request is made.
     */
    private void autoLoginIfNeeded() {
        Intent pendingIntent = getIntent();

        boolean isAutoLogin = pendingIntent.getBooleanExtra("auto_login", false);

        // Evaluated even when auto_login is false, so the fields are prefilled on every creation
        // whenever "is_other" is 0.
        boolean hasLoginData = hasSavedCredentials();

        if (isAutoLogin && hasLoginData) {
            loginButton.performClick();
        }
    }

    /**
     * Must run before setListener and before any code that touches these fields, since they are
     * only bound here.
     */
    private void findMainViews() {
        userIcon = (ImageView) findViewById(R.id.user_icon);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        usernameDelIcon = (ImageView) findViewById(R.id.username_del);
        passwordDelIcon = (ImageView) findViewById(R.id.password_del);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgetPwdButton = (Button) findViewById(R.id.forget_pwd_bt);
        loginByWxButton = (ImageButton) findViewById(R.id.login_by_wx);
        loginByQqButton = (ImageButton) findViewById(R.id.login_by_qq);
        loginByXlButton = (ImageButton) findViewById(R.id.login_by_xl);
        changeNetButton = (Button) findViewById(R.id.change_net);
        registerButton = (Button) findViewById(R.id.register);
        loginByZxingButton = (ImageButton) findViewById(R.id.login_by_zxing);
        otherLoginView = findViewById(R.id.view_ologin);
    }
    /**
     * Builds a fresh error dialog each time. The custom view is set after show() because
     * AlertDialog installs its default layout during show, which would replace a view set earlier.
     */
    final void showErrPwdDialog(String errString){
        View errPwdView = View.inflate(this, R.layout.v3_dialog_err_pwd, null);
        errPwdDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
        errPwdDialog.show();
        errPwdDialog.setContentView(errPwdView);
        // choiceCloseButton is shared by all the dialogs, so after this line it refers to the
        // error dialog's close button until another dialog rebinds it.
        choiceCloseButton = (ImageButton) errPwdView.findViewById(R.id.choice_close);
        errMsgView = (TextView) errPwdView.findViewById(R.id.tv_msg);
        transformCityButton = (Button) errPwdView.findViewById(R.id.btn_transform_city);
        confirmErrButton = (Button) errPwdView.findViewById(R.id.btn_confirm);
        errMsgView.setText(errString);
        choiceCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button and the confirm button both dismiss the dialog and clear the
                // field, so the next call builds a new one.
                if(errPwdDialog!=null)
                {
                    errPwdDialog.dismiss();
                    errPwdDialog=null;
                }
            }
        });
        // Retries login through LoginRetryClickListener, which receives this activity.
        transformCityButton.setOnClickListener(new LoginRetryClickListener(this));
        confirmErrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(errPwdDialog!=null)
                {
                    errPwdDialog.dismiss();
                    errPwdDialog=null;
                }
            }
        });
    }
    /**
     * The dialog and its view are built and wired only on the first call; later calls just show it
     * again with whatever input it still holds.
     */
    final void showForgetPwdDialog() {
        if (forgetPwdDialog == null) {
            forgetPwdView = View.inflate(this, R.layout.v3_dialog_forget_pwd, null);
            forgetPwdDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            initForgetPwdViews(forgetPwdView);
            forgetPwdDialog.setCanceledOnTouchOutside(false);
        }
        forgetPwdDialog.show();
        Window window = forgetPwdDialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's EditTexts bring up the soft keyboard;
        // AlertDialog sets this flag when its own content has no text input.
        window.setContentView(forgetPwdView);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Rebinds the shared close button each time the dialog is shown, so it dismisses this
        // dialog rather than whichever dialog bound it last.
        choiceCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPwdDialog.dismiss();
            }
        });
    }
    /**
     * Built from urlResultData on first use. Closing it through commonClickListener nulls the
     * field, so the next call rebuilds the dialog from the current config.
     */
    final void showChangeNetDialog() {
        if (changeNetDialog == null) {
            changeNetView = View.inflate(this, R.layout.v3_dialog_change_net, null);
            changeNetDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            initChoiceDialog(changeNetView);
        }
        changeNetDialog.show();
        Window window = changeNetDialog.getWindow();
        window.setContentView(changeNetView);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }
    /**
     * Views and listeners are bound only on first build, so the update listener keeps the
     * LoginBean passed on that first call.
     */
    final void showCheckPwdDialog(LoginBean loginBean) {
        if (checkPwdDialog == null) {
            checkPwdView = View.inflate(this, R.layout.v3_dialog_check_pwd, null);
            checkPwdDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            initCheckPwdViews(checkPwdView, loginBean);
        }
        checkPwdDialog.show();
        // The dialog can't be dismissed by back press or outside touch; it closes only through its
        // own exit or update controls.
        checkPwdDialog.setCancelable(false);
        checkPwdDialog.setCanceledOnTouchOutside(false);
        Window window = checkPwdDialog.getWindow();
        if (null != window) {
            window.setContentView(checkPwdView);
            // Stretches the dialog window to fill the screen, after the content view is in place.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }
    /**
     * Asks for the server URL config; ServerUrlCallback receives the result.
     */
    final void loadLoginConfig(){
        ApiRequests2.getUrlConfig(getApplicationContext(), new ServerUrlCallback(this));
    }

    /**
     * Both fields sit in the same window; flag 0 hides the keyboard however it was opened.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) LoginActivityNew.this.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }
    /**
     * Requires initForgetPwdViews to have run, since the rows and buttons come from the
     * forgot-password dialog. Types 1 and 2 map to teacher, 3 and 4 to student, 6 to parent, and
     * other types are ignored. For example, phoneUsers of types [2, 6] shows the teacher and
     * parent rows, with teacherJid from the type-2 entry. When a group appears twice, the later
     * entry wins.
     */
    final void showIdentityOptions() {
        studentView.setVisibility(View.GONE);
        teacherView.setVisibility(View.GONE);
        parentView.setVisibility(View.GONE);
        studentButton.setOnClickListener(this);
        teacherButton.setOnClickListener(this);
        parentButton.setOnClickListener(this);
        if (phoneUsers != null) {
            for (PhoneVaildateBean.PhoneVaildateData.UserData userData : phoneUsers) {
                switch (userData.type) {
                    case 1:
                        teacherJid = userData.jid;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        teacherJid = userData.jid;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        studentJid = userData.jid;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        studentJid = userData.jid;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        parentJid = userData.jid;
                        parentView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        // The same type mapping, but it stores the raw type so that onClick can send it as the
        // login type.
        if (identityUsers != null) {
            for (LoginBean.LoginData.IdentityData identityData : identityUsers) {
                switch (identityData.type) {
                    case 1:
                        teacherType = identityData.type;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        teacherType = identityData.type;
                        teacherView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        studentType = identityData.type;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        studentType = identityData.type;
                        studentView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        parentType = identityData.type;
                        parentView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
    /**
     * Enabled only while both fields have at least one character; the colour resource v3_g1_t50
     * marks the disabled look.
     */
    final void updateLoginButtonState() {
        if (usernameEdit.getText().length() == 0 || passwordEdit.getText().length() == 0) {
            loginButton.setEnabled(false);
            loginButton.setTextColor(this.getResources().getColor(R.color.v3_g1_t50));
        } else {
            loginButton.setEnabled(true);
            loginButton.setTextColor(getResources().getColor(R.color.v3_g1));
        }
    }
    /**
     * Runs on every change of the new-password field. Strength 1, 2 or 3 lights that many bars,
     * and blank input greys all three. Any other strength value leaves the bars and tip as they
     * were.
     */
    final void updatePasswordStrength(String password) {
        if (TextValidator.isBlank(password)) {
            pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            checkPwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(password)));
        } else {
            if (PasswordUtils.getPasswordStrength(password).intValue() == 1) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                // At strength 1 a fixed weak-password tip is shown instead of the rule message.
                checkPwdTipsView.setText("密码强度太弱，建议同时使用大小写字母/数字/下划线");
            } else if (PasswordUtils.getPasswordStrength(password).intValue() == 2) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                checkPwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(password)));
            } else if (PasswordUtils.getPasswordStrength(password).intValue() == 3) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level3));
                checkPwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(password)));
            }
        }

        // The update button needs a non-blank new password of strength 2 or more that passes
        // checkPasswordRule (-1 means no violation). For example, strength 2 with rule result -1
        // enables it, and strength 3 with any other rule result keeps it off. Edits to the
        // current-password field don't re-run this check.
        if (TextValidator.isBlank(password) ||
                TextValidator.isBlank(checkPwdNewEdit.getText().toString()) ||
                PasswordUtils.getPasswordStrength(password).intValue() <= 1 ||
                PasswordUtils.checkPasswordRule(password) != -1) {
            checkPwdUpdateButton.setEnabled(false);
        } else {
            checkPwdUpdateButton.setEnabled(true);
        }

    }
    /**
     * Shows the cached avatar URL from "photo", with a placeholder while it loads; when the
     * preference is empty the layout's default image stays.
     */
    final void loadUserPhoto() {
        String photo_url = PreferenceUtils.getString2(getApplicationContext(), "photo", null);
        if (!StringUtils.isEmpty(photo_url)) {
            Glide.with(this).load(photo_url).apply(new RequestOptions()
                    .placeholder(R.drawable.v3_common_portrait)).into(userIcon);
        }
    }
    /**
     * true corresponds to appMode 0. INVISIBLE, rather than GONE, keeps the hidden controls'
     * space, so the layout doesn't shift when the mode changes.
     */
    final void applyNetworkMode(boolean isOut) {
        changeNetButton.setText(this.getResources().getString(isOut ? R.string.change_net : R.string.change_net2));
        registerButton.setVisibility(isOut ? View.VISIBLE : View.INVISIBLE);
        forgetPwdButton.setVisibility(isOut ? View.VISIBLE : View.INVISIBLE);
        otherLoginView.setVisibility(isOut ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * Binds the forgot-password dialog's views from its own inflated layout. It must run before
     * showIdentityOptions or onClick touch the identity rows and layouts.
     */
    private void initForgetPwdViews(View v) {
        rootLayout = (LinearLayout) v.findViewById(R.id.ll);
        forgetPwdLayout = (LinearLayout) v.findViewById(R.id.ll_forget_pwd);
        alterLayout = (LinearLayout) v.findViewById(R.id.ll_alter);
        chooseLayout = (LinearLayout) v.findViewById(R.id.ll_choose);
        choiceCloseButton = (ImageButton) v.findViewById(R.id.choice_close);
        phoneEdit = (EditText) v.findViewById(R.id.et_phone);
        validateEdit = (EditText) v.findViewById(R.id.et_validate);
        verifyEdit = (EditText) v.findViewById(R.id.et_verify);
        forgetPwdEdit = (EditText) v.findViewById(R.id.et_password);
        delForgetPwdView = v.findViewById(R.id.del_password_forget);
        nextButton = (Button) v.findViewById(R.id.bt_next);
        validateButton = (Button) v.findViewById(R.id.bt_validate);
        confirmButton = (Button) v.findViewById(R.id.bt_confirm);
        studentButton = (Button) v.findViewById(R.id.btn_student);
        teacherButton = (Button) v.findViewById(R.id.btn_teacher);
        parentButton = (Button) v.findViewById(R.id.btn_parent);
        parentView = v.findViewById(R.id.view_parent);
        studentView = v.findViewById(R.id.view_student);
        teacherView = v.findViewById(R.id.view_teacher);
        delPhoneView = v.findViewById(R.id.del_phone);
        delVerifyView = v.findViewById(R.id.del_verify);
        delValidateView = v.findViewById(R.id.del_validate);
        forgetPwdShowIcon = (ImageView) v.findViewById(R.id.forget_pwd_show);
        verifyShowIcon = (ImageView) v.findViewById(R.id.verify_show);
        setForgetPwdListeners();
        // Hands the phone field, the input/clear-button pairs, the submit button and the code
        // button to the parent's verification helper; submitForm below reads the same phoneEdit
        // and validateEdit.
        bindVerificationForm(
                phoneEdit,
                new InputItem[]{
                        new InputItem(phoneEdit, delPhoneView),
                        new InputItem(validateEdit, delValidateView)
                },
                nextButton,
                validateButton, "3");
        // Switches the phone field to the phone keypad.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

    }
    /**
     * Item id 0 fills the last button and id 1 the first; other ids are ignored, and a repeated id
     * overwrites the earlier text and listener.
     */
    private void initChoiceDialog(View dialogChange) {

        choiceCloseButton = (ImageButton) dialogChange.findViewById(R.id.choice_close);
        firstChoiceButton = (Button) dialogChange.findViewById(R.id.btn_one);
        lastChoiceButton = (Button)dialogChange. findViewById(R.id.btn_last);
        for (BUrlResultData.UrlItem urlTle : urlResultData.getItems()) {
            if (urlTle.getItemId() == 0) {
                lastChoiceButton.setText(urlTle.getItemDesc());
                lastChoiceButton.setOnClickListener(new LoginModeZeroClickListener(this, urlTle));
            } else if (urlTle.getItemId() == 1) {
                firstChoiceButton.setText(urlTle.getItemDesc());
                firstChoiceButton.setOnClickListener(new LoginModeOneClickListener(this, urlTle));
            }
        }
        // Closing goes through commonClickListener, which dismisses changeNetDialog and sets it to
        // null.
        choiceCloseButton.setOnClickListener(commonClickListener);
    }
    /**
     * Confirm starts disabled and is switched by the two text listeners below.
     */
    private void setForgetPwdListeners() {
        confirmButton.setEnabled(false);
        verifyShowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals on Integer.valueOf(1) treats a null tag as the masked state, so the first
                // tap on an untagged icon reveals the text.
                if (Integer.valueOf(1).equals(v.getTag())) {
                    verifyShowIcon.setTag(0);
                    verifyShowIcon.setImageResource(R.drawable.v3_ywg_showpwd);
                    verifyEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    verifyEdit.requestFocus();
                } else {
                    verifyShowIcon.setTag(1);
                    verifyShowIcon.setImageResource(R.drawable.v3_ywg_showplaintext);
                    verifyEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the text.
                verifyEdit.setSelection(verifyEdit.getText().toString().length());
            }
        });
        forgetPwdShowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(1).equals(v.getTag())) {
                    forgetPwdShowIcon.setTag(0);
                    forgetPwdShowIcon.setImageResource(R.drawable.v3_ywg_showpwd);
                    forgetPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    forgetPwdShowIcon.setTag(1);
                    forgetPwdShowIcon.setImageResource(R.drawable.v3_ywg_showplaintext);
                    forgetPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                forgetPwdEdit.setSelection(forgetPwdEdit.getText().toString().length());
            }
        });
        // Both watchers test both fields, so the button state is right whichever field is edited
        // last.
        forgetPwdEdit.addTextChangedListener(new TextValidator(forgetPwdEdit) {
            @Override
            public void validate(TextView textView, String text) {
                if (TextValidator.isBlank(forgetPwdEdit.getText().toString())
                        || TextValidator.isBlank(verifyEdit.getText().toString())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }
            }
        });
        verifyEdit.addTextChangedListener(new TextValidator(verifyEdit) {
            @Override
            public void validate(TextView textView, String text) {
                if (TextValidator.isBlank(forgetPwdEdit.getText().toString()) ||
                        TextValidator.isBlank(verifyEdit.getText().toString())) {
                    confirmButton.setEnabled(false);
                } else {
                    confirmButton.setEnabled(true);
                }


            }
        });
        // The clear icon appears only while the field has focus and holds text, and is
        // re-evaluated on focus changes only, not while typing.
        forgetPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delForgetPwdView.setVisibility(hasFocus && forgetPwdEdit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        verifyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                delVerifyView.setVisibility(hasFocus && verifyEdit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        delForgetPwdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPwdEdit.setText("");
            }
        });
        delVerifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyEdit.setText("");
            }
        });
        // The actual reset request is made by ResetPasswordClickListener.
        confirmButton.setOnClickListener(new ResetPasswordClickListener(this));
    }

    /**
     * Binds the password-update dialog. The final loginBean is captured by the update listener,
     * and the strength bar stays hidden until the current-password field has text.
     */
    public void initCheckPwdViews(View v, final LoginBean loginBean) {
        checkPwdLayout = (LinearLayout) v.findViewById(R.id.ll_pwd_dialog);
        checkPwdExitView = (TextView) v.findViewById(R.id.tv_checkpwd_exit);
        checkPwdContentView = (TextView) v.findViewById(R.id.tv_checkpwd_content);
        checkPwdTipsView = (TextView) v.findViewById(R.id.tv_checkpwd_tips);
        checkPwdShowIcon = (ImageView) v.findViewById(R.id.iv_checkpwd_show);
        checkPwdNewShowIcon = (ImageView) v.findViewById(R.id.iv_checkpwd_new_show);
        checkPwdEdit = (EditText) v.findViewById(R.id.edit_checkpwd_pwd);
        checkPwdNewEdit = (EditText) v.findViewById(R.id.edit_checkpwd_new_pwd);
        checkPwdUpdateButton = (Button) v.findViewById(R.id.bt_checkpwd_update);
        checkPwdUpdateButton.setEnabled(false);
        pwdLevel1View = (TextView) v.findViewById(R.id.tv_checkpwd_level1);
        pwdLevel2View = (TextView) v.findViewById(R.id.tv_checkpwd_level2);
        pwdLevel3View = (TextView) v.findViewById(R.id.tv_checkpwd_level3);
        final LinearLayout level_layout = (LinearLayout) v.findViewById(R.id.layout_checpwd_level);
        level_layout.setVisibility(View.INVISIBLE);
        // Both fields are capped at 16 characters, and SpaceInputFilter is applied as a second
        // filter.
        checkPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceInputFilter()});//16个字符 不让输入空格
        checkPwdNewEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new SpaceInputFilter()});//16个字符 不让输入空格
        // The strength bar's visibility follows the current-password field, while its colours
        // follow the new-password field through updatePasswordStrength.
        checkPwdEdit.addTextChangedListener(new TextValidator(checkPwdEdit) {
            @Override
            public void validate(TextView textView, String text) {
                if (!TextValidator.isBlank(text)) {
                    level_layout.setVisibility(View.VISIBLE);
                } else {
                    level_layout.setVisibility(View.INVISIBLE);
                }
            }
        });
        checkPwdNewEdit.addTextChangedListener(new TextValidator(checkPwdNewEdit) {
            @Override
            public void validate(TextView textView, String text) {
                updatePasswordStrength(text);
            }
        });
        // Taps on the dialog background go to CheckPwdLayoutClickListener.
        checkPwdLayout.setOnClickListener(new CheckPwdLayoutClickListener(this));

        checkPwdShowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(1).equals(v.getTag())) {
                    checkPwdShowIcon.setTag(0);
                    checkPwdShowIcon.setImageResource(R.drawable.v3_ywg_showpwd);
                    checkPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    checkPwdEdit.requestFocus();
                } else {
                    checkPwdShowIcon.setTag(1);
                    checkPwdShowIcon.setImageResource(R.drawable.v3_ywg_showplaintext);
                    checkPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    checkPwdEdit.requestFocus();
                }
                checkPwdEdit.setSelection(checkPwdEdit.getText().toString().length());
            }
        });
        checkPwdNewShowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(1).equals(v.getTag())) {
                    checkPwdNewShowIcon.setTag(0);
                    checkPwdNewShowIcon.setImageResource(R.drawable.v3_ywg_showpwd);
                    checkPwdNewEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    checkPwdNewEdit.requestFocus();
                } else {
                    checkPwdNewShowIcon.setTag(1);
                    checkPwdNewShowIcon.setImageResource(R.drawable.v3_ywg_showplaintext);
                    checkPwdNewEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    checkPwdNewEdit.requestFocus();
                }
                checkPwdNewEdit.setSelection(checkPwdNewEdit.getText().toString().length());
            }
        });
        // The update and exit actions are delegated to listener objects that receive this
        // activity, and the update listener also gets the captured loginBean.
        checkPwdUpdateButton.setOnClickListener(new UpdatePasswordClickListener(this, loginBean));
        checkPwdExitView.setOnClickListener(new CheckPwdExitClickListener(this));
    }
    /**
     * Returns false for a null context or when there is no active network; otherwise it reports
     * whether the active network is available.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                if (info.isAvailable())
                    return true;
            }
        }
        return false;
    }

    /**
     * Handles the three identity buttons. Any other view id leaves the name null and the type 0.
     * If both lists are non-null, both branches below run.
     */
    @Override
    public void onClick(View v) {
        String login_uname = null;
        int uType = 0;
        if (v.getId() == R.id.btn_student) {
            login_uname = studentJid;
            uType = studentType;
        } else if (v.getId() == R.id.btn_teacher) {
            login_uname = teacherJid;
            uType = teacherType;
        } else if (v.getId() == R.id.btn_parent) {
            login_uname = parentJid;
            uType = parentType;
        }

        if (phoneUsers != null) {
            // Forgot-password branch: stores the chosen identity's jid, then moves from the choose
            // step to the reset step.
            UserInfoUtil.saveJid(login_uname, LoginActivityNew.this);
            chooseLayout.setVisibility(View.GONE);
            alterLayout.setVisibility(View.VISIBLE);
        }

        if (identityUsers != null) {
            // Identity-login branch: restarts this activity with the current credentials and the
            // chosen type as "name", "pwd" and "uType", the same extras onNewIntent reads.
            goToLoginWithAccount(usernameEdit.getText().toString(), passwordEdit.getText().toString(), uType + "");
        }
    }

    /**
     * Views are bound, then listeners are set, then intent extras are acted on; auto-login runs
     * last so that every listener is in place before it clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        shareApi = UMShareAPI.get(LoginActivityNew.this);
        findMainViews();
        setListener();
        // Stays disabled until the text watchers see both fields filled.
        loginButton.setEnabled(false);
        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When a password is already present, focus skips straight from the username field
                // to the password field.
                if (hasFocus && !StringUtils.isEmpty(passwordEdit.getText().toString())) {
                    passwordEdit.requestFocus();
                }
            }
        });
        usernameEdit.addTextChangedListener(new TextValidator(usernameEdit) {
            @Override
            public void validate(TextView textView, String text) {
                updateLoginButtonState();
            }
        });
        passwordEdit.addTextChangedListener(new TextValidator(passwordEdit) {
            @Override
            public void validate(TextView textView, String text) {
                updateLoginButtonState();
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                passwordDelIcon.setVisibility(hasFocus && passwordEdit.getText().length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The "state" extra marks a return from a launcher. A stored "launcher" source relaunches
        // the saved package once and then clears the marker; any other source only shows an
        // informational dialog.
        boolean is_from_launcher = getIntent().getBooleanExtra("state",false);
        if(is_from_launcher)
        {
            String launchSource = PreferenceUtils.getString2(this,"is_from_launcher","");
            String packageName = PreferenceUtils.getString2(this,"launcher_package","");
            if(launchSource.equals("launcher")){
                if(AppUtils.isAppInstalled(this,packageName)){
                    AppUtils.launchApp(this,packageName);
                    PreferenceUtils.putBoolean(getApplicationContext(), "is_from_other_login", false);
                }else{
                    ToastUtils.show("没有安装智慧课堂");
                }
                // Cleared whether or not the package was installed, so the relaunch is tried only
                // once per marker.
                PreferenceUtils.putString(this,"is_from_launcher","");
            }else{
                new CommonDialog.DialogBuilder(this)
                .setTitle("")
                        .setMessage(R.string.login_by_other)
                        .setPositiveButton(R.string.dialog_choice_y, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        }
        loadUserPhoto();
        // The first run has no stored mode (-1), which is turned into 0 and persisted so later
        // launches read a real value.
        appMode = PreferenceUtils.getInt2(getApplicationContext(), "app_mode", -1);
        if(appMode ==-1){
            appMode = 0;
            PreferenceUtils.putInt(getApplicationContext(), "app_mode", appMode);
        }
        if (appMode == 0){
            applyNetworkMode(true);
        }else if(appMode==1){
            applyNetworkMode(false);
        }
        // Flips between modes 0 and 1, persists the choice, and updates the visible controls right
        // away.
        changeNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appMode == 0) {
                    appMode = 1;
                } else {
                    appMode = 0;
                }
                PreferenceUtils.putInt(getApplicationContext(), "app_mode", appMode);
                applyNetworkMode(appMode==0);
            }
        });
        // Credentials handed in by another app are shown and then submitted. The 50 ms post defers
        // the login until onCreate has returned. The type comes from the "uType" preference, which
        // defaults to 3.
        if(getIntent().getBooleanExtra("is_other_enter",false))
        {
            Intent intent = getIntent();
            final String passedName = intent.getStringExtra("name");
            final String passedPwd = intent.getStringExtra("pwd");
            loginType = intent.getIntExtra("type",-1);
            launchFrom = intent.getStringExtra("from");
            launcherPackage = intent.getStringExtra("packageName");
            galneRexBean = (LauncherGalneRexBean)intent.getSerializableExtra("data");
            usernameEdit.setText(passedName);
            passwordEdit.setText(passedPwd);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginWithCredentials(LoginActivityNew.this, passedName, passedPwd, (PreferenceUtils.getInt2(LoginActivityNew.this, "uType", Integer.parseInt(USER_TYPE_THREE))) + "");
                }
            },50);
        }
        // Runs after the other-app branch. When "is_other" is 0 it overwrites the fields with
        // saved values, while the posted login still uses the values passed in.
        autoLoginIfNeeded();

    }

    /**
     * Each dialog is dismissed and cleared only if it is currently showing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (errPwdDialog != null) {
            if (errPwdDialog.isShowing()) {
                errPwdDialog.dismiss();
                errPwdDialog = null;
            }
        }
        if (forgetPwdDialog != null) {
            if (forgetPwdDialog.isShowing()) {
                forgetPwdDialog.dismiss();
                forgetPwdDialog = null;
            }
        }
        if (changeNetDialog != null) {
            if (changeNetDialog.isShowing()) {
                changeNetDialog.dismiss();
                changeNetDialog = null;
            }
        }
    }

    /**
     * Reuses the running screen for a new login request. Name plus password starts a credential
     * login, unless "isChangePwd" is set, which only clears the password. Otherwise openId,
     * nickName and oType must all be present for an OAuth login.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String login_uname = intent.getStringExtra("name");
        String login_upwd = intent.getStringExtra("pwd");
        // Read as a String here, while onCreate reads "type" as an int; the value is passed
        // straight to loginWithCredentials.
        String login_utype = intent.getStringExtra("uType");
        boolean isChangePwd = intent.getBooleanExtra("isChangePwd", false);
        // Overwritten on every new intent, so the launcher fields become null (and loginType -1)
        // when the new intent lacks these extras.
        launchFrom = intent.getStringExtra("from");
        launcherPackage = intent.getStringExtra("packageName");
        loginType = intent.getIntExtra("type",-1);
        galneRexBean = (LauncherGalneRexBean)intent.getSerializableExtra("data");
        if (!StringUtils.isEmpty(login_uname) && !StringUtils.isEmpty(login_upwd)) {
            usernameEdit.setText(login_uname);

            if (isChangePwd) {
                passwordEdit.setText("");
            } else {
                passwordEdit.setText(login_upwd);
                loginWithCredentials(this, login_uname, login_upwd, login_utype);
            }

            Log.i("zk====","onNewIntent: ");

        } else {

            String openId = intent.getStringExtra("openId");
            String nickName = intent.getStringExtra("nickName");
            String oType = intent.getStringExtra("oType");
            String uType = intent.getStringExtra("uType");
            if (!StringUtils.isEmpty(openId) && !StringUtils.isEmpty(nickName) && !StringUtils.isEmpty(oType)) {
                loginWithOpenId(this, openId, nickName, oType, uType);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(errPwdDialog!=null && errPwdDialog.isShowing()){
            // 三个弹窗都在显示时不做处理
            if(changeNetDialog!=null && changeNetDialog.isShowing() && forgetPwdDialog!=null && forgetPwdDialog.isShowing()){
                return;
            }
        }
        // Drops any XMPP connection whenever the screen comes back to the foreground, except in
        // the early return above.
        XmppManager.getInstance().disconnect(getApplicationContext());
        if(resumeTaskPending){
            resumeTaskPending = false;
            // The flag is cleared before posting, so a second resume within the one-second delay
            // does not schedule the task again.
            new Handler().postDelayed(new LoginPreloadTask(this),1000);
        }
    }

    /**
     * Most controls share commonClickListener; only the login button has its own listener.
     */
    private void setListener() {
        usernameDelIcon.setOnClickListener(commonClickListener);
        passwordDelIcon.setOnClickListener(commonClickListener);
        registerButton.setOnClickListener(commonClickListener);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String login_uname = usernameEdit.getText().toString();
                String login_upwd = passwordEdit.getText().toString();

                // Checks run in a fixed order (network, empty name, space in name, empty password,
                // space in password), and the first failure shows its toast and stops.
                if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                    ToastUtils2.showShortToastResource(getApplicationContext(), R.string.no_net);
                    return;
                }

                if (login_uname.length() == 0) {
                    ToastUtils2.showShortToastResource(getApplicationContext(), R.string.login_fail_name_empty);
                    return;
                }
                if (StringUtils.containsSpace(login_uname)) {
                    ToastUtils2.showShortToastResource(getApplicationContext(), R.string.login_fail_name_has_spacing);
                    return;
                }
                if (login_upwd.length() == 0) {
                    ToastUtils2.showShortToastResource(getApplicationContext(), R.string.login_fail_pwd_empty);
                    return;
                }
                if (StringUtils.containsSpace(login_upwd)) {
                    ToastUtils2.showShortToastResource(getApplicationContext(), R.string.login_fail_pwd_has_spacing);
                    return;
                }
                // The login type comes from the "uType" preference (default 3), which
                // saveLoginData updates after each successful login.
                loginWithCredentials(LoginActivityNew.this, login_uname, login_upwd,
                        PreferenceUtils.getInt2(LoginActivityNew.this, "uType", Integer.parseInt(USER_TYPE_THREE)) + "");

            }
        });
        forgetPwdButton.setOnClickListener(commonClickListener);
        loginByWxButton.setOnClickListener(commonClickListener);
        loginByQqButton.setOnClickListener(commonClickListener);
        loginByXlButton.setOnClickListener(commonClickListener);
        loginByZxingButton.setOnClickListener(commonClickListener);
        findViewById(R.id.change_net1).setOnClickListener(commonClickListener);
    }

    /**
     * One listener shared by the main screen and the network dialog, dispatching on view id; ids
     * it doesn't know fall through to the default case.
     */
    View.OnClickListener commonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.username_del:
                    usernameEdit.setText("");
                    break;
                case R.id.password_del:
                    passwordEdit.setText("");
                    break;
                case R.id.forget_pwd_bt:
                    showForgetPwdDialog();  //忘记密码
                    break;
                case R.id.login_by_wx:
                    //微信第三方登录
                    shareMedia = SHARE_MEDIA.WEIXIN;
                    startOauthLogin(shareMedia);
                    break;
                case R.id.login_by_zxing:
                    Intent intent = new Intent(LoginActivityNew.this, QRScannerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.login_by_qq:
                    //qq第三方登录
                    shareMedia = SHARE_MEDIA.QQ;
                    startOauthLogin(shareMedia);
                    break;
                case R.id.login_by_xl:
                    //新浪第三方登录
                    shareMedia = SHARE_MEDIA.SINA;
                    startOauthLogin(shareMedia);
                    break;
                case R.id.register:
                    Intent toPhoneReg = new Intent(getApplicationContext(), RegisterParentActivityNew.class);
                    startActivity(toPhoneReg);
                    break;
                // Both the dialog's close button and the change_net1 view dismiss and clear the
                // network dialog, so it is rebuilt on next use.
                case R.id.choice_close:
                case R.id.change_net1:
                    if (changeNetDialog != null) {
                        changeNetDialog.dismiss();
                        changeNetDialog=null;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * WeChat and QQ must be installed before OAuth starts, while Sina has no install check. A
     * loading screen is opened first. On success the platform's user fields go to loginWithOpenId
     * with oType 3 for Sina, 1 for QQ and 2 for WeChat.
     */
    void startOauthLogin(SHARE_MEDIA media) {
        boolean isPkgInstall = false;
        if (media == SHARE_MEDIA.WEIXIN) {
            isPkgInstall = AppInfoUtils.isPackageInstalled(LoginActivityNew.this, getString(R.string.pkg_name_wx));
            if (!isPkgInstall) {
                Toast.makeText(LoginActivityNew.this, R.string.please_install_wx, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (media == SHARE_MEDIA.QQ) {
            isPkgInstall = AppInfoUtils.isQqInstalled(LoginActivityNew.this);
            if (!isPkgInstall) {
                Toast.makeText(LoginActivityNew.this, "请先安装QQ客户端", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LoadingProgressHelper.startLoadingActivity(LoginActivityNew.this);
        shareApi.doOauthVerify(LoginActivityNew.this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("auth", "on start");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Sina reports "uid" and "screen_name", QQ "openid" and "screen_name", and WeChat
                // "openid" and "nickname"; the stored "uType" (default 3) goes along as the login
                // type.
                if (share_media == SHARE_MEDIA.SINA) {
                    loginWithOpenId(LoginActivityNew.this,
                            map.get("uid"), map.get("screen_name"), "3", (PreferenceUtils.getInt2(LoginActivityNew.this,
                                    "uType", Integer.parseInt(USER_TYPE_THREE))) + "");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    loginWithOpenId(LoginActivityNew.this,
                            map.get("openid"), map.get("screen_name"), "1", (PreferenceUtils.getInt2(LoginActivityNew.this,
                                    "uType", Integer.parseInt(USER_TYPE_THREE))) + "");
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    loginWithOpenId(LoginActivityNew.this,
                            map.get("openid"), map.get("nickname"), "2", (PreferenceUtils.getInt2(LoginActivityNew.this,
                                    "uType", Integer.parseInt(USER_TYPE_THREE))) + "");
                }
                Log.d("auth", "on complete");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("auth", "on error");
                Log.d("auth", "e:" + throwable.getMessage());
                Toast.makeText(LoginActivityNew.this, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("auth", "on cancel");
                Toast.makeText(LoginActivityNew.this, "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the phone length is checked locally. For example, a 10-digit number shows a toast and
     * sends nothing, while an 11-digit one sends the number and the code, unchecked, to
     * checkPhoneCode.
     */
    @Override
    public void submitForm() {
        phoneNumber = phoneEdit.getText().toString();
        String validateCode = validateEdit.getText().toString();
        if (phoneNumber.length() != 11) {
            ToastUtils2.showShortToastResource(LoginActivityNew.this, R.string.input_phone_right);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(this);
        // The loading screen is opened just before the request; PhoneValidateCallback receives the
        // result.
        ApiRequests2.checkPhoneCode(this, phoneNumber, validateCode, new PhoneValidateCallback(this));
    }




    /**
     * The callback keeps the OAuth id, name and oType so it can act on them once the server
     * replies.
     */
    public void loginWithOpenId(Activity activity, final String openId, final String openUserName, String oType,String uType) {
        HttpRequests.loginByThirdParty(activity, openId, openUserName, oType,uType, new ThirdPartyLoginCallback(this,activity, openId, openUserName, oType));
    }

    /**
     * Stores the name under both name keys, clears the cached photo and saves the password before
     * any validation, so even input that fails the checks below is persisted. It repeats the login
     * button's checks because callers such as onNewIntent and the other-app path skip that button.
     */
    public void loginWithCredentials(Activity activity, String login_uname, String login_upwd, String uType) {
        PreferenceUtils.putString(activity, "login_user_name", login_uname);
        PreferenceUtils.putString(activity, "user_name", login_uname);
        PreferenceUtils.putString(activity, "photo", "");
        UserInfoUtil.savePassword(login_upwd, activity);
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils2.showShortToastResource(activity, R.string.no_net);
            return;
        }

        if (login_uname.length() == 0) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_name_empty);
            return;
        }
        if (StringUtils.containsSpace(login_uname)) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_name_has_spacing);
            return;
        }
        if (login_upwd.length() == 0) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_pwd_empty);
            return;
        }
        if (StringUtils.containsSpace(login_upwd)) {
            ToastUtils2.showShortToastResource(activity, R.string.login_fail_pwd_has_spacing);
            return;
        }
        // The loading dialog is shown only once every check has passed; LoginResponseCallback
        // handles the reply.
        LoadingDialog.showLoading(LoginActivityNew.this);
        HttpRequests.login(activity, login_uname, login_upwd, uType, new LoginResponseCallback(this,activity));
    }
    /**
     * Restarts this activity with the credentials as extras instead of logging in directly, so the
     * login runs from onNewIntent.
     */
    @Override
    public void goToLoginWithAccount(String login_uname,String login_upwd,String login_utype) {
        Intent intent = new Intent();
        intent.setClass(LoginActivityNew.this, LoginActivityNew.class);
        intent.putExtra("name", login_uname);
        intent.putExtra("pwd", login_upwd);
        intent.putExtra("uType", login_utype);
        startActivity(intent);
    }
    /**
     * shouldComplete 1 opens a completion screen chosen by uType (1 and 2 teacher, 3 and 4
     * student, 6 parent), with the login data attached. Otherwise it navigates on, passing the
     * launcher context only in appMode 0.
     */
    public void routeAfterLogin(LoginBean loginBean) {
        if (loginBean.data.shouldComplete == 1) {
            Intent intent = new Intent();
            switch (loginBean.data.uType) {
                case 1:
                    intent.setClass(LoginActivityNew.this, CompleteTeacherInfoActivity.class);
                    break;
                case 2:
                    intent.setClass(LoginActivityNew.this, CompleteTeacherInfoActivity.class);
                    break;
                case 3:
                    intent.setClass(LoginActivityNew.this, CompleteStudentInfoActivity.class);
                    break;
                case 4:
                    intent.setClass(LoginActivityNew.this, CompleteStudentInfoActivity.class);
                    break;
                case 6:
                    intent.setClass(LoginActivityNew.this, CompleteParentInfoActivity.class);
                    break;
            }
            intent.putExtra(TAG_USER_DATA,loginBean.data);
            startActivity(intent);
        }else{

            if(appMode==0){
                // The type is read back from preferences (default 3) rather than from loginBean.
                RequestHandle.navigate(getSelf(),PreferenceUtils.getInt2(LoginActivityNew.this,"uType",3),launchFrom,loginType,galneRexBean,launcherPackage);
            }else{
                RequestHandle.navigate(getSelf(),PreferenceUtils.getInt2(LoginActivityNew.this,"uType",3));
            }
        }
    }

    /**
     * A cancelled completion screen revokes the OAuth authorization for the last platform and
     * stops there. Every other result is forwarded to shareApi so the OAuth flow started in
     * startOauthLogin gets the platform's answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_COMPLETE_INFO && resultCode==RESULT_CANCELED) {
            shareApi.deleteOauth(this, shareMedia, null);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 2");
        shareApi.onActivityResult(requestCode, resultCode, data);
        Log.d("auth","on activity re 3");
        Log.d("auth","on activity re 3");
    }

    /**
     * Both success and error end in promptLoginChoice; an error first shows its message when one
     * was given. The returned data itself is not used.
     */
    void loadAccountInfo(final String passWord, final LoginBean loginBean) {
        AuthApi.fetchUserByPassword(passWord, new ApiCallback(new ApiCallback.ApiRequestCallBack<LoginBean.LoginData>() {
            @Override
            public void onSuccess(LoginBean.LoginData loginData) {
                promptLoginChoice(loginBean);
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(LoginActivityNew.this, message, Toast.LENGTH_SHORT).show();
                }
                promptLoginChoice(loginBean);
            }

            @Override
            public void onEnd() {
            }
        }));

    }

    /**
     * Loads the user data first. A null bean navigates straight on. Debug mode, parent accounts
     * (uType 6) and any non-zero source skip the password checks and go to routeAfterLogin; every
     * other account goes through processLoginBean.
     */
    final void handleLoginResponse(LoginBean loginBean){
        LoginFlowManager.getInstance().loadUserData(LoginActivityNew.this);
        if (loginBean == null) {
            RequestHandle.navigate(getSelf(), PreferenceUtils.getInt2(LoginActivityNew.this, "uType", 3), launchFrom, loginType, galneRexBean, launcherPackage);
        } else {
            if(DomainConfig.debugMode || loginBean.data.uType==6 || loginBean.data.source!=0) {
                routeAfterLogin(loginBean);
            }else{
                processLoginBean(loginBean);
            }
        }
    }
    /**
     * Shows the loading dialog and fetches user info. A missing tigasePwd goes straight to
     * promptLoginChoice; otherwise the saved password is checked first through loadAccountInfo,
     * which also ends there. So every outcome reaches promptLoginChoice.
     */
    private void processLoginBean(final LoginBean loginBean){
        LoadingDialog.showLoading(this);
        AuthApi.getUserInfo(new ApiCallback(new ApiCallback.ApiRequestCallBack<LoginBean.LoginData>() {
            @Override
            public void onSuccess(LoginBean.LoginData loginData) {
                if (loginData == null || loginData.tigasePwd == null) {
                    promptLoginChoice(loginBean);
                } else {
                    loadAccountInfo(UserInfoUtil.getPassword(getApplicationContext()), loginBean);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(LoginActivityNew.this, message, Toast.LENGTH_SHORT).show();
                }
                promptLoginChoice(loginBean);
            }

            @Override
            public void onEnd() {
            }
        }));
    }
    /**
     * Fetches user info again and leaves the decision to PwdCheckCallback, which gets this
     * activity and the original login response.
     */
    private void promptLoginChoice(final LoginBean loginBean){
        AuthApi.getUserInfo(new ApiCallback(new PwdCheckCallback(this, loginBean)));
    }
    /**
     * Copies the server's login data into preferences that other screens read, including "uType",
     * which later logins and routing use.
     */
    public static void saveLoginData(Activity activity,LoginBean.LoginData loginData){

        UserInfoUtil.saveJid(loginData.jid, activity);
        UserInfoUtil.saveTigasePwd(loginData.tigasePwd, activity);
        PreferenceUtils.putString(activity,"photo",loginData.photo);
        PreferenceUtils.putString(activity,"user_code",loginData.childCode);
        PreferenceUtils.putString(activity,"childJid",loginData.childJid);
        PreferenceUtils.putString(activity,"city",loginData.city);
        PreferenceUtils.putString(activity,"childName",loginData.childName);
        PreferenceUtils.putString(activity,"schoolName",loginData.schoolName);
        PreferenceUtils.putString(activity,"realName",loginData.realName);
        PreferenceUtils.putString(activity, "user_name", loginData.userName);
        PreferenceUtils.putString(activity, "liveLessonUrl", loginData.liveLessonUrl);//直播课程页面
        PreferenceUtils.putString(activity, "onlineTestUrl", loginData.onlineTestUrl);//在线测试
        PreferenceUtils.putInt(activity, "sex", loginData.sex);
        PreferenceUtils.putInt(activity, "uType", loginData.uType);
        PreferenceUtils.putInt(activity, "gradeId", loginData.gradeId);
        PreferenceUtils.putInt(activity, "five_four", loginData.isFiveFour);
        PreferenceUtils.putInt(activity, "childBind", loginData.childBind);
        PreferenceUtils.putInt(activity, "schoolId", loginData.schoolId);
        PreferenceUtils.putInt(activity, "hasClass", loginData.hasClass);
        PreferenceUtils.putInt(activity, "stuHasClass", loginData.stuHasClass);
        // Reset to empty on every login.
        PreferenceUtils.putString(activity, "no_recommendation_resource", "");
        PreferenceUtils.putInt(activity, "squareFlag", loginData.squareFlag);//有无广场消息
        PreferenceUtils.putInt(activity, "classCircleFlag", loginData.classCircleFlag);
        PreferenceUtils.putString(activity, "vod_lesson_url", loginData.vodLessonUrl);//点播课程页面
        PreferenceUtils.putInt(activity, "app_is_horizontal", loginData.isHorizontal);//是否开启横屏
        PreferenceUtils.putInt(activity, "isHasLink", loginData.isHasLink);
        PreferenceUtils.putString(activity,"yjid",loginData.ygId);
        PreferenceUtils.putInt(activity, "login_source", loginData.source);//登录方式
        // The token expiry is absolute: expires in seconds times 1000 plus the current time. For
        // example, "7200" gives now + 7,200,000 ms. A non-numeric or null value raises
        // NumberFormatException, which is caught; the token is already saved but no deadline is
        // written.
        try {
            PreferenceUtils.putString(activity, "access_token", loginData.accessToken);//userToken
            PreferenceUtils.putLong(activity, "access_token_deadline", (Long.valueOf(loginData.expires) * 1000 + System.currentTimeMillis()));//userToken失效时间
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the third-party completion screen by uType with the same mapping as routeAfterLogin.
     * It starts it for a result on the given activity, so a cancel reaches this class's
     * onActivityResult only when that activity is this one.
     */
    private void startOtherCompleteInfo(final LoginBean loginBean, Activity activity) {
        Intent intent = new Intent();
        switch (loginBean.data.uType) {
            case 1:
                intent.setClass(activity, CompleteOtherTeacherInfoActivity.class);
                break;
            case 2:
                intent.setClass(activity, CompleteOtherTeacherInfoActivity.class);
                break;
            case 3:
                intent.setClass(activity, CompleteOtherStudentInfoActivity.class);
                break;
            case 4:
                intent.setClass(activity, CompleteOtherStudentInfoActivity.class);
                break;
            case 6:
                intent.setClass(activity, CompleteOtherParentInfoActivity.class);
                break;
        }
        intent.putExtra(TAG_USER_DATA, loginBean.data);
        activity.startActivityForResult(intent, REQUEST_CODE_COMPLETE_INFO);
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    public String registerLoginReceiver() {
        return null;
    }
}

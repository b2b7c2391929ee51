/*
 * Drives the login screen: it binds the username and password form and the third-party login
 * icons, restores saved credentials and an online or offline app mode from preferences, and starts
 * a login from a button press, an incoming intent or an auto-login flag. Password logins go
 * through loginWithCredentials, and third-party logins go through loginWithOpenId or an OAuth flow
 * via UMShareAPI; each passes its result to a callback object that holds this activity. On
 * success, onLoginSuccess either navigates at once or first fetches user info in the background,
 * and accounts flagged as incomplete are sent to a profile-completion screen chosen by user type.
 * saveLoginData writes the login response to preferences, and a full-screen dialog can force a
 * password change.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.ui.dialog.NetworkChangeDialog;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;
import com.fenvolio.im.v2.ch.activities.CompleteOtherParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteOtherStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteOtherTeacherInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteParentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteStudentInfoActivity;
import com.fenvolio.im.v2.ch.activities.CompleteTeacherInfoActivity;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.SpaceInputFilter;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.tencent.connect.UserInfo;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录界面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which navigateAfterLogin and startOtherCompleteInfo pass the login
     * data to the completion screens.
     */
    public final static String TAG_USER_DATA = "tag_user_data";
    public final static String TYPE_1 = "1";
    public final static String TYPE_2 = "2";
    public final static String TYPE_3 = "3";
    /**
     * Request code for the third-party completion screens; onActivityResult treats RESULT_CANCELED
     * under this code as abandoning the OAuth login.
     */
    private static final int REQUEST_COMPLETE_INFO = 1;
    private static final int REQUEST_CODE_OTHER = 2;
    ImageView userIcon;
    private View baseView;
    EditText usernameEdit;
    EditText passwordEdit;
    ImageView usernameClearIcon;
    ImageView passwordClearIcon;
    private Button loginButton;
    private Button registerButton;
    private Button forgetPwdButton;
    private ImageView wxLoginIcon;
    private ImageView qqLoginIcon;
    private ImageView xlLoginIcon;
    private ImageView yangguanLoginIcon;
    private ImageView loginTypeIconExtra;
    private UserInfo qqUserInfo;
    /**
     * Set in onCreate and used for OAuth verification, for forwarding activity results and for
     * deleting the stored authorisation.
     */
    UMShareAPI shareApi = null;
    /**
     * Platform passed to deleteOauth when a third-party completion screen is cancelled.
     */
    SHARE_MEDIA shareMedia;
    CommonDialog customDialog;
    TextView hintText;
    Button changeNetButton;
    Button oneButton;
    Button lastButton;
    View oLoginView;
    View choiceLayout;
    View loadingLayout;
    View loadingIcon;
    /**
     * Network mode read from the "app_mode" preference in onCreate: 0 selects online mode, 1
     * offline mode, and an unset value (-1) is stored as 0 on first run.
     */
    int appMode;


    Button checkPwdUpdateButton;
    AlertDialog checkPwdDialog;
    private View checkPwdView;
    private TextView checkPwdExitText;
    private LinearLayout checkPwdContainer;
    ImageView checkPwdShowIcon;
    EditText checkPwdOldEdit;
    EditText checkPwdNewEdit;
    ImageView checkPwdNewShowIcon;
    private TextView pwdLevel1View;
    private TextView pwdLevel2View;
    private TextView pwdLevel3View;
    private TextView pwdTipsView;
    /**
     * Third-party entry details taken from the launching or new intent; together with the next
     * fields they are passed to RequestHandle.navigate after a successful login.
     */
    int otherEnterType;
    String fromSource;
    String otherPackageName;
    String otherEnterExtra;
    LauncherGalneRexBean otherEnterData;
    /**
     * Checked and cleared in onResume, so each request triggers the delayed reset only once.
     */
    boolean pendingRelogin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_login);
        shareApi = UMShareAPI.get(LoginActivity.this);
        bindViews();
        setListener();
        getTitleView().setVisibility(View.GONE);
        setTitle(getResources().getString(R.string.title_login));

        // The base class's finish button is reused as the register button; switchNetMode changes
        // its visibility, so this assignment must happen before the appMode block below.
        registerButton = getFinishButton();
        registerButton.setVisibility(View.VISIBLE);
        registerButton.setText(getResources().getString(R.string.title_register));
        registerButton.setOnClickListener(clickListener);
        findViewById(R.id.change_net1).setOnClickListener(this);
        // 初始化输入框的监听
        usernameEdit.setOnFocusChangeListener(new UsernameFocusListener(this));
        usernameEdit.addTextChangedListener(new LoginTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        // Shows the cached avatar from the "photo" preference, if there is one.
        loadUserPhoto();

        //  如果从其它地方登录
        if (getIntent().getBooleanExtra("state", false)) {

            // Tells the user the session ended because of a login elsewhere; the title is blank
            // and the only button dismisses the dialog.
            new CommonDialog.DialogBuilder(this).setTitle("").setMessage(R.string.login_by_other)
                    .setPositiveButton(R.string.dialog_choice_y, new DialogDismissListener(this)).create().show();
        }

        // Disables the login button until both fields hold text; at this point the fields are
        // still empty unless the layout prefills them.
        updateLoginButtonState();
        // These views are bound here, before switchNetMode runs, because switchNetMode
        // dereferences oLoginView and changeNetButton.
        oLoginView = findViewById(R.id.view_ologin);
        choiceLayout = findViewById(R.id.ll_choice);
        hintText = (TextView) findViewById(R.id.txt_hint);
        changeNetButton = (Button) findViewById(R.id.change_net);
        oneButton = (Button) findViewById(R.id.btn_one);
        lastButton = (Button) findViewById(R.id.btn_last);

        loadingLayout = findViewById(R.id.ll_loading);
        loadingIcon = findViewById(R.id.iv_loading);

        changeNetButton.setOnClickListener(new LoginClickListener(this));

        // -1 is the marker for a missing preference; it is replaced by 0 and stored, so later
        // launches read 0 or a value saved elsewhere.
        appMode = PreferenceUtils.getInt2(getApplicationContext(), "app_mode", -1);
        if (appMode == -1) {
            PreferenceUtils.putInt(getApplicationContext(), "app_mode", 0);
            appMode = 0;
        }

        // Any stored value other than 0 or 1 leaves the controls as the layout defines them.
        if (appMode == 0) {
            switchNetMode(true);
        } else if (appMode == 1) {
            switchNetMode(false);
        }

        // 通过第三方进行登录
        if (getIntent().getBooleanExtra("is_other_enter", false)) {
            Intent intent = getIntent();
            String name = intent.getStringExtra("name");
            String pwd = intent.getStringExtra("pwd");
            otherEnterType = intent.getIntExtra("type", 0);
            fromSource = intent.getStringExtra("from");
            otherPackageName = intent.getStringExtra("packageName");
            otherEnterData = (LauncherGalneRexBean) intent.getSerializableExtra("data");
            usernameEdit.setText(name);
            passwordEdit.setText(pwd);
            // The fields are filled at once, but the login is posted 50 ms later on the main
            // thread instead of running inside onCreate.
            new Handler().postDelayed(new LoginDelayedTask(this, name, pwd), 50);
        }

        // Runs after the third-party branch, so when saved credentials exist they can overwrite
        // the fields that were just filled from the intent.
        autoLoginIfSaved();
    }

    /**
     * Fills the form from preferences and reports whether both a username and a password were
     * found. This only happens when "is_other" is 0 (the default). The name comes from
     * "login_user_name" and falls back to "user_name". A field is filled even when only one value
     * exists, but true is returned only when both are non-empty.
     */
    private boolean hasSavedCredentials() {
        if (PreferenceUtils.getInt2(getApplicationContext(), "is_other", 0) == 0) {
            String name = PreferenceUtils.getString2(getApplicationContext(), "login_user_name", null);
            if (StringUtils.isEmpty(name)) {
                name = PreferenceUtils.getString2(getApplicationContext(), "user_name", null);
            }
            if (!StringUtils.isEmpty(name)) {
                usernameEdit.setText(name);
            }
            String password = UserInfoUtil.getPassword(getApplicationContext());
            if (!StringUtils.isEmpty(password)) {
                passwordEdit.setText(password);
            }
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                return true;
            }
        }
        return false;
    }

    private void autoLoginIfSaved() {
        boolean saved = hasSavedCredentials();
        // Auto-login needs both the "auto_login" extra and saved credentials; performClick goes
        // through clickListener just as a tap would.
        if (getIntent().getBooleanExtra("auto_login", false) && saved) {
            loginButton.performClick();
        }
    }


    /**
     * 初始化view
     */
    private void bindViews() {
        // Must run before setListener and before any other code that uses these fields.
        userIcon = (ImageView) findViewById(R.id.user_icon);
        baseView = findViewById(R.id.base_view);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        usernameClearIcon = (ImageView) findViewById(R.id.username_del);
        passwordClearIcon = (ImageView) findViewById(R.id.password_del);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgetPwdButton = (Button) findViewById(R.id.forget_pwd_bt);
        wxLoginIcon = (ImageView) findViewById(R.id.login_by_wx);
        qqLoginIcon = (ImageView) findViewById(R.id.login_by_qq);
        xlLoginIcon = (ImageView) findViewById(R.id.login_by_xl);
        yangguanLoginIcon = (ImageView) findViewById(R.id.login_by_yangguan);
    }

    /**
     * setting listener
     */
    private void setListener() {
        baseView.setOnClickListener(clickListener);
        usernameClearIcon.setOnClickListener(clickListener);
        passwordClearIcon.setOnClickListener(clickListener);
        loginButton.setOnClickListener(clickListener);
        forgetPwdButton.setOnClickListener(clickListener);
        wxLoginIcon.setOnClickListener(clickListener);
        qqLoginIcon.setOnClickListener(clickListener);
        xlLoginIcon.setOnClickListener(clickListener);
        yangguanLoginIcon.setOnClickListener(clickListener);
    }


    /**
     * One handler is shared by the form views, the login icons and the register button; it is
     * created during field initialisation, before onCreate, so it already exists when setListener
     * runs.
     */
    View.OnClickListener clickListener = new ClickHandler(this);

    /**
     * An empty or missing URL leaves the layout's image in place; the default avatar is used both
     * as placeholder and as error image.
     */
    final void loadUserPhoto() {
        String photoUrl = PreferenceUtils.getString2(getApplicationContext(), "photo",
                null);
        if (!StringUtils.isEmpty(photoUrl)) {
            ImageLoaderHelper.displayWithSizes(photoUrl, userIcon, R.drawable.v2_img_user_default,
                    R.drawable.v2_img_user_default);
        }
    }

    boolean hasPendingLogin = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling a third-party completion screen deletes the OAuth authorisation for
        // shareMedia, so the next attempt must authorise again. Every other result is forwarded to
        // UMShareAPI so it can finish its OAuth flow.
        if (requestCode == REQUEST_COMPLETE_INFO && resultCode == Activity.RESULT_CANCELED) {
            shareApi.deleteOauth(this, shareMedia, null);
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            Log.d("auth", "on activity re 2");
            shareApi.onActivityResult(requestCode, resultCode, data);
            Log.d("auth", "on activity re 3");
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The activity itself listens only to change_net1; all other clicks go to
            // clickListener.
            case R.id.change_net1:
                NetworkChangeDialog dialog = new NetworkChangeDialog(this);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the running instance receives a new intent, the third-party entry fields are always
        // replaced first, and then a login is attempted from the extras.
        super.onNewIntent(intent);

        String name = intent.getStringExtra("name");
        String pwd = intent.getStringExtra("pwd");
        String uType = intent.getStringExtra("uType");
        boolean isChangePwd = intent.getBooleanExtra("isChangePwd", false);
        fromSource = intent.getStringExtra("from");
        otherPackageName = intent.getStringExtra("packageName");
        otherEnterData = (LauncherGalneRexBean) intent.getSerializableExtra("data");
        otherEnterType = intent.getIntExtra("type", 0);

        // A missing name or password switches to the open-ID path. That path needs openId,
        // nickName and oType all non-empty; otherwise the intent is ignored without feedback.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
            String openId = intent.getStringExtra("openId");
            String nickname = intent.getStringExtra("nickName");
            String type = intent.getStringExtra("oType");
            String newUType = intent.getStringExtra("uType");
            if (StringUtils.isEmpty(openId) || StringUtils.isEmpty(nickname)
                    || StringUtils.isEmpty(type)) {
                return;
            }
            loginWithOpenId(this, openId, nickname, type, newUType);
            return;
        }

        usernameEdit.setText(name);

        // After a password change, the password field is cleared and no login is attempted, so the
        // user must type the new password.
        if (isChangePwd) {
            passwordEdit.setText("");
        } else {
            passwordEdit.setText(pwd);
            loginWithCredentials(this, name, pwd, uType);
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
        hideKeyboard();
        // Clearing the flag first means the reset runs once per request, one second after the
        // activity resumes.
        if (pendingRelogin) {
            pendingRelogin = false;
            new Handler().postDelayed(new ResetLoginRunnable(this), 1000);
        }

    }


    /**
     * Requests the URL configuration; ConnectionCallback, which holds this activity, handles the
     * response.
     */
    final void fetchLoginState() {
        ApiRequests2.getUrlConfig(getActivity(), new ConnectionCallback(this));
    }


    /**
     * Hides the soft keyboard using both fields' window tokens; onResume calls it every time.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
        }
    }


    final void updateLoginButtonState() {
        // Whitespace counts as content here; loginWithCredentials rejects spaces later and shows a
        // toast.
        if (usernameEdit.getText().length() == 0 || passwordEdit.getText().length() == 0) {
            loginButton.setEnabled(false);
        } else {
            loginButton.setEnabled(true);
        }
    }


    /**
     * The dialog and its view are built once and then reused, so the LoginBean is bound by
     * initCheckPwdDialog only on the first call; later calls show the same dialog with the data
     * from that first call.
     */
    final void showCheckPwdDialog(final LoginBean data) {
        if (checkPwdDialog == null) {
            checkPwdView = View.inflate(this, R.layout.layout_dialog_check_pwd, null);
            checkPwdDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
            initCheckPwdDialog(checkPwdView, data);
        }
        checkPwdDialog.show();
        // Back and outside touches cannot close the dialog, so only the exit text and update
        // button inside the view can close it.
        checkPwdDialog.setCancelable(false);
        checkPwdDialog.setCanceledOnTouchOutside(false);
        // show() comes first because the dialog window is set up when first shown; only then is
        // the content replaced. Clearing FLAG_ALT_FOCUSABLE_IM lets the password fields open the
        // soft keyboard.
        final Window window = checkPwdDialog.getWindow();
        if (window != null) {
            window.setContentView(checkPwdView);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }


    /**
     * true shows the online-only controls and the online label; false hides them with INVISIBLE
     * rather than GONE, so the layout keeps its space and does not shift.
     */
    final void switchNetMode(boolean isOnline) {
        changeNetButton.setText(getResources().getString(
                isOnline ? R.string.change_net : R.string.change_net2));
        registerButton.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
        forgetPwdButton.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);

        oLoginView.setVisibility(isOnline ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * A linear interpolator keeps the spin at constant speed. The choice layout is shown, and the
     * URL configuration is then requested through fetchLoginState.
     */
    final void startLoading(boolean isOnline) {
        RotateAnimation rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.rotating);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        loadingIcon.startAnimation(rotateAnimation);

        choiceLayout.setVisibility(View.VISIBLE);

        fetchLoginState();
    }


    /**
     * Creates a new dialog on each call and replaces customDialog; the button listener holds this
     * activity.
     */
    final void showMessageDialog(String message) {
        customDialog = new CommonDialog.DialogBuilder(getActivity()).setMessage(message)
                .setPositiveButton("好的", new LoginDialogCancelListener(this)).create();
        customDialog.show();
    }


    /**
     * Colours three strength bars from PasswordUtils.getPasswordStrength. Strength n colours the
     * first n bars in their level colours and greys the rest; for example, 2 colours bars 1 and 2
     * and greys bar 3. Strength 1 shows a fixed weak-password tip. Strengths 2 and 3, and a blank
     * password, show the message for checkPasswordRule's result. Any other strength value leaves
     * the bars and tip unchanged.
     */
    final void updatePasswordStrength(String password) {
        if (!TextValidator.isBlank(password)) {
            if (PasswordUtils.getPasswordStrength(password) == 1) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                pwdTipsView.setText("密码强度太弱，建议同时使用大小写字母/数字/下划线");
            } else if (PasswordUtils.getPasswordStrength(password) == 2) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
                pwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils
                        .checkPasswordRule(password)));
            } else if (PasswordUtils.getPasswordStrength(password) == 3) {
                pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level1));
                pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level2));
                pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_pwd_level3));
                pwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils
                        .checkPasswordRule(password)));
            }
        } else {
            pwdLevel1View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            pwdLevel2View.setBackgroundColor(getResources().getColor(R.color.v3_g4));
            pwdLevel3View.setBackgroundColor(getResources().getColor(R.color.v3_g4));

            pwdTipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils
                    .checkPasswordRule(password)));
        }

        // The update button is enabled only when the argument and the new-password field are both
        // non-blank, the argument's strength is above 1, and checkPasswordRule returns -1 for it.
        if (!TextValidator.isBlank(password)
                && !TextValidator.isBlank(checkPwdNewEdit.getText().toString())
                && PasswordUtils.getPasswordStrength(password) > 1
                && PasswordUtils.checkPasswordRule(password) == -1) {
            checkPwdUpdateButton.setEnabled(true);
        } else {
            checkPwdUpdateButton.setEnabled(false);
        }

    }


    /**
     * Debug mode, uType 6 or a non-zero source go straight to navigation; every other login first
     * fetches user info through startBackgroundLogin.
     */
    final void onLoginSuccess(LoginBean data) {
        LoginFlowManager.getInstance().loadUserData(this);

        if (DomainConfig.debugMode || data.data.uType == 6 || data.data.source != 0) {
            navigateAfterLogin(data);
        } else {
            startBackgroundLogin(data);
        }
    }


    final void navigateAfterLogin(LoginBean data) {

        // shouldComplete equal to 1 picks a completion screen by uType: 1 or 2 opens the teacher
        // screen, 3 or 4 the student screen, and 6 the parent screen. The login data is passed
        // under TAG_USER_DATA.
        if (data.data.shouldComplete == 1) {
            LoadingProgressHelper.stopLoadingActivity(this);
            Intent intent = new Intent();
            switch (data.data.uType) {
                case 1:
                case 2:
                    intent.setClass(this, CompleteTeacherInfoActivity.class);
                    break;
                case 3:
                case 4:
                    intent.setClass(this, CompleteStudentInfoActivity.class);
                    break;
                case 6:
                    intent.setClass(this, CompleteParentInfoActivity.class);
                    break;
            }
            intent.putExtra(TAG_USER_DATA, data.data);
            startActivity(intent);
        } else {
            // Routing reads uType from preferences, not from data, and uses 3 when none is stored;
            // the third-party entry fields are passed along.
            if (appMode == 0) {
                RequestHandle.navigate(getSelf(), PreferenceUtils.getInt2(
                                getActivity(), "uType", 3),
                        fromSource, otherEnterType, otherEnterData, otherPackageName);
            } else {
                RequestHandle.navigate(getSelf(), PreferenceUtils.getInt2(
                                getActivity(), "uType", 3),
                        fromSource, otherEnterType, otherEnterData, otherPackageName);
            }
        }
    }

    /**
     * Shows a loading dialog before requesting user info; LoginTaskRunnable receives the login
     * data when the call returns.
     */
    private void startBackgroundLogin(final LoginBean data) {
        LoadingDialog.show(this);
        AuthApi.getUserInfo(new ApiCallback(new LoginTaskRunnable(this, data)));
    }


    /**
     * Writes the login response to preferences, where the other screens and later launches read
     * it. "no_recommendation_resource" is reset to empty on every login.
     */
    public static void saveLoginData(Context context, LoginBean.LoginData loginData) {
        UserInfoUtil.saveJid(loginData.jid, context);
        UserInfoUtil.saveTigasePwd(loginData.tigasePwd, context);
        PreferenceUtils.putString(context, "photo", loginData.photo);
        PreferenceUtils.putString(context, "user_code", loginData.childCode);
        PreferenceUtils.putString(context, "childJid", loginData.childJid);
        PreferenceUtils.putString(context, "city", loginData.city);
        PreferenceUtils.putString(context, "childName", loginData.childName);
        PreferenceUtils.putString(context, "schoolName", loginData.schoolName);
        PreferenceUtils.putString(context, "realName", loginData.realName);
        PreferenceUtils.putString(context, "user_name", loginData.userName);
        PreferenceUtils.putString(context, "liveLessonUrl", loginData.liveLessonUrl);
        PreferenceUtils.putString(context, "onlineTestUrl", loginData.onlineTestUrl);
        PreferenceUtils.putInt(context, "sex", loginData.sex);
        PreferenceUtils.putInt(context, "uType", loginData.uType);
        PreferenceUtils.putInt(context, "gradeId", loginData.gradeId);
        PreferenceUtils.putInt(context, "five_four", loginData.isFiveFour);
        PreferenceUtils.putInt(context, "childBind", loginData.childBind);
        PreferenceUtils.putInt(context, "schoolId", loginData.schoolId);
        PreferenceUtils.putInt(context, "hasClass", loginData.hasClass);
        PreferenceUtils.putInt(context, "stuHasClass", loginData.stuHasClass);
        PreferenceUtils.putString(context, "no_recommendation_resource", "");
        PreferenceUtils.putInt(context, "squareFlag", loginData.squareFlag);
        PreferenceUtils.putInt(context, "classCircleFlag", loginData.classCircleFlag);
        PreferenceUtils.putInt(context, "hbhx_flag", loginData.hbhxFlag);
        PreferenceUtils.putInt(context, "isHasLink", loginData.isHasLink);
        PreferenceUtils.putString(context, "yjid", loginData.ygId);
        PreferenceUtils.putString(context, "vod_lesson_url", loginData.vodLessonUrl);
        PreferenceUtils.putInt(context, "app_is_horizontal", loginData.isHorizontal);
        PreferenceUtils.putInt(context, "login_source", loginData.source);

        // expires is in seconds from now; for example "7200" gives a deadline 7,200,000 ms after
        // the current time. A non-numeric expires throws after the token is already written, so
        // the token is kept and the stored deadline is not updated.
        try {
            PreferenceUtils.putString(context, "access_token", loginData.accessToken);
            PreferenceUtils.putLong(context, "access_token_deadline",
                    Long.valueOf(loginData.expires) * 1000 + System.currentTimeMillis());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the password-change dialog's views and listeners. The update button starts disabled,
     * and the strength layout starts GONE and is handed to the watcher on the old-password field.
     */
    public void initCheckPwdDialog(View view, final LoginBean data) {
        checkPwdContainer = (LinearLayout) view.findViewById(R.id.ll_pwd_dialog);
        checkPwdExitText = (TextView) view.findViewById(R.id.tv_checkpwd_exit);
        pwdTipsView = (TextView) view.findViewById(R.id.tv_checkpwd_tips);
        checkPwdShowIcon = (ImageView) view.findViewById(R.id.iv_checkpwd_show);
        checkPwdNewShowIcon = (ImageView) view.findViewById(R.id.iv_checkpwd_new_show);
        checkPwdOldEdit = (EditText) view.findViewById(R.id.edit_checkpwd_pwd);
        checkPwdNewEdit = (EditText) view.findViewById(R.id.edit_checkpwd_new_pwd);
        checkPwdUpdateButton = (Button) view.findViewById(R.id.bt_checkpwd_update);
        checkPwdUpdateButton.setEnabled(false);
        pwdLevel1View = (TextView) view.findViewById(R.id.tv_checkpwd_level1);
        pwdLevel2View = (TextView) view.findViewById(R.id.tv_checkpwd_level2);
        pwdLevel3View = (TextView) view.findViewById(R.id.tv_checkpwd_level3);
        final LinearLayout pwdLevelLayout = (LinearLayout) view
                .findViewById(R.id.layout_checpwd_level);
        pwdLevelLayout.setVisibility(View.GONE);

        // Both fields are limited to 16 characters and also filtered by SpaceInputFilter.
        checkPwdOldEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
                new SpaceInputFilter()});
        checkPwdNewEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),
                new SpaceInputFilter()});

        checkPwdOldEdit.addTextChangedListener(new LoginLayoutRevealWatcher(this, pwdLevelLayout));
        checkPwdNewEdit.addTextChangedListener(new LoginFieldWatcher(this));
        checkPwdContainer.setOnClickListener(new DialogBackgroundListener(this));
        checkPwdShowIcon.setOnClickListener(new ShowPwdListener(this));
        checkPwdNewShowIcon.setOnClickListener(new ShowNewPwdListener(this));
        // The update listener keeps the LoginBean passed in here.
        checkPwdUpdateButton.setOnClickListener(new UpdatePwdListener(this, data));
        checkPwdExitText.setOnClickListener(new DialogExitListener(this));
    }


    /**
     * Returns false when the context is null or there is no active network; otherwise returns
     * whether the active network is available.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * Looks up the user by token; ThirdPartyLoginRunnable receives both the token and the original
     * login data.
     */
    void verifyAndLogin(String token, LoginBean data) {
        AuthApi.fetchUserByPassword(token,
                new ApiCallback(new ThirdPartyLoginRunnable(this, token, data)));
    }

    private void relogin(LoginBean loginData) {
        // Fetches the protocol configuration first; ProtocolConfigCallback holds the login data
        // needed to continue.
        ApiRequests2.getProtocolConfig(this, new ProtocolConfigCallback(this, loginData));
    }

    /**
     * WEIXIN logins require its app package to be installed; otherwise a toast is shown and
     * nothing starts. Other platforms skip this check. The loading screen starts before
     * verification, and ThirdPartyAuthListener is told which platform is in use.
     */
    void startThirdPartyAuth(SHARE_MEDIA type) {
        if (type == SHARE_MEDIA.WEIXIN) {
            boolean has = AppInfoUtils.isPackageInstalled(this,
                    getString(R.string.pkg_name_wx));
            if (!has) {
                Toast.makeText(this, R.string.please_install_wx, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LoadingProgressHelper.startLoadingActivity(LoginActivity.this);

        shareApi.doOauthVerify(LoginActivity.this, type, new ThirdPartyAuthListener(this, type));
    }

    /**
     * Saves the username and password and clears the cached photo, then validates in order:
     * network, empty username, spaces in username, empty password, spaces in password. Each
     * failure shows a toast and returns without sending a request. Because saving comes first, a
     * rejected attempt still replaces the stored credentials.
     */
    public void loginWithCredentials(final Activity context, final String username, String password,
                                     String uType) {
        Logger.verbose("用户名：" + username + ", type: " + uType);
        PreferenceUtils.putString(context, "login_user_name", username);
        PreferenceUtils.putString(context, "user_name", username);
        PreferenceUtils.putString(context, "photo", "");
        UserInfoUtil.savePassword(password, context);
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils2.showShortToastResource(context, R.string.no_net);
            return;
        }
        if (username.length() == 0) {
            ToastUtils2.showShortToastResource(context, R.string.login_fail_name_empty);
            return;
        }

        if (StringUtils.containsSpace(username)) {
            ToastUtils2.showShortToastResource(context, R.string.login_fail_name_has_spacing);
            return;
        }

        if (password.length() == 0) {
            ToastUtils2.showShortToastResource(context, R.string.login_fail_pwd_empty);
            return;
        }

        if (StringUtils.containsSpace(password)) {
            ToastUtils2.showShortToastResource(context, R.string.login_fail_pwd_has_spacing);
            return;
        }

        // The callback holds both this activity and the calling activity.
        LoginCallback callback = new LoginCallback(this, context);
        HttpRequests.login(context, username, password, uType,
                callback);
    }

    public void loginWithOpenId(final Activity context, final String openId, String nickName,
                                String type, String uType) {
        // OtherLoginCallback keeps the open ID, nickname and platform type for handling the
        // response; uType is sent with the request but not kept by the callback.
        OtherLoginCallback loginCallback = new OtherLoginCallback(this, context, openId, nickName,
                type);
        HttpRequests.loginByThirdParty(context, openId, nickName, type, uType, loginCallback);
    }

    /**
     * Uses the same uType mapping as navigateAfterLogin but opens the third-party completion
     * screens. It starts them for result under REQUEST_COMPLETE_INFO, so a cancel reaches
     * onActivityResult and the OAuth authorisation is deleted.
     */
    void startOtherCompleteInfo(LoginBean result, Activity context) {
        Intent intent = new Intent();
        switch (result.data.uType) {
            case 1:
            case 2:
                intent.setClass(context, CompleteOtherTeacherInfoActivity.class);
                break;
            case 3:
            case 4:
                intent.setClass(context, CompleteOtherStudentInfoActivity.class);
                break;
            case 6:
                intent.setClass(context, CompleteOtherParentInfoActivity.class);
                break;
        }
        intent.putExtra(TAG_USER_DATA, result.data);
        context.startActivityForResult(intent, REQUEST_COMPLETE_INFO);
    }

    /**
     * Required by BaseActivity; this activity does nothing here.
     */
    @Override
    public void refreshOnResume() {
    }
}

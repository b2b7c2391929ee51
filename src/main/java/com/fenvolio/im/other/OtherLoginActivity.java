/*
 * Entry page for logins started by another app. It reads credentials and routing extras from the
 * intent, stores some of them in preferences, and then either reuses the current session or sends
 * the user to the login screen. When the app is already logged in and the intent's jid, name and
 * encrypted password all match the stored account, it opens the requested page from the current
 * top activity and finishes. Otherwise it tears down any existing session and posts
 * LoginRedirectRunnable, which reads this activity's fields to build the login intent. onCreate
 * and onNewIntent both run the same handleIntent.
 */
package com.fenvolio.im.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fenvolio.im.R;
import com.fenvolio.im.config.TypeConstants;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.page.activities.LoadingActivity;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.v3.activity.GalneRexActivityNew;
import com.fenvolio.im.v3.activity.StudentMainActivity;
import com.fenvolio.im.v3.activity.TransitionalPageActivity;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;

/**
 * 第三方登陆页
 */
public class OtherLoginActivity extends Activity {

	/**
	 * Name and password as received in the "name" and "pwd" extras; LoginRedirectRunnable reads
	 * these fields directly.
	 */
	String userName;
	String password;
	
	/**
	 * Page selector, -1 when the extra is absent, and replaced by modelId whenever modelId is
	 * given.
	 */
	int type;
	
	/**
	 * Non-blank means the caller is a launcher: the activity is then registered with
	 * ExitApplication, and the password is re-encrypted for the login page.
	 */
	String fromLauncher;
	
	String packageName;
	
	/**
	 * Set once a logged-in session is torn down for a different account. It lengthens the redirect
	 * delay and stays true for the life of this instance.
	 */
	private boolean needRelogin = false;
	
	//跳转的页面.
	private int modelId = -1;
	public static final String IS_OTHER_ENTER = "is_other_enter";
	
	LauncherGalneRexBean galneRexData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_none);
		LoadingProgressHelper.startLoadingActivity(this);
		this.handleIntent(getIntent());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Mirrors the registration in handleIntent so the ExitApplication list does not keep a
		// destroyed activity.
		if (!TextValidator.isBlank(fromLauncher)){
			ExitApplication.getInstance().removeActivity(OtherLoginActivity.this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance runs the same routing for the new extras. Fields from the previous
		// intent are overwritten, except galneRexData, which keeps its old value when the new
		// intent has no data.
		this.handleIntent(intent);
	}

	/**
	 * 处理intent
	 * @param intent
	 */
	private void handleIntent(Intent intent){
		userName = intent.getStringExtra("name");
		password = intent.getStringExtra("pwd");
		
		//家校id
		String account = intent.getStringExtra("jid");
		
		type = intent.getIntExtra("type", -1);
		
		modelId = intent.getIntExtra("modelId", -1);
		
		long projectId = intent.getLongExtra("projectId", -1);
		int operateType = intent.getIntExtra("operateType", -1);
		String operateContent = intent.getStringExtra("operateContent");
		// Each value is stored only when present, so a value stored earlier survives an intent
		// that omits it.
		if(projectId != -1){
			PreferenceUtils.putLong(this, "third_progectId", projectId);
		}
		if(operateType!=-1){
			PreferenceUtils.putInt(this, "third_operatetype", operateType);
		}
		if(!StringUtils.isEmpty(operateContent)){
			PreferenceUtils.putString(OtherLoginActivity.this, "third_schoolId", operateContent);
		}
		
		// Example: type 3 and modelId 7 give type 7.
		if(modelId != -1){
			type = modelId;
		}
		
		fromLauncher = intent.getStringExtra("from");
		packageName = intent.getStringExtra("package");
		if (!TextValidator.isBlank(fromLauncher)){
		  ExitApplication.getInstance().addActivity(OtherLoginActivity.this);
		}
		
		// Written on every call, null included when the "package" extra is absent.
		PreferenceUtils.putString(this, "launcher_package", packageName);
		
		PreferenceUtils.putBoolean(this, "is_from_other_login", true);
		PreferenceUtils.putString(this, "is_from_launcher", fromLauncher);
		String data = intent.getStringExtra("data");
		if(!StringUtils.isEmpty(data)) {
			galneRexData = new Gson().fromJson(data,LauncherGalneRexBean.class);
		}

		//用户名或者密码为空
		if(StringUtils.isEmpty(userName)||StringUtils.isEmpty(password)){
			// Both name and password must be present. Otherwise a network-error toast is shown and
			// the activity finishes, after the preference writes above have already happened.
			ToastUtils2.showShortToastResource(getApplicationContext(), R.string.net_error);
			finish();
			return;
		}
		
		//判断家校号和当前是否一致
		if(PreferenceUtils.getBoolean2(getApplicationContext(), "is_login", false)
				&& !StringUtils.isEmpty(account)){
			//登录用户是否是当前需要登录的用户
			if (account.equals(UserInfoUtil.getJid(getApplicationContext()))
					&& userName.equals(PreferenceUtils.getString2(C2HW_Application.getAppContext(), "user_name", null))
					&& AesUtil.encrypt(password, getString(R.string.launcher_key2)).equals(UserInfoUtil.getPassword(getApplicationContext()))){
				
				// Reached only when the app is logged in, the intent has a jid, and the jid, user
				// name and password (after encryption with launcher_key2) all equal the stored
				// account. Routing then starts from the current top activity; if there is none or
				// it is finishing, LoadingActivity opens instead.
				Activity activityBase = ExitApplication.getInstance().getTopActivity();
				if(activityBase!=null && !activityBase.isFinishing()){
					// Types 101 to 105 open TransitionalPageActivity only when launcher data was
					// parsed. Without that data nothing is started, but this activity still
					// finishes.
					if(type == 101
							|| type == 102
							|| type == 103
							|| type == 104
							|| type == 105){
						if(galneRexData != null){
							Intent intentGalneRex = new Intent(activityBase, TransitionalPageActivity.class);
							intentGalneRex.putExtra("type", type);
							intentGalneRex.putExtra("data", galneRexData);
							activityBase.startActivity(intentGalneRex);
						}
					} else if(type == TypeConstants.PRACTICE_XSN
							|| type == TypeConstants.PRACTICE_MOCK_EXAM
							|| type == TypeConstants.PRACTICE_DUBBING
							||  type == 1){
						// CLEAR_TOP makes an existing GalneRexActivityNew in the task come forward
						// with the activities above it removed, instead of a second one being
						// stacked.
						Intent practiceIt = new Intent(activityBase, GalneRexActivityNew.class);
						practiceIt.putExtra("practice",type);
						practiceIt.putExtra("otherType", 1);
						//退出其他页面返回到上个音跟页面
						practiceIt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activityBase.startActivity(practiceIt);
						activityBase.finish();
					}else {
						// The student main page needs all three conditions: a large screen,
						// app_mode not equal to 1, and app_is_horizontal equal to 1. Any other
						// case uses StudentGroupActivity.
						if(ScreenUtils.isLargeScreen(activityBase) 
							&& PreferenceUtils.getInt2(activityBase, "app_mode", -1) != 1
							&& PreferenceUtils.getInt2(activityBase, "app_is_horizontal", 0) == 1){
							//进入学生主页
							Intent star = new Intent(activityBase, StudentMainActivity.class);
							star.putExtra("otherType", type);
							star.putExtra("packageName", packageName);
							activityBase.startActivity(star);
						}else{
							Intent star = new Intent(activityBase, StudentGroupActivity.class);
							star.putExtra("otherType", type);
							star.putExtra("packageName", packageName);
							activityBase.startActivity(star);
						} 
						activityBase.finish();
					}
					this.finish();
				}else{
					Intent intentLogin = new Intent(getApplicationContext(), LoadingActivity.class);
					startActivity(intentLogin);
				}
				this.finish();
				return;
			}else{
				needRelogin = true;
			}
			//停止通讯层
			NotificationHelper.cancelAllNotifications(getApplicationContext());
			// Mismatch path: notifications, the XMPP connection, the login flag, open activities,
			// push tokens and the XMPP service are all cleared before the redirect is scheduled.
			XmppManager.getInstance().disconnect(getApplicationContext());
			//退出登录状态
			PreferenceUtils.putBoolean(getApplicationContext(), "is_login", false);
			ExitApplication.getInstance().finishAll();
			// Token deletion uses the jid still stored for the old account.
			HttpRequests.deleteTokens(getApplicationContext(), UserInfoUtil.getJid(getApplicationContext()), PushAgent.getInstance(OtherLoginActivity.this).getRegistrationId());
			this.stopService(new Intent(getApplicationContext(),XmppService.class));
		}

		// Also reached directly when the app is not logged in or the intent has no jid; in that
		// case the redirect uses the short delay unless an earlier intent set needRelogin.
		scheduleLoginPage();
	}
	
	/**
	 * The Handler binds to the current thread's looper, which is the main thread here. After a
	 * teardown the redirect waits 3000 ms; otherwise it waits 10 ms.
	 */
	private void scheduleLoginPage(){
		//打开登录页
		new Handler().postDelayed(new LoginRedirectRunnable(this), needRelogin ? 3000 : 10);
	}
}

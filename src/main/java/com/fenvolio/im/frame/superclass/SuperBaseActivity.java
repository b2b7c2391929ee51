/*
 * Base activity shared by the app's screens: it fixes orientation per concrete class, turns login
 * broadcasts into logouts, runs a session monitor, counts usage time, applies brightness and a
 * night mask, prompts for permissions and hides the keyboard on taps outside the focused view.
 * onCreate sets up the monitor, the receiver and the ExitApplication registration, and onDestroy
 * undoes the last two. onResume starts timing, applies preferences and starts the monitor, while
 * onPause pauses timing and stops the monitor. Timer state is static in C2HW_Application, so it
 * carries across activities.
 */
package com.fenvolio.im.frame.superclass;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.TimeTipDialog;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.page.fragment.MineRightMenuFragment;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.func.task.live.LiveTaskPage;
import com.fenvolio.im.mvp.correcttask.activity.CorrectTaskActivity;
import com.fenvolio.im.mvp.login.ThirdProgectActivity;
import com.fenvolio.im.mvp.login.ThirdWebActivity;
import com.fenvolio.im.mvp.login.YangBandActivity;
import com.fenvolio.im.v3.activity.LoginActivityNew;
import com.fenvolio.im.v3.activity.GalneRexActivityNew;
import com.fenvolio.im.v3.activity.WebViewFromLaunchActivity;
import com.fenvolio.im.v3.activity.WebViewSSActivity;
import com.fenvolio.im.v3.answer.BoardNewActivity;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetAnalysisActivity;
import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class SuperBaseActivity extends AppCompatActivity {

	/**
	 * Public so other code can broadcast it; the receiver shows a toast, then logs out.
	 */
	public static final String TOKEN_INVALID_ACTION = "token_invalid";
	boolean isResumed = true;
	/**
	 * Started in onResume and stopped in onPause, so it must be created in onCreate first.
	 */
	private SessionMonitor sessionMonitor;
	LoginStateReceiver receiver;
	private WindowManager windowManager;
	private TextView maskView;

	private String[] permissions = new String[]{
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/**
	 * Cleared once the rationale dialog is shown, so each resume does not prompt again; set back
	 * only when every result is granted.
	 */
	boolean canRequestPermission = true;

	// 记录按下的位置，判断是否为移动
	private static float totalMoveX;
	/**
	 * Static, so every instance shares one gesture record, reset by each down event.
	 */
	private static float lastTouchX;
	private static float totalMoveY;
	private static float lastTouchY;

	public boolean isTablet(){
        return CommonUtils.isHorizontalMode();
	}



    /**
     * broadcast_tag_login passes true to MineRightMenuFragment.logout; the token-invalid action
     * shows a toast first and passes false.
     */
    private class LoginStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null)
				return;
			boolean logout = false;
			switch (action) {
				case "broadcast_tag_login":
					logout = true;
					break;
				case TOKEN_INVALID_ACTION:
					logout = false;
					ToastUtils2.showShortToast(getApplicationContext(), "token失效，请重新登录");
					break;
			}
			MineRightMenuFragment.logout(getSelf(), logout);
		}

	}

	/**
	 * Called from onCreate and undone in onDestroy; registration errors are printed, not thrown.
	 */
	private void registerLoginReceiver() {
		try {
			IntentFilter filter = new IntentFilter();
			filter.addAction("broadcast_tag_login");
			filter.addAction(TOKEN_INVALID_ACTION);
			if (receiver == null)
				receiver = new LoginStateReceiver();
			registerReceiver(receiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    private void requestPermissions() {
        if (canRequestPermission) {
            // Request code 101 links the rationale dialog to the case handled in
            // onRequestPermissionsResult.
            if (PermissionUtils2.hasMissingPermissions(this, permissions)) {
                PermissionUtils2.showRationaleDialogForResId(this, 101, R.string.permission_dialog_msg1, permissions);
                canRequestPermission = false;
            }
        }
    }

	private Runnable timingTask = new TimingTask(this);

	/**
	 * Created during field initialisation, so it posts to the thread building the activity,
	 * normally the main thread.
	 */
	Handler timingHandler = new Handler();


	private void resetTiming(){
		C2HW_Application.sCounter = 0;
	}

    /**
     * Its only button exits the whole app through ExitClickListener.
     */
    private void showPermissionDeniedDialog() {
        new CommonDialog.DialogBuilder(this)
                .setTitle("提示")
                .setMessage(R.string.permission_dialog_msg2)
                .setNegativeButton("我知道了", new ExitClickListener(this))
                .create().show();
    }

    boolean timingPaused = false;
	/**
	 * A gap of over 5 seconds since the last pause zeroes the count: paused at t and resumed at
	 * t+8000 ms gives 8 > 5, so sCounter resets, while a resume at t+3000 ms keeps counting. A
	 * lastActiveTime of 0 means no pause has been recorded yet.
	 */
	void startTiming() {
		Logger.verbose("上次计时结束时间：" + C2HW_Application.lastActiveTime);
		if (C2HW_Application.lastActiveTime != 0){
			float timeDiff = System.currentTimeMillis() - C2HW_Application.lastActiveTime;
			Logger.verbose("两次计时差值：" + timeDiff);
			if ((timeDiff / 1000F) > 5)
				resetTiming();
		}

		Logger.verbose("开始计时：" + C2HW_Application.sCounter);
		timingPaused = false;
		timingHandler.postDelayed(timingTask, 1000);
	}

	/**
	 * Stamps the pause time for startTiming's gap check; timingPaused makes the pending TimingTask
	 * return without reposting.
	 */
	private void pauseTiming(){
		C2HW_Application.lastActiveTime = System.currentTimeMillis();
        Logger.verbose("暂停计时：" + C2HW_Application.sCounter);
        timingPaused = true;
    }

	private void unregisterLoginReceiver() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void restartXmppService(boolean token_invaild) {
		if (token_invaild) {
			startService(new Intent(this, XmppService.class));
			Log.d("xmpp", "restart service on base class");
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation goes by concrete class, first match winning. Answer sheet, board and
        // analysis screens are landscape, and screens not named in the chain follow isTablet.
        // YangBandActivity, CorrectTaskActivity, ThirdProgectActivity and ThirdWebActivity go
        // landscape only on a large screen.
        if (this instanceof LoginActivityNew) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (this instanceof GalneRexActivityNew){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (this instanceof LiveTaskPage){
            // orientation is left unchanged
        }else if (this instanceof WebViewSSActivity
				|| this instanceof WebViewFromLaunchActivity){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }else if (!(this instanceof YangBandActivity) &&
                !(this instanceof CorrectTaskActivity) &&
                !(this instanceof ThirdProgectActivity) &&
                !(this instanceof ThirdWebActivity)){
            if (this instanceof AnswerSheetNewActivity
                   || this instanceof BoardNewActivity
				   || this instanceof AnswerSheetAnalysisActivity){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
				if (isTablet()) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				}
			}
        } else {
            if (ScreenUtils.isLargeScreen(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }

		// Its callback only resets the is_from_other_login preference.
		sessionMonitor = new SessionMonitor(this);
		sessionMonitor.setListener(new OtherLoginCallback(this));
		ExitApplication.getInstance().addActivity(this);

        registerLoginReceiver();
		PushAgent.getInstance(this).onAppStart();
	}


	public SuperBaseActivity getSelf() {
		return this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterLoginReceiver();
		ExitApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseTiming();
		isResumed = false;
		MobclickAgent.onPause(this);
		sessionMonitor.stop();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionNames, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
		switch (requestCode) {
			case 101:
				// Any denial leads to the exit dialog; a full grant reopens canRequestPermission.
				boolean hasDeniedPermission = PermissionUtils2.hasDeniedResult(grantResults);
				if (hasDeniedPermission) {
					showPermissionDeniedDialog();
				} else {
					canRequestPermission = true;
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
		}
	}

	/**
	 * Called at the end of every onResume; screens that reload data on return override it.
	 */
	public void refreshOnResume() {
	}

	@Override
	protected void onResume() {
		// Login screens never count: the counter is zeroed and no timing loop is posted.
		if (this instanceof LoginActivityNew
				|| this instanceof LoginActivity){
			Logger.verbose("登录页面不计时");
			C2HW_Application.sCounter = 0;
		} else {
			startTiming();
		}

		// eye_type applies the saved seek_progress (default 100); otherwise -255 hands brightness
		// back to the system.
		if (PreferenceUtils.getBooleanOrFalse(this, "eye_type")) {
			int cur = PreferenceUtils.getInt2(this, "seek_progress", 100);
			setScreenBrightness(cur);
		} else {
			setScreenBrightness(-255);// 系统default亮度
		}

		super.onResume();
		refreshOnResume();
		sessionMonitor.start();
		isResumed = true;
		MobclickAgent.onResume(this);
		if (windowManager == null){
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		}
		if (PreferenceUtils.getBooleanOrFalse(this, "mode_night")){
			addMaskView();
		} else {
			removeMaskView();
		}
		if (PermissionUtils2.isAtLeastMarshmallow())
			requestPermissions();
	}


	TimeTipDialog timeoutHelper;

	/**
	 * Values are clamped to 1..255 and divided by 255: 128 gives about 0.502, and 0 becomes 1
	 * (about 0.004). -255 passes through as -1.0, which Android reads as no override, so the
	 * system brightness applies.
	 */
	public void setScreenBrightness(int val) {
		int v;
		if (val == -255) {
			v = val;
		} else if (val < 1) {
			v = 1;
		} else if (val > 255) {
			v = 255;
		} else {
			v = val;
		}

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.screenBrightness = (float) v / 255F;
		this.getWindow().setAttributes(lp);
	}


	/**
	 * Night-mode overlay: a half-transparent black view over the window that takes neither focus
	 * nor touches, so input reaches the screen below. It is added only while no mask exists,
	 * through the windowManager that onResume sets just before.
	 */
	public void addMaskView() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );
        lp.gravity = Gravity.BOTTOM;
        lp.y = 10;
		if (maskView == null) {
			maskView = new TextView(this);
			maskView.setBackgroundColor(0x80000000);
			windowManager.addView(maskView, lp);
		}
	}

	/**
	 * Always leaves maskView null so the next addMaskView builds and adds a fresh one.
	 */
	public void removeMaskView(){
		if (maskView != null){
			windowManager.removeView(maskView);
		}
		maskView = null;
	}

	protected void onTouchOutside() {}

	/**
	 * A gesture whose summed travel stays at most 20 px on both axes counts as a tap; travel adds
	 * absolute steps, so a drag out and back still counts. A tap outside the focused view hides
	 * the keyboard and calls onTouchOutside before normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = ev.getX();
				lastTouchY = ev.getY();
				totalMoveX = 0;
				totalMoveY = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				totalMoveX += Math.abs(ev.getX() - lastTouchX);
				totalMoveY += Math.abs(ev.getY() - lastTouchY);
				lastTouchX = ev.getX();
				lastTouchY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
				if (totalMoveX > 20 || totalMoveY > 20)
					break;
				View v = getCurrentFocus();
				if (CommonUtils.isTouchOutside(v, ev)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null)
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					onTouchOutside();
				}
				break;
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
}

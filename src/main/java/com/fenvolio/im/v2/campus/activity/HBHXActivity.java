/*
 * Full-screen WebView activity that loads either an index page or a question detail page, and
 * uploads images picked from the camera or the album. onCreate reads the "qId" extra before
 * initView, and initView uses it to choose which URL to load. The page is driven by the helper
 * clients attached in initView. Picked images come back through onActivityResult and go to
 * uploadFiles, which starts a multipart upload that reports to handler. toJsString and toJsArray
 * turn Java values into JavaScript source text for the page.
 */
package com.fenvolio.im.v2.campus.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HBHXActivity extends SuperBaseActivity {
	WebView webView;
	private String questionId;

	/**
	 * Message handler bound to this activity; uploadFiles passes it to the multipart upload.
	 */
	final Handler handler = new HbhxMessageHandler(this);

	/**
	 * Request codes that onActivityResult matches to choose between the camera path and the album
	 * path.
	 */
	private static final int REQUEST_CAMERA = 601;
	private static final int REQUEST_ALBUM = 602;
	CommonDialog progressLoader;
	/** True while the page's image popup is open (alert codes 2005/2006); back closes it first. */
	boolean imgPopupOpen;
	/**
	 * Set by uploadFiles just before each upload starts, so each upload gets a new
	 * HbhxUploadCallback.
	 */
	RequestCallback uploadCallback;

	private static final String CAMERA_PATH_KEY = "img_from_camera_path";

	private void initView() {
		this.webView = (WebView) this.findViewById(R.id.web_view);
		WebSettings webSettings = webView.getSettings();
		this.configureWebSettings(webSettings);

		webView.setWebViewClient(new HbhxWebViewClient(this));
		webView.setWebChromeClient(new HbhxJsAlertClient(this));

		webView.setOnKeyListener(new HbhxBackKeyListener(this));

		// With no "qId" extra, the index page is loaded with only userId; with one, the detail
		// page also gets questionId and fromTag=hardware.
		if (questionId == null) {
			String url = this.buildUrl(
					SessionManager.getSession(this.getApplicationContext()).indexHtmlUrl,
					"userId", UserInfoUtil.getJid(this));
			webView.loadUrl(url);
		} else {
			String url = this.buildUrl(
					SessionManager.getSession(this.getApplicationContext()).questionDetailHtmlUrl, "questionId",
					questionId, "fromTag", "hardware", "userId", UserInfoUtil.getJid(this));
			webView.loadUrl(url);
		}
	}

	@NonNull
	final String toJsArray(List<String> filePathSet) {
		StringBuilder jsArrayBuilder = new StringBuilder("[");
		for (String path : filePathSet) {
			jsArrayBuilder.append("'" + path + "',");
		}
		// Each element is added with a trailing comma, so the last character is removed before the
		// closing bracket is added.
		jsArrayBuilder.deleteCharAt(jsArrayBuilder.length() - 1).append("]");
		return jsArrayBuilder.toString();
	}

	private void uploadFiles(@NonNull List<String> filePathSet) {
		// The loading screen is shown before the upload is started.
		LoadingProgressHelper.startLoadingActivity(this);
		this.uploadCallback = new HbhxUploadCallback(this);
		HttpRequests.startMultipartUpload(this, filePathSet, handler);
	}

	/**
	 * Builds a VIEW intent for a local file, with the MIME type always set to application/msword.
	 * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an activity.
	 */
	public static Intent createOpenDocIntent(String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = FileUtils.getFileUri(new File(path));
		intent.setDataAndType(uri, "application/msword");
		return intent;
	}

	final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Downloads the picture at url into the picture folder (path type 3); HbhxDownloadCallback gets the
	 * local path.
	 */
	final void compressImage(String url) {
		DownloadTask downloadTask = new DownloadTask(
				this,
				3,
				new HbhxDownloadCallback(this));
		downloadTask.execute(url);
	}

	/**
	 * Wraps one path in a list so single camera shots take the same upload path as album
	 * selections.
	 */
	private void uploadSingleFile(@NonNull String filePath) {
		List<String> filePathSet = new ArrayList<>();
		filePathSet.add(filePath);
		this.uploadFiles(filePathSet);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for both request codes, with no message.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
			case REQUEST_CAMERA: {
				// The camera photo path is read from preferences under CAMERA_PATH_KEY; if no file
				// exists there, the user gets the fail_to_get_img toast and nothing is uploaded.
				String fileName = PreferenceUtils.getString2(this, CAMERA_PATH_KEY, "");
				if (new File(fileName).exists()) {
					this.uploadSingleFile(fileName);
				} else {
					ToastUtils2.showShortToastResource(this,
							R.string.fail_to_get_img);
				}
				break;
			}
			case REQUEST_ALBUM:
				// A null intent from the album ends silently; a missing or empty "files" list
				// shows the fail_to_get_img toast.
				if (data == null) {
					return;
				}

				Bundle bundle = data.getExtras();
				List<String> paths = null;
				if (bundle != null && bundle.getStringArrayList("files") != null) {
					paths = bundle
							.getStringArrayList("files");
				}

				if (paths == null || paths.size() < 1) {
					ToastUtils2.showShortToastResource(this,
							R.string.fail_to_get_img);
				} else {
					this.uploadFiles(paths);
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The orientation is set before setContentView, and qId is read before initView, because
		// initView uses questionId to choose the URL.
		if (this.getIntent().getBooleanExtra("isLandscape", false)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		this.setContentView(R.layout.v2_activity_hbhx);

		this.questionId = this.getIntent().getStringExtra("qId");
		this.initView();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty permissions array ends here, before permissions[0] is read.
		if (permissions.length == 0) {
			return;
		}
		// For request 103, a denied first permission shows open_camera_denied; otherwise the
		// default camera is launched.
		if (requestCode == 103) {
			if (PermissionUtils2.isPermissionDenied((Context) this, permissions[0])) {
				Toast.makeText(this, R.string.open_camera_denied,
						Toast.LENGTH_SHORT).show();
			} else {
				CameraActivityLauncher.launchCameraDefault(this);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void refreshOnResume() {

	}

	/**
	 * Escapes a value for use inside a double-quoted JavaScript string literal.
	 */
	String toJsString(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@NonNull
	private String buildUrl(String url, String... vargs) {
		StringBuilder stringBuilder = new StringBuilder(url);
		int pairCount = vargs.length / 2;
		for (int i = 0; i < pairCount; i++) {
			if (i == 0)
				stringBuilder.append("?");
			else
				stringBuilder.append("&");
			stringBuilder.append(vargs[i * 2]).append("=").append(vargs[i * 2 + 1]);
		}
		return stringBuilder.toString();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebSettings(WebSettings webSettings) {
		// setMixedContentMode exists only from API 21, so it is guarded by the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setSavePassword(false);

		// The call that hides the display zoom controls is wrapped in a try block, so an exception
		// from it is only logged and setup goes on.
		try {
			webSettings.setDisplayZoomControls(false); // 去除原生缩放控件
		} catch (Exception e) {
			e.printStackTrace();
		}
		webSettings.setSupportZoom(true);

		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setUseWideViewPort(false);

		// File access is allowed, but scripts on file: URLs cannot read other files or other
		// origins.
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
	}

}

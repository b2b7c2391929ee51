package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

import java.util.HashMap;

import app.codec.b_2;
import d.h.a.e.d_2;

/**
 * 获取学校信息接口
 */
public class SchoolInfoRequest {
	private final String tag = SchoolInfoRequest.class.getSimpleName();
	public static SchoolInfoRequest instance;

	private SchoolInfoRequest() {

	}

	public static SchoolInfoRequest getInstance() {
		if (null == instance) {
			instance = new SchoolInfoRequest();
		}
		return instance;
	}

	/**
	 * 请求学校信息
	 */
	public void requestSchoolInfo(Activity activity) {
		// The signed map and the sent parameters must carry the same keys and values; a key added
		// to one but not the other makes the sign disagree with what is sent.
		String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
				"schoolId", 0));
		String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
		// One timestamp string is reused for both maps so the signed time equals the sent time.
		String time = String.valueOf(System.currentTimeMillis());
		HashMap<String, String> params = new HashMap<String, String>();
		// 请求信息
		params.put("jid", jid);
		params.put("schoolId", schoolId);
		params.put("time", time);
		// 请求数据
		d_2 requestParams = new d_2();
		requestParams.c("jid", jid);
		requestParams.c("schoolId", schoolId);
		requestParams.c("time", time);
		// 请求签名
		String sign = b_2.b(SessionManager.getSession(
				activity.getApplicationContext()).getSchoolInfoPath, params);
		requestParams.c("sign", sign);
		HttpRequest.get(
				activity,
				SessionManager.getSession(activity.getApplicationContext()).getSchoolInfoUrl,
				requestParams, new AddClassCallback(this, activity));
	}
}

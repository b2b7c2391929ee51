/*
 * Builds and sends the signed GET request for class-ranking data for one subject, and hands the
 * reply to ClassRankCallback. The same values go into two places. A map is passed with the
 * session's stat path to SignUtil.sign. The query string carries the same keys plus the resulting
 * sign. The object is a lazily created singleton with no state of its own.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

import java.util.HashMap;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

public class ClassRankRequest {
	private final String tag = ClassRankRequest.class.getSimpleName();
	private static ClassRankRequest instance;

	private ClassRankRequest() {

	}

	public static ClassRankRequest getInstance() {
		if (null == instance) {
			instance = new ClassRankRequest();
		}
		return instance;
	}

	/**
	 * 请求班级排行数据
	 */
	public void requestClassRank(Activity activity, String subjectId,
			int belongType) {
		// schoolId and uType fall back to 0 when nothing is stored, and are sent as the text 0.
		String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
				"schoolId", 0));
		String uType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
		String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
		String time = String.valueOf(System.currentTimeMillis());
		HashMap<String, String> params = new HashMap<String, String>();
		// 请求信息
		params.put("jid", jid);
		params.put("schoolId", schoolId);
		params.put("subjectId", subjectId);
		// A belongType of 0 is left out of the request entirely. The map and the query must make
		// the same choice, or the sign will not match what is sent.
		if (belongType != 0) {
			params.put("belongType", String.valueOf(belongType));
		}
		params.put("userType", uType);
		params.put("time", time);
		// 请求数据
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("jid", jid);
		requestParams.addQueryStringParameter("schoolId", schoolId);
		requestParams.addQueryStringParameter("subjectId", subjectId);
		requestParams.addQueryStringParameter("userType", uType);
		if (belongType != 0) {
			requestParams.addQueryStringParameter("belongType", String.valueOf(belongType));
		}
		requestParams.addQueryStringParameter("time", time);
		// 请求签名
		String sign = SignUtil.sign(SessionManager.getSession(
				activity.getApplicationContext()).getSubjectStatPath, params);
		requestParams.addQueryStringParameter("sign", sign);

		// The URL and the signed path both come from the current session, so both must belong to
		// the same endpoint.
		HttpRequest.get(
				activity,
				SessionManager.getSession(activity.getApplicationContext()).getSubjectStatUrl,
				requestParams, new ClassRankCallback(this, activity));
	}
}

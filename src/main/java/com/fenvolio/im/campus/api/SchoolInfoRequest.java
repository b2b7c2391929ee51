/*
 * Two calls on a shared singleton. requestSchoolInfo sends a signed GET carrying jid, schoolId and
 * a millisecond timestamp; its reply goes to AddClassCallback together with this object and the
 * activity. loadCourses fetches user data through ApiRequests.getUserData and parses it with Gson
 * into a WorkBean. It dispatches the subject list of the first class type as event 1. A network
 * failure dispatches event 55 instead.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.SignUtil;
import com.lidroid.xutils.http.RequestParams;

/**
 * 获取学校信息接口
 */
public class SchoolInfoRequest {
	private final String tag = SchoolInfoRequest.class.getSimpleName();
	/**
	 * The instance is created lazily on the first getInstance call and is publicly reachable.
	 */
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
		// A missing schoolId preference is sent as 0.
		String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
				"schoolId", 0));
		String jid = UserInfoUtil.getJid(C2HW_Application.getAppContext());
		String time = String.valueOf(System.currentTimeMillis());
		HashMap<String, String> params = new HashMap<String, String>();
		// 请求信息
		params.put("jid", jid);
		params.put("schoolId", schoolId);
		params.put("time", time);
		// 请求数据
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("jid", jid);
		requestParams.addQueryStringParameter("schoolId", schoolId);
		requestParams.addQueryStringParameter("time", time);
		// 请求签名
		String sign = SignUtil.sign(SessionManager.getSession(
				activity.getApplicationContext()).getSchoolInfoPath, params);
		requestParams.addQueryStringParameter("sign", sign);
		HttpRequest.get(
				activity,
				SessionManager.getSession(activity.getApplicationContext()).getSchoolInfoUrl,
				requestParams, new AddClassCallback(this, activity));
	}
	/**
	 * Loads the subjects of the user's first class type; they come as event 1 (empty when there
	 * are none), and a failed request shows the error view (event 55).
	 */
	public void loadCourses(Activity activity) {
		ApiRequests.getUserData(activity, new RequestCallback() {
			@Override
			public void onSuccess(String content) {
				// The list starts empty so that a non-positive result, missing data or a parse
				// error still produces event 1, carrying an empty list.
				List<CourseBean> courses = new ArrayList<CourseBean>();
				try {
					WorkBean bean = new Gson().fromJson(content, WorkBean.class);
					// These checks run in order: result, then data, then an empty class-type list.
					// A null class-type list throws inside the try and is caught, which leaves the
					// empty list.
					if (bean.getResult() > 0 && bean.getData() != null
							&& !bean.getData().getClassTypeList().isEmpty()) {
						// Only index 0 is read; subjects of any further class types are not
						// delivered.
						courses = bean.getData().getClassTypeList().get(0).getSubjectList();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Dispatched outside the try, so a successful HTTP reply always yields exactly one
				// event 1.
				Event event = new Event(1);
				event.setData(courses);
				EventBus2.getInstance().dispatch(event);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				EventBus2.getInstance().dispatch(new Event(55));
			}

			@Override
			public void onProgress(long current, long total, boolean forUpload) {
			}
		});
	}
}

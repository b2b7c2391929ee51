/*
 * Builds signed HTTP requests for two campus features: fetching a school's class list and joining
 * a class by invite code. It also persists the chosen school. Each request reads user fields from
 * PreferenceUtils and the jid from UserInfoUtil, then puts the signed fields into a map. It signs
 * that map with the session's path for the endpoint and appends the signature as the sign query
 * parameter. Responses go to ClassListCallback and SchoolJoinCallback, which report through
 * EventBus2.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;
import android.content.Context;

import app.codec.SignUtil;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http.HttpRequest;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;

public class ClassmatesManager {

    private final String tag = ClassmatesManager.class.getSimpleName();

    private ClassmatesManager() {
        // empty method body
    }

    private static ClassmatesManager instance;

    /**
     * The single instance is created lazily on the first call and reused afterwards.
     */
    public static ClassmatesManager getInstance() {
        if (instance == null) {
            instance = new ClassmatesManager();
        }
        return instance;
    }

    public void requestClassList( final Activity activity, String schoolId) {
        final String uType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        final String gradeId= String.valueOf(PreferenceUtils.getInt2(activity,
                "gradeId", 0));
        final String realName = String.valueOf(PreferenceUtils.getString2(activity,
                "realName", ""));
		final String userId =  UserInfoUtil.getJid(C2HW_Application.getAppContext());
		// The current time in milliseconds goes into both the signed map and the query, so each
		// request carries its own signed timestamp.
		final String timeStamp = String.valueOf(System.currentTimeMillis());

        // The signed map holds the same keys sent as query parameters (jid, schoolId, gradeId,
        // time). The two are kept in step key by key, so a new parameter goes into both.
        HashMap<String, String> signParams = new HashMap<String, String>();
        signParams.put("jid", userId);
        signParams.put("schoolId", schoolId);
        signParams.put("gradeId",gradeId);
        signParams.put("time", timeStamp);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", userId);
        params.addQueryStringParameter("schoolId", schoolId);
        params.addQueryStringParameter("gradeId", gradeId);
        params.addQueryStringParameter("time", timeStamp);

        // The signature is computed from the endpoint path, not the full URL, together with the
        // map.
        String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).getClassListPath, signParams);
        params.addQueryStringParameter("sign", sign);

        HttpRequest.get(activity, SessionManager.getSession(activity.getApplicationContext()).getClassListUrl,
				params, new ClassListCallback(this, activity));
    }

    /** 加入学校  **/
    public void sendInvite(final Activity activity, final String inviteCode) {
        final String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,
                "schoolId", 0));
        final String uType = String.valueOf(PreferenceUtils.getInt2(activity, "uType", 0));
        final String gradeId = String.valueOf(PreferenceUtils.getInt2(activity, "gradeId", 0));
        final String realName = String.valueOf(PreferenceUtils.getString2(activity,
                "realName", ""));
		final String userId =  UserInfoUtil.getJid(C2HW_Application.getAppContext());
		final String timeStamp = String.valueOf(System.currentTimeMillis());

        // sign
        HashMap<String, String> signParams = new HashMap<String, String>();
        // The signed fields here include userType, invite and realName, which requestClassList
        // does not send.
        signParams.put("jid", userId);
        signParams.put("userType", uType);
        signParams.put("invite", inviteCode);
        signParams.put("gradeId", gradeId);
        signParams.put("realName", realName);
        signParams.put("time", timeStamp);

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("jid", userId);
        params.addQueryStringParameter("userType", uType);
        params.addQueryStringParameter("invite", inviteCode);
        params.addQueryStringParameter("gradeId",gradeId);
        // realName travels in the request body while the other fields go in the query string, yet
        // it is still part of the signed map.
        params.addBodyParameter("realName", realName);
        params.addQueryStringParameter("time", timeStamp);

        String sign = SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).addClassByInvitePath, signParams);
        params.addQueryStringParameter("sign", sign);

        // This request is a POST, unlike the GET for the class list. On success SchoolJoinCallback
        // stores the returned school through saveSchool.
        HttpRequest.post(activity, SessionManager.getSession(activity.getApplicationContext()).addClassByInviteUrl, params, new SchoolJoinCallback(this, activity));

    }

	public void saveSchool(Context context, SchoolBean schoolBean) {
		PreferenceUtils.putString(context, "schoolName", schoolBean.getSchoolName());
		// The id is parsed to int, so a non-numeric id throws NumberFormatException. Ids coming
		// from SchoolJoinCallback are built with String.valueOf(int), so "42" is stored as 42.
		PreferenceUtils.putInt(context, "schoolId", Integer.parseInt(schoolBean.getSchoolId()));
	}

}

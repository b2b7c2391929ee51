/*
 * Parses the class-ranking response that ClassRankRequest asks for, turning each class entry and
 * its ranked students into ClassmatesBean and Student objects. The whole list goes out on
 * EventBus2 as event 17. A result of zero or below shows the server's msg as a toast. Malformed or
 * incomplete JSON shows the network-error toast. Network failure and progress send nothing, so
 * listeners for event 17 hear nothing in those cases.
 */
package com.fenvolio.im.campus.api;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;
import com.fenvolio.im.v2.campus.bean.Student;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lidroid.xutils.exception.HttpException;

class ClassRankCallback extends RequestCallback {
	final ClassRankRequest request;
	final Activity activity;

	ClassRankCallback(ClassRankRequest request, Activity activity) {
		this.request = request;
		this.activity = activity;
	}

	@Override
	public void onSuccess(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			Logger.debug(jsonStr);
			int result = json.getInt("result");
			// Any positive result counts as success; 0 or a negative value takes the msg branch.
			if (result > 0) {
				JSONObject jsonObj = json.getJSONObject("data");
				JSONArray classArray = jsonObj.getJSONArray("classList");
				List<ClassmatesBean> classes = new ArrayList<ClassmatesBean>();
				for (int i = 0; i < classArray.length(); i++) {
					JSONObject classObj = classArray.getJSONObject(i);
					// These keys are required: a missing one throws JSONException, which drops the
					// whole list, not just that class.
					String classId = classObj.getString("classId");
					String className = classObj.getString("className");
					int userScore = classObj.getInt("userScore");
					int doTaskNum = classObj.getInt("doTaskNum");
					String presenceNum = classObj.getString("presenceNum");
					ClassmatesBean classTemp = new ClassmatesBean();
					classTemp.setClassName(className);
					classTemp.setClassId(classId);
					classTemp.setUserScore(userScore);
					classTemp.setDoTaskNum(doTaskNum);
					classTemp.setPresenceNum(presenceNum);
					JSONArray studentRankList = classObj
							.getJSONArray("studentRankList");
					List<Student> studentItems = new ArrayList<Student>();
					for (int j = 0; j < studentRankList.length(); j++) {
						JSONObject studentObj = studentRankList.getJSONObject(j);
						Student st = new Student();
						String jid = studentObj.getString("jid");
						// Integer.parseInt cannot read the literal text null, so a student without
						// a jid is stored as 0.
						if (jid.equals("null")) {
							jid = "0";
						}
						st.setJid(Integer.parseInt(jid));
						st.setTeamName(studentObj.getString("teamName"));
						st.setuName(studentObj.getString("uName"));
						st.setuPosition(studentObj.getInt("uPosition"));
						st.setuScore(studentObj.getString("uScore"));
						String uPhoto = "";
						// uPhoto is optional; when it is absent the student gets an empty string
						// instead of a thrown exception.
						if (studentObj.has("uPhoto")) {
							uPhoto = studentObj.getString("uPhoto");
						}
						st.setuPhoto(uPhoto);
						studentItems.add(st);
					}
					classTemp.setStudentRankList(studentItems);
					classes.add(classTemp);
				}
				// 班级排行数据事件
				Event evt = new Event(17);
				evt.setData(classes);
				EventBus2.getInstance().dispatch(evt);
			} else {
				String msg = json.getString("msg");
				ToastUtils2.showShortToast(activity, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils2.showShortToastResource(activity, R.string.net_error);
			Logger.debug("jsonSub " + e.toString());
		}
	}

	/**
	 * A network failure is neither shown nor dispatched, so a screen waiting for event 17 gets no
	 * signal.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onProgress(long total, long current, boolean isUploading) {
	}
}

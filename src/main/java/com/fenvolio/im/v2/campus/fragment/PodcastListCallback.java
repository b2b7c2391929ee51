/*
 * Parses the podcast lesson list reply by hand with org.json and passes the outcome to the
 * fragment's updateList, using the refresh flag given at construction. The loading view on
 * rootView is stopped first on success, and also on parse errors and network failures. Result 1 or
 * 2 yields a list of PodcastBean, 3 yields no list, and 0 or below yields no list plus a toast of
 * the server message. A parse error or HTTP failure reports no list with false as the last
 * argument.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    class PodcastListCallback extends RequestCallback {
        final PodcastItemFragment fragment;
        final boolean refresh;
        final Activity activity;

        PodcastListCallback(PodcastItemFragment fragment, boolean refresh, Activity activity) {
            this.fragment = fragment;
            this.refresh = refresh;
            this.activity = activity;
        }

        @Override
        public void onSuccess(String jsonStr) {
            Logger.debug("jsonStr" + jsonStr);
            LoadingProgressHelper.stopLoading(fragment.rootView);
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // getInt throws JSONException if "result" is absent or not a number, which sends
                // control to the catch block.
                int result = jsonObject.getInt("result");

                List<PodcastBean> podcastBeans = null;

                // Values above 3 match no branch, so nothing is passed to updateList for them.
                if (result == 1 || result == 2) {
                                /* 状态1：请求成功，响应数据 */
                    JSONArray array = jsonObject.getJSONObject("data").getJSONArray("lessonList");
                    podcastBeans = new ArrayList<PodcastBean>();
                    for (int i = 0; i < array.length(); i++) {
                        PodcastBean podcastBean = new PodcastBean();
                        // Every field is read with a strict getter, so a single lesson missing any
                        // key abandons the whole list through the catch block.
                        JSONObject json = array.getJSONObject(i);
                        int targetType = json.getInt("targetType");
                        long targetId = json.getLong("targetId");
                        String pic = json.getString("pic");
                        String targetTitle = json.getString("targetTitle");
                        String teacher = json.getString("teacher");
                        String subTitle = json.getString("subTitle");
                        int gradeId = json.getInt("gradeId");

                        podcastBean.setTargetTitle(targetTitle);
                        podcastBean.setTargetType(targetType);
                        podcastBean.setTargetId(targetId);
                        podcastBean.setPic(pic);
                        podcastBean.setTeacher(teacher);
                        podcastBean.setSubTitle(subTitle);
                        podcastBean.setGradeId(gradeId);
                        podcastBeans.add(podcastBean);
                    }


                    // A non-empty list passes true as the last argument only when result is 2, and
                    // an empty list always passes true; for example, result 1 with three lessons
                    // gives false, while result 1 with none gives true.
                    if (podcastBeans.size() > 0) {
                        fragment.updateList(refresh, podcastBeans, result == 2);
                    } else {
                        fragment.updateList(refresh, podcastBeans, true);
                    }
                } else if (result == 3) {
                                /* 状态3：请求成功，无响应 */
                    fragment.updateList(refresh, null, true);

                } else if (result <= 0) {
                                /* 状态0：请求异常 / -1：其他失败 */
                    fragment.updateList(refresh, null, false);
                    // Read after updateList has run, so if "msg" is missing, the JSONException
                    // lands in the catch and updateList is called again with null and false.
                    String msg = jsonObject.getString("msg");
                    ToastUtils2.showShortToast(activity, msg);
                }
            } catch (JSONException e) {
                LoadingProgressHelper.stopLoading(fragment.rootView);
                e.printStackTrace();
                fragment.updateList(refresh, null, false);
            }
        }

        @Override
        public void onProgress(long l, long l1, boolean b) {

        }

        @Override
        public void onFailure(HttpException requestError, String errorString) {

            fragment.updateList(refresh, null, false);
            LoadingProgressHelper.stopLoading(fragment.rootView);

        }
    }

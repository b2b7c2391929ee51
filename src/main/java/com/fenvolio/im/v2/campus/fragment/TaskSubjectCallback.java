/*
 * Handles the subject list reply for the second study fragment. Both paths first stop the
 * activity-level loading and the pull-to-refresh; on success the error button is then hidden and
 * the body is parsed with Gson. A positive result fills the grid adapter with the subject list,
 * creating and attaching the adapter on the first such reply only. A non-positive result, a parse
 * failure or a network failure shows the error button and a toast.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskSubjectBean;
import com.fenvolio.im.v2.campus.adapter.CourseGridAdapter2;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

    /**
     * 科目信息回调
     */

    class TaskSubjectCallback extends RequestCallback {
        final StudyFragment2 fragment;

        TaskSubjectCallback(StudyFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String jsonStr) {
            LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
            fragment.errorButton.setVisibility(View.GONE);
            fragment.listView.stopRefresh();

            try {
                TaskSubjectBean bean = new Gson().fromJson(jsonStr, TaskSubjectBean.class);
                // A null bean from an empty body, or a missing data object, throws here or below
                // and lands in the catch, which shows the net_error toast.
                if (bean.getResult() > 0) {
                    // Created once and reused, so later refreshes only replace the course list.
                    if (fragment.adapter == null) {
                        fragment.adapter = new CourseGridAdapter2(fragment.getActivity());
                        fragment.gridView.setAdapter(fragment.adapter);
                    }
                    fragment.adapter.setCourses(bean.getData().getSubjectList());
                } else {
                    ToastUtils2.showShortToast(fragment.getActivity(), bean.getMsg());
                    fragment.errorButton.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                fragment.errorButton.setVisibility(View.VISIBLE);
                e.printStackTrace();
                ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
            }
        }

        @Override
        public void onProgress(long l, long l1, boolean b) {

        }

        @Override
        public void onFailure(HttpException requestError, String errorString) {
            fragment.errorButton.setVisibility(View.VISIBLE);
            LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
            fragment.listView.stopRefresh();
            ToastUtils2.showShortToast(fragment.getActivity(), errorString);
        }
    }

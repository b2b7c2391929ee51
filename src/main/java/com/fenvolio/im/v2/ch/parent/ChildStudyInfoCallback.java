/*
 * Handles the reply to the child study-form request for a ChildStudyInfo screen. Each callback
 * compares itself with the screen's requestCallback field and acts only while it is still the
 * current one, so the screen switches requests by replacing that field. A result of 1 passes the
 * parsed data to showStudyForm. Any other result, a parse error or a network failure shows
 * errorView and a toast. Both success and failure refresh the date adapter and stop the loading
 * indicator.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ChildStudyInfoCallback extends RequestCallback {
    final ChildStudyInfo studyInfo;

    ChildStudyInfoCallback(ChildStudyInfo studyInfo) {
        this.studyInfo = studyInfo;
    }

    @Override
    public void onSuccess(String result) {
        // A reply to a request the screen has since replaced or dropped is ignored.
        if (studyInfo.requestCallback != this) {
            return;
        }
        // Runs on both paths so the date strip redraws whatever the outcome; the adapter can be
        // null, so it is checked first.
        if (studyInfo.dateAdapter != null) {
            studyInfo.dateAdapter.notifyDataSetChanged();
        }
        LoadingProgressHelper.stopLoadingActivity(studyInfo.getActivity());
        // All three state views are hidden before parsing, so only the failure branches below
        // bring errorView back.
        studyInfo.errorView.setVisibility(View.GONE);
        studyInfo.allEmptyView.setVisibility(View.GONE);
        studyInfo.itemEmptyView.setVisibility(View.GONE);

        try {
            ParentStudyFormBean studyFormBean = new Gson().fromJson(result, ParentStudyFormBean.class);
            // Only a result of 1 counts as success; any other value shows errorView with the
            // server's message.
            if (studyFormBean.getResult() == 1) {
                studyInfo.showStudyForm(studyFormBean.getData());
            } else {
                studyInfo.errorView.setVisibility(View.VISIBLE);
                ToastUtils2.showShortToast(studyInfo.getActivity(), studyFormBean.getMsg());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.verbose(ex.toString());
            studyInfo.errorView.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToastResource(studyInfo.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String result) {
        if (studyInfo.requestCallback != this) {
            return;
        }
        if (studyInfo.dateAdapter != null) {
            studyInfo.dateAdapter.notifyDataSetChanged();
        }
        // The raw response text is shown as the toast message.
        ToastUtils2.showShortToast(studyInfo.getActivity(), result);
        LoadingProgressHelper.stopLoadingActivity(studyInfo.getActivity());
        studyInfo.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(long total, long current, boolean uploading) {
    }
}

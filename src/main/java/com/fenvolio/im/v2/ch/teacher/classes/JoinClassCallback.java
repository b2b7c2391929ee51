/*
 * Handles the reply to the join-by-school request sent by ClassCodeSubmitCallback, reaching the
 * AddClassByClass screen through that callback's owner. The loading indicator is stopped first. A
 * refusal or a failure only shows a toast. Success reloads the class list, stores the school
 * details in preferences and sets static flags on ClassManagerAcyivity and SchoolSearchActivity.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.campus.activity.SchoolSearchActivity;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class JoinClassCallback extends RequestCallback {
    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(joinCallbackOwner.owner.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            // A result below 1 is a refusal, so nothing is stored and the list is not reloaded.
            if(bean.getResult() < 1) {
                ToastUtils2.showShortToast(joinCallbackOwner.owner.getActivity(), bean.getMsg());
            } else {
                ClassManagerAcyivity.needsReload = true;
                joinCallbackOwner.owner.loadClasses();
                PreferenceUtils.putInt(joinCallbackOwner.owner.getActivity(), "hasClass", 1);
                // The school details come from the owner screen rather than the reply, and
                // schoolId is stored as an int, matching AddClassByCodeCallback.
                PreferenceUtils.putInt(joinCallbackOwner.owner.getActivity(), "schoolId", joinCallbackOwner.owner.schoolId);
                PreferenceUtils.putString(joinCallbackOwner.owner.getActivity(), "schoolName", joinCallbackOwner.owner.schoolName);
                // This screen is not finished here; only the static flag on SchoolSearchActivity
                // is set.
                SchoolSearchActivity.finishOnResume = true;
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(joinCallbackOwner.owner.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(joinCallbackOwner.owner.getActivity());
        ToastUtils2.showShortToast(joinCallbackOwner.owner.getActivity(), msg);
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    final ClassCodeSubmitCallback joinCallbackOwner;

    JoinClassCallback(ClassCodeSubmitCallback joinCallbackOwner) {
        this.joinCallbackOwner = joinCallbackOwner;
    }
}

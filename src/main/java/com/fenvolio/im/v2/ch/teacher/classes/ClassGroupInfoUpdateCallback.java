/*
 * Handles the reply to moving users between groups on ClassGroupInfoActivity. On success it leaves
 * edit mode, restores the button label, hides the change bar, flags the group list screen and
 * reloads this group's members; otherwise it only shows a toast. The loading overlay is stopped on
 * every path, and the error image is never touched.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class ClassGroupInfoUpdateCallback extends RequestCallback {
    final ClassGroupInfoActivity activity;

    ClassGroupInfoUpdateCallback(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            if (bean.getResult() > 0) {
                // editMode is cleared before notifyDataSetChanged so that the rows redraw in
                // normal mode.
                activity.userAdapter.editMode = false;
                activity.userAdapter.notifyDataSetChanged();
                activity.changeUserButton.setText(activity.getResources().getString(R.string.tag_change_group_user));
                activity.changeView.setVisibility(View.GONE);
                // Static flag on ClassGroupListActivity, set because moving users changes group
                // contents while this screen is open.
                ClassGroupListActivity.needsRefresh = true;
                // The members are reloaded from the server so that the list no longer shows the
                // users who were just moved out.
                activity.loadGroupUsers();
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String text) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), text);
    }
}

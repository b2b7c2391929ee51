/*
 * Handles the authority-config response for the task creation screen. The JSON is parsed with
 * Gson, then the module list is walked and one task-type button is shown or hidden for each known
 * module id, based on that module's enable flag. It also records in activity.loaded whether the
 * SPEECH_TASK module is enabled, and sets that flag to false on either error path. The loading
 * dialog is dismissed on success and on a server error, while onNetworkError only clears the flag.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.http.config.ModuleIds;
import com.fenvolio.im.v3.bean.GetAuthorityConfigBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class CreateTaskAuthorityCallback implements HttpCallback {
    final CreateTaskActivity activity;

    CreateTaskAuthorityCallback(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseStr) {
        LoadingDialog.dismiss();
        GetAuthorityConfigBean GetAuthorityConfig = new Gson().fromJson(responseStr, GetAuthorityConfigBean.class);
        // Buttons change only when the result is positive and the module list is non-empty;
        // otherwise every button keeps its current visibility.
        if (GetAuthorityConfig.getResult() > 0 && GetAuthorityConfig.getData() != null && GetAuthorityConfig.getData().getMoudleList() != null && GetAuthorityConfig.getData().getMoudleList().size() > 0) {
            for (int i = 0; i < GetAuthorityConfig.getData().getMoudleList().size(); i++) {
                if (GetAuthorityConfig.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.SPEECH_TASK) {
                    // Only an enable value of exactly 1 counts as enabled, so a value of 0 or 2
                    // both hide the button and leave loaded false.
                    activity.loaded = GetAuthorityConfig.getData().getMoudleList().get(i).getEnable() == 1;
                    if (activity.loaded) {
                        activity.tszyButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.tszyButton.setVisibility(View.GONE);
                    }
                } else if (GetAuthorityConfig.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.VIDEO_TASK) {
                    if (GetAuthorityConfig.getData().getMoudleList().get(i).getEnable() == 1) {
                        activity.tzxlButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.tzxlButton.setVisibility(View.GONE);
                    }
                } else if (GetAuthorityConfig.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.PAPER_TASK) {
                    if (GetAuthorityConfig.getData().getMoudleList().get(i).getEnable() == 1) {
                        activity.kymkButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.kymkButton.setVisibility(View.GONE);
                    }
                } else if (GetAuthorityConfig.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.RESOURCE_TASK) {
                    if (GetAuthorityConfig.getData().getMoudleList().get(i).getEnable() == 1) {
                        activity.jqzyButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.jqzyButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        activity.loaded = false;
    }

    @Override
    public void onNetworkError(String errorMsg) {
        activity.loaded = false;

    }
}

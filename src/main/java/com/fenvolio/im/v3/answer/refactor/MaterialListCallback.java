/*
 * Handles the material list for the version chosen in MaterialActivity, writing straight into that
 * activity's fields. On success it stores the list, shows the material row, and selects the
 * material whose id matches the activity's materialId, or otherwise the first one.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.MaterialListBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class MaterialListCallback implements HttpCallback {
    final MaterialActivity activity;

    MaterialListCallback(MaterialActivity materialActivity) {
        activity = materialActivity;
    }

    @Override
    public void onError(String response) {
        // Dismisses the loading dialog shown by loadMaterials, logs the response and shows the
        // network error string.
        LoadingDialog.dismiss();
        Logger.verbose(response.toString());
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onSuccess(String result) {
        LoadingDialog.dismiss();
        MaterialListBean materialListBean = new Gson().fromJson(result, MaterialListBean.class);
        // A null parse, or any result other than 1, leaves the previous materialList and selection
        // untouched, because the return comes before the assignment.
        if (materialListBean == null || materialListBean.getResult() != 1) {
            // 显示错误信息
            ToastUtils2.showShortToast(activity, "获取教材失败");
            return;
        }
        activity.materialList = materialListBean.getData();
        if (activity.materialList != null && activity.materialList.size() > 0) {
            activity.materialLayout.setVisibility(View.VISIBLE);
            // A materialId of 0 means none was passed in, so the first material is chosen
            // directly.
            if (activity.materialId != 0) {
                boolean hasSelected = false;
                for (MaterialListBean.DataBean materialBean : activity.materialList) {
                    if (activity.materialId == materialBean.getMaterialId()) {
                        activity.showMaterial(materialBean);
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    activity.showMaterial(activity.materialList.get(0));
                }
            } else {
                activity.showMaterial(activity.materialList.get(0));
            }

        } else {
            // An empty list hides the material row and clears the previous material's id and name,
            // so they are not posted with the new version.
            activity.materialLayout.setVisibility(View.GONE);
            activity.showMaterial(new MaterialListBean.DataBean());
            ToastUtils2.showShortToast(activity, "该版本下无教材");
        }
    }

    @Override
    public void onNetworkError(String response) {
    }
}

/*
 * Receives the authority-config response for StudentMainActivity and turns it into per-module
 * enable flags on that activity. On success the JSON is parsed with Gson, and each module-list
 * entry whose id matches a ModuleIds constant sets the matching flag to whether its enable value
 * is 1. The track entry also shows or hides trackLayout. Both failure paths clear five of the
 * flags and leave trackEnabled and zhilingEnabled as they were.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.http.config.ModuleIds;
import com.fenvolio.im.v3.bean.GetAuthorityConfigBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class AuthorityCallback implements HttpCallback {

    /**
     * The activity whose flags and views this callback writes; it is fixed at construction.
     */
    final StudentMainActivity activity;

    AuthorityCallback(StudentMainActivity ac) {
        activity = ac;
    }

    /**
     * Same effect as onNetworkError: the galneRex, dbk, yxw, kymk and yypy flags go off, while
     * track and zhiling keep their earlier values.
     */
    @Override
    public void onError(String error) {
        activity.galneRexEnabled = false;
        activity.dbkEnabled = false;
        activity.yxwEnabled = false;
        activity.kymkEnabled = false;
        activity.yypyEnabled = false;
    }
    @Override
    public void onNetworkError(String error) {
        activity.galneRexEnabled = false;
        activity.dbkEnabled = false;
        activity.yxwEnabled = false;
        activity.kymkEnabled = false;
        activity.yypyEnabled = false;
    }
    @Override
    public void onSuccess(String data) {
        Logger.warn("TTTTTTTTT jssjjs " + data);

        // The loading dialog is closed on this path; the two error callbacks do not touch it.
        LoadingDialog.dismiss();

        Gson gson = new Gson();
        GetAuthorityConfigBean configBean = gson.fromJson(data, GetAuthorityConfigBean.class);
        // A result of 0 or less, a null data block or a null or empty module list leaves every
        // flag unchanged, and modules absent from the list also keep their earlier values.
        if(configBean.getResult() > 0){
            if(configBean.getData() != null){
                if(configBean.getData().getMoudleList() != null){
                    if(configBean.getData().getMoudleList().size() > 0){
                        // Entries are checked in list order, so if an id appears twice the later
                        // entry's enable value wins; ids matching no constant are skipped.
                        for(int i = 0; i < configBean.getData().getMoudleList().size(); i++){
                            if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.SING_SOUND){
                                // Any enable value other than 1, such as 0 or 2, counts as
                                // disabled.
                                activity.galneRexEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.TRACK){
                                activity.trackEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                                // trackLayout may not exist when the response arrives, so the view
                                // is only touched if present; trackEnabled is set either way.
                                if(activity.trackEnabled){
                                    if(activity.trackLayout != null){
                                        activity.trackLayout.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    if(activity.trackLayout != null){
                                        activity.trackLayout.setVisibility(View.GONE);
                                    }
                                }
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.DBK){
                                activity.dbkEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.YXW){
                                activity.yxwEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.KYMK){
                                activity.kymkEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.YYPY){
                                activity.yypyEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }else if(configBean.getData().getMoudleList().get(i).getMoudleId() == ModuleIds.ZHILING){
                                activity.zhilingEnabled = configBean.getData().getMoudleList().get(i).getEnable() == 1;
                            }
                        }
                    }
                }
            }
        }
    }

}

/*
 * Handles the server's answer to a lesson delete started by DeleteLessonConfirmListener, reaching
 * LessonActivity through holder.owner.activity. Both success and failure first hide the loading
 * indicator. A result of 1 reloads the lesson list. Other results show the server message, and
 * parse errors show a network error toast.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LessonDeleteCallback extends RequestCallback {
    final DeleteLessonConfirmListener holder;
    LessonDeleteCallback(DeleteLessonConfirmListener h){this.holder=h;}
                @Override
                public void onSuccess(String result) {
                    LoadingProgressHelper.stopLoadingActivity(holder.owner.activity.getActivity());

                    try {
                        SuperBean superBean = new Gson().fromJson(result, SuperBean.class);
                        if(superBean.getResult()== 1){

                            // pageIndex is cleared to 0 before loadFirstPage; LessonListCallback
                            // later overwrites it with the page number the server returns.
                            holder.owner.activity.pageIndex = 0;
                            holder.owner.activity.loadFirstPage();

                        }else{
                            ToastUtils2.showShortToast(holder.owner.activity.getActivity(),superBean.getMsg());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Logger.verbose(e.toString());
                        ToastUtils2.showShortToastResource(holder.owner.activity.getActivity(), R.string.net_error);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The msg from the HTTP layer is shown as-is, and the list is left untouched.
                    LoadingProgressHelper.stopLoadingActivity(holder.owner.activity.getActivity());
                    ToastUtils2.showShortToast(holder.owner.activity.getActivity(), msg);
                }

                @Override
                public void onProgress(long progress, long total, boolean isUploading) {

                }
}

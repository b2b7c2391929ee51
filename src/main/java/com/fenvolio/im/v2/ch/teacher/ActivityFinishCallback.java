/*
 * Handles the server's reply to the create request sent from ActivityCreateActivity. Each reply
 * path first hides the loading indicator, and a success then parses the JSON into a SuperBean. A
 * result of 1 flags the activity list and closes the screen, any other result shows the server's
 * message, and a parse failure shows a generic network error toast.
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

class ActivityFinishCallback extends RequestCallback {
    final ActivityCreateActivity activity;
    ActivityFinishCallback(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onSuccess(String result) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            try {
                SuperBean superBean = new Gson().fromJson(result, SuperBean.class);
                if(superBean.getResult()==1){
                    // Set before finish so that ActivitiesActivity sees it; the flag is static, so
                    // it outlives this screen.
                    ActivitiesActivity.needRefresh =true;
                    activity.finish();

                }else{
                    ToastUtils2.showShortToast(activity.getActivity(),superBean.getMsg());
                }
            }catch (Exception e){
                // Also catches an empty or malformed body, because Gson then yields null or
                // throws. The loading indicator is stopped here a second time.
                e.printStackTrace();
                Logger.verbose(e.toString());
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
                LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
            // The msg from the HTTP layer is shown unchanged.
            ToastUtils2.showShortToast(activity.getSelf(), msg);
        }

        @Override
        public void onProgress(long progress, long total, boolean isUploading) {

        }
}

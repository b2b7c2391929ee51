/*
 * Finishes a reply post started by ReplyPostTask, and both outcomes stop the loading view. Success
 * hides the face panel and adds one to the ReplyData's reply count. It copies the new count into
 * the count view when one was given, and failure shows the error text.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.device.TaskLauncher;

class ReplyPostCallback extends TaskLauncher.Listener{

    final ReplyPostTask holder;

    ReplyPostCallback(ReplyPostTask holder){
        this.holder = holder;
    }


    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(holder.task.getHostActivity());
        FaceHelper.hideFacePanel(holder.task.getHostActivity());
        holder.data.setReplyNum(holder.data.getReplyNum()+1);
        if(holder.countView!=null){
            holder.countView.setText(String.valueOf(holder.data.getReplyNum()));
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        LoadingProgressHelper.stopLoadingActivity(holder.task.getHostActivity());
        ToastUtils2.showShortToast(holder.task.getHostActivity(), errorMsg);
    }
}

/*
 * Uses JavaScript alert() calls from the task web page as a message channel: each alert text is
 * parsed as JSON into TaskResultBean, and its result code picks an action in the activity. The
 * alert is confirmed at once and true is returned, so the WebView shows no alert dialog. Codes
 * 611, 610, 2002, 2000 and 2001 close the screen, open push setup, open the choose dialog, store
 * the result data, or preview images. Any other code, or text that fails to parse, is shown as a
 * toast.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送任务webview的JS事件回调实现
 */
class TaskJsChromeClient extends WebChromeClient {

    private final CreateTaskJspActivity activity;

    TaskJsChromeClient (CreateTaskJspActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        // Confirming before any other work lets the page's alert call return even if the parsing
        // below throws.
        result.confirm();
        Logger.debug( message);

        try{

            TaskResultBean resultBean = new Gson().fromJson(message, TaskResultBean.class);

            if(resultBean.getResult() == 611){
                //关闭

                activity.finish();

            }else if(resultBean.getResult() == 610){
                //去推送
                Intent intent = new Intent(activity.getActivity(), PushTaskActivity.class);
                // The push screen gets the paper id, the subject data with its grade and subject
                // ids, and 2 in the "type" extra.
                intent.putExtra("subjectListData", activity.subjectListData);
                intent.putExtra("id", resultBean.getData().getPaperid());
                intent.putExtra("getGradetId", activity.subjectListData.getGradetId());
                intent.putExtra("getSubjectId", activity.subjectListData.getSubjectId());
                intent.putExtra("type", 2);
                activity.startActivity(intent);

            }else if(resultBean.getResult() == 2002){

                // The item id is stored on the activity before the choose dialog is shown.
                activity.itemId = resultBean.getData().getItemId();
                activity.showChooseDialog();


            }else if(resultBean.getResult() == 2000){

                activity.taskResultData = resultBean.getData();


            }else if(resultBean.getResult() == 2001){//查看大图
                // Each image string becomes the path of an ImageInfo2, and the preview opens at
                // getImgIndex. A missing or empty list only logs.
                if(resultBean.getData().getImgList() != null && resultBean.getData().getImgList().size() != 0) {

                    List<ImageCompressor.ImageInfo2> images = new ArrayList<>();
                    for( TaskResultBean.ImgStr imgStr : resultBean.getData().getImgList()){
                        ImageCompressor.ImageInfo2 image2 = new ImageCompressor.ImageInfo2();
                        image2.path = imgStr.getImgStr();
                        images.add(image2);
                    }
                    activity.imagePreview.showGlance(images, resultBean.getData().getImgIndex());
                }else{
                    Logger.verbose("error 204003");
                }

            }else{
                ToastUtils2.showShortToast(activity.getActivity(), message);
            }

        }catch (Exception e){
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToast(activity.getActivity(), message);
        }

        return true;
    }
}

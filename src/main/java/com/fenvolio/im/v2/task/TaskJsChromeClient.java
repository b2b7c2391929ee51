/*
 * Turns JavaScript alert() calls from the task web page into native actions. Each message is
 * parsed with Gson as TaskResultBean and dispatched on its result code, and every handled code
 * returns true. Unknown codes and text that fails to parse fall through to a plain dialog that
 * shows the raw message.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.marktask.CurrentActivityHolder;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class TaskJsChromeClient extends WebChromeClient {

    final JspTestTask task;

    TaskJsChromeClient(JspTestTask task) {
        this.task = task;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming before any parsing lets the page's script continue even if a later step
        // throws.
        result.confirm();
        Logger.debug(message);
        try {

            // 解析Web 发送过来的数据，格式转换
            Gson gson = new Gson();
            TaskResultBean taskResultBean = gson.fromJson(message, TaskResultBean.class);

            // Code 101 shows the finish button, but never for a teacher user; code 102 hides it
            // for everyone.
            if (taskResultBean.getResult() == 101) {
                if (!task.isTeacherUser()) {
                    task.finishButton.setVisibility(View.VISIBLE);
                }
                return true;
            }

            if (taskResultBean.getResult() == 102) {
                task.finishButton.setVisibility(View.GONE);
                return true;
            }

            // Codes 1 and 3 both mark the task as pending with TaskLauncher2 and reload the task
            // page from webUrl.
            if (taskResultBean.getResult() == 1) {
                TaskLauncher2.setPendingId(task.taskId);
                task.webView.loadUrl(task.webUrl);
                return true;
            } else if (taskResultBean.getResult() == 3) {
                TaskLauncher2.setPendingId(task.taskId);
                task.webView.loadUrl(task.webUrl);
                return true;
            } else if (taskResultBean.getResult() == 1000) {//打开相机或相册
                // The image-source dialog is built once and reused, and both of its buttons share
                // task.dialogClickListener.
                if (task.loader == null) {
                    task.loader = new ImgChoiceDialog.ChooseDialogBuilder(task.getSelf())
                            .setPositiveButton(R.string.choice_img_from_camera, task.dialogClickListener)
                            .setNegativeButton(R.string.choice_img_from_sdcard, task.dialogClickListener)
                            .create();
                }
                if (!task.loader.isShowing()) {
                    task.loader.show();
                }
                return true;

            } else if (taskResultBean.getResult() == 2001) {//打开查看大图界面
                // A missing or empty image list logs an error and still returns true, so no
                // fallback dialog appears.
                if (taskResultBean.getData().getImgList() == null || taskResultBean.getData().getImgList().size() == 0) {
                    Logger.error("error 204003");
                    return true;
                }
                List<ImageCompressor.ImageInfo2> imgList = new ArrayList<>();
                for (TaskResultBean.ImgStr imgStr : taskResultBean.getData().getImgList()) {
                    ImageCompressor.ImageInfo2 imageInfo = new ImageCompressor.ImageInfo2();
                    imageInfo.path = imgStr.getImgStr();
                    imgList.add(imageInfo);
                }
                // Each image string becomes an ImageInfo2 path, and the page's imgIndex picks
                // which image is shown first.
                task.helper.showGlance(imgList, taskResultBean.getData().getImgIndex());
                return true;
            } else if (taskResultBean.getResult() == -200000001 || taskResultBean.getResult() == -200000002) {
                // This dialog is built on the activity that CurrentActivityHolder reports rather
                // than the task's host, and it shows the server's msg text.
                new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity())
                        .setTitle("提交出错")
                        .setMessage(taskResultBean.getMsg())
                        .setPositiveButton("确定", new SubmitErrorCancelListener(this))
                        .create().show();
                return true;
            }

        } catch (Exception e) {
            // Parse failures end here, including a null message that leaves taskResultBean null,
            // and control then falls to the generic dialog.
            e.printStackTrace();
            Logger.error("onJsAlert " + e.toString());
        }

        new CommonDialog.DialogBuilder(task.getHostActivity())
                .setMessage(message)
                .setNegativeButton(R.string.dialog_choice_y, new DismissDialogListener(this))
                .create().show();
        return true;
    }


}

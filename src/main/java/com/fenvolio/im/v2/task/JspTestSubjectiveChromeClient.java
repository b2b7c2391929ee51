/*
 * Takes the JSON that the subjective-test page sends through a JavaScript alert and acts on it in
 * place of a browser alert. The text is parsed as a TaskResultBean, and its result code picks the
 * action. 101 sets up the answer button and a text watcher, 102 hides the button, and 2001
 * previews the listed images. Any other code, or text that fails to parse, is shown unchanged in a
 * dialog with one confirm button.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class JspTestSubjectiveChromeClient extends WebChromeClient {
    final JspTestSubjectiveTask task;
    JspTestSubjectiveChromeClient(JspTestSubjectiveTask taskInstance) { this.task = taskInstance; }
    @Override
    public boolean onJsAlert(WebView webView, String url, final String rawData, JsResult jsResult) {
        CommonDialog errorDialog;
        // Confirming first releases the page's alert call before any of the handling below,
        // including a dialog shown later.
        jsResult.confirm();
        Logger.debug(rawData);
        try {
            TaskResultBean resultData = new Gson().fromJson(rawData, TaskResultBean.class);
            if (resultData.getResult() == 101) {
                Button finishButtonV = this.task.getFinishButton2();
                finishButtonV.setText(this.task.getResources().getText(R.string.tag_answer));
                if (!this.task.isTeacher()) {
                    finishButtonV.setVisibility(View.VISIBLE);
                    this.task.showAnswerView();
                }
                // The click listener and the watcher are attached for teachers as well; only
                // making the button visible and showing the answer view are limited to students.
                finishButtonV.setOnClickListener(new ShowAnswerCardClickListener(this));
                this.task.addAnswerTextWatcher(new AnswerInputWatcher(this, finishButtonV));
                return true;
            }
            // 102: the button is hidden, and so is a student's answer panel.
            if (resultData.getResult() == 102) {
                this.task.getFinishButton2().setVisibility(View.GONE);
                if (!this.task.isTeacher()) {
                    this.task.hideAnswerView();
                }
                return true;
            }
            if (resultData.getResult() == 2001) {
                // A missing or empty image list is only logged; no preview and no dialog are
                // shown.
                if (resultData.getData().getImgList() == null || resultData.getData().getImgList().size() == 0) {
                    Logger.verbose("error 204003");
                    return true;
                }
                List<ImageCompressor.ImageInfo2> previewImages = new ArrayList<>();
                for (TaskResultBean.ImgStr imgInfo : resultData.getData().getImgList()) {
                    ImageCompressor.ImageInfo2 previewImage = new ImageCompressor.ImageInfo2();
                    // Only the path is filled; each image string from the page becomes one preview
                    // entry, in list order.
                    previewImage.path = imgInfo.getImgStr();
                    previewImages.add(previewImage);
                }
                this.task.pickerPopup.showGlance(previewImages, resultData.getData().getImgIndex());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for unknown codes and also after a parse error, because the catch falls through
        // to here.
        errorDialog = new CommonDialog.DialogBuilder(this.task.getActivity())
                .setMessage(rawData)
                .setNegativeButton(R.string.dialog_choice_y, new JspTestSubjectiveAlertCancelListener(this))
                .create();
        errorDialog.show();
        return true;
    }
}

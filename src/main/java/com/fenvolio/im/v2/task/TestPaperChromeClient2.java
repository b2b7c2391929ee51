/*
 * Uses JavaScript alert() calls from the JspTestPaperTask page as JSON commands. Each message is
 * parsed into a TaskResultBean and dispatched on its result code to reload, move between questions
 * and the answer card, submit, pick or view images, or open the answer editor. Handled codes
 * return true with no dialog, while code 3, unknown codes and unparseable messages are shown in a
 * text dialog closed by TestPaperAlertCancelListener. Navigation reads and writes paperTask's
 * currentQuestion, lastQuestion, questionList and finished fields.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class TestPaperChromeClient2 extends WebChromeClient {
    final JspTestPaperTask paperTask;

    TestPaperChromeClient2(JspTestPaperTask task) {
        paperTask = task;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Any voice playback is stopped before the command is handled, whatever the command turns
        // out to be.
        result.confirm();
        VoicePlayer.getInstance().stop();
        Logger.debug(message);
        try {
            TaskResultBean resultBean = new Gson().fromJson(message, TaskResultBean.class);
            // Code 1 refreshes content in knowledge-point mode and otherwise reloads jspUrl.
            if (resultBean.getResult() == 1) {
                if (paperTask.fromKnowledgePoint) {
                    paperTask.refreshContent();
                } else {
                    paperTask.webView.loadUrl(paperTask.jspUrl);
                }
                return true;
            } else if (resultBean.getResult() == 3) {
                // the message is still shown in the dialog below
                if (paperTask.fromKnowledgePoint) {
                    paperTask.refreshContent();
                } else {
                    paperTask.webView.loadUrl(paperTask.jspUrl);
                }
            } else if (resultBean.getResult() == 401) {
                // 跳转到指定题目
                paperTask.currentQuestion = resultBean.getData().getPageNum();
                // A page number of -1 means the answer card, and any other value is treated as a
                // 1-based question number.
                if (paperTask.currentQuestion == -1) {
                    // 跳转到答题卡
                    paperTask.cardTitleLayout.setVisibility(View.VISIBLE);
                    paperTask.pageChoiceView.setVisibility(View.GONE);
                    paperTask.hideAnswerView();
                    paperTask.hideAnswerBody();
                    // The answer of the question being left is saved before lastQuestion is
                    // overwritten. On the card, lastQuestion becomes -1.
                    paperTask.saveAnswer(paperTask.lastQuestion);
                    paperTask.lastQuestion = paperTask.currentQuestion;
                } else {
                    // 跳转到对应的题目
                    if (paperTask.questionList != null) {
                        // Without a loaded questionList the new currentQuestion is kept but the
                        // screen is not updated. Question 1 dims and disables the previous button.
                        if (paperTask.currentQuestion == 1) {
                            paperTask.lastButton.setClickable(false);
                            paperTask.lastButton.setAlpha(0.4f);
                        } else {
                            paperTask.lastButton.setClickable(true);
                            paperTask.lastButton.setAlpha(1f);
                        }
                        // Example: with five questions, page 5 and finished false, the next button
                        // reads submit and the title is "5/5". When the paper is finished, it
                        // still reads next.
                        if (paperTask.currentQuestion == paperTask.questionList.size() && !paperTask.finished) {
                            paperTask.nextButton.setText(R.string.tag_test_submit);
                        } else {
                            paperTask.nextButton.setText(R.string.tag_test_next);
                        }
                        paperTask.cardTitleLayout.setVisibility(View.GONE);
                        paperTask.pageChoiceView.setVisibility(View.VISIBLE);
                        paperTask.setTitle(paperTask.currentQuestion + "/" + paperTask.questionList.size());
                        paperTask.saveAnswer(paperTask.lastQuestion);
                        paperTask.lastQuestion = paperTask.currentQuestion;
                        // 选择性质判断
                        if (paperTask.questionList.get(paperTask.currentQuestion - 1).getQuestionType() == 1) {
                            // The type check reads element currentQuestion - 1, so page 3 checks
                            // element 2. Only type 1 gets the answer panel, and other types hide
                            // it.
                            paperTask.showAnswerForQuestion();
                        } else {
                            paperTask.hideAnswerView();
                            paperTask.hideAnswerBody();
                        }
                    }
                }
                return true;
            } else if (resultBean.getResult() == 201) {
                // 点击交卷
                if (paperTask.answers != null && paperTask.answers.size() > 0) {
                    // Pending answers are uploaded starting at index 0. Otherwise the paper is
                    // submitted directly.
                    paperTask.uploadAnswers(0, null);
                } else {
                    paperTask.submitPaper(null);
                }
                return true;
            } else if (resultBean.getResult() == 1000) {
                // 上传拍照图片
                if (paperTask.loader == null) {
                    // The chooser is built once and reused, and it is only shown if not already
                    // showing, so repeated requests do not stack dialogs.
                    paperTask.loader = new ImgChoiceDialog.ChooseDialogBuilder(paperTask.getSelf())
                            .setPositiveButton(R.string.choice_img_from_camera, paperTask.dialogClickListener2)
                            .setNegativeButton(R.string.choice_img_from_sdcard, paperTask.dialogClickListener2)
                            .create();
                }
                if (!paperTask.loader.isShowing()) {
                    paperTask.loader.show();
                }
                return true;
            } else if (resultBean.getResult() == 1100) {
                // 打开回答页面
                paperTask.showAnswerView();
                paperTask.showAnswerBody();
                // A new ReplyData carrying only the answer id from the page is bound to the send
                // button together with taskId.
                ReplyData replyData = new ReplyData();
                replyData.setReplyId(resultBean.getData().getAnswerId());
                paperTask.bindSendButton(paperTask.taskId, replyData);
                return true;
            } else if (resultBean.getResult() == 2001) {
                // 查看/编辑图片
                if (resultBean.getData().getImgList() == null || resultBean.getData().getImgList().size() == 0) {
                    // A missing or empty image list is only logged and consumed, so nothing is
                    // shown.
                    Logger.verbose("error 204003");
                    return true;
                }
                // Each image string becomes the path of an ImageInfo2 in page order, and the
                // viewer opens at imgIndex.
                List<ImageCompressor.ImageInfo2> images = new ArrayList();
                for (TaskResultBean.ImgStr imgStr : resultBean.getData().getImgList()) {
                    ImageCompressor.ImageInfo2 imageInfo = new ImageCompressor.ImageInfo2();
                    imageInfo.path = imgStr.getImgStr();
                    images.add(imageInfo);
                }
                paperTask.taskHelper.showGlance(images, resultBean.getData().getImgIndex());
                return true;
            }
        } catch (Exception e) {
            // Parse failures and missing data objects fall through to the text dialog below.
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
        CommonDialog dialog = new CommonDialog.DialogBuilder(paperTask.getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.dialog_choice_y, new TestPaperAlertCancelListener(this))
                .create();
        dialog.show();
        return true;
    }
}

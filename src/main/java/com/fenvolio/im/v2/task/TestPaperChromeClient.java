/*
 * Reads JavaScript alert() calls from the test paper web page as JSON commands and drives the
 * JspTestPaperTaskNew screen with them. Each alert is confirmed and voice playback stopped, then
 * the result code picks an action: reload the page, save or upload answers, switch questions, pick
 * or view images, open the answer panel, or report a submit error. Page switching keeps
 * questionPage as the page shown before, so its answer is saved before moving on. Every path
 * returns true, so WebView never shows its own alert box.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.CurrentActivityHolder;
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

/**
 * 试卷任务的Web回调
 */
class TestPaperChromeClient extends WebChromeClient {
    final JspTestPaperTaskNew testPaperTask;

    TestPaperChromeClient(JspTestPaperTaskNew testPaperTask) {
        this.testPaperTask = testPaperTask;
    }

    /**
     * Web请求返回信息
     *
     * @param view    主页面
     * @param url     页面地址
     * @param message 提交后返回的信息
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming first lets the page's alert() call return before any native work starts.
        result.confirm();
        VoicePlayer.getInstance().stop();
        Logger.debug(message);
        try {
            // The same parsed bean is checked against each result code in turn. Codes not listed
            // fall through to the final return true with no UI change.
            TaskResultBean bean = new Gson().fromJson(message, TaskResultBean.class);
            // Result 1 reloads jspUrl in the WebView, or refreshes content natively when opened
            // from a knowledge point.
            if (bean.getResult() == 1) {
                if (!testPaperTask.fromKnowledgePoint) {
                    testPaperTask.webView.loadUrl(testPaperTask.jspUrl);
                } else {
                    testPaperTask.refreshContent();
                }
                return true;
            } else if (bean.getResult() == 3) {
                // Result 3 does the same as result 1 and then reaches the final return true.
                if (!testPaperTask.fromKnowledgePoint) {
                    testPaperTask.webView.loadUrl(testPaperTask.jspUrl);
                } else {
                    testPaperTask.refreshContent();
                }
            } else if (bean.getResult() == 201) {
                //提交答案
                if (testPaperTask.answers != null && testPaperTask.answers.size() > 0) {
                    // Pending answers are uploaded starting at index 0. With none, they are saved
                    // directly. Either way extendField is passed through.
                    testPaperTask.uploadAnswersFrom(0, null, bean.getData().getExtendField());
                } else {
                    testPaperTask.saveAnswers(null, bean.getData().getExtendField());
                }
                return true;
            } else if (bean.getResult() == 401) {
                //切换题目
                testPaperTask.currentQuestion = bean.getData().getPageNum();
                Logger.verbose("==================================================" + testPaperTask.currentQuestion);
                if (testPaperTask.currentQuestion == -1) {
                    //显示答题卡
                    testPaperTask.cardTitleView.setVisibility(View.VISIBLE);
                    testPaperTask.pageChoiceView.setVisibility(View.GONE);
                    //隐藏回答页面
                    testPaperTask.hideAnswerView();
                    testPaperTask.hideAnswerBody();
                    // Saves the answer of the page being left, using the old questionPage, before
                    // questionPage moves on. Reversing these two lines would save under the new
                    // page.
                    testPaperTask.saveQuestionAnswer(testPaperTask.questionPage);
                    testPaperTask.questionPage = testPaperTask.currentQuestion;
                } else if (testPaperTask.questions != null) {
                    //显示题目
                    if (testPaperTask.currentQuestion == 1) {
                        // On the first question the previous button is disabled and dimmed to 40%
                        // alpha.
                        testPaperTask.lastButton.setClickable(false);
                        testPaperTask.lastButton.setAlpha(0.4f);
                    } else {
                        testPaperTask.lastButton.setClickable(true);
                        testPaperTask.lastButton.setAlpha(1f);
                    }
                    // For example, with 5 questions, pageNum 5 and an unfinished paper, the next
                    // button reads "submit" and the title becomes "5/5".
                    if (testPaperTask.currentQuestion == testPaperTask.questions.size() &&
                            !testPaperTask.isFinished) {
                        testPaperTask.nextButton.setText(R.string.tag_test_submit);
                    } else {
                        testPaperTask.nextButton.setText(R.string.tag_test_next);
                    }
                    testPaperTask.cardTitleView.setVisibility(View.GONE);
                    testPaperTask.pageChoiceView.setVisibility(View.VISIBLE);
                    testPaperTask.setTitle(testPaperTask.currentQuestion + "/" + testPaperTask.questions.size());
                    Logger.verbose("======================================================++" + testPaperTask.questionPage);
                    testPaperTask.saveQuestionAnswer(testPaperTask.questionPage);
                    testPaperTask.questionPage = testPaperTask.currentQuestion;
                    // Page numbers are 1-based, hence the -1 index. Type 1 shows the question
                    // panel; any other type hides both answer views.
                    if (testPaperTask.questions.get(testPaperTask.currentQuestion - 1).getQuestionType() == 1) {
                        testPaperTask.showQuestion();
                    } else {
                        //隐藏回答页面
                        testPaperTask.hideAnswerView();
                        testPaperTask.hideAnswerBody();
                    }
                }
                return true;
            } else if (bean.getResult() == 1000) {
                //选择图片
                if (testPaperTask.dialogHelper == null) {
                    // The image choice dialog is built once and reused. Both buttons share
                    // dialogClickListener3.
                    testPaperTask.dialogHelper = new ImgChoiceDialog.ChooseDialogBuilder(testPaperTask.getSelf())
                            .setPositiveButton(R.string.choice_img_from_camera,
                                    testPaperTask.dialogClickListener3)
                            .setNegativeButton(R.string.choice_img_from_sdcard,
                                    testPaperTask.dialogClickListener3).create();
                }
                // Skips show when the dialog is already open, so repeated alerts do not stack it.
                if (!testPaperTask.dialogHelper.isShowing()) {
                    testPaperTask.dialogHelper.show();
                }
                return true;
            } else if (bean.getResult() == 1100) {
                //打开回答页面
                testPaperTask.showAnswerView();
                testPaperTask.showAnswerBody();
                // A fresh ReplyData carrying only the answer id is enough for bindSendButton to
                // target that answer.
                ReplyData data = new ReplyData();
                data.setReplyId(bean.getData().getAnswerId());
                testPaperTask.bindSendButton(testPaperTask.taskId, data);
                return true;
            } else if (bean.getResult() == 2001) {
                //显示查看图片
                if (bean.getData().getImgList() == null || bean.getData().getImgList().size() == 0) {
                    // A missing or empty image list only logs and returns.
                    Logger.verbose("error 204003");
                    return true;
                }
                // Each image string becomes an ImageInfo2 path, and showGlance opens at imgIndex.
                List<ImageCompressor.ImageInfo2> infos = new ArrayList<>();
                for (TaskResultBean.ImgStr str : bean.getData().getImgList()) {
                    ImageCompressor.ImageInfo2 imageInfo2 = new ImageCompressor.ImageInfo2();
                    imageInfo2.path = str.getImgStr();
                    infos.add(imageInfo2);
                }

                testPaperTask.answerCardManager.showGlance(infos,
                        bean.getData().getImgIndex());
                return true;
            } else if (bean.getResult() == -200000001 || bean.getResult() == -200000002) {
                //提交失败
                new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity()).setTitle("提交出错").setMessage(bean.getMsg()).setNegativeButton("确定", new ReplyErrorCancelListener(this)).create().show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            // Invalid JSON shows the raw alert text. Any other exception, for example a missing
            // data object, shows the fixed retry message.
            if (e instanceof com.google.gson.JsonSyntaxException) {
                new CommonDialog.DialogBuilder(testPaperTask.getActivity()).setMessage(message).setNegativeButton(R.string.dialog_choice_y, new JsonErrorCancelListener(this)).create().show();
            } else {
                new CommonDialog.DialogBuilder(testPaperTask.getActivity()).setMessage("提交数据失败，请重试").setNegativeButton(R.string.dialog_choice_y, new SubmitFailCancelListener(this)).create().show();
            }
        }

        return true;
    }
}

/*
 * Base screen for one sub-question of an answer sheet: it reads the question from the fragment
 * arguments, inflates a shared layout and fills the stem, score mark, wrong-reason tags, answer
 * history, correct answer, analysis and knowledge-gap blocks according to quesStatus, quesType and
 * showAnswer. Subclasses supply the answer-specific parts through the abstract methods and keep
 * the student's input in localQuestion. Page buttons set pendingStep and call submitAnswer, which
 * builds JSON from localQuestion and posts it when the answer is non-empty and editable; otherwise
 * it goes straight to onDataReset. A successful reply updates localQuestion and also ends in
 * onDataReset, so both paths finish with the local save thread. Lifecycle order matters: onCreate
 * reads arguments, onViewCreated binds views, and EventBus registration in onCreateView is paired
 * with unregistration in onDestroyView.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.common.LogUtil2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.DtkSubmitBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.PreviewOnlyActivity;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.answer.adapter.FillBlankAnsAdapter;
import com.fenvolio.im.v3.answer.adapter.KnowledgeLeakAdapter;
import com.fenvolio.im.v3.bean.BlankAnswerBean;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.LocalSubmitQuestionBean;
import com.fenvolio.im.v3.bean.ShowImgEventBusBean;
import com.fenvolio.im.v3.bean.SubmitKnowledgeBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.ClickUtils;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.KeyboardHeightWatcher;
import com.fenvolio.im.v3.utils.ShowImgListener;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.TrimTextWatcher;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题卡页面相关Fragment基类。
 * 包含题干、分数、原因、历史作答、答案解析等公用区块布局
 */
public abstract class DatikaBaseFragment extends BaseFragment implements DatikaFragmentCallbacks, View.OnClickListener, ShowImgListener {
    /**
     * Copy of the "scoreStatus" argument; read from the bundle here, while the mark area checks
     * smallQuesBean.getScoreStatus() instead.
     */
    private int scoreStatus;
    public String paperId;
    protected String bigDetail;
    protected DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean smallQuesBean;
    @CONST.QUES_TYPE
    protected int quesType;
    /**
     * Paper state from the "paper_status" argument, default 1. Value 0 enables wrong-reason and
     * knowledge input and switches submitType to 2; values 0, 5 and 8 show the answer history.
     */
    @CONST.QUES_STATUS
    protected int quesStatus;
    /**
     * Type sent in the submit payload; starts at 1 and readArguments changes it to 2 when
     * quesStatus is 0.
     */
    @CONST.SUBMIT_TYPE
    protected int submitType = 1;
    /**
     * The student's working answer for this question, filled by subclasses, serialized for submit
     * and kept across state saves under "saved_state_local_ans"; null means nothing has been
     * answered yet.
     */
    protected LocalQuestionBean localQuestion;
    /**
     * Cleared after a successful server save in onDataLoaded(String).
     */
    protected boolean dirtyFlag;
    protected FragmentCallback callback;
    protected String defaultReason;
    List<String> wrongReasons;
    private int analysisUploadType;
    private boolean showAnswer;
    private boolean isFirstQues;
    protected boolean isLastQues;
    /**
     * From the "isFlag" argument; when true a status-1 question stops being editable.
     */
    private boolean isFlagged = false;
    /**
     * Lazy cache of smallQuesBean's answer list, filled on first use by getStudentAnswers or
     * copyStudentAnswers.
     */
    private List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> studentAnswers;
    /**
     * Cached answer chosen by getCurrentStudentAnswer for statuses 0 and 5.
     */
    private DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean currentStudentAnswer;

    private RecyclerView answerImageList;
    protected TextView bigTitle;
    protected NestedScrollView scrollView;
    protected TextView smallTitle;
    protected LinearLayout contentLayout;
    protected View bottomLine;
    protected ViewStub bottomStub;

    private LinearLayout knowLedgeDataLayout;
    private RecyclerView konwledgeShowRecycler;
    private TextView chooseKnoledgeText;
    private Button prePageButton;
    private Button postPageButton;
    LinearLayout pageLayout;

    private TextView scoreText;
    private TextView markText;
    private ImageView halfImageView;
    private ImageView preImage;

    protected TagFlowLayout reasonFlowLayout;
    private TextView reasonText;
    protected EditText reasonInput;
    protected RecyclerView historyRecycler;
    private LinearLayout historyLayout;
    ImageView historyArrow;
    StuAnsAdapter stuAnsAdapter;

    private TextView standardAnswerLabel;
    private TextView standardAnswerContent;
    private TextView parseLabel;
    private TextView parseContent;
    private RecyclerView parseImageList;

    private RecyclerView blankAnswerRecycler;
    private List<BlankItemBean> blankItems;

    /**
     * Knowledge points shown under the question; the same list object is handed to
     * knowledgeAdapter and to localQuestion before submit.
     */
    List<KnowlodgePointBean.DataBean.CheckListBean> knowledgeList = new ArrayList<>();
    KnowledgeLeakAdapter knowledgeAdapter;


    // 记录触发保存的操作：1下一页，2上一页，3列表
    int pendingStep;
    /**
     * Reset to false when the page buttons are shown again in showPageControls.
     */
    boolean loadingFlag = false;
    private LinearLayout knowledgeLayout;
    private AudioRecordFragment.RecordActionListener audioCallback;

    /**
     * Host activity contract, checked in onAttach: onNoAnswer is called when the previous-page
     * button is used with no local answer, and getPaperTaskId supplies the task id for submits and
     * knowledge requests.
     */
    public interface FragmentCallback {
        void saveQuestion(LocalQuestionBean localQuestionBean);
        void onNoAnswer();
        long getPaperTaskId();
    }

    /**
     * Whether the subclass's current answer can be submitted.
     */
    protected abstract boolean isSubmittable();

    /**
     * 获取答案附件类型
     */
    protected abstract String getAttachType();

    /**
     * 返回当前题目ID
     */
    protected abstract long getQuestionId();

    /**
     * Whether the subclass shows the question without input.
     */
    protected abstract boolean isReadOnly();

    /**
     * 更新填空题的数据
     */
    abstract void syncFillBlank();

    /**
     * 获得填空题的数据
     */
    protected abstract List<BlankItemBean> getFillInBlankList();

    /**
     * 获得输入的错题原因
     */
    private String getInputReason() {
        // Only the correction state (quesStatus 0) carries a wrong reason; an empty input falls
        // back to defaultReason, for example "" becomes defaultReason while "careless" is returned
        // as typed.
        if(quesStatus == 0) {
            String reason = reasonInput.getText().toString();
            return TextUtils.isEmpty(reason)? defaultReason : reason;
        }

        return null;
    }

    /**
     * 判断学生的答案是否为空
     */
    public boolean isAnswerEmpty() {
        if(localQuestion == null)return true;

        // Type 12 is the fill-in-blank question (see getTypeName); its answer lives in blank
        // fields, not in answerContent or attachUrl.
        if(smallQuesBean.getAsSubQuestionType() == 12){
            // Any blank mode other than 1 stores one BlankItemBean per blank; the answer is
            // non-empty as soon as one blank has text or at least one image URL.
            if (localQuestion.getFillInBlankType()!=1){
                List<BlankItemBean> stuFillInBlank = localQuestion.getStuFillInBlank();
                if (stuFillInBlank ==null||stuFillInBlank.size()==0){
                    return true;
                }
                boolean answerEmpty=true;
                for (int i = 0; i <stuFillInBlank.size() ; i++) {
                    BlankItemBean blankItemBean = stuFillInBlank.get(i);
                    if (!TextValidator.isBlank(blankItemBean.getStuAnswer())
                            || (blankItemBean.getStuAnswerUrl()!=null&&blankItemBean.getStuAnswerUrl() .size()>0)){
                        answerEmpty=false;
                    }
                }
                return answerEmpty;
            }

            // Blank mode 1 keeps one text field plus an image URL list; both must be blank for the
            // answer to count as empty.
            if(TextValidator.isBlank(localQuestion.getBlankContent())
                    && TextValidator.isBlank(join(localQuestion.getStuFillInBlankAnswer2Url(), ","))) {
                return true;
            }
        }
        else {
            // Other question types are empty only when both the text answer and the attachment URL
            // are blank.
            if(TextValidator.isBlank(localQuestion.getAnswerContent()) && TextValidator.isBlank(localQuestion.getAttachUrl())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断当前题目是否可编辑保存
     */
    protected boolean isEditable() {
        // Parsed as (quesStatus == 1 && !isFlagged) || quesStatus == 0: a status-1 question is
        // editable until it is flagged, a status-0 correction is always editable, and every other
        // status is read-only.
        return (quesStatus == 1) && !isFlagged || quesStatus == 0;
    }

    /**
     * 获取类型为1的学生作答信息
     */
    protected DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean getFirstStudentAnswer() {
        // Scans the answer list in order and returns the first entry whose type is 1, or null when
        // there is none or the question bean is missing.
        if(smallQuesBean == null) {
            return null;
        }

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> answers = getStudentAnswers();

        if(answers != null) {
            for(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer : answers) {
                if(answer.getType() == 1) {
                    return answer;
                }
            }
        }

        return null;
    }

    /**
     * 获取学生当前的作答信息
     */
    protected DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean getCurrentStudentAnswer() {
        // Returns the cached answer when one was already chosen.
        if(smallQuesBean == null) {
            return null;
        }

        if (currentStudentAnswer!=null){
            return currentStudentAnswer;
        }

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> answers = getStudentAnswers();

        if(CommonUtils.isListEmpty(answers)) {
            return null;
        }

        // In statuses 0 and 5 the loop body runs at most once: the first list element is cached
        // and returned.
        if(quesStatus == 0|| quesStatus == 5) {
            for(DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answer : answers) {
                currentStudentAnswer = answer;
                return currentStudentAnswer;
            }
        }
        else {
            // In other statuses the list's first element is returned as soon as any element has
            // type 1; this result is not cached.
            for(int index = 0; index < answers.size(); index++) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean ans = answers.get(index);

                if(ans.getType() == 1) {
                    return answers.get(0);
                }
            }
        }

        return null;
    }

    /**
     * 获取学生的二次改错的作答信息
     */
    protected DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean getSecondStudentAnswer() {
        // Returns the first answer with type 2, used for the second attempt after correction, or
        // null when none exists.
        if (smallQuesBean == null) {
            return null;
        }

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> answers = getStudentAnswers();

        for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answerBean : answers) {
            if (answerBean.getType() == 2) {
                return answerBean;
            }
        }
        return null;
    }

    /**
     * Reads the answer list from smallQuesBean only once; later changes go through the cached
     * list.
     */
    protected List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> getStudentAnswers() {
        if(studentAnswers == null) {
            studentAnswers = smallQuesBean.getStudentAnswer();
        }

        return studentAnswers;
    }

    /**
     * Builds a new ArrayList holding the same answer objects as the cached list, so adding or
     * removing items does not touch the cache, but editing an item does; returns an empty list
     * when there are no answers.
     */
    protected List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> copyStudentAnswers() {

        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> stuAnswers = new ArrayList<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean>();

        if(studentAnswers == null) {
            studentAnswers = smallQuesBean.getStudentAnswer();
        }

        if(studentAnswers != null && studentAnswers.size() > 0) {
            for(int index = 0; index < studentAnswers.size(); index++) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean stuAnsBean = studentAnswers.size() == 2 && studentAnswers.get(index).getType() == 2 ? studentAnswers.get(index) :
                        studentAnswers.get(index);

                stuAnswers.add(stuAnsBean);
            }
        }

        return stuAnswers;
    }

    /**
     * Maps question type codes to the Chinese names used in the sub-question title: 8 single
     * choice, 9 multiple choice, 10 true/false, 11 short answer, 12 fill-in-blank, 13 voice; any
     * other code gives "其他".
     */
    protected String getTypeName(@CONST.QUES_TYPE int type) {
        switch (type) {
            case 8:
                return "选择题";

            case 9:
                return "多选题";

            case 10:
                return "判断题";

            case 11:
                return "简答题";

            case 12:
                return "填空题";

            case 13:
                return "语音题";
        }

        return "其他";
    }

    @CONST.QUES_STATUS
    public int getQuesStatus() {
        return quesStatus;
    }

    @CONST.QUES_TYPE
    public int getQuesType() {
        return quesType;
    }

    @CONST.SUBMIT_TYPE
    public int getSubmitType() {
        return submitType;
    }

    /**
     * Returns "" when there is no local answer. Otherwise it first copies the chosen knowledge
     * points and the wrong reason into localQuestion, then reshapes the answer fields by type, so
     * the JSON always reflects the current screen state.
     */
    protected String buildSubmitJson() {
        if(localQuestion == null) {
            return "";
        }

        localQuestion.setKnowledgePointBeanList(knowledgeList);
        localQuestion.setMistakeReason(getInputReason());

        if(smallQuesBean.getAsSubQuestionType() == 12) {
            // Blank mode 1 becomes one BlankAnswerBean of the text plus the comma-joined URLs,
            // e.g. text "x=2" with URLs [a, b] gives ("x=2", "a,b").
            if(localQuestion.getFillInBlankType() == 1) {
                List<BlankAnswerBean> answerBeans = new ArrayList<>();
                BlankAnswerBean answerBean = new BlankAnswerBean(localQuestion.getBlankContent(),
                        join(localQuestion.getStuFillInBlankAnswer2Url(), ","));

                answerBeans.add(answerBean);
                localQuestion.setCompletionList(answerBeans);
                localQuestion.setSubmitType(1);
            }else if(localQuestion.getFillInBlankType() == 2) {
                List<BlankItemBean> stuAnsList = localQuestion.getStuFillInBlank();
                List<BlankAnswerBean> answerBeans = new ArrayList<>();
                if (stuAnsList!=null&&stuAnsList.size()>0) {
                    for (BlankItemBean blankItemBean : stuAnsList) {
                        BlankAnswerBean answerBean;
                        if (blankItemBean.getStuAnswerUrl() == null || blankItemBean.getStuAnswerUrl().size() == 0) {
                            answerBean = new BlankAnswerBean(blankItemBean.getStuAnswer(), null);
                        }else {
                             answerBean = new BlankAnswerBean(blankItemBean.getStuAnswer(),
                                    join(blankItemBean.getStuAnswerUrl(), ","));
                        }
                        answerBeans.add(answerBean);
                    }
                }
                localQuestion.setCompletionList(answerBeans);
                localQuestion.setSubmitType(2);
            }
            // Fill-in-blank answers travel only in the completion list, so the generic answer and
            // attachment fields are cleared.
            localQuestion.setAnswerContent(null);
            localQuestion.setAttachUrl(null);
            localQuestion.setAttachType(null);
        }
        else {
            // The attachment type follows the URL: null URL gives null type, empty URL gives empty
            // type, and any other URL takes the subclass's getAttachType().
            String attachUrl = localQuestion.getAttachUrl();
            if (attachUrl==null){
                localQuestion.setAttachType(null);
            }else {
                if (attachUrl.equals("")){
                    localQuestion.setAttachType("");
                }else {
                    localQuestion.setAttachType(getAttachType());
                }
            }
        }

        // The payload wraps this single question in a one-element list together with submitType
        // and the task id from the host activity.
        LocalSubmitQuestionBean localSubmitQuestionBean = new LocalSubmitQuestionBean();
        ArrayList<LocalQuestionBean> localQuestionBeanList = new ArrayList<LocalQuestionBean>();
        localSubmitQuestionBean.setType(submitType);
        localSubmitQuestionBean.setTaskId(getTaskId());
        localQuestionBeanList.add(localQuestion);
        localSubmitQuestionBean.setQuestionList(localQuestionBeanList);

        // serializeNulls makes Gson write the cleared fields as explicit JSON nulls instead of
        // leaving them out.
        return new GsonBuilder().serializeNulls().create().toJson(localSubmitQuestionBean);
    }

    /**
     * 读取基础参数信息。
     */
    protected void readArguments() {
        // Called from onCreate only when arguments exist; the bundle must hold "small_ques_bean",
        // since everything below reads from it.
        Bundle bundle = getArguments();

        smallQuesBean = (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean) bundle.getSerializable("small_ques_bean");
        analysisUploadType = bundle.getInt("analysisUploadType");
        showAnswer = bundle.getBoolean("showAnswer", false);
        scoreStatus = bundle.getInt("scoreStatus");
        paperId = bundle.getString("paperId");

        // Normalizes true/false answers: a check mark ("√" or "✓") becomes "1" and a cross ("x" or
        // "✗") becomes "2", matching the "1" test used when showing the correct answer.
        List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> stuAnsList = smallQuesBean.getStudentAnswer();

        if (stuAnsList != null) {
            for (int i = 0; i < stuAnsList.size(); i++) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean bean = stuAnsList.get(i);
                if ("√".equals(bean.getContent()) || "✓".equals(bean.getContent()))
                    bean.setContent("1");
                else if ("x".equals(bean.getContent()) || "✗".equals(bean.getContent()))
                    bean.setContent("2");
            }
        }
        bigDetail = bundle.getString("big_detail");
        quesType = smallQuesBean.getAsSubQuestionType();
        isFirstQues = bundle.getBoolean("is_first_ques");
        isLastQues = bundle.getBoolean("is_last_ques");
        wrongReasons = bundle.getStringArrayList("wrong_reasons");
        // Missing "paper_status" counts as 1, the editable answering state.
        quesStatus = bundle.getInt("paper_status", 1);
        isFlagged = bundle.getBoolean("isFlag", false);

        // Correction mode sends submit type 2 instead of the default 1.
        if (quesStatus == 0) {
            submitType = 2;
        }
    }

    /**
     * 选定错题原因
     */
    protected void applyMistakeReason() {
        // Restores the saved wrong reason into the tag list or the input box, only in correction
        // mode.
        if(quesStatus == 0) {
            selectMistakeReason(localQuestion.getMistakeReason());
        }
    }

    /**
     * 清除输入框焦点
     */
    public void clearInputFocus() {
        if(reasonInput != null) {
            reasonInput.clearFocus();
        }
    }

    /**
     * Requires callback, set in onAttach; calling this before attachment throws a
     * NullPointerException.
     */
    protected long getTaskId() {
        return callback.getPaperTaskId();
    }

    protected void submitAnswer() {
        // Going to the list (step 3) with nothing answered skips saving; the host activity is cast
        // to AnswerSheetNewActivity and its login receiver is unregistered.
        if(pendingStep == 3 && localQuestion == null) {
            ((AnswerSheetNewActivity)getActivity()).unregisterLoginReceiver();
            return ;
        }

        // Blank mode 2 keeps its blanks in subclass views, so they are copied into localQuestion
        // before the emptiness check and the JSON build read them.
        if (localQuestion != null && localQuestion.getFillInBlankType() == 2) {
            localQuestion.setStuFillInBlank(getFillInBlankList());
        }

        LogUtil2.logJson("S0 NoData:" + isAnswerEmpty(), localQuestion);

        // 答案为空或不可编辑时不提交到服务器
        if(isAnswerEmpty() || !isEditable()) {
            onDataReset();
        }
        else {
            // The loading dialog shown here is dismissed by onSuccess, onError or onNetworkError.
            showLoading();
            String params = buildSubmitJson();

            // The reply arrives through the ApiCallback overrides below (onDataLoaded, onError,
            // onNetworkError). Each of them dismisses the loading dialog except the success path,
            // which relies on onSuccess.
            AuthApi.postJsonToEndpoint(params, new ApiCallback(this));
        }
    }

    /**
     * Makes the page buttons visible again and clears loadingFlag.
     */
    public void showPageControls() {
        loadingFlag= false;
        pageLayout.setVisibility(View.VISIBLE);
    }

    public void loadKnowledgePoints() {
        // Only the correction state uses knowledge points, and only when a local answer exists.
        if(quesStatus == 0 && localQuestion!=null) {
            updateKnowledgeList(localQuestion.getKnowledgePointBeanList());
        }
    }

    /**
     * Flips the history list between visible and gone on each call.
     */
    protected void toggleHistoryTags() {
        if(historyRecycler.getVisibility() == View.VISIBLE) {
            historyRecycler.setVisibility(View.GONE);
        }
        else {
            historyRecycler.setVisibility(View.VISIBLE);
        }
    }

    protected boolean fileExists(String fileName) {
        File file = new File(fileName);

        return file.exists();
    }

    /**
     * 查找并选择指定的错题原因。如果在错题列表中未找到，则填入输入框。
     */
    protected void selectMistakeReason(String reason) {
        // Null layout or an empty reason leaves the selection untouched.
        if(reasonFlowLayout == null || TextUtils.isEmpty(reason)) {
            return ;
        }

        TagAdapter adapter = reasonFlowLayout.getAdapter();

        if(adapter == null) {
            return ;
        }

        int itemCount = adapter.getCount();
        boolean match = false;

        // Selects only the first tag whose text equals the reason, replacing any earlier
        // selection; with tags [A, B] and reason "B", index 1 becomes the single selected tag.
        for(int index = 0; index < itemCount; index++) {
            if(adapter.getItem(index).equals(reason)) {
                HashSet<Integer> integers = new HashSet<>();

                integers.add(index);
                adapter.setSelectedList(integers);
                match = true;

                break;
            }
        }

        // A reason that matches no tag was typed by hand, so it goes back into the free-text
        // input.
        if(!match) {
            reasonInput.setText(reason);
        }
    }

    protected boolean isHttpUrl(String filepath) {
        return filepath.startsWith("http://") || filepath.startsWith("https://");
    }

    /**
     * 显示答案解析图片
     */
    public void showAnalysisImages(String url) {
        // 显示答案解析图片区域
        String[] split = url.split(",");

        ArrayList<ImageItem> analysisImages = new ArrayList<>();

        for(int index = 0; index < split.length; index++) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = split[index];

            analysisImages.add(imageItem);
        }

        ImagePickerAdapter3By3 imagePickerAdapter3By3 = new ImagePickerAdapter3By3(getActivity(), analysisImages);
        imagePickerAdapter3By3.setAddDisabled(true);

        imagePickerAdapter3By3.setPickerListener(new DatikaImagePickListener(this, analysisImages));

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        parseImageList.setLayoutManager(layoutManager);
        // Each call adds another spacing decoration to parseImageList.
        parseImageList.addItemDecoration(new GridSpacingItemDecoration(3, Utils.dp2px(getActivity(), 16), false));
        parseImageList.setAdapter(imagePickerAdapter3By3);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement FragmentCallback; any other host fails at attach time
        // with a RuntimeException.
        if(context instanceof FragmentCallback) {
            callback = (FragmentCallback) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so knowledge events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);

        // Large screens without a notch use fragment_select; all others use the vertical
        // fragment_select_ver layout.
        if(ScreenUtils.isLargeScreen(getContext()) && !ScreenUtils.isNotchScreen()) {
            return inflater.inflate(R.layout.fragment_select, container, false);
        }
        else {
            return inflater.inflate(R.layout.fragment_select_ver, container, false);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_pre_page:{
                // pendingStep is set before the click filter, so it changes even when a fast
                // second click is ignored.
                pendingStep = 2;
                //加入防快速点击功能
                if(ClickUtils.isNotFastClick()){
                    // With no local answer there is nothing to save, so control goes to
                    // onDataLoaded(), which tells the host through onNoAnswer.
                    if (localQuestion!=null){
                        submitAnswer();
                    }else {
                        onDataLoaded();
                    }
                }
                break;
            }
            case R.id.bt_post_page:{
                pendingStep = 1;
                // Only the last question's button is throttled; on other questions every click
                // submits.
                if (this.isLastQues){
                    //加入防快速点击功能
                    if(ClickUtils.isNotFastClick()){
                        submitAnswer();
                    }

                }else {
                    submitAnswer();
                }
                break;
            }
            case R.id.tv_knowledge_choose:{
                Intent intent = new Intent(getActivity(), KnowledgeLeakActivity.class);
                intent.putExtra("taskId", getTaskId());
                // The "paperId" extra carries the value returned by the activity's pauseTiming(),
                // which assumes the host is AnswerSheetNewActivity.
                intent.putExtra("paperId", ((AnswerSheetNewActivity) getActivity()).pauseTiming());
                intent.putExtra("questionId", getQuestionId());
                startActivity(intent);
                break;
            }
            case R.id.ll_history_tag:{
                toggleHistoryTags();
                break;
            }
        }
    }

    /**
     * 保存数据回调
     */
    @Override
    public void onDataReset() {
        LogUtil2.logDefault("S1 onPost");
        // A Gson round trip gives a separate LocalQuestionBean, which SaveAnswerThread keeps in
        // dtk_record before it takes the step that pendingStep names on the main thread.
        localQuestion = new Gson().fromJson(new Gson().toJson(localQuestion), LocalQuestionBean.class);
        new SaveAnswerThread(this).start();
    }

    /**
     * 请求成功回调
     */
    @Override
    public void onSuccess(String response) {
        // Dismissal happens only after the parent handling, which for this screen leads to
        // onDataLoaded(String).
        super.onSuccess(response);

        dismissLoading();
    }

    /**
     * Delivered on the main thread; events for other questions are ignored by comparing the
     * event's parent id with getQuestionId().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showKnowledge(KnowledgeSubmitEvent knowledgeAddOrReplaceBeanEventBus) {
        if (knowledgeAddOrReplaceBeanEventBus.getParentId() == getQuestionId()){
            // This local list shadows the field; updateKnowledgeList then replaces the field with
            // it, and the field is copied into localQuestion.
            List<KnowlodgePointBean.DataBean.CheckListBean> knowledgeList = knowledgeAddOrReplaceBeanEventBus.getCheckList();
            showKnowledgeHint(knowledgeList);
            updateKnowledgeList(knowledgeList);
            if (localQuestion!=null) {
                localQuestion.setKnowledgePointBeanList(this.knowledgeList);
            }
        }
    }

    public void showKnowledgeHint(List<KnowlodgePointBean.DataBean.CheckListBean> knowledgeList){
        // Questions without their own knowledge points show no hint at all.
        if (smallQuesBean.getKnowledgePoint().size() == 0){
            return;
        }
        if (knowledgeList==null||knowledgeList.size()==0){
            ToastUtils2.showShortToast(getActivity(), "怎么不找找知识漏洞啊！");
            return;
        }
        //根据知识点ID匹配
        int count = 0;
        // Counts pairs where a chosen point's id equals one of the question's points, e.g.
        // question {5, 7}: choosing {5} gives count 1 with one choice, {5, 9} gives count 1 with
        // two choices, {5, 7} gives count 2.
        for (KnowlodgePointBean.DataBean.CheckListBean litBean : knowledgeList){
            for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.KnowledgePointBean kpBean : smallQuesBean.getKnowledgePoint()){
                if (litBean.getId() == kpBean.getKnowledgePoint()) {
                    count++;
                }
            }
        }
        if (count == 0) {
            ToastUtils2.showShortToast(getActivity(), "找知识点漏洞和该题考察不一样啊，要不要再找找！");
        }else if (count==1&&knowledgeList.size()==1){
            ToastUtils2.showShortToast(getActivity(), "还有知识漏洞没找到，要不要再找找！");
        }else if (count==1&&knowledgeList.size()>1){
            ToastUtils2.showShortToast(getActivity(), "知识漏洞找的有点问题，再找找吧！");
        }else {
            ToastUtils2.showShortToast(getActivity(), "天才啊，漏洞全找到了！");
        }
    }

    @Override
    public void onDataLoaded() {
        // Reached from the previous-page click when there is no local answer.
        if(callback != null) {
            callback.onNoAnswer();
        }
    }

    protected void submitWithStep(int next) {
        // Without a local answer there is nothing to save, so this takes the same early exit as
        // submitAnswer's list case regardless of next.
        if(localQuestion == null) {
            ((AnswerSheetNewActivity)getActivity()).unregisterLoginReceiver();
            return ;
        }

        // 标识后续操作及触发保存
        pendingStep = next;
        submitAnswer();
    }

    @Override
    protected void onDataLoaded(String response) {
        super.onDataLoaded(response);
        LogUtil2.logDefault("save data back: " + response);
        // Result 1 means saved; one specific negative code opens a blocking dialog; anything else
        // is shown as an error toast.
        DtkSubmitBean dtkSubmitBean = new Gson().fromJson(response, DtkSubmitBean.class);

        if(dtkSubmitBean.getResult() == 1) {
            // Fill-in-blank subclasses refresh their blank data before the local copy is saved.
            if(smallQuesBean.getAsSubQuestionType() == 12) {
                syncFillBlank();
            }

            // UI通知更新
            dirtyFlag = false;
            // Marks the local copy as confirmed by the server, then lets subclasses add their own
            // state through onSaveExtra before the save type and time are set.
            localQuestion.setFromWeb(true);
            onSaveExtra();

            localQuestion.setSaveType(2);
            // The server time is in seconds, so it is scaled to milliseconds, e.g. 60 becomes
            // 60000; the long literal keeps the multiplication out of int overflow.
            localQuestion.setTime(dtkSubmitBean.data * 1000L);    //服务器返回的是秒
            // Ends in the same local save and navigation path as an empty or read-only answer.
            onDataReset();
        }
        else if(dtkSubmitBean.getResult() == -2020041714) {
            // The dialog shows the server message with a single button whose listener receives
            // this fragment.
            CommonDialog commonDialog = new CommonDialog.DialogBuilder(getActivity())
                    .setMessage(dtkSubmitBean.getMsg())
                    .setNegativeButton("知道了", new FinishDialogClickListener(this))
                    .create();

            commonDialog.show();
        }
        else {
            // onError shows the message as a toast and closes the loading dialog.
            onError(dtkSubmitBean.getMsg());
        }
    }

    @Override
    public void onNetworkError(String error) {
        super.onNetworkError(error);

        dismissLoading();
    }

    /**
     * 更新知识点信息列表
     */
    public void updateKnowledgeList(List<KnowlodgePointBean.DataBean.CheckListBean> knowledgeList) {
        // The old list is cleared and pushed to the adapter before the field is replaced, so the
        // adapter does not keep showing stale points.
        if(this.knowledgeList != null && knowledgeAdapter != null) {
            this.knowledgeList.clear();
            knowledgeAdapter.replaceCheckList(this.knowledgeList);
        }

        this.knowledgeList = knowledgeList;

        // A null or empty list hides the knowledge block; a non-empty one shows it and hands the
        // new list to the adapter.
        if(this.knowledgeList != null && this.knowledgeList.size() > 0) {
            knowLedgeDataLayout.setVisibility(View.VISIBLE);
            knowledgeAdapter.replaceCheckList(this.knowledgeList);
        }
        else {
            knowLedgeDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs from onViewCreated after readArguments, so the arguments and quesStatus are already
     * known; the order below also matters because knowledgeAdapter is created only at the end.
     */
    private void bindViews(View rootView) {
        bigTitle = rootView.findViewById(R.id.big_title);
        scrollView=rootView.findViewById(R.id.scroll_view);
        smallTitle = rootView.findViewById(R.id.small_title);
        contentLayout = rootView.findViewById(R.id.ll_content);
        bottomLine = rootView.findViewById(R.id.line_bottom);
        bottomStub = rootView.findViewById(R.id.stub_bottom);
        prePageButton = rootView.findViewById(R.id.bt_pre_page);
        postPageButton = rootView.findViewById(R.id.bt_post_page);
        pageLayout = rootView.findViewById(R.id.ll_page);

        scoreText = rootView.findViewById(R.id.tv_score);
        markText = rootView.findViewById(R.id.tv_mark);
        halfImageView = rootView.findViewById(R.id.img_mark_halfright);
        preImage = rootView.findViewById(R.id.iv_pre_mark);

        reasonFlowLayout = rootView.findViewById(R.id.flow_layout);
        reasonText = rootView.findViewById(R.id.tv_reason);
        reasonInput = rootView.findViewById(R.id.et_why_wrong);
        historyRecycler = rootView.findViewById(R.id.rv_history);
        historyLayout = rootView.findViewById(R.id.ll_history_tag);
        historyArrow = rootView.findViewById(R.id.iv_arrow);
        standardAnswerLabel = rootView.findViewById(R.id.tv_standard_answer);
        standardAnswerContent = rootView.findViewById(R.id.tv_standard_answer_content);
        //答案各个类型的字段绑定
        answerImageList = rootView.findViewById(R.id.rv_ans_img);

        parseLabel = rootView.findViewById(R.id.tv_analysis);
        parseContent = rootView.findViewById(R.id.tv_analysis_content);

        parseImageList = rootView.findViewById(R.id.rv_analysis_img);

        knowledgeLayout = rootView.findViewById(R.id.layout_knowledge);
        knowLedgeDataLayout = rootView.findViewById(R.id.layout_konwledge_showData);
        konwledgeShowRecycler = rootView.findViewById(R.id.rv_knowledge_show);
        chooseKnoledgeText = rootView.findViewById(R.id.tv_knowledge_choose);
        blankAnswerRecycler = rootView.findViewById(R.id.rv_dtk_ans_blank);


        chooseKnoledgeText.setOnClickListener(this);
        prePageButton.setOnClickListener(this);
        postPageButton.setOnClickListener(this);
        historyLayout.setOnClickListener(this);

        //允许滚动
        scrollView.setFillViewport(true);

        // Keyboard height changes are passed to a listener that holds this fragment.
        KeyboardHeightWatcher.attach(getActivity(), new KeyboardVisibilityListener(this));
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/brushscriptstd.ttf");
        markText.setTypeface(typeface);
        scoreText.setTypeface(typeface);

        // The first question has no previous page.
        prePageButton.setEnabled(!isFirstQues);

        // On the last question the label depends on status: 1 gives "保存 继续", 0 gives "提交订正", every
        // other status gives "查看答题卡".
        if (isLastQues) {
            switch (quesStatus){
                case 1:{
                    postPageButton.setText("保存 继续");
                    break;
                }
                case 0:{
                    postPageButton.setText("提交订正");
                    break;
                }
                default:{
                    postPageButton.setText("查看答题卡");
                }
            }
        }else {
            // Elsewhere the label says "save and next" only when the answer can be edited.
            if (isEditable()) {
                postPageButton.setText("保存 下一题");
            }else {
                postPageButton.setText("下一题");
            }
        }

        // Two watchers on the reason input: one trims the text, the other notifies this fragment
        // of changes.
        reasonInput.addTextChangedListener(new TrimTextWatcher(reasonInput));
        reasonInput.addTextChangedListener(new QuestionTextWatcher(this));

        // Statuses 0, 5 and 8 show the earlier answers; this click listener replaces the generic
        // onClick set a few lines above.
        if(quesStatus == 0 || quesStatus == 5
        || quesStatus == 8) {
            final List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean> stuAnswers = getStudentAnswers();

            historyLayout.setVisibility(View.VISIBLE);
            historyLayout.setOnClickListener(new ToggleAnswerListener(this, stuAnswers, rootView));
            historyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            stuAnsAdapter = new StuAnsAdapter(getContext(), quesType, quesStatus);

            //需要增加图片点击显示监听器
            if (this instanceof SubjectiveFragment||this instanceof FillBlankFragment)
                stuAnsAdapter.setListener(new AnswerImageListener(this));

            stuAnsAdapter.setItems(stuAnswers);
            // The history shows marking only when the question's score status is 3.
            stuAnsAdapter.setMarking(smallQuesBean.getScoreStatus() == 3);
            historyRecycler.setAdapter(stuAnsAdapter);
        }

        //答案非可编辑状态，填充“正确答案、解析”等内容
        if(!isEditable() && showAnswer) {
            String answer = null;

            switch (quesType) {
                case 12: {
                    List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.BlankCorrectAnswer> blankCorrectAnswerList = smallQuesBean.getFillInBlank();
                    // Upload type 1 means answers come for the whole paper, so a fixed notice
                    // replaces per-question answers.
                    if (analysisUploadType == 1) {
                        answer="此任务是整卷上传答案，请到答题卡页面点击【查看答案解析】整体查看答案解析";
                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        standardAnswerContent.setVisibility(View.VISIBLE);
                        standardAnswerContent.setText(answer);
                    } else if (blankCorrectAnswerList != null && blankCorrectAnswerList.size() > 0) {
                            // Blanks with neither text nor images get a "not uploaded yet"
                            // placeholder, written into the question bean itself.
                            for (int i = 0; i < blankCorrectAnswerList.size(); i++) {
                                if ((TextUtils.isEmpty(blankCorrectAnswerList.get(i).getAnswer())
                                        && (blankCorrectAnswerList.get(i).getAnswerUrl()==null
                                        || blankCorrectAnswerList.get(i).getAnswerUrl().size()<=0))){
                                    blankCorrectAnswerList.get(i).setAnswer("老师还没有上传答案解析");
                                }

                            }

                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        blankAnswerRecycler.setVisibility(View.VISIBLE);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(RecyclerView.VERTICAL);

                        FillBlankAnsAdapter blankAnsAdapter = new FillBlankAnsAdapter(getActivity(), blankCorrectAnswerList);
                        blankAnsAdapter.setCallback(this);

                        blankAnswerRecycler.setLayoutManager(layoutManager);
                        blankAnswerRecycler.setAdapter(blankAnsAdapter);
                    }else {
                        standardAnswerLabel.setVisibility(View.GONE);
                        blankAnswerRecycler.setVisibility(View.GONE);
                    }
                    break;
                }
                case 11: {
                    // For short-answer questions the sub-question content field holds the
                    // reference answer text.
                    String subAnswer = smallQuesBean.getAsSubQuestionContent();
                    if (!TextUtils.isEmpty(subAnswer)) {
                        // 显示正确答案内容
                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        standardAnswerContent.setVisibility(View.VISIBLE);
                        standardAnswerContent.setText(subAnswer);
                    }

                    // 提取答案的附件图片
                    String subAnswerImgsUrls = smallQuesBean.getAsSubQuestionContentUrl();
                    if(!TextUtils.isEmpty(subAnswerImgsUrls)) {
                        // The image URLs are comma-separated; each becomes one item in a
                        // three-column, read-only grid.
                        List<String> ansList = Arrays.asList(subAnswerImgsUrls.split(","));

                        if(!CommonUtils.isListEmpty(ansList)) {
                            standardAnswerLabel.setVisibility(View.VISIBLE);
                            answerImageList.setVisibility(View.VISIBLE);

                            ArrayList<ImageItem> images = new ArrayList<>();
                            for(String item : ansList) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = item;

                                images.add(imageItem);
                            }

                            ImagePickerAdapter3By3 imagePickerAdapter3By3 = new ImagePickerAdapter3By3(getContext(), images);
                            imagePickerAdapter3By3.setAddDisabled(true);

                            imagePickerAdapter3By3.setPickerListener(new DatikaImageClickListener(this, imagePickerAdapter3By3));

                            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

                            answerImageList.setLayoutManager(layoutManager);
                            answerImageList.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(getContext(), 16.0f), 3));
                            answerImageList.setAdapter(imagePickerAdapter3By3);
                        }
                    }
                    // Upload type 2 with no answer text and no images shows the placeholder;
                    // upload type 1 always shows the whole-paper notice, replacing any text set
                    // above.
                    String standardAnswerText = standardAnswerContent.getText().toString();
                    if(analysisUploadType==2&&TextUtils.isEmpty(standardAnswerText)&&TextUtils.isEmpty(subAnswerImgsUrls)){
                        standardAnswerText="老师还没有上传答案解析";
                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        standardAnswerContent.setVisibility(View.VISIBLE);
                        standardAnswerContent.setText(standardAnswerText);
                    }else if(analysisUploadType==1) {
                        standardAnswerText="此任务是整卷上传答案，请到答题卡页面点击【查看答案解析】整体查看答案解析";
                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        standardAnswerContent.setVisibility(View.VISIBLE);
                        standardAnswerContent.setText(standardAnswerText);
                    }
                    break;
                }
                // Choice and true/false questions build the answer from options flagged right;
                // type 13 still reaches its own case below, since case order in a switch does not
                // matter.
                default: {
                    List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean> optionList = smallQuesBean.getQuestionOption();
                    StringBuilder builder = new StringBuilder();

                    // Non-multiple-choice questions stop at the first right option, multiple
                    // choice keeps them all, e.g. right options A and C give "AC" for type 9 and
                    // "A" for type 8.
                    for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.QuestionOptionBean item : optionList) {
                        if (item.getIsRight() == 1) {
                            builder.append(item.getOptionType());
                            if (quesType != 9) { // 非多选题只取第一项正确答案，多选题全部追加
                                break;
                            }
                        }
                    }
                    answer = TextUtils.isEmpty(builder.toString()) ? null : builder.toString();
                    if (answer != null) {
                        standardAnswerLabel.setVisibility(View.VISIBLE);
                        standardAnswerContent.setVisibility(View.VISIBLE);
                        // True/false answers are stored as "1" or "2": "1" shows as a check mark,
                        // anything else as a cross.
                        if (quesType == 10) {
                            answer = answer.equals("1")? "√" : "✗"; // 判断题答案转义
                            standardAnswerContent.setText(answer);
                        } else {
                            standardAnswerContent.setText(answer);
                        }
                    }
                    break;
                }
                case 13:{
                    standardAnswerLabel.setVisibility(View.GONE);
                    standardAnswerContent.setVisibility(View.GONE);
                    break;
                }
            }

            String parse = smallQuesBean.getAsSubQuestionAnalysis();
            String parseUrls = smallQuesBean.getAsSubQuestionAnalysisUrl();

            // The analysis label shows if there is either analysis text or analysis images.
            if(TextUtils.isEmpty(parse) && TextUtils.isEmpty(parseUrls)) {
                parseLabel.setVisibility(View.GONE);
            }
            else {
                parseLabel.setVisibility(View.VISIBLE);
            }

            // 答案解析内容文字为空时，不显示答案解析内容块
            if(!TextUtils.isEmpty(parse)) {
                parseContent.setVisibility(View.VISIBLE);
                parseContent.setText(parse);
            }
            else {
                parseContent.setVisibility(View.GONE);
            }


            if(!TextValidator.isBlank(parseUrls)) {
                parseImageList.setVisibility(View.VISIBLE);
                showAnalysisImages(parseUrls);
            }
            else {
                parseImageList.setVisibility(View.GONE);
            }
        }

        // 答案可编辑状态，底部标记图标不显示
        if(!isEditable()) {
            // Score status 3 shows the result of the first type-1 answer: isRight 0 is a cross, 1
            // a check, 2 the half-right image; the score is formatted to one decimal.
            if (smallQuesBean.getScoreStatus() == 3) {
                DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answerBean = getFirstStudentAnswer();
                markText.setTextSize(Utils.dp2px(getActivity(), 16));
                if(answerBean != null) {
                    scoreText.setVisibility(View.VISIBLE);
                    markText.setVisibility(View.VISIBLE);
                    if (answerBean.getIsRight() == 0) {
                        markText.setText("✗" + " ");
                    } else if (answerBean.getIsRight() == 1) {
                        markText.setText("√" + " ");
                    } else if (answerBean.getIsRight() == 2) {
                        markText.setVisibility(View.GONE);
                        halfImageView.setVisibility(View.VISIBLE);
                    }
                    scoreText.setText(CommonUtils.formatOneDecimal(answerBean.getScore()) + " ");
                } else {
                    scoreText.setVisibility(View.VISIBLE);
                    markText.setVisibility(View.VISIBLE);
                    markText.setText("✗" + " ");
                    scoreText.setText("0");
                }
            } else {
                if (quesStatus != 2 && smallQuesBean.getScoreStatus() == 3) {
                    DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answerBean = getCurrentStudentAnswer();

                    markText.setTextSize(Utils.dp2px(getActivity(), 16));

                    if(answerBean != null) {
                        scoreText.setVisibility(View.VISIBLE);
                        markText.setVisibility(View.VISIBLE);

                        if (answerBean.getIsRight() == 0) {
                            markText.setText("✗" + " ");
                        } else if (answerBean.getIsRight() == 1) {
                            markText.setText("√" + " ");
                        } else if (answerBean.getIsRight() == 2) {
                            markText.setVisibility(View.GONE);
                            halfImageView.setVisibility(View.VISIBLE);
                        }

                        scoreText.setText(CommonUtils.formatOneDecimal(answerBean.getScore()) + " ");
                    } else {
                        scoreText.setVisibility(View.VISIBLE);
                        markText.setVisibility(View.VISIBLE);

                        markText.setText("✗" + " ");
                        scoreText.setText("0 ");
                    }
                } else {
                    // Score status 1 shows only the pre-mark image; status 2 shows "待公布" with a
                    // smaller text size on the vertical layout; any other status hides all marks.
                    if (smallQuesBean.getScoreStatus() == 1) {
                        markText.setVisibility(View.GONE);
                        scoreText.setVisibility(View.GONE);
                        preImage.setVisibility(View.VISIBLE);
                        halfImageView.setVisibility(View.GONE);
                    } else if (smallQuesBean.getScoreStatus() == 2) {
                        markText.setVisibility(View.VISIBLE);
                        scoreText.setVisibility(View.GONE);
                        markText.setText("待公布");
                        if (ScreenUtils.isLargeScreen(getContext()) && !ScreenUtils.isNotchScreen()) {
                            markText.setTextSize(DensityUtil2.sp2px(getActivity(), 12));
                        } else {
                            markText.setTextSize(DensityUtil2.sp2px(getActivity(), 8));
                        }
                        preImage.setVisibility(View.GONE);
                        halfImageView.setVisibility(View.GONE);
                    }
                    else {
                        markText.setVisibility(View.GONE);
                        scoreText.setVisibility(View.GONE);
                        preImage.setVisibility(View.GONE);
                        halfImageView.setVisibility(View.GONE);
                    }
                }
            }
        }

        //显示“为什么错”选择区
        if (quesStatus == 0) {
            reasonText.setVisibility(View.VISIBLE);
            // Correction mode rebuilds knowledgeList from the knowledge points of the current
            // answer, converting each into a CheckListBean.
            DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean answerBean = getCurrentStudentAnswer();
            if (answerBean != null) {
                List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.KnowledgePointBean> knowledgePointBeen = answerBean.getKnowledgePoint();
                knowledgeList.clear();
                if (knowledgePointBeen != null && knowledgePointBeen.size() > 0) {
                    knowLedgeDataLayout.setVisibility(View.VISIBLE);
                    for (DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.KnowledgePointBean bean : knowledgePointBeen) {
                        knowledgeList.add(new KnowlodgePointBean.DataBean.CheckListBean(bean.getKnowledgePoint(), bean.getKnowledgeName(), bean.getMaterialId(), bean.getVersionId()));
                    }
                }
                else {
                    knowLedgeDataLayout.setVisibility(View.GONE);
                }
            }
            reasonFlowLayout.setVisibility(View.VISIBLE);
            reasonInput.setVisibility(View.VISIBLE);
            // Wrong-reason tags come from the "wrong_reasons" argument; tag selections go to a
            // listener that holds this fragment.
            reasonFlowLayout.setAdapter(new TagLabelAdapter(this, wrongReasons));
            reasonFlowLayout.setOnSelectListener(new TagSelectListener(this));
        }

        // Subclass hook, run after the shared blocks and before the knowledge adapter exists.
        onBindExtra();

        // The adapter shares knowledgeList, so updateKnowledgeList and the event handler work on
        // this adapter from here on.
        knowledgeAdapter = new KnowledgeLeakAdapter(getActivity(), knowledgeList);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        konwledgeShowRecycler.setLayoutManager(llm);
        konwledgeShowRecycler.setAdapter(knowledgeAdapter);

        knowledgeAdapter.setListener(new KnowledgeItemClickListener(this));

        // Shows saved knowledge points, for example after state restore; loadKnowledgePoints
        // itself also requires correction mode.
        if (localQuestion!=null&&localQuestion.getKnowledgePointBeanList()!=null){
            loadKnowledgePoints();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before restoreState sets the titles.
        bindViews(view);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Blank mode 2 answers live in subclass views, so they are copied into localQuestion
        // before it is saved in the bundle.
        if(smallQuesBean.getAsSubQuestionType() == 12) {
            if(localQuestion != null && localQuestion.getFillInBlankType() == 2) {
                localQuestion.setStuFillInBlank(getFillInBlankList());
            }
        }

        // onCreate reads this key back, which lets an unsaved answer survive recreation.
        outState.putSerializable("saved_state_local_ans", localQuestion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            readArguments();
        }
        // A saved answer replaces anything set while reading arguments.
        if (savedInstanceState!=null){
            localQuestion = (LocalQuestionBean) savedInstanceState.get("saved_state_local_ans");
        }
    }

    @Override
    public void restoreState(Bundle state) {
        // The title uses the sub-question's order number, type name and score; the bundle is not
        // read here.
        bigTitle.setText(bigDetail);

        smallTitle.setText(buildTitle(smallQuesBean.getOrderNum(),
                smallQuesBean.getQuestionSign(), smallQuesBean.getAsSubQuestionType(), smallQuesBean.getScore()));
    }

    protected String buildTitle(int orderNum, String questionSign, @CONST.QUES_TYPE int type, float score) {
        String title;

        String typeName = getTypeName(type);

        // A non-blank question sign replaces the order number in the title; the score is formatted
        // to one decimal in both formats.
        if(!TextValidator.isBlank(questionSign)) {
            title = String.format(getString(R.string.datika_small_ques_title_byoder), questionSign, typeName, CommonUtils.formatOneDecimal(score));
        }
        else {
            title = String.format(getString(R.string.datika_small_ques_title), orderNum, typeName, CommonUtils.formatOneDecimal(score));
        }

        return title;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops history voice playback when the page leaves the screen.
        if(stuAnsAdapter != null) {
            stuAnsAdapter.stopVoice();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty hooks for subclasses: onBindExtra runs during view binding, onSaveExtra after a
     * successful server save.
     */
    protected void onBindExtra() {}
    protected void onSaveExtra() {}


    @Override
    public void onError(String error) {
        super.onError(error);
        // Shows the message, then closes the loading dialog started by submitAnswer.
        ToastUtils2.showShortToast(getActivity(), error);

        dismissLoading();
    }

    /**
     * Opens a full-screen preview: editable previews use the delete-capable picker screen, others
     * a view-only screen.
     */
    protected void openImagePreview(int pos, List<ImageItem> images, String subfix, boolean isEdit) {
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        // The picker singleton receives the original list, while the intent gets a rewritten copy.
        imagePicker.setSelectedImages((ArrayList<ImageItem>) images);

        Intent intent ;
        if(isEdit){
            intent= new Intent(getContext(), ImagePreviewDelActivity.class);
        }else {
            intent= new Intent(getContext(), PreviewOnlyActivity.class);
        }

        List<ImageItem> itemList = new ArrayList<>();

        for(ImageItem item : images) {
            int index = item.path.lastIndexOf(".");
            ImageItem newItem = new ImageItem();

            if(subfix != null && isHttpUrl(item.path)) {
                newItem.path = item.path.substring(0, index) + subfix + item.path.substring(index, item.path.length());
            }
            else {
                newItem.path = item.path;
            }

            itemList.add(newItem);
        }

        // No animation flag plus the zero transition below makes the preview open without an
        // animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) (itemList));
        intent.putExtra("selected_image_position", pos);
        intent.putExtra("extra_from_items", true);

        // The editable preview is started from the activity with request code 1003, so its result
        // goes to the activity rather than this fragment.
        if(isEdit){
            getActivity().startActivityForResult(intent, 1003);
        }else {
            startActivity(intent);
        }
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Appends the separator after every item, then cuts the last character, e.g. [a, b] gives
     * "a,b"; null or empty lists give "". Cutting one character fits only a one-character
     * separator.
     */
    String join(List<String> list, String separator) {
        if (list != null && list.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (String item : list) {
                builder.append(item);
                builder.append(separator);
            }
            return builder.substring(0, builder.length() - 1);
        }
        return "";
    }


    /**
     * 根据要求组装知识点
     */
    public List<SubmitKnowledgeBean> buildSubmitKnowledge(int position, List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        List<SubmitKnowledgeBean> submitKnowledgeBeanList = new ArrayList<>();
        // A single remaining point builds one entry from that point's version and material, with
        // no course ids set.
        if (checkList.size() == 1) {
            SubmitKnowledgeBean submitKnowledgeBean = new SubmitKnowledgeBean(((AnswerSheetNewActivity) getActivity()).pauseTiming(), getTaskId(), getQuestionId(), 2, checkList.get(0).getVersionId(), checkList.get(0).getMaterialId());
            submitKnowledgeBeanList.add(submitKnowledgeBean);
        } else {
                // Otherwise the item at position is removed from the caller's list and the rest
                // are grouped by version and material id.
                checkList.remove(position);
                for (KnowlodgePointBean.DataBean.CheckListBean bean : checkList) {
                    bean.setAdd(false);
                }
                // isAdd marks points already placed in a group, e.g. {1:v1m1, 2:v1m1, 3:v2m1}
                // gives (v1m1, [1, 2]) and (v2m1, [3]).
                for (int i = 0; i < checkList.size(); i++) {
                    if (!checkList.get(i).isAdd()) {
                        long versionId = checkList.get(i).getVersionId();
                        long materialId = checkList.get(i).getMaterialId();
                        SubmitKnowledgeBean submitKnowledgeBean = new SubmitKnowledgeBean(((AnswerSheetNewActivity) getActivity()).pauseTiming(), getTaskId(), getQuestionId(), 2, versionId, materialId);
                        List<Long> courseIds = new ArrayList<Long>();
                        for (int j = 0; j < checkList.size(); j++) {
                            if (!checkList.get(j).isAdd()) {
                                if (versionId == checkList.get(j).getVersionId() && materialId == checkList.get(j).getMaterialId()) {
                                    courseIds.add(checkList.get(j).getId());
                                    checkList.get(j).setAdd(true);
                                }
                            }
                        }
                        submitKnowledgeBean.setCourseIds(courseIds);
                        submitKnowledgeBeanList.add(submitKnowledgeBean);
                    }
                }
        }
        return submitKnowledgeBeanList;
    }


    /**
     * 提交指定的知识点
     */
    public void submitKnowledge(int position, List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        // Shows a loading dialog, then posts the grouped knowledge JSON; the reply goes to a
        // callback that knows the removed position.
        LoadingDialog.show(getActivity());
        String params = new Gson().toJson(buildSubmitKnowledge(position, checkList));
        AuthApi.postJsonBody(params, new CallbackWrapper(new KnowledgeDeleteCallback(DatikaBaseFragment.this, position)));

    }

    /**
     * 显示图片
     */
    @Override
    public void show2(ShowImgEventBusBean bean) {
        // Image events from adapters open the preview with their position, images, suffix and edit
        // flag.
        openImagePreview(bean.getPos(), bean.getImageItems(), bean.getSuffix(), bean.isAllowEdit());
    }
}

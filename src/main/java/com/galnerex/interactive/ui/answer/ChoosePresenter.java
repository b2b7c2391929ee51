/*
 * Runs a choice or true/false exercise: loadJob parses the job's "content" array into questions,
 * reattaches saved answers from the job's data JSON, moves to the first unanswered item and shows
 * it. Type 180 treats each top-level question as one item with its own options; any other type
 * walks parent questions through their children, tracked by questionIndex and childIndex.
 * nextQuestion, selectQuestion and submit all read and move that shared position, so loadJob must
 * run first. After each move refreshNavigation picks the view state from isLastQuestion and the
 * lastChild flag, and submit sends only the current item's answer to the task service.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.example.ui.util.CollectionUtil;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.interactive.a.CacheEntity;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.choose.answer.ChooseAnswerItem;
import com.galnerex.interactive.ui.view.ChooseAnswerView;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择作业/判断作业
 */

public class ChoosePresenter extends XSCommonPresenter<ChooseAnswerView> {

    /**
     * Parsed questions; replaced by loadJob and kept in place so saved and chosen answers live on
     * the entities themselves.
     */
    private List<XSFinishSentenceEntity> questions;

    /**
     * Raw JSON array of saved answers from the job, read by bindAnswers and applyCustomAnswers.
     */
    private String answerRecord;

    private String taskId;
    /**
     * Question type code from the job; 180 selects the single-question path everywhere in this
     * class.
     */
    private int questionType;
    private String topicName;
    /**
     * Index into questions of the current parent (or single) question.
     */
    private int questionIndex;
    /**
     * Index of the current child inside questions[questionIndex]; stays 0 on the type 180 path.
     */
    private int childIndex;
    /**
     * True when childIndex is the last child of its parent; isUnfinished is its negation and
     * steers refreshNavigation.
     */
    private boolean lastChild;
    /**
     * Number of answerable items shown as the total: the sum of child counts for grouped jobs, or
     * the question count for type 180.
     */
    private int totalCount;

    public ChoosePresenter() {
        questions = new ArrayList<>();
    }

    /**
     * Serializes the current list, so any answers bound onto the entities are included.
     */
    public String getQuestionsJson() {
        return new Gson().toJson(questions);
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Type 180 steps one top-level question at a time; other types step through children before
     * moving to the next parent.
     */
    public void nextQuestion() {
        if (questionType != 180) {
            nextChildQuestion();
        } else {
            nextSingleQuestion();
        }
    }

    public void release() {


    }

    /**
     * Jobs without content are ignored, leaving the previous state and view untouched.
     */
    public void loadJob(JobCacheEntity job) {
        if (job == null || TextUtils.isEmpty(job.contentJson)) {
            return;
        }
        questionType = job.type;
        taskId = job.jobId;
        topicName = job.path;
        String contentJson = job.contentJson;
        answerRecord = job.dataJson;

        try {
            JSONObject contentObj = new JSONObject(contentJson);
            // Only the "content" array is used; a job without it returns before any view update.
            JSONArray topicArray = contentObj.optJSONArray("content");
            if (topicArray == null) return;

            String jsonText = topicArray.toString();
            Gson gson = new Gson();
            // Gson may return null here, for example for an empty JSON value, so the null check
            // below is needed before any indexing; an empty list has nothing to show either.
            this.questions = gson.fromJson(jsonText, new SentenceListToken(this).getType());
            if (questions == null || questions.isEmpty()) return;
            if (questionType != 180) {
                bindAnswers(questions, answerRecord);
            } else {
                initSingleQuestions();
            }
            // Runs after the first item is shown so the navigation state matches the chosen
            // position.
            refreshNavigation();
        } catch (JSONException e) {
            // A malformed content string is only printed; questions keeps whatever it held before.
            e.printStackTrace();
        }
    }

    /**
     * Position of the current child counted across all parents, e.g. parents with 3 and 2
     * children, questionIndex 1, childIndex 1 gives 3 + 1 = 4. A parent without children adds
     * nothing.
     */
    public int getFlatIndex() {
        int result = 0;
        for (int i = 0; i < questionIndex; i++) {
            XSFinishSentenceEntity question = questions.get(i);
            List<XSFinishSentenceEntity.ChildrenBean> children = question.getChildren();
            if (children != null) result = result + children.size();
        }
        return result + childIndex;
    }

    /**
     * Matches each child by id against the saved answers and rebuilds a finished AnswerBean whose
     * id and title are both the saved result, then counts children into totalCount.
     */
    private void bindAnswers(List<XSFinishSentenceEntity> lists, String jsonArray) {
        Map<String, CacheEntity> answers = CacheEntity.fromJsonArray(jsonArray);
        for (XSFinishSentenceEntity listBean : lists) {
            List<XSFinishSentenceEntity.ChildrenBean> children = listBean.getChildren();
            if (children != null) {
                totalCount += children.size();
                // Children are still counted when there are no saved answers, so the total stays
                // correct.
                if (answers == null) continue;
                for (XSFinishSentenceEntity.ChildrenBean child : children) {
                    CacheEntity cacheEntity = answers.get(child.getId());
                    if (cacheEntity != null) {
                        LogUtils.error(cacheEntity.toString());
                        XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean
                                = new XSFinishSentenceEntity.ChildrenBean.AnswerBean();
                        answerBean.setId(cacheEntity.getResult());
                        answerBean.setTitle(cacheEntity.getResult());
                        answerBean.setFlag(child.getFlag());
                        answerBean.setFinish(true);
                        answerBean.setQ_id(child.getId());
                        child.setCustomAnswer(answerBean);
                    }
                }
            } else {
                // A parent without children adds its own option count and ends the loop, so
                // parents after it are neither counted nor bound.
                List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answers1 = listBean.getAnswer();
                if (answers1 != null) totalCount = totalCount + answers1.size();
                break;
            }
        }

        // locateFirstUnanswered skips parents without children.
        locateFirstUnanswered();

        showCurrentQuestion();
    }

    private void showAnswer(ChooseAnswerItem question) {
        // Passes questionIndex as the position, unlike the child path, which passes the flat
        // index.
        mUIOption.updateChooseItem(question, totalCount, questionIndex, isUnfinished());
    }

    private void showSubmitting() {
        // Calls the view's showChooseError while the answer is sent.
        if (isAttached()) mUIOption.showChooseError();
    }

    final void dismissDialog() {
        if (isAttached()) mUIOption.dismissDialog();
    }

    final void showSubmitResult(boolean showResult) {
        // Forwards showResult to the view's setChooseEnabled.
        if (isAttached()) mUIOption.setChooseEnabled(showResult);
    }

    public String getTypeCode() {
        return String.valueOf(questionType);
    }


    public void submit(boolean showResult) {
        // An empty job has no question to answer.
        if (questions.isEmpty()) return;
        // 答案为空的时候
        if (currentAnswer() == null) {
            // Nothing is sent when the current item has no answer; the view is only told
            // showResult.
            showSubmitResult(showResult);
            return;
        }
        // 提交答案
        submitAnswers(showResult);
    }

    /**
     * 提交当前题目的答案
     */
    @SuppressWarnings("all")
    private void submitAnswers(final boolean showResult) {
        showSubmitting();
        // Two separate maps are built from the same task id and type; only params receives the
        // answer, logInfo goes along as log data.
        Map<String, Object> params = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(questionType));
        Map<String, Object> logInfo = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(questionType));
        fillAnswerParams(params);
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread to ReloadObserver, which gets showResult.
        Api.instance().getTaskService().submitWorkByXTBC(params, logInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new ReloadObserver(this, showResult));

    }

    /**
     * Throws if questionIndex or childIndex is out of range. A parent without children holds its
     * own answer, as every question of type 180 does.
     */
    private XSFinishSentenceEntity.ChildrenBean.AnswerBean currentAnswer() {
        // 当前题目
        XSFinishSentenceEntity rootBean = questions.get(questionIndex);
        // Non-180 types read the child's custom answer only when the parent has children;
        // otherwise the parent's customAnswer field is used.
        return questionType != 180 && rootBean.getChildren() != null
                ? rootBean.getChildren().get(childIndex).getCustomAnswer() : rootBean.customAnswer;
    }

    // 写入当前答案
    private void fillAnswerParams(Map<String, Object> params) {
        // Callers must first check that currentAnswer is not null, as submit does, or getQ_id
        // throws.
        XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean = currentAnswer();
        String qId = answerBean.getQ_id();
        String resultId = answerBean.getId();
        InteractiveUtils.putResult(params, resultId, qId);
    }

    private boolean hasNextQuestion() {
        return questionIndex + 1 < questions.size();
    }

    /**
     * Example: 3 parents where the last has 2 children; questionIndex 2 and childIndex 1 give 2 +
     * 1 == 3 and 1 + 1 >= 2, so true. For type 180 only the question index counts.
     */
    private boolean isLastQuestion() {
        int totalQuestion = questions.size();
        if (questionType == 180) return questionIndex >= totalQuestion -1 ;
        if (questionIndex < totalQuestion) {
            List<XSFinishSentenceEntity.ChildrenBean> children = questions.get(questionIndex).getChildren();
            if (children != null) {
                return questionIndex + 1 == totalQuestion && childIndex + 1 >= children.size();
            }
            return questionIndex + 1 >= totalQuestion;
        }
        // An index past the list counts as last.
        return true;
    }

    private boolean isUnfinished() {
        return !lastChild;
    }

    private void notifyFinished() {
        if (isAttached()) mUIOption.showChooseEmpty();
    }

    /**
     * 找到第一个没做的选择,否则找到最后
     */
    private void locateFirstUnanswered() {
        // Default is the last child of the last parent, so with everything answered the view opens
        // on the final item (the last parent itself when it has no children). An empty list throws
        // here.
        int pIndex = questions.size() - 1;
        // A null children list yields child index 0.
        List<XSFinishSentenceEntity.ChildrenBean> lastChildren = questions.get(pIndex).getChildren();
        int cIndex = lastChildren == null ? 0 : lastChildren.size() - 1;
        // The labelled break leaves both loops at the first child without a custom answer.
        breakLabel:
        for (int i = 0; i < questions.size(); i++) {
            XSFinishSentenceEntity parent = questions.get(i);
            List<XSFinishSentenceEntity.ChildrenBean> children = parent.getChildren();
            if (children == null) continue;
            for (int j = 0; j < children.size(); j++) {
                XSFinishSentenceEntity.ChildrenBean child = children.get(j);
                if (child.getCustomAnswer() == null) {
                    pIndex = i;
                    cIndex = j;
                    break breakLabel;
                }
            }
        }
        questionIndex = pIndex;
        childIndex = cIndex;
    }

    /**
     * 把缓存的作答记录写回各题
     */
    @SuppressWarnings("all")
    private void applyCustomAnswers() {
        // Saved results here are keyed by the top-level question id, not by child id.
        Map<String, CacheEntity> answers = CacheEntity.fromJsonArray(answerRecord);
        // No saved answers (an empty record) leaves every question unanswered, as in bindAnswers.
        if (answers == null) return;
        String title = null;
        for (XSFinishSentenceEntity question : questions) {
            String id = question.getId();
            CacheEntity cacheEntity = answers.get(id);
            if (cacheEntity != null) {
                String result = cacheEntity.getResult();
                List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answers1 = question.getAnswer();
                // The saved result is an option id; the matching option supplies the title to
                // show.
                for (XSFinishSentenceEntity.ChildrenBean.AnswerBean answerX : answers1) {
                    if (TextUtils.equals(result, answerX.getId())) {
                        title = answerX.getTitle();
                        break;
                    }
                }
                XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean1 = new XSFinishSentenceEntity
                        .ChildrenBean.AnswerBean();
                answerBean1.setId(result);
                // An empty or missing title becomes a single space.
                answerBean1.setTitle(TextUtils.isEmpty(title) ? " " : title);
                answerBean1.setFinish(true);
                answerBean1.setQ_id(id);
                question.customAnswer = answerBean1;
            }
        }
    }

    /**
     * Used on the type 180 path; defaults to the last index when everything is answered. Example:
     * 4 questions with the first two answered gives 2; all answered gives 3.
     */
    private void findFirstUnanswered() {
        int size = questions.size();
        int firstUnanswered = size - 1;
        for (int i = 0; i < size; i++) {
            XSFinishSentenceEntity question = questions.get(i);
            if (question.customAnswer == null) {
                firstUnanswered = i;
                break;
            }
        }
        questionIndex = firstUnanswered;
    }

    @SuppressWarnings("all")
    public void selectQuestion(int selectIndex, int group) {
        int totalQuestion = questions.size();
        if (group > totalQuestion) return;

        // A group of -1 is treated as the first parent.
        if (group == -1) {
            group = 0;
        }

        XSFinishSentenceEntity question = questions.get(group);
        List<XSFinishSentenceEntity.ChildrenBean> children = question.getChildren();
        if (children != null) {
            if (selectIndex > children.size()) return;

            XSFinishSentenceEntity.ChildrenBean child = children.get(selectIndex);
            // Picking a child moves both indexes to it before the view is updated, so getFlatIndex
            // uses the new position.
            ChooseAnswerItem childQuestion = ChooseAnswerItem.createFromChild(question, child);
            childIndex = selectIndex;
            questionIndex = group;
            int flatIndex = getFlatIndex();
            mUIOption.updateChooseItem(childQuestion, totalCount, flatIndex, isUnfinished());
            lastChild = CollectionUtil.isLastIndex(children, childIndex);
        } else {
            // For a parent without children, selectIndex is taken as a top-level question index
            // and group is not used further.
            if (selectIndex < totalQuestion) {
                XSFinishSentenceEntity singleQuestion = questions.get(selectIndex);
                questionIndex = selectIndex;
                showAnswer(ChooseAnswerItem.createFromEntity(singleQuestion));
            }
        }
        refreshNavigation();

    }

    /**
     * Does nothing when the view is detached or either index is out of range.
     */
    private void showCurrentQuestion() {
        if (isAttached()) {
            int totalQuestion = questions.size();
            if (questionIndex >= totalQuestion) return;
            // 当前大题
            XSFinishSentenceEntity question = questions.get(questionIndex);
            // 大题中的小题
            List<XSFinishSentenceEntity.ChildrenBean> children = question.getChildren();
            if (children != null) {
                int childCount = children.size();
                if (childIndex >= childCount) return;
                XSFinishSentenceEntity.ChildrenBean child = children.get(childIndex);
                ChooseAnswerItem childQuestion = ChooseAnswerItem.createFromChild(question, child);
                // Child items report their position across all parents, via getFlatIndex.
                int flatIndex = getFlatIndex();
                mUIOption.updateChooseItem(childQuestion, totalCount, flatIndex, isUnfinished());
            } else {
                List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answer = question.getAnswer();
                if (answer != null) {
                    showAnswer(ChooseAnswerItem.createFromEntity(question));
                }
            }
        }
    }

    private void hideNextButton() {
        if (isAttached()) {
            // Shown when the current child is the last of its parent and the job is not on its
            // last item.
            mUIOption.showChooseLoading();
        }
    }

    private void hidePrevButton() {
        if (isAttached()) {
            // Shown while more children remain in the current parent.
            mUIOption.showChooseStart();
        }
    }


    /**
     * applyCustomAnswers must run before findFirstUnanswered, which reads the customAnswer fields
     * it sets.
     */
    private void initSingleQuestions() {
        applyCustomAnswers();
        findFirstUnanswered();
        totalCount = questions.size();
        // 刷新当前题的UI
        XSFinishSentenceEntity question = questions.get(questionIndex);
        if (question.getAnswer() != null) {
            showAnswer(ChooseAnswerItem.createFromEntity(question));
        }
    }

    private void nextSingleQuestion() {
        int totalQuestion = questions.size();
        LogUtils.error("laseQuestion: nextQuestion   " + questionIndex);
        // At the last question nothing moves and the navigation is not refreshed.
        if (questionIndex + 1 >= totalQuestion) return;

        ++questionIndex;// 题目增加

        XSFinishSentenceEntity question = questions.get(questionIndex);
        if (question.getAnswer() != null) {
            showAnswer(ChooseAnswerItem.createFromEntity(question));
        }

        refreshNavigation();
    }

    private void nextChildQuestion() {
        int totalQuestion = questions.size();
        LogUtils.error("laseQuestion: nextQuestion   " + questionIndex);
        if (questionIndex + 1 > totalQuestion) return;
        XSFinishSentenceEntity question = questions.get(questionIndex);
        List<XSFinishSentenceEntity.ChildrenBean> children = question.getChildren();
        if (children != null) {
            int childCount = children.size();
            // At the last child the position moves to the first child of the next parent, or stays
            // put when this is the last parent.
            if (childIndex + 1 >= childCount) {
                if (hasNextQuestion()) {
                    ++questionIndex;// 题目增加
                    childIndex = 0;// 重置下标


                    showCurrentQuestion();
                }
            } else {
                ++childIndex;
                showCurrentQuestion();
            }
            // lastChild is checked against the children list of the parent held before the move.
            lastChild = CollectionUtil.isLastIndex(children, childIndex);
        } else {
            // A parent without children advances to the next parent; showCurrentQuestion returns
            // early if that passes the end.
            ++questionIndex;// 题目增加
            showCurrentQuestion();
        }

        refreshNavigation();
    }

    // update UI
    private void refreshNavigation() {
        // Last item wins; otherwise lastChild chooses between the start and loading states of the
        // view.
        boolean lastQuestion = isLastQuestion();
        LogUtils.error("laseQuestion:  " + lastQuestion + "  " + questionIndex);
        if (lastQuestion) {
            notifyFinished();
        } else if (isUnfinished()) {
            hidePrevButton();
        } else {
            hideNextButton();
        }
    }
}

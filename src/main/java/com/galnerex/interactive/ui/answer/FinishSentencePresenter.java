/*
 * Builds a sentence-completion task from a cached job, tracks the current sentence and blank, and
 * submits the answers of the current sentence. loadJob must run first. It parses the job's
 * "content" array with Gson and merges the saved answers into each blank through
 * buildCompleteEntity. For task types 181, 184 and 185 it then moves to the first unanswered
 * sentence and pushes the starting state to the view. next, selectItem and moveToNext change
 * currentItem and childIndex, then refresh the progress and the submit state. submitAll posts the
 * current sentence's answers when at least one blank is filled; otherwise it calls the view's
 * submitWork with the same flag.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.a.CacheEntity;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;
import com.galnerex.interactive.ui.view.CompleteSentenceView;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 句子补全逻辑
 */
public class FinishSentencePresenter
        extends XSCommonPresenter<CompleteSentenceView> {
    /**
     * 环节总数
     */
    private int total;

    /**
     * 当前作业id
     */
    private String jobId;

    /**
     * 作业名称
     */
    private String jobName;

    /**
     * 当前作业类型
     */
    private int taskType;
    /**
     * 题目
     */
    private List<XSInteractiveItemCompleteSentenceEntity> items;

    /**
     * 用户答案id
     */
    private Map<String, CacheEntity> answers;

    /**
     * 完成句子 实体
     */
    private XSInteractiveCompleteSentenceEntity completeEntity;

    /**
     * 当前环节编号
     */
    private int index;

    /**
     * 当前显示小题
     */
    private int currentItem;

    /**
     * 当前选中第几个
     */
    private int childIndex;

    /**
     * 解析本地数据
     *
     * @param jobEntity
     */
    public void loadJob(JobCacheEntity jobEntity) {
        String contentJson = jobEntity.contentJson;
        taskType = jobEntity.type;
        jobId = jobEntity.jobId;
        jobName = jobEntity.tag;

        // Saved answers are keyed by blank id. buildCompleteEntity and seekFirstUnanswered both
        // read this map, so it must be filled before either of them runs.
        answers = CacheEntity.fromJsonArray(jobEntity.dataJson);

        Gson gson = new Gson();
        try {
            JSONObject contentObject = new JSONObject(contentJson);
            JSONArray contentArray = contentObject.optJSONArray("content");
            // Without a content array the method returns early, and completeEntity and items are
            // never built.
            if (contentArray == null) {
                return;
            }
            // FinishSentenceListToken2 supplies the generic list type that Gson needs to
            // deserialize into XSFinishSentenceEntity elements.
            List<XSFinishSentenceEntity> entityList =
                    gson.fromJson(contentArray.toString(), new FinishSentenceListToken2(this).getType());
            completeEntity = buildCompleteEntity(entityList);
            // desc, finishedCount and remark carry the job tag, the task type and the job id, so
            // toJson writes them out together with the sentences.
            completeEntity.desc = jobEntity.tag;
            completeEntity.finishedCount = taskType;
            completeEntity.remark = jobEntity.jobId;

            items = completeEntity.items;
            index = 0;
            // Only these three types show anything right away; every other type just records the
            // sentence count as total.
            if (taskType == 181 || taskType == 184 ||taskType == 185) {
                startTask();
            } else {
                total = items.size();
            }
        } catch (JSONException e) {
            // On a parse error the stack trace is printed, and fields assigned before the failure
            // keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * 开始答题
     */
    private void startTask() {
        // total counts sentences, not blanks.
        total = items.size();
        showMessage(completeEntity.desc);
        // currentItem has to be positioned before updateProgress, updateSubmitState and
        // showCurrentItem run, because all three read it.
        seekFirstUnanswered();
        updateProgress();
        updateSubmitState();
        showCurrentItem();
    }

    /**
     * 显示提示内容
     *
     * @param message 提示内容
     */
    private void showMessage(String message) {
        if (isAttached()) {
            mUIOption.showCompleteText(message);
        }
    }

    /**
     * 构造带答案的实体
     *
     * @param entityList 题目
     * @return 实体
     */
    private XSInteractiveCompleteSentenceEntity buildCompleteEntity(@NonNull
            List<XSFinishSentenceEntity> entityList) {

        XSInteractiveCompleteSentenceEntity entity =
                new XSInteractiveCompleteSentenceEntity();
        List<XSInteractiveItemCompleteSentenceEntity> items =
                new ArrayList<>();
        // Exactly one item is created per sentence, in content order, so items and finishSentences
        // share the same indexes.
        for (XSFinishSentenceEntity data : entityList) {
            //填充答案
            List<XSFinishSentenceEntity.ChildrenBean> childrenBeans = data.getChildren();
            if (null != childrenBeans) { //填充答案
                for (XSFinishSentenceEntity.ChildrenBean childrenBean : childrenBeans) {
                    // A blank that has a saved entry gets an AnswerBean holding the blank id, the
                    // parent id and the saved result text; blanks without an entry are left
                    // untouched.
                    CacheEntity answerCache = answers.get(childrenBean.getId());
                    if (null != answerCache) {
                        XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean =
                                new XSFinishSentenceEntity.ChildrenBean.AnswerBean();
                        answerBean.setId(childrenBean.getId());
                        answerBean.setQ_id(childrenBean.getPid());
                        answerBean.setTitle(answerCache.getResult());
                        childrenBean.setCustomAnswer(answerBean);
                    }
                }
            }
            XSInteractiveItemCompleteSentenceEntity itemEntity =
                    XSInteractiveItemCompleteSentenceEntity.fromSentence(data);
            items.add(itemEntity);
        }
        entity.items = items;
        entity.finishSentences = entityList;
        // sentenceType holds the number of sentences.
        entity.sentenceType = entityList.size();
        return entity;
    }

    /**
     * 当前答题进度
     */
    private void updateProgress() {
        if (isAttached()) {
            if ((taskType == 181) || (taskType == 184) || (taskType == 185)) {
                // currentItem is zero-based and the view receives a one-based position: the first
                // of 5 sentences gives scrollToItem(5, 1).
                mUIOption.scrollToItem(total, currentItem + 1);
            }
        }
    }

    /**
     * 判断是否是第一种情况
     *
     * @return 判断
     */
    private boolean isTypeOne() {
        return taskType == 181;
    }

    private boolean isTypeTwo() {
        return taskType == 184;
    }

    private boolean isTypeThree() {
        return taskType == 185;
    }

    /**
     * 当前是否是最后一句
     *
     * @return 判断
     */
    private boolean isLastSentence() {
        // For the three task types this returns true once currentItem is at or past the last
        // index. With 4 items it is true for currentItem 3.
        int type = items.size();
        if (isTypeTwo()) {
            if (currentItem < type - 1) {
                return false;
            }
        } else if (isTypeOne()) {
            if (currentItem < type - 1) {
                return false;
            }
        } else if (isTypeThree()) {
            if (currentItem < type - 1) {
                return false;
            }
        } else {
            // Other types must also be on the last item, and the blanks before it plus childIndex
            // must equal total - 1. For example, with items of 2 and 3 blanks, currentItem 1 and
            // childIndex 2, the sum is 2 + 2 = 4, so the result is true only when total is 5.
            if (currentItem != type - 1) {
                return false;
            }
            int selectItem = 0;
            for (int i = 0; i < currentItem; i++) {
                XSInteractiveItemCompleteSentenceEntity data = items.get(i);
                // Sentences whose children list is null add no blanks to the count.
                if (data.children == null) {
                    continue;
                }
                selectItem += data.children.size();
            }
            if (selectItem + childIndex != total - 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有手写答案
     *
     * @return 存在或不存在
     */
    private boolean hasCustomAnswer() {
        List<XSFinishSentenceEntity.ChildrenBean> childrens = currentChildren();
        boolean hasAnswer = false;
        // Stops at the first blank of the current sentence whose custom answer has a non-empty id;
        // null and empty ids do not count as answers.
        for (XSFinishSentenceEntity.ChildrenBean data : childrens) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean =
                    data.getCustomAnswer();
            if (answerBean != null) {
                if (answerBean.getId() == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(answerBean.getId())) {
                    hasAnswer = true;
                    break;
                }
            }
        }
        return hasAnswer;
    }

    /**
     * 下一句
     */
    private void goNextSentence() {
        // Takes the same path as goNextChild; next picks between them by task type.
        moveToNext();
    }

    /**
     * 下一句
     */
    private void goNextChild() {
        moveToNext();
    }

    /**
     * 定位第一个未答题目
     */
    private void seekFirstUnanswered() {
        //循环答案
        boolean isAnswerAll = true;
        // position counts the leading sentences whose every blank has a non-empty saved result,
        // and a sentence with no children counts as answered. If the second of 3 sentences has an
        // empty blank, position stays 1 and currentItem becomes 1. If all 3 are answered, position
        // is 3 and currentItem becomes 2, the last index. With no sentences at all, currentItem
        // becomes -1.
        int position = 0;
        for (XSFinishSentenceEntity entity : completeEntity.finishSentences) {
            List<XSFinishSentenceEntity.ChildrenBean> childrens =
                    entity.getChildren();
            if (null != childrens) {
                for (XSFinishSentenceEntity.ChildrenBean bean : childrens) {
                    CacheEntity answerCache = answers.get(bean.getId());
                    if (null == answerCache || TextUtils.isEmpty(answerCache.getResult())) {
                        isAnswerAll = false;
                        break;
                    }
                }
            }
            if (isAnswerAll) {
                position++;
            } else {
                break;
            }
        }
        currentItem = isAnswerAll ? position - 1 : position;
    }

    /**
     * 下一题
     */
    public void next() {
        // Types 181, 184 and 185 all end in moveToNext. Other types advance index and highlight
        // it; with 3 items, index 2 becomes 3, while index 3 stays where it is.
        if (taskType != 181 && taskType != 185) {
            if (taskType == 184) {
                goNextChild();
            } else {
                int count = items.size();
                if (index + 1 <= count) {
                    index++;
                    showPosition(index);
                }
            }
        } else {
            goNextSentence();
        }
    }

    /**
     * 更新提交按钮状态
     */
    public void updateSubmitState() {
        // For other task types the submit state is left as it is.
        if ((taskType == 181) || (taskType == 184) ||(taskType == 185)) {
            if (isLastSentence()) {
                showCompletedState();
            } else {
                showIncompleteState();
            }
        }
    }

    /**
     * 显示第index题
     *
     * @param index 位置
     */
    private void showPosition(int index) {
        if (isAttached()) {
            mUIOption.highlightItem(index, total);
        }
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        if (isAttached()) {
            mUIOption.goNextSentence();
        }
    }

    /**
     * 显示提交按钮状态
     */
    private void showCompletedState() {
        if (isAttached()) {
            mUIOption.moveToNext();
        }
    }

    /**
     * 显示未完成状态
     */
    private void showIncompleteState() {
        if (isAttached()) {
            mUIOption.isLastSentence();
        }
    }

    /**
     * 提交答案
     *
     * @param isResult 是否已经提交
     */
    public void submitAll(boolean isResult) {
        // Answers are posted only when the current sentence has at least one filled blank;
        // otherwise the view's submitWork receives the flag instead.
        if (hasCustomAnswer()) {
            submitWork(isResult);
        } else {
            showWarningDialog(isResult);
        }
    }

    /**
     * 弹出提示
     */
    final void showWarningDialog(boolean isResult) {
        if (isAttached()) {
            mUIOption.submitWork(isResult);
        }
    }

    /**
     * 填充答案
     */
    private void fillAnswers(final Map<String, Object> answer) {
        // Only the blanks of the current sentence are sent. Each blank with a custom answer passes
        // its title and id to InteractiveUtils.putResult.
        List<XSFinishSentenceEntity.ChildrenBean> childrens = currentChildren();
        for (XSFinishSentenceEntity.ChildrenBean data : childrens) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean =
                    data.getCustomAnswer();
            if (answerBean != null) {
                String questionValue = answerBean.getId();
                String answerValue = answerBean.getTitle();
                InteractiveUtils.putResult(answer, answerValue, questionValue);
            }
        }
    }

    /**
     * 当前小题所有填空
     */
    private List<XSFinishSentenceEntity.ChildrenBean> currentChildren(){
       // currentItem must be a valid index into items.
       return items.get(currentItem).sentence.getChildren();
    }

    /**
     * 提交答案
     *
     * @param isResult 是否查看结果
     */
    private void submitWork(boolean isResult) {
        // The view's goNextSentence is called before the request is built.
        showLoading();
        //用户答案
        Map<String, Object> answer = InteractiveUtils.createCategoryParams(jobId,
                String.valueOf(taskType));

        // A second, separate map is built from the same job id and type. Only the first map
        // receives the blank results.
        Map<String, Object> param = InteractiveUtils.createCategoryParams(jobId,
                String.valueOf(taskType));
        //填充答案
        fillAnswers(answer);
        // The request runs on the io scheduler, and its result is delivered on the main thread to
        // FinishSentenceSubmitObserver together with isResult.
        Api.instance().getTaskService()
                .submitWorkByXTBC(answer, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FinishSentenceSubmitObserver(this, isResult));
    }

    /**
     * 隐藏加载款
     */
    final void dismissDialog() {
        if (isAttached()) {
            mUIOption.dismissDialog();
        }
    }

    public String getTaskTypeText() {
        return String.valueOf(taskType);
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobName() {
        return jobName;
    }

    /**
     * 转换为json
     *
     * @return json
     */
    public String toJson() {
        // completeEntity includes the custom answers attached while building it.
        Gson json = new Gson();
        return json.toJson(completeEntity);
    }

    public void selectItem(int itemPosition, int childPosition) {
        int count = items.size();
        // -2 selects a blank inside the current sentence: only childIndex changes and the item is
        // not redisplayed. Type 181 ignores this case completely.
        if (itemPosition == -2) {
            if (isTypeOne()) {
                return;
            }
            childIndex = childPosition;
            updateSubmitState();
            updateProgress();
            return;
        } else if (itemPosition < 0) {
            // Any other negative value makes types 181 and 185 treat childPosition as a sentence
            // index. Other types only refresh progress and the submit state.
            if (isTypeOne() || isTypeThree()) {
                currentItem = childPosition;
                childIndex = 0;
                showCurrentItem();
            }
        } else if (itemPosition < count) {
            // Resetting every position first leaves at most one item with a position other than
            // -1.
            for (XSInteractiveItemCompleteSentenceEntity data : items) {
                data.position = -1;
            }
            XSInteractiveItemCompleteSentenceEntity data = items.get(itemPosition);
            data.position = childPosition;
            // Types 181 and 184 redisplay the whole item; the other types only pass the index to
            // setCompleteIndex.
            if (taskType == 181 || taskType == 184) {
                currentItem = itemPosition;
                childIndex = 0;
                showCurrentItem();
            } else {
                currentItem = itemPosition;
                childIndex = 0;
                showItemAt(itemPosition);
            }
        }
        updateProgress();
        updateSubmitState();
    }

    /**
     * 显示当前小题
     */
    private void showCurrentItem() {
        // Only the upper bound is checked: an index past the end shows nothing.
        if (currentItem < items.size()) {
            XSInteractiveItemCompleteSentenceEntity itemEntity
                    = items.get(currentItem);
            if (isAttached()) {
                mUIOption.updateCompleteItem(itemEntity);
            }
        }
    }

    /**
     * 显示位置
     *
     * @param position
     */
    private void showItemAt(int position) {
        if (isAttached()) {
            mUIOption.setCompleteIndex(position);
        }
    }

    private void moveToNext() {
        childIndex = 0;
        // Clamped at the last sentence: with 4 items, currentItem 3 becomes 4 and goes back to 3
        // without a redisplay, but progress and the submit state are still refreshed.
        currentItem += 1;

        int totalItem = items.size();
        if (currentItem >= totalItem) {
            currentItem = totalItem - 1;
        } else {
            showCurrentItem();
        }
        updateProgress();
        updateSubmitState();
    }

    public void release() {

    }
}

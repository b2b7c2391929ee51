/*
 * Turns a routed DataTagEntity into answer-menu groups for a MenuView, and later sends the
 * collected answers to the task service. handleResult must run first. It stores taskId and the
 * numeric type code, parses the JSON data into the field that code uses (completeSentence,
 * sentences or questionGroups), shows the menu and may signal completion. loadResult then uses the
 * same code to pick a completeness check and a submit path. Submissions run on the io scheduler
 * and reach their observers on the main thread, and every view call is skipped while no view is
 * attached.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.answer.menu.AnswerMenuGroup;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.view.MenuView;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnswerSubmitPresenter extends XSCommonPresenter<MenuView> {

    /**
     * Package-visible; set from the entity on each handleResult call and included in every
     * submission's params.
     */
    String taskId;

    /**
     * Numeric form of typeCode. It picks the parse path in handleResult and the submit path in
     * loadResult, and stays 0 until handleResult receives a non-null entity.
     */
    private int statusCode;

    /**
     * Filled by the 181, 184 and 185 paths; read by isAllItemsAnswered and submitWorkAnswers.
     */
    private XSInteractiveCompleteSentenceEntity completeSentence;


    /**
     * Filled by the 182/183 path and by the default path; stays null when Gson decodes the data to
     * null.
     */
    private List<XSFinishSentenceEntity> sentences;

    /**
     * Page lists shared from OpenQuestionPresenter.pages on the 200 path; their elements are
     * checked by type in isFilled.
     */
    private List<List> questionGroups;

    /**
     * True only when items is non-empty and every item reports all answered. A null or empty list
     * leaves the flag false, so both cases block a non-fullscreen submit.
     */
    private boolean isAllItemsAnswered() {
        boolean isFillComplete = false;
        List<XSInteractiveItemCompleteSentenceEntity> items = completeSentence.items;
        if (items != null) {
            for (XSInteractiveItemCompleteSentenceEntity item : items) {
                isFillComplete = item.isAllAnswered();
                if (!isFillComplete) {
                    break;
                }
            }
        }

        return isFillComplete;
    }

    final void showLoading() {
        if (isAttached()) {
            mUIOption.refreshMenu();
        }
    }

    private boolean isAllQuestionsFilled() {
        // Stops at the first group with an empty field and returns true when there are no groups;
        // expects questionGroups to have been set by the 200 path.
        for (List<Object> items : questionGroups) {
            if (!isFilled(items)) {
                return false;
            }
        }
        return true;
    }

    // An item counts as filled once its recording, image or text is present.
    private boolean isFilled(List<Object> items) {
        // Types other than these three are ignored, so an empty group, or one holding only other
        // items, counts as filled; TextUtils.isEmpty treats null and "" alike.
        for (Object item : items) {
            if (item instanceof RecordItem) {
                RecordItem record = (RecordItem) item;
                if (TextUtils.isEmpty(record.localPath)) {
                    return false;
                }
            } else if (item instanceof ImageItem2) {
                ImageItem2 pic = (ImageItem2) item;
                if (TextUtils.isEmpty(pic.imagePath)) {
                    return false;
                }
            } else if (item instanceof InputItem) {
                InputItem input = (InputItem) item;
                if (TextUtils.isEmpty(input.content)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void notifyIfQuestionsFilled() {
        if (isAllQuestionsFilled()) {
            notifyCompleted();
        }
    }

    /**
     * Shared completion signal: each check method and notifyIfQuestionsFilled route here, which
     * puts the view's menu into its loading state.
     */
    private void notifyCompleted() {
        if (isAttached()) {
            mUIOption.showMenuLoading();
        }
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * A null entity is ignored and leaves earlier state as it was. Example: typeCode "184" becomes
     * 184 and takes the per-item complete-sentence path, while a code matching no case, such as
     * 180, falls to parseSentenceList.
     */
    public void handleResult(DataTagEntity dataTagEntity) {
        if (null == dataTagEntity) {
            return;
        }
        Gson gson = new Gson();
        String status = dataTagEntity.typeCode;
        taskId = dataTagEntity.taskId;
        statusCode = XSNumberFormatUtils.stringFormatInt(status);
        switch (statusCode) {
            case 182:
            case 183: {
                parseSentences(dataTagEntity, gson);
                break;
            }
            case 184: {
                parseCompleteSentenceList(dataTagEntity, gson);
                break;
            }
            case 181:
            case 185: {
                parseCompleteSentence(dataTagEntity, gson);
                break;
            }
            case 200:
                parseQuestionGroups(dataTagEntity, gson);
                break;
            default: {
                parseSentenceList(dataTagEntity, gson);
                break;
            }
        }
    }

    /**
     * Builds a single menu group holding all items, where the 184 path makes one group per item.
     * With null items the menu is shown empty and nothing is checked; empty data leaves
     * completeSentence unchanged and shows nothing.
     */
    private void parseCompleteSentence(DataTagEntity dataTagEntity, Gson gson) {
        String data = dataTagEntity.data;
        if (!TextUtils.isEmpty(data)) {
            completeSentence = gson.fromJson(data, XSInteractiveCompleteSentenceEntity.class);
            List<XSInteractiveItemCompleteSentenceEntity> items = completeSentence.items;
            ArrayList<AnswerMenuGroup> mMenuEntities = new ArrayList<>();
            if (items != null) {
                mMenuEntities.add(AnswerMenuGroup.ofSentences(items));
                checkItemsFinished(items);
            }
            showAnswerMenu(mMenuEntities);
        }
    }

    /**
     * Signals completion as soon as any child of any item has a finished custom answer, so one
     * finished child is enough. Items are scanned in order and the scan stops at the first hit;
     * each item's children list is iterated directly, so it must be non-null.
     */
    private void checkItemsFinished(List<XSInteractiveItemCompleteSentenceEntity> items) {
        boolean finished = false;
        for (XSInteractiveItemCompleteSentenceEntity item : items) {
            List<XSFinishSentenceEntity.ChildrenBean> children = item.children;
            for (XSFinishSentenceEntity.ChildrenBean childrenBean : children) {
                XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = childrenBean.getCustomAnswer();
                finished = customAnswer != null && customAnswer.isFinish();
                if (finished) {
                    break;
                }

            }
            if (finished) {
                notifyCompleted();
                break;
            }
        }
    }

    /**
     * Example: three items yield groups at indices 0, 1 and 2, each built from one item, followed
     * by the same any-finished check as the 181/185 path.
     */
    private void parseCompleteSentenceList(DataTagEntity dataTagEntity, Gson gson) {
        String data = dataTagEntity.data;
        if (!TextUtils.isEmpty(data)) {
            completeSentence = gson.fromJson(data, XSInteractiveCompleteSentenceEntity.class);
            List<XSInteractiveItemCompleteSentenceEntity> items = completeSentence.items;
            ArrayList<AnswerMenuGroup> mMenuEntities = new ArrayList<>();
            if (items != null) {
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    XSInteractiveItemCompleteSentenceEntity item = items.get(i);
                    mMenuEntities.add(AnswerMenuGroup.ofCompleteSentence(i, item));
                }
                checkItemsFinished(items);
            }
            showAnswerMenu(mMenuEntities);
        }
    }


    /**
     * Decodes a JSON list of sentences through a TypeToken subclass and makes one indexed menu
     * group per sentence. Completion on this path is judged per child via checkChildrenFinished.
     */
    private void parseSentences(DataTagEntity dataTagEntity, Gson gson) {
        String data = dataTagEntity.data;
        if (!TextUtils.isEmpty(data)) {
            Type type = new RolePlayFinishSentenceToken(this).getType();
            sentences = gson.fromJson(data, type);
            ArrayList<AnswerMenuGroup> mMenuEntities = new ArrayList<>();
            if (sentences != null) {
                int size = sentences.size();
                for (int i = 0; i < size; i++) {
                    XSFinishSentenceEntity sentence = sentences.get(i);
                    mMenuEntities.add(AnswerMenuGroup.ofFinishSentence(i, sentence));
                }
                checkChildrenFinished(sentences);
            }
            showAnswerMenu(mMenuEntities);
        }
    }

    /**
     * Signals completion if any sentence's own custom answer is finished; children are not
     * examined on this path.
     */
    private void checkSentencesFinished(List<XSFinishSentenceEntity> sentences) {
        boolean finished = false;
        for (XSFinishSentenceEntity sentence : sentences) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = sentence.customAnswer;
            finished = answer != null && answer.isFinish();
            if (finished) {
                break;
            }
        }
        if (finished) {
            notifyCompleted();
        }
    }

    /**
     * Ignores the entity's data and reuses the static pages from OpenQuestionPresenter. If those
     * are null, nothing is shown and questionGroups keeps its previous value.
     */
    private void parseQuestionGroups(DataTagEntity dataTagEntity, Gson gson) {
        if (OpenQuestionPresenter.pages != null) {
            this.questionGroups = OpenQuestionPresenter.pages;
            ArrayList<AnswerMenuGroup> mMenuEntities = new ArrayList<>();
            if (questionGroups != null) {
                int size = questionGroups.size();
                for (int i = 0; i < size; i++) {
                    List items = questionGroups.get(i);
                    mMenuEntities.add(AnswerMenuGroup.ofQuestions(i, items));
                }
                notifyIfQuestionsFilled();
            }
            showAnswerMenu(mMenuEntities);
        }
    }

    /**
     * Decodes data without an emptiness test. If Gson yields null, no group is added and an empty
     * menu is shown; otherwise the whole list becomes one menu group.
     */
    private void parseSentenceList(DataTagEntity dataTagEntity, Gson gson) {
        Type type = new FinishSentenceListToken(this).getType();
        String data = dataTagEntity.data;
        sentences = gson.fromJson(data, type);
        ArrayList<AnswerMenuGroup> mMenuEntities = new ArrayList<>();
        if (sentences != null) {
            mMenuEntities.add(AnswerMenuGroup.ofFinishSentences(sentences));
            checkSentencesFinished(sentences);
        }
        showAnswerMenu(mMenuEntities);
    }

    /**
     * Only type 200 counts as ok; the flag is passed to the view in showResult.
     */
    private boolean isStatusOk() {
        return statusCode == 200;
    }


    /**
     * Sends only the task id and the category, without answers. SubmitResultFilter decides which
     * responses reach SubmitCompletionObserver.
     */
    final void submitCategory() {
        Map<String, Object> finishResult = InteractiveUtils.createResultParams(taskId);
        InteractiveUtils.putCategory(finishResult, String.valueOf(statusCode));
        // The request runs on io and results are delivered on the main thread, so the observer can
        // update the view.
        Api.instance().getTaskService()
                .submitCategoryTask(finishResult)
                .filter(new SubmitResultFilter(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitCompletionObserver(this));
    }

    /**
     * Used when a non-fullscreen submit fails its completeness check; the menu goes back to its
     * start state.
     */
    private void showError() {
        if (isAttached()) {
            mUIOption.showMenuStart();
        }
    }

    private void showAnswerMenu(ArrayList<AnswerMenuGroup> mMenuEntities) {
        if (isAttached()) {
            mUIOption.showMenuItems(mMenuEntities);
        }
    }

    // When fullScreen is true the answers are submitted without checking completion.
    public void loadResult(boolean fullScreen) {
        // Codes with no case do nothing. That covers 0 before handleResult and every code handled
        // by the default parse path except 180.
        switch (statusCode) {
            case 180:
                if (fullScreen || isAllCustomAnswersFinished()) {
                    submitSentenceAnswers();
                } else {
                    showError();
                }
                break;

            case 182:
            case 183:
                if (fullScreen || isAllChildrenFinished()) {
                    submitChildAnswers();
                } else {
                    showError();
                }
                break;

            case 181:
            case 185:
                if (fullScreen || isAllItemsAnswered()) {
                    submitWorkAnswers();
                } else {
                    showError();
                }
                break;

            case 184:
                if (fullScreen || isAllItemsAnswered()) {
                    submitWorkAnswers();
                } else {
                    showError();
                }
                break;

            case 200:
                if (fullScreen || isAllQuestionsFilled()) {
                    submitCategory();
                } else {
                    showError();
                }
                break;
        }
    }


    /**
     * True only if sentences is non-empty and each sentence's own answer is finished; it stops at
     * the first unfinished one and returns false when sentences is null.
     */
    private boolean isAllCustomAnswersFinished() {
        boolean finished = false;
        if (null == sentences) {
            return finished;
        }
        for (XSFinishSentenceEntity sentence : sentences) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = sentence.customAnswer;
            finished = answer != null && answer.isFinish();
            if (!finished) {
                break;
            }
        }
        return finished;
    }

    /**
     * Sentences with null children are skipped. If every sentence is skipped the result stays
     * false. Any unfinished child returns false at once.
     */
    private boolean isAllChildrenFinished() {
        boolean finished = false;
        if (null == sentences) {
            return finished;
        }
        for (XSFinishSentenceEntity sentence : sentences) {
            List<XSFinishSentenceEntity.ChildrenBean> children = sentence.getChildren();
            if (children == null) {
                continue;
            }
            for (XSFinishSentenceEntity.ChildrenBean child : children) {
                XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = child.getCustomAnswer();
                finished = answer != null && answer.isFinish();
                if (!finished) {
                    return false;
                }
            }
        }
        return finished;
    }

    /**
     * Sends every status of every item under its childId, with a null or empty answer sent as an
     * empty string; the duration map gets only the base params. Needs completeSentence with
     * non-null items from a 181, 184 or 185 parse.
     */
    private void submitWorkAnswers() {
        Map<String, Object> finishResult = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        Map<String, Object> duration = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        for (XSInteractiveItemCompleteSentenceEntity item : completeSentence.items) {
            List<XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity> statuses = item.statuses;
            for (XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity status : statuses) {
                String answer = status.answer;
                if (TextUtils.isEmpty(answer)) {
                    answer = "";
                }
                InteractiveUtils.putAnswerResult(finishResult, status.childId,
                        answer, false);
            }
        }
        submitWork(finishResult, duration);
    }


    /**
     * Mirrors isAllChildrenFinished, but signals completion on the first finished child anywhere.
     * Sentences with null children are skipped, and the outer break ends the scan once a finished
     * child is found.
     */
    private void checkChildrenFinished(List<XSFinishSentenceEntity> sentences1) {
        boolean finished = false;
        for (XSFinishSentenceEntity sentence : sentences1) {
            List<XSFinishSentenceEntity.ChildrenBean> children = sentence.getChildren();
            if (children == null) {
                continue;
            }
            for (XSFinishSentenceEntity.ChildrenBean child : children) {
                XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = child.getCustomAnswer();
                finished = answer != null && answer.isFinish();
                if (finished) {
                    break;
                }
            }
            if (finished) {
                break;
            }

        }
        if (finished) {
            notifyCompleted();
        }
    }


    /**
     * Uses the answer's Q_id when an answer exists, or else the child id with an empty answer. A
     * sentence with a null children list is skipped.
     */
    private void submitChildAnswers() {
        Map<String, Object> finishResult = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        Map<String, Object> duration = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        for (XSFinishSentenceEntity sentence : sentences) {
            List<XSFinishSentenceEntity.ChildrenBean> children = sentence.getChildren();
            if (null == children) {
                continue;
            }
            // Example: a child whose answer has Q_id q1 and a null id adds (q1, ""), and a child
            // with no answer and id c2 adds (c2, "").
            for (XSFinishSentenceEntity.ChildrenBean child : children) {
                XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = child.getCustomAnswer();
                if (null != answer) {
                    String id = answer.getId();
                    if (TextUtils.isEmpty(id)) {
                        id = "";
                    }
                    InteractiveUtils.putAnswerResult(finishResult, answer.getQ_id(), id, false);
                } else {
                    InteractiveUtils.putAnswerResult(finishResult, child.getId(), "", false);
                }
            }
        }
        submitWork(finishResult, duration);
    }


    /**
     * Adds one entry per sentence from its own custom answer, by the same rule as
     * submitChildAnswers one level up. Needs sentences from the default parse path.
     */
    private void submitSentenceAnswers() {
        Map<String, Object> finishResult = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        Map<String, Object> duration = InteractiveUtils.createCategoryParams(taskId,
                String.valueOf(statusCode));
        for (XSFinishSentenceEntity sentence : sentences) {
            XSFinishSentenceEntity.ChildrenBean.AnswerBean answer = sentence.customAnswer;
            if (null != answer) {
                String id = answer.getId();
                if (TextUtils.isEmpty(id)) {
                    id = "";
                }
                InteractiveUtils.putAnswerResult(finishResult, answer.getQ_id(), id, false);
            } else {
                InteractiveUtils.putAnswerResult(finishResult, sentence.getId(), "", false);
            }
        }
        submitWork(finishResult, duration);
    }

    /**
     * Re-runs the submit flow with completeness checks enforced.
     */
    public void refresh() {
        loadResult(false);
    }


    /**
     * Hides the menu before the request starts; MissingQuestionObserver receives the response on
     * the main thread.
     */
    private void submitWork(Map<String, Object> finishResult, Map<String, Object> duration) {
        showPreparing();
        Api.instance().getTaskService()
                .submitWorkByXTBC(finishResult, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MissingQuestionObserver(this));
    }

    /**
     * Updates the menu entry at pos with the current type code, the task id and whether the type
     * is 200.
     */
    final void showResult(int pos, boolean success, boolean relevant) {
        if (isAttached()) {
            mUIOption.updateMenuItem(pos, String.valueOf(statusCode), taskId, relevant,
                    success, isStatusOk());
        }
    }

    final void showRetry() {
        if (isAttached()) {
            mUIOption.showMenuEnd();
        }
    }

    final void showPreparing() {
        if (isAttached()) {
            mUIOption.hideMenu();
        }
    }
}

/*
 * Shows dictation answers loaded from a cached preview entity and syncs edited answers to the task
 * service. Each DictationItem keeps the edited answer and the last synced text. Any item where the
 * two differ is sent through submitWork to ListSubmitObserver. Once nothing differs, submit falls
 * back to sending the whole category through TaskSubmitObserver. attach must run before the
 * playback calls, because it obtains the shared audio recorder that deAttach unregisters; every
 * view update is skipped while no view is attached.
 */
package com.galnerex.interactive.ui.answer;

import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.DictationItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.ResultListView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InteractivePresenter extends XSCommonPresenter<ResultListView> {
    private boolean submitted;
    /**
     * 当前课程id
     */
    String lessonId;
    /**
     * 当前单元ID
     */
    private int unitId;
    /**
     * 预览缓存对象
     */
    private PreviewCacheEntity previewCache;
    /**
     * 当前句子对象
     */
    private List<DictationItem> items = new ArrayList<>();
    /**
     * 播放引擎
     */
    private IJKAudioRecorder recorder;


    final void showLoadingDialog() {
        if (isAttached()) {
            mUIOption.showResultLoading();
        }
    }

    /**
     * Calls showResultEmpty on the view; submitWork calls it before each item request.
     */
    private void hideLoadingDialog() {
        if (isAttached()) {
            mUIOption.showResultEmpty();
        }
    }

    final void showRetryView() {
        if (isAttached()) {
            mUIOption.showResultError();
        }
    }

    final void showContent() {
        if (isAttached()) {
            mUIOption.showResultEnd();
        }
    }

    final void showLoading() {
        if (isAttached()) {
            mUIOption.showResultStart();
        }
    }

    /**
     * Sends the whole category for lessonId with unitId as the category, after switching the view
     * to its loading state; TaskSubmitObserver handles the reply.
     */
    final void submitCategory() {
        Map<String, Object> map = InteractiveUtils.createResultParams(lessonId);
        InteractiveUtils.putCategory(map, String.valueOf(unitId));
        showLoading();
        Api.instance()
                .getTaskService()
                .submitCategoryTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskSubmitObserver(this));
    }

    @Override
    public void attach(IUIOption uiOption) {
        super.attach(uiOption);
        // recorder is assigned only here, so stopPlaying and playAudio need attach to have run;
        // deAttach undoes this registration, so the two calls must be paired.
        recorder = IJKAudioRecorder.getInstance();
        recorder.regist(new NoopAudioCallback(this));
    }

    @Override
    public void deAttach() {
        super.deAttach();
        recorder.unregist();
    }

    private void showToast(String text) {
        if (isAttached()) {
            mUIOption.showResultTitle(text);
        }
    }

    /**
     * True as soon as one item's answer is null or empty.
     */
    private boolean hasEmptyItem() {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            DictationItem dictationItem = items.get(i);
            if (TextUtils.isEmpty(dictationItem.answer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first item whose answer differs from its text and copies answer into text before
     * returning it, so each call also marks that item synced and a repeat call moves on to the
     * next one. Example: answers {a, b} with texts {a, x} return the second item, now with text b;
     * the result is null once all match.
     */
    private DictationItem findNextChangedItem() {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            DictationItem dictationItem = items.get(i);
            if (!TextUtils.equals(dictationItem.answer, dictationItem.text)) {
                dictationItem.text = dictationItem.answer;
                return dictationItem;
            }
        }
        return null;
    }

    public void refreshItems() {
        if (isAttached()) {
            mUIOption.showResultItems(items);
        }
    }

    public void stopPlaying() {
        recorder.onPlay(false, "");
    }

    public String getLessonId() {
        return lessonId;
    }

    /**
     * Reads the stored PreviewCacheEntity from IntentUtils; without one, or with empty answerJson,
     * items stay unchanged and an empty-data message is shown.
     */
    public void loadPreviewData(Parcelable parcelable) {
        previewCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                .getEntity(PreviewCacheEntity.class);
        if (previewCache != null && !TextUtils.isEmpty(previewCache.answerJson)) {
            unitId = previewCache.type;
            lessonId = previewCache.jobId;
            items.clear();
            items.addAll(ResultJsonUtils.buildDictationItems(previewCache));
            refreshItems();
        } else {
            showToast(XSResourceUtil.getString(R.string.txt_empty_data));
        }
    }

    public void updateItemText(int position, String text) {
        // Positions at or past the end are ignored. Only answer changes, so the item stays
        // different from its synced text until findNextChangedItem picks it up.
        if (position >= items.size()) {
            return;
        }
        DictationItem dictationItem = items.get(position);
        dictationItem.answer = text;
    }

    public void submit() {
        // A changed item is taken (and marked synced) only when no item is empty, so a change
        // held back by the toast is still sent on a later submit.
        DictationItem dictationItem = hasEmptyItem() ? null : findNextChangedItem();
        if (hasEmptyItem()) {
            showToast(XSResourceUtil.getString(R.string.txt_input_is_empty));
        } else if (dictationItem != null) {
            submitWork(dictationItem, true, false);
        } else {
            // Reached only when no answer is empty and every text already matches its answer.
            submitCategory();
        }
    }

    public void playAudio(String answer) {
        // A request made during playback is dropped, not queued.
        if (!recorder.isPlaying()) {
            recorder.onPlay(true, answer);
        }
    }

    /**
     * Makes only the item at position editable, or none if position is past the end, then sends
     * one unsynced change if there is any; refreshItems runs here only when nothing was sent.
     */
    public void selectItem(int position) {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            items.get(i).editable = false;
        }
        if (position <= length - 1) {
            items.get(position).editable = true;
        }
        DictationItem dictationItem = findNextChangedItem();
        if (dictationItem != null) {
            submitWork(dictationItem, false, true);
        } else {
            refreshItems();
        }
    }

    /**
     * Setting text and answer together marks the item synced, so the request below is its only
     * submission and findNextChangedItem skips it.
     */
    public void saveItemAnswer(int position, String answer) {
        if (position <= items.size() - 1) {
            DictationItem dictationItem = items.get(position);
            dictationItem.editable = false;
            dictationItem.text = answer;
            dictationItem.answer = answer;
            refreshItems();
            submitWork(dictationItem, false, false);
        }
    }

    /**
     * Builds two maps for lessonId and unitId and adds the item's sentence and text to the first
     * with a true flag. submit passes submitAllTasks true, selectItem passes retryTask true and
     * saveItemAnswer passes neither; ListSubmitObserver receives both flags with the item.
     */
    private void submitWork(DictationItem dictationItem, boolean submitAllTasks, boolean retryTask) {
        Map<String, Object> rightParams = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(unitId));
        Map<String, Object> params = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(unitId));
        InteractiveUtils.putAnswerResult(rightParams, dictationItem.sentence, dictationItem.text, true);
        hideLoadingDialog();
        Api.instance()
                .getTaskService()
                .submitWorkByXTBC(rightParams, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListSubmitObserver(this, submitAllTasks, retryTask, dictationItem));
    }

    /**
     * Passes the score to the view header with unitId as a string and lessonId.
     */
    void showItemResult(int score, boolean top, boolean retryTask) {
        if (isAttached()) {
            mUIOption.updateResultHeader(String.valueOf(unitId), lessonId, score, retryTask, top);
        }
    }
}

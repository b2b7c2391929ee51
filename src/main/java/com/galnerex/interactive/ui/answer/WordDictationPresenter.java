/*
 * Drives a word dictation preview. loadJobCache reads the job cache from the intent, parses its
 * word array into the word list and, when earlier answers exist, moves the index to a resume
 * position. showCurrentWord starts timing the current word and updates progress, and togglePlay
 * plays or stops that word's audio through the recorder obtained in attach. submitAnswer advances
 * the index and sends the answer tagged with the word id. The words, index, jobCache and taskId
 * fields are shared state, so loading must come before showing, answering or fetching the preview
 * cache.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishDictationEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.PreviewView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报/写单词预习界面
 */
public class WordDictationPresenter extends XSCommonPresenter<PreviewView> {
    /**
     * Set by loadJobCache; submitAnswer and loadPreviewCache read its jobId and type, so they
     * depend on a successful load first.
     */
    JobCacheEntity jobCache;
    /**
     * Words parsed from the cache's content.word array, in array order.
     */
    List<XSUnFinishDictationEntity> words = new ArrayList<>();
    /**
     * Zero-based position of the current word. For example, with 5 words and index 4,
     * showCurrentWord reports 5 of 5 and flags the last word.
     */
    int index = 0;
    /**
     * Obtained in attach and used by togglePlay and deAttach, so those calls rely on attach having
     * run.
     */
    private IJKAudioRecorder recorder;
    /**
     * Millisecond timestamp taken when a word is shown; submitAnswer subtracts it to get the whole
     * seconds spent.
     */
    private long startTime;
    /**
     * Id of the word currently shown, set by showCurrentWord; submitAnswer returns early while it
     * is empty.
     */
    private String taskId;

    @Override
    public void attach(IUIOption uiOption) {
        super.attach(uiOption);
        recorder = IJKAudioRecorder.getInstance();
        // Registering this callback lets the view receive the audio duration when the recorder
        // reports it.
        recorder.regist(new RecorderStateCallback(this));
    }

    @Override
    public void deAttach() {
        super.deAttach();
        recorder.unregist();
    }

    public void togglePlay() {
        // One control both stops and starts: while audio is playing, it stops playback with an
        // empty path and tells the view the preview ended.
        if (recorder.isPlaying()) {
            recorder.onPlay(false, "");
            mUIOption.showPreviewEnd();
        } else {
            // Only the current word's English audio URL is used; an empty URL shows a load-error
            // message instead of starting the recorder.
            String audioUrl = words.get(index).soundEngUrl;
            if (TextUtils.isEmpty(audioUrl)) {
                mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_interactive_music_load_error));
            } else {
                // The URL is mapped to a local file path by FileUtil.getAudioPath before playback.
                recorder.onPlay(true, FileUtil.getAudioPath(audioUrl));
            }

        }
    }

    /**
     * 显示当前单词
     */
    public void showCurrentWord() {
        // With no parsed words there is nothing to show, so a parse-error message is displayed
        // instead.
        if (words.size() == 0) {
            mUIOption.showPreviewText(AppConfig.getInstance().getApplication().getResources().getString(R.string.txt_parse_data_error));
            return;
        }
        // Timing restarts each time a word is displayed, so showing the same word again resets its
        // elapsed time.
        startTime = System.currentTimeMillis();
        taskId = String.valueOf(words.get(index).id);
        // Progress is 1-based, and the third argument is true only for the last word; for example,
        // index 2 of 3 words gives 3, 3, true.
        mUIOption.updatePreviewProgress(index + 1, words.size(), index + 1 == words.size());
        String tip = AppConfig.getInstance().getApplication().getResources().getString(R.string.txt_tip);
        // Each word starts with the tip text and the flag false; updateSenseTip later swaps in the
        // sense.
        mUIOption.setPreviewSource(tip, false);
    }

    /**
     * 解析数据，根据数据是否包含作答记录通知界面
     */
    public void loadJobCache() {
        // The entity comes from the intent data via IntentUtils; null means no cache was passed.
        jobCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication()).getEntity(JobCacheEntity.class);
        if (jobCache == null) {
            mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_empty_data));
            return;
        }
        if (jobCache == null) {
            mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_empty_data));
            return;
        }
        try {
            // contentJson must be an object whose content field holds a word array. A missing
            // content or word field gives the parse-error message, and malformed JSON reaches the
            // catch below with the same message.
            JSONObject cacheJson = new JSONObject(jobCache.contentJson);
            JSONObject jsonContent = cacheJson.optJSONObject("content");
            JSONArray jsonArr = jsonContent == null ? null : jsonContent.optJSONArray("word");
            if (jsonArr == null) {
                mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_parse_data_error));
                return;
            }
            int len = jsonArr.length();
            XSUnFinishDictationEntity item;
            Gson gson = new Gson();
            for (int i = 0; i < len; i++) {
                // Each array element is turned back into JSON text and mapped to
                // XSUnFinishDictationEntity by Gson.
                item = gson.fromJson(jsonArr.optJSONObject(i).toString(), XSUnFinishDictationEntity.class);
                words.add(item);
            }
            //未完成任务
            int state = 0;
            // Saved answers count only when dataJson is non-empty and not the literal []. In that
            // case index moves to the computed position and the state becomes 1; otherwise the
            // view gets 0 and index keeps its current value.
            if (!TextUtils.isEmpty(jobCache.dataJson) && !TextUtils.equals("[]", jobCache.dataJson)) {
                //解析做过的题目记录，计算上次做到第几个题目
                index = ResultJsonUtils.findWordCompletionIndex(jobCache.contentJson, jobCache.dataJson);
                state = 1;
            }
            mUIOption.setPreviewIndex(state);
        } catch (JSONException ignore) {
            mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_parse_data_error));
        }
    }

    /**
     * 更换显示单词解释还是提示
     *
     * @param currentText 选中的文本
     */
    public void updateSenseTip(String currentText) {
        String tip = AppConfig.getInstance().getApplication().getResources().getString(R.string.txt_tip);
        boolean _isSenseText = false;
        String text = tip;
        // Works as a toggle: if the view currently shows the tip, it switches to the word's first
        // sense with the flag true, and any other text switches back to the tip with false.
        if (TextUtils.equals(currentText, tip)) {
            _isSenseText = true;
            text = words.get(index).sense1;
        }
        mUIOption.setPreviewSource(text, _isSenseText);
    }

    /**
     * 提交答案内容
     *
     * @param answer 答案
     */
    public void submitAnswer(String answer) {
        // An empty answer shows an input prompt and leaves the index unchanged.
        if (TextUtils.isEmpty(answer)) {
            mUIOption.showPreviewText(XSResourceUtil.getString(R.string.txt_input_answer));
            return;
        }
        // taskId stays empty until showCurrentWord has run, so before that the submission is
        // skipped without any message.
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        // index advances before the request is sent, not when its response arrives.
        index++;
        long endTime = System.currentTimeMillis();
        // Integer division drops the fraction, so 2900 ms gives 2 seconds.
        long useTime = (endTime - startTime) / 1000L;
        // Two maps are built from the same job id and type; only answerParams receives the answer
        // and word id.
        Map<String, Object> answerParams = InteractiveUtils.createCategoryParams(jobCache.jobId, String.valueOf(jobCache.type));
        Map<String, Object> baseParams = InteractiveUtils.createCategoryParams(jobCache.jobId, String.valueOf(jobCache.type));
        InteractiveUtils.putResult(answerParams, answer, taskId);
        // The call runs on the io scheduler, and PreviewObserver receives the result on the
        // Android main thread.
        Api.instance().getTaskService().submitWorkByXTBC(answerParams, baseParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PreviewObserver(this));
    }

    /**
     * 请求预习缓存
     *
     * @param entity 预习缓存实体
     */
    void loadPreviewCache(PreviewCacheEntity entity) {
        // The query uses the job's type as category and its jobId as result_id, so jobCache must
        // already be loaded.
        Map<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(jobCache.type));
        map.put("result_id", jobCache.jobId);
        // PreviewCacheObserver fills the given entity with the response's data JSON and shows it
        // while the presenter is attached.
        Api.instance().getTaskService().getJobAnswerCache(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PreviewCacheObserver(this, entity));
    }

}

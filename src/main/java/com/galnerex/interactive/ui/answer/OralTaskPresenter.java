/*
 * Runs a spoken-answer exercise: it turns the job's cached content into a list of items, shows
 * them one at a time, plays the reference audio, records the learner through the sound engine,
 * then shows scores and either submits them or keeps them locally. initWithIntent must run first,
 * because it fills jobCache and words, and attach connects the recorder and engine callbacks to
 * this presenter. Engine results arrive in onResult, which stores the JSON and overall score that
 * submitWork later sends. next moves currentIndex forward; past the last item it either opens a
 * preview built from resultArray or fetches the server's answer cache. The flags autoRecord,
 * isFinished and isSubmitting link playback callbacks, navigation and submission.
 */
package com.galnerex.interactive.ui.answer;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;

import com.constraint.ResultBody;
import com.google.gson.Gson;
import com.example.ui.util.CollectionUtil;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.TextEvalView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.account.PreferenceStore;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.PhoneUtils;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSPhoneScoreEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWordEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.TimeUtil;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.UploadESLogUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OralTaskPresenter extends XSCommonPresenter<TextEvalView> implements
        AudioStateCallback, XSSoundEngineHelper.XSSoundCallBack,
        XSSoundEngineHelper.ReEvalNumListener {
    /**
     * TYPE_START and TYPE_SUBMIT are log types passed to uploadLog, and TYPE_SUBMIT is also the
     * index sent to the view on resume; SOURCE_ORIGINAL selects the reference audio, while 1
     * selects the learner's recording in playAudioSource.
     */
    public static final int TYPE_START = 1;
    public static final int SOURCE_ORIGINAL = 0;
    public static final int TYPE_SUBMIT = 2;

    //题目列表
    List<XSUnFinishWordEntity> words;
    //是否单词类型
    private int mode;
    //是否是预览
    private boolean isPreview = false;
    /**
     * Copied from jobCache.jobId; it serves as the submission result id, the preview jobId and the
     * log key.
     */
    String resultId;
    private String recordPath;

    /**
     * Filled by initWithIntent; nearly every other method reads it, so they must not run before
     * it.
     */
    JobCacheEntity jobCache;
    /**
     * onResult sets this and lastResult to the same object; this one is serialized into
     * submissions, and lastResult supplies audioUrl for replaying the learner's audio.
     */
    private JSONObject resultJson;
    //录音工具
    IJKAudioRecorder audioRecorder;
    //当前题目id
    private String currentWordId;
    private JSONObject lastResult = null;
    /**
     * Keeps its previous value when a result lacks "overall", so a stale score can carry over.
     */
    int overallScore;
    private String userId;
    /**
     * Index into words; next can push it to words.size(), which is why lookups are guarded with
     * isValidIndex.
     */
    int currentIndex = 0;
    /**
     * Records which source is playing, so audioPlayComplete knows whether the reference audio just
     * ended.
     */
    int audioSource = SOURCE_ORIGINAL;
    /**
     * When true, the end of the reference playback starts recording once, and the flag is then
     * cleared.
     */
    boolean autoRecord = false;
    boolean isFinished = false;
    boolean isSubmitting = false;
    boolean isLastWord = false;
    private long recordStartTime;
    private String downloadDir;
    private String startDate;
    private XSSoundEngineHelper soundEngine;
    private DownLoadManagerNew downloadManager;
    /**
     * Preview-mode answers, kept at one entry per item id because submitWork replaces entries
     * instead of appending.
     */
    private JSONArray resultArray = new JSONArray();

    /**
     * Each element of the "content" array that is a JSON object becomes one item, and non-object
     * elements are skipped. A JSONException, such as a missing "content" key, is only printed, so
     * words keeps whatever was parsed before it. words must already exist, and initWithIntent
     * creates it first.
     */
    private void parseWords() {
        if (TextUtils.isEmpty(jobCache.contentJson)) {
            showError("小题数据未传递过来");
            return;
        }
        try {
            JSONObject cacheJson = new JSONObject(jobCache.contentJson);
            JSONArray array = cacheJson.getJSONArray("content");
            for (int i = 0; i < array.length(); i++) {
                JSONObject contentObj = array.optJSONObject(i);
                if (contentObj != null) {
                    String content = contentObj.toString();
                    XSUnFinishWordEntity entity = new Gson().fromJson(content,
                            XSUnFinishWordEntity.class);
                    words.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void attach(IUIOption option) {
        super.attach(option);
        // The recorder is a shared instance, and registering this presenter routes playback
        // completion and errors back here.
        audioRecorder = IJKAudioRecorder.getInstance();
        audioRecorder.regist(this);
        soundEngine = XSSoundEngineHelper.newInstance();
        soundEngine.setSoundCallBack(this);
        soundEngine.setReEvalNumListener(this);
        // The engine allows two re-evaluations, and reEvalNum displays both counts shifted by one.
        soundEngine.setEvalLimitNum(2);
    }

    @Override
    public void audioPlayComplete() {
        if (isAttached()) {
            mUIOption.setTextEvalProgress(audioSource);
        }
        // The recording is started only after the reference audio ends, and only once, because
        // autoRecord is cleared afterwards, so later manual replays don't restart recording.
        if (audioSource == SOURCE_ORIGINAL && autoRecord) {
            toggleRecord(false);
            autoRecord = false;
        }
    }

    @Override
    public void audioPlayError() {
        showError("播放音频出错");
    }

    @Override
    public void deAttach() {
        // Tears down the engine, stops any playback by passing false with an empty path, then
        // drops pending downloads.
        super.deAttach();
        soundEngine.deleteEngine();
        audioRecorder.onPlay(false, "");
        cancelDownloads();
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onEnd(ResultBody resultBody) {
        if (isAttached()) {
            mUIOption.showTextEvalEnd();
        }
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // Reads result.overall and the phone list of the first details entry, mapping each phone
        // symbol through PhoneUtils' table. If "result" is absent nothing is shown. A missing
        // "details" array, or one without an entry, throws a JSONException that is caught, and the
        // display is skipped.
        this.resultJson = jsonObject;
        lastResult = jsonObject;
        List<XSPhoneScoreEntity> phoneScoreArray = new ArrayList<>();
        try {
            if (jsonObject.has("result")) {
                JSONObject resultObj = jsonObject.getJSONObject("result");
                if (resultObj.has("overall")) {
                    overallScore = resultObj.getInt("overall");
                }
                JSONArray detailsArr = resultObj.getJSONArray("details");
                JSONObject details = detailsArr.getJSONObject(0);
                XSPhoneScoreEntity phoneEntity = null;
                JSONObject phoneJSONObject = null;

                phoneJSONObject = PhoneUtils.getMapJSONObject();
                if (details.has("phone")) {
                    JSONArray phoneArr = details.getJSONArray("phone");
                    for (int i = 0; i < phoneArr.length(); i++) {
                        JSONObject phoneObj = phoneArr.getJSONObject(i);
                        String achar = phoneObj.getString("char");
                        // optString returns null when the key is absent, so an unmapped phone
                        // symbol falls back to the raw symbol below.
                        String localString = phoneJSONObject.optString(achar, null);
                        if (localString == null) {
                            localString = achar;
                        }
                        double score = phoneObj.getDouble("score");
                        phoneEntity = new XSPhoneScoreEntity();
                        phoneEntity.achar = localString;
                        phoneEntity.score = score;
                        phoneScoreArray.add(phoneEntity);
                    }
                }
                // Display is posted to the main thread, and only after the details entry parsed;
                // the callback may arrive on another thread.
                UIThreadUtil.ensureRunOnMainThread(
                        () -> showEvalResult(jsonObject)
                );
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //在主线程显示评测结果
    final void showEvalResult(JSONObject object) {
        // Word-type items whose reference text is a single word get phone spans, and all other
        // cases pass null. Word type shows the plain text, while sentence type shows per-word
        // score spans. The words.get call needs currentIndex to be in range.
        if (isAttached()) {
            String text = ResultJsonUtils.getRefTextNoHash(object);
            mUIOption.updateTextEvalSpan(String.valueOf(overallScore),
                    ResultJsonUtils.getGradeColor(overallScore),
                    isWordType() && ResultJsonUtils.isSingleWord(text)
                            ? ResultJsonUtils.buildPhoneSpanned(object) : null,
                    isWordType() ? new SpannableString(text)
                            : ResultJsonUtils.buildWordScoreSpanned(object),
                    words.get(currentIndex).sense);
        }
    }

    @Override
    public void reEvalComplete() {
        if (isAttached()) {
            mUIOption.reEvalComplete();
        }
    }

    @Override
    public void reEvalNum(int synthesisEval, int evalLimitNum) {
        if (isAttached()) {
            // Both counts are shifted to one-based, so synthesisEval 0 with limit 2 shows 1 of 3.
            mUIOption.updateTextEvalScore(synthesisEval + 1, evalLimitNum + 1);
        }
    }

    //刷新UI界面
    final void refreshView() {
        if (isAttached()) {
            mUIOption.hideTextEvalDialog();
        }
    }

    /**
     * Only the last path segment of soundEngUrl is kept and resolved inside the interactive cache,
     * so ".../x/hello.mp3" becomes the cached "hello.mp3". An index out of range yields "".
     */
    private String getOriginalAudioPath() {
        if (CollectionUtil.isValidIndex(words, currentIndex) == false) {
            return "";
        }
        String url = words.get(currentIndex).soundEngUrl;
        String[] temps = url.split("/");
        url = FileUtil.getInteractiveCachePath(temps[temps.length - 1]);
        return url;
    }

    private void playRemoteAudio() {
        try {
            // With no engine result yet there is no server audio to play, so this returns
            // silently.
            if (lastResult == null) {
                return;
            }
            // The stored audioUrl has ".mp3" appended before lookup. An existing local copy plays
            // at once; otherwise it is downloaded. A missing key shows the no-audio message.
            String audioUrl = lastResult.getString("audioUrl") + ".mp3";
            String url = FileUtil.getFileUrl(audioUrl);
            if (FileUtil.isExisted(url)) {
                audioRecorder.onPlay(true, url);
                long duration = FileUtil.getDuration(url);
                if (isAttached()) {
                    mUIOption.setTextEvalTime(duration, audioSource);
                }
            } else {
                downloadAudio(audioUrl);
            }
        } catch (JSONException e) {
            showError(XSResourceUtil.getString(R.string.txt_no_audio));
        }
    }

    public void updateDuration() {
        // Sends the real length of the cached reference audio and a length estimated from the item
        // text, so the view can set the recording range.
        long duration = FileUtil.getDuration(getOriginalAudioPath());
        long estimateDuration = ResultJsonUtils.estimateDuration(
                words.get(currentIndex).astring
        );
        if (isAttached()) {
            mUIOption.setTextEvalRange(
                    duration,
                    estimateDuration
            );
        }
    }

    /**
     * 是否预览模式
     */
    public boolean isPreviewMode() {
        return isPreview;
    }

    /**
     * 是否单词类型
     */
    public boolean isWordType() {
        // Mode 0 means word items, and any other value means sentence items; this chooses the
        // engine core type and the result display.
        return mode == 0;
    }


    public void next() {
        // Set before anything else, so a later preview submitWork enables the next control.
        setLastWord(true);
        // While a submission is in flight, navigation is blocked.
        if (isSubmitting) {
            return;
        }
        // Finished or preview items advance directly, and any other item is submitted first.
        if (isFinished || isPreviewMode()) {
            autoRecord = true;
            currentIndex++;
            // This is currentIndex >= words.size(); with 5 items, moving from index 4 to 5 gives 6
            // > 5 and ends the set.
            if (currentIndex + 1 > words.size()) {
                PreviewCacheEntity hashMap = new PreviewCacheEntity();
                hashMap.jobId = resultId;
                hashMap.type = jobCache.type;
                hashMap.contentJson = jobCache.contentJson;
                // Preview mode ends with a local preview that holds the collected resultArray,
                // while normal mode asks the server for the answer cache.
                if (isPreviewMode()) {
                    hashMap.answerJson = resultArray.toString();
                    hashMap.remark = jobCache.remark;
                    hashMap.bookId = jobCache.bookId;
                    hashMap.versionId = jobCache.versionId;
                    hashMap.startDate = startDate;
                    refreshView();
                    showPreview(hashMap);
                    return;
                }
                loadAnswerCache(hashMap);
            } else {
                refreshView();
                if (isAttached()) {
                    mUIOption.setTextEvalEnabled(true);
                }
            }
        } else {
            submitWork();
        }
    }


    /**
     * 提交作业
     */
    public void submitWork() {
        // With no current item id, because showCurrentWord has not run, nothing is submitted.
        if (TextUtils.isEmpty(currentWordId)) {
            return;
        }
        if (isPreviewMode()) {
            // resultJson comes from onResult, so a result must have arrived before this branch
            // runs.
            JSONObject scoreEntry = ResultJsonUtils.buildScoreObject(
                    currentWordId,
                    String.valueOf(overallScore),
                    resultJson.toString()
            );
            // 替换数组里面的
            resultArray = ResultJsonUtils.replaceAnswerEntry(
                    resultArray,
                    currentWordId,
                    scoreEntry
            );
            if (isAttached()) {
                mUIOption.setTextEvalEnabled(isLastWord);
            }
        } else {
            // Analytics are synced and the submit logged before the session check, so they happen
            // even when the result id is rejected.
            AnalyticsEventAgent e = AnalyticsEventAgent.getInstance();
            e.EventTaskSync();
            uploadLog(TYPE_SUBMIT, currentWordId);
            if (!ResultJsonUtils.isSessionValid(resultId)) {
                return;
            }
            // Two maps are built from the same id and type; only params gets the item's score and
            // result JSON.
            Map<String, Object> map = InteractiveUtils.createCategoryParams(resultId,
                    String.valueOf(jobCache.type)
            );
            Map<String, Object> params = InteractiveUtils.createCategoryParams(resultId,
                    String.valueOf(jobCache.type)
            );
            InteractiveUtils.putScoreAndQuality(params,
                    currentWordId,
                    String.valueOf(overallScore),
                    resultJson.toString()
            );
            // Set before the request so next is blocked until the observer handles the response.
            isSubmitting = true;
            Api.instance()
                    .getTaskService()
                    .submitWorkByXTBC(params, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UploadProgressObserver(this));
        }
    }

    public void stopRecording() {
        // The view is switched back to the start state, then the engine stops.
        mUIOption.showTextEvalStart();
        soundEngine.stopRecord();
        // The recording path is derived from the engine token after stopping; playAudioSource uses
        // it for source 1.
        recordPath = FileUtil.getRecordPath(soundEngine.getTokenId());
    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onUpdateVolume(int i) {

    }

    @Override
    public void onReady() {

    }

    public void showCurrentWord() {
        // Marks when the item was shown, and sets currentWordId, which submitWork needs.
        recordStartTime = System.currentTimeMillis();
        XSUnFinishWordEntity entity = words.get(currentIndex);
        currentWordId = String.valueOf(words.get(currentIndex).id);
        if (isAttached()) {
            mUIOption.updateTextEvalText(currentIndex + 1, words.size(), entity.astring, entity
                    .sense1);
        }
    }

    public void initWithIntent(Intent intent, int methodType) {
        // The job comes from the IntentUtils entity store, not from the intent argument.
        jobCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication()).getEntity
                (JobCacheEntity.class);
        resultId = jobCache.jobId;
        startDate = TimeUtil.getCurrentDateForAnalytics();
        this.mode = methodType;
        userId = PathManager.getMyRecordDir();
        downloadDir = PathManager.getTaskRecordDownloadDir();
        downloadManager = new DownLoadManagerNew(null);
        // An offline job runs in preview mode, where answers stay local in resultArray.
        isPreview = jobCache.offline;
        words = new ArrayList<XSUnFinishWordEntity>();
        parseWords();
        //已有作答数据时定位到未完成的题目
        int type = 0;
        // Without saved answers (empty or "[]") the exercise starts at the first item. Otherwise
        // it resumes at the index derived from content and answers, and the view receives
        // TYPE_SUBMIT.
        if (TextUtils.isEmpty(jobCache.dataJson) || TextUtils.equals("[]", jobCache.dataJson)) {
            currentIndex = 0;
            autoRecord = true;
        } else {
            if (jobCache != null) {
                currentIndex = ResultJsonUtils.findSentenceCompletionIndex(
                        jobCache.contentJson,
                        jobCache.dataJson
                );
                autoRecord = true;
                type = TYPE_SUBMIT;
            }
        }
        if (isAttached()) {
            mUIOption.setTextEvalIndex(type);
        }
        // Logged once per start, with an empty item id.
        uploadLog(TYPE_START, "");
    }

    public void cancelRecording() {
        soundEngine.cancelRecord();
    }

    private void showError(String message) {
        if (isAttached()) {
            mUIOption.showTextEvalMessage(message);
        }
    }

    public void toggleRecord(boolean recording) {
        // true means a recording is in progress and should stop; false starts a new recording.
        if (recording) {
            stopRecording();
        } else {
            // Playback is stopped before the engine opens the microphone.
            audioRecorder.onPlay(false, "");

            if (CollectionUtil.isValidIndex(words, currentIndex)) {
                String astring = words.get(currentIndex).astring;
                if (isAttached()) {
                    mUIOption.showTextEvalTitle(astring);
                }
                // Sentence items use "en.sent.score" and word items "en.word.score"; an
                // out-of-range index skips recording entirely.
                String type = !isWordType() ? "en.sent.score" : "en.word.score";
                soundEngine.startRecord(astring, type, userId, 1.07f);
            }
        }
    }

    void showPreview(PreviewCacheEntity hashMap) {
        if (isAttached()) {
            mUIOption.showTextEvalPreview(hashMap);
        }
    }

    private void uploadLog(int type, String wordId) {
        // Sends only when resultId is empty and the job is not a preview.
        if (!TextUtils.isEmpty(resultId) || isPreviewMode()) {
            return;
        }
        UploadESLogUtil.uploadToES(resultId, jobCache.type, type, 1, wordId);
    }

    /***
     * 播放或停止音频
     */
    public void handlePlayResult(int sourceType, boolean playState) {

        // playState true means the source is playing: the view is updated and playback stops;
        // otherwise the chosen source starts.
        if (playState) {
            if (isAttached()) {
                mUIOption.setTextEvalCount(sourceType);
            }
            audioRecorder.onPlay(false, "");
        } else {
            playAudioSource(sourceType);
        }
    }

    private void playAudioSource(int sourceId) {
        // Stored first, so audioPlayComplete sees the new source when this playback ends.
        audioSource = sourceId;
        String url = "";
        // Source 0 is the cached reference audio and 1 the local recording; any other id leaves
        // the path empty and falls to the error branch.
        if (sourceId == SOURCE_ORIGINAL) {
            url = getOriginalAudioPath();
        } else if (sourceId == 1) {
            url = recordPath;
        }
        if (FileUtil.isExisted(url)) {
            audioRecorder.onPlay(true, url);
            long duration = FileUtil.getDuration(url);
            if (isAttached()) {
                mUIOption.setTextEvalTime(duration, sourceId);
            }
        } else if (sourceId == 1) {
            playRemoteAudio();
        } else {
            showError(XSResourceUtil.getString(R.string.txt_no_audio));
        }
    }

    private void downloadAudio(String audioUrl) {
        // When storage is short, the view's loading state is shown and nothing is downloaded.
        if (!FileUtil.hasEnoughStorageSpace()) {
            if (isAttached()) {
                mUIOption.showTextEvalLoading();
            }
            return;
        }
        if (isAttached()) {
            mUIOption.resetTextEval();
        }
        FileDownloadEntity model = new FileDownloadEntity();
        model.setFileDownloadInfo("SSound", audioUrl, downloadDir);
        // The callback gets this presenter and the url, so it can play the file once it arrives.
        downloadManager.setDownloadCallBack(new TextEvalAudioDownloadCallback(this, audioUrl));
        downloadManager.startDownloadTask(model);
    }

    public void cancelDownloads() {
        // downloadManager is only created in initWithIntent, so deAttach may run before it exists.
        if (downloadManager != null) {
            downloadManager.cleanAllTask();
        }
    }

    @Override
    public void audioUrlDuration(long duration) {

    }

    @Override
    public void onError(int errorId, String errorMessage) {

    }

    public void setLastWord(boolean lastWord) {
        this.isLastWord = lastWord;
    }

    void loadAnswerCache(PreviewCacheEntity hashMap) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(
                AppConfig.getInstance().getApplication()
        );
        // The stored result id is used only when resultId is empty.
        String id = preferenceStore.getXtbcResultId();
        if (!TextUtils.isEmpty(resultId)) {
            id = resultId;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(jobCache.type));
        map.put("result_id", id);
        // The response goes to AudioUrlObserver together with the preview entity built in next.
        Api.instance().getTaskService()
                .getJobAnswerCache(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AudioUrlObserver(this, hashMap));
    }

}

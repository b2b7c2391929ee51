/*
 * Drives a recording practice screen built from a cached preview entity. loadLesson or
 * loadSentences turn the cache into WordPreviewItems and fetch any missing audio, showing the list
 * at once when none is missing. Each evaluation result is stored on the item at currentIndex. In
 * practice mode, results only rewrite the cached answerJson and submitAll posts the preview
 * through the practice service. Otherwise each result is submitted through submitWork, per item
 * or, for task type 2, as a full answer set. attach creates the recorder and sound engine that
 * recording, playback and deAttach rely on.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.UploadESLogUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.SubmitView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PracticePresenter extends XSCommonPresenter<SubmitView> {

    private final int initialState = 1;
    PreviewCacheEntity previewCache = null;
    List<WordPreviewItem> items = new ArrayList<>();
    //记录当前位置
    int currentIndex;
    /**
     * Taken from previewCache.type on load; submitCategory sends it as the category and the item
     * header shows it.
     */
    int sequence;
    String lessonId;
    /**
     * Type given to loadLesson, or 2 after loadSentences; with 2, each evaluation result submits
     * all items instead of the current one.
     */
    int taskType = 0;
    /**
     * Item last reported to onItemStateChanged; it is collapsed when a different item takes over.
     */
    private WordPreviewItem currentItem;
    private boolean isBusy;
    private String downloadDir;
    private DownLoadManagerNew downloader;


    public PracticePresenter() {
    }

    /**
     * For each item whose audioPath is not on disk, builds a name from errorTip plus .mp3 and
     * points audioPath at FileUtil's local path for it. The name is queued only if that local file
     * is also absent. With nothing queued the list is shown at once; otherwise a new downloader
     * starts, reporting to the ResourceDownloadCallback set in startDownload.
     */
    private void downloadMissingAudio() {
        List<String> newPaths = new ArrayList<String>();
        for (WordPreviewItem item : items) {
            if (!FileUtil.isExisted(item.audioPath)) {
                String audioUrl = ResultJsonUtils.resolveAudioPath(item.errorTip)+".mp3";
                String url = FileUtil.getFileUrl(audioUrl);
                item.audioPath = url;
                if (!FileUtil.isExisted(url)) {
                    newPaths.add(audioUrl);
                }
            }
        }
        int length = newPaths.size();
        if (length <= 0) {
            notifyItemsLoaded();
        } else {
            downloadDir = PathManager.getTaskRecordDownloadDir();
            downloader = new DownLoadManagerNew(null);
            startDownload(newPaths);
        }
    }

    final void notifyItemsLoaded() {
        if (isAttached()) {
            mUIOption.showSubmitItems(items);
        }
    }

    final void onSubmitComplete() {
        if (isAttached()) {
            mUIOption.showSubmitEnd();
        }
    }

    final void showSubmitting() {
        if (isAttached()) {
            mUIOption.showSubmitStart();
        }
    }


    final void onSubmitFailed() {
        if (isAttached()) {
            mUIOption.showSubmitError();
        }
    }

    final void onNetworkError() {
        if (isAttached()) {
            mUIOption.showSubmitEmpty();
        }
    }

    private void showDownloading() {
        if (isAttached()) {
            mUIOption.resetSubmit();
        }
    }


    private void showDownloadFailed() {
        if (isAttached()) {
            mUIOption.showClearCacheDialog();
        }
    }


    /**
     * Posts the preview cache, including any answerJson rewritten in practice mode; the reply
     * passes through BaseEntityMapper before PracticeSubmitObserver receives it.
     */
    private void submitPractice2() {
        Map<String, Object> params = InteractiveUtils.createPreviewParams(previewCache);
        Api.instance()
                .getPracticeService()
                .submitPractice(params)
                .map(BaseEntityMapper.instance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PracticeSubmitObserver(this));
    }

    @Override
    public void attach(IUIOption xsIuiOption) {
        super.attach(xsIuiOption);
        // The recorder, its callback and the sound engine are created only here, so recording,
        // playback and deAttach all need this to have run.
        recorder = IJKAudioRecorder.getInstance();
        recorder.regist(new IdleAudioCallback(this));
        soundEngine = XSSoundEngineHelper.newInstance();
    }

    @Override
    public void deAttach() {
        super.deAttach();
        // Playback stops before the callback is unregistered, then the engine is deleted and any
        // pending downloads are cancelled.
        stopPlaying();
        recorder.unregist();
        soundEngine.deleteEngine();
        releaseDownloader();
    }

    final void showSubmitError() {
        if (isAttached()) {
            mUIOption.showSubmitError();
        }
    }

    private XSSoundEngineHelper soundEngine;
    private IJKAudioRecorder recorder;


    /**
     * 开始录音
     *
     * @param sentence 录音内容
     * @param callBack 回调
     */
    public void startRecording(String requestId, int position, String sentence,
                               XSSoundEngineHelper.XSSoundCallBack callBack) {
        // currentIndex is set here so that the later evaluation result is stored on this
        // position's item.
        soundEngine.setSoundCallBack(callBack);
        currentIndex = position;
        soundEngine.startRecord(requestId, sentence, PathManager.getMyRecordDir(), 1.07f);
    }

    public void postResult(JSONObject object, WordPreviewItem item) {
        // The result is handed to JsonAdapterAction and run through
        // UIThreadUtil.ensureRunOnMainThread, so item and view updates happen on the main thread.
        UIThreadUtil.ensureRunOnMainThread(JsonAdapterAction.create(this, object, item));
    }

    // 在主线程保存评测结果，练习模式只更新缓存，否则提交作答
    static void onEvaluationResult(PracticePresenter presenter, JSONObject object, WordPreviewItem item) {
        // The result is stored on the item at currentIndex, while the progress update below uses
        // the index of the item passed in.
        WordPreviewItem current = presenter.items.get(presenter.currentIndex);
        current.errorTip = object.toString();
        ResultJsonUtils.fillItemScores(presenter.taskType, current, object);
        presenter.showProgress(presenter.items.indexOf(item));
        // Returning here means practice results reach the server only through submitAll's practice
        // request.
        if (presenter.isPracticeMode()) {
            presenter.updateItemAnswer(current);
            return;
        }
        // Task type 2 resends the full answer set, other types send only this item.
        if (presenter.taskType == 2) {
            presenter.submitAllItems(false);
        } else {
            presenter.submitCurrentItem();
        }
    }

    final void showFinished() {
        if (isAttached()) {
            mUIOption.dismissDownloadDialog();
        }
    }

    public void stopRecording() {
        soundEngine.stopRecord();
    }

    public void showRecordingState(boolean enabled) {
        if (isAttached()) {
            mUIOption.setSubmitEnabled(enabled);
        }
    }

    private void uploadLog(int flag, String... params) {
        // Uploads only when lessonId is empty and practice mode is off; in this class flag 1
        // follows a load and flag 2 a submission attempt.
        if (TextUtils.isEmpty(lessonId) && !isPracticeMode()) {
            UploadESLogUtil.uploadToES(lessonId, sequence, flag, 2, params);
        }
    }

    /**
     * A cache with both bookId and versionId turns on practice mode before the data check, so mode
     * is set even if the method then stops. Empty answerJson or contentJson shows a message and
     * leaves items unchanged.
     */
    public void loadLesson(int type) {
        taskType = type;
        previewCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                .getEntity(PreviewCacheEntity.class);
        if (!TextUtils.isEmpty(previewCache.bookId) && !TextUtils.isEmpty(previewCache.versionId)) {
            enablePracticeMode();
        }
        if (TextUtils.isEmpty(previewCache.answerJson) ||
            TextUtils.isEmpty(previewCache.contentJson)) {
            showToast(AppConfig.getInstance().getApplication().getString(R.string.txt_empty_data));
            return;
        }
        lessonId = previewCache.jobId;
        sequence = previewCache.type;
        uploadLog(1, "");
        items.clear();
        items.addAll(ResultJsonUtils.buildWordItems(type, previewCache, this));
        downloadMissingAudio();
    }

    public boolean isPracticeMode() {
        return mode == 1;
    }

    public void enablePracticeMode(){
        mode = 1;
    }

    /**
     * 1 means practice mode and is set only by enablePracticeMode; it starts at 0.
     */
    private int mode;

    /**
     * Works like loadLesson, but always uses task type 2 and sentence items and never turns on
     * practice mode.
     */
    public void loadSentences() {
        taskType = 2;
        previewCache = IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                .getEntity(PreviewCacheEntity.class);
        if (TextUtils.isEmpty(previewCache.answerJson) ||
            TextUtils.isEmpty(previewCache.contentJson)) {
            showToast(XSResourceUtil.getString(R.string.txt_empty_data));
            return;
        }
        lessonId = previewCache.jobId;
        sequence = previewCache.type;
        uploadLog(1, "");
        items.clear();
        items.addAll(ResultJsonUtils.buildSentenceItems(taskType, previewCache, this));
        isSentenceMode = ResultJsonUtils.isSentenceCountMatch(previewCache.contentJson, previewCache.answerJson);
        downloadMissingAudio();
    }

    /**
     * Set by loadSentences from ResultJsonUtils.isSentenceCountMatch on the content and answer
     * JSON.
     */
    boolean isSentenceMode;

    /**
     * Sends the item at currentIndex, keyed by its label with its score and errorTip; the log
     * upload happens even when isSessionValid then stops the request.
     */
    public void submitCurrentItem() {
        WordPreviewItem item = items.get(currentIndex);
        uploadLog(2, item.label);
        if (!ResultJsonUtils.isSessionValid(lessonId)) {
            return;
        }
        Map<String, Object> rightParams = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(previewCache.type));
        Map<String, Object> params = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(previewCache.type));
        InteractiveUtils.putScoreAndQuality(rightParams, item.label, item.score, item.errorTip);
        submitWork(rightParams, params, null, false, false);
    }

    public String getLessonId() {
        return lessonId;
    }

    public void stopPlaying() {
        recorder.onPlay(false, "");
    }

    /**
     * The submitting state is shown before either path; practice mode posts the preview, otherwise
     * the category for sequence is submitted.
     */
    public void submitAll() {
        showSubmitting();
        if (isPracticeMode()) {
            submitPractice2();
        } else {
            submitCategory();
        }
    }

    /**
     * CategoryTaskObserver handles the reply, including the follow-up submitAllTasks when
     * everything is complete.
     */
    public void submitCategory() {
        Map<String, Object> map = InteractiveUtils.createResultParams(lessonId);
        InteractiveUtils.putCategory(map, String.valueOf(sequence));
        Api.instance()
                .getTaskService()
                .submitCategoryTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategoryTaskObserver(this));
    }

    void showItemResult(int score, boolean top, boolean retryTask) {
        if (isAttached()) {
            mUIOption.updateSubmitHeader(String.valueOf(sequence), lessonId, score, retryTask, top);
        }
    }

    void showJobResult(JobCacheEntity data, boolean top) {
        if (isAttached()) {
            mUIOption.showSubmitJob(data, top);
        }
    }

    public void showProgress(int position) {
        if (isAttached()) {
            mUIOption.setSubmitIndex(position);
        }
    }

    /**
     * Does nothing when no download was started, since the downloader is created only when files
     * are missing.
     */
    public void releaseDownloader() {
        if (downloader != null) {
            downloader.cleanAllTask();
        }
    }

    /**
     * State 8 expands the item and any other state leaves it collapsed; state 0 also re-enables
     * the submit control. A different item that was current before is collapsed and its row
     * refreshed. Example: going from row 2 to row 5 with state 8 collapses and refreshes row 2,
     * then expands and refreshes row 5.
     */
    public void onItemStateChanged(int position, WordPreviewItem item, int state) {
        WordPreviewItem previous = currentItem;
        boolean expanded = false;
        switch (state) {
            case 0:
                showRecordingState(true);
                break;
            case 8:
                expanded = true;
                break;
            default:
                break;
        }
        if (previous != null && previous != item) {
            previous.expanded = false;
            int previousPosition = items.indexOf(previous);
            showProgress(previousPosition);
        }
        currentItem = item;
        item.expanded = expanded;
        showProgress(position);
    }

    private void startDownload(List<String> newPaths) {
        // Without enough storage no download starts and the clear-cache dialog is shown, so this
        // path never calls notifyItemsLoaded.
        if (FileUtil.hasEnoughStorageSpace()) {
            showDownloading();
            ArrayList<FileDownloadEntity> files = new ArrayList<FileDownloadEntity>();
            for (String path : newPaths) {
                FileDownloadEntity download = new FileDownloadEntity();
                download.setFileDownloadInfo("SSound", path, downloadDir);
                files.add(download);
            }
            downloader.setDownloadCallBack(new ResourceDownloadCallback(this));
            downloader.startDownloadTask(files);
        } else {
            showDownloadFailed();
        }
    }

    public void playFile(String path) {
        // A missing file shows a no-audio message instead of calling the recorder.
        if (FileUtil.isExisted(path)) {
            recorder.onPlay(true, path);
        } else {
            showToast(XSResourceUtil.getString(R.string.txt_no_audio));
        }
    }

    public void playList(List<String> audioList) {
        // The cast requires an ArrayList; any other List type throws ClassCastException.
        recorder.onPlayList(true,(ArrayList<String>)audioList);
    }

    /**
     * Collects every tag of every item, for the log and to skip duplicates. Each tag is added to
     * rightParams with its item's score and errorTip. A JSON array gets a score object per tag,
     * followed by every original answerJson entry whose content_id is not among those tags.
     * Example: tags {a, b} and cached answers for a, b and c give new a, new b and the original c.
     */
    public void submitAllItems(boolean retry) {
        List<String> existIds = new ArrayList<>();
        for (int i = 0, length = items.size(); i < length; i++) {
            WordPreviewItem item = items.get(i);
            for (int j = 0, len = item.tags.size(); j < len; j++) {
                existIds.add(item.tags.get(j));
            }
        }
        uploadLog(2, existIds.toArray(new String[existIds.size()]));
        if (!ResultJsonUtils.isSessionValid(lessonId)) {
            return;
        }
        Map<String, Object> rightParams = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(previewCache.type));
        Map<String, Object> params = InteractiveUtils.createCategoryParams(lessonId,
                String.valueOf(previewCache.type));
        JSONArray array = new JSONArray();
        for (int i = 0, length = items.size(); i < length; i++) {
            WordPreviewItem item = items.get(i);
            for (int j = 0, len = item.tags.size(); j < len; j++) {
                String tag = item.tags.get(j);
                InteractiveUtils.putScoreAndQuality(rightParams, tag, item.score, item.errorTip);
                JSONObject object = ResultJsonUtils.buildScoreObject(tag, item.score, item.errorTip);
                array.put(object.toString());
            }
        }
        try {
            JSONArray arrays = new JSONArray(previewCache.answerJson);
            for (int length = arrays.length(), i = 0; i < length; i++) {
                String text = arrays.optString(i);
                JSONObject object = new JSONObject(text);
                String id = object.optString("content_id");
                if (!existIds.contains(id)) {
                    array.put(text);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitWork(rightParams, params, array, true, retry);
    }

    private void showToast(String text) {
        if (isAttached()) {
            mUIOption.showSubmitMessage(text);
        }
    }

    public void showFinishedState(boolean visibility) {
        if (isAttached()) {
            mUIOption.setSubmitLoading(visibility);
        }
    }

    /**
     * Both maps go to submitWorkByXTBC; top, retry and the optional answer array are only carried
     * to JobCacheSaveObserver, which receives the reply.
     */
    private void submitWork(Map<String, Object> rightParams, Map<String, Object> params,
                            JSONArray array,
                            boolean top, boolean retry) {
        Api.instance()
                .getTaskService()
                .submitWorkByXTBC(rightParams, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JobCacheSaveObserver(this, top, retry, array));
    }

    /**
     * In the cached answerJson, replaces each entry whose content_id equals the item's label with
     * a fresh score object and keeps the others in order. Example: entries a, b, c with label b
     * give a, new b, c. A parse failure leaves answerJson unchanged, because it is assigned only
     * after the loop.
     */
    private void updateItemAnswer(WordPreviewItem item) {
        try {
            List<JSONObject> list = new ArrayList<JSONObject>();
            JSONObject source = ResultJsonUtils.buildScoreObject(item.label, item.score,
                    item.errorTip);
            JSONArray arrays = new JSONArray(previewCache.answerJson);
            for (int length = arrays.length(), i = 0; i < length; i++) {
                JSONObject target = new JSONObject(arrays.optString(i));
                if (TextUtils.equals(target.optString("content_id"), item.label)) {
                    list.add(source);
                } else {
                    list.add(target);
                }
            }
            JSONArray array = new JSONArray();
            for (JSONObject object : list) {
                array.put(object);
            }
            this.previewCache.answerJson = array.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the wrapped data without a check; any other data type throws ClassCastException.
     */
    static PracticeSubmitEntity toPracticeSubmitEntity(BaseEntity entity) throws Exception {
        return (PracticeSubmitEntity) entity.data;
    }
}

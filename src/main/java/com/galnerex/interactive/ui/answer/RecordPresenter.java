/*
 * Drives a listen-and-repeat reading exercise: initFromJob reads the job from IntentUtils and
 * turns one part of its content into TaskTextItem rows, one per paragraph, holding the joined
 * text, audio URLs and sentence ids. attach creates the recorder and evaluation engine, so it must
 * run before playSentence, startRecording or stopPlaying. Evaluation results come back through
 * postResult, which hands them to the main thread; saveResultAndPlayNext stores the score on the
 * current row, advances currentIndex and plays the next row until all are done. submitRecordings
 * merges earlier saved records for this part with the new scores and sends them to the task
 * service.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.UploadESLogUtil;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.TaskTextItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.ReEvalView;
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

/**
 * 复读机
 */

public class RecordPresenter extends XSCommonPresenter<ReEvalView>
        implements XSSoundEngineHelper.ReEvalNumListener {
    /**
     * Rows built by initFromJob; package-visible so the static helpers and observers can read
     * them.
     */
    List<TaskTextItem> sentences;
    private XSSoundEngineHelper soundEngine;
    private String userId;
    private IJKAudioRecorder recorder;
    /**
     * Row being played or recorded; equals sentences.size() once every row is scored.
     */
    int currentIndex;
    private long startTime;
    JobCacheEntity jobEntity;

    public RecordPresenter() {
        sentences = new ArrayList<>();
        currentIndex = 0;
    }

    public void initFromJob() {
        startTime = System.currentTimeMillis();
        // Passed as the user argument to the evaluation engine's startRecord.
        userId = PathManager.getMyRecordDir();
        IntentUtils intentUtils = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
        jobEntity = intentUtils.getEntity(JobCacheEntity.class);
        try {
            JSONObject jsonObject = new JSONObject(jobEntity.contentJson);
            if (jsonObject.has("content")) {
                JSONArray content = jsonObject.optJSONArray("content");
                // Only the part at jobEntity.index is read, and only when the content array is
                // long enough to hold it.
                if (content.length() >= 1 && content.length() > jobEntity.index) {

                    JSONObject target = content.optJSONObject(jobEntity.index);
                    String title = target.optString("pian_name");
                    showPartInfo(jobEntity.tag, title);

                    // Each paragraph with a "sentence" array becomes one row; paragraphs without
                    // it are skipped, leaving gaps in item.position, which is the paragraph index.
                    if (target.has("duan")) {
                        JSONArray paragraphArray = target.optJSONArray("duan");
                        for (int i = 0; i < paragraphArray.length(); i++) {
                            TaskTextItem item = new TaskTextItem();
                            StringBuilder sb = new StringBuilder();
                            StringBuilder sb2 = new StringBuilder();
                            JSONObject paragraph = paragraphArray.optJSONObject(i);

                            if (paragraph.has("sentence")) {
                                JSONArray sentenceArray = paragraph.optJSONArray("sentence");
                                List<String> audioList = new ArrayList<>();
                                List<String> idList = new ArrayList<>();
                                for (int j = 0; j < sentenceArray.length(); j++) {
                                    JSONObject sentence = sentenceArray.optJSONObject(j);
                                    if (sentence.has("text")) {
                                        String text = sentence.optString("text");
                                        sb.append(text);
                                        sb2.append(text);
                                        sb2.append("#");
                                    }
                                    if (sentence.has("sound")) {
                                        String path = sentence.optString("sound");
                                        audioList.add(FileUtil.getFileUrl(path));
                                    }
                                    if (sentence.has("id")) {
                                        String sentenceId = sentence.optString("id");
                                        idList.add(sentenceId);
                                    }
                                }
                                item.text = sb.toString();
                                item.position = i;
                                // audioPath holds each sentence text followed by "#": sentences
                                // "Hi." and "Bye." give text "Hi.Bye." and audioPath "Hi.#Bye.#".
                                item.audioPath = sb2.toString();
                                item.audioPaths = audioList;
                                item.words = idList;
                                item.engine = this;

                                sentences.add(item);
                            }
                        }
                    }
                }

                // Called with the number of parts in the job, shown next to index + 1.
                showProgress(content.length());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadLog(1, "");
        refreshSentences();

    }

    // 上传到ES
    private void uploadLog(int type, String... message) {
        if (TextUtils.isEmpty(jobEntity.jobId)) {
            UploadESLogUtil.uploadToES(jobEntity.jobId, jobEntity.type, type, 1, message);
        }
    }

    // 构建提交的作答数据
    private JSONArray buildRecordArray(Map<String, Object> params) {
        // Ids of the sentences in this part, used to keep only earlier saved records that belong
        // to it.
        final List<String> sentenceIds = ResultJsonUtils.collectSentenceIds(jobEntity.contentJson, jobEntity.index);

        JSONArray array = new JSONArray();
        try {
            JSONArray dataJson = new JSONArray(jobEntity.dataJson);
            for (int i = 0; i < dataJson.length(); i++) {
                JSONObject object = new JSONObject(dataJson.getString(i));
                String contentId = object.getString("content_id");
                if (sentenceIds.contains(contentId)) {
                    array.put(dataJson.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Each sentence id gets its own object with its row's score, so a paragraph's score is
        // repeated for each of its ids. Example: rows with ids [a, b] and [c] produce keys
        // question_and_answer[a], [b] and [c], and only c gets isOver.
        for (int i = 0; i < sentences.size(); i++) {
            TaskTextItem item = sentences.get(i);
            for (int j = 0; j < item.words.size(); j++) {
                String word = item.words.get(j);
                JSONObject object = new JSONObject();
                try {
                    object.put("content_id", word);
                    object.put("score", item.score);
                    // item.subtitle is null for a sentence that was never evaluated; the object
                    // is then left without quality.
                    if (item.subtitle != null) {
                        object.put("quality", new JSONObject(item.subtitle));
                    }
                    object.put("result", "");
                    if (i == sentences.size() - 1 && j == item.words.size() - 1) {
                        object.put("isOver", "1");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 上传的key
                String key = "question_and_answer[" + word + "]";

                // Each object goes both into the request params under its key and into the
                // returned array as a string.
                params.put(key, object);
                array.put(object.toString());
            }
        }

        return array;
    }

    public void submitRecordings() {
        List<String> stringList = new ArrayList();
        // Flattens every sentence id of every row, used only as the log message.
        for (int i = 0; i < sentences.size(); i++) {
            TaskTextItem item = sentences.get(i);
            for (int j = 0; j < item.words.size(); j++) {
                String word = item.words.get(j);
                stringList.add(word);
            }
        }
        String[] strings = stringList.toArray(new String[stringList.size()]);
        uploadLog(2, strings);
        // Nothing is sent when ResultJsonUtils.isSessionValid reports false for the job id.
        if (!ResultJsonUtils.isSessionValid(jobEntity.jobId)) return;
        long timeSpent = System.currentTimeMillis() - startTime;
        timeSpent = timeSpent / 1000L;
        Map<String, Object> param = InteractiveUtils.createCategoryParams(jobEntity.jobId, String.valueOf(jobEntity.type));
        Map<String, Object> logInfo = InteractiveUtils.createCategoryParams(jobEntity.jobId, String.valueOf(jobEntity.type));
        JSONArray array = buildRecordArray(param);
        // The returned array goes to SavePreviewObserver; the request runs on the io scheduler and
        // reports on the main thread.
        Api.instance().getTaskService().submitWorkByXTBC(param, logInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SavePreviewObserver(this, array));
    }

    @Override
    public void attach(IUIOption iuiOption) {
        super.attach(iuiOption);
        // The shared recorder gets this presenter's callback adapter; deAttach unregisters it.
        recorder = IJKAudioRecorder.getInstance();
        recorder.regist(new AudioCallbackAdapter(this));
        soundEngine = XSSoundEngineHelper.newInstance();
        soundEngine.setReEvalNumListener(this);
        // 评测次数限制
        soundEngine.setEvalLimitNum(2);
    }

    @Override
    public void deAttach() {
        super.deAttach();
        // After deAttach recorder is null, so playback calls need a new attach first.
        recorder.pausePlaying();
        recorder.unregist();
        recorder = null;
        soundEngine.deleteEngine();
    }

    public void playSentence() {
        // Past the last row, the view gets state 0 and a refresh instead of playback.
        if (currentIndex >= sentences.size()) {
            // 全部完成
            notifyStatus(0);
            refreshSentences();
            return;
        }
        // Clearing every flag before setting the current one leaves exactly one row marked.
        for (int i = 0; i < sentences.size(); i++) {
            TaskTextItem item = sentences.get(i);
            item.evaluated = false;
        }
        TaskTextItem item = sentences.get(currentIndex);
        item.evaluated = true;
        refreshSentences();
        // 开始播放
        notifyStatus(1);
        // The cast holds because initFromJob stores an ArrayList in audioPaths.
        recorder.onPlayList(true, (ArrayList<String>) item.audioPaths);
    }

    public void stopPlaying() {
        recorder.onPlay(false, "");
        // 停止播放
        notifyStatus(2);
    }

    /**
     * Returns at once when the view is detached, so no evaluation starts without a view.
     */
    public void startRecording(String filePath, XSSoundEngineHelper.XSSoundCallBack callback) {
        if (!isAttached()) return;
        if (isAttached()) mUIOption.setReEvalIndex(currentIndex);
        soundEngine.setSoundCallBack(callback);
        // 开始录音
        notifyStatus(3);
        // 启动评测
        soundEngine.startRecord(filePath, "en.pred.score", userId, 1.07f);
    }

    public void stopRecording() {
        if (!isAttached()) return;
        soundEngine.stopRecord();
    }

    /**
     * Clears the row marks and stops playback, but keeps currentIndex and scores.
     */
    public void resetRecords() {
        for (int i = 0; i < sentences.size(); i++) {
            TaskTextItem item = sentences.get(i);
            item.evaluated = false;
        }

        refreshSentences();
        stopPlaying();
    }

    final void notifyEvalFinished() {
        if (isAttached()) mUIOption.showReEvalDialog();
    }

    public void postResult(JSONObject jsonObject) {
        // The result is wrapped in SaveResultMainAction and run through
        // UIThreadUtil.ensureRunOnMainThread, so the caller's thread does not matter.
        UIThreadUtil.ensureRunOnMainThread(SaveResultMainAction.create(this, jsonObject));
    }

    // 保存当前句的评测结果并播放下一句
    static void saveResultAndPlayNext(RecordPresenter presenter, JSONObject object) {
        // Throws if currentIndex is already past the last row.
        TaskTextItem item = presenter.sentences.get(presenter.currentIndex);
        item.score = ResultJsonUtils.getOverallScore(object);
        item.scoreText = ResultJsonUtils.buildParagraphSpanned(object);
        // The raw result JSON is kept in subtitle and later becomes the "quality" field in
        // buildRecordArray.
        item.subtitle = object.toString();
        presenter.currentIndex++;
        item.evaluated = false;
        // Playing the next row keeps the chain going until currentIndex reaches the end and state
        // 0 is sent.
        presenter.playSentence();
    }

    private void refreshSentences() {
        if (!isAttached()) return;
        mUIOption.showReEvalItems(sentences);
        // 刷新
        mUIOption.setReEvalIndex(currentIndex);
    }

    final void notifyStatus(int state) {
        // States used in this class: 0 all done, 1 playing, 2 stopped, 3 recording; the flag is
        // true once every row has been scored.
        if (isAttached()) mUIOption.setReEvalItemState(state, currentIndex >= sentences.size());
    }

    @Override
    public void reEvalNum(int pos, int total) {
        // Turns the engine's zero-based values into one-based ones: pos 0 and total 1 are shown as
        // 1 and 2.
        if (isAttached()) mUIOption.updateReEvalScore(pos + 1, total + 1);
    }

    @Override
    public void reEvalComplete() {
        if (isAttached()) mUIOption.reEvalComplete();
    }

    /**
     * Static forwarder so classes outside this one can reach the instance method with a presenter
     * reference.
     */
    static void showFileUrlOn(RecordPresenter presenter, String filePath) {
        presenter.showFileUrl(filePath);
    }

    void showFileUrl(String filePath) {
        if (isAttached()) mUIOption.showReEvalMessage(filePath);
    }

    /**
     * Static forwarder to showPreview, used the same way as showFileUrlOn.
     */
    static void showPreviewOn(RecordPresenter presenter, PreviewCacheEntity cacheEntity) {
        presenter.showPreview(cacheEntity);
    }

    void showPreview(PreviewCacheEntity cacheEntity) {
        if (isAttached()) mUIOption.showReEvalPreview(cacheEntity);
    }

    private void showPartInfo(String tag, String title) {
        if (isAttached()) mUIOption.updateReEvalText(tag, title);
    }

    private void showProgress(int total) {
        if (isAttached())
            mUIOption.setReEvalItemScore(jobEntity.index + 1, total);
    }


}

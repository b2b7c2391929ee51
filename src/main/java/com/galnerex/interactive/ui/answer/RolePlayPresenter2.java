/*
 * Presenter for a role-play dialogue screen: it holds the dialogue items, plays each item's audio
 * from a local file or downloads it first, records speech through the sound engine and submits
 * scores to the task service. setData must run before any submit or refresh, since those read
 * rolePlayItems, courseId and unitId. The mode is fixed at construction by whether a preview cache
 * entity exists: with one, items start selected, the automatic submit is skipped, and submitAll
 * either sends practice built from the cache or shows the start view. Without one, results go to
 * the work submit endpoint. View calls run only while a view is attached, and the player and
 * engine are released in onDestroy.
 */
package com.galnerex.interactive.ui.answer;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.evaluation.EvalEntity;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.RolePlayView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情景对话
 *
 */
public class RolePlayPresenter2 extends XSCommonPresenter<RolePlayView> {

    /**
     * Application id sent with every audio download request that playUrl builds.
     */
    private static final String DOWNLOAD_APP_ID = "-AC32DS43_00101";
    /**
     * true为作业，false为练习
     */
    private boolean workMode;
    /**
     * Filled by setData; indexOf on this list gives the adapter position, so items passed back in
     * must be members of it.
     */
    private List<RolePlayItem> rolePlayItems;

    String courseId;
    String unitId;

    /**
     * Target directory for audio that playUrl downloads.
     */
    private final String cacheDir;

    /**
     * One manager serves all downloads; playUrl sets a new callback on it before each task.
     */
    private final DownLoadManagerNew downloadManager;

    boolean isReady;

    /**
     * Read at construction; updatePreviewCache rewrites its content list and submitPractice3
     * builds its request from it.
     */
    private PreviewCacheEntity previewCache;
    /**
     * Computed once, so a cache that appears later does not switch the presenter into preview
     * mode.
     */
    private boolean hasPreviewCache;

    public RolePlayPresenter2(Intent intent) {
        cacheDir = PathManager.getTaskRecordDownloadDir();
        downloadManager = new DownLoadManagerNew(null);
        AppConfig appConfig = AppConfig.getInstance();
        Application application = appConfig.getApplication();
        // The entity comes from the application-wide IntentUtils instance, not from the intent
        // parameter.
        previewCache = IntentUtils.getInstance(application)
                .getEntity(PreviewCacheEntity.class);
        hasPreviewCache = previewCache != null;
    }

    /**
     * Shared player singleton; playAudio and stopPlaying pause it before any other playback starts
     * or when playback must stop.
     */
    private final IJKAudioRecorder audioPlayer = IJKAudioRecorder.getInstance();
    private final XSSoundEngineHelper soundEngine = XSSoundEngineHelper.newInstance();
    private boolean autoPlay;
    /**
     * Last item selected through selectItem, or null after a deselect.
     */
    private RolePlayItem selectedItem;
    private boolean isItemSelected;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is paused before the callback is unregistered, so no sound continues after the
        // screen goes away.
        audioPlayer.pausePlaying();
        audioPlayer.unregist();
        soundEngine.deleteEngine();
    }

    /**
     * 设置对话数据
     */
    public void setData(List<RolePlayItem> items, String courseId, String unitId, boolean workMode) {
        // A null list does nothing and leaves any earlier state as it was.
        if (items != null) {
            int viewIndex = 0;
            for (RolePlayItem item : items) {
                item.player = RolePlayPresenter2.this;
                // In preview mode every item starts selected.
                item.selected = hasPreview();
                // Running index 0, 1, 2…, so each item gets its own view type.
                item.viewType = viewIndex++;
            }
            this.rolePlayItems = items;
            // Null or empty ids become "" so request parameters never carry null.
            this.courseId = TextUtils.isEmpty(courseId) ? "" : courseId;
            this.unitId = TextUtils.isEmpty(unitId) ? "" : unitId;
            this.workMode = workMode;
            refreshItems(items);
            // 预览模式下不自动提交
            if (hasPreview()) {
                return;
            }
            // Outside preview mode the scores are sent at once with noExtra false, so the final
            // item carries the last-item flag.
            submitAllItems(false);
        }
    }

    private void showPreview() {
        if (isAttached()) {
            mUIOption.showRolePlayStart();
        }
    }

    /**
     * Shown while playUrl downloads audio; it calls the view's empty state.
     */
    private void showLoading() {
        if (isAttached()) {
            mUIOption.showRolePlayEmpty();
        }
    }


    /**
     * Called right before each submit request goes out.
     */
    final void showSubmitting() {
        if (isAttached()) {
            mUIOption.showRolePlayEnd();
        }
    }


    final void showBusy() {
        if (isAttached()) {
            mUIOption.showRolePlayLoading();
        }
    }

    final void showError() {
        if (isAttached()) {
            mUIOption.showRolePlayDialog();
        }
    }

    final void showStop() {
        if (isAttached()) {
            mUIOption.hideRolePlayLoading();
        }
    }

    final void showPlayStart() {
        if (isAttached()) {
            mUIOption.showRolePlayError();
        }
    }

    public void clearState() {

    }

    /**
     * Uses the item's extraText as a local path, and falls back to its translation field as the
     * URL.
     */
    public void playItem(RolePlayItem item, AudioStateCallback callback) {
        String localAudioPath = item.extraText;
        if (FileUtil.isExisted(localAudioPath)) {
            playAudio(callback, localAudioPath);
        } else {
            playUrl(callback, item.translation);
        }
    }

    /** 播放网络音频，本地没有缓存时先下载 */
    private void playUrl(AudioStateCallback callback, String audioUrl) {
        // An empty or null URL reports a play error at once, with no download.
        if (!TextUtils.isEmpty(audioUrl)) {
            String defaultName = FileUtil.getAudioPath(audioUrl);
            // The cached name gets ".mp3" appended unless the URL already ends with it.
            if (!audioUrl.endsWith(".mp3")) {
                defaultName += ".mp3";
            }
            if (FileUtil.isExisted(defaultName)) {
                playAudio(callback, defaultName);
            } else {
                showLoading();
                FileDownloadEntity entity = new FileDownloadEntity();
                String[] split = audioUrl.split("/");
                String finalFileName;
                String appendPath = audioUrl.endsWith(".mp3") ? "" : ".mp3";
                finalFileName = split[split.length - 1] + appendPath;
                if (TextUtils.isEmpty(finalFileName)) {
                    entity.setFileDownloadInfo(DOWNLOAD_APP_ID, audioUrl, cacheDir);
                } else {
                    entity.setFileDownloadInfo(DOWNLOAD_APP_ID, audioUrl, cacheDir, "mp3",
                                    finalFileName);
                }
                // Binds this presenter, the caller's callback and the URL, so the finished
                // download can be played or reported.
                downloadManager.setDownloadCallBack(new RolePlayAudioDownloadCallback(
                                RolePlayPresenter2.this, callback, audioUrl));
                downloadManager.startDownloadTask(entity);
            }
        } else {
            callback.audioPlayError();
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean hasPreview() {
        return hasPreviewCache;
    }


    /**
     * Work plus preview submits practice; work alone submits work; practice plus preview shows the
     * start view; practice alone submits all items with noExtra true.
     */
    public void submitAll() {
        if (workMode) {
            if (hasPreview()) {
                submitPractice3();
            } else {
                submitWork();
            }
        } else {
            if (hasPreview()) {
                showPreview();
            } else {
                submitAllItems(true);
            }
        }
    }

    public boolean isLoaded() {
        return isReady;
    }

    public String getCourseId() {
        return courseId;
    }


    /**
     * Every item goes into one request, with only the final one flagged as last. The response
     * passes through CategoryTaskSubmitFunction, then NonNullResultPredicate drops null results
     * before SubmitResultObserver. Network work runs on io and results arrive on the main thread.
     */
    private void submitWork() {
        Map<String, Object> map = InteractiveUtils.createCategoryParams(courseId, unitId);
        Map<String, Object> map2 = InteractiveUtils.createCategoryParams(courseId, unitId);

        int size = rolePlayItems.size();
        int lastPosition = size - 1;
        int i = 0;
        // The index flags only the final item, e.g. with three items only i == 2 passes true.
        for (RolePlayItem item : rolePlayItems) {
            InteractiveUtils.putQuestionAnswer(map, item.sentenceId, String.valueOf(item.score),
                            item.recordUrl, "", workMode,
                            i == lastPosition);
            i++;
        }
        LogUtils.error(map.toString());
        showSubmitting();
        Api.instance().getTaskService().submitWorkByXTBC(map, map2)
                        .flatMap(new CategoryTaskSubmitFunction(this))
                        .filter(new NonNullResultPredicate(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitResultObserver(this));
    }


    /**
     * Reselecting the same item keeps its sent flag; picking a different one resets the previous
     * item's flag and refreshes its row.
     */
    public void selectItem(RolePlayItem item, boolean isSelected) {
        this.isItemSelected = isSelected;
        if (selectedItem != null && selectedItem != item) {
            selectedItem.sent = false;
            refreshItem(selectedItem);
        }
        if (isSelected) {
            this.selectedItem = item;
        } else {
            this.selectedItem = null;
        }
    }

    public boolean isItemSelected() {
        return isItemSelected;
    }

    public void setItemState(RolePlayItem item, boolean enable) {
        if (isAttached()) {
            // Position is looked up in the list set by setData.
            int idx = rolePlayItems.indexOf(item);
            mUIOption.setRolePlayItemEnabled(idx, enable);
        }
    }

    /**
     * 刷数据
     */
    private void refreshItems(List<RolePlayItem> rolePlayItems) {
        if (isAttached()) {
            mUIOption.showRolePlayItems(rolePlayItems);
        }
    }

    /**
     * 刷条目
     */
    public void refreshItem(RolePlayItem item) {
        if (isAttached()) {
            int idx = rolePlayItems.indexOf(item);
            mUIOption.updateRolePlayItem(idx, item);
        }
    }


    /**
     * Moves the view's current index to the item's position; it does not redraw the item's
     * content.
     */
    public void updateItem(RolePlayItem item) {
        if (isAttached()) {
            int idx = rolePlayItems.indexOf(item);
            mUIOption.setRolePlayIndex(idx);
        }
    }


    /**
     * 单条提交
     */
    public void submitSingleItem(RolePlayItem item) {
        // Sends one item's answer; it is flagged as last only when it is the final element, e.g.
        // index 3 of 4 items.
        int size = rolePlayItems.size();
        int lastPosition = size - 1;
        Map<String, Object> map = InteractiveUtils.createCategoryParams(courseId, unitId);
        Map<String, Object> map2 = InteractiveUtils.createCategoryParams(courseId, unitId);
        InteractiveUtils.putQuestionAnswer(map, item.sentenceId, String.valueOf(item.score),
                        item.recordUrl, "", workMode,
                        rolePlayItems.indexOf(item) == lastPosition);
        LogUtils.error(map.toString());
        showSubmitting();
        Api.instance().getTaskService().submitWorkByXTBC(map, map2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CompleteOnlyObserver(this));
    }


    /**
     * noExtra true sends no last-item flag at all; false flags the final item. setData passes
     * false and submitAll passes true.
     */
    public void submitAllItems(boolean noExtra) {
        Map<String, Object> map = InteractiveUtils.createCategoryParams(courseId, unitId);
        Map<String, Object> map2 = InteractiveUtils.createCategoryParams(courseId, unitId);

        int size = rolePlayItems.size();
        int lastPosition = size - 1;
        int i = 0;
        for (RolePlayItem item : rolePlayItems) {
            InteractiveUtils.putQuestionAnswer(map, item.sentenceId, String.valueOf(item.score),
                            item.recordUrl, "", workMode,
                            noExtra ? false : i == lastPosition);
            i++;
        }
        LogUtils.error(map.toString());
        showSubmitting();
        Api.instance().getTaskService().submitWorkByXTBC(map, map2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ContentCheckObserver(this, noExtra));
    }


    /**
     * Any current playback is paused first, so only one clip plays at a time; the callback is
     * registered after play starts.
     */
    void playAudio(AudioStateCallback callback, String localAudioPath) {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pausePlaying();
        }
        audioPlayer.onPlay(true, localAudioPath);
        audioPlayer.regist(callback);
    }

    /**
     * Preview-mode submit: parameters come from the cache, and the response's data field is
     * unwrapped before the observer.
     */
    private void submitPractice3() {
        Map<String, Object> map = InteractiveUtils.createPreviewParams(previewCache);
        Api.instance().getPracticeService().submitPractice(map)
                        .map(entity -> entity.data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RolePlayPracticeSubmitObserver(this));
    }

    /**
     * Tries the item's local audio file, then its audio URL, and reports an error when both are
     * missing.
     */
    public void playItemAudio(RolePlayItem item, AudioStateCallback callback) {
        String localAudioPath = item.localAudioPath;
        if (FileUtil.isExisted(localAudioPath)) {
            playAudio(callback, localAudioPath);
        } else {
            String audioUrl = item.audioUrl;
            if (!TextUtils.isEmpty(audioUrl)) {
                playUrl(callback, audioUrl);
            } else {
                callback.audioPlayError();
            }
        }
    }


    public void setAutoPlay(boolean auto) {
        this.autoPlay = auto;
    }

    public void stopPlaying() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pausePlaying();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        soundEngine.stopRecord();
    }

    /**
     * The callback is set before recording starts so evaluation results reach this caller; the
     * text to evaluate is the item's content.
     */
    public void startRecording(RolePlayItem item, XSSoundEngineHelper.XSSoundCallBack parent) {
        soundEngine.setSoundCallBack(parent);
        soundEngine.startRecord(EvalEntity.newPreInstance(item.content));
    }

    /**
     * Passes the ids, the flags and the last position to the view header.
     */
    final void showItemResult(int lastPosition, boolean isAll, boolean autoSubmit) {
        if (isAttached()) {
            mUIOption.updateRolePlayHeader(lastPosition, unitId, courseId, autoSubmit, isAll);
        }
    }


    /**
     * Rebuilds the cached content list in its original order, replacing each entry whose
     * content_id matches with a new score object. E.g. with entries a and b and contentId "b", the
     * result is [a, score object]. The score object is built from the overall score and the full
     * result JSON.
     */
    public void updatePreviewCache(JSONObject jsonObject, String contentId) {
        try {
            List<JSONObject> trueList = new ArrayList<>();
            JSONObject scoreObj = ResultJsonUtils
                            .buildScoreObject(contentId,
                                            String.valueOf(ResultJsonUtils.getOverallScore(
                                                            jsonObject)),
                                            String.valueOf(jsonObject.toString()));
            JSONArray array = new JSONArray(previewCache.contentListJson);
            for (int i = 0; i < array.length(); i++) {
                String item = array.optString(i);
                JSONObject itemObj = new JSONObject(item);
                String contentId1 = itemObj.optString("content_id");
                if (TextUtils.equals(contentId1, contentId)) {
                    trueList.add(scoreObj);
                } else {
                    trueList.add(itemObj);
                }
            }
            JSONArray newArray = new JSONArray();
            for (JSONObject jsonObject1 : trueList) {
                newArray.put(jsonObject1);
            }
            // Assigned only after the full rebuild, so a JSON parse error leaves the old list in
            // place.
            previewCache.contentListJson = newArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}

/*
 * Loads the answer detail for the job passed in the launching Intent, turns the server reply into
 * flat lists of adapter items, and plays the audio those items point to. loadAnswerDetail picks
 * one request from jobCache.type and the offline flag. Each request runs on the io scheduler,
 * returns on the main thread, and goes to an observer built with this presenter, which has access
 * to the parse and show methods. Playback shares one audioPlayer and one downloadManager, guarded
 * by isPlaying: each play method returns at once while the flag is set and otherwise sets it, and
 * within this class only resetPlaying clears it.
 */
package com.galnerex.interactive.ui.answer;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSDictationEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSSenAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSTextAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.answer.details.dictation.DictationDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySectionItem;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySentenceItem;
import com.galnerex.interactive.ui.adapter.answer.details.senanswer.SenAnswerItem;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceTitleItem;
import com.galnerex.interactive.ui.adapter.answer.details.wordaudio.WordDetailItem;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.PairItem;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.AnswerDetailView;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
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
 * The view is reached through mUIOption, and each call to it is wrapped in an isAttached check.
 */
public class AnswerDetailPresenter extends XSCommonPresenter<AnswerDetailView> {

    /**
     * Obtained from getInstance rather than created here. Every play path registers its own
     * callback on it right before playing, and onDestroy pauses and unregisters it.
     */
    private final IJKAudioRecorder audioPlayer = IJKAudioRecorder.getInstance();
    /**
     * One manager serves every download started by this presenter. Each download sets its own
     * callback on it immediately before starting the task.
     */
    private final DownLoadManagerNew downloadManager = new DownLoadManagerNew(null);
    /**
     * Every FileDownloadEntity created here targets this directory. playOpenQuestionAudio also
     * looks for an already downloaded file here first.
     */
    private final String audioDir = PathManager.getTaskRecordDownloadDir();
    /**
     * Read from the Intent in the constructor, so it is null when the extra is absent. In that
     * case loadAnswerDetail does nothing and isPractice returns false. Its jobId, type and offline
     * fields drive every request.
     */
    JobCacheEntity jobCache;
    /**
     * The playback guard. It is set by each play method before any work and cleared only through
     * resetPlaying, so one playback or download at a time is accepted.
     */
    boolean isPlaying;
    /**
     * Tag passed as the first argument of setFileDownloadInfo for every download entity built
     * here.
     */
    private static final String DOWNLOAD_TAG = "-AC32DS43_00100";
    List<XSAnswerDetailEntity> answerList;

    /**
     * getParcelableExtra returns null when the Intent carries no "xs_parcelable_data" extra, and
     * the rest of the presenter tolerates that through the null checks on jobCache.
     */
    public AnswerDetailPresenter(Intent intent) {
        super();
        this.jobCache = intent.getParcelableExtra("xs_parcelable_data");
    }

    final void showAudioLoadError() {
        // Network and download callbacks can arrive after the view detaches, so every UI call
        // checks isAttached first. Called when an audio download fails: the view closes its
        // dialog and reports the failure.
        if (isAttached()) {
            mUIOption.showAudioLoadError();
        }
    }

    /**
     * Closes the dialog that showLoadingDialog opens before a download starts; it is skipped once
     * the view has detached.
     */
    final void dismissLoadingDialog() {
        if (isAttached()) {
            mUIOption.dismissLoadingDialog();
        }
    }

    /**
     * Called before every download in this class, from playSentenceAudioList and downloadAndPlay.
     */
    void showLoadingDialog() {
        if (isAttached()) {
            mUIOption.showLoadingDialog();
        }
    }

    final void showLoading() {
        if (isAttached()) {
            mUIOption.showLoading();
        }
    }

    /**
     * Must run after a playback ends or fails: until it does, every play method returns early. It
     * also re-enables scrolling that several play methods switch off.
     */
    public void resetPlaying() {
        isPlaying = false;
        enableScroll();
    }

    /**
     * Only pauses. isPlaying stays true, so later play requests are still refused until
     * resetPlaying runs.
     */
    public void pausePlayback() {
        if (isPlaying) {
            audioPlayer.pausePlaying();
        }
    }

    /**
     * The player is paused and unregistered after the base cleanup, so no registered callback
     * keeps hearing from the player after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayer.pausePlaying();
        audioPlayer.unregist();
    }

    /**
     * Called by the list, remote and open-question play methods, so the list cannot scroll while
     * their audio plays; resetPlaying undoes it.
     */
    private void disableScroll() {
        if (isAttached()) {
            mUIOption.makeUnScrollable();
        }
    }

    private void enableScroll() {
        if (isAttached()) {
            mUIOption.makeCanScrollable();
        }
    }

    /**
     * Three separate view hooks exist: this one forwards to showResultList, notifyAnswerItems to
     * showAnswerList, and showAnswerDetails to showDetailList.
     */
    void showAnswerItems(ArrayList<Object> items) {
        if (isAttached()) {
            mUIOption.showResultList(items);
        }
    }

    private void notifyAnswerItems(ArrayList<Object> items) {
        if (isAttached()) {
            mUIOption.showAnswerList(items);
        }
    }


    void showAnswerDetails(List<XSAnswerDetailEntity> details) {
        if (isAttached()) {
            mUIOption.showDetailList(details);
        }
    }


    /**
     * Used by the default branch of loadAnswerDetail. The params hold the jobId plus the type
     * written as a decimal string, for example type 7 becomes "7". Every loadComplete method
     * builds its params the same way.
     */
    private void loadCompleteAnswerDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        // Work is subscribed on the io scheduler and observed on the main thread, so the observer
        // may touch the view directly.
        Api.instance().getTaskService().getCompleteAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompleteAnswerDetailObserver(this));
    }

    /**
     * Type 3, the text branch; it runs whether or not the job is offline.
     */
    private void loadCompleteTextDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteTextAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextAnswerObserver(this));
    }

    /**
     * Type 2 when the job is not offline; the reply goes to SenAnswerObserver.
     */
    private void loadCompleteSenDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteSenAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SenAnswerObserver(this));
    }

    /**
     * Type 200; the reply goes to ContentLoadObserver, and the data has the nested shape that
     * parseOpenQuestion reads.
     */
    private void loadCompleteOpenQuestionDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteOpenQuestionAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContentLoadObserver(this));

    }

    /**
     * Type 20; it runs whether or not the job is offline.
     */
    private void loadCompleteDictationDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteDictationAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DictationObserver(this));
    }

    /**
     * Type 4 when the job is not offline.
     */
    private void loadCompleteRolePlayDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteRolePlayAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RolePlayDetailObserver(this));
    }

    /**
     * Type 1 when the job is not offline.
     */
    private void loadCompleteWordsDetail(JobCacheEntity jobCache) {
        Map<String, Object> params = InteractiveUtils.createResultParams(jobCache.jobId);
        InteractiveUtils.putCategory(params, String.valueOf(jobCache.type));
        Api.instance().getTaskService().getCompleteWordsAnswerDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WordsAnswerObserver(this));
    }

    /**
     * 请求练习详情
     */
    private void loadPracticeDetail() {
        // Unlike the loadComplete methods, the practice service receives only the jobId, with no
        // category parameter.
        Api.instance().getPracticeService().getDetail(jobCache.jobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnswerDetailObserver(this));
    }

    /**
     * The offline flag marks a practice job. The null check keeps this safe to call before or
     * without an Intent extra.
     */
    public boolean isPractice() {
        return jobCache != null && jobCache.offline;
    }

    /**
     * Types 1, 2 and 4 switch to loadPracticeDetail when the job is offline; types 3, 20 and 200
     * always use their complete-detail request. For example, type 2 with offline true calls
     * loadPracticeDetail, and with offline false it calls loadCompleteSenDetail.
     */
    public void loadAnswerDetail() {
        if (jobCache == null) {
            return;
        }
        switch (jobCache.type) {
            case 1://单词
                if (isPractice()) {
                    loadPracticeDetail();
                } else {
                    loadCompleteWordsDetail(jobCache);
                }
                break;
            case 2://句子
                if (isPractice()) {
                    loadPracticeDetail();
                } else {
                    loadCompleteSenDetail(jobCache);
                }
                break;
            case 3://课文
                loadCompleteTextDetail(jobCache);
                break;
            case 4://角色扮演
                if (isPractice()) {
                    loadPracticeDetail();
                } else {
                    loadCompleteRolePlayDetail(jobCache);
                }
                break;
            case 20://听写
                loadCompleteDictationDetail(jobCache);
                break;
            case 200://开放性题型
                loadCompleteOpenQuestionDetail(jobCache);
                break;
            // Any type not listed above, including 0, goes to the generic complete-detail request.
            default:
                loadCompleteAnswerDetail(jobCache);
                break;

        }
    }

    /**
     * Looks for a local recording under the item's tokenId first and falls back to the item's
     * soundUrl.
     */
    public void playSentenceDetailAudio(SentenceDetailItem item, AudioStateCallback callback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        String fullPath = FileUtil.getRecordPath(item.tokenId);
        playFileOrDownload(callback, item.soundUrl, fullPath);
    }

    /**
     * Splits soundUrls by whether a cached file already exists at FileUtil.getAudioPath(url). If
     * any file is missing, only the missing ones are downloaded and DetailDownloadCallback
     * receives the item. Otherwise the cached paths play as one list. An empty soundUrls list
     * reaches playLocalList with an empty list.
     */
    public void playSentenceAudioList(SentenceDetailItem item, AudioStateCallback callback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        disableScroll();
        List<String> sound_Urls = item.soundUrls;

        ArrayList<String> remotes = new ArrayList<>();
        ArrayList<String> locals = new ArrayList<>();
        for (String sound : sound_Urls) {
            String localPath = FileUtil.getAudioPath(sound);
            if (!FileUtil.isExisted(localPath)) {
                remotes.add(sound);
            } else {
                locals.add(localPath);
            }
        }

        // When at least one file is missing, the cached paths collected in locals are not played
        // here. The whole item goes to the callback instead.
        if (!remotes.isEmpty()) {
            showLoadingDialog();
            ArrayList<FileDownloadEntity> arrayList = new ArrayList<>();
            for (String url : remotes) {
                FileDownloadEntity entity = new FileDownloadEntity();
                entity.setFileDownloadInfo(DOWNLOAD_TAG, url, audioDir);
                arrayList.add(entity);
            }
            downloadManager.setDownloadCallBack(new DetailDownloadCallback(this, callback, item));
            downloadManager.startDownloadTask(arrayList);
        } else {
            playLocalList(locals, callback);
        }

    }

    /**
     * quality stays null when the item has no answer, and it is still passed to both
     * ResultJsonUtils helpers, which supply the token for the local path and the remote path.
     */
    public void playSenAnswerAudio(SenAnswerItem item, AudioStateCallback callback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        String quality = null;
        XSSenAnswerDetailEntity.ContentBean content = item.content;
        XSSenAnswerDetailEntity.ContentBean.AnswerBean answer = content.getAnswer();
        if (answer != null) {
            quality = answer.getQuality();
        }
        String tokenId = ResultJsonUtils.extractTokenId(quality);
        String fullPath = FileUtil.getRecordPath(tokenId);
        playFileOrDownload(callback, ResultJsonUtils.resolveAudioPath(quality), fullPath);
    }

    /**
     * A recording stored under the sentence token is played directly. Otherwise the sentence sound
     * is fetched, with an empty or null sound becoming "".
     */
    public void playRolePlaySentenceAudio(RolePlaySentenceItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean sentence = item.sentence;
        String soundUrl = sentence.getSound();
        if (TextUtils.isEmpty(soundUrl)) {
            soundUrl = "";
        }
        String fullPath = FileUtil.getRecordPath(sentence.getToken_id());
        if (FileUtil.isExisted(fullPath)) {
            playLocalFile(fullPath, audioStateCallback);
        } else {

            String downloadFullPath = FileUtil.getAudioPath(soundUrl);
            // Appending ".mp3" gives the same path that playFileOrDownload derives, so its
            // existence check finds a cached download. A "" sound yields getAudioPath("") +
            // ".mp3", and if that file is absent playFileOrDownload reports audioPlayError.
            if (!soundUrl.endsWith(".mp3")) {
                downloadFullPath = downloadFullPath + ".mp3";
            }

            playFileOrDownload(audioStateCallback, soundUrl, downloadFullPath);
        }

    }

    /**
     * Starts from the word's sound_eng_url, but when an answer exists the answer quality supplies
     * both the token and the audio path. tokenId stays "" when there is no answer.
     */
    public void playWordDetailAudio(WordDetailItem item, AudioStateCallback callback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        XSWordsAnswerDetailEntity.ContentBean content = item.content;
        String soundUrl = content.getSound_eng_url();
        XSWordsAnswerDetailEntity.ContentBean.AnswerBean answer = content.getAnswer();
        String tokenId = "";
        if (answer != null) {
            String quality = answer.getQuality();
            tokenId = ResultJsonUtils.extractTokenId(quality);
            soundUrl = ResultJsonUtils.resolveAudioPath(quality);
        }
        String fullPath = FileUtil.getRecordPath(tokenId);
        playFileOrDownload(callback, soundUrl, fullPath);

    }

    /**
     * The stored sound path is relative. The OSS base URL from AppConfig is prefixed for the
     * download, while the cache path is derived from the relative path alone. An empty fileName
     * makes downloadAndPlay use the shorter setFileDownloadInfo form.
     */
    public void playWordDetailRemoteAudio(WordDetailItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;

        XSWordsAnswerDetailEntity.ContentBean content = item.content;
        String soundUrl = content.getSound_eng_url();

        String downloadUrl = AppConfig.getInstance().getOssUrl() + soundUrl;
        downloadAndPlay(downloadUrl, FileUtil.getAudioPath(soundUrl), "", audioStateCallback);

    }

    /**
     * Same download scheme as the word variant, but scrolling is also switched off until
     * resetPlaying.
     */
    public void playSenAnswerRemoteAudio(SenAnswerItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        disableScroll();

        XSSenAnswerDetailEntity.ContentBean content = item.content;
        String soundUrl = content.getSound_eng_url();

        String downloadUrl = AppConfig.getInstance().getOssUrl() + soundUrl;
        downloadAndPlay(downloadUrl, FileUtil.getAudioPath(soundUrl), "", audioStateCallback);
    }

    /**
     * Uses the sentence's sound_eng_url, the reference sound, rather than getSound, which
     * playRolePlaySentenceAudio uses.
     */
    public void playRolePlayRemoteAudio(RolePlaySentenceItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        disableScroll();

        XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean sentence = item.sentence;

        String soundUrl = sentence.getSound_eng_url();

        String downloadUrl = AppConfig.getInstance().getOssUrl() + soundUrl;
        downloadAndPlay(downloadUrl, FileUtil.getAudioPath(soundUrl), "", audioStateCallback);
    }

    /**
     * Dictation words play their reference sound, with the same OSS-prefix and cache-path scheme
     * as the other remote variants.
     */
    public void playDictationAudio(DictationDetailItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        disableScroll();
        XSDictationEntity.ContentBean.WordBean word = item.word;
        String soundUrl = word.getSound_eng_url();

        String downloadUrl = AppConfig.getInstance().getOssUrl() + soundUrl;
        downloadAndPlay(downloadUrl, FileUtil.getAudioPath(soundUrl), "", audioStateCallback);
    }

    /**
     * localPath holds the URL taken from the answer JSON in parseOpenQuestion. A file of the same
     * name is looked for in audioDir first, then in the record directory.
     */
    public void playOpenQuestionAudio(RecordItem item, AudioStateCallback audioStateCallback) {
        if (isPlaying) {
            return;
        }
        this.isPlaying = true;
        disableScroll();
        String fileUrl = item.localPath;
        String fileName = FileUtil.getFileNameByUrl(fileUrl);
        String formatUrl = audioDir + fileName;
        boolean existed = FileUtil.isExisted(formatUrl);
        String path;
        if (existed) {
            path = formatUrl;
        } else {
            path = PathManager.getMyRecordDir() + fileName;
        }
        // If no file exists at path, downloadAndPlay starts a download into audioDir and passes
        // this path to AudioDownloadCallback.
        downloadAndPlay(fileUrl, path, "", audioStateCallback);

    }

    /**
     * A local recording wins. Otherwise the remote URL is downloaded, and with an empty URL
     * nothing is played and the callback hears of an error.
     */
    private void playFileOrDownload(AudioStateCallback callback, String soundUrl, String fullPath) {
        if (FileUtil.isExisted(fullPath)) {//本地存在录音
            playLocalFile(fullPath, callback);
        } else {
            if (TextUtils.isEmpty(soundUrl)) {
                callback.audioPlayError();
                return;
            }
            // Both the cache path and the file name get ".mp3" when the URL lacks it. For example,
            // ".../x/abc" gives getAudioPath(url) + ".mp3" and the name "abc.mp3", while
            // ".../abc.mp3" is left unchanged.
            boolean endWithMp3 = soundUrl.endsWith(".mp3");
            String downloadFullPath = FileUtil.getAudioPath(soundUrl);
            if (!endWithMp3) {
                downloadFullPath = downloadFullPath + ".mp3";
            }

            // The last "/"-separated segment of the URL is used as the file name.
            String[] split = soundUrl.split("/");
            String fileName = split[split.length - 1];
            fileName = fileName + (endWithMp3 ? "" : ".mp3");

            downloadAndPlay(soundUrl, downloadFullPath, fileName, callback);
        }
    }


    /**
     * The callback is registered before playback starts, so this request's callback receives the
     * player's state events.
     */
    private void playLocalList(ArrayList<String> locals, AudioStateCallback callback) {
        audioPlayer.regist(callback);
        audioPlayer.onPlayList(true, locals);
    }

    private void playLocalFile(String fullPath, AudioStateCallback callback) {
        audioPlayer.regist(callback);
        audioPlayer.onPlay(true, fullPath);
    }

    /**
     * Walks groups of lists and reads only the first list of each non-empty group. Beans with
     * stitle_type "1" become tips and those with "3" become a question block, while any other type
     * adds nothing. A block is a stem, then a PairItem with the correct status and score, then
     * answer items in the order of answer_type, then the memo as a plain String.
     */
    ArrayList<Object> parseOpenQuestion(BaseEntity<DataEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        DataEntity data = baseEntity.data;
        if (data != null) {
            List<List<List<DataEntity.ContentBean>>> content = data.getContent();
            for (List<List<DataEntity.ContentBean>> item : content) {
                if (item.size() > 0) {
                    List<DataEntity.ContentBean> contentBeans = item.get(0);
                    for (DataEntity.ContentBean bean : contentBeans) {
                        String stitle_type = bean.getStitle_type();
                        boolean tip = TextUtils.equals(stitle_type, "1");
                        if (tip) {
                            TipItem tipItem = new TipItem();
                            // A tip is shown only when display equals "0".
                            tipItem.visible = TextUtils.equals("0", bean.getDisplay());
                            tipItem.text = bean.getTitle();
                            tipItem.imageUrl = bean.getPic();
                            items.add(tipItem);
                            continue;
                        }
                        boolean stem = TextUtils.equals(stitle_type, "3");
                        if (stem) {
                            String audio_url1 = bean.getAudio_url();
                            if (!TextUtils.isEmpty(audio_url1)) {
                                String audioPath = audioDir + FileUtil.getFileNameByUrl(audio_url1);
                            }

                            QuestionStemItem stemItem = new QuestionStemItem();
                            stemItem.stem = bean.getQname();
                            // The stem is always given an empty audio path, and its colour is
                            // fixed to white.
                            stemItem.audioPath = "";
                            stemItem.picUrl = bean.getPic();
                            stemItem.color = XSResourceUtil.getColor(R.color.white);
                            items.add(stemItem);

                            // Without an answer, only the stem is added for this bean.
                            DataEntity.ContentBean.AnswerBean answer = bean.getAnswer();
                            if (answer == null) {
                                continue;
                            }

                            int correct_status = answer.getCorrect_status();
                            PairItem pairItem = new PairItem();
                            // PairItem carries the correct_status as code and the score text as
                            // label.
                            pairItem.code = correct_status;
                            pairItem.label = answer.getScore();

                            items.add(pairItem);

                            RecordItem recordItem = null;
                            ImageItem2 imageItem = null;

                            try {
                                // quality is a JSON array of objects with url and type, where type
                                // 1 is an image and type 2 a recording. A later entry of the same
                                // type replaces an earlier one, so only the last of each is kept.
                                JSONArray jsonArray = new JSONArray(answer.getQuality());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject optJSONObject = jsonArray.optJSONObject(i);
                                    String url = optJSONObject.optString("url");
                                    int type = optJSONObject.optInt("type");
                                    if (type == 1) {
                                        imageItem = new ImageItem2();
                                        imageItem.name = bean.getId();
                                        imageItem.text = String.valueOf(type);
                                        imageItem.imagePath = url;
                                    } else if (type == 2) {
                                        recordItem = new RecordItem();
                                        recordItem.title = bean.getId();
                                        recordItem.remoteUrl = String.valueOf(type);
                                        // The URL lands in localPath and the type number in
                                        // remoteUrl, and playOpenQuestionAudio reads localPath as
                                        // the URL.
                                        recordItem.localPath = url;
                                        recordItem.helper = AnswerDetailPresenter.this;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            InputItem inputItem = new InputItem();
                            inputItem.content = answer.getResult();

                            // answer_type decides both which answer items appear and their order.
                            // For example, ["text","sound"] adds the input and then the recording,
                            // and an unknown entry is ignored.
                            for (String atype : bean.getAnswer_type()) {
                                switch (atype) {
                                    case "sound":
                                        if (recordItem != null) {
                                            items.add(recordItem);
                                        }
                                        break;
                                    case "updimg":
                                        if (imageItem != null) {
                                            items.add(imageItem);
                                        }
                                        break;
                                    case "text":
                                        items.add(inputItem);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            // The memo is added as a raw String, only when it is non-empty.
                            String memo = answer.getMemo();
                            if (!TextUtils.isEmpty(memo)) {
                                items.add(memo);
                            }
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * Section items are numbered with one counter that runs across all content beans, so the
     * second section overall gets 1 even if it belongs to a different bean. Each non-null sentence
     * gets a spannable copy of its text, with each scored word coloured by grade.
     */
    ArrayList<Object> parseRolePlayAnswer(BaseEntity<XSRolePlayAnswerDetailEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        if (baseEntity != null) {
            XSRolePlayAnswerDetailEntity dataEntity = baseEntity.data;
            if (dataEntity != null) {
                List<XSRolePlayAnswerDetailEntity.ContentBean> content = dataEntity.getContent();
                if (content != null) {
                    int i = 0;
                    for (XSRolePlayAnswerDetailEntity.ContentBean contentBean : content) {
                        List<XSRolePlayAnswerDetailEntity.ContentBean.SectionBean> section = contentBean.getSection();
                        if (section != null) {
                            for (XSRolePlayAnswerDetailEntity.ContentBean.SectionBean sectionBean : section) {
                                if (sectionBean == null) {
                                    continue;
                                }
                                items.add(RolePlaySectionItem.create(sectionBean, i++));
                                List<XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean> sentence = sectionBean.getSentence();
                                if (sentence != null) {
                                    for (XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean senItem : sentence) {
                                        if (senItem != null) {
                                            // The sentence and each word both go through
                                            // removeHashMarks, so the word searches below match
                                            // the displayed text.
                                            String astring = senItem.getAstring();
                                            if (TextUtils.isEmpty(astring)) {
                                                astring = "";
                                            }
                                            astring = ResultJsonUtils.removeHashMarks(astring);
                                            SpannableString spannableString = new SpannableString(astring);
                                            List<XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean.WordsBean> words = senItem.getWords();
                                            if (words != null) {
                                                // The word search starts at the offset spaceCount
                                                // returns for the sentence and moves forward after
                                                // each coloured word.
                                                int startPos = XSNumberFormatUtils.spaceCount(astring);
                                                for (XSRolePlayAnswerDetailEntity.ContentBean.SectionBean.SentenceBean.WordsBean word : words) {
                                                    int word_score = word.getWordScore();
                                                    String word1 = word.getWord();
                                                    if (TextUtils.isEmpty(word1)) {
                                                        continue;
                                                    }
                                                    word1 = ResultJsonUtils.removeHashMarks(word1);
                                                    int grade;
                                                    // Scores above 85 get grade 3 and scores above 60
                                                    // get grade 2; everything else gets grade 1. For
                                                    // example, 86 gives grade 3, 85 gives grade 2 and 60
                                                    // gives grade 1.
                                                    if (word_score > 85) {
                                                        grade = R.color.color_answer_grade_3;
                                                    } else if (word_score > 60) {
                                                        grade = R.color.color_answer_grade_2;
                                                    } else {
                                                        grade = R.color.color_answer_grade_1;
                                                    }

                                                    int color = XSResourceUtil.getColor(grade);
                                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                                                    // Searching from startPos makes a repeated word
                                                    // colour its next occurrence, not the first. When a
                                                    // word is not found, the span starts at startPos
                                                    // instead.
                                                    int start = astring.indexOf(word1, startPos);
                                                    if (start < 0) {
                                                        start = startPos;
                                                    }
                                                    // end is clamped to the text length. For example,
                                                    // with startPos 10, a five-letter word that is not
                                                    // found, and a 12-character sentence, the span
                                                    // covers 10 to 12.
                                                    int end = Math.min(start + word1.length(), astring.length());
                                                    int dimFlag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                                                    spannableString.setSpan(colorSpan, start, end, dimFlag);
                                                    startPos = end;
                                                }
                                            }
                                            senItem.spannableString = spannableString;
                                        }
                                        // This runs for every list entry. A null sentence is still
                                        // passed to RolePlaySentenceItem.create, without a
                                        // spannable.
                                        items.add(RolePlaySentenceItem.create(this, senItem));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    private void addRolePlayPlaceholder(ArrayList<Object> items, String level) {
        new XSRolePlayAnswerDetailEntity();
    }

    /**
     * One WordDetailItem per content bean, through appendWordItems.
     */
    ArrayList<Object> parseWordsAnswer(BaseEntity<XSWordsAnswerDetailEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        XSWordsAnswerDetailEntity dataEntity = baseEntity.data;
        if (dataEntity != null) {
            List<XSWordsAnswerDetailEntity.ContentBean> content = dataEntity.getContent();
            appendWordItems(items, content);
        }
        return items;
    }

    /**
     * One SenAnswerItem per content bean; missing levels of the reply give an empty list.
     */
    ArrayList<Object> parseSentenceAnswer(BaseEntity<XSSenAnswerDetailEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        if (baseEntity != null) {
            XSSenAnswerDetailEntity dataEntity = baseEntity.data;
            if (dataEntity != null) {
                List<XSSenAnswerDetailEntity.ContentBean> content = dataEntity.getContent();
                if (content != null) {
                    for (XSSenAnswerDetailEntity.ContentBean contentBean : content) {
                        items.add(SenAnswerItem.create(AnswerDetailPresenter.this, contentBean));
                    }
                }
            }

        }

        return items;
    }

    /**
     * Each content bean adds a title carrying its index, followed by one detail item per duan. For
     * example, two beans with two and one duans give title 0, detail, detail, title 1, detail.
     */
    ArrayList<Object> parseTextAnswer(BaseEntity<XSTextAnswerDetailEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        if (baseEntity != null) {
            XSTextAnswerDetailEntity dataEntity = baseEntity.data;
            if (dataEntity != null) {
                List<XSTextAnswerDetailEntity.ContentBean> content = dataEntity.getContent();
                int i = 0;
                if (content != null) {
                    for (XSTextAnswerDetailEntity.ContentBean contentBean : content) {
                        items.add(SentenceTitleItem.create(contentBean, AnswerDetailPresenter.this, i));
                        List<XSTextAnswerDetailEntity.ContentBean.DuanBean> duans = contentBean.getDuan();
                        for (XSTextAnswerDetailEntity.ContentBean.DuanBean duanBean : duans) {
                            items.add(SentenceDetailItem.create(duanBean, AnswerDetailPresenter.this));
                        }
                        i++;
                    }
                }
            }
        }
        return items;
    }

    /**
     * One DictationDetailItem per word; a missing content or word list gives an empty list.
     */
    ArrayList<Object> parseDictationAnswer(BaseEntity<XSDictationEntity> baseEntity) {
        ArrayList<Object> items = new ArrayList<>();
        XSDictationEntity dataEntity = baseEntity.data;
        if (dataEntity != null) {
            XSDictationEntity.ContentBean content = dataEntity.getContent();
            if (content != null) {
                List<XSDictationEntity.ContentBean.WordBean> words = content.getWord();
                if (words != null) {
                    for (XSDictationEntity.ContentBean.WordBean word : words) {
                        items.add(DictationDetailItem.create(word, AnswerDetailPresenter.this));
                    }
                }
            }
        }
        return items;
    }

    void appendWordItems(ArrayList<Object> items, List<XSWordsAnswerDetailEntity.ContentBean> content) {
        if (content != null) {
            for (XSWordsAnswerDetailEntity.ContentBean bean : content) {
                items.add(WordDetailItem.create(AnswerDetailPresenter.this, bean));
            }
        }
    }

    /**
     * Each word bean is serialised with Gson and read back through
     * XSSenAnswerDetailEntity.ContentBean.objectFromData, so word data is shown as sentence-answer
     * items. One Gson instance serves the whole list.
     */
    void appendSentenceItems(ArrayList<Object> items, List<XSWordsAnswerDetailEntity.ContentBean> shortens) {
        if (shortens != null) {
            Gson gson = new Gson();
            for (XSWordsAnswerDetailEntity.ContentBean bean : shortens) {
                String json = gson.toJson(bean);
                XSSenAnswerDetailEntity.ContentBean contentBean = XSSenAnswerDetailEntity.ContentBean.objectFromData(json);
                items.add(SenAnswerItem.create(AnswerDetailPresenter.this, contentBean));
            }
        }
    }

    /**
     * fullPath is only checked here for an existing file. A missing file opens the loading dialog
     * and downloads into audioDir. A non-empty fileName also fixes the "mp3" extension and that
     * file name. AudioDownloadCallback receives the url, fullPath, fileName and the caller's
     * callback.
     */
    final void downloadAndPlay(String url, final String fullPath, String fileName, final AudioStateCallback callback) {
        if (FileUtil.isExisted(fullPath)) {//本地存在录音
            playLocalFile(fullPath, callback);
        } else {
            showLoadingDialog();
            FileDownloadEntity entity = new FileDownloadEntity();

            if (TextUtils.isEmpty(fileName)) {
                entity.setFileDownloadInfo(DOWNLOAD_TAG, url, audioDir);
            } else {
                entity.setFileDownloadInfo(DOWNLOAD_TAG, url, audioDir, "mp3", fileName);
            }
            downloadManager.setDownloadCallBack(new AudioDownloadCallback(this, callback, url, fullPath, fileName));
            downloadManager.startDownloadTask(entity);
        }

    }

    /**
     * Lets callers check the guard before asking for playback; every play method returns early
     * while it is true.
     */
    public boolean isPlaying() {
        return isPlaying;
    }
}

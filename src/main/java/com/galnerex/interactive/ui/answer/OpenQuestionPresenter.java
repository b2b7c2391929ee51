/*
 * Drives an open-question answering screen. The constructor reads the job from IntentUtils, parses
 * its content into DataEntity, builds one item list per question into pages plus a matching
 * answers list, and starts at the first unanswered index. refreshPage shows the page at index,
 * sets the buttons and schedules content audio. The next and submit clicks compare each item with
 * its snapshot field and either save or move on. Recordings go through OpenQuestionHelper's upload
 * queue, and the helper's callbacks fill in URLs and trigger the pending save, whose result
 * SaveAnswerObserver applies through the shared flags.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;

import com.example.ui.util.CollectionUtil;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.IJKAudioRecorder;
import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSOpenQuestionCallBackInfoEntity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.net.OpenQuestionHelper;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.parser.QuestionItemBuilder;
import com.galnerex.interactive.ui.view.PlayerView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenQuestionPresenter extends XSCommonPresenter<PlayerView>
    implements OpenQuestionHelper.OnQueueComplete {

  public static final String SOUND_TYPE = "sound";
  public static final String UPDATE_IMAGE_TYPE = "updimg";
  public static final String TEXT_TYPE = "text";
  public static final String WAIT_TIME_KEY = "wait_time";
  public static final String ANSWER_TIME_KEY = "answer_time";
  public static final String PLAY_TIME_KEY = "play_time";
  /**
   * Static, so it is shared by every presenter; initData clears it, so each new presenter replaces
   * the previous pages. Entry i holds the items of question i.
   */
  public static List<List> pages = new ArrayList<>();
  /**
   * 习题categoryId
   */
  private int categoryId;
  /**
   * 作业或者课程id
   */
  private String workId;
  /**
   * 作业名字或者课文名字
   */
  private String workName;
  /**
   * 题目内容
   */
  DataEntity dataEntity;
  /**
   * 录音标志位
   */
  private boolean recording;
  /**
   * 播放标志位
   */
  private boolean playing;
  /**
   * 每页对应的答案标识
   */
  private List<String> answers = new ArrayList<>();
  /**
   * 当前的下标
   */
  int index = -1;
  /**
   * 网络助手，保证先上传所有语音文件，再提交作业
   */
  private OpenQuestionHelper questionHelper = OpenQuestionHelper.instance();
  /**
   * Shared recorder used both to check whether playback is running and to play single files or
   * lists.
   */
  private IJKAudioRecorder recorder;
  /**
   * Directory where content audio is expected by file name and where downloads are stored; it is
   * also handed to the page builder.
   */
  private String audioDir;
  /**
   * 提交状态
   */
  boolean saving;
  /**
   * Set when a save fails, so the next click saves again though hasChanges has reset the snapshot.
   */
  boolean saveFailed;
  /**
   * Set by onNextClick before saving, so a successful save moves to the next page instead of the
   * result screen. While it is set, any upload-queue completion also submits. refreshPage clears
   * it.
   */
  boolean submitPending;
  /**
   * Set when a save waits for the upload queue, so onComplete submits once uploads finish; a failed
   * upload clears it in submitFailed.
   */
  private boolean submitAfterUpload;
  /**
   * 音频下载助手
   */
  private DownLoadManagerNew downloader;

  /**
   * The queue listener is registered first; initData runs last because the page builder needs
   * audioDir.
   */
  public OpenQuestionPresenter() {
    questionHelper.setOnQueueComplete(this);
    recorder = IJKAudioRecorder.getInstance();
    audioDir = PathManager.getTaskRecordDownloadDir();
    downloader = new DownLoadManagerNew(null);
    initData();
  }

  /**
   * 按是否带有 order_time 分组：有时序的按时序处理，否则直接播放内容音频
   */
  private void startAudioLoading() {
    // Runs on a new thread, taking the first element of the current content entry as a list of
    // ContentBean. Beans with a non-empty order_time go through OrderTimeConsumer and the rest
    // through PlayTimeConsumer.
    io.reactivex.Observable.just(Integer.valueOf(index))
        .observeOn(io.reactivex.schedulers.Schedulers.newThread())
        .flatMap(integer -> io.reactivex.Observable.fromIterable(
            (List) ((List) dataEntity.getContent().get(index)).get(0)))
        .groupBy(bean -> CollectionUtil.isNotEmpty(
            ((DataEntity.ContentBean) bean).getOrder_time()))
        .flatMap(group -> ((Boolean) ((io.reactivex.observables.GroupedObservable) group).getKey()).booleanValue()
            ? ((io.reactivex.Observable) group).doOnNext(OrderTimeConsumer.create(this))
            : ((io.reactivex.Observable) group).doOnNext(PlayTimeConsumer.create(this)))
        .subscribe();
  }

  /**
   * Called from SaveAnswerObserver and submitFailed to end the saving mask, but only while a view
   * is attached.
   */
  final void dismissLoading() {
    if (isAttached()) {
      mUIOption.showPlayerStart();
    }
  }

  private void initData() {
    //初始化pages数据源
    pages.clear();
    //初始化工作或课程信息
    IntentUtils utils = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
    JobCacheEntity jobCache =
        utils.getEntity(JobCacheEntity.class);
    workId = jobCache.jobId;
    workName = jobCache.path;

    // dataJson feeds the page builder and the unanswered-index search, while contentJson is parsed
    // into DataEntity.
    String questionJson = jobCache.dataJson;
    String dataJson = jobCache.contentJson;

    Gson gson = new Gson();

    //解析dataJson
    dataEntity = gson.fromJson(dataJson, DataEntity.class);
    // Throws NumberFormatException when the category is not a decimal integer.
    categoryId = Integer.valueOf(dataEntity.getCategory());

    //页面数据构造
    QuestionItemBuilder.buildQuestionItems(pages, dataEntity, answers, audioDir, questionJson,
        this);

    //查找第一个未回答的位置
    index = QuestionItemBuilder.findUnansweredIndex(questionJson, answers);
  }

  /**
   * Unlike getCurrentPage, this does not clamp, so an index outside answers throws
   * IndexOutOfBoundsException.
   */
  private String getCurrentAnswer() {
    return answers.get(index);
  }

  /**
   * Returns the first ImageItem2 on the current page, or null when there is none.
   */
  private ImageItem2 findVoiceItem() {
    List items = getCurrentPage();

    for (Object item : items) {
      if (item instanceof ImageItem2) {
        return (ImageItem2) item;
      }
    }

    return null;
  }

  /**
   * If a page had several InputItems, the last one's content would win; with none, the result is
   * an empty string.
   */
  private String getTextAnswer() {
    String content = "";
    List items = getCurrentPage();

    for (Object item : items) {
      if (item instanceof InputItem) {
        content = ((InputItem) item).content;
      }
    }

    return content;
  }

  /**
   * With 3 pages, index 5 or -1 both give pages.get(2). With no pages at all, pages.get(-1)
   * throws.
   */
  private List getCurrentPage() {
    if (CollectionUtil.isValidIndex(pages, index)) {
      return pages.get(index);
    }
    //如果越界了，返回最后一页
    return pages.get(pages.size() - 1);
  }

  /**
   * Emits one {url, type} object per RecordItem and ImageItem2. RecordItem's text and ImageItem2's
   * extra, where submitSuccess stores uploaded URLs, become url, while RecordItem's remoteUrl and
   * ImageItem2's text become type.
   */
  private String buildAnswerJson() {
    List items = getCurrentPage();
    JSONArray jsonArray = new JSONArray();
    try {
      for (Object item : items) {
        String content;
        String type;
        if (item instanceof RecordItem) {
          type = ((RecordItem) item).remoteUrl;
          content = ((RecordItem) item).text;

          JSONObject contentMap = new JSONObject();
          contentMap.put("url", content);
          contentMap.put("type", type);

          jsonArray.put(contentMap);
        } else if (item instanceof ImageItem2) {
          type = ((ImageItem2) item).text;
          content = ((ImageItem2) item).extra;
          JSONObject contentMap = new JSONObject();
          contentMap.put("url", content);
          contentMap.put("type", type);

          jsonArray.put(contentMap);
        }
      }
    } catch (JSONException e) {
      // The array is still returned with the objects added before the exception.
      e.printStackTrace();
    }
    return jsonArray.toString();
  }

  /**
   * Returns the first RecordItem on the current page, or null; FileDownloadCallback and
   * submitSuccess write into it.
   */
  final RecordItem findImageItem() {
    List items = getCurrentPage();
    for (Object item : items) {
      if (item instanceof RecordItem) {
        return (RecordItem) item;
      }
    }

    return null;
  }

  /**
   * Compares each item's current value with a snapshot field: localPath with note, imagePath with
   * remark, and content with hint. It then copies the current value into the snapshot. The loop
   * does not stop early, so every snapshot is refreshed. Example: content "abc" and hint "" return
   * true and set hint to "abc", so a second call returns false. That is why a failed save needs
   * saveFailed.
   */
  private boolean hasChanges() {
    boolean hasChanges = false;
    List page = getCurrentPage();
    for (Object item : page) {
      //当文件地址不一致的时候，表示图片或者声音更新过
      if (item instanceof RecordItem) {
        RecordItem recordItem = (RecordItem) item;
        String localPath = recordItem.localPath;
        String filePath = recordItem.note;
        if (!TextUtils.equals(localPath, filePath)) {
          hasChanges = true;
        }
        recordItem.note = localPath;
      }
      if (item instanceof ImageItem2) {
        ImageItem2 imageItem = (ImageItem2) item;
        String imagePath = imageItem.imagePath;
        String remark = imageItem.remark;
        if (!TextUtils.equals(imagePath, remark)) {
          hasChanges = true;
        }
        imageItem.remark = imagePath;
      }
      if (item instanceof InputItem) {
        InputItem input = (InputItem) item;
        String newText = input.content;
        String oldText = input.hint;
        if (!TextUtils.equals(newText, oldText)) {
          hasChanges = true;
        }
        input.hint = newText;
      }
    }

    return hasChanges;
  }

  /**
   * Only InputItems are checked; 1500 characters passes and 1501 fails.
   */
  private boolean isTextValid() {
    boolean currentValid = true;
    List page = getCurrentPage();
    for (Object item : page) {
      if (item instanceof InputItem) {
        if (((InputItem) item).content
            .length() > 1500) {
          currentValid = false;
          break;
        }
      }
    }
    return currentValid;
  }

  /**
   * Stores the category, work id and work name in a DataTagEntity through IntentUtils before
   * opening the answer menu route.
   */
  final void jumpToResult() {
    DataTagEntity dataTagEntity = DataTagEntity.create("");
    //传递数据到下一个页面
    dataTagEntity.typeCode = String.valueOf(categoryId);
    dataTagEntity.taskId = workId;
    dataTagEntity.topicName = workName;
    IntentUtils.getInstance(
        AppConfig.getInstance().getApplication())
        .putString(dataTagEntity);
    CoreRouter.getInstance().openInteractiveAnswerMenu();
  }

  /**
   * Leaves saveFailed and submitAfterUpload as they are.
   */
  private void resetFlags() {
    submitPending = false;
    saving = false;
  }

  /**
   * Submit path. Unlike onNextClick, it does not set submitPending, so a successful save ends on
   * the result screen through SaveAnswerObserver.onNext.
   */
  private void checkAndSave() {
    if (!isTextValid()) {
      String strFormat = XSResourceUtil.getString(R.string.txt_text_error);
      showErrorText(strFormat);
      return;
    }
    //如果当前正在保存中，则不再重复进入
    if (saving) {
      return;
    }

    //比较文本与图片
    boolean hasChanges = hasChanges() || saveFailed;
    // hasChanges() runs before saveFailed is read, so the snapshots are refreshed even on a retry.
    if (hasChanges) {
      saveRecords();
    } else {
      jumpToResult();
    }
  }

  private void saveRecords() {
    //如果答案有变化,先保存
    //显示遮罩
    showMessage("正在保存作答记录");
    // Submits only when the upload queue is empty. Otherwise onComplete submits once uploads
    // finish, unless one fails.
    if (questionHelper.getQueueSize() == 0) {
      submitWork();
    } else {
      submitAfterUpload = true;
    }
  }

  /**
   * Both maps come from the same createCategoryParams call, and only map gets the answer fields.
   * saving is set and saveFailed cleared before the request, so further clicks return early until
   * SaveAnswerObserver ends it. The request runs on the IO scheduler, and results arrive on the
   * main thread.
   */
  private void submitWork() {
    Map<String, Object> map =
        InteractiveUtils.createCategoryParams(workId, String.valueOf(categoryId));
    Map<String, Object> post =
        InteractiveUtils.createCategoryParams(workId, String.valueOf(categoryId));
    // Sends the answer id at index, the JSON built from the page's record and image items, and the
    // last InputItem's text.
    InteractiveUtils.putAnswer(map, getCurrentAnswer(), buildAnswerJson(), getTextAnswer());
    saving = true;
    saveFailed = false;

    Api.instance().getTaskService()
        .submitWorkByXTBC(map, post)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SaveAnswerObserver(this));
  }

  /**
   * 刷新当前题目页面，下标超出最后一题时跳转到结果页
   */
  public void refreshPage() {
    // Flags left from the previous page's save are cleared before the new page is shown.
    resetFlags();
    //如果列表不大于当前下标，则加载最后一项
    if (pages.size() <= index) {
      // Example: with 4 pages, moveToNext from index 3 gives 4, so index goes back to 3 and the
      // result screen opens without showing a page.
      index = pages.size() - 1;
      jumpToResult();
      return;
    }

    //更新按钮状态
    updateButtons();
    //处理题目内容的播放时序
    startAudioLoading();

    //是否是最后一页
    boolean isLast = (index == pages.size() - 1);

    // isLast tells the view whether index is the final page.
    if (isAttached()) {
      mUIOption.setPlayerItems(getCurrentPage(), isLast);
    }
  }

  /**
   * Derives three button states from the page's record, photo and input items. An item type that
   * is absent from the page never blocks either state.
   */
  public void updateButtons() {
    List page = getCurrentPage();
    boolean hasRecord = false;
    boolean recordReady = true;
    boolean hasPhoto = false;
    boolean photoReady = true;
    boolean hasInput = false;
    boolean inputReady = true;

    //根据页面上的组件信息 决定按钮的状态
    for (Object item : page) {
      if (item instanceof RecordItem) {
        hasRecord = true;
        String note = ((RecordItem) item).localPath;
        // A recording in progress or a playback marks the record as not ready even when a file
        // exists.
        if (TextUtils.isEmpty(note) || getRecording() || getPlaying()) {
          recordReady = false;
        }
      }
      if (item instanceof ImageItem2) {
        hasPhoto = true;
        if (TextUtils.isEmpty(((ImageItem2) item).imagePath)) {
          photoReady = false;
        }
      }
      if (item instanceof InputItem) {
        hasInput = true;
        if (TextUtils.isEmpty(((InputItem) item).content)) {
          inputReady = false;
        }
      }
    }

    //第一个按钮是否有效：页面上存在的组件都已作答
    boolean canSubmit = true;
    // Example: a RecordItem with a file plus an empty InputItem give canSubmit false. A page with
    // none of the three item types gives canSubmit true.
    if (hasRecord) {
      canSubmit = recordReady;
    }
    if (hasPhoto) {
      canSubmit = canSubmit && photoReady;
    }
    if (hasInput) {
      canSubmit = canSubmit && inputReady;
    }

    //是否可以直接跳到下一题：页面上存在的组件都未作答
    boolean translateToNext = true;
    // translateToNext is true only when every present item type is unanswered. Example: a page
    // holding just an empty ImageItem2 gives canSubmit false and translateToNext true.
    // setButtonStates then gets false, true and true, so next stays enabled.
    if (hasRecord) {
      translateToNext = !recordReady;
    }
    if (hasPhoto) {
      translateToNext = translateToNext && !photoReady;
    }
    if (hasInput) {
      translateToNext = translateToNext && !inputReady;
    }

    //显示状态到按钮上
    setButtonStates(canSubmit, hasPhoto && !photoReady, canSubmit || translateToNext);
  }

  /**
   * onPlay(false, "") is sent only while the recorder reports playback.
   */
  public void stopPlaying() {
    if (recorder.isPlaying()) {
      recorder.onPlay(false, "");
    }
  }

  /**
   * 上传当前页的音频
   */
  public void playAnswerAudio() {
    List page = getCurrentPage();
    for (Object item : page) {
      if (item instanceof ImageItem2) {
        ImageItem2 imageItem2 = (ImageItem2) item;
        String audioName = imageItem2.name;
        String path = imageItem2.text;
        String file = (imageItem2.imagePath).replace("file://", "");
        uploadRecording(path, file);
        return;
      }
    }
  }

  @Override public void onComplete() {
    //上传队列完成后，如果有待提交的任务则提交
    if (submitPending || submitAfterUpload) {
      // Cleared before submitting, so a later queue completion does not submit this save a second
      // time.
      submitAfterUpload = false;
      submitWork();
    }
  }

  /**
   * 上传失败：提示重新录音，等待上传的保存不再提交
   */
  @Override public void submitFailed() {
    showErrorText("录音上传失败，请重新录音");
    // When no save was waiting for uploads, only the message is shown and every flag stays as it
    // was.
    if (submitAfterUpload) {
      submitAfterUpload = false;
      submitPending = false;
      saveFailed = true;
      dismissLoading();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (questionHelper != null) {
      questionHelper.destroy();
    }
  }

  /**
   * 上传完成后更新对应的答案资源
   */
  @Override public void submitSuccess(XSOpenQuestionCallBackInfoEntity entity) {
    // Type "2" renames the page's recording into the record directory under the URL's file name
    // and stores the URL in text, which buildAnswerJson sends as url. localPath changes but note
    // does not, so the next hasChanges call on this page reports a change. Any other type stores
    // the URL in the first ImageItem2's extra.
    XSOpenQuestionCallBackInfoEntity.AnswerResourceBean answerResourceBean =
        entity.answer_resource;
    String type = answerResourceBean.type;
    String url = answerResourceBean.url;
    String fileName = FileUtil.getFileNameByUrl(url);
    if (TextUtils.equals("2", type)) {
      //录音文件需要在本地重命名
      RecordItem item = findImageItem();
      if (item != null) {//音频
        String newFilePath = PathManager.getMyRecordDir() + fileName;
        FileUtil.changeFileName(item.localPath, newFilePath);
        item.localPath = newFilePath;
        item.text = url;
      }
    } else {
      ImageItem2 voiceItem = findVoiceItem();
      if (voiceItem != null) {
        voiceItem.extra = url;
      }
    }
  }

  /**
   * Plays only an existing, non-empty path while nothing else is playing. The listener is called
   * right after playback starts, not when it ends. If playback is already running, nothing happens
   * and the listener is not called.
   */
  public final void playLocalAudio(String filePath, PlayCompleteListener callback) {
    File file = new File(filePath);
    if (!TextUtils.isEmpty(filePath) && file.exists()) {
      //正在播放的时候不继续播放
      if (!recorder.isPlaying()) {
        recorder.onPlay(true, filePath);
        if (callback != null) {
          callback.onPlayComplete();
        }
      }
    } else {
      String strFormat = XSResourceUtil.getString(R.string.txt_no_audio);
      showErrorText(strFormat);
    }
  }

  /**
   * Changing the index does not redraw; refreshPage must follow for the page to change.
   */
  public void setCurrentIndex(int index) {
    this.index = index;
  }

  public void updateRecordingState(boolean isRecording) {
    if (isAttached()) {
      mUIOption.setPlayerEnabled(isRecording);
    }
  }

  /**
   * 下一题点击：正在录音或播放时给出提示，文本超长时给出提示，
   * 否则有变化时先保存作答，再进入下一题
   */
  public void onNextClick() {
    if (getRecording()) {
      String strFormat = XSResourceUtil.getString(
          R.string.txt_recording);
      showErrorText(strFormat);
      return;
    }
    if (getPlaying()) {
      String strFormat = XSResourceUtil.getString(
          R.string.txt_playing);
      showErrorText(strFormat);
      return;
    }
    if (!isTextValid()) {
      String strFormat = XSResourceUtil.getString(R.string.txt_text_error);
      showErrorText(strFormat);
      return;
    }
    // Set before the saving check, so a click during a save still routes that save's success to
    // moveToNext.
    submitPending = true;
    //如果当前正在保存中，则不再重复进入
    if (saving) {
      return;
    }

    //比较文本与图片
    boolean hasChanges = hasChanges() || saveFailed;
    if (hasChanges) {
      saveRecords();
    } else {
      // With nothing changed and no earlier failure, the page advances without a request.
      moveToNext();
    }
  }

  /**
   * 移动到下一题
   */
  public void moveToNext() {
    // Running past the last page is handled by refreshPage, which opens the result screen.
    index++;
    refreshPage();
  }

  private void showMessage(String message) {
    if (isAttached()) {
      mUIOption.showPlayerMessage(message);
    }
  }

  /**
   * Called from the consumers on startAudioLoading's background thread. It plays the file named by
   * the URL's file name in audioDir, playnumber times. Example: "3" queues the file three times,
   * while 0 or less plays nothing.
   */
  void playContentAudio(DataEntity.ContentBean contentBean) {
    int number = XSNumberFormatUtils.stringFormatInt(contentBean.getPlaynumber());
    String url = contentBean.getAudio_url();
    final String audioPath = audioDir + FileUtil.getFileNameByUrl(url);
    if (number > 0) {
      playAudioFile(audioPath, number);
    }
  }

  public boolean getRecording() {
    return recording;
  }

  /**
   * When storage space is short, it only hides the loading state, and the listener is never
   * called. Otherwise, FileDownloadCallback receives the URL as its path and later resolves it
   * with FileUtil.getFileUrl.
   */
  private void downloadAndPlay(final String url, final PlayCompleteListener callback) {
    if (FileUtil.hasEnoughStorageSpace()) {
      if (isAttached()) {
        mUIOption.resetPlayer();
      }
      FileDownloadEntity entity = new FileDownloadEntity();
      entity.setFileDownloadInfo("ExampleApp", url, audioDir);
      downloader.setDownloadCallBack(new FileDownloadCallback(this, url, callback));
      downloader.startDownloadTask(entity);
    } else {
      if (isAttached()) {
        mUIOption.hidePlayerLoading();
      }
    }
  }

  private void showErrorText(String string) {
    if (isAttached()) {
      mUIOption.showPlayerText(string);
    }
  }

  /**
   * Plays the file the given number of times, each time after the one before has ended.
   */
  private void playAudioFile(final String filePath, int times) {
    LogUtils.error("playAudio: " + filePath);
    if (TextUtils.isEmpty(filePath) && !FileUtil.isExisted(filePath)) {
      return;
    }
    // nCopies builds one entry per repetition; for example, times 2 gives [filePath, filePath].
    recorder.onPlayList(true, new ArrayList<>(Collections.nCopies(times, filePath)));
  }

  private void showProgress(final int position) {
    if (isAttached()) {
      mUIOption.setPlayerIndex(position);
    }
  }

  /**
   * Read by updateButtons and by both click handlers, which refuse to proceed while it is set.
   */
  public void setRecording(boolean recording) {
    this.recording = recording;
  }

  public boolean getPlaying() {
    return playing;
  }

  /**
   * Without changed text, the result screen opens directly. Otherwise checkAndSave validates the
   * length and compares snapshots before deciding.
   */
  public void onSubmitClick(boolean hasChangedText) {
    if (getRecording()) {
      String strFormat = XSResourceUtil.getString(
          R.string.txt_recording);
      showErrorText(strFormat);
      return;
    }
    if (getPlaying()) {
      String strFormat = XSResourceUtil.getString(
          R.string.txt_playing);
      showErrorText(strFormat);
      return;
    }
    if (hasChangedText) {
      checkAndSave();
    } else {
      jumpToResult();
    }
  }

  public void setPlaying(boolean playing) {
    this.playing = playing;
  }

  public void playAudio(String audioUrl) {
    playAudio(audioUrl, null);
  }

  /**
   * Any address starting with "http", https included, is downloaded first; anything else is
   * treated as a local file path.
   */
  public void playAudio(String audioUrl, PlayCompleteListener callback) {
    if (audioUrl.startsWith("http")) {
      downloadAndPlay(audioUrl, callback);
    } else {
      playLocalAudio(audioUrl, callback);
    }
  }

  /**
   * 取消所有下载任务
   */
  public void cancelDownloads() {
    if (downloader == null) {
      return;
    }
    downloader.cleanAllTask();
  }

  /**
   * Moves the view to the position, then recomputes the button states for the current page.
   */
  public void onQuestionSelected(int position) {
    showProgress(position);
    updateButtons();
  }

  /**
   * The local index counts list positions and shadows the field. Example: [InputItem, ImageItem2]
   * updates the second item and reports position 1. A list without an ImageItem2 is left
   * untouched.
   */
  public void updateVoiceText(List items, String text) {
    int index = 0;
    for (Object item : items) {
      if (item instanceof ImageItem2) {
        ((ImageItem2) item).imagePath = text;
        onQuestionSelected(index);
        break;
      }
      index++;
    }
  }

  /**
   * The entity carries workId and the current answer id. Results return through submitSuccess,
   * submitFailed and onComplete.
   */
  public void uploadRecording(String audioName, String filePath) {
    if (!XSNetUtils.isNetAvailableFast()) {
      showErrorText("网络链接不可用");
      return;
    }
    //构造实体
    OpenQuestionHelper.UploadResultEntity entity =
        OpenQuestionHelper.UploadResultEntity.createEntity(workId, getCurrentAnswer(), audioName,
            filePath);
    //提交上传任务到上传队列
    questionHelper.addUploadRunnable(entity);
  }

  private void setButtonStates(boolean canSubmit, boolean isImage, boolean translateToNext) {
    if (isAttached()) {
      mUIOption.updatePlayerState(canSubmit, isImage, translateToNext);
    }
  }

  /**
   * playLocalAudio calls this right after starting playback.
   */
  public interface PlayCompleteListener {
    void onPlayComplete();
  }
}

/*
 * Drives a sentence-by-sentence dubbing screen: a video on top and a list of subtitle rows, each
 * of which can play the original line, record and score the user's voice, or replay that
 * recording. A row click goes through isPlayVideo, which stops the previous pass and stores the
 * current sentence, row, progress view and type; the click handler then seeks the video,
 * onSeekComplete starts playback plus any audio or scoring, and a one-shot progress timer ends the
 * pass in runProgressTimer after the sentence length. Scoring results arrive in OnResult or
 * OnError and are written into the row at mLastClickPos. Once every row has a score, the footer
 * button composes all recordings and opens the preview screen.
 */
package com.ixnevel.dubbing.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Tool.Function.ComposeVideoManager;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.constraint.ResultBody;
import com.example.ui.util.CollectionUtil;
import com.example.ui.utils.statusbar.StatusBarUtil;
import com.example.ui.widget.RecordProgress;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.UpdateAppDialog;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.entity.ComposeEntity;
import com.ixnevel.corelib.entity.SentenceDetail;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.ViewUtils;
import com.ixnevel.dubbing.adapter.DubbingListAdapter;
import com.ixnevel.dubbing.widget.MiniVideoView;
import com.ixnevel.mod_dub.R;

import com.ixnevel.corelib.core.AudioRecorder;
import app.dubbing.download.SingEngineWrapper;

import com.galnerex.mrouter.account.PathManager;

import fm.manager.DefinitionEntity;
import fm.video.VideoPlayerLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zty.composeaudio.Tool.Interface.ComposeAudioCallback;

/**
 * 配音句子列表页
 */
@Route(path = "/dubbing/activity_dubbing_list")
public class DubbingListActivity extends BaseActivity implements AudioStateCallback, SingEngineWrapper.EvaluationListener,
    MiniVideoView.SeekCompleteListener {

  private static final String TAG = "DubbingListActivity";
  /**
   * Intent extra key: startActivity stores the entity under it and onCreate reads it back.
   */
  public static final String FLAG_VIDEO_DUBBING = "dubbing.list.activity.video.dubbing.entity";
  private Timer mDubbingTimer;
  private DubbingTimerTask mDubbingTimerTask;

  /**
   * Runs on the Timer's own thread; the flag reset and the click re-enable are posted to the UI
   * thread.
   */
  private class DubbingTimerTask extends TimerTask {

    @Override public void run() {
      DialogUtils.closeLoadingDialog();
      runOnUiThread(() -> {
        mVideoPlaying = false;
        mAdapter.setItemClickEnabled(true);
      });
    }
  }

  /**
   * Counts rows scored at least once. OnResult only increments it on a row's first score, so
   * rescoring a row does not count twice; reaching the list size enables the compose button.
   */
  private int mIsEvaluation;

  VideoDubbingEntity mVideoDubbingEntity;

  private RecyclerView mRecyclerView;
  private DubbingListAdapter mAdapter;
  private MiniVideoView mVideoView;
  private RecordProgress mRecordProgress;

  /**
   * True from a row click until the matching seek completes.
   */
  private boolean mToSeeking;
  private Button mGoDubbing;
  /**
   * Row that OnResult writes the score into, so a result always lands on the row clicked last.
   */
  private int mLastClickPos = 0;
  private SingEngineWrapper mEngineManager;
  private AudioRecorder mAudioRecorder;
  private Timer mUpdateProgressTimer;
  private ProgressTimerTask mProgressTimerTask;

  private VideoLetterEntity mCurrentLetterEntity;
  /**
   * 1 plays the original line with sound, 2 records and scores over muted video, 3 plays the
   * user's recording over muted video; set on click, read in onSeekComplete and runProgressTimer.
   */
  private int mCurrentType;
  /**
   * Lets onPrepared cue the first sentence only once, although buildVideoView runs again on
   * onRestart and on event 101.
   */
  private boolean mIsInitVideoSuccess = false;
  /**
   * Click lock: while true, isPlayVideo rejects every row click. Only clickRecordPlay sets it, so
   * only a recording pass locks the list.
   */
  private boolean mVideoPlaying;
  private AudioManager mAudioManager;
  /**
   * Keeps OnError from stacking a second dialog, and stops runProgressTimer from showing the
   * loading dialog while the error dialog is up.
   */
  private boolean mIsOpenErrorDialog = false;

  @Override
  protected String[] getNeedPermissions() {
    return new String[0];
  }

  @Override protected void permissionGrantedFail() {

  }

  @Override protected void permissionGrantedSuccess() {

  }

  @Override protected View initSkinView() {
    return null;
  }

  @Override protected boolean isStateColor() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Expects the extra set by startActivity; its subtitle list is dereferenced below with no null
    // check.
    mVideoDubbingEntity = getIntent().getParcelableExtra(FLAG_VIDEO_DUBBING);
    setContentView(R.layout.activity_dubbing_list);
    StatusBarUtil.setStatusBarLightMode(getWindow(),true);
    mAudioRecorder = AudioRecorder.GetInstance();
    // The recorder is a shared instance; registering routes its callbacks here, and onDestroy
    // unregisters.
    mAudioRecorder.register(this);
    mEngineManager = new SingEngineWrapper(this);
    mEngineManager.addListener(this);
    mEngineManager.initEngine();

    mRecyclerView = getLinearLayoutRecyclerView(LinearLayoutManager.VERTICAL, false);
    mAdapter = new DubbingListAdapter(this, mVideoDubbingEntity.videoSubtitleList);
    // Row 0 starts selected to match onPrepared, which cues the first sentence.
    mAdapter.setSelectedPosition(0);
    mAdapter.setOnLoadMoreListener(this);
    mAdapter.openLoadMore(true);
    mRecyclerView.setAdapter(mAdapter);
    buildFooterView();
    buildVideoView();

    mAdapter.setDubbingItemClickListener(new DubbingListAdapter.DubbingItemClickListener() {
      @Override public void onDubbingItemClick(RecordProgress v, View item, VideoLetterEntity data, int pos) {
        // A row tap plays the original line (type 1), but only if isPlayVideo accepts the click.
        if (isPlayVideo(data, v, pos, 1)) clickPlay(1, item, data, pos);
      }
    });

    mAdapter.setRecordProgressClickListener(new DubbingListAdapter.RecordProgressClickListener() {
      @Override
      public void onRecordProgressClick(int type, View item, VideoLetterEntity data, int pos) {
        // The progress view carries its own type, and the clicked view itself becomes the ring
        // that is animated.
        if (isPlayVideo(data, (RecordProgress)item, pos, type)) {
          switch (type) {
            case 2: {
              clickRecordPlay(type, item, data, pos);
              break;
            }
            case 1: {
              clickPlay(type, item, data, pos);
              break;
            }
            case 3: {
              clickMyPlay(type, item, data, pos);
              break;
            }
            default: {
              break;
            }
          }
        }
      }
    });
  }

  /**
   * Stops the ring, the video, recorded-audio playback and the progress timer before switching
   * sentence, so an old timer cannot end the new pass. Returns false only while a recording pass
   * holds the lock.
   */
  private boolean isPlayVideo(VideoLetterEntity letter, RecordProgress progress,
      int position, int type) {
    if (mVideoPlaying) return false;

    if (mRecordProgress != null) mRecordProgress.stopRecord();
    if (mVideoView != null) mVideoView.pause();
    if (mAudioRecorder != null) mAudioRecorder.onPlay(false, null);
    cancelProgressTimer();

    mCurrentLetterEntity = letter;
    mRecordProgress = progress;
    mLastClickPos = position;
    mCurrentType = type;
    mToSeeking = true;

    return true;
  }

  /**
   * Recording pass: mutes the video so only the speaker is captured, and locks item clicks until
   * OnResult, OnError or the 20 s timer clears mVideoPlaying. The flags set here decide which
   * buttons the row shows after notifyItemChanged.
   */
  private void clickRecordPlay(int type, View item, VideoLetterEntity data, int pos) {
    mVideoPlaying = true;
    mAdapter.setItemClickEnabled(false);
    data.isPlayClick = false;
    data.isRecordPlayClick = true;
    data.isMyPlay = false;
    mAdapter.notifyItemChanged(pos, 0);
    mVideoView.seekTo(data.beginTime);
    mVideoView.setVolume(0,0);
  }

  private void clickPlay(int type, View item, VideoLetterEntity data, int pos) {
    // Playback does not start here; onSeekComplete starts the video and the progress timer once
    // the seek lands.
    mVideoView.seekTo(data.beginTime);
    mVideoView.setVolume(getVolume(),getVolume());

  }

  /**
   * Mutes the video so that only the user's file, started by AudioRecorder in onSeekComplete, is
   * heard.
   */
  private void clickMyPlay(int type, View item, VideoLetterEntity data, int pos) {
    mVideoView.seekTo(data.beginTime);
    mVideoView.setVolume(0,0);

  }

  /**
   * Fetches AudioManager lazily and returns the current music-stream level, which callers pass as
   * both channel volumes.
   */
  private int getVolume() {
    if (mAudioManager == null) mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    return streamVolume;
  }

  private void buildFooterView() {
    // Inflated with no parent and added as the adapter footer below, so the button scrolls under
    // the last row.
    View view = LayoutInflater.from(this).inflate(R.layout.footer_dubbing_list_btn, null);
    mGoDubbing = view.findViewById(R.id.go_dubbing);
    // Composes the final audio from every scored sentence only. Each clip is placed by its
    // beginTime, converted to seconds, and its end is beginTime plus the clip's own length. The
    // button stays disabled until the compose succeeds or fails, so it cannot be pressed twice.
    mGoDubbing.setOnClickListener(v -> {
      setGoDubbingEnable(false);
      ProgressDialog dialog = new ProgressDialog(this);
      dialog.setCancelable(false);
      dialog.show();
      List<VideoLetterEntity> data = mAdapter.getData();
      List<ComposeEntity> entities = new ArrayList<>();
      for (int i = 0; i < data.size(); i++) {
        VideoLetterEntity entity = data.get(i);
        if (entity.isEvaluation) {
          ComposeEntity result = new ComposeEntity();
          result.path = entity.dubbingPathAll;
          // Start is shifted 64 ms but end is not: beginTime 2000 with a 3000 ms clip gives start
          // 2.064 s and end 5.0 s.
          result.startOffset = (64 + entity.beginTime) / 1000.0D;
          // The player is only used to read the clip length in milliseconds, then released at
          // once.
          MediaPlayer player = MediaPlayer.create(DubbingListActivity.this, Uri.fromFile(new File(result.path)));
          int duration = player.getDuration();
          player.release();
          result.endOffset = (entity.beginTime + duration) / 1000.0D;
          entities.add(result);
        }
      }

      ComposeVideoManager withComposeAudio = new ComposeVideoManager();
      // On success, saveComposePath is replaced by the returned path before the entity is handed
      // to the preview screen.
      withComposeAudio.decodeDrySoundFile(entities, mVideoDubbingEntity.saveToDrySoundPath, mVideoDubbingEntity.saveComposePath, new ComposeAudioCallback() {
        @Override public void composeSuccess(String path) {
          setGoDubbingEnable(true);
          dialog.dismiss();
          mVideoDubbingEntity.saveComposePath = path;
          DubbingPreviewListActivity.startActivity(DubbingListActivity.this, mVideoDubbingEntity);
        }

        @Override public void composeFail() {
          setGoDubbingEnable(true);
          dialog.dismiss();
        }

        @Override public void updateComposeProgress(int i) {
          // The progress value is not shown; only a fixed message is set on each update.
          dialog.setMessage("合成中...");
        }
      });
    });
    mAdapter.addFooterView(view);
  }

  private void buildVideoView() {
    mVideoView = findViewById(R.id.video_view);
    // Sizes the player to 16:9 of the screen width.
    ViewUtils.measureHeightToScreenWidth16T9(this, mVideoView);
    mVideoView.setOnSeekCompleteListener(this);
    mVideoView.setOnPreparedListener(new MiniVideoView.PreparedListener() {
      @Override public void onPrepared() {
        // Runs on the first prepare only, so a rebuild after restart plays from the start without
        // recueing row 0.
        if (!mIsInitVideoSuccess) {
          List<VideoLetterEntity> data = mVideoDubbingEntity.videoSubtitleList;
          if (CollectionUtil.isNotEmpty(data)) {
            mCurrentLetterEntity = data.get(0);
            mRecordProgress = mAdapter.getFirstPlayProgress();
            mLastClickPos = 0;
            mCurrentType = 1;
            // Cues row 0 as a type 1 pass; onSeekComplete then plays it as a row tap would.
            mVideoView.seekTo(mCurrentLetterEntity.beginTime);
            mVideoView.setVolume(getVolume(),getVolume());

            mIsInitVideoSuccess = true;
          }
        }
      }
    });
    mVideoView.setOnVideoBackListener(new MiniVideoView.VideoBackListener() {
      @Override
      public void onVideoBack() {
        // If the confirm dialog was shown the screen stays open; otherwise it closes at once.
        if (exitDeterminationFinish()) {
        } else {
          DubbingListActivity.this.finish();
        }
      }
    });
    // 播放预览视频
    DefinitionEntity entity = new DefinitionEntity();
    entity.clarity = " ";
    entity.clarityUrl = mVideoDubbingEntity.saveOrgPath;
    // Plays the source video at saveOrgPath, with imgpath as the cover.
    mVideoView.play(entity.clarityUrl, mVideoDubbingEntity.imgpath);
  }

  public static void startActivity(Activity activity, VideoDubbingEntity videoEntity) {
    Intent intent = new Intent(activity, DubbingListActivity.class);
    intent.putExtra(FLAG_VIDEO_DUBBING, videoEntity);
    activity.startActivity(intent);
  }

  /**
   * Shows the enabled or disabled colours and background; called from the compose callbacks and
   * from OnResult.
   */
  final void setGoDubbingEnable(boolean enable) {
    mGoDubbing.setEnabled(enable);
    mGoDubbing.setTextColor(enable ? ContextCompat.getColor(this, R.color.colorToolbarTitle)
        : ContextCompat.getColor(this, R.color.color_ffffff));
    mGoDubbing.setBackgroundResource(enable ? R.drawable.login_button_normal : R.drawable.login_button_normal_null);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops recorded playback and unregisters, so the shared recorder no longer calls into this
    // activity.
    if (mAudioRecorder != null) {mAudioRecorder.onPlay(false, null);mAudioRecorder.unregister(this);}
    if (mEngineManager != null) mEngineManager.removeListener(this);
    // The stop timer is cancelled below, so a recording still running is dropped here.
    if (mEngineManager != null && mVideoPlaying) mEngineManager.cancelEvaluation();
    cancelProgressTimer();
    cancelDubbingTimer();
    // Releases every player, not only this screen's.
    VideoPlayerLayout.releaseAllVideos();

  }

  @Override
  public void onEventHandler(EventBusManager.MessageEvent event) {
    // 100 closes the screen; 101 rebuilds the video view and restarts the source video.
    switch (event.eventType) {
      case 100: {
        finish();
        break;
      }
      case 101: {
        buildVideoView();
      }
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is consumed when the confirm dialog appears; otherwise the default back handling
      // runs.
      return exitDeterminationFinish() || super.onKeyDown(keyCode,event);
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Rebuilds the player on return to this screen, for example from the preview screen.
    buildVideoView();
  }

  @Override
  public void OnReadyCompelete() {
    LogUtils.debug("OnReadyCompelete");
  }

  @Override
  public void OnError(String code, String json) {
    LogUtils.debug("OnError code: " + code + "   JSON: " + json);
    runOnUiThread(() -> {
      // Code "0" is not handled as a failure; only the loading dialog is closed.
      if (!"0".equals(code)) {
        if (!mIsOpenErrorDialog) {
          new UpdateAppDialog.Builder(this).setTitle("网络不好，评测失败，请重试~")
              .setPositiveButton("确定", (dialog, which) -> {
                DialogUtils.closeLoadingDialog();
                dialog.dismiss();
                mIsOpenErrorDialog = false;
              })
              .create()
              .show();
          // Ends the pass at once through the same path the timer would take, then cancels the
          // pending timer so it cannot fire again.
          runProgressTimer();
          cancelProgressTimer();
          if (mRecordProgress != null) mRecordProgress.stopRecord();
          mIsOpenErrorDialog = true;
        }
        // Unlocks the list even when the error dialog is already open.
        mVideoPlaying = false;
        mAdapter.setItemClickEnabled(true);
      }
      DialogUtils.closeLoadingDialog();
    });
  }


  @Override
  public void OnResult(JSONObject json) {
    LogUtils.debug("OnResult JSON: " + json);
    try {
      // tokenId names the saved file: tokenId "abc" gives <record dir>abc.wav in dubbingPathAll.
      String jsonPath = json.getString("tokenId");

      VideoLetterEntity data = mAdapter.getData().get(mLastClickPos);
      data.dubbingName = jsonPath;
      data.dubbingPath = PathManager.getVideoRecordDir(this);
      data.dubbingType = ".wav";
      data.dubbingPathAll = data.dubbingPath + data.dubbingName + data.dubbingType;
      if (!data.isEvaluation) {
        mIsEvaluation ++;
      }
      data.isEvaluation = true;
      data.isMyPlay = true;
      // With 5 rows, the button turns on when the fifth distinct row gets its first score.
      if (mIsEvaluation == mAdapter.getData().size()) {
        runOnUiThread(() -> setGoDubbingEnable(true));
      }
      data.jsonString = json.toString();
      JSONObject result = json.getJSONObject("result");
      // The overall score is stored as a string; a missing result or overall skips the code below,
      // leaving the lock and the 20 s timer in place.
      data.overall = result.getString("overall");

      DialogUtils.closeLoadingDialog();
      runOnUiThread(() -> {
        // Parsed on the UI thread because it refreshes the adapter.
        resultCovertToList(json, data);
      });
      // The engine has answered, so the rows are unlocked and the 20 s timer is cancelled.
      mVideoPlaying = false;
      mAdapter.setItemClickEnabled(true);
      cancelDubbingTimer();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds one entry per item of result.details with its char and score, replaces the row's list
   * and refreshes the whole list; on a JSON error the row keeps its old list.
   */
  private void resultCovertToList(JSONObject json, VideoLetterEntity data) {
    try {
      ArrayList<SentenceDetail> list = new ArrayList<>();
      JSONArray allDetails = json.getJSONObject("result").getJSONArray("details");
      for (int i = 0; i < allDetails.length(); i++) {
        JSONObject aDetail = (JSONObject) allDetails.get(i);
        SentenceDetail sentenceDetail = new SentenceDetail();
        sentenceDetail.setCharX(aDetail.getString("char"));
        sentenceDetail.setScore(aDetail.getDouble("score"));
        list.add(i, sentenceDetail);
      }
      data.sentenceDetails = list;
      mAdapter.notifyDataSetChanged();
    } catch (JSONException e) {
      e.printStackTrace();
      LogUtils.error("error json parson error");
    }
  }

  @Override

  public void onRecordStop() {

  }

  @Override
  public void audioUrlDuration(long l) {
    LogUtils.debug("audioUrlDuration: " + l);
  }

  @Override
  public void audioPlayError() {
    LogUtils.debug("audioPlayError");
  }

  @Override public void onEnd(ResultBody body) {

  }

  @Override
  public void audioPlayComplete() {
    LogUtils.debug("audioPlayComplete");
  }

  @Override
  public void onSeekComplete() {
    // Seek done: start the ring and the video, then any audio tied to the type.
    mToSeeking = false;
    if (mRecordProgress != null) mRecordProgress.startRecord();
    mVideoView.start();
    switch (mCurrentType) {
      case 3: {
        // Same path that OnResult built from tokenId.
        mAudioRecorder.onPlay(true, mCurrentLetterEntity.dubbingPath + mCurrentLetterEntity.dubbingName + mCurrentLetterEntity.dubbingType);
        break;
      }
      case 2: {LogUtils.debug("开启评测引擎");
        String audioSaveDir = PathManager.getVideoRecordDir(this);
        // Scores the sentence's English text with the "en.sent.score" mode, saving audio in the
        // record directory.
        mEngineManager.startEvaluationWithPath(mCurrentLetterEntity.engText, "en.sent.score", audioSaveDir);
        break;
      }
      default: {
        break;
      }
    }
    // beginTime 2000 and endTime 5500 give 3500 ms; type 1 adds 280, so the timer fires after 3780
    // ms.
    long time = mCurrentLetterEntity.endTime - mCurrentLetterEntity.beginTime;
    if (mCurrentType == 1) {
      time += 280;
    }
    startProgressTimer(time);

  }

  /**
   * Ends the pass on the UI thread, whether called from the timer thread or from OnError.
   */
  private void runProgressTimer() {
    runOnUiThread(() -> {
      switch (mCurrentType) {
        case 2: {
          // Stopping the engine asks for the final score; the loading dialog stays up until
          // OnResult, OnError or the 20 s timer.
          mEngineManager.stopEngine();
          if (!mIsOpenErrorDialog) {
            DialogUtils.showLoadingDialog(this, "请稍后...");
          }
          startDubbingTimer();
          // Shows the play and record buttons on the row; isMyPlay keeps whatever value it had.
          mCurrentLetterEntity.isPlayClick = true;
          mCurrentLetterEntity.isRecordPlayClick = true;
          if (mCurrentLetterEntity.isMyPlay) {
            mCurrentLetterEntity.isMyPlay = true;
          } else {
            mCurrentLetterEntity.isMyPlay = false;
          }
          mAdapter.notifyItemChanged(mLastClickPos, 0);
          break;
        }
        case 3: {
          mAudioRecorder.onPlay(false,null);
          break;
        }
        default: {
          break;
        }
      }
      if (mVideoView != null) mVideoView.pause();
    });
  }

  /**
   * Fires once on the Timer's thread when the sentence time has passed.
   */
  private class ProgressTimerTask extends TimerTask {

    @Override
    public void run() {
      runProgressTimer();
    }
  }

  /**
   * A cancelled Timer cannot be reused, which is why startProgressTimer always builds a new one.
   */
  public void cancelProgressTimer() {
    LogUtils.debug("关闭定时器");
    if (mUpdateProgressTimer != null) {
      mUpdateProgressTimer.cancel();
    }
    if (mProgressTimerTask != null) {
      mProgressTimerTask.cancel();
    }
  }

  /**
   * Cancels any earlier timer first, so only one pass end is ever pending.
   */
  private void startProgressTimer(long time) {
    cancelProgressTimer();
    LogUtils.debug("开启定时器");
    mUpdateProgressTimer = new Timer();
    mProgressTimerTask = new ProgressTimerTask();
    mUpdateProgressTimer.schedule(mProgressTimerTask, time);
  }

  /**
   * Safety net: closes the loading dialog and unlocks the rows 20 s after a recording ends if the
   * engine never answers.
   */
  private void startDubbingTimer() {
    cancelDubbingTimer();
    LogUtils.debug("开启定时器");
    mDubbingTimer = new Timer();
    mDubbingTimerTask = new DubbingTimerTask();
    mDubbingTimer.schedule(mDubbingTimerTask, 20000);
  }

  /**
   * Called when a result arrives and on destroy, so the safety timer never fires after either.
   */
  public void cancelDubbingTimer() {
    if (mDubbingTimer != null) {
      mDubbingTimer.cancel();
    }
    if (mDubbingTimerTask != null) {
      mDubbingTimerTask.cancel();
    }
  }

  /**
   * Returns true and shows a confirm dialog at the first scored row (confirm closes the screen,
   * cancel stays); returns false when no row is scored, so callers close the screen directly.
   */
  public boolean exitDeterminationFinish() {
    List<VideoLetterEntity> data = mAdapter.getData();
    for (int i = 0; i < data.size(); i++) {
      VideoLetterEntity videoLetterEntity = data.get(i);
      if (videoLetterEntity.isEvaluation) {
        DialogFactory.waitDialog(this)
            .setContentText(R.string.txt_dubbing_not_complete)
            .setPositiveText(R.string.txt_dubbing_ok)
            .setPositiveListener(
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    DubbingListActivity.this.finish();
                  }
                })
            .setNegativeText(R.string.txt_dubbing_cancel)
            .setNegativeListener(
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                })
            .create()
            .show();
        return true;
      }
    }
    return false;
  }
}

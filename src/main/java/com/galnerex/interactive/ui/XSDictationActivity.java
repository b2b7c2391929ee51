/*
 * Runs one word-dictation exercise. onInitView binds the views and then has the presenter
 * (mCoreHandler) load the cached job and show the current word. The presenter reports back through
 * the PreviewView callbacks below, which update the progress counter, the hint text, the playback
 * circle and the next/submit button. Clicks toggle playback, pass the hint text to updateSenseTip,
 * or show a loading dialog and submit the typed answer. When showPreviewCache arrives, the
 * activity hands the data on, opens the dictation preview screen and finishes itself.
 */
package com.galnerex.interactive.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.ProgressByNumberView;
import com.example.ui.widget.RecordProgress2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.WordDictationPresenter;
import com.galnerex.interactive.ui.interactive.CountDownActivity;
import com.galnerex.interactive.ui.view.PreviewView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

/**
 * description :听写题型
 */
@Route(path = "/interactive/activity_job_task_dictation")
public class XSDictationActivity extends XSBaseActivity<WordDictationPresenter> implements PreviewView, View.OnClickListener {


  /**
   * Bound in onInitView; the presenter callbacks write to these views.
   */
  private SToolBar toolBar;
  private ProgressByNumberView progressView;
  private TextView indexTv;
  private RecordProgress2 playProgress;
  private TextView tipTv;
  private EditText answerEd;
  Button nextBt;

  @Override
  public void showPreviewStart() {
    // Dismisses the loading dialog that may have been shown on submit, then shows the current word
    // and toggles playback.
    DialogUtils.closeLoadingDialog();
    mCoreHandler.showCurrentWord();
    mCoreHandler.togglePlay();
  }

  @Override
  public void showPreviewEnd() {
    // Resets the circle that setPreviewDuration started.
    playProgress.resetCircle();
  }

  @Override
  public void setPreviewIndex(int index) {
    // Index 0 opens the countdown screen directly. Index 1 first shows a "start before" toast. Any
    // other index does nothing.
    switch (index) {
      case 0:
        CountDownActivity.start(this);
        break;
      case 1:
        ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_start_before));
        CountDownActivity.start(this);
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_xsdictation;
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Toggles playback only for request code 100 with result code 200; every other result is
    // ignored.
    if (requestCode == 100 && resultCode == 200) {
      mCoreHandler.togglePlay();
    }
  }

  @Override
  public void onClick(View v) {
    int i = v.getId();
    // Dispatches on view id; clicks from views not listed here fall through with no effect.
    if (i == R.id.tipTv) {
      mCoreHandler.updateSenseTip(tipTv.getText().toString());
    } else if (R.id.playRp == i) {
      mCoreHandler.togglePlay();
    } else if (R.id.nextBt == i) {
      // The loading dialog stays open until a presenter callback such as showPreviewStart or
      // showPreviewCache closes it.
      DialogUtils.showLoadingDialog(this, XSResourceUtil.getString(R.string.txt_save_answer));
      mCoreHandler.submitAnswer(answerEd.getText().toString());
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    AnalyticsEventAgent.getInstance().EventTaskExit();
  }

  @Override
  public void getData() {
  }

  @Override
  public IUIOption getUIOperational() {
    return this;
  }

  @Override
  public void onInitListener() {
    toolBar.setLeftClickListener(view -> showExitDialog());
    tipTv.setOnClickListener(this);
    nextBt.setOnClickListener(this);
    playProgress.setOnClickListener(this);
    // The watcher is given this activity so typing can drive it.
    answerEd.addTextChangedListener(new DictationTextWatcher(this));
  }

  @Override
  public void onInitView() {
    toolBar = findViewById(R.id.sToolBar);
    progressView = findViewById(R.id.progressByNumView);
    indexTv = findViewById(R.id.numIndexTv);
    playProgress = findViewById(R.id.playRp);
    tipTv = findViewById(R.id.tipTv);
    answerEd = findViewById(R.id.answerEd);
    nextBt = findViewById(R.id.nextBt);
    // Called only after every view field is bound, because the presenter's callbacks update those
    // views.
    mCoreHandler.loadJobCache();
    mCoreHandler.showCurrentWord();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // Consumes the back key so leaving always goes through the confirmation dialog. Other keys
      // get default handling.
      case KeyEvent.KEYCODE_BACK:
        showExitDialog();
        return true;
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public WordDictationPresenter getPresenter() {
    // Returns a new presenter on each call.
    return new WordDictationPresenter();
  }

  @Override
  public void updatePreviewProgress(int current, int total, boolean isLast) {
    // The counter reads "current/total", with only the current number coloured. For current 3 and
    // total 10 the text is "3/10" and the span covers index 0 to 1 ("3"). For current 12 it covers
    // "12".
    SpannableStringBuilder spanStr = new SpannableStringBuilder(current + "/" + total);
    ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
    spanStr.setSpan(span, 0, String.valueOf(current).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    indexTv.setText(spanStr);
    progressView.setCurrentNum(current);
    progressView.setTotalNum(total);
    // On the last word the button reads as submit; otherwise it reads as next question.
    String nextStr = isLast ? getResources().getString(R.string.txt_submit_text)
        : getResources().getString(R.string.txt_interactive_next_question);
    nextBt.setText(nextStr);
    // Clears the previous answer so each word starts empty.
    answerEd.setText("");

  }

  @Override
  public void showPreviewText(String msg) {
    ToastUtils.showCenterToast(msg);
  }

  @Override
  public void showPreviewCache(PreviewCacheEntity data) {
    DialogUtils.closeLoadingDialog();
    // Passes the cache entity to IntentUtils before routing to the preview screen. finish() then
    // removes this screen from the back stack.
    IntentUtils.getInstance(AppConfig.getInstance().getApplication()).
        putString(data);
    CoreRouter.getInstance().openJobTaskDictationPreview();
    finish();
  }

  @Override
  public void setPreviewDuration(long duration) {
    playProgress.setProgressTime(duration);
    // The duration is set before the circle starts so it animates over the right length.
    playProgress.startCircle();
  }

  @Override
  public void setPreviewSource(String russian, boolean isFullScreen) {
    tipTv.setText(russian);
    // The third slot stays null when not full screen, so the cancel icon appears only in
    // full-screen mode. The alarm icon changes from stroke to fill.
    Drawable mAnswerDrawable = null;
    Drawable mStartDrawable;
    if (isFullScreen) {
      mAnswerDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_cancel);
      mStartDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_alarm_fill);
      XSResourceUtil.setDrawablesTint(mStartDrawable, R.color.colorAccent);
      XSResourceUtil.setDrawablesTint(mAnswerDrawable, R.color.colorAccent);
    } else {
      mStartDrawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_alarm_stroke);
      XSResourceUtil.setDrawablesTint(mStartDrawable, R.color.colorAccent);
    }
    XSResourceUtil.setTvDrawables(tipTv, new Drawable[]{mStartDrawable, null, mAnswerDrawable, null});
  }

  /**
   * 显示退出提示弹窗
   */
  final void showExitDialog() {
    // "Negative" only dismisses and keeps the user answering. "Positive" dismisses and finishes
    // without saving. Tapping outside also cancels.
    DialogFactory.failedDialog(this)
        .setContentText(R.string.txt_no_save)
        .setNegativeClickListener((dialog, which) -> dialog.dismiss())
        .setPositiveClickListener((dialog, which) -> {
          dialog.dismiss();
          finish();
        })
        .setCancelable(true)
        .setNegativeText(R.string.txt_answer)
        .setPositiveText(R.string.txt_login_out)
        .build().show();
  }
}

/*
 * Shows the checked answers of a dictation task as a list and leads on to the score screen.
 * onInitView builds a MultiItemAdapter that renders DictationItem rows with a
 * DictationItemDelegate, then asks the presenter to load the "task_detail.data" parcelable extra.
 * The presenter drives the screen through ResultListView callbacks: one dialog for loading, a
 * second for saving, list replacement, score launch and an error route. The answer delegate and
 * commit button get listeners that receive this activity.
 */
package com.galnerex.interactive.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.layout.SpaceItemDecoration;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.DictationItem;
import com.galnerex.interactive.ui.adapter.DictationItemDelegate;
import com.galnerex.interactive.ui.answer.InteractivePresenter;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.interactive.ui.view.ResultListView;
import com.galnerex.mrouter.CoreRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/interactive/activity_job_task_dictation_preview")
public class XSDictationPreviewActivity extends XSBaseActivity<InteractivePresenter> implements ResultListView {

  private SToolBar toolBar;
  private Button commitBt;
  /**
   * The delegate is kept as a field so onInitListener can attach the answer listener to it.
   */
  private MultiItemAdapter previewAdapter;
  private DictationItemDelegate answerDelegate;
  /**
   * Shown by showResultStart and closed by showResultEnd.
   */
  private LoadingDialog loadingDialog;
  /**
   * Shown by showResultEmpty and dismissed by showResultLoading.
   */
  private LoadingDialog2 savingDialog;

  @Override
  public void showResultItems(List<DictationItem> items) {
    // Clears first so each call replaces the list rather than appending.
    previewAdapter.clear();
    previewAdapter.addAll(items);
  }

  @Override
  public void showResultLoading() {
    savingDialog.dismiss();
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_xsdictation_preview;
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
    // The toolbar back arrow and the hardware back key lead to the same exit dialog.
    toolBar.setLeftClickListener(view -> showExitDialog());
    answerDelegate.setListener(new DictationPreviewAnswerListener(this));
    commitBt.setOnClickListener(new DictationPreviewClickListener(this));
  }

  @Override
  public void onInitView() {
    Intent intent = getIntent();
    // With no intent, the method returns before any view, adapter or dialog is created and before
    // data is requested.
    if (intent == null) {
      return;
    }
    toolBar = findViewById(R.id.sToolBar);
    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    commitBt = findViewById(R.id.commitBt);
    previewAdapter = new MultiItemAdapter();
    // Maps each item class to the delegate that renders it; only DictationItem is registered.
    HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
    answerDelegate = new DictationItemDelegate();
    delegateMap.put(DictationItem.class, answerDelegate);
    previewAdapter.addItemDelegate(delegateMap);
    LinearLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 1, XSResourceUtil.getColor(R.color.color_e8e8e8)));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(previewAdapter);
    // Passes the task detail parcelable from the launching intent to the presenter.
    mCoreHandler.loadPreviewData(intent.getParcelableExtra("task_detail.data"));
    loadingDialog = DialogFactory.nonCancelableDialog(this);
    savingDialog = DialogFactory.loadingDialog(this, "答案保存中");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      // Consumes the back key so the user must confirm leaving.
      case KeyEvent.KEYCODE_BACK:
        showExitDialog();
        return true;
      default:
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 显示退出dialog
   */
  final void showExitDialog() {
    // Cancel keeps the user on the list; confirm closes the screen.
    DialogFactory.failedDialog(this)
        .setContentText(R.string.txt_is_login_out)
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

  @Override
  public void showResultEmpty() {
    savingDialog.show();
  }

  @Override
  public void showResultStart() {
    loadingDialog.show();
  }

  @Override
  public void showResultEnd() {
    loadingDialog.dismiss();
  }

  @Override
  public void showResultError() {
    // Sends the lesson id with a fixed continue command to the role-play screen, then closes this
    // one.
    CoreRouter.getInstance().openRolePlayContinue(mCoreHandler.getLessonId(), "xs_parcelable_role_play_cmd_continue_value");
    finish();
  }

  @Override
  public void showResultTitle(String msg) {
    ToastUtils.showCenterToast(msg);
  }

  @Override
  public void updateResultHeader(String taskType, String lessonId, int score, boolean isLast, boolean isPayRemind) {
    // Forwards the score, task type, lesson id, last-task flag and pay-reminder flag unchanged to
    // the score menu.
    ScoreMenuActivity.launchScoreMenu(this, score, taskType, lessonId, isLast, isPayRemind);
  }

  @Override
  public InteractivePresenter getPresenter() {
    // Creates a new presenter on each call.
    return new InteractivePresenter();
  }


}

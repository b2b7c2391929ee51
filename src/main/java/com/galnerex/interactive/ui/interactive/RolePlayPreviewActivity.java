/*
 * Shows a preview list of role-play items and lets the user submit them or leave. getData reads
 * the items and flags from the launching intent and hands them to mCoreHandler, which then drives
 * the screen through the RolePlayView callbacks: adding items, moving the list to an item while
 * locking scroll, toggling the start button, showing dialogs, and finally opening the score menu
 * or record detail or just finishing. Leaving goes through two prebuilt confirmation dialogs. Bus
 * events 20 and 21 close the screen, and 23 refreshes the preview cache for complete sets.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.DividerItemDecoration;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayPreviewAdapter;
import com.galnerex.interactive.ui.adapter.roleplay.XSRolePlayPreviewAdapter;
import com.galnerex.interactive.ui.answer.RolePlayPresenter2;
import com.galnerex.interactive.ui.view.RolePlayView;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/interactive/activity_job_task_role_play_preview")
public class RolePlayPreviewActivity extends XSBaseActivity<RolePlayPresenter2>
    implements RolePlayView {

  private RecyclerView recyclerView;
  private XSRolePlayPreviewAdapter adapter;
  private SToolBar toolBar;

  /**
   * Both are built once in onInitView; showExitDialog picks the unsaved one when the handler has
   * not loaded, the saved one otherwise.
   */
  private CommonDialog2 unsavedExitDialog;
  private CommonDialog2 savedExitDialog;

  /**
   * submitDialog is shown by showRolePlayEmpty and dismissed by showRolePlayLoading and
   * showRolePlayError; loadingDialog is shown by showRolePlayEnd and dismissed by
   * hideRolePlayLoading; onDestroy dismisses both.
   */
  private LoadingDialog2 submitDialog;
  private LoadingDialog  loadingDialog;

  private WrapperLinerLayoutManager layoutManager;
  private TextView startButton;

  /**
   * Both come from the intent in getData; isComplete picks the start button label and gates the
   * score menu and the event 23 cache refresh.
   */
  private String resultId;
  private boolean isComplete;

  final void showExitDialog() {
    if (unsavedExitDialog.isShowing() && savedExitDialog.isShowing()) {
      return;
    }

    // isLoaded() decides which wording the user sees: the saved-answer dialog or the unsaved one.
    if (mCoreHandler.isLoaded()) {
      savedExitDialog.show();
    } else {
      unsavedExitDialog.show();
    }
  }

  // 自定平滑滑动
  private void smoothScrollToPosition(int position) {
    // Smooth scrolling starts only from rest; a request made during a drag or fling is dropped,
    // not queued.
    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
      recyclerView.smoothScrollToPosition(position);
    }
  }

  @Override public void showRolePlayStart() {
    EventBusManager.getInstance().post(new EventBusManager.MessageEvent(22));
    finish();
  }

  @Override public void showRolePlayEnd() {
    loadingDialog.show();
  }

  @Override public void showRolePlayLoading() {
    submitDialog.dismiss();
  }

  @Override public void hideRolePlayLoading() {
    loadingDialog.dismiss();
  }

  @Override public void showRolePlayEmpty() {
    submitDialog.show();
  }

  /**
   * Writes to startButton, which is assigned only in onInitView, so view setup must run first. A
   * missing intent leaves the defaults and the handler never receives data.
   */
  @Override public void getData() {
    Intent intent = getIntent();
    if (intent == null) {
      return;
    }

    // Raw list of parcelables; a missing extra yields null, which is passed on to the handler as
    // is.
    ArrayList data = intent.getParcelableArrayListExtra("xs_parcelable_role_play_data");
    this.isComplete = intent.getBooleanExtra("xs_parcelable_role_play_data_complete", false);
    this.resultId = intent.getStringExtra("xs_parcelable_role_play_data_result_id");
    intent.getLongExtra("xs_parcelable_role_play_data_time", 0L);
    String course = intent.getStringExtra("xs_parcelable_role_play_data_category");

    int textId = isComplete ? R.string.txt_interactive_role_play_submit_question
                            : R.string.txt_interactive_role_play_next_question;
    startButton.setText(textId);

    mCoreHandler.setData(data, resultId, course, isComplete);
  }

  @Override public int getLayoutID() {
    return R.layout.activity_layout_role_play_preview;
  }

  @Override public void showRolePlayError() {
    submitDialog.dismiss();
  }

  @Override public void setRolePlayIndex(int index) {
    // Undoes the locks set by setRolePlayItemEnabled, so the button is clickable and the list
    // scrolls again.
    startButton.setEnabled(true);
    layoutManager.setScrollEnabled(true);
  }

  @Override public void showRolePlayItems(List<RolePlayItem> data) {
    adapter.addAll(data);
  }

  @Override public void onBackPressed() {
    showExitDialog();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    submitDialog.dismiss();
    loadingDialog.dismiss();
  }

  @Override public void onEventHandler(EventBusManager.MessageEvent event) {
    super.onEventHandler(event);
    switch (event.eventType) {
      case 20:
      case 21:
        finish();
        break;
      case 23:
        if (isComplete) {
          // Only complete sets act on event 23; data is cast to JSONObject, so any other payload
          // type throws ClassCastException.
          JSONObject object = (JSONObject) event.data;
          mCoreHandler.updatePreviewCache(object, String.valueOf(event.data2));
        }
        break;
    }
  }

  @Override public void onInitListener() {
    toolBar.setLeftClickListener(new VoiceClickListener(this));
    startButton.setOnClickListener(new ImageClickListener(this));
  }

  @Override public void onInitView() {
    recyclerView = (RecyclerView) findViewById(R.id.interactive_role_play_preview_content);
    toolBar = (SToolBar) findViewById(R.id.id_interactive_role_play_preview_tool_bar);

    adapter = new XSRolePlayPreviewAdapter();
    // Empty state: with no items the adapter shows the base empty title using the normal
    // record-empty status view.
    StatusParams param = new StatusParams();
    StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
    param.tipsRes = (R.string.string_base_empty_title);
    Pair<StatusParams, StatusFactory> pair = Pair.create(param, factory);
    adapter.setEmptyLayout(pair);

    // adapter set
    HashMap<Class, ItemDelegate> itemMapping = new HashMap<>();
    itemMapping.put(RolePlayItem.class, new RolePlayPreviewAdapter());
    adapter.addItemDelegate(itemMapping);

    // layout manager
    layoutManager = new WrapperLinerLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(null);  // 禁用默认动画

    startButton = (TextView) findViewById(R.id.id_interactive_role_play_review_start);
    loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
    submitDialog  = DialogFactory.audioDownloadDialog(this);
    // Both exit dialogs are non-cancelable and share buttons and listeners; only the message
    // differs, and it is fixed here from hasPreview(), so a later change in that flag does not
    // update it.
    unsavedExitDialog = DialogFactory.failedDialog((Context) this)
        .setCancelable(false)
        .setPositiveText(R.string.txt_role_play_back_sure)  // 确认
        .setPositiveListener(RolePlayPreviewExitListener.create(this))
        .setNegativeText(R.string.txt_role_play_back_continue)  // 继续答题
        .setNegativeListener(RolePlayPreviewContinueListener.create(this))
        .setMessageRes(mCoreHandler.hasPreview() ? R.string.txt_no_save_answer : R.string.txt_role_play_not_save_dialog)
        .create();
    savedExitDialog = DialogFactory.failedDialog((Context) this)
        .setCancelable(false)
        .setPositiveText(R.string.txt_role_play_back_sure)  // 确认
        .setPositiveListener(RolePlayPreviewExitListener.create(this))
        .setNegativeText(R.string.txt_role_play_back_continue)  // 继续答题
        .setNegativeListener(RolePlayPreviewContinueListener.create(this))
        .setMessageRes(mCoreHandler.hasPreview() ? R.string.txt_no_save_answer : R.string.txt_role_play_save_dialog)
        .create();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back, notification and home key presses are consumed here and always bring up the
    // unsaved-answer dialog, whatever isLoaded() reports.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_NOTIFICATION || keyCode == KeyEvent.KEYCODE_HOME) {
      unsavedExitDialog.show();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override public RolePlayPresenter2 getPresenter() {
    return new RolePlayPresenter2(getIntent());
  }

  @Override public void showRolePlayDialog() {
    // Hops to the main thread before showing the network error dialog, since this callback may
    // come from another thread.
    UIThreadUtil.ensureRunOnMainThread(RolePlayPreviewShowDialogAction.create(this));
  }

  @Override public void setRolePlayItemEnabled(int index, boolean enabled) {
    // Brings the item at index into view and freezes the list there: a target already fully
    // visible gets a smooth scroll, anything else an immediate jump, and user scrolling stays
    // locked until setRolePlayIndex.
    int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
    int itemCount = adapter.getItemCount();

    if (recyclerView.getChildCount() < itemCount) {
      // Applies only when not every row is attached: with 10 items, index 6 is past 10 / 2 = 5 and
      // stacks the list from the end, while index 5 keeps it from the top.
      layoutManager.setStackFromEnd(index > itemCount / 2);
    }
    // 判断所需要跳转的position是否在第一个可见项之前或在最后一个可见项之后
    if (index >= firstVisibleItem && index <= lastVisibleItem) {
      // 需求目标item已经显示在屏幕，不需要重新布局
      smoothScrollToPosition(index);
    } else {
      layoutManager.scrollToPosition(index);
    }
    layoutManager.setScrollEnabled(false);
    startButton.setEnabled(enabled);
  }

  @Override public void updateRolePlayItem(int index, RolePlayItem item) {
    // Redraws only the row at index, letting its delegate rebind from the adapter's data.
    adapter.notifyItemRangeChanged(index, 1);
  }

  @Override public void updateRolePlayHeader(int score, String category, String resultId, boolean isRedo, boolean isComplete) {
    // Branches on the field read from the intent, not on the isComplete argument, which is only
    // forwarded to the score menu; incomplete sets post event 22 and close.
    if (this.isComplete) {
      ScoreMenuActivity.launchScoreMenu(this, score, category, resultId, isRedo, isComplete);
    } else {
      EventBusManager.getInstance().post(new EventBusManager.MessageEvent(22));
      finish();
    }
  }

  @Override public void showRolePlaySubmit(PracticeSubmitEntity entity) {
    // category and score arrive as strings and are converted to int before opening the record
    // detail; the preview then closes.
    CoreRouter.getInstance().openTaskRecordDetail(entity.recordId,
        XSNumberFormatUtils.stringFormatInt(entity.category), XSNumberFormatUtils.stringFormatInt(entity.score),
        entity.memo);
    finish();
  }

  @Override public RolePlayView getUIOperational() {
    return this;
  }
}

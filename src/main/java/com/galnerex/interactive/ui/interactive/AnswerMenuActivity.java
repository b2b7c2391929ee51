/*
 * Shows the answer menu: a list of AnswerMenuGroup rows with an empty-state layout, driven by
 * AnswerSubmitPresenter through the MenuView callbacks. getData takes a DataTagEntity from the
 * shared IntentUtils store and passes it to mCoreHandler.handleResult, which then feeds the list
 * and the submit flow. The submit button starts disabled and gets enabled, with its click
 * listener, only when showMenuLoading is called; a click then calls mCoreHandler.refresh.
 * updateMenuItem either opens the task record and finishes every activity except the main one, or
 * moves on to ScoreMenuActivity. Events of type 20 or 21 close the screen.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.menu.AnswerMenuGroup;
import com.galnerex.interactive.ui.adapter.answer.menu.AnswerMenuGroupHandler;
import com.galnerex.interactive.ui.answer.AnswerSubmitPresenter;
import com.galnerex.interactive.ui.view.MenuView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.DataTagEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：答案中心
 */
@Route(path = "/interactive/activity_interactive_answer_menu")
public class AnswerMenuActivity extends XSBaseActivity<AnswerSubmitPresenter> implements MenuView {
    private SToolBar toolBar;
    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;
    private View submitButton;
    private View submitBottomButton;
    /**
     * Built in onInitView with cancel and ok listeners; showMenuStart shows it.
     */
    private CommonDialog2 confirmDialog;
    /**
     * Created in onInitView and then made cancelable; hideMenu shows it and showMenuEnd dismisses
     * it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showMenuStart() {
        //显示dialog
        confirmDialog.show();
    }

    @Override
    public void showMenuEnd() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMenuItems(ArrayList<AnswerMenuGroup> taskTypeList) {
        // Appends to the rows already in the adapter; nothing is cleared first.
        adapter.addAll(taskTypeList);
    }

    @Override
    public void getData() {
        IntentUtils instance = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
        DataTagEntity entity = instance.getEntity(DataTagEntity.class);
        // With no stored entity nothing is handled and the list stays empty.
        if (entity!=null){
            mCoreHandler.handleResult(entity);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_answer_menu;
    }

    @Override
    public void showMenuLoading() {
        // Enabling and attaching the listener happen together, so the button only responds once
        // mCoreHandler has reached this state.
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(AnswerMenuClickListener.create(this));
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        super.onEventHandler(messageEvent);
        // Types 20 and 21 both just finish this screen; every other type is left to the base
        // class.
        switch (messageEvent.eventType) {
            case 20: {
                finish();
                break;
            }
            case 21:{
                finish();
                break;
            }
        }
    }

    @Override
    public void onInitListener() {
        // Uses toolBar, which is only assigned in onInitView, so that method must run first.
        toolBar.setLeftClickListener(AnswerMenuToolBarListener.create(this));
    }

    @Override
    public void onInitView() {
        //recycler
        recyclerView = findViewById(R.id.id_interactive_answer_menu_recycler_view);
        WrapperLinerLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(AnswerMenuGroup.class, new AnswerMenuGroupHandler());
        adapter.addItemDelegate(map);
        //空布局
        StatusParams params = new StatusParams();
        StatusFactory fac = StatusFactory.createNormalRecordRecordEmpty();
        params.tipsRes = R.string.string_base_empty_title;
        Pair<StatusParams, StatusFactory> pair = Pair.create(params, fac);
        // The empty layout pairs the status parameters with the factory that builds the view.
        adapter.setEmptyLayout(pair);
        recyclerView.setAdapter(adapter);
        //tool bar
        toolBar = findViewById(R.id.id_interactive_answer_menu_tool_bar);
        submitButton = findViewById(R.id.id_interactive_answer_menu_btn_submit);
        // The button stays disabled until showMenuLoading enables it.
        submitButton.setEnabled(false);
        submitBottomButton = findViewById(R.id.id_interactive_answer_menu_btn_submit_bottom);
        // Tapping outside closes the dialog (setCancelOutside); the negative and positive buttons
        // go to the dismiss and confirm listeners.
        confirmDialog = DialogFactory.failedDialog((Context) this)
                .setMessage(getString(R.string.txt_interactive_not_finish_all))
                .setNegativeText(R.string.txt_dialog_common_cancel)
                .setNegativeListener(new AnswerMenuDismissListener(this))
                .setCancelOutside(true)
                .setPositiveText(R.string.txt_dialog_common_ok)
                .setPositiveListener(new AnswerMenuConfirmListener(this))
                .build();
        //loading
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
        // Made cancelable after creation, so the back key can close it.
        loadingDialog.setCancelable(true);
    }

    @Override
    public void hideMenu() {
        // The check keeps repeated calls from showing it again while it is already visible.
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void refreshMenu() {
        // Opens role play in continue mode for the current task id and then closes this menu.
        CoreRouter.getInstance().openRolePlayContinue(
                mCoreHandler.getTaskId(), "xs_parcelable_role_play_cmd_continue_value");
        finish();
    }

    //工具栏返回
    static void onToolBarBack(AnswerMenuActivity activity, View view) {
        activity.onBackPressed();
    }

    //提交
    static void onSubmitClick(AnswerMenuActivity activity, View view) {
        // A submit click hands the flow to mCoreHandler.refresh.
        activity.mCoreHandler.refresh();
    }

    @Override
    public AnswerSubmitPresenter getPresenter() {
        return new AnswerSubmitPresenter();
    }

    @Override
    public void updateMenuItem(int taskTypeCode, String topicName, String resultId,
                               boolean existSentAnswer, boolean dictationDirect, boolean roleFinish) {
        // When roleFinish is true the task record is opened, event 23 is posted, and every
        // activity except the main one is finished; otherwise the score menu opens for this item.
        if (roleFinish) {
            CoreRouter.getInstance().openTaskRecordByResultId(resultId);
            EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(23);
            EventBusManager.getInstance().post(event);
            XSActivityManager.singleInstance().finishAllExceptMain();
        } else {
            ScoreMenuActivity.launchScoreMenu(this, taskTypeCode, topicName, resultId,
                    existSentAnswer, dictationDirect);
        }
    }

    @Override
    public MenuView getUIOperational() {
        return this;
    }
}

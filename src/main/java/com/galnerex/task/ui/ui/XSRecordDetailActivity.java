/*
 * Shows the score detail of one finished task and lets the user ask to redo it. onInitView builds
 * the toolbar, list, adapter and both dialogs. getData and a swipe refresh both call
 * mCoreHandler.loadResult, and results reach the screen through the RecordDetailView methods.
 * showWorkScore flattens the task into rows, and each row's runtime class picks its delegate; the
 * same method decides whether the redo button appears. A tap on that button opens exitDialog,
 * whose positive button calls requestRedo, and onRedoSuccess reacts to the outcome.
 */
package com.galnerex.task.ui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSPracticeCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRedoEntity;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.R;
import com.galnerex.task.ui.adapter.CategoryItemHandler;
import com.galnerex.task.ui.adapter.PracticeCompleteItemHandler;
import com.galnerex.task.ui.adapter.RecordDetailHeadHandler;
import com.galnerex.task.ui.adapter.ScoreDetailItem;
import com.galnerex.task.ui.adapter.TeacherCommentItemHandler;
import com.galnerex.task.ui.adapter.XSRecordDetailAdapter;
import com.galnerex.task.ui.presenter.TaskDetailPresenter;
import com.galnerex.task.ui.view.RecordDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered with ARouter under this path; getPresenter hands the launching intent to
 * TaskDetailPresenter.
 */
@Route(path = "/task/activity_task_record_detail")
public class XSRecordDetailActivity extends XSBaseActivity<TaskDetailPresenter> implements RecordDetailView {

    private SToolBar toolBar;

    private RecyclerView recyclerView;
    private XSRecordDetailAdapter adapter;
    private SwipeRefreshLayout refreshLayout;


    /**
     * Package-private so that RecordDetailRedoListener can show it; it is created in onInitView
     * and dismissed in onDestroy.
     */
    CommonDialog2 exitDialog;
    private LoadingDialog loadingDialog;

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showItems(List<Object> models) {
        // This replaces rows instead of appending them, and each model's class needs a matching
        // key in the delegate map from onInitView.
        adapter.clear();
        adapter.showData();
        adapter.addAll(models);
    }


    @Override
    public void getData() {
        mCoreHandler.loadResult();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xswork_record_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed after super.onDestroy so that neither stays attached to the
        // destroyed activity, which relies on onInitView having set both fields.
        loadingDialog.dismiss();
        exitDialog.dismiss();
    }

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(new RecordDetailBackListener(this));
    }


    @Override
    public void onInitView() {
        toolBar = (SToolBar) findViewById(R.id.id_record_word_toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_record_word_swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.id_record_word_work_record_rv);
        WrapperLinerLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new XSRecordDetailAdapter();
        // The empty layout pairs the empty-title tip with the record-empty status factory, and
        // refreshEmptyState chooses between it and the no-net view.
        StatusParams statusParams = new StatusParams();
        StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
        statusParams.tipsRes = R.string.string_base_empty_title;
        Pair<StatusParams, StatusFactory> pair = Pair.create(statusParams, factory);
        adapter.setEmptyLayout(pair);

        // Rows are dispatched by runtime class: ScoreDetailItem becomes the header, CategoryBean a
        // category row, the practice entity a practice row and any String a teacher-comment row.
        HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
        delegateMap.put(ScoreDetailItem.class, new RecordDetailHeadHandler());
        delegateMap.put(XSCompleteWorkScoreDetailEntity.CategoryBean.class, new CategoryItemHandler(mCoreHandler));
        delegateMap.put(XSPracticeCompleteWorkScoreDetailEntity.class, new PracticeCompleteItemHandler());
        delegateMap.put(String.class,new TeacherCommentItemHandler());

        adapter.addItemDelegate(delegateMap);
        recyclerView.setAdapter(adapter);
        // Item animations are turned off, so the clear-then-add refresh in showItems and
        // showWorkScore redraws without change animations.
        recyclerView.setItemAnimator(null);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new RecordDetailRefreshListener(this));

        exitDialog = DialogFactory.waitDialog(this).setMessage(getString(R.string.txt_interactive_redo_tips))
                .setPositiveText(R.string.txt_dialog_common_continue).setPositiveListener(new RecordDetailContinueListener(this))
                .setNegativeText(R.string.txt_dialog_common_cancel).setNegativeListener(new RecordDetailDismissListener(this)).create();
        // The redo text is set here but kept hidden, and showWorkScore decides its visibility once
        // the task is known.
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);

        toolBar.setRightTxt(XSResourceUtil.getString(R.string.txt_interactive_task_redo));
        toolBar.setRightVisibility(View.GONE);

        // mCoreHandler is dereferenced here, so it must be non-null when onInitView runs; for
        // practice tasks, bus event 24 is posted after the view is built.
        if (mCoreHandler.isPractice()) {
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(24));
        }

    }

    @Override
    public void showWorkScore(XSCompleteWorkScoreDetailEntity entity) {
        // When getTask() returns null, the list is left cleared and the redo button keeps whatever
        // visibility it had before.
        adapter.clear();
        adapter.showData();
        List<Object> data = new ArrayList<>();
        XSCompleteWorkScoreDetailEntity.TaskBean task = entity.getTask();
        if (task != null) {
            // Rows go in this order: header, one row per category, then the teacher comment if
            // there is one. For example, two categories and a memo give four rows.
            data.add(new ScoreDetailItem(task.getCategory(), task.getScore(), task.getCorrect_status()));

            List<XSCompleteWorkScoreDetailEntity.CategoryBean> specials = entity.getCategory();
            // getCategory() must be non-null once a task exists; each category copies the task's
            // correct status before it is added.
            for (XSCompleteWorkScoreDetailEntity.CategoryBean special : specials) {
                special.setCorrect_status(task.getCorrect_status());
            }
            data.addAll(specials);

            String comment = task.getMemo();
            if(!TextUtils.isEmpty(comment)){
                data.add(comment);
            }
            adapter.addAll(data);
            // The button is visible only when getRedo() is 1 and isRedoHidden is false; with redo
            // 1 and redo hidden, it stays gone but still gets the listener.
            boolean enable = (task.getRedo() == 1);
            toolBar.setRightVisibility(enable ? View.VISIBLE : View.GONE);
            if (AppConfig.getInstance().isRedoHidden()) {
                toolBar.setRightVisibility(View.GONE);
            }
            if (enable) {
                toolBar.setRightClickListener(new RecordDetailRedoListener(this));
            }
        }

    }

    @Override
    public TaskDetailPresenter getPresenter() {
        return new TaskDetailPresenter(getIntent());
    }

    @Override
    public void refreshEmptyState() {
        // Shows the empty view when the fast network check reports a connection and the no-net
        // view otherwise; unlike XSWorkRecordActivity, it does not first check for existing rows.
        if (XSNetUtils.isNetAvailableFast()) {
            adapter.showEmptyState();
        } else {
            adapter.showNoNet();
        }
    }

    @Override
    public void onRedoSuccess(XSRedoEntity entity) {
        // A null entity does nothing; otherwise all activities except the main one are finished
        // before openRolePlayContinue receives the new result id, and then bus event 23 is posted.
        if (entity != null) {
            String resultId = String.valueOf(entity.getResult_id());
            if (!TextUtils.isEmpty(resultId)) {
                XSActivityManager.singleInstance().finishAllExceptMain();
                CoreRouter.getInstance().openRolePlayContinue(String.valueOf(entity.getResult_id()), "xs_parcelable_interactive_redo_success");
                EventBusManager.getInstance().post(new EventBusManager.MessageEvent(23));
            }

        }
    }

    @Override
    public RecordDetailView getUIOperational() {
        return this;
    }
}

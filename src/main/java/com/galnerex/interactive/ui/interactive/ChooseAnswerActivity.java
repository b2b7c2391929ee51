/*
 * Runs a step-by-step choice task: mCoreHandler passes one ChooseAnswerItem at a time to
 * updateChooseItem, which replaces the list with that step's parts and updates the progress bar.
 * getData reads a JobCacheEntity from the shared IntentUtils store, shows its tag as the title and
 * starts loading the job. The submit button's text also works as state: the showChoose* callbacks
 * set it to one of three strings, and setChooseEnabled compares it with the complete string to
 * choose between moving on and saving. Saving packs the questions JSON into a DataTagEntity,
 * stores it in IntentUtils and opens the answer menu. Back shows a confirm dialog instead of
 * leaving.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.progress.interactive.XSInteractiveJobProcessView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.choose.answer.AnswerGroupDelegate;
import com.galnerex.interactive.ui.adapter.choose.answer.AnswerGroupItem;
import com.galnerex.interactive.ui.adapter.choose.answer.ChildAnswerDelegate;
import com.galnerex.interactive.ui.adapter.choose.answer.ChooseAnswerDelegate;
import com.galnerex.interactive.ui.adapter.choose.answer.ChooseAnswerItem;
import com.galnerex.interactive.ui.adapter.choose.answer.QuestionTitleDelegate;
import com.galnerex.interactive.ui.answer.ChoosePresenter;
import com.galnerex.interactive.ui.view.ChooseAnswerView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/interactive/activity_job_task_close")
public class ChooseAnswerActivity extends XSBaseActivity<ChoosePresenter> implements ChooseAnswerView {
    private SToolBar toolBar;
    private XSInteractiveJobProcessView processView;
    /**
     * Package-private so the static helper scrollToLastItem can reach the list and adapter.
     */
    RecyclerView recyclerView;
    MultiItemAdapter adapter;
    private WrapperLinerLayoutManager layoutManager;
    private TextView submitButton;
    private CommonDialog2 exitDialog;

    //滚动到最后一项
    static void scrollToLastItem(ChooseAnswerActivity activity) {
        // The last row's index is the count minus one; with three rows it scrolls to position 2.
        activity.recyclerView.scrollToPosition(activity.adapter.getItemCount() - 1);
    }

    @Override
    public void showChooseStart() {
        submitButton.setText(R.string.txt_interactive_next_small_question);
    }

    @Override
    public void dismissDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void getData() {
        IntentUtils instance = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
        JobCacheEntity entity = instance.getEntity(JobCacheEntity.class);
        if (entity != null) {
            // The toolbar title comes from the cached entity's tag, set before loading starts.
            toolBar.setCenterTxt(entity.tag);
            mCoreHandler.loadJob(entity);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_choose_answer;
    }

    @Override
    public void showFinishSentences(List<XSFinishSentenceEntity> sentences) {
        // Appends to the current rows without clearing them.
        adapter.addAll(sentences);
    }

    @Override
    public void showChooseEmpty() {
        // This text is what setChooseEnabled checks to decide that the task is complete.
        submitButton.setText(R.string.txt_interactive_complete);
    }

    @Override
    public void onBackPressed() {
        // Back only shows the exit dialog; whether the screen closes is left to that dialog's
        // listeners.
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit event is reported on every destroy, however the screen was left.
        AnalyticsEventAgent.getInstance().EventTaskExit();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        super.onEventHandler(messageEvent);
        switch (messageEvent.eventType) {
            case 19:
                // data2 holds the child index and data the question index; the unboxing casts
                // require both to be Integer objects.
                int childIndex = (int) messageEvent.data2;
                int questionIndex = (int) messageEvent.data;
                mCoreHandler.selectQuestion(questionIndex, childIndex);
                break;
            case 20:
                finish();
                break;
            case 21:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitListener() {
        // Uses views assigned in onInitView, so that must run first.
        toolBar.setLeftClickListener(new ChooseAnswerLeftClickListener(this));
        toolBar.setRightClickListener(new ChooseAnswerRightClickListener(this));
        submitButton.setOnClickListener(new ChooseAnswerSubmitListener(this));
    }

    @Override
    public void onInitView() {
        //初始化
        toolBar = findViewById(R.id.id_interactive_choose_answer_tool_bar);
        processView = findViewById(R.id.id_interactive_choose_answer_process_xpv);
        recyclerView = findViewById(R.id.id_interactive_choose_answer_rv_content);
        recyclerView.setLayoutManager(new WrapperLinerLayoutManager(this));
        adapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(ChooseAnswerItem.class, new ChooseAnswerDelegate());
        map.put(XSFinishSentenceEntity.class, new QuestionTitleDelegate());
        map.put(XSFinishSentenceEntity.ChildrenBean.class, new ChildAnswerDelegate());
        map.put(AnswerGroupItem.class, new AnswerGroupDelegate());
        adapter.addItemDelegate(map);
        StatusParams param = new StatusParams();
        StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
        param.tipsRes = R.string.string_base_empty_title;
        adapter.setEmptyLayout(Pair.create(param, factory));
        recyclerView.setAdapter(adapter);
        // With no item animator, the full clear-and-refill in updateChooseItem redraws without add
        // or remove animations.
        recyclerView.setItemAnimator(null);
        submitButton = findViewById(R.id.id_interactive_choose_answer_btn_submit);
        //退出对话框
        exitDialog = DialogFactory.failedDialog((Context) this)
                .setMessage(XSResourceUtil.getString(R.string.txt_no_save))
                .setNegativeText(R.string.txt_dialog_common_cancel)
                .setNegativeListener(new ExitCancelListener(this))
                .setPositiveText(R.string.txt_dialog_common_ok)
                .setPositiveListener(new ExitConfirmListener(this))
                .build();
    }

    /**
     * Shows the shared DialogUtils loading dialog with the save message; dismissDialog closes that
     * same dialog.
     */
    @Override
    public void showChooseError() {
        //正在保存答案
        DialogUtils.showLoadingDialog(this, XSResourceUtil.getString(R.string.txt_save_answer));
    }

    @Override
    public void updateChooseItem(ChooseAnswerItem item, int totalSize, int currentPosition, boolean moveToTop) {
        // Each step replaces the list with up to three rows, in the order entity, childBean,
        // answerGroup; any null part is skipped.
        adapter.clear();
        ArrayList<Object> data = new ArrayList<>();
        if (item.entity != null) {
            data.add(item.entity);
        }
        if (item.childBean != null) {
            data.add(item.childBean);
        }
        if (item.answerGroup != null) {
            data.add(item.answerGroup);
        }
        adapter.addAll(data);
        // The scroll is considered only for category 183, and only when the caller asks for it or
        // the position equals the total size.
        if ((moveToTop || totalSize == currentPosition) && item.category == 183) {
            // canScrollVertically(-1) is true only when the list is not already at the top, so no
            // action is posted when it already is.
            if (recyclerView.canScrollVertically(-1)) {
                recyclerView.post(ChooseAnswerDelayedAction.create(this));
            }
        }
        // The shown step is the position plus one, capped at the total; with a total of 5,
        // position 3 shows 4, and positions 4 or 5 both show 5.
        int progress = currentPosition + 1;
        if (progress >= totalSize) {
            progress = totalSize;
        }
        processView.updateProgress(totalSize, progress);

    }

    @Override
    public void setChooseEnabled(boolean enable) {
        // When enabled, the complete label means save and leave, and any other label advances to
        // the next question; when disabled, it always saves.
        if (enable) {
            if (TextUtils.equals(submitButton.getText(), XSResourceUtil.getString(R.string.txt_interactive_complete))) {
                saveAnswerAndNavigate();
            } else {
                mCoreHandler.nextQuestion();
            }
        } else {
            saveAnswerAndNavigate();
        }
    }

    private void saveAnswerAndNavigate(){
        // The questions JSON plus the type code, task id and topic name travel together in one
        // DataTagEntity held in the shared IntentUtils instance, where AnswerMenuActivity.getData
        // looks up a DataTagEntity by class.
        DataTagEntity entity = DataTagEntity.create(mCoreHandler.getQuestionsJson());
        entity.typeCode = mCoreHandler.getTypeCode();
        entity.taskId = mCoreHandler.getTaskId();
        entity.topicName = mCoreHandler.getTopicName();
        IntentUtils instance = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
        instance.putString(entity);
        CoreRouter.getInstance().openInteractiveAnswerMenu();
    }

    @Override
    public ChoosePresenter getPresenter() {
        return new ChoosePresenter();
    }

    @Override
    public void showChooseLoading() {
        // One of the three submit labels; setChooseEnabled treats every label except complete as
        // advancing to the next question.
        submitButton.setText(R.string.txt_interactive_next_question);
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }
}

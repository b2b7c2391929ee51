/*
 * Runs the sentence-completion task screen, with FinishSentencePresenter (mCoreHandler) driving it
 * and this activity serving as its view. getData loads the job stored in IntentUtils, and the
 * presenter then pushes sentences, scores, progress and titles back through the
 * CompleteSentenceView callbacks. The submit button's label records whether the last sentence is
 * reached: moveToNext and isLastSentence set it, and submitWork compares against it to choose
 * between the next sentence and the result page. Leaving goes through a confirm dialog that
 * releases the presenter before finishing.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.finish.sentence.InteractiveCompleteSentenceDelegate;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;
import com.galnerex.interactive.ui.answer.FinishSentencePresenter;
import com.galnerex.interactive.ui.view.CompleteSentenceView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.DataTagEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.HashMap;

/**
 * <p>
 * Describe :补全句子
 */
@Route(path = "/interactive/activity_job_task_completion")
public class CompleteSentenceActivity extends XSBaseActivity<FinishSentencePresenter> implements CompleteSentenceView {
    private static final String TAG = "CompleteSentenceActivity";
    private RecyclerView recyclerView;
    private MultiItemAdapter adapter;
    private WrapperLinerLayoutManager layoutManager;
    private SToolBar toolBar;
    private XSInteractiveJobProcessView processView;
    private TextView submitButton;
    /**
     * Built in onInitView. Both back paths show it: the system back key through onBackPressed, and
     * the toolbar's left click.
     */
    private CommonDialog2 exitDialog;

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only the dialog's positive button does.
        exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsEventAgent.getInstance().EventTaskExit();
    }

    @Override
    public void getData() {
        if (getIntent() != null) {
            // The job is read from the IntentUtils store, not from intent extras, so the intent
            // check only gates the load. Its tag is the toolbar title until the presenter supplies
            // one.
            JobCacheEntity entity = IntentUtils.getInstance(AppConfig.getInstance().getApplication()).getEntity(JobCacheEntity.class);
            toolBar.setCenterTxt(entity.tag);
            mCoreHandler.loadJob(entity);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_complete_sentence;
    }

    @Override
    public void onInitView() {
        recyclerView = findViewById(R.id.id_interactive_rv_content);
        adapter = new MultiItemAdapter();
        // Only XSInteractiveItemCompleteSentenceEntity rows have a delegate, so the adapter is
        // expected to hold only that type.
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(XSInteractiveItemCompleteSentenceEntity.class, new InteractiveCompleteSentenceDelegate());
        adapter.addItemDelegate(map);
        StatusParams param = new StatusParams();
        StatusFactory itemFactory = StatusFactory.createNormalRecordRecordEmpty();
        param.tipsRes = R.string.string_base_empty_title;
        // The pair of params and factory defines what the adapter shows when it has no rows, using
        // the generic empty-title string.
        Pair pair = Pair.create(param, itemFactory);
        adapter.setEmptyLayout(pair);
        recyclerView.setAdapter(adapter);
        layoutManager = new WrapperLinerLayoutManager(this);
        // Sentences scroll horizontally, and setCompleteIndex moves this layout manager to the
        // chosen position.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        toolBar = findViewById(R.id.id_interactive_job_detail_tool_bar);
        toolBar.setLeftClickListener(v -> onBackPressed());
        toolBar.setRightClickListener(v -> {
            if (XSScreenUtils.isFastClick()) {
                return;
            }
            // The toolbar passes false, while the bottom button passes true.
            mCoreHandler.submitAll(false);
        });
        processView = findViewById(R.id.id_interactive_process_xpv);
        submitButton =  findViewById(R.id.id_interactive_btn_submit);
        exitDialog = DialogFactory.failedDialog((Context) this).setContent(XSResourceUtil.getString(R.string.txt_no_save)).setNegativeText(R.string.txt_dialog_common_cancel).setNegativeListener((dialog, which) -> dialog.dismiss()).setPositiveText(R.string.txt_dialog_common_ok).setPositiveListener((dialog, which) -> {
            dialog.dismiss();
            // The presenter is released before finish, so its work stops while the activity still
            // exists.
            mCoreHandler.release();
            finish();
        }).create();
    }


    @Override
    public void onInitListener() {
        submitButton.setOnClickListener(v -> {
            if (XSScreenUtils.isFastClick()) {
                return;
            }
            // With true, submitWork then decides from the button label whether to advance or to
            // open results.
            mCoreHandler.submitAll(true);
        });
    }


    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        // Event data is cast to int without checks, so it must hold Integer values. Type 19 passes
        // its indices to selectItem in swapped order, completeItemIndex first, and types 20 and 21
        // simply close the page.
        switch (event.eventType) {
            case 19:
                int itemIndex = (int) event.data;
                int completeItemIndex = (int) event.data2;
                mCoreHandler.selectItem(completeItemIndex,itemIndex);
                break;
            case 21:
            case 20:
                finish();
                break;
        }
    }

    @Override
    public FinishSentencePresenter getPresenter() {
        return new FinishSentencePresenter();
    }

    @Override
    public CompleteSentenceView getUIOperational() {
        return this;
    }

    @Override
    public void setCompleteIndex(int index) {
        layoutManager.scrollToPosition(index);
    }

    @Override
    public void updateCompleteSentence(XSInteractiveCompleteSentenceEntity interactiveCompleteSentenceEntity, int totalIndex, int processIndex) {
        toolBar.setCenterTxt(interactiveCompleteSentenceEntity.title);
        adapter.addAll(interactiveCompleteSentenceEntity.items);
        processView.updateProgress(totalIndex, processIndex);
        if (totalIndex== processIndex){
            moveToNext();
        }
    }

    @Override
    public void showItemScore(int updateScoreIndex, int itemCount) {
        // Only the changed range is redrawn, which keeps the scroll position stable.
        adapter.notifyItemRangeChanged(updateScoreIndex, itemCount);
    }

    @Override
    public void updateCompleteItem(XSInteractiveItemCompleteSentenceEntity sentenceEntity) {
        // Replaces every row with a single sentence entity.
        adapter.clear();
        adapter.add(sentenceEntity);
    }

    @Override
    public void moveToNext() {
      // This label is what submitWork later compares against to open the result page.
      submitButton.setText(R.string.txt_interactive_complete);
    }

    @Override
    public void isLastSentence() {
        // Any label other than the complete text makes submitWork(true) call next().
        submitButton.setText(R.string.txt_interactive_next_question);
    }

    /**
     * Arguments are passed as (total, current). updateCompleteSentence passes (totalIndex,
     * processIndex) in the same order.
     */
    @Override
    public void setCompleteProgress(int total,int current) {
        processView.updateProgress(total,current);
    }

    @Override
    public void scrollToItem(int itemIndex, int itemCount) {
    }

    @Override
    public void highlightItem(int updateIndex, int itemCount) {
        recyclerView.scrollToPosition(updateIndex);
        int totalCount = adapter.getItemCount();
        // Produces a 1-based position clamped to the row count. With 5 rows, an updateIndex of 2
        // gives 3, and an updateIndex of 5 gives 5. The total shown comes from itemCount, not from
        // the adapter.
        int progressIndex = updateIndex < totalCount ? updateIndex + 1 : totalCount;
        processView.updateProgress(itemCount,progressIndex);
    }

    @Override
    public void dismissDialog() {
        DialogUtils.closeLoadingDialog();
    }

    private void openResultPage() {
        // Packs the presenter's JSON and job metadata into a DataTagEntity and puts it in the same
        // IntentUtils store getData reads from, then routes to the answer menu.
        DataTagEntity tagEntity = DataTagEntity.create(mCoreHandler.toJson());
        tagEntity.typeCode = mCoreHandler.getTaskTypeText();
        tagEntity.taskId = mCoreHandler.getJobId();
        tagEntity.topicName = mCoreHandler.getJobName();
        IntentUtils.getInstance(AppConfig.getInstance().getApplication()).putString(tagEntity);
        CoreRouter.getInstance().openInteractiveAnswerMenu();
    }

    @Override
    public void showCompleteText(String strComplete) {
        toolBar.setCenterTxt(strComplete);
    }

    @Override
    public void submitWork(boolean flag) {
        if (flag) {
            // Only the displayed label decides whether to open results, so it must match the
            // string moveToNext sets.
            if (TextUtils.equals(submitButton.getText(),XSResourceUtil.getString(R.string.txt_interactive_complete))) {
                openResultPage();
            } else {
                //下一句
                mCoreHandler.next();
            }
        } else {
            // A false flag always opens results, whatever the label says.
            openResultPage();
        }
    }

    @Override
    public void goNextSentence() {
        // Paired with dismissDialog, which closes this loading dialog.
        DialogUtils.showLoadingDialog(this, XSResourceUtil.getString(R.string.txt_save_answer));
    }
}

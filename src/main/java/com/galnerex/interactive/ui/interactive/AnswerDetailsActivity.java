/*
 * Shows an answer-analysis screen: one RecyclerView whose XSAnswerDetailAdapter picks a delegate
 * for each row by the row's class, and AnswerDetailPresenter fills it through the AnswerDetailView
 * callbacks. The presenter is built from the launching Intent, and getData asks mCoreHandler to
 * load once an Intent exists. Results arrive either as ready-made row lists (showResultList,
 * showAnswerList) or as raw XSAnswerDetailEntity records (showDetailList), and each call replaces
 * what was shown. The adapter, layout manager and loading dialog are all created in onInitView, so
 * every callback needs that to have run first. mCoreHandler can also lock and unlock scrolling and
 * show or dismiss a blocking dialog.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.XSAnswerDetailAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItemBinder;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ExplainedItemBinder;
import com.galnerex.interactive.ui.adapter.answer.details.choice.OptionsItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.OptionsItemBinder;
import com.galnerex.interactive.ui.adapter.answer.details.fill.ExplainedListBinder;
import com.galnerex.interactive.ui.adapter.answer.details.fill.FillExplainedItem;
import com.galnerex.interactive.ui.adapter.answer.details.fill.FillItem;
import com.galnerex.interactive.ui.adapter.answer.details.fill.FillItemBinder;
import com.galnerex.interactive.ui.adapter.answer.details.dictation.DictationDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.dictation.DictationDetailItemHandler;
import com.galnerex.interactive.ui.adapter.answer.details.fill2.ChildAnswerEntity;
import com.galnerex.interactive.ui.adapter.answer.details.fill2.ExplainedItemHandler;
import com.galnerex.interactive.ui.adapter.answer.details.fill2.FillDetailItemHandler;
import com.galnerex.interactive.ui.adapter.answer.details.fill2.FillQuestionEntity;
import com.galnerex.interactive.ui.adapter.answer.details.openquestion.CommentItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.openquestion.DetailItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.openquestion.ImageItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.openquestion.RecordItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.openquestion.TextItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.reading.ChoiceAnswerItem;
import com.galnerex.interactive.ui.adapter.answer.details.reading.ChoiceItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.reading.ExplainedItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.reading.OriginalItemAdapter;
import com.galnerex.interactive.ui.adapter.answer.details.reading.QuestionHeaderItem;
import com.galnerex.interactive.ui.adapter.answer.details.question.ChooseDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.question.ChooseItem;
import com.galnerex.interactive.ui.adapter.answer.details.question.ExplainedDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceDetailDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceTitleDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceTitleItem;
import com.galnerex.interactive.ui.adapter.answer.details.wordaudio.WordDetailHandler;
import com.galnerex.interactive.ui.adapter.answer.details.wordaudio.WordDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySectionDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySectionItem;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySentenceDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.roleplay.RolePlaySentenceItem;
import com.galnerex.interactive.ui.adapter.answer.details.senanswer.SenAnswerDelegate;
import com.galnerex.interactive.ui.adapter.answer.details.senanswer.SenAnswerItem;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.PairItem;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemAdapter;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItemAdapter;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;
import com.galnerex.interactive.ui.view.AnswerDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：答案解析
 */
@Route(path = "/interactive/activity_interactive_answer_details")
public class AnswerDetailsActivity extends XSBaseActivity<AnswerDetailPresenter> implements AnswerDetailView {
    /**
     * Holds every row of the list; its class-to-delegate map is registered once in onInitView.
     */
    private XSAnswerDetailAdapter adapter;
    /**
     * Non-cancelable dialog created in onInitView; it is shown and dismissed on request and also
     * closed in onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * The manager left on the RecyclerView, because it is set last in onInitView;
     * makeCanScrollable and makeUnScrollable toggle scrolling on this instance only.
     */
    private WrapperLinerLayoutManager layoutManager;

    //工具栏返回
    static void onToolBarBack(AnswerDetailsActivity activity, View view) {
        // Routes the toolbar's back click through normal back handling, so it behaves like the
        // system back key.
        activity.onBackPressed();
    }

    @Override
    public void showResultList(ArrayList<Object> answerList) {
        // Clears first, so the new list fully replaces the old rows; unlike showAnswerList it does
        // not call adapter.showData() before adding.
        adapter.clear();
        adapter.addAll(answerList);
    }

    @Override
    public void showLoading() {
        // Uses a quick network check to pick the adapter's state: loading when a network is
        // available, the no-network state otherwise.
        if(XSNetUtils.isNetAvailableFast()){
            adapter.showLoading();
        } else {
            adapter.showNoNet();
        }
    }

    @Override
    public void showAudioLoadError() {
        // Closes the dialog and reports a load failure toast.
        loadingDialog.dismiss();
        ToastUtils.showCenterToast(R.string.txt_interactive_music_load_error);
    }

    @Override
    public void showDetailList(List<XSAnswerDetailEntity> detailList) {
        // Replaces the rows with raw detail entities through addDetails, not addAll, so turning
        // entities into rows is left to the adapter.
        adapter.clear();
        adapter.addDetails(detailList);
    }

    @Override
    public void getData() {
        Intent intent = getIntent();
        // Without an Intent nothing is requested and the list keeps its current state;
        // getPresenter reads the same Intent.
        if (intent == null){
            return;
        }
        // Loading is started only from here, after the views exist, so results can go straight
        // into the adapter.
        mCoreHandler.loadAnswerDetail();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_answer_details;
    }

    @Override
    public void makeCanScrollable() {
        // Acts on the layoutManager field, which is the manager actually attached to the list.
        layoutManager.setScrollEnabled(true);
    }

    @Override
    public void makeUnScrollable() {
        layoutManager.setScrollEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks one of two analytics screen labels depending on whether mCoreHandler reports a
        // practice record; mCoreHandler must already be set once super.onCreate returns.
        if (mCoreHandler.isPractice()) {
            AnalyticsEventAgent.getInstance().ScreenLabelPracticeRecordDetail();
        } else {
            AnalyticsEventAgent.getInstance().ScreenLabelTaskRecordDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that may still be showing so it does not outlive the activity's window.
        loadingDialog.dismiss();
    }

    @Override
    public void onInitListener() {

    }

    @Override
    public void onInitView() {
        SToolBar toolBar = findViewById(R.id.id_interactive_answer_detail_tool_bar);
        // The factory-made listener sends the left toolbar click to onToolBarBack.
        toolBar.setLeftClickListener(AnswerDetailsToolBarListener.create(this));
        RecyclerView recyclerView = findViewById(R.id.id_interactive_answer_details_recycler_view);
        // This first manager is replaced by the one created below before any layout pass; only the
        // later one is kept in layoutManager.
        WrapperLinerLayoutManager manager = new WrapperLinerLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new XSAnswerDetailAdapter();
        // Maps each row class to the delegate that draws it; the three ExplainedItem classes come
        // from different packages and share a simple name, so they are written fully qualified.
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(FillItem.class, new FillItemBinder());
        map.put(FillExplainedItem.class, new ExplainedListBinder());
        map.put(FillQuestionEntity.class, new FillDetailItemHandler());
        map.put(ChildAnswerEntity.class, new ExplainedItemHandler());
        map.put(ClozeItem.class, new ClozeItemBinder());
        map.put(com.galnerex.interactive.ui.adapter.answer.details.choice.ExplainedItem.class, new ExplainedItemBinder());
        map.put(OptionsItem.class, new OptionsItemBinder());
        map.put(com.galnerex.interactive.ui.adapter.answer.details.reading.ExplainedItem.class, new ExplainedItemAdapter());
        map.put(QuestionHeaderItem.class, new OriginalItemAdapter());
        map.put(ChoiceAnswerItem.class, new ChoiceItemAdapter());
        map.put(ChooseItem.class, new ChooseDelegate());
        map.put(com.galnerex.interactive.ui.adapter.answer.details.question.ExplainedItem.class, new ExplainedDelegate());
        map.put(RolePlaySentenceItem.class, new RolePlaySentenceDelegate());
        map.put(RolePlaySectionItem.class, new RolePlaySectionDelegate());
        map.put(WordDetailItem.class, new WordDetailHandler());
        map.put(SenAnswerItem.class, new SenAnswerDelegate());
        map.put(DictationDetailItem.class, new DictationDetailItemHandler());
        map.put(SentenceDetailItem.class, new SentenceDetailDelegate());
        map.put(SentenceTitleItem.class, new SentenceTitleDelegate());
        map.put(TipItem.class, new TipItemAdapter());
        map.put(QuestionStemItem.class, new QuestionStemAdapter());
        map.put(PairItem.class, new DetailItemAdapter());
        map.put(ImageItem2.class, new ImageItemAdapter());
        map.put(RecordItem.class, new RecordItemAdapter());
        map.put(InputItem.class, new TextItemAdapter());
        // Any plain String row in the list is drawn as a comment row.
        map.put(String.class, new CommentItemAdapter());
        // The delegates must be registered before setAdapter so that the first bind can find them.
        adapter.addItemDelegate(map);
        recyclerView.setAdapter(adapter);
        // Replaces the earlier manager; keeping it in a field lets the scroll toggles reach it
        // later.
        layoutManager = new WrapperLinerLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
    }

    @Override
    public void showLoadingDialog() {
        // Shows the blocking loading dialog.
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void showAnswerList(ArrayList<Object> answerList) {
        // showData is called between clearing and adding, which showResultList does not do.
        adapter.clear();
        adapter.showData();
        adapter.addAll(answerList);
    }

    @Override
    public AnswerDetailPresenter getPresenter() {
        // A new presenter is built from the launching Intent, so it reads its parameters from
        // there.
        return new AnswerDetailPresenter(getIntent());
    }

    @Override
    public AnswerDetailView getUIOperational() {
        return this;
    }
}

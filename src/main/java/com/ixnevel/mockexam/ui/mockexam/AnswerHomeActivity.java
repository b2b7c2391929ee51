/*
 * Drives the start of a mock exam as a fixed chain of requests. onCreate asks for the summary, and
 * the start button then runs publishPager (only when no task id came in), startTestPager,
 * loadPaper and onPaperLoaded in turn, each step started from the previous one's success callback.
 * The loading dialog opened on start is closed by every failure branch and by whichever step opens
 * the answer screen. Version-0 papers go straight to TestPaperActivity with the raw JSON. Newer
 * papers are parsed, kept in the static fields and have their audio downloaded, and
 * downloadCompleted then opens TestPaperV1Activity.
 */
package com.ixnevel.mockexam.ui.mockexam;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.PayUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.core.pager.PagerVersionHelper;
import com.ixnevel.mockexam.entity.v0.answer.AnswerHomeEntity;
import com.ixnevel.mockexam.entity.v0.answer.AnswerQuestionsEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.entity.v0.testpager.StartTestPagerEntity;
import com.ixnevel.mockexam.entity.v1.TestPaperV1Entity;
import com.ixnevel.mockexam.ui.mockexam.testpaper.TestPaperActivity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.TestPaperV1Activity;
import com.ixnevel.mockexam.utils.TPUrlsUtils;
import com.galnerex.mrouter.RouterPaths;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 模考首页：试卷概况（各部分题量与分值、总分、时长），开始考试时发布任务、开考、取试卷与音频，
 * 再按试卷版本进入答题页。需要会员的试卷对非会员只打开购买页。
 */
@Route(path = RouterPaths.ROUTE_ANSWER_HOME)
public class AnswerHomeActivity extends BaseActivity implements DownLoadManagerNew.OnDownLoadCallback {

    /**
     * 新版试卷的分页题目与试卷信息，交给答题页的 TPCorePresenter
     */
    public static List<List<TestPaperV1Entity.DataBean.PaperPageListBean>> sPaperPageList;
    /**
     * Set in onPaperLoaded and left in place after this activity finishes, so the next screen can
     * read them. Each new load overwrites both.
     */
    public static TestPaperV1Entity.DataBean.PaperDetailDataBean sPaperDetailData;

    /**
     * Passed to PagerVersionHelper to pick the paper version and request form. It is never null
     * after onCreate.
     */
    private String mCreated;
    private String mPagerId;
    /**
     * Empty for a paper practised on its own. publishPager fills it from the response, so
     * startTestPager and later requests carry a task id.
     */
    private String mTaskId;
    private String mExamName;
    /**
     * Null until the summary request succeeds with data. onStartClick treats null as not loaded.
     */
    private AnswerHomeEntity mAnswerHome;
    /**
     * Handed to the answer screen. When the task id came from the intent, only taskId is set.
     */
    private PublishEntity mPublish;
    /**
     * Start response supplying reTime and resultId. It stays null until startTestPager succeeds.
     */
    private StartTestPagerEntity mStart;
    /**
     * Tracks only the paper-load subscription. It is disposed in onDestroy so its callbacks cannot
     * reach a finished activity.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_home);
        // These keys must match the extras the opener sets. A missing key reads as null.
        mCreated = getIntent().getStringExtra("answer_home_a.created");
        mPagerId = getIntent().getStringExtra("answer_home_a.pager_id");
        mTaskId = getIntent().getStringExtra("answer_home_a.task_id");
        mExamName = getIntent().getStringExtra("answer_home_a.exam_name");
        // Null becomes empty so PagerVersionHelper always receives a string.
        if (mCreated == null) {
            mCreated = "";
        }
        SToolBar toolBar = findViewById(R.id.id_answer_home_tool_bar);
        toolBar.setCenterTxt(mExamName);
        toolBar.setLeftClickListener(v -> finish());
        Button start = findViewById(R.id.id_answer_home_start);
        start.setOnClickListener(v -> onStartClick());
        // The summary is requested at once. A tap on start before it arrives requests it again.
        requestSummary();
    }

    @Override
    protected void onDestroy() {
        mDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Shared by the summary and paper-load requests. task_id is left out while empty, so after
     * publishPager sets mTaskId the paper load includes it.
     */
    private Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("pager_id", mPagerId);
        if (!TextUtils.isEmpty(mTaskId)) {
            params.put("task_id", mTaskId);
        }
        return params;
    }

    private void requestSummary() {
        Map<String, String> params = baseParams();
        // Adds version-dependent entries to params based on mCreated.
        PagerVersionHelper.summaryInfoParam(params, mCreated);
        RetrofitRequestManager<AnswerHomeEntity> manager = new RetrofitRequestManager<>(this);
        manager.setSourceObservable(MoldTestRSManager.getInstance().getSummaryInfo(params));
        manager.setObserverCallback(new ObserverCallback<AnswerHomeEntity>() {
            @Override
            public void onSuccess(AnswerHomeEntity data) {
                showSummary(data);
            }

            // A failure leaves mAnswerHome null, so the next tap on start retries the summary.
            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
            }
        });
        manager.subscribe();
    }

    private void showSummary(AnswerHomeEntity data) {
        mAnswerHome = data;
        // mAnswerHome is assigned before this check, so a null response still counts as not
        // loaded.
        if (data == null || data.paper == null) {
            return;
        }
        TextView name = findViewById(R.id.id_answer_home_name);
        TextView info = findViewById(R.id.id_answer_home_info);
        TextView parts = findViewById(R.id.id_answer_home_parts);
        Button start = findViewById(R.id.id_answer_home_start);
        name.setText(data.paper.aname);
        // Minutes come from totalTime / 60; for example, 5400 shows as 90 minutes.
        info.setText("总分 " + data.paper.totalScore + " 分  共 " + data.paper.totalQuestion + " 题  时长 "
                + data.paper.totalTime / 60 + " 分钟");
        StringBuilder text = new StringBuilder();
        if (data.category != null) {
            // One line per part: name, question count and score.
            for (AnswerQuestionsEntity part : data.category) {
                text.append(part.name).append("  ").append(part.quantity).append(" 题  ")
                        .append(part.totalScore).append(" 分\n");
            }
        }
        parts.setText(text);
        // onStartClick repeats the same check, so the label and the action always agree.
        start.setText(isVipLocked() ? "升级VIP" : "开始考试");
    }

    /**
     * 试卷需要会员而用户不是会员
     */
    private boolean isVipLocked() {
        // A vipNeed of 1 marks a members-only paper. With no summary loaded this returns false.
        return mAnswerHome != null && mAnswerHome.paper != null && mAnswerHome.paper.vipNeed == 1
                && !UserInfo2.getInstance().isVip();
    }

    private void onStartClick() {
        // Before the summary is loaded, a tap only re-requests it and starts nothing.
        if (mAnswerHome == null) {
            requestSummary();
            return;
        }
        if (isVipLocked()) {
            PayUtils.goPay(this);
            return;
        }
        // The dialog stays open across the whole chain, and each failure path and the final
        // navigation close it.
        DialogUtils.showLoadingDialog(this, "试卷准备中...");
        if (TextUtils.isEmpty(mTaskId)) {
            publishPager();
        } else {
            // With a task id already known, publishing is skipped. A PublishEntity holding only
            // that id is built here, so the answer screen receives one either way.
            mPublish = new PublishEntity();
            mPublish.taskId = mTaskId;
            startTestPager();
        }
    }

    /**
     * 自主练习的试卷先发布成任务
     */
    private void publishPager() {
        Map<String, String> params = new HashMap<>();
        params.put("pager_id", mPagerId);
        RetrofitRequestManager<PublishEntity> manager = new RetrofitRequestManager<>(this);
        // Unlike the other requests, the token goes as a separate argument rather than inside
        // params.
        manager.setSourceObservable(MoldTestRSManager.getInstance().formPublishPager(AppConfig.getInstance().getAccessToken(), params));
        manager.setObserverCallback(new ObserverCallback<PublishEntity>() {
            @Override
            public void onSuccess(PublishEntity data) {
                mPublish = data;
                // Taken from the response so that startTestPager and the later baseParams carry
                // it.
                mTaskId = data.taskId;
                startTestPager();
            }

            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
                // Only the dialog is closed. mTaskId is still empty, so the next tap publishes
                // again.
                DialogUtils.closeLoadingDialog();
            }
        });
        manager.subscribe();
    }

    private void startTestPager() {
        Map<String, String> params = new HashMap<>();
        params.put("access-token", AppConfig.getInstance().getAccessToken());
        params.put("task_id", mTaskId);
        RetrofitRequestManager<StartTestPagerEntity> manager = new RetrofitRequestManager<>(this);
        manager.setSourceObservable(MoldTestRSManager.getInstance().startTestPager(params));
        manager.setObserverCallback(new ObserverCallback<StartTestPagerEntity>() {
            @Override
            public void onSuccess(StartTestPagerEntity data) {
                // Kept for remainingTime and resultId when the answer screen opens.
                mStart = data;
                loadPaper();
            }

            @Override
            public void onFailure(String code, String msg, boolean usVisible) {
                DialogUtils.closeLoadingDialog();
            }
        });
        manager.subscribe();
    }

    private void loadPaper() {
        // Unlike the other steps, this subscribes directly and is tracked in mDisposables. Its
        // error branch closes the dialog and shows a toast.
        mDisposables.add(PagerVersionHelper.getPagerInfoCompat(mCreated).getPagerViewInfo(baseParams())
                .subscribe(this::onPaperLoaded, e -> {
                    DialogUtils.closeLoadingDialog();
                    ToastUtils.showCenterToast("试卷加载失败，请稍后重试");
                }));
    }

    private void onPaperLoaded(String json) {
        // Version-0 papers skip parsing and audio download. The raw JSON goes to
        // TestPaperActivity.
        if (PagerVersionHelper.getCurrentPagerVersion(mCreated) == PagerVersionHelper.KEY_VERSION_0) {
            DialogUtils.closeLoadingDialog();
            TestPaperActivity.startActivity(this, json, mPublish, remainingTime(), resultId(), mExamName);
            // Finishing removes this screen, so back from the answer screen does not return here.
            finish();
            return;
        }
        TestPaperV1Entity entity = TestPaperV1Entity.objectFromData(json);
        // Missing data or a missing page list ends the chain with a toast, and the static fields
        // keep whatever they held before.
        if (entity == null || entity.getData() == null || entity.getData().getPaper_page_list() == null) {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showCenterToast("试卷数据有误");
            return;
        }
        sPaperPageList = entity.getData().getPaper_page_list();
        sPaperDetailData = entity.getData().getPaper_detail_data();
        List<String> urls = new ArrayList<>();
        TestPaperV1Entity.DataBean.PrepareLoadListBean prepare = entity.getData().getPrepare_load_list();
        if (prepare != null && prepare.getSound_eng_urls() != null) {
            urls.addAll(prepare.getSound_eng_urls());
        }
        // Results come back through this activity's download callbacks, and downloadCompleted
        // continues the flow.
        TPUrlsUtils.downCurrentRecordFileV1(this, urls, this);
    }

    private long remainingTime() {
        // A positive reTime wins; otherwise the full paper time is used. For example, reTime 0
        // with totalTime 5400 gives 5400. mAnswerHome is non-null here because onStartClick
        // returns early without it.
        if (mStart != null && mStart.reTime > 0) {
            return mStart.reTime;
        }
        return mAnswerHome.paper.totalTime;
    }

    private String resultId() {
        // Empty when no start response has arrived.
        return mStart == null ? "" : mStart.resultId;
    }

    /**
     * Per-file results are ignored; only the completion callback moves the flow on.
     */
    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
    }

    @Override
    public void downloadFilesFailed(int code, String message, FileDownloadEntity entity) {
    }

    /**
     * 音频都已下载（或失败，答题时再从网络播放）后进入答题页
     */
    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> entities) {
        DialogUtils.closeLoadingDialog();
        // The dialog is closed first. If the activity is already destroyed, nothing is opened.
        if (isDestroyedCompatible()) {
            return;
        }
        TestPaperV1Activity.startActivity(this, mPublish, remainingTime(), resultId(), mExamName, mCreated);
        finish();
    }
}

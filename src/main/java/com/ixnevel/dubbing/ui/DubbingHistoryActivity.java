/*
 * Shows the signed-in user's dubbing records as a paged list with pull-to-refresh and load-more,
 * and opens a record's practice screen when it is tapped. A tap fetches the record's details and
 * works out local save paths for its original video and its dubbing audio. If both files already
 * exist locally, ExerciseRecordActivity opens at once; otherwise VideoDownloadManager downloads
 * both, after a confirmation dialog when not on Wi-Fi. The tapped record's details are held in
 * mVideoDubbingEntity, which the detail callback sets and the download callbacks read later. mPage
 * is shared by refresh, load-more and the failure handler.
 */
package com.ixnevel.dubbing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.utils.statusbar.StatusBarUtil;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.dub.VideoDubbingInfoEntity;
import com.ixnevel.corelib.entity.dub.VideoDubrecordEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.FileSaveUtils;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.dubbing.adapter.DubbingHistoryAdapter;
import com.ixnevel.mod_dub.R;
import com.galnerex.mrouter.account.AppConfig;

import app.dubbing.download.VideoDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 录音历史列表
 */
@Route(path = "/dubbing/activity_dubbing_history")
public class DubbingHistoryActivity extends BaseActivity implements RequestUtil.OnHttpCallBack<List<VideoDubrecordEntity>>, VideoDownloadManager.DownloadListener2 {


    public static final int TYPE_NULL = 0;
    public static final int TYPE_ORG_VIDEO = 1;
    public static final int TYPE_TO_DRY_SOUND = 2;
    public static final String TAG = "DubbingHistoryActivity";
    private SToolBar mSToolBar;
    private List<VideoDubrecordEntity> mDatas = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * One-based page number sent to the list request: refresh sets it to 1, load-more adds one,
     * and a failure takes one off while it is above 1.
     */
    private int mPage = 1;
    private DubbingHistoryAdapter mAdapter;
    private RequestUtil mRequestUtil;
    private UserInfoSettingEntity mUserInfo;
    /**
     * Details of the most recently tapped record, read asynchronously by startDownloadFile and the
     * download callbacks.
     */
    private VideoDubbingInfoEntity mVideoDubbingEntity;

    private VideoDownloadManager mDownloadManager;
    private VideoDubrecordEntity mDubrecordEntity;
    private int mCurrentDownLoadType = TYPE_NULL;

    /**
     * The adapter starts with no data; rows arrive through the list callback, and a click reads
     * the record at that position from the adapter's current data.
     */
    private void initHistoryListView() {
        mRecyclerView = getLinearLayoutRecyclerView(1, true);
        mSwipeRefreshLayout = getSwipeRefreshLayout(true, false);
        mAdapter = new DubbingHistoryAdapter(this, null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener((view, position) -> {
            VideoDubrecordEntity entity = mAdapter.getData().get(position);
            sendvideoDubrecordContent(entity.id, entity.free);
        });
    }

    /**
     * Uses its own RequestUtil with an anonymous callback, so the detail response does not reach
     * this activity's list callbacks. The list row's free value is copied onto the fetched entity.
     */
    private void sendvideoDubrecordContent(String videoId, int free) {
        DialogUtils.showLoadingDialog(this, "正在获取信息，请稍后...");
        RequestUtil requestUtil = RequestUtil.newInstance();
        requestUtil.mOnHttpCallBack = new RequestUtil.OnHttpCallBack<VideoDubbingInfoEntity>() {
            @Override
            public void onFailed(String errorMessage) {
                LogUtils.debug("获取信息失败：" + errorMessage);
                ToastUtils.showShort(errorMessage);
                DialogUtils.closeLoadingDialog();
            }

            @Override
            public void onSuccessful(RequestTypeEnum tag, VideoDubbingInfoEntity entity) {
                LogUtils.debug("获取信息成功：" + entity);
                // Only a response tagged VIDEO_DUBRECORD_CONTENT is acted on.
                if (tag.equals(RequestTypeEnum.VIDEO_DUBRECORD_CONTENT)) {
                    DialogUtils.closeLoadingDialog();
                    mVideoDubbingEntity = entity;
                    mVideoDubbingEntity.free = free;
                    // Save paths must be filled in before the existence check and before any
                    // download, since both read them.
                    updateFileSavePath();
                    // Both files must be present to skip downloading; if either is missing, both
                    // are downloaded again.
                    if (FileSaveUtils.isFileExists(mVideoDubbingEntity.saveOrgPath) && FileSaveUtils.isFileExists(mVideoDubbingEntity.saveComposePath)) {
                        DialogUtils.closeLoadingDialog();
                        ExerciseRecordActivity.startActivity(DubbingHistoryActivity.this, mVideoDubbingEntity);
                    } else {
                        downloadForNetwork();
                    }
                }
            }
        };
        requestUtil.sendvideoDubrecordContent(AppConfig.getInstance().getAccessToken(), videoId);
    }

    private void sendVideoDubrecordIndex() {
        // The page is sent as a string, for example mPage 3 becomes "3".
        mRequestUtil.sendVideoDubrecordIndex(AppConfig.getInstance().getAccessToken(), String.valueOf(mPage));
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DubbingHistoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isStateColor() {
        return false;
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected String[] getNeedPermissions() {
        return new String[0];
    }

    @Override
    protected void permissionGrantedSuccess() {

    }

    @Override
    protected void permissionGrantedFail() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list RequestUtil gets this activity as its callback, and the download manager is
        // started with this activity as its listener.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_dubbing_history);
        AnalyticsEventAgent.getInstance().ScreenLabelDubbingRecord();
        mSToolBar = (SToolBar) fIb(R.id.id_dubbing_history_tool_bar);
        mSToolBar.setLeftClickListener(new SToolBar.OnLeftClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initHistoryListView();
        mRequestUtil = RequestUtil.newInstance();
        mRequestUtil.mOnHttpCallBack = this;
        mDownloadManager = new VideoDownloadManager(this);
        mDownloadManager.start();
        mDownloadManager.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download manager together with the activity; the null check covers an activity
        // destroyed before onCreate reached its creation.
        if (mDownloadManager != null) mDownloadManager.stop();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // An event of type 102 reloads the list from the first page.
        if (event.eventType == 102) {
            onRefresh(1);
        }
    }

    @Override
    public void onSuccessful(RequestTypeEnum tag, List<VideoDubrecordEntity> entity) {
        if (tag.equals(RequestTypeEnum.VIDEO_UDUBRECORD_LIST)) {
            // The adapter receives the refresh state from the base class together with the records
            // for the requested page.
            mAdapter.refreshUIAccordingToTheCorrectState(mRefreshState, entity, mRecyclerView);
            closeSwipeRefreshLayoutRefresh();
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        // For example, a load-more from page 2 to 3 that fails sets mPage back to 2; a failed
        // first page stays at 1.
        if (mPage > 1) mPage--;
        mAdapter.refreshUIAccordingToTheErrorState(mRefreshState);
        closeSwipeRefreshLayoutRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The page is advanced before the request; a failed load-more steps it back in onFailed,
        // so the next attempt asks for the same page again.
        mPage++;
        sendVideoDubrecordIndex();
    }

    @Override
    protected void onRefresh(int type) {
        super.onRefresh(type);
        mPage = 1;
        sendVideoDubrecordIndex();
    }

    /**
     * On Wi-Fi the download starts immediately; otherwise it starts only from the listener passed
     * to the confirmation dialog.
     */
    public void downloadForNetwork() {
        if (XSNetUtils.isWifiState()) {
            startDownloadFile();
        } else {
            DialogUtils.createStandardDialog(this, "下载", getString(R.string.string_not_wifi_content), "否", "是", (dialog, which) -> {
                startDownloadFile();
            });
        }
    }

    public void startDownloadFile() {
        DialogUtils.showLoadingDialog(this, "正在下载视频，请稍后...");
        // Clears earlier tasks before registering two: the original video under key 1 and the
        // dubbing audio under key 2, each from its remote path to its computed save path.
        mDownloadManager.reset();
        mDownloadManager.setVideoInfo(1, mVideoDubbingEntity.orgPath, mVideoDubbingEntity.saveOrgPath);
        mDownloadManager.setDubbingInfo(2, mVideoDubbingEntity.dubPath, mVideoDubbingEntity.saveComposePath);
        mDownloadManager.startDownload();
    }

    private void updateFileSavePath() {
        if (mVideoDubbingEntity != null) {
            // For example, videoKey "abc" gives "abc.mp4" under the original-video path, and
            // "abc.mp3" under the exercise path when dubPath contains "mp3" anywhere, otherwise
            // "abc.m4a".
            mVideoDubbingEntity.saveOrgPath = FileSaveUtils.getOrgVideoPath(this, mVideoDubbingEntity.videoKey + ".mp4");
            String suffix = mVideoDubbingEntity.dubPath.contains("mp3") ? ".mp3" : ".m4a";
            mVideoDubbingEntity.saveComposePath = FileSaveUtils.getExercisePath(this, mVideoDubbingEntity.videoKey + suffix);
        }
    }

    @Override
    public void downloadFileAllSuccess() {
        // Runs once all registered tasks have finished; dialog and navigation work is posted with
        // runOnUiThread.
        runOnUiThread(() -> {
            LogUtils.debug("downloadFileAllSuccess 全部下载成功");
            DialogUtils.closeLoadingDialog();
            ExerciseRecordActivity.startActivity(this, mVideoDubbingEntity);
        });
    }

    @Override
    public void downloadFileSuccess(int curTask, String savePath, String taskKey) {
        // Single-file completion is only logged; navigation waits for downloadFileAllSuccess.
        LogUtils.debug("downloadFileSuccess 文件下成功：" + curTask);
    }

    @Override
    public void downloadFileFailed(int msgCode) {
        runOnUiThread(() -> {
            ToastUtils.showShort("下载文件失败");
            DialogUtils.closeLoadingDialog();
            // Both save paths are deleted so that a partly written file cannot pass the existence
            // check on the next tap.
            FileSaveUtils.deleteFile(mVideoDubbingEntity.saveOrgPath);
            FileSaveUtils.deleteFile(mVideoDubbingEntity.saveComposePath);
        });
    }
}

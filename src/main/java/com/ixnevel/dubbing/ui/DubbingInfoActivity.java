/*
 * Shows a video's details and related videos, and prepares a dubbing session. onCreate sends the
 * info and related requests, and the start button sends the dubbing-content request. That reply
 * names the local files for the original video, the vocal-removed audio and the composed result.
 * When both source files already exist the download is skipped; otherwise the download manager
 * fetches them. Its all-success callback then closes the loading dialog and opens
 * DubbingListActivity with the saved entity.
 */
package com.ixnevel.dubbing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.widget.toolbar.SToolBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.dub.VideoDubbingEntity;
import com.ixnevel.corelib.entity.dub.VideoEntity;
import com.ixnevel.corelib.entity.dub.VideoInfoEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.FileSaveUtils;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.dubbing.adapter.DubbingInfoBottomAdapter;
import com.ixnevel.mod_dub.R;
import com.galnerex.mrouter.account.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.dubbing.download.VideoDownloadManager;

/**
 * 配音视频详情：视频封面、简介与相关视频；“开始配音”取台词、下载原视频与去人声音频后进入句子列表
 */
public class DubbingInfoActivity extends BaseActivity implements RequestUtil.OnHttpCallBack<Object>,
        VideoDownloadManager.DownloadListener2 {

    private static final String EXTRA_VIDEO_KEY = "dubbing_info.video_key";

    private RequestUtil mRequestUtil;
    private DubbingInfoBottomAdapter mRelatedAdapter;
    private VideoDownloadManager mDownloadManager;
    /**
     * Kept from the dubbing-content reply so that the download callback can hand it on.
     */
    private VideoDubbingEntity mDubbingEntity;
    private String mVideoKey;

    public static void startActivity(Activity activity, String videoKey) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, DubbingInfoActivity.class);
        intent.putExtra(EXTRA_VIDEO_KEY, videoKey);
        activity.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_info);
        mVideoKey = getIntent().getStringExtra(EXTRA_VIDEO_KEY);
        SToolBar toolBar = findViewById(R.id.id_dubbing_info_tool_bar);
        toolBar.setLeftClickListener(v -> finish());
        RecyclerView related = findViewById(R.id.id_dubbing_info_related);
        related.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRelatedAdapter = new DubbingInfoBottomAdapter(this, new ArrayList<>());
        // Related videos arrive in one request, so paging is off.
        mRelatedAdapter.openLoadMore(false);
        mRelatedAdapter.setOnRecyclerViewItemClickListener((view, position) ->
                startActivity(this, mRelatedAdapter.getData().get(position).videoKey));
        related.setAdapter(mRelatedAdapter);
        findViewById(R.id.id_dubbing_info_start).setOnClickListener(v -> {
            DialogUtils.showLoadingDialog(this, "正在准备配音...");
            // mRequestUtil is assigned later in onCreate, which works because this code runs only
            // on a click.
            mRequestUtil.sendVideoDubbingContent(AppConfig.getInstance().getAccessToken(), mVideoKey);
        });
        mDownloadManager = new VideoDownloadManager(this);
        // The manager is started here, stopped in onDestroy and reset before each new download.
        mDownloadManager.start();
        mDownloadManager.setListener(this);
        mRequestUtil = RequestUtil.newInstance();
        mRequestUtil.mOnHttpCallBack = this;
        mRequestUtil.sendVideoContentInfo(AppConfig.getInstance().getAccessToken(), mVideoKey);
        mRequestUtil.sendVideoRelated(AppConfig.getInstance().getAccessToken(), mVideoKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDownloadManager.stop();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccessful(RequestTypeEnum type, Object msg) {
        if (type == RequestTypeEnum.VIDEO_CONTENT_INFO) {
            VideoInfoEntity info = (VideoInfoEntity) msg;
            ((TextView) findViewById(R.id.id_dubbing_info_title)).setText(info.title);
            ((TextView) findViewById(R.id.id_dubbing_info_desc)).setText(info.videoDesc);
            ImageLoaderUtils.loadImage((SimpleDraweeView) findViewById(R.id.id_dubbing_info_cover), info.imgpath);
        } else if (type == RequestTypeEnum.VIDEO_RELATED) {
            mRelatedAdapter.setNewData((List<VideoEntity>) msg);
        } else if (type == RequestTypeEnum.VIDEO_DUBBING_CONTENT) {
            mDubbingEntity = (VideoDubbingEntity) msg;
            String key = mDubbingEntity.videoKey;
            mDubbingEntity.saveOrgPath = FileSaveUtils.getOrgVideoPath(this, key + ".mp4");
            // The audio suffix follows the vocal-removed URL. For key "abc" and a URL containing
            // "mp3", the files are abc.mp4 and abc_dry.mp3 in the original-video directory and
            // abc.mp3 in the exercise directory. A null URL, or one without "mp3", gives .m4a.
            String suffix = mDubbingEntity.vocalremovePath != null && mDubbingEntity.vocalremovePath.contains("mp3") ? ".mp3" : ".m4a";
            mDubbingEntity.saveToDrySoundPath = FileSaveUtils.getOrgVideoPath(this, key + "_dry" + suffix);
            mDubbingEntity.saveComposePath = FileSaveUtils.getExercisePath(this, key + suffix);
            // Files already on disk from an earlier session are reused, so the session opens
            // without downloading.
            if (FileSaveUtils.isFileExists(mDubbingEntity.saveOrgPath) && FileSaveUtils.isFileExists(mDubbingEntity.saveToDrySoundPath)) {
                downloadFileAllSuccess();
            } else {
                // Clears any earlier download state before the two new files are set.
                mDownloadManager.reset();
                mDownloadManager.setVideoInfo(VideoDownloadManager.TYPE_VIDEO, mDubbingEntity.orgPath, mDubbingEntity.saveOrgPath);
                mDownloadManager.setDubbingInfo(VideoDownloadManager.TYPE_DUBBING, mDubbingEntity.vocalremovePath, mDubbingEntity.saveToDrySoundPath);
                mDownloadManager.startDownload();
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // Closes the loading dialog whichever request failed, and shows the server's message.
        DialogUtils.closeLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void downloadFileSuccess(int type, String refText, String coreType) {
    }

    @Override
    public void downloadFileFailed(int type) {
        // Download callbacks may arrive off the main thread, so the dialog and toast work is
        // posted to it.
        runOnUiThread(() -> {
            DialogUtils.closeLoadingDialog();
            ToastUtils.showShort("下载文件失败");
        });
    }

    @Override
    public void downloadFileAllSuccess() {
        // Also called directly from onSuccessful when the files are cached. runOnUiThread runs the
        // block at once when already on the main thread.
        runOnUiThread(() -> {
            DialogUtils.closeLoadingDialog();
            DubbingListActivity.startActivity(this, mDubbingEntity);
        });
    }
}

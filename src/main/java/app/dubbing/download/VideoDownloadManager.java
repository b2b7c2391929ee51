/*
 * Downloads a video resource and then a dubbing resource through VideoDownloader and reports the
 * progress to one DownloadListener2. Callers set the video and dubbing info, call start to
 * register for downloader callbacks, then call startDownload. Each success marks its slot done and
 * notifies the listener. After the second success it reports that all downloads succeeded;
 * otherwise it starts the next pending download. A failure is only reported and the slot status is
 * left unchanged, so calling startDownload again retries that slot. reset clears the info,
 * statuses and counter, and stop unregisters from the downloader.
 */
package app.dubbing.download;

import android.content.Context;
import android.text.TextUtils;

import com.ixnevel.corelib.utils.LogUtils;

import app.dubbing.callback.DownloadCallback;

public class VideoDownloadManager implements DownloadCallback {

    private static final String TAG = "DownloadVideoManager";
    private Context context;

    private int videoCategory;
    private String videoCoreType;
    private String videoRefText;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_FAILED = 2;

    // 下标 0：视频，下标 1：配音
    private int[] statuses = {STATUS_IDLE, STATUS_IDLE};
    /**
     * Counts successful downloads; all-success fires only when it reaches 2, so both video and
     * dubbing info must be set for it to fire.
     */
    private int finishedCount = 0;

    private VideoDownloader downloader;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_DUBBING = 2;


    private int dubbingCategory;
    private String dubbingCoreType;
    private String dubbingRefText;


    public VideoDownloadManager(Context context) {
        this.context = context;
        downloader = new VideoDownloader();

    }

    public void start() {
        // Success and failure reach this object only through this registration; calling
        // startDownload without it leaves callbacks unheard.
        downloader.addCallback(this);
    }


    public interface DownloadListener2 {

        /**
         * 单个文件下载成功
         */
        void downloadFileSuccess(int type, String refText, String coreType);

        /**
         * 下载失败
         */
        void downloadFileFailed(int type);

        /**
         * 全部下载成功
         */
        void downloadFileAllSuccess();
    }

    public DownloadListener2 listener;


    public void setVideoInfo(int category, String coreType, String refText) {
        this.videoCategory = category;
        this.videoCoreType = coreType;
        this.videoRefText = refText;
    }


    public void setDubbingInfo(int category, String coreType, String refText) {
        this.dubbingCategory = category;
        this.dubbingCoreType = coreType;
        this.dubbingRefText = refText;
    }


    /**
     * Tells the callbacks which slot the pending download belongs to, because the success and
     * failure handlers pick the slot from this field, not from their string argument.
     */
    private int currentType;

    // 先下载视频，再下载配音；已成功的不再重复下载
    public void startDownload() {
        int videoStatus = statuses[0];
        int dubbingStatus = statuses[1];
        // Video goes first while it is not done; once statuses[0] is DONE the dubbing branch is
        // tried. If neither branch qualifies, nothing is downloaded and currentType keeps its last
        // value.
        if (!TextUtils.isEmpty(videoRefText) && !TextUtils.isEmpty(videoCoreType) && (videoStatus == STATUS_IDLE || videoStatus == STATUS_FAILED)) {
            downloader.download(videoRefText, videoCoreType);
            currentType = TYPE_VIDEO;
        } else if (!TextUtils.isEmpty(dubbingRefText) && !TextUtils.isEmpty(dubbingCoreType) && (dubbingStatus == STATUS_IDLE || dubbingStatus == STATUS_FAILED)) {
            downloader.download(dubbingRefText, dubbingCoreType);
            currentType = TYPE_DUBBING;
        }
        LogUtils.debug("开始下载： " + currentType);
    }

    public void stop() {
        downloader.removeCallback(this);
    }

    public void reset() {
        this.videoCategory = 0;
        this.videoCoreType = "";
        this.videoRefText = "";
        this.dubbingCategory = 0;
        this.dubbingCoreType = "";
        this.dubbingRefText = "";
        this.currentType = 0;
        // Clears state only; it neither unregisters the callback nor stops a download already in
        // progress.
        finishedCount = 0;
        statuses[0] = STATUS_IDLE;
        statuses[1] = STATUS_IDLE;
    }


    @Override
    public void downloadFilesSuccess(String s) {

    }

    @Override
    public void downloadFilesFailed(String s) {
        LogUtils.debug("下载失败： " + s);
        // Leaves statuses as they were, so the failed slot is still eligible on the next
        // startDownload.
        notifyFileFailed(currentType);
    }

    @Override
    public void downloadOneResourceSuccess(String s) {
        LogUtils.debug("下载文件成功： " + currentType);
        // Example: video succeeds, so statuses[0] becomes DONE and finishedCount becomes 1, and
        // startDownload then picks dubbing. Dubbing succeeds, finishedCount becomes 2, and
        // all-success is reported.
        if ((currentType == TYPE_VIDEO)) {
            statuses[0] = STATUS_DONE;
            notifyFileSuccess(currentType, videoRefText, videoCoreType);
        } else if (currentType == TYPE_DUBBING) {
            statuses[1] = STATUS_DONE;
            notifyFileSuccess(currentType, dubbingRefText, dubbingCoreType);
        }
        finishedCount++;
        if (finishedCount == 2) {
            notifyAllSuccess();
        } else {
            // When the dubbing info is empty, this call starts nothing, so all-success is never
            // reported.
            startDownload();
        }
    }


    private void notifyFileSuccess(int type, String refText, String coreType) {
        // Each notify method does nothing when no listener is set.
        if (listener != null) {
            listener.downloadFileSuccess(type, refText, coreType);
        }
    }

    private void notifyFileFailed(int type) {
        if (listener != null) {
            listener.downloadFileFailed(type);
        }
    }

    private void notifyAllSuccess() {
        if (listener != null) {
            listener.downloadFileAllSuccess();
        }
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }


}

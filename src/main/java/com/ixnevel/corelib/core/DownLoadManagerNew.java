/*
 * Downloads a batch of files in parallel with FileDownloader and reports each file's result, then
 * the whole batch, through OnDownLoadCallback. Each startDownloadTask overload clears the previous
 * batch, creates one task per FileDownloadEntity keyed by fileName, and starts them as one queue
 * that shares a single listener. When a task completes or fails, the listener finds its entity by
 * file name, marks its state and calls checkDownLoadStatus. That method reports the file, drops
 * its task from the outstanding map and, once the map is empty, reports every entity of the batch
 * once.
 */
package com.ixnevel.corelib.core;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLoadManagerNew {
    /**
     * Values for FileDownloadEntity.fileState; this class itself only sets DOWNLOAD_COMPLETE and
     * DOWNLOAD_ERROR.
     */
    public static final int DOWNLOAD_READY = 1;
    public static final int DOWNLOAD_DOWNLOAD = 2;
    public static final int DOWNLOAD_STOP = 3;
    public static final int DOWNLOAD_COMPLETE = 4;
    public static final int DOWNLOAD_ERROR = 5;
    /**
     * Negative codes passed to downloadFilesFailed: for a failed file, a null or empty list, and a
     * null single entity.
     */
    public static final int CODE_DOWNLOAD_ERROR = -11000;
    public static final int CODE_TASK_LIST_ERROR = -10000;
    public static final int CODE_TASK_ERROR = -10001;
    private static final int NOTIFICATION_REFRESH_TIME = 200;
    private static final String TAG = "DownLoadManagerNew";

    //下载队列
    private FileDownloadQueueSet mFileDownloadQueueSet;

    private AFileDownloadListener mAFileDownloadListener;

    /**
     * Every entity of the current batch; entries stay until the next start so that the final
     * report can list all of them.
     */
    private Map<String, FileDownloadEntity> mFileDownlaodTasks = new HashMap<>();

    /**
     * Tasks not yet finished, keyed like mFileDownlaodTasks; the batch counts as done when this
     * map becomes empty.
     */
    private Map<String, BaseDownloadTask> mDownloadTask = Collections.synchronizedMap(new HashMap<String, BaseDownloadTask>());

    /**
     * Set when a batch starts and cleared when its final report fires, so downloadCompleted runs
     * once per batch.
     */
    private boolean mCompleteFlag = false;

    private OnDownLoadCallback mDownLoadCallback;
    private List<BaseDownloadTask> taskList;

    public DownLoadManagerNew(OnDownLoadCallback callback) {
        mDownLoadCallback = callback;
        mAFileDownloadListener = new AFileDownloadListener();
        mFileDownloadQueueSet = new FileDownloadQueueSet(mAFileDownloadListener);
    }

    /**
     * 检查下载的状态
     */
    private void checkDownLoadStatus(FileDownloadEntity task) {
        if (task.fileState == DOWNLOAD_COMPLETE) {
            downloadFilesSuccess(task);
            mDownloadTask.remove(task.fileName);
        } else if (task.fileState == DOWNLOAD_ERROR) {
            downloadFilesFailed(CODE_DOWNLOAD_ERROR, "下载错误", task);
            mDownloadTask.remove(task.fileName);
        }

        Log.w(TAG, "mDownloadTask: " + mDownloadTask.size());

        // Example: in a batch of three where two files complete and one errors, each call removes
        // one task. Only the third call finds the map empty with the flag set, so
        // downloadCompleted gets all three entities, with the failed one still marked
        // DOWNLOAD_ERROR.
        if (mDownloadTask != null && mDownloadTask.size() == 0 && mCompleteFlag) {
            mCompleteFlag = false;
            ArrayList<FileDownloadEntity> list = new ArrayList<>();
            // The list follows HashMap iteration order, not the order in which the entities were
            // given.
            for (Map.Entry<String, FileDownloadEntity> data : mFileDownlaodTasks.entrySet()) {
                list.add(data.getValue());
            }
            Log.w(TAG, "mDownloadTask: " + "----------");
            downloadCompleted(list);
        }

    }


    /**
     * 创建任务
     */
    private BaseDownloadTask createTask(FileDownloadEntity data) {
        BaseDownloadTask task = FileDownloader.getImpl().create(data.fileUrl);
        task.setPath(data.filePath);
        task.setTag(data.fileTag);
        // A duplicate fileName overwrites the earlier entry, so that file is tracked only once.
        // The listener looks entities up by task.getFilename(), which must match this key.
        mFileDownlaodTasks.put(data.fileName, data);
        mDownloadTask.put(data.fileName, task);
        return task;
    }


    /**
     * 下载完成
     */
    private void downloadCompleted(ArrayList<FileDownloadEntity> list) {
        if (mDownLoadCallback != null)
            mDownLoadCallback.downloadCompleted(list);
    }

    /**
     * 下载失败
     */
    private void downloadFilesFailed(int code, String msg, FileDownloadEntity entity) {
        if (mDownLoadCallback != null)
            mDownLoadCallback.downloadFilesFailed(code, msg, entity);
    }

    /**
     * 下载单个文件完成
     */
    private void downloadFilesSuccess(FileDownloadEntity task) {
        if (mDownLoadCallback != null)
            mDownLoadCallback.downloadFilesSuccess(task);
    }

    /**
     * 开始任务
     */
    private void startTask(List<BaseDownloadTask> tasks) {
        mCompleteFlag = true;
        // Progress callbacks are turned off, downloadTogether runs the tasks in parallel, and one
        // automatic retry is allowed before error() fires; these settings are made before start()
        // applies them.
        mFileDownloadQueueSet.disableCallbackProgressTimes();
        mFileDownloadQueueSet.downloadTogether(tasks);
        mFileDownloadQueueSet.setAutoRetryTimes(1);
        mFileDownloadQueueSet.start();
        // Kept so that cleanAllTask can pause these tasks later.
        taskList = tasks;
    }

    /**
     *   停止所有任务
     */
    public void cleanAllTask() {
        if (taskList != null && !taskList.isEmpty()) {
            for (BaseDownloadTask task :
                    taskList) {
                // paused() only logs, so a paused task is neither reported nor removed from
                // mDownloadTask, and the batch report does not fire.
                task.pause();
            }
        }
    }


    public void setDownloadCallBack(OnDownLoadCallback callBack) {
        mDownLoadCallback = callBack;
    }

    /**
     * 开始下载任务
     */
    public void startDownloadTask(FileDownloadEntity task) {

        if (task == null) {
            // A null entity is reported as a failure with a null entity, and nothing starts.
            downloadFilesFailed(CODE_TASK_ERROR, "传入的 FileDownloadEntity 是 null", null);
            return;
        }

        // Dropping the previous batch's entries means a late callback from it finds no entity and
        // is ignored, unless a new entity has the same file name.
        mFileDownlaodTasks.clear();
        mDownloadTask.clear();

        List<BaseDownloadTask> tasks = new ArrayList<>();
        BaseDownloadTask downloadTask = createTask(task);
        tasks.add(downloadTask);
        startTask(tasks);
    }

    /**
     * 开始多个下载任务
     */
    public void startDownloadTask(List<FileDownloadEntity> downloadList) {

        if (downloadList == null || downloadList.size() == 0) {
            downloadFilesFailed(CODE_TASK_LIST_ERROR, "传入的 FileDownloadEntity List 是 null 或 0", null);
            return;
        }

        mFileDownlaodTasks.clear();
        mDownloadTask.clear();

        List<BaseDownloadTask> tasks = new ArrayList<>();
        for (int j = 0; j < downloadList.size(); j++) {
            BaseDownloadTask downloadTask = createTask(downloadList.get(j));
            tasks.add(downloadTask);
        }
        startTask(tasks);
    }

    /**
     * Each dispatcher method checks for null first, so the manager can run without a callback set.
     */
    public interface OnDownLoadCallback {

        void downloadCompleted(ArrayList<FileDownloadEntity> list);

        void downloadFilesFailed(int errCode, String err, FileDownloadEntity entity);

        void downloadFilesSuccess(FileDownloadEntity task);
    }

    //////////////////////////////////////////////////
    //下载器
    //////////////////////////////////////////////////
    private class AFileDownloadListener extends FileDownloadListener {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.debug("pending task: " + task.getFilename() + "  soFarBytes: " + soFarBytes + "  totalBytes: " + totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.debug("progress task: " + task.getFilename() + "  soFarBytes: " + soFarBytes + "  totalBytes: " + totalBytes);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            LogUtils.debug("error task: " + task.getFilename() + "  Throwable: " + e);
            // A task whose file name matches no tracked entity is skipped, so it stays in
            // mDownloadTask and the batch report cannot fire.
            FileDownloadEntity entity = mFileDownlaodTasks.get(task.getFilename());
            if (entity != null) {
                entity.fileState = DOWNLOAD_ERROR;
                checkDownLoadStatus(entity);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogUtils.debug("paused task: " + task.getFilename() + "  soFarBytes: " + soFarBytes + "  totalBytes: " + totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogUtils.debug("completed task: " + task.getFilename());
            // Exceptions thrown while handling a completion, including those from the callback
            // methods, are logged and not passed on.
            try {
                FileDownloadEntity entity = mFileDownlaodTasks.get(task.getFilename());
                if (entity != null) {
                    entity.fileState = DOWNLOAD_COMPLETE;
                    checkDownLoadStatus(entity);
                }
            } catch (Exception e) {
                LogUtils.error("completed task: " + e.getMessage());
            }

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            LogUtils.debug("warn task: " + task.getFilename());
        }
    }
}

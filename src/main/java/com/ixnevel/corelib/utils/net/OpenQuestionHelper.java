/*
 * Uploads recorded answer files for open questions, one at a time, on a background thread.
 * addUploadRunnable records the entity in a synchronized set and posts an UploadResourceRunnable
 * to a Handler bound to the helper's own HandlerThread, so uploads run in posting order on that
 * thread. Each runnable sends its file through the task service and reports to the single
 * OnQueueComplete listener. The shared set decides when the queue counts as finished, and destroy
 * stops the thread and drops pending work.
 */
package com.ixnevel.corelib.utils.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSOpenQuestionCallBackInfoEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class OpenQuestionHelper {

    /**
     * UploadResultEntity has no equals or hashCode, so entries are matched by identity. Adding the
     * same object twice keeps one entry but still posts two runnables.
     */
    private Set<UploadResultEntity> mResultCollection = Collections.synchronizedSet(new HashSet<UploadResultEntity>());

    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private OnQueueComplete onQueueComplete;
    /**
     * Volatile because destroy may run on another thread while the upload loop reads it on the
     * HandlerThread.
     */
    private volatile boolean mDestroyed;

    /**
     * The missing-file path calls onComplete on the HandlerThread; the other callbacks run on
     * whatever thread the upload observable delivers to.
     */
    public interface OnQueueComplete {

        /**
         * the queue complete
         */
        void onComplete();

        /**
         * submit result entity data success
         *
         * @param entity XSOpenQuestionCallBackInfoEntity
         */
        void submitSuccess(XSOpenQuestionCallBackInfoEntity entity);

        /**
         * an upload failed; it is dropped from the queue
         */
        void submitFailed();
    }


    private OpenQuestionHelper() {
        // The thread must be started before getLooper, which gives no usable looper for an
        // unstarted thread.
        mHandlerThread = new HandlerThread("Handler Thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Not a singleton: each call creates a new helper with its own thread, which keeps running
     * until destroy.
     */
    public static OpenQuestionHelper instance() {
        return new OpenQuestionHelper();
    }

    private void notifyRunnable(UploadResultEntity entity) {
        LogUtils.error("评测队列新增 1，当前数量:" + mResultCollection.size());
        UploadResourceRunnable runnable = UploadResourceRunnable.instance(entity, this);

        // Message.obtain with a Runnable makes it the message callback, so the looper simply runs
        // it, and queued runnables execute one after another.
        Message.obtain(mHandler, runnable).sendToTarget();
    }

    public void addUploadRunnable(UploadResultEntity entity) {
        mResultCollection.add(entity);
        notifyRunnable(entity);
    }

    /**
     * destroy the helper
     */
    public void destroy() {
        // Clears pending messages and quits the HandlerThread. A later call to
        // addUploadRunnable would throw because mHandler is null.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
        mResultCollection.clear();
        // With the listener cleared, a callback arriving after destroy reports nothing.
        onQueueComplete = null;
        mHandler = null;
    }

    /**
     * Counts entities that were added and not yet removed by success, error or a missing file.
     */
    public int getQueueSize() {
        return mResultCollection.size();
    }

    public void setOnQueueComplete(OnQueueComplete onQueueComplete) {
        this.onQueueComplete = onQueueComplete;
    }

    public static class UploadResourceRunnable implements Runnable {

        private UploadResultEntity uploadResultEntity;
        private OpenQuestionHelper helper;

        private String resultId;
        private String questionId;
        private String type;
        private String fileUrl;

        /**
         * The entity's fields are copied here; the entity itself is kept only to remove it from
         * the helper's set.
         */
        public UploadResourceRunnable(UploadResultEntity uploadResultEntity, OpenQuestionHelper helper) {
            this.uploadResultEntity = uploadResultEntity;
            this.resultId = uploadResultEntity.resultId;
            this.questionId = uploadResultEntity.questionId;
            this.type = uploadResultEntity.type;
            this.fileUrl = uploadResultEntity.fileUrl;
            this.helper = helper;
        }

        public static UploadResourceRunnable instance(UploadResultEntity entity, OpenQuestionHelper helper) {
            return new UploadResourceRunnable(entity, helper);
        }

        /**
         * Set by the observer callbacks and read by the loop in run, hence volatile.
         */
        private volatile boolean submitSuccess;
        private volatile boolean submitFailed;

        @Override
        public void run() {
            // Keeps resubscribing until onNext or onError sets its flag. The loop ends early only
            // if the file is gone or the helper is destroyed.
            while (!submitSuccess && !submitFailed && !helper.mDestroyed) {
                File file = new File(fileUrl);
                // A missing file drops the entity without calling submitFailed; onComplete fires
                // only if that empties the set.
                if (!file.exists()) {
                    helper.mResultCollection.remove(uploadResultEntity);
                    if (null != helper.onQueueComplete && helper.mResultCollection.size() == 0) {
                        helper.onQueueComplete.onComplete();
                    }
                    break;
                }
                Map<String, RequestBody> fileMap = new TreeMap<>();
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key ends the quoted part name and adds a filename attribute, so the part
                // carries the file's own name.
                fileMap.put("name\"; filename=\"" + file.getName(), fileRequestBody);
                Api.instance().getTaskService().openQuestionUploadFile(resultId, questionId,
                        type, fileMap).subscribe(new XSObserver<BaseEntity<XSOpenQuestionCallBackInfoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<XSOpenQuestionCallBackInfoEntity> xsOpenQuestionCallBackInfoEntityBaseEntity) {
                        submitSuccess = true;
                        helper.mResultCollection.remove(uploadResultEntity);
                        LogUtils.error("评测队列减 1，当前数量:" + helper.mResultCollection.size());
                        if (null != helper.onQueueComplete) {
                            helper.onQueueComplete.submitSuccess(xsOpenQuestionCallBackInfoEntityBaseEntity.data);
                            // onComplete fires only when the set becomes empty. It is called
                            // only when a listener is set.
                            if (helper.mResultCollection.size() == 0) {
                                helper.onQueueComplete.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, this path never calls onComplete, so when the last entity
                        // fails the listener gets only submitFailed.
                        submitFailed = true;
                        helper.mResultCollection.remove(uploadResultEntity);
                        if (null != helper.onQueueComplete) {
                            helper.onQueueComplete.submitFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Built only through createEntity; its private fields are read directly by the enclosing
     * helper and its runnable.
     */
    public static class UploadResultEntity {

        /**
         * 练习记录的id
         */
        private String resultId;
        /**
         * 题目 ID
         */
        private String questionId;
        /**
         * 主观题类型
         */
        private String type;
        /**
         * 录音文件路径
         */
        private String fileUrl;

        public static UploadResultEntity createEntity(String resultId, String questionId, String type, String fileUrl) {
            UploadResultEntity entity = new UploadResultEntity();
            entity.resultId = resultId;
            entity.questionId = questionId;
            entity.type = type;
            entity.fileUrl = fileUrl;
            return entity;
        }
    }
}
